package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.IA5String;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * An IA5String type with universal tag 22, limited to the library's IA5 alphabet.
 */
public class ASN1IA5String extends IA5String {

	/**
	 * The alphabet constraint and paInfo both come from IA5StringPAInfo. Keep them from the same
	 * source so that both describe one alphabet.
	 */
	public static final KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{22},
																																					new XTags(0, null, "ASN1IA5String", null)),
																															 new QName(
																																	 "com.telrenex.asn1comp.idnumber88",
																																	 "ASN1IA5String"),
																															 new QName("IDNumber88",
																																				 "ASN1IA5String"),
																															 18,
																															 new PermittedAlphabetConstraint(
																																	 IA5StringPAInfo.pa),
																															 null,
																															 IA5StringPAInfo.paInfo);

	/**
    * The default constructor.
    *
    */
	public ASN1IA5String() {
		super();
	}

	/**
    * This constructor constructs the IA5String with the specified
    * character string.
    * @param str The character string.
    */
	public ASN1IA5String(String str) {
		// This class makes no alphabet check of its own, and the string is passed on as given.
		super(str);
	}

	/**
    * This constructor constructs the IA5String with an array of
    * characters.
    *
    * @param numStr  The array of characters.
    */
	public ASN1IA5String(char[] numStr) {
		super(numStr);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the IA5String.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the IA5String.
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
