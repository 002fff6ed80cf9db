package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.GeneralString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * A standalone GeneralString type that carries universal tag 27, the ASN.1 GeneralString tag.
 */
public class ASN1GeneralString extends GeneralString {

	/**
	 * This metadata has no constraints, and both type-info accessors return it, so class and
	 * instance lookups see the same object.
	 */
	public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[]{27},
																																 new XTags(0, null, "ASN1GeneralString", null)),
																													new QName("com.telrenex.asn1comp.idnumber88", "ASN1GeneralString"),
																													new QName("IDNumber88", "ASN1GeneralString"), 18,
																													null, null);

	/**
    * This constructor instantiates an empty value for
    * ASN1GeneralString.
    *
    */
	public ASN1GeneralString() {
		super();
	}

	/**
    * This constructor instantiates the ASN1GeneralString
    * with the specified character string value.
    *
    * @param value The character string value.
    */
	public ASN1GeneralString(String value){
		super(value);
	}

	/**
    * This constructor instantiates the ASN1GeneralString
    * with the specified character array value.
    *
    * @param value The character array value.
    */
	public ASN1GeneralString(char[] value) {
		super(value);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1GeneralString .
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1GeneralString.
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
