/*
 * Holds at most one of two ways to identify a key-agreement recipient: an IssuerAndSerialNumber or
 * a RecipientKeyIdentifier. The inherited Choice keeps one chosen value and one flag. The setters
 * and static factories store the value and then the flag, the has methods compare the flag with
 * the two constants, and createInstance builds an empty value for a given flag. c_typeinfo gives
 * the tags that tell the alternatives apart when decoding.
 */
package com.telrenex.asn1comp.cms;

/**
 * KeyAgreeRecipientIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber,
 * rKeyId [0] IMPLICIT RecipientKeyIdentifier }.
 */
public class KeyAgreeRecipientIdentifier extends com.obvivia.asn1.Choice {
  /**
   * These flags are 1 and 2, while the metadata numbers the same alternatives 0 and 1, so each
   * flag is one more than its field position.
   */
  public static final int issuerAndSerialNumber_chosen = 1;
  public static final int rKeyId_chosen = 2;

  public KeyAgreeRecipientIdentifier() {
  }

  public static KeyAgreeRecipientIdentifier createKeyAgreeRecipientIdentifierWithIssuerAndSerialNumber(com.telrenex.asn1comp.cms.IssuerAndSerialNumber value) {
    KeyAgreeRecipientIdentifier c = new KeyAgreeRecipientIdentifier();
    c.setIssuerAndSerialNumber(value);
    return c;
  }

  public static KeyAgreeRecipientIdentifier createKeyAgreeRecipientIdentifierWithRKeyId(com.telrenex.asn1comp.cms.RecipientKeyIdentifier value) {
    KeyAgreeRecipientIdentifier c = new KeyAgreeRecipientIdentifier();
    c.setRKeyId(value);
    return c;
  }

  /**
   * Switches on the chosen-flag constants, not on field positions, so 0 or any other value throws
   * InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int option) {
    switch (option) {
      case issuerAndSerialNumber_chosen:
        return new com.telrenex.asn1comp.cms.IssuerAndSerialNumber();
      case rKeyId_chosen:
        return new com.telrenex.asn1comp.cms.RecipientKeyIdentifier();
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  public boolean hasIssuerAndSerialNumber() {
    return getChosenFlag() == issuerAndSerialNumber_chosen;
  }

  /**
   * Replaces whichever alternative was chosen before, since the object keeps only one value and
   * one flag; setRKeyId behaves the same way.
   */
  public void setIssuerAndSerialNumber(com.telrenex.asn1comp.cms.IssuerAndSerialNumber value) {
    setChosenValue(value);
    setChosenFlag(issuerAndSerialNumber_chosen);
  }

  public boolean hasRKeyId() {
    return getChosenFlag() == rKeyId_chosen;
  }

  public void setRKeyId(com.telrenex.asn1comp.cms.RecipientKeyIdentifier value) {
    setChosenValue(value);
    setChosenFlag(rKeyId_chosen);
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata's Tags entry has no tag array because an untagged CHOICE has no tag of its own.
   * Its one decoder maps tag 16 to field 0, issuerAndSerialNumber, and 32768 to field 1, rKeyId.
   * The rKeyId entry reuses RecipientKeyIdentifier's fields and decoders by name but swaps its
   * outer tag for 32768, matching the IMPLICIT tagging.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Decoding picks the alternative from its first tag.
   */
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "KeyAgreeRecipientIdentifier", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientIdentifier"),
    new com.obvivia.metadata.QName("CMS", "KeyAgreeRecipientIdentifier"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), "issuerAndSerialNumber", 0, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "RecipientKeyIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RecipientKeyIdentifier"), new com.obvivia.metadata.QName("CMS", "RecipientKeyIdentifier"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RecipientKeyIdentifier")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RecipientKeyIdentifier")), 0, null, null)), "rKeyId", 1, 2)}), 0,
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0), new com.obvivia.metadata.TagDecoderElement((short)32768, 1)}), null);
}
