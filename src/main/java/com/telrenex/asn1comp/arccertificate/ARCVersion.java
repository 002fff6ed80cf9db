/*
 * ASN.1 INTEGER whose metadata names two values, v1 = 1 and v2 = 2. These are exposed both as
 * shared constants and through the getter overrides the runtime calls for named numbers, first
 * number and the linear flag.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class ARCVersion extends com.obvivia.asn1.INTEGER
{
	/**
	 * Returned by hasLinearNumbers; it is false here, while cFirstNumber holds 1, the lowest named
	 * value.
	 */
	public static final boolean cLinearNumbers = false;

	public static final long cFirstNumber = 1;

	public static final ARCVersion v1 = new ARCVersion(1);
	public static final ARCVersion v2 = new ARCVersion(2);

	public static final ARCVersion[] cNamedNumbers = {v1, v2};

	public ARCVersion()
	{
	}

	public ARCVersion(int value)
	{
		super(value);
	}
	
	public ARCVersion(long value)
	{
		super(value);
	}
	
	public ARCVersion(short value)
	{
		super(value);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	public long getFirstNumber()
	{
		return cFirstNumber;
	}

	public com.obvivia.asn1.INTEGER[] getNamedNumbers()
	{
		return cNamedNumbers;
	}

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public boolean hasLinearNumbers()
	{
		return cLinearNumbers;
	}

	/**
	 * Tag 2 is the universal INTEGER number. The member list repeats the names and values of v1
	 * and v2, so changing one constant means changing its entry here too.
	 */
	public static final IntegerInfo c_typeinfo = new IntegerInfo(
			new Tags(new short[]{(short)2}, new XTags(0, null, "ARCVersion", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "ARCVersion"),
			new QName("ARCCertificate", "ARCVersion"), 18, null, null,
			new MemberList(new MemberListElement[]{
					new MemberListElement("v1", 1L),
					new MemberListElement("v2", 2L) 
					}));


}
