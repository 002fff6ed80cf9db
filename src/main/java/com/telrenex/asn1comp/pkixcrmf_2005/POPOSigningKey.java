/*
 * Holds a signature-based proof in three component slots: an optional poposkInput in slot 0, then
 * the mandatory algorithm identifier in slot 1 and the signature in slot 2. Only the optional slot
 * has has and delete methods, and these defer to the Sequence base class. The accessors,
 * createInstance, initComponents and the c_typeinfo field table all use these indices, so
 * reordering means changing them together.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * POPOSigningKey ::= SEQUENCE { poposkInput [0] POPOSigningKeyInput OPTIONAL, algorithmIdentifier
 * AlgorithmIdentifier, signature BIT STRING }.
 */
public class POPOSigningKey extends com.obvivia.asn1.Sequence {
  /**
   * All three slots stay null until they are set.
   */
  public POPOSigningKey() {
    mComponents = new com.obvivia.asn1.AbstractData[3];
  }

  /**
   * Stores all three arguments as passed, including a null poposkInput.
   */
  public POPOSigningKey(
    com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput poposkInput,
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithmIdentifier,
    com.obvivia.asn1.BitString signature
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setPoposkInput(poposkInput);
    setAlgorithmIdentifier(algorithmIdentifier);
    setSignature(signature);
  }

  /**
   * Used when there is no poposkInput: slot 0 stays null and only the two mandatory parts are set.
   */
  public POPOSigningKey(
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithmIdentifier,
    com.obvivia.asn1.BitString signature
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setAlgorithmIdentifier(algorithmIdentifier);
    setSignature(signature);
  }

  /**
   * Returns an empty object for slots 0 to 2; any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput();
      case 1:
        return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
      case 2:
        return new com.obvivia.asn1.BitString();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput getPoposkInput() {
    return (com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput)mComponents[0];
  }

  public void setPoposkInput(com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput poposkInput) {
    mComponents[0] = poposkInput;
  }

  public boolean hasPoposkInput() {
    return componentIsPresent(0);
  }

  /**
   * Asks the base class to mark slot 0 absent; the other two slots have no such method because the
   * definition requires them.
   */
  public void deletePoposkInput() {
    setComponentAbsent(0);
  }

  public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getAlgorithmIdentifier() {
    return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[1];
  }

  public void setAlgorithmIdentifier(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithmIdentifier) {
    mComponents[1] = algorithmIdentifier;
  }

  public com.obvivia.asn1.BitString getSignature() {
    return (com.obvivia.asn1.BitString)mComponents[2];
  }

  public void setSignature(com.obvivia.asn1.BitString signature) {
    mComponents[2] = signature;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    // Slot 0 also gets an empty POPOSigningKeyInput, and anything stored earlier in the three
    // slots is discarded.
    mComponents[0] = new com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput();
    mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[2] = new com.obvivia.asn1.BitString();
  }

  /**
   * poposkInput is tagged 32768, matching [0], while algorithmIdentifier is untagged and so begins
   * with SEQUENCE tag 16. This lets the first decoder tell them apart: seeing 16 first means slot
   * 0 was left out, and the table maps it straight to slot 1.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The decoders for positions 1 and 2 accept only 16 and 3 respectively, since both remaining
   * components are mandatory.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "POPOSigningKey", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "POPOSigningKey"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "POPOSigningKeyInput", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKeyInput"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "POPOSigningKeyInput"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKeyInput")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKeyInput")), 0, null, null)), "poposkInput", 0, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "algorithmIdentifier", 1, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "signature", 2, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 0), new com.obvivia.metadata.TagDecoderElement((short)16, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)3, 2)})}), 0, null, null);
}
