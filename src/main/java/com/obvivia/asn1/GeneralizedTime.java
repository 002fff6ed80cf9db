/*
 * Holds a GeneralizedTime in the time fields kept by its base class. Those fields are filled
 * either from numbers passed straight to the base constructors or by parsing text with the shared
 * time parser. Comparison and equality go to the base class helpers. The untyped equality first
 * checks that the other value is also a GeneralizedTime.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;

/**
 * A GeneralizedTime value: "YYYYMMDDhh[mm[ss]][.fff][Z|+hhmm|-hhmm]".
 */
public class GeneralizedTime extends AbstractTime {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[] {24}),
        new QName("com.obvivia.asn1", "GeneralizedTime"),
        new QName("builtin", "GeneralizedTime"),
        0, null);

    public GeneralizedTime() {
    }

    public GeneralizedTime(int year, int month, int day, int hour, int minute, int second,
                           int millisecond, int minuteDifferential, boolean utc) {
        super(year, month, day, hour, minute, second, millisecond, minuteDifferential, utc);
    }

    public GeneralizedTime(int[] fields, boolean utc) {
        super(fields, utc);
    }

    /**
     * Parsing is left to setValue, so a badly formed string throws BadTimeFormatException before
     * the object is returned.
     */
    public GeneralizedTime(String value) throws BadTimeFormatException {
        setValue(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void setValue(String value) throws BadTimeFormatException {
        ASN1TimeFormat.parseGeneralizedTime(value, this);
    }

    public int compareTo(GeneralizedTime other) {
        return doCompareTo(other);
    }

    public boolean equalTo(GeneralizedTime other) {
        return doEqualTo(other);
    }

    public boolean abstractEqualTo(AbstractData other) {
        // A value of any other time type is never equal here, even if it names the same instant.
        return (other instanceof GeneralizedTime) && doEqualTo((GeneralizedTime)other);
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
