/*
 * Models a two-way CHOICE whose value is either an EncryptedValue or an EnvelopedData, held in the
 * Choice base class together with a chosen flag that says which one it is. Callers select an
 * alternative through a factory or a setter and test it with the matching has method. c_typeinfo
 * lists both alternatives with their tags, and createInstance returns an empty object of the type
 * that belongs to a given chosen flag.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * EncryptedKey ::= CHOICE { encryptedValue EncryptedValue, envelopedData [0] EnvelopedData }.
 */
public class EncryptedKey extends com.obvivia.asn1.Choice {
  /**
   * Flags start at 1 while the field entries in c_typeinfo are numbered from 0, so encryptedValue
   * is flag 1 but field 0, and envelopedData is flag 2 but field 1.
   */
  public static final int encryptedValue_chosen = 1;
  public static final int envelopedData_chosen = 2;

  public EncryptedKey() {
  }

  /**
   * Each factory returns a new choice with that alternative already selected, using the same
   * setter a caller would.
   */
  public static EncryptedKey createEncryptedKeyWithEncryptedValue(com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue value) {
    EncryptedKey c = new EncryptedKey();
    c.setEncryptedValue(value);
    return c;
  }

  public static EncryptedKey createEncryptedKeyWithEnvelopedData(com.telrenex.asn1comp.cms.EnvelopedData value) {
    EncryptedKey c = new EncryptedKey();
    c.setEnvelopedData(value);
    return c;
  }

  /**
   * Returns a new, empty object for the alternative named by a chosen flag; any other value, such
   * as 0 or 3, throws InternalError rather than returning null.
   */
  public com.obvivia.asn1.AbstractData createInstance(int option) {
    switch (option) {
      case encryptedValue_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue();
      case envelopedData_chosen:
        return new com.telrenex.asn1comp.cms.EnvelopedData();
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  public boolean hasEncryptedValue() {
    return getChosenFlag() == encryptedValue_chosen;
  }

  /**
   * Stores the value and then sets the flag to 1, so afterwards hasEncryptedValue is true and
   * hasEnvelopedData is false, whatever was chosen before.
   */
  public void setEncryptedValue(com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue value) {
    setChosenValue(value);
    setChosenFlag(encryptedValue_chosen);
  }

  public boolean hasEnvelopedData() {
    return getChosenFlag() == envelopedData_chosen;
  }

  /**
   * The mirror of setEncryptedValue with flag 2; the single flag means setting one alternative
   * always unselects the other.
   */
  public void setEnvelopedData(com.telrenex.asn1comp.cms.EnvelopedData value) {
    setChosenValue(value);
    setChosenFlag(envelopedData_chosen);
  }

  /**
   * The returned table gives the choice no tag of its own, so its encoding starts with the
   * alternative's tag: 16 for the untagged encryptedValue, which is a SEQUENCE, and 32768 for
   * envelopedData, written [0] in the definition.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Static counterpart of getTypeInfo that returns the same c_typeinfo and can be used without an
   * instance.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Decoding picks the alternative from its first tag.
   */
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "EncryptedKey", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedKey"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "EncryptedKey"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")), "encryptedValue", 0, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "EnvelopedData", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EnvelopedData"), new com.obvivia.metadata.QName("CMS", "EnvelopedData"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EnvelopedData")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EnvelopedData")), 0, null, null)), "envelopedData", 1, 2)}), 0,
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0), new com.obvivia.metadata.TagDecoderElement((short)32768, 1)}), null);
}
