/*
 * Re-declares GeneralizedTime as the PDU type ExtTime, with tag 0x18 and no constraint in its
 * metadata. Every constructor forwards its arguments unchanged, leaving parsing and field handling
 * to GeneralizedTime.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class ExtTime extends GeneralizedTime {
	// Constructors
	public ExtTime() {
		super();
	}

	public ExtTime(int year, int month, int day, int hour, int minute, int second, int decimal, int tzHour,
			boolean tzPositive) {
		super(year, month, day, hour, minute, second, decimal, tzHour, tzPositive);
	}

	/**
	 * The string is parsed by GeneralizedTime; text it cannot read surfaces as
	 * BadTimeFormatException.
	 */
	public ExtTime(String utcString) throws BadTimeFormatException {
		super(utcString);
	}

	/**
	 * The broken-down field array and the time-zone flag go to the base constructor as they are.
	 */
	public ExtTime(int[] broken, boolean includeTZ) {
		super(broken, includeTZ);
	}

	// Metadata
	public static final TypeInfo c_typeinfo = new TypeInfo(new Tags(new short[] { 0x18 }, new XTags(0, null, "ExtTime",
			null)), new QName("com.telrenex.asn1comp.pkixtsp", "ExtTime"), new QName("PKIXTSP", "ExtTime"), 18,
			null);

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

}
