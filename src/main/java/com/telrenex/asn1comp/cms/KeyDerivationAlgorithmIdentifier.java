/*
 * Gives AlgorithmIdentifier a separate type name for key derivation while keeping the parent's
 * constructors, fields and component handling. Both accessors return this class's own c_typeinfo,
 * so encoding and decoding report the new name while reusing the parent's structure.
 */
package com.telrenex.asn1comp.cms;

/**
 * KeyDerivationAlgorithmIdentifier ::= AlgorithmIdentifier. Takes its fields and tag decoders from AlgorithmIdentifier by reference; only the type name
 * differs.
 */
public class KeyDerivationAlgorithmIdentifier extends com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier {
  public KeyDerivationAlgorithmIdentifier() {
    super();
  }

  public KeyDerivationAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm) {
    super(algorithm);
  }

  /**
   * Passes both values to the parent unchanged; parameters is carried as an open type.
   */
  public KeyDerivationAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters) {
    super(algorithm, parameters);
  }

  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "KeyDerivationAlgorithmIdentifier", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KeyDerivationAlgorithmIdentifier"),
    new com.obvivia.metadata.QName("CMS", "KeyDerivationAlgorithmIdentifier"), 18, null,
    new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0,
    new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Java dispatches this call on the runtime class, so a value of this type reports its own name
   * even when held as an AlgorithmIdentifier.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
}
