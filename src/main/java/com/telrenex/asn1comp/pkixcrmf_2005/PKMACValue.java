/*
 * Pairs an algorithm identifier with a BIT STRING result in a two-slot component array. Both parts
 * are mandatory, so there are no has or delete methods. Slot 0 holds algId and slot 1 holds value,
 * and the accessors, createInstance, initComponents and the c_typeinfo field table all use these
 * indices, so they must change together.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * PKMACValue ::= SEQUENCE { algId AlgorithmIdentifier, value BIT STRING }.
 */
public class PKMACValue extends com.obvivia.asn1.Sequence {
  /**
   * Both slots stay null until a setter or initComponents fills them.
   */
  public PKMACValue() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  /**
   * Stores both arguments as passed, so nulls are kept.
   */
  public PKMACValue(
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algId,
    com.obvivia.asn1.BitString value
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setAlgId(algId);
    setValue(value);
  }

  /**
   * Returns an empty object of the slot's type; any index other than 0 or 1 throws InternalError.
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

  public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getAlgId() {
    return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
  }

  public void setAlgId(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algId) {
    mComponents[0] = algId;
  }

  public com.obvivia.asn1.BitString getValue() {
    return (com.obvivia.asn1.BitString)mComponents[1];
  }

  public void setValue(com.obvivia.asn1.BitString value) {
    mComponents[1] = value;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    // Any algId or value set earlier is discarded.
    mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[1] = new com.obvivia.asn1.BitString();
  }

  /**
   * The table has one decoder per slot, each with a single tag. Slot 0 takes 16, since
   * AlgorithmIdentifier is described as a SEQUENCE elsewhere in these tables, and slot 1 takes 3.
   * The two parts therefore appear in that order and neither can be skipped.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "PKMACValue", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKMACValue"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "PKMACValue"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "algId", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "value", 1, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)3, 1)})}), 0, null, null);
}
