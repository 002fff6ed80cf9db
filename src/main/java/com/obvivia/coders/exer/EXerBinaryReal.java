/*
 * Sorts a REAL's double value into one of six special-value codes for the binary REAL encoding,
 * with a shared instance returned by getInstance.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractReal;

/**
 * This class handles binary REAL encodings
 */
public final class EXerBinaryReal extends EXerReal {

    public static EXerPrimitive c_primitive = new EXerBinaryReal();

    /**
     * Get the singleton primitive.
     */
    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    public EXerBinaryReal() {
    }

    // special value codes: 0 +INF, 1 -INF, 2 NaN, 3 -0, 4 +0, 5 not special
    public int detectSpecialValue(AbstractReal real) {
        double x = real.doubleValue();
        int bits = 5;
        if (Double.isNaN(x)) {
            bits = 2;
        } else if (Double.doubleToLongBits(x) == Double.doubleToLongBits(0.0)) {
            bits = 4;
        } else if (Double.doubleToLongBits(x) == Double
                .doubleToLongBits(-0.0)) {
            bits = 3;
        } else if (x == Double.POSITIVE_INFINITY) {
            bits = 0;
        } else if (x == Double.NEGATIVE_INFINITY) {
            bits = 1;
        }
        return bits;
    }
}
