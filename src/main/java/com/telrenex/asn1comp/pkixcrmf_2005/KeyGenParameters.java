/*
 * Carries key generation parameters as a subtype of OCTET STRING that differs from its base only
 * in the type information it reports.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * KeyGenParameters ::= OCTET STRING
 */
public class KeyGenParameters extends com.obvivia.asn1.OctetString {
  /**
   * Keeps the universal OCTET STRING tag 4, so the value is tagged like a plain octet string; only
   * the names in the table differ.
   */
  public static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)4}, new com.obvivia.metadata.XTags(0, null, "KeyGenParameters", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "KeyGenParameters"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "KeyGenParameters"), 18, null, null);

  public KeyGenParameters() {
  }

  public KeyGenParameters(byte[] value) {
    super(value);
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
}
