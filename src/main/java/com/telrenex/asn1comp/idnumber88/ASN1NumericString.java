package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.NumericString;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * A NumericString type with universal tag 18. The ASN.1 standard limits its characters to the
 * digits 0-9 and space.
 */
public class ASN1NumericString extends NumericString {

	/**
	 * The alphabet constraint and paInfo both come from NumericStringPAInfo. Keep them paired so
	 * they describe the same character set.
	 */
	public static final KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{18},
																																					 new XTags(0, null, "ASN1NumericString", null)),
																																  new QName("com.telrenex.asn1comp.idnumber88", "ASN1NumericString"),
																																  new QName("IDNumber88","ASN1NumericString"),
																																  18,
																																  new PermittedAlphabetConstraint(NumericStringPAInfo.pa),
																																  null,
																																  NumericStringPAInfo.paInfo);

	/**
    * The default constructor.
    *
    */
	public ASN1NumericString() {
		super();
	}

	/**
    * This constructor constructs the ASN1NumericString with the specified
    * character string.
    * @param str The character string.
    */
	public ASN1NumericString(String str) {
		// The characters are passed on as given, and this class does no digit check of its own.
		super(str);
	}

	/**
    * This constructor constructs the ASN1NumericString with an array of
    * characters.
    *
    * @param numStr  The array of characters.
    */
	public ASN1NumericString(char[] numStr) {
		super(numStr);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1NumericString.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1NumericString.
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
