package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * REAL (X.690 8.5): written in binary form, base 2, with an odd mantissa (the DER form); read in
 * any form: binary (base 2, 8 or 16, any scale), decimal (ISO 6093 NR1, NR2, NR3) or a special
 * value.
 */
public class BerBinaryReal extends BerPrimitive
{
    public static BerBinaryReal c_primitive = new BerBinaryReal();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        if (coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        long len = coder.getLength();
        // The contents go into one byte array, so a length beyond int range is refused before
        // allocating.
        if (len > Integer.MAX_VALUE)
            throw new DecoderException(ExceptionDescriptor._length_too_long, null, len);
        byte[] b = new byte[(int)len];
        in.read(b);

        double v = toDouble(b);
        AbstractReal r = (AbstractReal)data;

        r.setValue(v);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(Double.toString(v)));
        return r;
    }

    public static double toDouble(byte[] b) throws DecoderException
    {
        // Empty contents are plus zero.
        if (b.length == 0)
            return 0.0;

        int first = b[0] & 0xff;

        // Bit 8 set means binary form. Bit 7 is the sign, bits 6-5 the base, bits 4-3 the scale
        // factor and bits 2-1 the exponent length minus one.
        if ((first & 0x80) != 0) {
            int sign = (first & 0x40) != 0 ? -1 : 1;
            int base = (first >> 4) & 3;
            int scale = (first >> 2) & 3;
            int elen = (first & 3) + 1;
            int pos = 1;

            // Low bits 11 mean the exponent length is in the next octet rather than in the first.
            if (elen == 4) {
                if (b.length < 2)
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null);
                elen = b[1] & 0xff;
                pos = 2;
            }
            if (base == 3 || pos + elen > b.length)
                throw new DecoderException(ExceptionDescriptor._inval_enc, null);
            // Exponents longer than four octets would not fit the int used below.
            if (elen > 4)
                throw new DecoderException(ExceptionDescriptor._real_too_large, null);

            byte[] eb = new byte[elen];
            System.arraycopy(b, pos, eb, 0, elen);
            // The exponent is signed two's complement, so the single octet FF gives -1.
            int exp = new BigInteger(eb).intValue();
            // The mantissa is unsigned; copying it in after an extra zero octet stops BigInteger
            // from reading a high first bit as negative.
            byte[] mb = new byte[b.length - pos - elen + 1];
            System.arraycopy(b, pos + elen, mb, 1, mb.length - 1);
            double m = new BigInteger(mb).doubleValue();
            // Each exponent step is worth 1, 3 or 4 bits for base 2, 8 or 16. Example: 80 FF 03
            // gives sign +, base 2, exp -1 and m 3, so scalb(3, -1) = 1.5.
            int bits = base == 0 ? 1 : base == 1 ? 3 : 4;

            return sign * Math.scalb(m, exp * bits + scale);
        }
        // Bit 7 set with bit 8 clear is one of the four special values; any other code is invalid.
        if ((first & 0x40) != 0) {
            switch (first) {
                case 0x40: return Double.POSITIVE_INFINITY;
                case 0x41: return Double.NEGATIVE_INFINITY;
                case 0x42: return Double.NaN;
                case 0x43: return -0.0;
                default:
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null, first);
            }
        }
        // Otherwise this is the decimal form, whose first octet names NR1, NR2 or NR3.
        if (first < 1 || first > 3)
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, first);

        // Each remaining octet becomes one char. Surrounding spaces are trimmed and a comma mark
        // becomes a point so parseDouble accepts it; "1,5" reads as 1.5.
        StringBuffer sb = new StringBuffer(b.length);

        for (int i = 1; i < b.length; i++)
            sb.append((char)(b[i] & 0xff));
        try {
            return Double.parseDouble(sb.toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, sb.toString());
        }
    }

    /**
     * The contents of a special value (infinities, NaN, minus zero, zero), or null for a finite
     * non-zero one.
     */
    public static byte[] special(double v)
    {
        if (v == Double.POSITIVE_INFINITY)
            return new byte[] { 0x40 };
        if (v == Double.NEGATIVE_INFINITY)
            return new byte[] { 0x41 };
        if (Double.isNaN(v))
            return new byte[] { 0x42 };
        // Only minus zero makes 1.0 / v negative infinity; plus zero gets empty contents.
        if (v == 0.0)
            return (1.0 / v) < 0 ? new byte[] { 0x43 } : new byte[0];
        return null;
    }

    public byte[] contents(double v)
    {
        byte[] s = special(v);

        if (s != null)
            return s;

        // The IEEE fields are split so that v = m * 2^e with an integer m.
        long bits = Double.doubleToLongBits(v);
        int sign = bits < 0 ? 0x40 : 0;
        int e = (int)((bits >> 52) & 0x7ff);
        long m = bits & 0xfffffffffffffL;

        // An exponent field of 0 is subnormal: it counts as 1 and has no hidden bit; every other
        // field gets the implicit leading 1.
        if (e == 0)
            e = 1;
        else
            m |= 1L << 52;
        // 1075 is the bias 1023 plus the 52 fraction bits. For 1.5 the field is 1023, so e = -52
        // and m = 3 * 2^51.
        e -= 1075;
        // Trailing zero bits are shifted out so the mantissa is odd. For 1.5 that ends at m 3 and
        // e -1, which is written as 80 FF 03. The loop ends because zero was handled by special.
        while ((m & 1) == 0) {
            m >>= 1;
            e++;
        }

        byte[] eb = BigInteger.valueOf(e).toByteArray();
        byte[] mb = BigInteger.valueOf(m).toByteArray();
        // toByteArray of a positive mantissa may start with a zero sign octet, which the unsigned
        // mantissa does not carry.
        int mstart = mb[0] == 0 ? 1 : 0;
        byte[] out = new byte[1 + eb.length + mb.length - mstart];

        // The first octet is binary, sign, base 2, scale 0 and exponent length minus one. e fits
        // in two octets here, so the low bits never reach 11.
        out[0] = (byte)(0x80 | sign | (eb.length - 1));
        System.arraycopy(eb, 0, out, 1, eb.length);
        System.arraycopy(mb, mstart, out, 1 + eb.length, mb.length - mstart);
        return out;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        double v = ((AbstractReal)data).doubleValue();
        byte[] b = contents(v);

        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(Double.toString(v)));
        return writeContents(coder, b, b.length, out);
    }
}
