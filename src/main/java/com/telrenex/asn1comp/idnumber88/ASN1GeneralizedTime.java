package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

/**
 * A GeneralizedTime type with universal tag 24, and all instances share one metadata object.
 */
public class ASN1GeneralizedTime extends GeneralizedTime {

	/**
	 * Both getStaticTypeInfo and getTypeInfo return this object, so static and per-instance
	 * lookups agree.
	 */
	public static final TypeInfo c_typeinfo = new TypeInfo(new Tags(new short[]{24},
																																	 new XTags(0, null, "ASN1GeneralizedTime", null)),
																														new QName("com.telrenex.asn1comp.idnumber88", "ASN1GeneralizedTime"),
																														new QName("IDNumber88", "ASN1GeneralizedTime"),
																														18, null);

	/**
    * This constructor instantiates a generalized time with no time.
    *
    */
	public ASN1GeneralizedTime() {
		super();
	}

	/**
    * This constructor instantiates a generalized time with the specified time.
    *
    * @param year The year.
    * @param month The month.
    * @param day The day within the month.
    * @param hour The hour.
    * @param minute The minute.
    * @param second The second.
    * @param millisecond The millisecond.
    * @param timezone The time zone.
    * @param utc Indicates whether the time is Coordinated Universal Time.
    */
	public ASN1GeneralizedTime(int year, int month, int day,
														 int hour, int minute, int second, int millisecond,
														 int timezone, boolean utc) {
		// All values pass straight to the superclass, and this class checks no ranges, so a month
		// of 13 is not rejected here.
		super(year, month, day, hour, minute, second, millisecond, timezone, utc);
	}

	/**
    * This constructor instantiates a generalized time from the specified character
    * string.
    *
    * @param timeString The generalized time string.
    * @throws BadTimeFormatException The time string cannot be parsed.
    */
	public ASN1GeneralizedTime(String timeString) throws BadTimeFormatException {
		// Parsing is done by the superclass, and a malformed string fails with
		// BadTimeFormatException, so no object is created.
		super(timeString);
	}

	/**
    * This constructor instantiates an object from
    * the specified array of integers.
    *
    * @param fields The array of integers specifying the time fields.
    * @param utc Indicates whether the time is Coordinated Universal Time.
    */
	public ASN1GeneralizedTime(int[] fields, boolean utc) {
		super(fields, utc);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1GeneralizedTime.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1GeneralizedTime.
    *
    * @return The TypeInfo object.
    */
	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function returns true.
    *
    * @return Returns true.
    */
	@Override
	public boolean isPDU() {
		// True lets this type be encoded and decoded on its own as a top-level PDU.
		return true;
	}
}
