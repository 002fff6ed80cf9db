/*
 * Represents a named-bit ASN.1 BIT STRING whose six bit names map to positions 0 to 5 in
 * c_typeinfo's member list. The public int constants repeat those positions, from unmarked at 0 to
 * topSecret at 5, so a bit's number can be written by name. The member list and the constants must
 * change together.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class ClassList extends BitString
{
	/** Static handle to metadata typeinfo object */
	public static final BitStringInfo c_typeinfo = new BitStringInfo(
		new Tags( new short[]{3},
				new XTags( 0, null, "ClassList", null)
				),
		new QName("com.telrenex.asn1comp.pkixattributecertificate","ClassList"),
		new QName("PKIXAttributeCertificate","ClassList"),
		18, null, null,
		new MemberList(
			new MemberListElement[]{
				new MemberListElement("unmarked", 0L),
				new MemberListElement("unclassified", 1L),
				new MemberListElement("restricted", 2L),
				new MemberListElement("confidential", 3L),
				new MemberListElement("secret", 4L),
				new MemberListElement("topSecret", 5L)
			}
		)
	);

	public static final int unmarked = 0;
	public static final int unclassified = 1;
	public static final int restricted = 2;
	public static final int confidential = 3;
	public static final int secret = 4;
	public static final int topSecret = 5;

	public ClassList()
	{
		super();
	}

	public ClassList(byte[] buffer)
	{
		super(buffer);
	}

	/**
	 * Passes the byte buffer and unused-bit count straight to BitString, with no checks in this
	 * class.
	 */
	public ClassList(byte[] buffer, int unusedBits)
	{
		super(buffer, unusedBits);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 * Returns the same metadata object as getStaticTypeInfo, shared by every instance.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

}
