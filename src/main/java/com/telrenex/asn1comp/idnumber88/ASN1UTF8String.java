package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * A UTF8String type with universal tag 12, built on the library's UTF8String16 base.
 */
public class ASN1UTF8String extends UTF8String16 {

	/**
	 * No constraints are attached, and both type-info accessors return this same object.
	 */
	public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[]{12},
																																		 new XTags(0, null, "ASN1UTF8String", null)),
																															new QName("com.telrenex.asn1comp.idnumber88", "ASN1UTF8String"),
																															new QName("IDNumber88", "ASN1UTF8String"),
																															18, null, null);

	/**
    * This constructor instantiates an empty object.
    *
    */
	public ASN1UTF8String() {
		super();
	}

	/**
    * This constructor instantiates a UTF8String
    * with the specified character string.
    *
    * @param value The character string.
    */
	public ASN1UTF8String(String value) {
		super(value);
	}

	/**
    * This constructor instantiates a UTF8String
    * with the specified array of characters.
    *
    * @param value The array of characters.
    */
	public ASN1UTF8String(char[] value) {
		super(value);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1UTF8String.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1UTF8String.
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
