package com.obvivia.util;

import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.coders.DecoderException;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Converts between the contents octets of an OBJECT IDENTIFIER or RELATIVE-OID and the '{ n n n }'
 * or dotted text forms. In the octets, each subidentifier is a run of 7-bit groups, and every byte
 * except the last of a run has its high bit set.
 */
public class ASN1ObjidFormat {

    /**
     * If any of the top 8 bits is set, the next 7-bit shift could carry into the sign bit. Any
     * value below 2^56 still gives a positive long after that shift.
     */
    public static final long cOVERFLOW_MASK = 0xff00000000000000L; // anything above 7 bytes
    /**
     * This is 19, the digit count of Long.MAX_VALUE. A number with fewer digits always fits a
     * long; a longer one goes through BigInteger.
     */
    public static final int MAX_DIGITS = Long.toString(Long.MAX_VALUE).length();


    //-------------------------------------------------------------------------
    //           S t a t i c    H e l p e r    M e t h o d s
    //-------------------------------------------------------------------------

    // Appends the value of one encoded node; the root node is split into its first two arcs.
    public static void printNode(StringBuffer str, byte[] value, int offset, int len, boolean rootNode, char separator) { 
        long subid = 0;
        for (int i = 0; i < len; i++) {
            // This is tested before every shift, so the long never overflows. Once the value
            // reaches 2^56, the remaining bytes are assembled in a BigInteger.
            if ((subid&cOVERFLOW_MASK) != 0) {
                // the node no longer fits into a long: continue with a BigInteger
                BigInteger bigid = BigInteger.valueOf(subid);

                // Shifting left by 7 bits per unread byte leaves zero bits at the low end, exactly
                // where the remaining groups go.
                int bitOffset = (len - i) * 7;
                byte[] bigidArray = bigid.shiftLeft(bitOffset).toByteArray();

                // bi counts the free low bits in bigidArray[bj]. When the reserved bits start on a
                // byte boundary, the whole of byte bj is free, and that case is marked as 8.
                int bi = bitOffset % 8;
                int bj = bigidArray.length - bitOffset/8; // index of the byte receiving the next bits

                if (bi > 0)
                    bj--;
                else
                    bi = 8;

                for (; i < len; i++) {
                    // With fewer than 7 free bits, the top bi bits of the group finish this byte.
                    // Its other 7-bi bits go to the top of the next byte, which then has bi+1 bits
                    // free.
                    if (bi < 7) {
                        bigidArray[bj] |= ((value[offset+i]&127) >> (7-bi));
                        bj++; bi++;
                        bigidArray[bj] = (byte)((value[offset+i] << bi)&0xFF);							
                    }
                    else if (bi == 7) {
                        // The group fills the 7 free bits exactly, so the next byte starts empty.
                        bigidArray[bj] |= (value[offset+i]&127);   
                        bj++;
                        bi = 8;
                    }
                    else { // bi == 8
                        // The byte is wholly free, so the group takes its top 7 bits and leaves 1
                        // bit.
                        bigidArray[bj] |= (byte)((value[offset+i] << 1)&0xFF);  
                        bi = 1;
                    }
                }

                // The leading bytes came from a positive BigInteger, so the sign bit stays clear
                // and the result is not negative.
                bigid = new BigInteger(bigidArray);
                // A value of at least 2^56 is far above 80, so on the root node it can only belong
                // to first arc 2.
                if (rootNode) {
                    bigid = bigid.subtract(BigInteger.valueOf(80));
                    str.append(2);
                    str.append(separator);
                }

                str.append(bigid.toString());
                return;	
            }   
            // Only the low 7 bits carry value; the high bit is the continuation flag.
            subid = (subid<<7) + ((int)value[offset+i]&127);
        }

        // The root subidentifier packs two arcs as X*40+Y. Example: 42 prints as 1 and 2, and 90
        // prints as 2 and 10.
        if (rootNode) {
            int digit;
            if (subid < 40) {
                digit = 0; 
            }
            else if (subid < 80) {
                digit = 1;
                subid -= 40;
            }
            else {
                digit = 2;
                subid -= 80;
            }
            str.append(digit);
            str.append(separator);
        }
        str.append(subid);
    }


    // Writes the subid backwards, ending at buf[offset]; returns the number of bytes written.
    public static int pushSubid(byte[] buf, int offset, long subid) {
        int i = 0;
        // A do-while loop, so a zero subid still writes one 0x00 byte.
        do {
            // Only the byte at buf[offset], the last of the subidentifier, has the high bit clear.
            // Example: 200 is written as 0x81 0x48, with 0x48 at buf[offset].
            long val = (i > 0 ? (subid&0x7f)|0x80 : subid&0x7f);
            buf[offset-i] = (byte)val;
            i++;
            subid = subid >>> 7; 
        } while (subid > 0);
        return i;
    }


    // Writes the subid backwards, ending at buf[offset]; returns the number of bytes written.
    public static int pushSubid(byte[] buf, int offset, BigInteger subid) {
        // This array is big-endian two's complement and may begin with a zero sign byte, which the
        // loop below skips.
        byte[] barr = subid.toByteArray();
        int blen = barr==null ? 0 : barr.length;


        // no need to include leading bits, but leave 1 byte if all 8 bits are zero
        int j = 0;
        while (j < blen && barr[j] == (byte)0)
            j++;

        blen--;
        int i = 0;
        long val = 0;
        // Cleared first because the loop ORs bits into each output byte. If every input byte is
        // zero, this single 0x00 is the whole encoding.
        buf[offset] = (byte)0x00;
        if (blen < j)
            return 1;

        // m counts the bits of the current input byte that do not fit in the partly filled output
        // byte. It drops by one per input byte, since each 8-bit byte reaches one bit further into
        // the next 7-bit group.
        int m = 7;
        for (; blen >= j; blen--) {    
            val = barr[blen]&0xff;
            // After 7 input bytes (56 bits, 8 groups), the last output byte is full, so a fresh
            // continuation byte is started.
            if (m == 0) {
                m = 7;
                i++;
                buf[offset-i] = (byte)0x80;
            }
            // The low bits of val fill the upper part of the current group. val >> m, the rest,
            // opens the next group with the continuation flag.
            buf[offset-i] |= (byte)((val << (7-m))&0x7f);
            i++;
            buf[offset-i] = (byte)((val >> m)|0x80);
            m--;
        }

        // A leading group with no payload bits is not counted, but its 0x80 is still stored at
        // buf[offset-i], so the caller's buffer must have room for it.
        if (buf[offset-i] == (byte)0x80)
            return i;
        return i + 1;	
    }

    // Returns the number of the named root node (itu-t, ccitt, iso, joint-iso-itu-t, joint-iso-ccitt).
    public static int rootNode(String A, int jstart, int kend) throws BadOidFormatException {
        int j;
        
        int id = -1;
        // The "joint-iso-" prefix sets this to 2, and the loop then goes on to read itu-t or
        // ccitt. Once mask is set, iso and a second prefix are refused.
        int mask = 0;
        boolean bDone = false;
        for (j = jstart; !bDone && j < kend;) {
            switch (A.charAt(j)) {
            case 'c': // ccitt
                // The length test keeps every charAt below kend.
                if (kend - j > 4 &&
                    A.charAt(j+1) == 'c' &&
                    A.charAt(j+2) == 'i' &&
                    A.charAt(j+3) == 't' &&
                    A.charAt(j+4) == 't') {
                    id = 0;
                    j += 5;
                    bDone = true;
                }
                else {
                    bDone = true;
                }
                break;
            case 'j':
                if (mask == 0 &&
                    kend - j > 9 &&
                    A.charAt(j+1) == 'o' &&
                    A.charAt(j+2) == 'i' &&
                    A.charAt(j+3) == 'n' &&
                    A.charAt(j+4) == 't' &&
                    A.charAt(j+5) == '-' &&
                    A.charAt(j+6) == 'i' &&
                    A.charAt(j+7) == 's' &&
                    A.charAt(j+8) == 'o' &&
                    A.charAt(j+9) == '-') {
                    mask = 2;
                    j += 10;
                }
                else {
		    bDone = true;
		}
                break;
            case 'i': // itu-t or iso
                if (kend - j > 4 &&
                    A.charAt(j+1) == 't' &&
                    A.charAt(j+2) == 'u' &&
                    A.charAt(j+3) == '-' &&
                    A.charAt(j+4) == 't') {
                    id = 0;
                    j += 5;
                    bDone  = true;
                }
                else if (mask == 0 &&
                    kend - j > 2 &&
                    A.charAt(j+1) == 's' &&
                    A.charAt(j+2) == 'o') {
                    id = 1;
                    j += 3;
                    bDone = true;
                }
                else
                    bDone = true;
                break;
            default:
                bDone = true;
                break;
            }
        }

        // The message shows the text from where matching stopped.
        if (id < 0 || j < kend)
            throw new BadOidFormatException( "'" + A.substring(j, kend) + "' must be one of the standard node identifiers");
        return id + mask;
    }

    // Returns the number of the named second node below the given root node.
    public static int secondNode(String A, int rootNode, int jstart, int kend) throws BadOidFormatException {
        int len = kend - jstart;
        switch (rootNode) {
        case 0: // itu-t root
            if (len == 14 &&
                A.charAt(jstart) == 'r' &&
                A.charAt(jstart+1) == 'e' &&
                A.charAt(jstart+2) == 'c' &&
                A.charAt(jstart+3) == 'o' &&
                A.charAt(jstart+4) == 'm' &&
                A.charAt(jstart+5) == 'm' &&
                A.charAt(jstart+6) == 'e' &&
                A.charAt(jstart+7) == 'n' &&
                A.charAt(jstart+8) == 'd' &&
                A.charAt(jstart+9) == 'a' &&
                A.charAt(jstart+10) == 't' &&
                A.charAt(jstart+11) == 'i' &&
                A.charAt(jstart+12) == 'o' &&
                A.charAt(jstart+13) == 'n')
                return 0;
            else if (len == 8 &&
                A.charAt(jstart) == 'q' &&
                A.charAt(jstart+1) == 'u' &&
                A.charAt(jstart+2) == 'e' &&
                A.charAt(jstart+3) == 's' &&
                A.charAt(jstart+4) == 't' &&
                A.charAt(jstart+5) == 'i' &&
                A.charAt(jstart+6) == 'o' &&
                A.charAt(jstart+7) == 'n')
                return 1;
            else if (len == 14 &&
                A.charAt(jstart) == 'a' &&
                A.charAt(jstart+1) == 'd' &&
                A.charAt(jstart+2) == 'm' &&
                A.charAt(jstart+3) == 'i' &&
                A.charAt(jstart+4) == 'n' &&
                A.charAt(jstart+5) == 'i' &&
                A.charAt(jstart+6) == 's' &&
                A.charAt(jstart+7) == 't' &&
                A.charAt(jstart+8) == 'r' &&
                A.charAt(jstart+9) == 'a' &&
                A.charAt(jstart+10) == 't' &&
                A.charAt(jstart+11) == 'i' &&
                A.charAt(jstart+12) == 'o' &&
                A.charAt(jstart+13) == 'n')
                return 2;
            else if (len == 16 &&
                A.charAt(jstart) == 'n' &&
                A.charAt(jstart+1) == 'e' &&
                A.charAt(jstart+2) == 't' &&
                A.charAt(jstart+3) == 'w' &&
                A.charAt(jstart+4) == 'o' &&
                A.charAt(jstart+5) == 'r' &&
                A.charAt(jstart+6) == 'k' &&
                A.charAt(jstart+7) == '-' &&
                A.charAt(jstart+8) == 'o' &&
                A.charAt(jstart+9) == 'p' &&
                A.charAt(jstart+10) == 'e' &&
                A.charAt(jstart+11) == 'r' &&
                A.charAt(jstart+12) == 'a' &&
                A.charAt(jstart+13) == 't' &&
                A.charAt(jstart+14) == 'o' &&
                A.charAt(jstart+15) == 'r')
                return 3;
            else if (len == 23 &&
                A.charAt(jstart) == 'i' &&
                A.charAt(jstart+1) == 'd' &&
                A.charAt(jstart+2) == 'e' &&
                A.charAt(jstart+3) == 'n' &&
                A.charAt(jstart+4) == 't' &&
                A.charAt(jstart+5) == 'i' &&
                A.charAt(jstart+6) == 'f' &&
                A.charAt(jstart+7) == 'i' &&
                A.charAt(jstart+8) == 'e' &&
                A.charAt(jstart+9) == 'd' &&
                A.charAt(jstart+10) == '-' &&
                A.charAt(jstart+11) == 'o' &&
                A.charAt(jstart+12) == 'r' &&
                A.charAt(jstart+13) == 'g' &&
                A.charAt(jstart+14) == 'a' &&
                A.charAt(jstart+15) == 'n' &&
                A.charAt(jstart+16) == 'i' &&
                A.charAt(jstart+17) == 'z' &&
                A.charAt(jstart+18) == 'a' &&
                A.charAt(jstart+19) == 't' &&
                A.charAt(jstart+20) == 'i' &&
                A.charAt(jstart+21) == 'o' &&
                A.charAt(jstart+22) == 'n')
                return 4;
            else if (len == 4 &&
                A.charAt(jstart) == 'd' &&
                A.charAt(jstart+1) == 'a' &&
                A.charAt(jstart+2) == 't' &&
                A.charAt(jstart+3) == 'a')
                return 9;
		
            throw new BadOidFormatException( "'" + A.substring(jstart, kend) + "' must be one of the standard node identifiers");
        case 1: // iso root
            if ((len == 8 &&
                 A.charAt(jstart) == 's' &&
                 A.charAt(jstart+1) == 't' &&
                 A.charAt(jstart+2) == 'a' &&
                 A.charAt(jstart+3) == 'n' &&
                 A.charAt(jstart+4) == 'd' &&
                 A.charAt(jstart+5) == 'a' &&
                 A.charAt(jstart+6) == 'r' &&
                 A.charAt(jstart+7) == 'd'))
                return 0;
            else if (len == 22 &&
                     A.charAt(jstart) == 'r' &&
                     A.charAt(jstart+1) == 'e' &&
                     A.charAt(jstart+2) == 'g' &&
                     A.charAt(jstart+3) == 'i' &&
                     A.charAt(jstart+4) == 's' &&
                     A.charAt(jstart+5) == 't' &&
                     A.charAt(jstart+6) == 'r' &&
                     A.charAt(jstart+7) == 'a' &&
                     A.charAt(jstart+8) == 't' &&
                     A.charAt(jstart+9) == 'i' &&
                     A.charAt(jstart+10) == 'o' &&
                     A.charAt(jstart+11) == 'n' &&
                     A.charAt(jstart+12) == '-' &&
                     A.charAt(jstart+13) == 'a' &&
                     A.charAt(jstart+14) == 'u' &&
                     A.charAt(jstart+15) == 't' &&
                     A.charAt(jstart+16) == 'h' &&
                     A.charAt(jstart+17) == 'o' &&
                     A.charAt(jstart+18) == 'r' &&
                     A.charAt(jstart+19) == 'i' &&
                     A.charAt(jstart+20) == 't' &&
                     A.charAt(jstart+21) == 'y')
                return 1;
            else if (len == 23  &&
                     A.charAt(jstart) == 'i' &&
                     A.charAt(jstart+1) == 'd' &&
                     A.charAt(jstart+2) == 'e' &&
                     A.charAt(jstart+3) == 'n' &&
                     A.charAt(jstart+4) == 't' &&
                     A.charAt(jstart+5) == 'i' &&
                     A.charAt(jstart+6) == 'f' &&
                     A.charAt(jstart+7) == 'i' &&
                     A.charAt(jstart+8) == 'e' &&
                     A.charAt(jstart+9) == 'd' &&
                     A.charAt(jstart+10) == '-' &&
                     A.charAt(jstart+11) == 'o' &&
                     A.charAt(jstart+12) == 'r' &&
                     A.charAt(jstart+13) == 'g' &&
                     A.charAt(jstart+14) == 'a' &&
                     A.charAt(jstart+15) == 'n' &&
                     A.charAt(jstart+16) == 'i' &&
                     A.charAt(jstart+17) == 'z' &&
                     A.charAt(jstart+18) == 'a' &&
                     A.charAt(jstart+19) == 't' &&
                     A.charAt(jstart+20) == 'i' &&
                     A.charAt(jstart+21) == 'o' &&
                     A.charAt(jstart+22) == 'n')
                return 3;
            else if (len == 11 &&
                     A.charAt(jstart) == 'm' &&
                     A.charAt(jstart+1) == 'e' &&
                     A.charAt(jstart+2) == 'm' &&
                     A.charAt(jstart+3) == 'b' &&
                     A.charAt(jstart+4) == 'e' &&
                     A.charAt(jstart+5) == 'r' &&
                     A.charAt(jstart+6) == '-' &&
                     A.charAt(jstart+7) == 'b' &&
                     A.charAt(jstart+8) == 'o' &&
                     A.charAt(jstart+9) == 'd' &&
                     A.charAt(jstart+10) == 'y')
                return 2;
		
            throw new BadOidFormatException( "'" + A.substring(jstart, kend) + "' must be one of the standard node identifiers");
        default:
            break;
        }
		
        throw new BadOidFormatException( "'" + A.substring(jstart, kend) + "' must be one of the standard node identifiers");
    }

    // Converts a '{ n n n }' or 'n.n.n' string to the contents octets of the
    // OBJECT IDENTIFIER (or RELATIVE-OID if bReplace is set).
    public static byte[] toByteArray(String A, boolean bReplace) throws BadOidFormatException {

        int len = A==null ? 0 : A.length();
        int bufLen = 0, lastNode = 0;
		
        int startIndex = A.indexOf('{');  // '{ n n n }' form if present
        int endIndex;
        boolean bIgnoreWhiteSpace;

        if (startIndex < 0) {
            int n = 0;
            while (n < len && A.charAt(n) == ' ')
                n++;
            // Without braces, the text must begin and end with a digit once the spaces around it
            // are trimmed; otherwise it is rejected.
            if (n < len && Character.digit(A.charAt(n), 10)!=-1) {
                endIndex = len - 1;
                while (endIndex >= n && A.charAt(endIndex) == ' ')
                    endIndex--;
                if (Character.digit(A.charAt(endIndex), 10)!=-1)
                    startIndex = n;
            }
            else
                endIndex = -1;

            if (startIndex < 0)
                throw new BadOidFormatException( "{ n n n } or n.n.n expected");
            bIgnoreWhiteSpace = false;
        }
        else {
            int closeIndex = A.indexOf('}', startIndex);
            if (closeIndex < 0)
                throw new BadOidFormatException( "} expected");

            // Only the text between '{' and the first '}' after it is read.
            startIndex++;
            endIndex = closeIndex - 1;
            while (startIndex <= endIndex && A.charAt(startIndex) == ' ')
                startIndex++;

            while (endIndex >= startIndex && A.charAt(endIndex) == ' ')
                endIndex--;
            bIgnoreWhiteSpace = true;
        }

        // count the nodes and the bytes needed to encode them
        int i, j = 0;
        // This first pass only checks and sizes the nodes; the bytes are produced in a second pass
        // from the end.
        int n = startIndex;
        while (n <= endIndex) {

            // In dotted form exactly one '.' is stepped over before each node; in brace form any
            // run of spaces is.
            if (bIgnoreWhiteSpace)
                while (n < len && A.charAt(n) == ' ')
                    n++;
            else if (A.charAt(n) == '.')
                n++;

            if (n <= endIndex) {
                char c = A.charAt(n);
                if (Character.digit(c, 10) == -1)
                    throw new BadOidFormatException( "unexpected character '" + c + "'");

                // remove leading zeros
                while (n <= endIndex && Character.digit(A.charAt(n), 10)==0)
                    n++;

                for (i = n; i <= endIndex && Character.digit(A.charAt(i), 10)!=-1; i++);
                // The first node must be a single digit from 0 to 2.
                if (!bReplace && j == 0) {
                    if (n == i)
                        lastNode = 0;
                    else {
                        lastNode = Character.digit(A.charAt(n), 10);
                        if (lastNode > 2 || i - n > 1)
                            throw new BadOidFormatException( "first node must be 0, 1 or 2");
                    }
                }
                else if (!bReplace && j == 1 && lastNode < 2) {
                    if (i - n > 2 ||
                        i - n == 2 && Character.digit(A.charAt(n), 10) * 10 +
                        Character.digit(A.charAt(n + 1), 10) > 39)
                        throw new BadOidFormatException( "second node must be less than 40");
                }

                if (n == i)
                    bufLen++;
                else
                    bufLen += (7+4*(i-n)-1)/7;
                j++;
                n = i;
            }
        }
        
        if (!bReplace && j < 2)
            throw new BadOidFormatException( "object identifier must have at least two nodes");
        if (j < 1)
            throw new BadOidFormatException( "object identifier must have at least one node");

        byte[] retval = new byte[bufLen];
        int k = bufLen - 1;

        // convert nodes to binary, starting with the last one
        int m = endIndex;
        // The first node is never encoded alone; it is added to the second node as lastNode*40.
        if (!bReplace)
            j--;  // the first node is merged into the second one
        while (m >= startIndex && j > 0) {
            if (bIgnoreWhiteSpace)
                while (m >= startIndex && A.charAt(m) == ' ')
                    m--;

            if (m >= startIndex) {
                // find the first significant digit of the node
                i = m;
                int firstDigit = i;
                // Scans left to the separator and leaves i one before it, so that m = i starts the
                // next node. firstDigit ends on the leftmost nonzero digit, or on the last digit
                // if the node is all zeros, which then parses as "0".
                for (; i >= startIndex; i--) {
                    int digit = Character.digit(A.charAt(i), 10);
                    if (digit == -1) {
                        i--;
                        break;
                    }
                    if (digit > 0)
                        firstDigit = i;
                }
                int size;
                // Fewer than 19 digits always fit a long, even after 80 is added.
                if (m - firstDigit + 1 < MAX_DIGITS) {
                    long subid = Long.parseLong(A.substring(firstDigit, m + 1));
                    // j == 1 is the second node, the last one handled. Example: "1.2.840" gives 42
                    // and 840.
                    if (!bReplace && j == 1)
                        subid += lastNode * 40;
                    size = pushSubid(retval, k, subid);
                }
                else {
                    BigInteger bigid = new BigInteger(A.substring(firstDigit, m + 1));
                    if (!bReplace && j == 1)
                        bigid = bigid.add(BigInteger.valueOf(lastNode*40));

                    size = pushSubid(retval, k, bigid);
                }
                k -= size;
                j--;
                m = i;
            }
        }

        // drop the unused leading bytes
        if (k >= 0) {
            byte[] newval = new byte[bufLen - k - 1];
            for (int m2 = 0; m2 < newval.length; m2++)
                newval[m2] = retval[k+1+m2];
            retval = newval;
        }

        return retval;
    }

    // Converts a dotted OBJECT IDENTIFIER (or RELATIVE-OID if bReplace is set) value,
    // whose nodes may be numbers, names or name(number) forms, to its contents octets.
    public static byte[] toByteArray(String A, boolean bReplace, boolean mustBeCanonicalXerForm) throws BadOidFormatException, DecoderException {
        // phase the parsing is in
        //  0 - first node expected
        //  1 - second node expected
        //  2 - third node (1-26) expected
        //  3 - any further node
        int phase = bReplace ? 3 : 0;

        int len = A.length();
        Vector nodes = new Vector();
        int totalSize = 0;	// size of number of subids
			
        char c;
        int p;
        int q;
        boolean bParen = false;
        boolean bTrailingDot = false;

        int firstNode = -1;
        // skip white space
        if (len > 0 && !Character.isDigit(A.charAt(0))) {
            for (p = 0; p < len; p++) {
                c = A.charAt(p);
                if (c != ' ' && c != '\t' && c != '\n' && c != '\r')
                    break;
            }

            if (mustBeCanonicalXerForm)
                if (p < len && Character.isDigit(A.charAt(p)))
                    throw new DecoderException(ExceptionDescriptor._xml_cxer_restriction,
                                               null,
                                               "whitespace not allowed");
                else
                    throw new DecoderException(ExceptionDescriptor._xml_cxer_restriction,
                                               null,
                                               "number form of OBJECT IDENTIFIER should have been used");
        }
        else
            p = 0;
        // Each pass reads one node and the '.' after it; q ends on the character after the node.
        for (; p < len; p = q + 1) {
            boolean bIsNode = !Character.isDigit(A.charAt(p));
            if (bIsNode) {
                if (mustBeCanonicalXerForm)
                    throw new DecoderException(ExceptionDescriptor._xml_cxer_restriction,
                                               null,
                                               "number form of OBJECT IDENTIFIER should have been used");
                else {
                    // A name may hold letters, digits and '-'.
                    for (q = p; q < len; q++) {
                        c = A.charAt(q);
                        if ((c >= 'a' && c <= 'z') ||
                            (c >= 'A' && c <= 'Z') ||
                            (c == '-') ||
                            (Character.isDigit(c)))
                            continue;
                        break;
                    }
                    // In the name(number) form, the name is skipped and only the number is used.
                    if (q < len && A.charAt(q) == '(') { // must be local reference
                        q++;
                        bParen = true;
                    }
                }
            }
            else
                q = p;
			
            if (bIsNode && !bParen) {
                switch (phase) {
                case 0: // root node
                    firstNode = rootNode(A, p, q);
                    phase = 1;
                    break;
                case 1: // second node
                    int secondNode = secondNode(A, firstNode, p, q);
                    nodes.addElement(new Long((long)(firstNode*40+secondNode)));
                    // Phase 2, where a third node may be a letter, is entered only after 0.0.
                    phase = firstNode==0 && secondNode == 0 ? 2 : 3;
                    totalSize++;
                    break;
                case 2: // third node given as a letter
                    if (q-p!=1 || A.charAt(p) < 'a' || A.charAt(p) > 'z')
                        throw new BadOidFormatException( "third node should be between 1 and 26, inclusive");
                    // 'a' gives 1 and 'z' gives 26.
                    int value = A.charAt(p) - 'a';
                    nodes.addElement(new Long(value+1));
                    totalSize++;
                    phase = 3;
                    break;
                default:
                    // A bare name after the named arcs carries no number, so it is refused; the
                    // name(number) form must be used.
                    throw new BadOidFormatException( "'" + A.substring(p, q) + "' must be one of the standard node identifiers");
                }
            }
            else {
                // numeric node or the number of a name(number) node
                p = q;
                while (p<len && Character.digit(A.charAt(p), 10) == 0) {  // remove leading zeros
                    p++;
                }
                q = p;
                while (q < len && Character.digit(A.charAt(q), 10) != -1) {
                    q++;
                }

                // No digit is left after the zeros were skipped. If the last one skipped was '0',
                // the node is zero and p steps back onto it; otherwise no digit was there at all.
                if (q - p == 0) {
                    if (A.charAt(q-1) != '0')
                        throw new BadOidFormatException(q < len ? "unexpected character '" + A.charAt(q) + "'" : "number expected");
                    p--;   // the node is zero
                }

                switch (phase) {
                case 0: // root node
                    firstNode = Character.digit(A.charAt(p), 10);
                    if (firstNode > 2 || q - p > 1)
                        throw new BadOidFormatException( "first node must be 0, 1 or 2");
                    phase = 1;
                    break;
                case 2: // third node
                    {
                        int num = Character.digit(A.charAt(p), 10);
                        if (q - p > 1) {
                            num *= 10;
                            num += Character.digit(A.charAt(p+1), 10);
                        }
                        // At most two digits, and the value may not exceed 26.
                        if ((q - p > 2) || (num > 26))
                            throw new BadOidFormatException( "third node should be between 1 and 26, inclusive");
                        nodes.addElement(new Long(num));
                        totalSize++;
                        phase = 3;
                    }
                    break;
                case 1: // second node
                    if (firstNode < 2) {
                        int num = Character.digit(A.charAt(p), 10);
                        if (q - p > 1) {
                            num *= 10;
                            num += Character.digit(A.charAt(p+1), 10);
                        }
                        if ((q - p > 2) || (num > 39))
                            throw new BadOidFormatException( "second node must be less than 40");
                        phase = firstNode==0 && num == 0 ? 2 : 3;
                        nodes.addElement(new Long((long) (firstNode*40+num)));
                        totalSize++;
                        break;
                    }
                    // Under root 2 the second arc has no limit, so it is read like any further
                    // node. nodes is still empty there, which makes case 3 add 80.
                    phase = 3;
                    // fall through: no limit below joint-iso
                case 3:
                    {
                        // The same ceil(4*d/7) bound as above. Example: 5 digits reserve 3 bytes.
                        totalSize += (7+4*(q-p)-1)/7;
                        Number lVal;
                        if (q - p < MAX_DIGITS) {
                            long n = Long.parseLong(A.substring(p, q));
                            // This holds only after the fall-through from a second node under root
                            // 2.
                            if (!bReplace && nodes.size() == 0)
                                n += firstNode * 40;
                            lVal = new Long(n);
                        }
                        else {
                            BigInteger bigid = new BigInteger(A.substring(p, q));
                            if (!bReplace && nodes.size() == 0)
                                bigid = bigid.add(BigInteger.valueOf(firstNode*40));
                            lVal = bigid;
                        }
                        nodes.addElement(lVal);
                    }
                    break;
                }
            }

            if (bParen) {
                if (q < len && A.charAt(q) == ')')
                    q++;
                else
                    throw new BadOidFormatException( "')' expected");
                bParen = false;
            }

            // A node not followed by '.' ends the list, and what remains may only be white space.
            if (q >= len || A.charAt(q) != '.') {
                p = q;
                bTrailingDot = false;
                break;
            }
            // This is cleared only when another node follows, so a '.' at the end of A throws
            // below.
            bTrailingDot = true;

        } // end for

        if (p < len) {
            // skip white space
            for (; p < len; p++) {
                c = A.charAt(p);
                if (c != ' ' && c != '\t' && c != '\n' && c != '\r')
                    break;
            }
            if (p < len)
                throw new BadOidFormatException( "unexpected character '" + A.charAt(p) + "'");
            if (mustBeCanonicalXerForm)
                throw new DecoderException(ExceptionDescriptor._xml_cxer_restriction,
                                           null,
                                           "whitespace not allowed");
        }
        if (bTrailingDot)
            throw new BadOidFormatException( "unexpected character '.'");


        // A root node alone adds nothing to nodes, so "1" counts as having no nodes.
        if (nodes.size() == 0) {
            if (bReplace)
                throw new BadOidFormatException( "object identifier must have at least one node");
            else
                throw new BadOidFormatException( "object identifier must have at least two nodes");
        }

        // Phases 1 and 2 reserve one byte each, since their values stay below 128.
        byte[] retVal = new byte[totalSize];
        int idx = totalSize - 1;

        // convert string objects to (sub) id's
        for (int k = nodes.size() - 1; k >= 0; k--) {
            Object value = nodes.elementAt(k);
            int n;
            if (value instanceof Long)
                n = pushSubid(retVal, idx, ((Long)value).longValue());
            else
                n = pushSubid(retVal, idx, (BigInteger)value);
            idx -= n;
            nodes.removeElementAt(k);
        }

        // drop the unused leading bytes
        if (idx >= 0) {
            totalSize -= idx + 1;
            byte[] newval = new byte[totalSize];
            for (p = 0; p < newval.length; p++) {
                newval[p] = retVal[idx+1+p];
            }

            retVal = newval;		
        }

        return retVal;
    }

    //-------------------------------------------------------------------------
    //    f o r m a t O I D     C o n v e n i e n c e     M e t h o d s
    //-------------------------------------------------------------------------

    /**
     * This method formats the supplied ObjectIdentifier as a string.
     * Invalid OBJECT IDENTIFIER byte arrays will throw a BadOidValueException.
     * @param oid the OBJECT IDENTIFIER to format.
     * @return A string representation of the OBJECT IDENTIFIER.
     * @exception BadOidValueException  Thrown if disallowed OBJECT IDENTIFIER
     *        							values are encountered.
     */
    public static String formatOID(ObjectIdentifier oid) throws BadOidValueException {
        return formatOID(oid.byteArrayValue(), false, false);
    }
	

    /**
     * This method formats the supplied RelativeObjectIdentifier as a string.
     * Invalid RELATIVE-OID byte arrays will throw a BadOidValueException.
     * @param oid the RELATIVE-OID to format.
     * @return A string representation of the RELATIVE-OID.
     * @exception BadOidValueException  Thrown if disallowed RELATIVE-OID
     *        							values are encountered.
     */
    public static String formatOID(RelativeObjectIdentifier oid) throws BadOidValueException {
        return formatOID(oid.byteArrayValue(), true, false);
    }


    /**
     * This method formats the contents of the supplied binary array as
     * a historical ASN.1 OBJECT IDENTIFIER or RELATIVE-OID string.
     * Invalid OBJECT IDENTIFIER or RELATIVE-OID byte arrays will throw
     * a BadOidValueException.
     * @param bytes the OBJECT IDENTIFIER or RELATIVE-OID byte array to format.
     * @param isRelative boolean value indicating the type of OID (TRUE for a RELATIVE-OID)
     * @return A historical string representation of the OID content.
     * @exception BadOidValueException  Thrown if disallowed OID
     *        							values are encountered.
     */
    public static String formatOID(byte[] bytes, boolean isRelative) throws BadOidValueException {
        return formatOID(bytes, isRelative, false);
    }
	
	
    /**
     * This method formats the contents of the supplied binary array as
     * an ASN.1 OBJECT IDENTIFIER or RELATIVE-OID string.
     * Invalid OBJECT IDENTIFIER or RELATIVE-OID byte arrays will throw
     * a BadOidValueException.
     * @param bytes the OBJECT IDENTIFIER or RELATIVE-OID byte array to format.
     * @param isRelative boolean value indicating the type of OID (TRUE for a RELATIVE-OID)
     * @param useDottedStyle boolean value TRUE if the resulting string should use
     *                       a dotted-form of string nodes (i.e. 1.2.3).  FALSE
     *                       if the resulting string should use an old-style node
     *                       identifier string (i.e. { 1 2 3 }).  
     * @return A string representation of the byte array content.
     * @exception BadOidValueException  Thrown if disallowed OID
     *        							values are encountered.
     */
	
    public static String formatOID(byte[] bytes, boolean isRelative, boolean useDottedStyle) throws BadOidValueException {
        StringBuffer str = new StringBuffer();
        // A null or empty array prints "{  }", or "" in dotted style.
        int len = bytes==null ? 0 : bytes.length;
        char separator = (useDottedStyle ? '.' : ' ');
		
        // print open brace information
        if (!useDottedStyle)
            str.append("{ ");

        // computeNodeLength returns at least 1, so the loop always advances.
        for (int i = 0, nodeLen = -1; i < len; i += nodeLen) {
            if (i > 0)
                str.append(separator);
            nodeLen = computeNodeLength(bytes, i, len);
            // Only the first node of an OBJECT IDENTIFIER holds two arcs.
            printNode(str, bytes, i, nodeLen, i==0 && !isRelative, separator);
        }

        // print close brace information
        if (!useDottedStyle)
            str.append(" }");

        return str.toString();
    }


    //-------------------------------------------------------------------------
    // c o m p u t e N o d e L e n g t h     H e l p e r    M e t h o d
    //-------------------------------------------------------------------------

    /**
     * Compute the number of bytes that make up the current id node.
     * This method is usually only invoked by other methods in this class.
     * @param bytes  A byte array containing the object identifier content.
     * @param offset  An offset into the content where the node id is located.
     * @param len A length delimiter into the byte array.
     * @return The number of bytes representing the current node id.
     * @exception BadOidValueException  The Object Identifier content is out of range.
     */
    public static int computeNodeLength(byte[] bytes, int offset, int len) throws BadOidValueException {
        // len is an end index into bytes, not a count from offset.
        int i = offset;
        for (; i < len; i++)
            if (((int)bytes[i] & 0x80) == 0)
                break;

        int nodeLen = (i-offset);
        // Throws when the bytes end while the continuation bit is still set.
        if (i >= len)
            throw new BadOidValueException(); // not enough data for full node

        // Example: 0x86 0x48 gives 2.
        nodeLen++;  // for the final byte
        return nodeLen;
    }

}
