/*
 * Holds one key-encryption-key recipient as four mandatory components in the inherited mComponents
 * array: the version in slot 0, the KEK identifier in slot 1, the key-encryption algorithm in slot
 * 2 and the encrypted key in slot 3. The full constructor sizes the array and calls the four
 * setters in slot order, and the getters cast a slot back to its type. createInstance and
 * initComponents build an empty value for each slot, and c_typeinfo lists the four fields with
 * their tags. There are no has or delete methods because no field is optional.
 */
package com.telrenex.asn1comp.cms;

/**
 * KEKRecipientInfo ::= SEQUENCE { version CMSVersion, kekid KEKIdentifier,
 * keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier, encryptedKey EncryptedKey }.
 */
public class KEKRecipientInfo extends com.obvivia.asn1.Sequence {
  public KEKRecipientInfo() {
    mComponents = new com.obvivia.asn1.AbstractData[4];
  }

  /**
   * No field is optional, so every setter runs; a null argument is stored as null.
   */
  public KEKRecipientInfo(
    com.telrenex.asn1comp.cms.CMSVersion version,
    com.telrenex.asn1comp.cms.KEKIdentifier kekid,
    com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm,
    com.telrenex.asn1comp.cms.EncryptedKey encryptedKey
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[4];
    setVersion(version);
    setKekid(kekid);
    setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
    setEncryptedKey(encryptedKey);
  }

  /**
   * Indices 0 to 3 match the slot order and field positions; for example, createInstance(3) yields
   * the empty EncryptedKey that getEncryptedKey casts slot 3 to. Any other index throws
   * InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.cms.CMSVersion();
      case 1:
        return new com.telrenex.asn1comp.cms.KEKIdentifier();
      case 2:
        return new com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier();
      case 3:
        return new com.telrenex.asn1comp.cms.EncryptedKey();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.cms.CMSVersion getVersion() {
    return (com.telrenex.asn1comp.cms.CMSVersion)mComponents[0];
  }

  public void setVersion(com.telrenex.asn1comp.cms.CMSVersion version) {
    mComponents[0] = version;
  }

  public com.telrenex.asn1comp.cms.KEKIdentifier getKekid() {
    return (com.telrenex.asn1comp.cms.KEKIdentifier)mComponents[1];
  }

  public void setKekid(com.telrenex.asn1comp.cms.KEKIdentifier kekid) {
    mComponents[1] = kekid;
  }

  public com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm() {
    return (com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier)mComponents[2];
  }

  public void setKeyEncryptionAlgorithm(com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm) {
    mComponents[2] = keyEncryptionAlgorithm;
  }

  public com.telrenex.asn1comp.cms.EncryptedKey getEncryptedKey() {
    return (com.telrenex.asn1comp.cms.EncryptedKey)mComponents[3];
  }

  public void setEncryptedKey(com.telrenex.asn1comp.cms.EncryptedKey encryptedKey) {
    mComponents[3] = encryptedKey;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.cms.CMSVersion();
    mComponents[1] = new com.telrenex.asn1comp.cms.KEKIdentifier();
    mComponents[2] = new com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier();
    mComponents[3] = new com.telrenex.asn1comp.cms.EncryptedKey();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata gives all four fields flag 2, so each is mandatory. Each decoder holds one tag
   * because no optional field sits between positions: tag 2, the INTEGER tag, for version, 16 for
   * kekid, 16 again for keyEncryptionAlgorithm, and 4 for encryptedKey. Since positions 1 and 2
   * share tag 16, only the position tells them apart.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "KEKRecipientInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo"),
    new com.obvivia.metadata.QName("CMS", "KEKRecipientInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CMSVersion")), "version", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KEKIdentifier")), "kekid", 1, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KeyEncryptionAlgorithmIdentifier")), "keyEncryptionAlgorithm", 2, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EncryptedKey")), "encryptedKey", 3, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 2)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)4, 3)})}), 0, null, null);
}
