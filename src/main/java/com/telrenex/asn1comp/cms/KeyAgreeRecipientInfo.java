/*
 * Holds the five parts of a key-agreement recipient record in a fixed array of five component
 * slots from the sequence base class, indexed 0 to 4 in the order of the definition below.
 * Constructors and typed setters write the slots directly, getters cast them back, and
 * createInstance builds an empty object of the right class for a slot index. The static c_typeinfo
 * gives field names, order and the tags that start each field, and both type-info accessors return
 * that one shared instance. Only slot 2, ukm, has presence and delete helpers.
 */
package com.telrenex.asn1comp.cms;

/**
 * KeyAgreeRecipientInfo ::= SEQUENCE { version CMSVersion, originator [0] EXPLICIT OriginatorIdentifierOrKey,
 * ukm [1] EXPLICIT UserKeyingMaterial OPTIONAL, keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier,
 * recipientEncryptedKeys RecipientEncryptedKeys }.
 */
public class KeyAgreeRecipientInfo extends com.obvivia.asn1.Sequence {
  public KeyAgreeRecipientInfo() {
    // Allocates all five slots but leaves each null; callers fill them with the setters or
    // initComponents before the record is complete.
    mComponents = new com.obvivia.asn1.AbstractData[5];
  }

  public KeyAgreeRecipientInfo(
    com.telrenex.asn1comp.cms.CMSVersion version,
    com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey originator,
    com.telrenex.asn1comp.cms.UserKeyingMaterial ukm,
    com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm,
    com.telrenex.asn1comp.cms.RecipientEncryptedKeys recipientEncryptedKeys
  ) {
    // Each setter writes one fixed index, so the argument order maps straight onto slots 0 to 4
    // and must match the index each getter reads.
    mComponents = new com.obvivia.asn1.AbstractData[5];
    setVersion(version);
    setOriginator(originator);
    setUkm(ukm);
    setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
    setRecipientEncryptedKeys(recipientEncryptedKeys);
  }

  /**
   * Omits ukm, so slot 2 stays null and getUkm returns null until setUkm or initComponents fills
   * it; the other four setters run as in the five-argument constructor.
   */
  public KeyAgreeRecipientInfo(
    com.telrenex.asn1comp.cms.CMSVersion version,
    com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey originator,
    com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm,
    com.telrenex.asn1comp.cms.RecipientEncryptedKeys recipientEncryptedKeys
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[5];
    setVersion(version);
    setOriginator(originator);
    setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
    setRecipientEncryptedKeys(recipientEncryptedKeys);
  }

  /**
   * Maps a slot index to a new empty object of that slot's class, e.g. index 2 gives a
   * UserKeyingMaterial. This mapping must stay in step with the getters, the setters and the field
   * order in c_typeinfo; any index outside 0 to 4 throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.cms.CMSVersion();
      case 1:
        return new com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey();
      case 2:
        return new com.telrenex.asn1comp.cms.UserKeyingMaterial();
      case 3:
        return new com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier();
      case 4:
        return new com.telrenex.asn1comp.cms.RecipientEncryptedKeys();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * A cast lets null through, so an unfilled slot yields null here rather than an exception; the
   * other getters behave the same way.
   */
  public com.telrenex.asn1comp.cms.CMSVersion getVersion() {
    return (com.telrenex.asn1comp.cms.CMSVersion)mComponents[0];
  }

  public void setVersion(com.telrenex.asn1comp.cms.CMSVersion version) {
    // Stores the caller's object itself, not a copy, so later changes to that object show in this
    // record.
    mComponents[0] = version;
  }

  public com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey getOriginator() {
    return (com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey)mComponents[1];
  }

  public void setOriginator(com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey originator) {
    mComponents[1] = originator;
  }

  public com.telrenex.asn1comp.cms.UserKeyingMaterial getUkm() {
    return (com.telrenex.asn1comp.cms.UserKeyingMaterial)mComponents[2];
  }

  public void setUkm(com.telrenex.asn1comp.cms.UserKeyingMaterial ukm) {
    mComponents[2] = ukm;
  }

  /**
   * Asks the base class about slot 2 only; ukm is the sole optional field here, so no other slot
   * has such a helper.
   */
  public boolean hasUkm() {
    return componentIsPresent(2);
  }

  /**
   * Marks slot 2 absent through the base class rather than writing null here.
   */
  public void deleteUkm() {
    setComponentAbsent(2);
  }

  public com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm() {
    return (com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier)mComponents[3];
  }

  public void setKeyEncryptionAlgorithm(com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm) {
    mComponents[3] = keyEncryptionAlgorithm;
  }

  public com.telrenex.asn1comp.cms.RecipientEncryptedKeys getRecipientEncryptedKeys() {
    return (com.telrenex.asn1comp.cms.RecipientEncryptedKeys)mComponents[4];
  }

  public void setRecipientEncryptedKeys(com.telrenex.asn1comp.cms.RecipientEncryptedKeys recipientEncryptedKeys) {
    mComponents[4] = recipientEncryptedKeys;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.cms.CMSVersion();
    mComponents[1] = new com.telrenex.asn1comp.cms.OriginatorIdentifierOrKey();
    // Fills the optional ukm slot as well, so after this call slot 2 holds an empty value rather
    // than null; call deleteUkm afterwards if no ukm should be sent.
    mComponents[2] = new com.telrenex.asn1comp.cms.UserKeyingMaterial();
    mComponents[3] = new com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier();
    mComponents[4] = new com.telrenex.asn1comp.cms.RecipientEncryptedKeys();
  }

  /**
   * Returns the static descriptor, so every instance shares one object with getStaticTypeInfo.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * In the descriptor, ukm gets a fourth field argument of 3 where the mandatory fields get 2, and
   * the decoder for position 2 accepts 32769 for ukm or 16 for keyEncryptionAlgorithm, so a record
   * without ukm goes straight on to slot 3.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "KeyAgreeRecipientInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo"),
    new com.obvivia.metadata.QName("CMS", "KeyAgreeRecipientInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CMSVersion")), "version", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "OriginatorIdentifierOrKey", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorIdentifierOrKey"), new com.obvivia.metadata.QName("CMS", "OriginatorIdentifierOrKey"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorIdentifierOrKey")), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0), new com.obvivia.metadata.TagDecoderElement((short)32768, 1), new com.obvivia.metadata.TagDecoderElement((short)32769, 2)}), null)), "originator", 1, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769, (short)4}, new com.obvivia.metadata.XTags(0, null, "UserKeyingMaterial", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "UserKeyingMaterial"), new com.obvivia.metadata.QName("CMS", "UserKeyingMaterial"), 18, null, null)), "ukm", 2, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KeyEncryptionAlgorithmIdentifier")), "keyEncryptionAlgorithm", 3, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RecipientEncryptedKeys")), "recipientEncryptedKeys", 4, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32769, 2), new com.obvivia.metadata.TagDecoderElement((short)16, 3)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 3)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 4)})}), 0, null, null);
}
