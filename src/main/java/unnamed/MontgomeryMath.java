/*
 * Multi-word modular arithmetic on little-endian arrays of unsigned 32-bit words, built around
 * Montgomery multiplication with R = 2^(32·sign). modPow drives the rest. computeInverseWord
 * yields the per-word constant, and its long division through modInverse leaves R² mod n in the
 * remainder field. The base is moved into Montgomery form, raised with a sliding window of
 * squarings and multiplications, and reduced back out. Results pass between methods through
 * instance fields, so calls on one instance must not overlap.
 */
package unnamed;

public class MontgomeryMath {

    /**
     * Shared outputs: conditionalSubtract writes its difference into quotient, modInverse its
     * remainder into remainder, and computeInverseWord the division's quotient into inverse.
     */
    public int[] quotient = new int[66];
    public int[] temp = new int[66];
    public int[] inverse = new int[131];

    public int[] remainder = new int[66];

    /**
     * Returns the count of significant bytes. Leading zero words are skipped, then each word
     * counts four bytes, minus one for each zero high byte of the top word. For {0x12345678,
     * 0x00AB0000} with len 2 this gives 8 − 1 = 7. At least one of the first len words must be
     * nonzero.
     */
    public static int bitLength(int[] val, int len) {
        while (len-- > 0 && val[len] == 0) ;
        if ((val[len] & 0xFF000000) != 0)
            return ((len + 1) << 2);
        if ((val[len] & 0x00FF0000) != 0)
            return ((len + 1) << 2) - 1;
        if ((val[len] & 0x0000FF00) != 0)
            return ((len + 1) << 2) - 2;
        else
            return ((len + 1) << 2) - 3;
    }

    /**
     * Divides the unsigned 64-bit value x_h:x_l by unsigned y with binary long division, shifting
     * one bit of x_l into the partial remainder w and one quotient bit into q per round. After 32
     * shifts none of the incoming q survives, so the result is the bare quotient. x_h must be
     * below y, unsigned, for it to fit, and the remainder is dropped.
     */
    public int divideWord(int q, int x_h, int x_l, int y) {
        int w = x_h;
        // When w's top bit is set, the next shift passes 32 bits. need_adjust marks this, and on
        // that round y is subtracted and the quotient bit set unconditionally.
        boolean need_adjust = x_h < 0;
        for (int i = 1; i <= 32; i++) {
            int bit = (x_l >>> (32 - i)) & 1;
            w = (int) (((long) w << 1) ^ bit);
            q <<= 1;
            if (need_adjust) {
                q ^= 1;
                w -= y;
                need_adjust = false;
            }
            if (w < 0) {
                if ((((long) w) & 0xFFFFFFFFL) >= (((long) y) & 0xFFFFFFFFL)) {
                    q ^= 1;
                    w -= y;
                } else {
                    need_adjust = true;
                }
            }
        }
        return q;
    }

    /**
     * Compares by length first, then by unsigned words from the top, returning 1, -1 or 0. Lengths
     * must already exclude leading zero words: {5, 0} with length 2 counts as larger than {7} with
     * length 1.
     */
    public int compareMagnitude(int[] x, int xLen, int[] y, int yLen) {
        if (xLen > yLen)
            return 1;
        if (xLen < yLen)
            return -1;
        for (int i = xLen - 1; i >= 0; i--) {
            if (((long) x[i] & 0xFFFFFFFFL) > ((long) y[i] & 0xFFFFFFFFL))
                return 1;
            if (((long) x[i] & 0xFFFFFFFFL) < ((long) y[i] & 0xFFFFFFFFL))
                return -1;
        }
        return 0;
    }

    /**
     * Returns base^exponent mod mod as sign words. Bit j of exponent word i is unpacked to index
     * i*32+j, so index 0 is the least significant bit and start is the highest set bit. The window
     * is 5 bits, or 4 when at most 100 bits are set.
     */
    public int[] modPow(int[] baseArr, int xLen, int[] exponentArr, int eLen, int[] mod, int sign) {
        int[] table = new int[]{2, 4, 8, 16, 32, 64};
        int[][] gList = new int[64][];
        byte[] exponent = new byte[eLen * 32];
        int numOfOne = 0;
        for (int i = eLen - 1; i >= 0; i--) {
            for (int j = 31; j >= 0; j--) {
                if ((exponentArr[i] & (1 << j)) != 0) {
                    exponent[i * 32 + j] = 1;
                    numOfOne++;
                }
            }
        }
        int start = eLen * 32 - 1;
        while (exponent[start] == 0 && start > 0)
            start--;
        int WINDOW_BIT_TH = 5;
        if (numOfOne <= 100)
            WINDOW_BIT_TH = 4;

        // Needs mod[0] odd for the word inverse to exist. r_mod is the R² mod mod that
        // computeInverseWord leaves in remainder, trimmed of leading zero words.
        int mod_inv_w = computeInverseWord(mod, sign);
        int rLen = sign;
        while ((remainder[rLen - 1] == 0) && (rLen > 1))
            rLen--;
        int[] r_mod = new int[rLen];
        System.arraycopy(remainder, 0, r_mod, 0, rLen);

        // Montgomery-multiplying x by R² gives x·R. A base above mod is first reduced to x·R⁻¹,
        // then multiplied by R² twice, reaching the same x·R form.
        if (compareMagnitude(baseArr, baseArr.length, mod, mod.length) > 0) {
            int[] tmp = montgomeryReduce(baseArr, mod, mod_inv_w, sign);
            tmp = montgomeryMultiply(tmp, r_mod, mod, mod_inv_w, sign);
            gList[0] = montgomeryMultiply(tmp, r_mod, mod, mod_inv_w, sign);
        } else
            gList[0] = montgomeryMultiply(baseArr, r_mod, mod, mod_inv_w, sign);
        // g2 is g² in Montgomery form. b starts as R mod mod, the Montgomery form of 1.
        int[] g2 = montgomerySquare(gList[0], mod, mod_inv_w, sign);
        int[] b = montgomeryReduce(r_mod, mod, mod_inv_w, sign);

        // gList[i] holds g^(2i+1), each entry being the previous one times g²: 16 odd powers up to
        // g^31 for a 5-bit window, 8 up to g^15 for a 4-bit window.
        for (int i = 1; i < table[WINDOW_BIT_TH - 2]; i++)
            gList[i] = montgomeryMultiply(gList[i - 1], g2, mod, mod_inv_w, sign);
        for (int i = start; i >= 0; ) {
            if (exponent[i] != 0) {
                int partial_ex_len = 1;
                byte ex = 1;
                // Reads up to WINDOW_BIT_TH bits downward into ex, then drops trailing zeros so ex
                // is odd and can index gList. With a 4-bit window, bits 1101 give ex 13: b is
                // squared four times and multiplied by gList[6], which is g^13. With bits 1100, ex
                // shrinks to 3 over 2 bits, and the two zeros are squared on later rounds.
                while (partial_ex_len < WINDOW_BIT_TH && (i - partial_ex_len) >= 0) {
                    ex <<= 1;
                    ex = (byte) (ex ^ exponent[i - partial_ex_len]);
                    partial_ex_len++;
                }
                while ((ex & 1) == 0) {
                    ex >>>= 1;
                    partial_ex_len--;
                }
                for (int idx = 0; idx < partial_ex_len; idx++)
                    b = montgomerySquare(b, mod, mod_inv_w, sign);
                b = montgomeryMultiply(b, gList[ex >>> 1], mod, mod_inv_w, sign);
                i -= partial_ex_len;
            } else {
                i--;
                b = montgomerySquare(b, mod, mod_inv_w, sign);
            }
        }
        // The final reduction multiplies by R⁻¹, taking b out of Montgomery form.
        b = montgomeryReduce(b, mod, mod_inv_w, sign);
        return b;
    }

    public int[] montgomerySquare(int[] base, int[] mod, int k, int sign) {
        return montgomeryMultiply(base, base, mod, k, sign);
    }

    /**
     * Returns a·b·R⁻¹ mod mod, interleaving multiplication and reduction. Each round adds a[i]·b
     * to temp, chooses mod_l so that adding mod_l·mod clears the low word, and shifts temp down
     * one word. a and b must be nonempty and at most sign words long, since temp holds sign+1. The
     * result is trimmed of leading zeros, so it may be shorter than sign.
     */
    public int[] montgomeryMultiply(int[] a, int[] b, int[] mod, int k, int sign) {
        int[] temp = new int[sign + 1];
        int aLen = sign + 1;
        int i, j, m;
        long mod_l, prev_temp, prod, temp_sum;
        for (i = 0; i < a.length; i++) {
            prod = ((long) a[i] & 0xFFFFFFFFL) * ((long) b[0] & 0xFFFFFFFFL) + ((long) temp[0] & 0xFFFFFFFFL);
            mod_l = (long) k * prod & 0xFFFFFFFFL;
            temp_sum = (prod & 0xFFFFFFFFL) + ((long) mod[0] & 0xFFFFFFFFL) * mod_l;
            prev_temp = (temp_sum >>> 32) + (prod >>> 32);
            for (j = 1; j < b.length; j++) {
                prod = ((long) a[i] & 0xFFFFFFFFL) * ((long) b[j] & 0xFFFFFFFFL) + ((long) temp[j] & 0xFFFFFFFFL);
                temp_sum = (prod & 0xFFFFFFFFL) + ((long) mod[j] & 0xFFFFFFFFL) * mod_l + prev_temp;
                temp[j - 1] = (int) (temp_sum & 0xFFFFFFFFL);
                prev_temp = (prod >>> 32) + (temp_sum >>> 32);
            }
            for (m = j; m < sign; m++) {
                temp_sum = ((long) mod[m] & 0xFFFFFFFFL) * mod_l + (prev_temp + ((long) temp[m] & 0xFFFFFFFFL));
                temp[m - 1] = (int) (temp_sum & 0xFFFFFFFFL);
                prev_temp = temp_sum >>> 32;
            }
            temp_sum = prev_temp + ((long) temp[m] & 0xFFFFFFFFL);
            temp[m - 1] = (int) (temp_sum & 0xFFFFFFFFL);
            temp[m] = (int) ((temp_sum >>> 32) & 0xFFFFFFFFL);
        }
        // When a is shorter than sign, the remaining rounds reduce with a zero word of a, so temp
        // is divided by 2^32 sign times in all, which gives the factor R⁻¹.
        for (; i < sign; i++) {
            mod_l = (((long) temp[0] & 0xFFFFFFFFL) * k) & 0xFFFFFFFFL;
            temp_sum = ((long) mod[0] & 0xFFFFFFFFL) * mod_l + ((long) temp[0] & 0xFFFFFFFFL);
            prev_temp = temp_sum >>> 32;
            for (j = 1; j < sign; j++) {
                temp_sum = ((long) mod[j] & 0xFFFFFFFFL) * mod_l + ((long) temp[j] & 0xFFFFFFFFL) + prev_temp;
                temp[j - 1] = (int) temp_sum;
                prev_temp = temp_sum >>> 32;
            }
            temp_sum = prev_temp + ((long) temp[j] & 0xFFFFFFFFL);
            temp[j - 1] = (int) temp_sum;
            temp[j] = (int) (temp_sum >>> 32);
        }
        while (temp[aLen - 1] == 0 && aLen > 1)
            aLen--;
        int res[];
        // A temp not below mod gets one subtraction of mod; conditionalSubtract leaves the
        // difference in quotient and returns its length.
        if (compareMagnitude(temp, aLen, mod, sign) >= 0) {
            int rLen = conditionalSubtract(temp, aLen, mod, sign);
            res = new int[rLen];
            System.arraycopy(quotient, 0, res, 0, rLen);
        } else {
            res = new int[aLen];
            System.arraycopy(temp, 0, res, 0, aLen);
        }
        return res;
    }

    /**
     * Returns −n[0]⁻¹ mod 2^32, lifting the inverse one bit at a time: when n[0]·x mod 2^i has bit
     * i−1 set, adding 2^(i−1) to x clears it. For n[0] = 3, x ends at 0xAAAAAAAB and the method
     * returns 0x55555555. It also divides R², built in badinverse as a single 1 at word 2·sign, by
     * n.
     */
    public int computeInverseWord(int[] n, int sign) {
        int x = 1, prevX = 0;
        int badinverse[] = new int[131];
        long n_h = 0L;
        for (int i = 2, t = 2; i <= 32; t <<= 1, i++) {
            n_h = ((((long) n[0]) & 0xFFFFFFFFL) * ((long) x)) & (0xFFFFFFFFL >>> (32 - i));
            if (n_h >= (((long) t) & 0xFFFFFFFFL))
                x += t;
            prevX = x;
        }
        prevX = -prevX;
        for (int i = 0; i < sign * 2; i++)
            badinverse[i] = 0;
        badinverse[2 * sign] = 1;
        int[] res = modInverse(badinverse, 2 * sign + 1, n, sign);
        System.arraycopy(res, 0, inverse, 0, inverse.length);
        return prevX;
    }

    /**
     * Long division of x by n, returning the quotient and writing x mod n into remainder. Both
     * operands are first shifted left until n's top bit is set, and x is shifted in place, so it
     * needs one spare word beyond xLen. After trimming, n needs at least two words because
     * u[nLen-2] is read.
     */
    public int[] modInverse(int[] x, int xLen, int[] n, int nLen) {
        int[] u = new int[66];
        int[] v = new int[131];
        int[] q = new int[xLen << 2];
        int[] t = new int[3];
        int[] s = new int[3];
        System.arraycopy(n, 0, u, 0, nLen);
        while (u[nLen - 1] == 0)
            nLen--;
        int nBitPre0 = 0;
        while ((u[(nLen - 1)] & 0x80000000) == 0) {
            int j = nLen - 1;
            while (j >= 0) {
                if ((u[j] & 0x80000000) != 0)
                    u[j + 1] ^= 1;
                u[j] <<= 1;
                j--;
            }
            nBitPre0++;
        }
        if (nBitPre0 > 0) {
            x[xLen] = 0;
            for (int i = xLen - 1; i >= 0; i--) {
                int off = 32 - nBitPre0;
                x[i + 1] ^= x[i] >>> off;
                x[i] <<= nBitPre0;
            }
            xLen++;
        }
        while (x[xLen - 1] == 0)
            xLen--;
        if (xLen >= nLen) {
            for (int i = 0; i < nLen; i++)
                v[i + xLen - nLen] = u[i];
        }
        int indexForQ;
        for (int i = xLen - 1; i >= nLen; i--) {
            // Each quotient word is estimated from x's top two words over u's top word, capped at
            // 0xFFFFFFFF when the top words match. The loop below then lowers the estimate while q
            // times u's top two words exceeds x's top three words.
            if (x[i] == u[nLen - 1])
                q[i - nLen] = 0xFFFFFFFF;
            else {
                indexForQ = i - nLen;
                int x_hh = x[i];
                int x_h = x[i - 1];
                q[indexForQ] = divideWord(q[indexForQ], x_hh, x_h, u[nLen - 1]);
            }
            indexForQ = i - nLen;
            long x_h = ((long) q[indexForQ]) & 0xFFFFFFFFL;
            long prod = x_h * (((long) u[nLen - 2]) & 0xFFFFFFFFL);
            t[0] = (int) (prod & 0xFFFFFFFFL);
            prod >>>= 32;
            x_h = ((long) q[indexForQ]) & 0xFFFFFFFFL;
            prod += x_h * (((long) u[nLen - 1]) & 0xFFFFFFFFL);
            t[1] = (int) (prod & 0xFFFFFFFFL);
            prod >>>= 32;
            t[2] = (int) prod;
            System.arraycopy(x, i - 2, s, 0, 3);
            while (compareMagnitude(t, 3, s, 3) > 0) {
                q[indexForQ]--;
                x_h = ((long) q[indexForQ]) & 0xFFFFFFFFL;
                prod = x_h * (((long) u[nLen - 2]) & 0xFFFFFFFFL);
                t[0] = (int) (prod & 0xFFFFFFFFL);
                prod >>>= 32;
                x_h = ((long) q[indexForQ]) & 0xFFFFFFFFL;
                prod += x_h * (((long) u[nLen - 1]) & 0xFFFFFFFFL);
                t[1] = (int) (prod & 0xFFFFFFFFL);
                prod >>>= 32;
                t[2] = (int) prod;
            }
            v[indexForQ] = 0;
            for (int j = 0; j < nLen; j++) {
                x_h = ((long) q[indexForQ]) & 0xFFFFFFFFL;
                prod = x_h * (((long) u[j]) & 0xFFFFFFFFL);
                prod += ((long) v[j + indexForQ]) & 0xFFFFFFFFL;
                v[j + indexForQ] = (int) (prod & 0xFFFFFFFFL);
                v[j + indexForQ + 1] = (int) (prod >>> 32);
            }
            // Subtracts q·u from x by adding the complement with an initial carry of 1. A final
            // carry of 0 means x went negative, so u is added back and the quotient word drops by
            // one.
            prod = 1L;
            for (int j = 0; j <= i; j++) {
                int tmp = ~v[j];
                prod += ((long) x[j]) & 0xFFFFFFFFL;
                prod += ((long) tmp) & 0xFFFFFFFFL;
                x[j] = (int) (prod & 0xFFFFFFFFL);
                prod >>>= 32;
            }
            if (prod == 0) { // add back
                for (int j = 0; j < nLen; j++)
                    v[j + i - nLen] = u[j];
                for (int j = 0; j <= i; j++) {
                    prod += ((long) v[j]) & 0xFFFFFFFFL;
                    prod += ((long) x[j]) & 0xFFFFFFFFL;
                    x[j] = (int) (prod & 0xFFFFFFFFL);
                    prod >>>= 32;
                }
                q[indexForQ]--;
            }
        }
        System.arraycopy(x, 0, remainder, 0, nLen);
        if (nBitPre0 != 0) {
            remainder[0] >>>= nBitPre0;
            for (int j = 1; j < nLen; j++) {
                remainder[j - 1] ^= remainder[j] << (32 - nBitPre0);
                remainder[j] >>>= nBitPre0;
            }
        }
        return q;
    }

    /**
     * Returns t·R⁻¹ mod m as exactly sign words, using only the low 2·sign words of t. Each round
     * adds the multiple of m that zeroes word i, carrying upward, so the upper half of tt then
     * holds the value divided by R.
     */
    public int[] montgomeryReduce(int[] t, int[] m, int k, int sign) {
        int[] tt = new int[sign * 2 + 1];
        System.arraycopy(t, 0, tt, 0, (t.length < sign * 2) ? t.length : sign * 2);
        int m_h;
        int t_h;
        int m_l;
        int t_l;
        long xy, cary, y_h;
        for (int i = 0; i < sign; i++) {
            m_h = (tt[i]);
            m_l = (m_h * k) & (0xFFFFFFFF);
            cary = 0;
            int j;
            for (j = 0; j < sign; j++) {
                y_h = 0x00000000FFFFFFFFL & (m[j]);
                t_l = i + j;
                xy = ((y_h * (((long) m_l) & 0x00000000FFFFFFFFL)) + (cary + (tt[t_l] & 0x00000000FFFFFFFFL)));
                tt[t_l] = (int) (xy & 0x00000000FFFFFFFFL);
                cary = xy >>> 32;
            }
            while (cary != 0L) {
                t_l = i + (j++);
                xy = cary + ((((long) tt[t_l]) & 0x00000000FFFFFFFFL));
                tt[t_l] = (int) (xy & 0x00000000FFFFFFFFL);
                cary = xy >>> 32;
            }
        }
        int[] res = new int[(sign + 1)];
        System.arraycopy(tt, sign, res, 0, res.length);
        System.arraycopy(res, 0, tt, 0, res.length);

        if (tt[sign] != 0 || compareMagnitude(tt, sign, m, sign) >= 0) {
            int carry = 1;
            for (int i = 0; i < sign; i++) {
                long value = ((long) carry);
                value += ((long) (tt[i])) & 0xFFFFFFFFL;
                value += ((long) (~m[i])) & 0xFFFFFFFFL;
                tt[i] = (int) (value & 0xFFFFFFFFL);
                long highbit = value >>> 32;
                carry = (int) (highbit);
            }
        }
        res = new int[sign];
        System.arraycopy(tt, 0, res, 0, res.length);
        return res;
    }

    /**
     * Writes x − y into quotient and returns its trimmed length. Equal inputs give quotient[0] = 0
     * and length 1; x below y returns −1 and leaves quotient untouched. One word past xLen is
     * written. Example: for x = {0, 1} and y = {1}, word 0 becomes 0xFFFFFFFF with a borrow, word
     * 1 becomes 0, and the length trims to 1.
     */
    public int conditionalSubtract(int[] x, int xLen, int[] y, int yLen) {

        int cSub = compareMagnitude(x, xLen, y, yLen);
        if (cSub == 1) {
            int carry = 1;
            int i = 0;
            while (i < yLen) {
                long value = ((long) carry);
                value += ((long) (x[i])) & 0xFFFFFFFFL;
                value += ((long) (~y[i])) & 0xFFFFFFFFL;
                this.quotient[i] = ((int) (0xFFFFFFFFL & value));
                long highbit = value >>> 32;
                carry = ((int) highbit);
                i++;
            }
            // Past y's length, carry 0 means a borrow is pending. The borrow runs through zero
            // words, turning each into 0xFFFFFFFF.
            while (i < xLen) {
                this.quotient[i] = (carry != 0) ? x[i] : (x[i] - 1);
                if (carry == 0 && x[i] == 0)
                    carry = 0;
                else
                    carry = 1;
                i++;
            }
            quotient[i] = 0;

            while (quotient[xLen - 1] == 0 && xLen > 1)
                xLen--;
            return xLen;
        }
        if (cSub == 0) {
            this.quotient[0] = 0;
            return 1;
        }
        return -1;
    }

}
