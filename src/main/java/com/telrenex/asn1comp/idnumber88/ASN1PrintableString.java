package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * A PrintableString type with universal tag 19. Its standard alphabet is letters, digits, space
 * and the characters ' ( ) + , - . / : = ?.
 */
public class ASN1PrintableString extends PrintableString {

	/**
	 * The alphabet constraint and paInfo both come from PrintableStringPAInfo and should stay
	 * paired.
	 */
	public static final KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{19}, new XTags(0, null, "ASN1PrintableString", null)),
	                                                                new QName(
	                                                                   "com.telrenex.asn1comp.idnumber88",
	                                                                   "ASN1PrintableString"),
	                                                                new QName("IDNumber88",
	                                                                          "ASN1PrintableString"),
	                                                                18,
	                                                                new PermittedAlphabetConstraint(
	                                                                   PrintableStringPAInfo.pa), 
	                                                                null, 
	                                                                PrintableStringPAInfo.paInfo);

	/**
	 * The default constructor.
	 *
	 */
	public ASN1PrintableString() {
		super();
	}

   /** 
    * This constructor constructs the ASN1PrintableString with the specified
    * character string.
    * @param str The character string.
    */
   public ASN1PrintableString(String str) { 
      // This class makes no alphabet check of its own, and characters such as "@" and "_" fall
      // outside the printable set.
      super(str); 
   }
   
   /** 
    * This constructor constructs the ASN1PrintableString with an array of
    * characters.
    *
    * @param numStr  The array of characters.
    */
   public ASN1PrintableString(char[] numStr) { 
      super(numStr); 
   }

	/**
	 * This function retrieves the type metadata information object that
	 * describes the ASN1PrintableString .
	 *
	 * @return The TypeInfo object.
	 */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * This function retrieves the type metadata information object that
	 * describes the ASN1PrintableString.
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
