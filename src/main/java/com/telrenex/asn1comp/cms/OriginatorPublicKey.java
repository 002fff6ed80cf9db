/*
 * Pairs an algorithm identifier with a bit-string public key in a two-slot array from the sequence
 * base class, with slot 0 for the algorithm and slot 1 for the key. Constructors and setters fill
 * the slots, getters cast them back, and createInstance makes an empty value for each index. Both
 * fields are mandatory, so there are no presence helpers, and OriginatorIdentifierOrKey refers to
 * this type's fields and decoders by name for its originatorKey alternative.
 */
package com.telrenex.asn1comp.cms;

/**
 * OriginatorPublicKey ::= SEQUENCE { algorithm AlgorithmIdentifier, publicKey BIT STRING }.
 */
public class OriginatorPublicKey extends com.obvivia.asn1.Sequence {
  public OriginatorPublicKey() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  public OriginatorPublicKey(
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithm,
    com.obvivia.asn1.BitString publicKey
  ) {
    // The arguments go into slots 0 and 1 as given, with no copying.
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setAlgorithm(algorithm);
    setPublicKey(publicKey);
  }

  /**
   * Index 0 gives an empty AlgorithmIdentifier and index 1 an empty BitString; other indices throw
   * InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
      case 1:
        return new com.obvivia.asn1.BitString();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getAlgorithm() {
    return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
  }

  public void setAlgorithm(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithm) {
    mComponents[0] = algorithm;
  }

  /**
   * Returns null until a key has been set, since the cast lets null through.
   */
  public com.obvivia.asn1.BitString getPublicKey() {
    return (com.obvivia.asn1.BitString)mComponents[1];
  }

  public void setPublicKey(com.obvivia.asn1.BitString publicKey) {
    mComponents[1] = publicKey;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[1] = new com.obvivia.asn1.BitString();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Same descriptor as getTypeInfo; its two decoders each accept a single tag, 16 at position 0
   * and 3 at position 1, so neither field can be skipped.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "OriginatorPublicKey", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorPublicKey"),
    new com.obvivia.metadata.QName("CMS", "OriginatorPublicKey"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "algorithm", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "publicKey", 1, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)3, 1)})}), 0, null, null);
}
