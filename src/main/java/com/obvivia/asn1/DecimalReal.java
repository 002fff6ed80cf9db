/*
 * Makes a REAL type under the universal tag 9; its type-info getters all return one shared
 * description, and its visitor call picks the DecimalReal overload.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A REAL value held as decimal text (decimal encoding).
 */
public class DecimalReal extends AbstractReal {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[] {9}),
        new QName("com.obvivia.asn1", "DecimalReal"),
        new QName("builtin", "REAL"),
        0, null);

    /**
     * Shared instances for the three special values, each built through setValue(double) when the
     * class loads.
     */
    public static final AbstractReal PLUS_INFINITY = new DecimalReal(Double.POSITIVE_INFINITY);
    public static final AbstractReal MINUS_INFINITY = new DecimalReal(Double.NEGATIVE_INFINITY);
    public static final AbstractReal NOT_A_NUMBER = new DecimalReal(Double.NaN);

    public DecimalReal() {
    }

    /**
     * Delegates to the inherited setValue, which decides how the double is held.
     */
    public DecimalReal(double value) {
        setValue(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
