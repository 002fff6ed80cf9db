package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.asn1.DecimalReal;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.NRxReal;

/**
 * Encodes an ASN.1 REAL value given in decimal form.
 */
public final class PerDecimalReal extends PerReal
{
    // Decimal encoding is in form NR3
    public static final int cDECIMAL_NR3 = 3; 

    /** 
     * Constant containing instance of this coder.
     */
    public static PerCoderPrimitive c_primitive = new PerDecimalReal();

    
    /**
     * This is a static accessor method to return the instance of the 
     * PerDecimalReal class.
     *
     * @return  
     *   The PerDecimalReal coder.
     */
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }


    /**
     * This method performs the PER encoding of a real value using Decimal 
     * Encoding.
     * 
     * @param pcoder
     *   The PerCoder object.
     * @param data
     *   The container with the real value being encoded.
     * @param info
     *   A type info object containing information about the ASN.1 real
     *   being encoded.
     * @param obs
     *   The OutputBitStream object where the encoded message will get 
     *   written.
     * @return
     *   The length of the encoded message, in bits.
     * @throws EncoderException
     *   Thrown if the encoding operation was unsuccessful.
     */
    @Override
    public int encode (PerCoder pcoder, AbstractData data, TypeInfo info, 
        OutputBitStream obs) throws EncoderException 
    {
        try 
        {
            int position = 0;
            // Each special value is matched by its exact decimal string. Any other spelling goes
            // to the NR3 path.
            String value = ((AbstractReal) data).decimalValue();

            // Negative zero has its own one-octet encoding and is matched before any other case.
            if (value.equals ("-0.0")) 
            {
                /* encode binary negative zero */

                /* encode the length determinant for 1 byte */
                position += pcoder.encodeLengthDeterminant(1, obs);

               /* start with next byte boundary */
                position += pcoder.align(obs);

                /* 
                 * the PER encoding of -0 is the single octet 01000011 
                 */
                byte b = 67;    
                obs.write ( b );

                if (pcoder.tracingEnabled())
                {
                    pcoder.trace(new PerTracePrimitive (8, 0, false, false, 
                        true));
                    pcoder.trace(new PerTraceContents("-0.0"));
                }
                // The returned position counts the length determinant, the alignment padding and
                // the one contents octet, all in bits.
                position += 8;  /* byte size */
            } 
            else 
            {
                /* encode the REAL Value */

                if (value.equals (DecimalReal.NOT_A_NUMBER.decimalValue())) 
                {
                    /* encode the length determinant for 1 byte */
                    position += pcoder.encodeLengthDeterminant(1, obs);

                    /* start with next byte boundary */
                    position += pcoder.align(obs);

                    /* 
                     * the PER encoding of NOT-A-NUMBER is the single 
                     * octet 01000010 
                     */
                    byte b = 66;    
                    obs.write ( b );

                    if (pcoder.tracingEnabled())
                    {
                        pcoder.trace(new PerTracePrimitive (8, 0, false, false, 
                            true));
                        pcoder.trace(new PerTraceContents("NOT-A-NUMBER"));
                    }
                    position += 8;  /* byte size */
                } 
                else
                if (value.equals (DecimalReal.PLUS_INFINITY.decimalValue())) 
                {
                    /* encode the length determinant for 1 byte */
                    position += pcoder.encodeLengthDeterminant(1, obs);

                    /* start with next byte boundary */
                    position += pcoder.align(obs);

                    /* 
                     * the PER encoding of PLUS-INFINITY is the single 
                     * octet 01000000 
                     */
                    byte b = 64;    
                    obs.write ( b );

                    if (pcoder.tracingEnabled())
                    {
                        pcoder.trace(new PerTracePrimitive (8, 0, false, false, 
                            true));
                        pcoder.trace(new PerTraceContents("PLUS-INFINITY"));
                    }
                    position += 8;  /* byte size */
                } 
                else
                if (value.equals (DecimalReal.MINUS_INFINITY.decimalValue())) 
                {
                    /* encode the length determinant for 1 byte */
                    position += pcoder.encodeLengthDeterminant(1, obs);

                    /* start with next byte boundary */
                    position += pcoder.align(obs);

                    /* 
                     * the PER encoding of MINUS-INFINITY is the single 
                     * octet 01000001 
                     */
                    byte b = 65;    
                    obs.write (b);

                    if (pcoder.tracingEnabled())
                    {
                        pcoder.trace(new PerTracePrimitive (8, 0, false, false, 
                            true));
                        pcoder.trace(new PerTraceContents("MINUS-INFINITY"));
                    }
                    position += 8;  /* byte size */
                } 
                else 
                {
                    /* encode the decimal value */

                    String decVal = toCanonicNR3(value);
                    // A value that fails the canonical conversion is reported as an invalid
                    // decimal real and is not encoded.
                    if (decVal==null)
                        throw new EncoderException(
                            ExceptionDescriptor._inval_dec_real, null, value);

                    // Zero is encoded as a length of zero with no contents octets, so no alignment
                    // is done.
                    if (decVal.equals("0")) 
                    {
                        /* DecVal is zero! */

                        position += pcoder.encodeLengthDeterminant(0, obs);

                        if (pcoder.tracingEnabled())
                        {
                            pcoder.trace(
                                new PerTracePrimitive (0, 0, false, 
                                false, true));
                            pcoder.trace(new PerTraceContents("0.0"));
                        }
                    } 
                    else 
                    {
                        // The length counts the NR3 octet plus one octet per character. For
                        // example, 15.E-1 has 6 characters, so the determinant is 7 and the
                        // contents take 56 bits.
                        int len = decVal.length();
                        byte b;

                        /* encode the length octet */
                        position += pcoder.encodeLengthDeterminant(1 + len, obs);

                        // The contents are written below in one run, so a length that the
                        // determinant splits into fragments is rejected.
                        if (pcoder.moreFragments())
                            throw new EncoderException(
                                ExceptionDescriptor._real_too_large, null, 
                                "unexpected fragmentation");

                        /* start with next byte boundary */
                        position += pcoder.align(obs);

                        /* 
                         * the canonic NR3 representation starts with an 
                         * octet containing value of 3 (indicating NR3) 
                         */
                        b = (byte) PerDecimalReal.cDECIMAL_NR3; 
                        obs.write (b);  /* write NR3 octet */

                        if (pcoder.tracingEnabled())
                            pcoder.trace(new PerTracePrimitive ((1+len)*8, 0, 
                                false, false, true));
                        position += 8;  /* one more byte */

                        for (int i=0; i< len; i++) 
                        {
                            // Each character of the canonical string is written as one octet.
                            obs.write (decVal.charAt(i));  /* write the Decimal Value */
                            position += 8;  /* byte size */
                        }
                        if (pcoder.tracingEnabled())
                            pcoder.trace(new PerTraceContents (decVal));
                    }
                }
            }
            // The total in bits, including the length determinant, as the caller adds it to its
            // own count.
            return position;
        } 
        catch (Exception ex) 
        {
            throw EncoderException.wrapException(ex);
        }
    }


    /**
     * Converts the provided NR3 Decimal form to canonic NR3 form.
     *
     * @param number
     *   The number to be converted to canonic NR3.
     * @return
     *   The canonic form of the specified decimal number, or null if the
     *   number is not valid.
     */
    public String toCanonicNR3(String number)
    {
        try
        {
            // Any parse failure falls through to the catch block and yields null.
            NRxReal tmpNum = new NRxReal(number);

            // A string with no mantissa digits, or an exponent marker with no digits after it, is
            // not a valid number.
            if(!tmpNum.hasDigits())
                return null;
            if(tmpNum.hasExponent() && !tmpNum.hasExpDigits())
                return null;
            // Zero in any spelling is returned as 0 before normalizing. Encode gives it empty
            // contents.
            if(tmpNum.isZero())
                return "0";


            tmpNum.normalize();

            StringBuffer buf = new StringBuffer();
            buf.append(tmpNum.getMantissa());
            buf.append(".");
            buf.append("E");
            // If normalizing yields mantissa 15 and exponent -1, the result is 15.E-1. An exponent
            // of 0 is written as +0, giving 15.E+0.
            String exp = tmpNum.getScaledExponent();
            if(exp.equals("0"))
            {
                buf.append("+0");
                return buf.toString();
            }
            buf.append(exp);
            return buf.toString();
        }
        catch(Exception e)
        {
            /* not a valid decimal number */
        }
        return null;
    }
}
