package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * A standalone BIT STRING type, and every instance shares the one static metadata object below.
 */
public class ASN1BitString extends BitString {

	/**
	 * Universal tag 3 is the ASN.1 BIT STRING tag.
	 */
	public static final BitStringInfo c_typeinfo = new BitStringInfo(new Tags(new short[]{3},
																															 new XTags(0, null, "ASN1BitString", null)),
																												 new QName("com.telrenex.asn1comp.idnumber88", "ASN1BitString"),
																												 new QName("IDNumber88","ASN1BitString"),
																												 18, null, null, null);

	/**
    * This constructor instantiates a bit string with no content.
    *
    */
	public ASN1BitString() {
		super();
	}

	/**
    * This constructor instantiates a bit string with the specified
    * bit string value.
    *
    * @param value The bit string value.
    */
	public ASN1BitString(byte[] value) {
		super(value);
	}

	/**
    * This constructor instantiates a bit string with the specified
    * bit string value and length in bits.
    *
    * @param value The bit string value.
    * @param lenInBits The length of the bit string in bits.
    */
	public ASN1BitString(byte[] value, int lenInBits) {
		// lenInBits may be shorter than the array: with two bytes and lenInBits 12, only the high
		// 4 bits of the second byte belong to the value.
		super(value, lenInBits);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1BitString.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1BitString.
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
