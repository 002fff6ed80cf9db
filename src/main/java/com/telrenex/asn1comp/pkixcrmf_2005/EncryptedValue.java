/*
 * Holds one encrypted value as a six-slot component array whose order follows the SEQUENCE
 * definition: five optional parts in slots 0 to 4 and the mandatory encValue in slot 5. The
 * accessors, createInstance, initComponents and the field table in c_typeinfo all address
 * components by these same indices, so reordering or inserting a component means changing every
 * one of them together. Each optional slot has has and delete methods that defer to the Sequence
 * base class. encValue has neither, because the definition does not mark it OPTIONAL.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * EncryptedValue ::= SEQUENCE { intendedAlg [0] AlgorithmIdentifier OPTIONAL, symmAlg [1]
 * AlgorithmIdentifier OPTIONAL, encSymmKey [2] BIT STRING OPTIONAL, keyAlg [3] AlgorithmIdentifier
 * OPTIONAL, valueHint [4] OCTET STRING OPTIONAL, encValue BIT STRING }.
 */
public class EncryptedValue extends com.obvivia.asn1.Sequence {
  /**
   * Allocates the six slots but fills none, so every getter returns null until a setter or
   * initComponents stores a value.
   */
  public EncryptedValue() {
    mComponents = new com.obvivia.asn1.AbstractData[6];
  }

  /**
   * Stores all six arguments in slot order exactly as passed, nulls included, so a null optional
   * argument leaves its slot null.
   */
  public EncryptedValue(
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier intendedAlg,
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier symmAlg,
    com.obvivia.asn1.BitString encSymmKey,
    com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier keyAlg,
    com.obvivia.asn1.OctetString valueHint,
    com.obvivia.asn1.BitString encValue
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[6];
    setIntendedAlg(intendedAlg);
    setSymmAlg(symmAlg);
    setEncSymmKey(encSymmKey);
    setKeyAlg(keyAlg);
    setValueHint(valueHint);
    setEncValue(encValue);
  }

  /**
   * Sets only encValue, the one component the definition requires, and leaves slots 0 to 4 null.
   */
  public EncryptedValue(
    com.obvivia.asn1.BitString encValue
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[6];
    setEncValue(encValue);
  }

  /**
   * Maps a slot index to a fresh, empty object of the type that slot holds. Slots 0, 1 and 3 share
   * the AlgorithmIdentifier type and are told apart only by index. Any index outside 0 to 5 throws
   * InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
      case 1:
        return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
      case 2:
        return new com.obvivia.asn1.BitString();
      case 3:
        return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
      case 4:
        return new com.obvivia.asn1.OctetString();
      case 5:
        return new com.obvivia.asn1.BitString();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * Returns null while slot 0 has never been set.
   */
  public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getIntendedAlg() {
    return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
  }

  public void setIntendedAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier intendedAlg) {
    mComponents[0] = intendedAlg;
  }

  /**
   * Whether slot 0 counts as present is decided by the Sequence base class, not by this class.
   */
  public boolean hasIntendedAlg() {
    return componentIsPresent(0);
  }

  /**
   * Asks the base class to mark slot 0 absent; this is the counterpart of hasIntendedAlg.
   */
  public void deleteIntendedAlg() {
    setComponentAbsent(0);
  }

  public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getSymmAlg() {
    return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[1];
  }

  /**
   * symmAlg lives in slot 1 and has the same type as intendedAlg and keyAlg, so passing the wrong
   * AlgorithmIdentifier still compiles; only the setter chosen decides the slot.
   */
  public void setSymmAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier symmAlg) {
    mComponents[1] = symmAlg;
  }

  public boolean hasSymmAlg() {
    return componentIsPresent(1);
  }

  public void deleteSymmAlg() {
    setComponentAbsent(1);
  }

  public com.obvivia.asn1.BitString getEncSymmKey() {
    return (com.obvivia.asn1.BitString)mComponents[2];
  }

  /**
   * encSymmKey lives in slot 2; it is a BitString like encValue, but it is optional and carries
   * its own tag.
   */
  public void setEncSymmKey(com.obvivia.asn1.BitString encSymmKey) {
    mComponents[2] = encSymmKey;
  }

  public boolean hasEncSymmKey() {
    return componentIsPresent(2);
  }

  public void deleteEncSymmKey() {
    setComponentAbsent(2);
  }

  public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getKeyAlg() {
    return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[3];
  }

  /**
   * keyAlg lives in slot 3, the third slot of AlgorithmIdentifier type.
   */
  public void setKeyAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier keyAlg) {
    mComponents[3] = keyAlg;
  }

  public boolean hasKeyAlg() {
    return componentIsPresent(3);
  }

  public void deleteKeyAlg() {
    setComponentAbsent(3);
  }

  public com.obvivia.asn1.OctetString getValueHint() {
    return (com.obvivia.asn1.OctetString)mComponents[4];
  }

  /**
   * valueHint lives in slot 4 and is the only OctetString component.
   */
  public void setValueHint(com.obvivia.asn1.OctetString valueHint) {
    mComponents[4] = valueHint;
  }

  public boolean hasValueHint() {
    return componentIsPresent(4);
  }

  public void deleteValueHint() {
    setComponentAbsent(4);
  }

  public com.obvivia.asn1.BitString getEncValue() {
    return (com.obvivia.asn1.BitString)mComponents[5];
  }

  /**
   * encValue lives in slot 5, the last slot and the only mandatory one.
   */
  public void setEncValue(com.obvivia.asn1.BitString encValue) {
    mComponents[5] = encValue;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    // The optional slots get empty values as well, and anything stored earlier in any of the six
    // slots, including values set through a constructor, is discarded.
    mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[2] = new com.obvivia.asn1.BitString();
    mComponents[3] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[4] = new com.obvivia.asn1.OctetString();
    mComponents[5] = new com.obvivia.asn1.BitString();
  }

  /**
   * The returned table tags the sequence with 16 (SEQUENCE). Each optional part gets its own tag,
   * from 32768 for [0] up to 32772 for [4], while encValue keeps the plain BIT STRING tag 3. In
   * the field table, the optional entries carry 3 as their last numeric argument and encValue
   * carries 2.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The decoder for position p lists the tags of components p through 5, so every decoder ends
   * with tag 3. For example, input holding only symmAlg and encValue starts with 32769, which the
   * first decoder maps to slot 1. Next comes 3, which the decoder for position 2 maps to slot 5,
   * skipping slots 2, 3 and 4.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "EncryptedValue", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "EncryptedValue"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "AlgorithmIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"), new com.obvivia.metadata.QName("PKIX1Explicit88", "AlgorithmIdentifier"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null)), "intendedAlg", 0, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769}, new com.obvivia.metadata.XTags(0, null, "AlgorithmIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"), new com.obvivia.metadata.QName("PKIX1Explicit88", "AlgorithmIdentifier"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null)), "symmAlg", 1, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[] {(short)32770}, new com.obvivia.metadata.XTags(0, null, "BitString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString"), new com.obvivia.metadata.QName("builtin", "BitString"), 18, null, null, null)), "encSymmKey", 2, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32771}, new com.obvivia.metadata.XTags(0, null, "AlgorithmIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"), new com.obvivia.metadata.QName("PKIX1Explicit88", "AlgorithmIdentifier"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null)), "keyAlg", 3, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {(short)32772}, new com.obvivia.metadata.XTags(0, null, "OctetString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString"), new com.obvivia.metadata.QName("builtin", "OctetString"), 18, null, null)), "valueHint", 4, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "encValue", 5, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 0), new com.obvivia.metadata.TagDecoderElement((short)32769, 1), new com.obvivia.metadata.TagDecoderElement((short)32770, 2), new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)3, 5)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32769, 1), new com.obvivia.metadata.TagDecoderElement((short)32770, 2), new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)3, 5)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32770, 2), new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)3, 5)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)3, 5)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)3, 5)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)3, 5)})}), 0, null, null);
}
