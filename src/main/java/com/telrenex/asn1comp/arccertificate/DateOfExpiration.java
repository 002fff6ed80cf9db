/*
 * GeneralizedTime subtype carrying its own type name in c_typeinfo; all four constructors hand
 * their arguments unchanged to the superclass, and unlike CertifiedTime it does not override
 * isPDU.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class DateOfExpiration extends com.obvivia.asn1.GeneralizedTime
{
	public DateOfExpiration()
	{
	}
	
	/**
	 * Fields are passed through as given; the superclass decides how frac, timeZoneDiff and utc
	 * combine into the stored time.
	 */
	public DateOfExpiration(int year, int month, int day, int hour, int minute, int second, 
			int frac, int timeZoneDiff, boolean utc)
	{
		super(year, month, day, hour, minute, second, frac, timeZoneDiff, utc);
	}
	
	public DateOfExpiration(String str)
	throws BadTimeFormatException
	{
		super(str);
	}
	
	public DateOfExpiration(int[] elements, boolean utc)
	{
		super(elements, utc);
	}
	
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Uses the same universal tag 24 as CertifiedTime, so the two types differ here only in their
	 * qualified names.
	 */
	public static final TypeInfo c_typeinfo = new TypeInfo(
			new Tags(new short[]{(short)24}, new XTags(0, null, "DateOfExpiration", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "DateOfExpiration"),
			new QName("ARCCertificate", "DateOfExpiration"), 
			18, 
			null);


}
