/*
 * Holds exactly one of three originator forms using the choice base class, which stores the chosen
 * value together with an integer flag. The flag constants 1 to 3 tie each setter, has-method and
 * createInstance case to one alternative. The static factories are shortcuts that build an empty
 * choice and call the matching setter, and createInstance supplies the empty object that a decoded
 * alternative is read into.
 */
package com.telrenex.asn1comp.cms;

/**
 * OriginatorIdentifierOrKey ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber,
 * subjectKeyIdentifier [0] SubjectKeyIdentifier, originatorKey [1] OriginatorPublicKey }.
 */
public class OriginatorIdentifierOrKey extends com.obvivia.asn1.Choice {
  /**
   * Flag values start at 1 while the field indices in c_typeinfo start at 0, so flag n matches
   * field n-1, e.g. originatorKey_chosen 3 and field 2. Keep both in step when adding an
   * alternative.
   */
  public static final int issuerAndSerialNumber_chosen = 1;
  public static final int subjectKeyIdentifier_chosen = 2;
  public static final int originatorKey_chosen = 3;

  public OriginatorIdentifierOrKey() {
  }

  /**
   * Same as constructing an empty choice and calling setIssuerAndSerialNumber; the other two
   * factories follow the same pattern.
   */
  public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithIssuerAndSerialNumber(com.telrenex.asn1comp.cms.IssuerAndSerialNumber value) {
    OriginatorIdentifierOrKey c = new OriginatorIdentifierOrKey();
    c.setIssuerAndSerialNumber(value);
    return c;
  }

  public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithSubjectKeyIdentifier(com.telrenex.asn1comp.cms.SubjectKeyIdentifier value) {
    OriginatorIdentifierOrKey c = new OriginatorIdentifierOrKey();
    c.setSubjectKeyIdentifier(value);
    return c;
  }

  public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithOriginatorKey(com.telrenex.asn1comp.cms.OriginatorPublicKey value) {
    OriginatorIdentifierOrKey c = new OriginatorIdentifierOrKey();
    c.setOriginatorKey(value);
    return c;
  }

  /**
   * Takes a flag value, not a field index: option 2 yields a SubjectKeyIdentifier, while 0 or any
   * value above 3 throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int option) {
    switch (option) {
      case issuerAndSerialNumber_chosen:
        return new com.telrenex.asn1comp.cms.IssuerAndSerialNumber();
      case subjectKeyIdentifier_chosen:
        return new com.telrenex.asn1comp.cms.SubjectKeyIdentifier();
      case originatorKey_chosen:
        return new com.telrenex.asn1comp.cms.OriginatorPublicKey();
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  public boolean hasIssuerAndSerialNumber() {
    // True only while the stored flag is 1; the flag holds one value at a time, so at most one
    // has-method is true.
    return getChosenFlag() == issuerAndSerialNumber_chosen;
  }

  public void setIssuerAndSerialNumber(com.telrenex.asn1comp.cms.IssuerAndSerialNumber value) {
    // The value and the flag are both written; the has-methods read only the flag, so setting the
    // value without the flag would leave them reporting the old alternative.
    setChosenValue(value);
    setChosenFlag(issuerAndSerialNumber_chosen);
  }

  public boolean hasSubjectKeyIdentifier() {
    return getChosenFlag() == subjectKeyIdentifier_chosen;
  }

  public void setSubjectKeyIdentifier(com.telrenex.asn1comp.cms.SubjectKeyIdentifier value) {
    setChosenValue(value);
    setChosenFlag(subjectKeyIdentifier_chosen);
  }

  public boolean hasOriginatorKey() {
    return getChosenFlag() == originatorKey_chosen;
  }

  /**
   * Stores the whole public-key sequence; its field layout comes from OriginatorPublicKey, which
   * this type's descriptor refers to by name.
   */
  public void setOriginatorKey(com.telrenex.asn1comp.cms.OriginatorPublicKey value) {
    setChosenValue(value);
    setChosenFlag(originatorKey_chosen);
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The shared descriptor defines subjectKeyIdentifier and originatorKey inline with tags 32768
   * and 32769 and refers to issuerAndSerialNumber by name; its tag decoder maps 16, 32768 and
   * 32769 to fields 0, 1 and 2.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Decoding picks the alternative from its first tag.
   */
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "OriginatorIdentifierOrKey", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorIdentifierOrKey"),
    new com.obvivia.metadata.QName("CMS", "OriginatorIdentifierOrKey"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), "issuerAndSerialNumber", 0, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "SubjectKeyIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier"), new com.obvivia.metadata.QName("CMS", "SubjectKeyIdentifier"), 18, null, null)), "subjectKeyIdentifier", 1, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769}, new com.obvivia.metadata.XTags(0, null, "OriginatorPublicKey", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorPublicKey"), new com.obvivia.metadata.QName("CMS", "OriginatorPublicKey"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorPublicKey")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorPublicKey")), 0, null, null)), "originatorKey", 2, 2)}), 0,
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0), new com.obvivia.metadata.TagDecoderElement((short)32768, 1), new com.obvivia.metadata.TagDecoderElement((short)32769, 2)}), null);
}
