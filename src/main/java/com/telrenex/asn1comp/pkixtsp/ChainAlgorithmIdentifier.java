/*
 * Subclass of AlgorithmIdentifier that adds no fields: its constructors pass straight to the
 * parent. Its c_typeinfo gives its own names while pointing, through FieldsRef and TagDecodersRef,
 * at the parent's field list and tag tables.
 */
package com.telrenex.asn1comp.pkixtsp;

public class ChainAlgorithmIdentifier extends com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier {

  public ChainAlgorithmIdentifier() {
  }

  public ChainAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm) {

    super(algorithm);

  }

  public ChainAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters) {

    super(algorithm, parameters);

  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {

    return c_typeinfo;

  }

  /**
   * Overridden so instances report this class's metadata rather than whatever the parent returns.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {

    return c_typeinfo;

  }

  public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

  static {

    c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short) 16}, new com.obvivia.metadata.XTags(0, null, "ChainAlgorithmIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "ChainAlgorithmIdentifier"), new com.obvivia.metadata.QName("PKIXTSP", "ChainAlgorithmIdentifier"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

  }

}
