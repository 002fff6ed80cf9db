/*
 * Wraps an object identifier as the CMS ContentType and adds only its own metadata, under
 * universal tag 6. The constructors pass raw bytes or a string to the inherited ObjectIdentifier,
 * and the string form may throw BadObjectIdentifierException.
 */
package com.telrenex.asn1comp.cms;

/**
 * ContentType ::= OBJECT IDENTIFIER
 */
public class ContentType extends com.obvivia.asn1.ObjectIdentifier {
  public static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)6}, new com.obvivia.metadata.XTags(0, null, "ContentType", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentType"),
    new com.obvivia.metadata.QName("CMS", "ContentType"), 18, null, null);

  public ContentType() {
  }

  public ContentType(byte[] value) {
    super(value);
  }

  public ContentType(String value) throws com.obvivia.asn1.BadObjectIdentifierException {
    super(value);
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
}
