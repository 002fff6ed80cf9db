/*
 * GeneralizedTime subtype that passes every constructor straight to the superclass; apart from its
 * names, it differs from DateOfExpiration only by returning true from isPDU.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class CertifiedTime extends com.obvivia.asn1.GeneralizedTime
{
	public CertifiedTime()
	{
	}
	
	public CertifiedTime(int year, int month, int day, int hour, int minute, int second, 
			int frac, int timeZoneDiff, boolean utc)
	{
		super(year, month, day, hour, minute, second, frac, timeZoneDiff, utc);
	}
	
	/**
	 * Parsing is left to the superclass, and malformed text surfaces as BadTimeFormatException.
	 */
	public CertifiedTime(String str)
	throws BadTimeFormatException
	{
		super(str);
	}
	
	public CertifiedTime(int[] elements, boolean utc)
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
	
	public boolean isPDU()
	{
		return true;
	}
	
	/**
	 * Tag 24 is the ASN.1 universal GeneralizedTime number, the same tag DateOfExpiration uses.
	 */
	public static final TypeInfo c_typeinfo = new TypeInfo(
			new Tags(new short[]{(short)24}, new XTags(0, null, "CertifiedTime", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "CertifiedTime"),
			new QName("ARCCertificate", "CertifiedTime"), 
			18, 
			null);


}
