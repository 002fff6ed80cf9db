/*
 * Pairs an algorithm identifier at index 0 with a Links value at index 1 as a two-field ASN.1
 * SEQUENCE; both fields are mandatory, so there are no has or delete methods. Constructors
 * allocate the two slots before the setters write them. createInstance and initComponents build
 * empty instances per index, and c_typeinfo describes the fields and tag tables.
 */
package com.telrenex.asn1comp.pkixtsp;

public class Chain extends com.obvivia.asn1.Sequence {

  public Chain() {

    mComponents = new com.obvivia.asn1.AbstractData[2];

  }

  public Chain(ChainAlgorithmIdentifier algorithm, com.telrenex.asn1comp.pkixtsp.Links links) {

    mComponents = new com.obvivia.asn1.AbstractData[2];

    setAlgorithm(algorithm);
    setLinks(links);

  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {

    return c_typeinfo;

  }

  /**
   * Index 0 yields the ChainAlgorithmIdentifier subclass rather than its parent type; any index
   * other than 0 or 1 throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int i) {

    switch (i) {

      case 0:
        return new ChainAlgorithmIdentifier();
      case 1:
        return new com.telrenex.asn1comp.pkixtsp.Links();
    }

    throw new InternalError("AbstractCollection.createInstance()");

  }

  public ChainAlgorithmIdentifier getAlgorithm() {

    return (ChainAlgorithmIdentifier) mComponents[0];

  }

  public com.telrenex.asn1comp.pkixtsp.Links getLinks() {

    return (com.telrenex.asn1comp.pkixtsp.Links) mComponents[1];

  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {

    return c_typeinfo;

  }

  public void initComponents() {

    mComponents[0] = new ChainAlgorithmIdentifier();
    mComponents[1] = new com.telrenex.asn1comp.pkixtsp.Links();

  }

  public void setAlgorithm(ChainAlgorithmIdentifier algorithm) {

    mComponents[0] = algorithm;

  }

  public void setLinks(com.telrenex.asn1comp.pkixtsp.Links links) {

    mComponents[1] = links;

  }

  public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

  static {

    // Both decoders use tag 16, but decoder 0 maps it only to index 0 and decoder 1 only to index
    // 1, so the two fields are told apart by position alone.
    c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short) 16}, new com.obvivia.metadata.XTags(0, null, "Chain", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chain"), new com.obvivia.metadata.QName("PKIXTSP", "Chain"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "ChainAlgorithmIdentifier")), "algorithm", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Links")), "links", 1, 2, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) 16, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) 16, 1)})}), 0, null, null);

  }

}
