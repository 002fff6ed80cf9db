/*
 * Models a five-way CHOICE for a private-key proof, held as one chosen value plus a flag from 1 to
 * 5 that the Choice base class keeps. Factories and setters select an alternative, has methods
 * compare the flag, createInstance returns an empty object for a flag, and c_typeinfo lists the
 * alternatives with their tags. thisMessage and dhMAC share the BitString type, so only the flag
 * tells them apart.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * POPOPrivKey ::= CHOICE { thisMessage [0] BIT STRING, subsequentMessage [1] SubsequentMessage,
 * dhMAC [2] BIT STRING, agreeMAC [3] PKMACValue, encryptedKey [4] EnvelopedData }; SubsequentMessage is
 * INTEGER { encrCert (0), challengeResp (1) }.
 */
public class POPOPrivKey extends com.obvivia.asn1.Choice {
  /**
   * Flags run from 1 to 5 in definition order, while c_typeinfo numbers the same fields 0 to 4;
   * for example, dhMAC is flag 3 but field 2.
   */
  public static final int thisMessage_chosen = 1;
  public static final int subsequentMessage_chosen = 2;
  public static final int dhMAC_chosen = 3;
  public static final int agreeMAC_chosen = 4;
  public static final int encryptedKey_chosen = 5;

  public POPOPrivKey() {
  }

  public static POPOPrivKey createPOPOPrivKeyWithThisMessage(com.obvivia.asn1.BitString value) {
    POPOPrivKey c = new POPOPrivKey();
    c.setThisMessage(value);
    return c;
  }

  /**
   * This factory and setSubsequentMessage store any INTEGER without comparing it to the named
   * values encrCert (0) and challengeResp (1).
   */
  public static POPOPrivKey createPOPOPrivKeyWithSubsequentMessage(com.obvivia.asn1.INTEGER value) {
    POPOPrivKey c = new POPOPrivKey();
    c.setSubsequentMessage(value);
    return c;
  }

  /**
   * Takes the same type as the thisMessage factory; the factory chosen is what sets the flag to 3
   * instead of 1.
   */
  public static POPOPrivKey createPOPOPrivKeyWithDhMAC(com.obvivia.asn1.BitString value) {
    POPOPrivKey c = new POPOPrivKey();
    c.setDhMAC(value);
    return c;
  }

  /**
   * agreeMAC is the only alternative whose value is itself a sequence from this package.
   */
  public static POPOPrivKey createPOPOPrivKeyWithAgreeMAC(com.telrenex.asn1comp.pkixcrmf_2005.PKMACValue value) {
    POPOPrivKey c = new POPOPrivKey();
    c.setAgreeMAC(value);
    return c;
  }

  /**
   * encryptedKey takes an EnvelopedData directly, not the EncryptedKey choice type.
   */
  public static POPOPrivKey createPOPOPrivKeyWithEncryptedKey(com.telrenex.asn1comp.cms.EnvelopedData value) {
    POPOPrivKey c = new POPOPrivKey();
    c.setEncryptedKey(value);
    return c;
  }

  /**
   * Returns BitString for flags 1 and 3, INTEGER for 2, PKMACValue for 4 and EnvelopedData for 5;
   * any other flag, including 0, throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int option) {
    switch (option) {
      case thisMessage_chosen:
        return new com.obvivia.asn1.BitString();
      case subsequentMessage_chosen:
        return new com.obvivia.asn1.INTEGER();
      case dhMAC_chosen:
        return new com.obvivia.asn1.BitString();
      case agreeMAC_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.PKMACValue();
      case encryptedKey_chosen:
        return new com.telrenex.asn1comp.cms.EnvelopedData();
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  public boolean hasThisMessage() {
    return getChosenFlag() == thisMessage_chosen;
  }

  /**
   * Stores the value first and then sets flag 1, which replaces whichever alternative was chosen,
   * so the previous alternative's has method now returns false.
   */
  public void setThisMessage(com.obvivia.asn1.BitString value) {
    setChosenValue(value);
    setChosenFlag(thisMessage_chosen);
  }

  public boolean hasSubsequentMessage() {
    return getChosenFlag() == subsequentMessage_chosen;
  }

  public void setSubsequentMessage(com.obvivia.asn1.INTEGER value) {
    setChosenValue(value);
    setChosenFlag(subsequentMessage_chosen);
  }

  public boolean hasDhMAC() {
    return getChosenFlag() == dhMAC_chosen;
  }

  /**
   * Takes the same BitString as setThisMessage but sets flag 3, so afterwards hasDhMAC is true and
   * hasThisMessage is false.
   */
  public void setDhMAC(com.obvivia.asn1.BitString value) {
    setChosenValue(value);
    setChosenFlag(dhMAC_chosen);
  }

  public boolean hasAgreeMAC() {
    return getChosenFlag() == agreeMAC_chosen;
  }

  /**
   * Flag 4 selects agreeMAC, whose PKMACValue carries its own algorithm identifier next to the MAC
   * bits.
   */
  public void setAgreeMAC(com.telrenex.asn1comp.pkixcrmf_2005.PKMACValue value) {
    setChosenValue(value);
    setChosenFlag(agreeMAC_chosen);
  }

  public boolean hasEncryptedKey() {
    return getChosenFlag() == encryptedKey_chosen;
  }

  public void setEncryptedKey(com.telrenex.asn1comp.cms.EnvelopedData value) {
    setChosenValue(value);
    setChosenFlag(encryptedKey_chosen);
  }

  /**
   * Each alternative carries its own tag, 32768 to 32772 for [0] to [4], and the choice itself has
   * none, so the tag decoder maps each of those tags to exactly one field, 0 to 4.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Static counterpart of getTypeInfo that returns the same table.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Decoding picks the alternative from its first tag.
   */
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "POPOPrivKey", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "POPOPrivKey"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "BitString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString"), new com.obvivia.metadata.QName("builtin", "BitString"), 18, null, null, null)), "thisMessage", 0, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769}, new com.obvivia.metadata.XTags(0, null, "INTEGER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER"), new com.obvivia.metadata.QName("builtin", "INTEGER"), 18, null, null, null)), "subsequentMessage", 1, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[] {(short)32770}, new com.obvivia.metadata.XTags(0, null, "BitString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString"), new com.obvivia.metadata.QName("builtin", "BitString"), 18, null, null, null)), "dhMAC", 2, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32771}, new com.obvivia.metadata.XTags(0, null, "PKMACValue", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKMACValue"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "PKMACValue"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKMACValue")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKMACValue")), 0, null, null)), "agreeMAC", 3, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32772}, new com.obvivia.metadata.XTags(0, null, "EnvelopedData", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EnvelopedData"), new com.obvivia.metadata.QName("CMS", "EnvelopedData"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EnvelopedData")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EnvelopedData")), 0, null, null)), "encryptedKey", 4, 2)}), 0,
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 0), new com.obvivia.metadata.TagDecoderElement((short)32769, 1), new com.obvivia.metadata.TagDecoderElement((short)32770, 2), new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4)}), null);
}
