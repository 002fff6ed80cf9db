/*
 * Wraps an octet string as its own named type; the byte handling comes from the parent class, and
 * both accessors return a descriptor carrying the MessageAuthenticationCode name.
 */
package com.telrenex.asn1comp.cms;

/**
 * MessageAuthenticationCode ::= OCTET STRING
 */
public class MessageAuthenticationCode extends com.obvivia.asn1.OctetString {
  public static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)4}, new com.obvivia.metadata.XTags(0, null, "MessageAuthenticationCode", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "MessageAuthenticationCode"),
    new com.obvivia.metadata.QName("CMS", "MessageAuthenticationCode"), 18, null, null);

  public MessageAuthenticationCode() {
  }

  /**
   * Hands the array to the parent constructor as given.
   */
  public MessageAuthenticationCode(byte[] value) {
    super(value);
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
}
