/*
 * Gives GeneralizedTime its own type name, ConfirmWaitTimeValue, under universal tag 24. Every
 * constructor just forwards its arguments to the GeneralizedTime constructor of the same shape.
 * getTypeInfo returns this class's c_typeinfo so instances report the new name, and isPDU returns
 * true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class ConfirmWaitTimeValue extends GeneralizedTime {
    public static final TypeInfo c_typeinfo = new TypeInfo(
    	new Tags(
    		new short[] { 24 },
    		new XTags(
    			0,
    			null,
    			"ConfirmWaitTimeValue",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "ConfirmWaitTimeValue"),
    	new QName("PKIXCMP", "ConfirmWaitTimeValue"),
    	18,
    	null
    );

    public ConfirmWaitTimeValue() {
    }

    public ConfirmWaitTimeValue(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int ms,
            int offsetMinutes,
            boolean isGMT) {
        super(year, month, day, hour, minute, second, ms, offsetMinutes, isGMT);
    }

    /**
     * Parsing is left to the superclass, and a malformed string comes out as
     * BadTimeFormatException.
     */
    public ConfirmWaitTimeValue(String value) throws BadTimeFormatException {
        super(value);
    }

    public ConfirmWaitTimeValue(int[] value, boolean bVerify) {
        super(value, bVerify);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }
}
