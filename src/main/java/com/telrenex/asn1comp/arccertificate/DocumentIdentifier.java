/*
 * UTF8String16 subtype whose only addition is its own type metadata; the String and char[]
 * constructors hand the text straight to the superclass.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class DocumentIdentifier extends com.obvivia.asn1.UTF8String16
{
	public DocumentIdentifier()
	{
	}
	
	public DocumentIdentifier(String str)
	{
		super(str);
	}
	
	public DocumentIdentifier(char[] arr)
	{
		super(arr);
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
	 * Tag 12 is the ASN.1 universal UTF8String number.
	 */
	public static final VectorInfo c_typeinfo = new VectorInfo(
			new Tags(new short[]{(short)12}, new XTags(0, null, "DocumentIdentifier", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "DocumentIdentifier"),
			new QName("ARCCertificate", "DocumentIdentifier"), 
			18,
			null,
			null);


}
