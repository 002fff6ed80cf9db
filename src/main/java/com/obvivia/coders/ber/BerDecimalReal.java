package com.obvivia.coders.ber;

/**
 * REAL held in decimal form: finite values are written in the ISO 6093 NR3 form (X.690 8.5.8).
 */
public class BerDecimalReal extends BerBinaryReal
{
    public static BerDecimalReal c_primitive = new BerDecimalReal();

    public byte[] contents(double v)
    {
        byte[] s = special(v);

        if (s != null)
            return s;

        java.math.BigDecimal d = new java.math.BigDecimal(Double.toString(v)).stripTrailingZeros();
        String text = d.unscaledValue().toString() + ".E" + (d.scale() == 0 ? "+0" : Integer.toString(-d.scale()));
        byte[] out = new byte[text.length() + 1];

        out[0] = 0x03;
        for (int i = 0; i < text.length(); i++)
            out[i + 1] = (byte)text.charAt(i);
        return out;
    }
}
