package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.math.BigDecimal;

/**
 * REAL: a number in decimal text, or an empty element for a special value (PLUS-INFINITY,
 * MINUS-INFINITY, NOT-A-NUMBER). Subclasses write it.
 */
public abstract class XerReal extends XerPrimitive
{
    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        AbstractReal real = (AbstractReal)data;
        String s;

        if (coder.isEmptyElement()) {
            s = "";
        } else {
            s = coder.decodeString8(in).trim();
            if (s.length() == 0 && coder.isEmptyElement())
                s = coder.decodeEmptyElementTag(in);
        }
        if (s.equals("PLUS-INFINITY") || s.equals("INF")) {
            real.setValue(Double.POSITIVE_INFINITY);
        } else if (s.equals("MINUS-INFINITY") || s.equals("-INF")) {
            real.setValue(Double.NEGATIVE_INFINITY);
        } else if (s.equals("NOT-A-NUMBER") || s.equals("NaN")) {
            real.setValue(Double.NaN);
        } else {
            try {
                real.setValue(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                throw new DecoderException(ExceptionDescriptor._xml_invalid_num, null, s);
            }
        }
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        return data;
    }

    /**
     * The canonical XER text of a finite non-zero number (X.693 11.3.2.3): one non-zero digit
     * before the point, no trailing zeros after it, and the exponent, e.g. "1.5E3", "1E-2".
     */
    public static String toCanonicXER(String number)
    {
        BigDecimal d = new BigDecimal(number.trim()).stripTrailingZeros();
        String digits = d.unscaledValue().abs().toString();
        int exponent = digits.length() - 1 - d.scale();
        StringBuffer sb = new StringBuffer();

        if (d.signum() < 0)
            sb.append('-');
        sb.append(digits.charAt(0));
        if (digits.length() > 1)
            sb.append('.').append(digits, 1, digits.length());
        sb.append('E').append(exponent);
        return sb.toString();
    }
}
