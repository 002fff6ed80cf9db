/*
 * Wraps a single string value for the PKIXCRMF-2005 Authenticator type on top of UTF8String16,
 * built empty, from a String or from a char array, and reports itself as a PDU.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

@SuppressWarnings("serial")
public class Authenticator extends com.obvivia.asn1.UTF8String16 {

	//--------------------------------------------------------------------------
	public Authenticator() {
		super();
	}
	//--------------------------------------------------------------------------
	public Authenticator(String value) {
		super(value);
	}
	//--------------------------------------------------------------------------
	public Authenticator(char[] value) {
		super(value);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public boolean isPDU() {
		// Always true, so this type reports itself as a PDU; Attributes and CertId in this package
		// do not override isPDU.
		return true;
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {12}, new com.obvivia.metadata.XTags(0, null, "Authenticator", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "Authenticator"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "Authenticator"), 18, null, null);
}
