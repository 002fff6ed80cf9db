/*
 * Gives the ContentType name and its own metadata to an object identifier value. The constructors
 * pass a byte array or a string to the ObjectIdentifier base, and both getTypeInfo methods return
 * the one static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BadObjectIdentifierException;

public class ContentType extends com.obvivia.asn1.ObjectIdentifier {
  public ContentType() {
  }

  public ContentType(byte[] value) {
    super(value);
  }

  /**
   * A string may fail to parse as an identifier, so this constructor passes on
   * BadObjectIdentifierException from the base constructor.
   */
  public ContentType(String value) throws BadObjectIdentifierException {
    super(value);
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
   return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
   return c_typeinfo;
  }

  public static final com.obvivia.metadata.VectorInfo c_typeinfo =
   new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(
   new short[] {
    (short)6},
   new com.obvivia.metadata.XTags(0,null,
   "ContentType",
   null)),
   new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
   "ContentType"),
   new com.obvivia.metadata.QName("PKIX1Implicit88",
   "ContentType"), 18,
   null,
   null);

}
