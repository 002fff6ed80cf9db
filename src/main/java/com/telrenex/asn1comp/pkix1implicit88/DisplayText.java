/*
 * Represents text held as one of four string kinds: UTF8String16, IA5String, VisibleString or
 * BMPString. The Choice base class keeps the chosen value and a chosen flag. Each setter stores
 * both, each has method compares the flag, and createInstance turns a flag back into a new empty
 * value of the matching kind. The static factories build an instance and call one setter. In
 * c_typeinfo every alternative has a size range of 1 to 200, and the three non-UTF8 kinds also
 * carry a permitted-alphabet constraint.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class DisplayText extends com.obvivia.asn1.Choice {
  /**
   * Flags start at 1 and must match the cases in createInstance and the has methods. The field
   * index in c_typeinfo is each flag minus one, so ia5String_chosen, 2, is field 1.
   */
  public static final int utf8String_chosen = 1;

  public static final int ia5String_chosen = 2;

  public static final int visibleString_chosen = 3;

  public static final int bmpString_chosen = 4;

  /**
   * A new instance has had no setter applied; the factory methods below return it only after one
   * setter has run.
   */
  public DisplayText() {
  }

  /**
   * Each factory is shorthand for the no-argument constructor followed by the matching setter, so
   * the result reports true from exactly the matching has method.
   */
  public static DisplayText createDisplayTextWithUtf8String(com.obvivia.asn1.UTF8String16 utf8String) {
    DisplayText retval = new DisplayText();
    retval.setUtf8String(utf8String);
    return retval;
  }

  public static DisplayText createDisplayTextWithIa5String(com.obvivia.asn1.IA5String ia5String) {
    DisplayText retval = new DisplayText();
    retval.setIa5String(ia5String);
    return retval;
  }

  public static DisplayText createDisplayTextWithVisibleString(com.obvivia.asn1.VisibleString visibleString) {
    DisplayText retval = new DisplayText();
    retval.setVisibleString(visibleString);
    return retval;
  }

  public static DisplayText createDisplayTextWithBmpString(com.obvivia.asn1.BMPString bmpString) {
    DisplayText retval = new DisplayText();
    retval.setBmpString(bmpString);
    return retval;
  }

  /**
   * Builds an empty value for a flag; for example, flag 4 yields a BMPString. Flag 0, or any value
   * outside 1 to 4, throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int flag) {
    switch (flag) {
      case utf8String_chosen: {
        return new com.obvivia.asn1.UTF8String16();
      }

      case ia5String_chosen: {
        return new com.obvivia.asn1.IA5String();
      }

      case visibleString_chosen: {
        return new com.obvivia.asn1.VisibleString();
      }

      case bmpString_chosen: {
        return new com.obvivia.asn1.BMPString();
      }

      default: {
        throw new InternalError("Choice.createInstance()");
      }
    }
  }

  /**
   * Each setter overwrites the single flag, so at most one has method returns true at a time.
   */
  public boolean hasBmpString() {
    return (getChosenFlag() == bmpString_chosen);
  }

  public boolean hasIa5String() {
    return (getChosenFlag() == ia5String_chosen);
  }

  public boolean hasUtf8String() {
    return (getChosenFlag() == utf8String_chosen);
  }

  public boolean hasVisibleString() {
    return (getChosenFlag() == visibleString_chosen);
  }

  /**
   * Value and flag are set as a pair so the flag names the kind of the stored value. Changing one
   * without the other would let the has methods and the stored value disagree.
   */
  public void setBmpString(com.obvivia.asn1.BMPString bmpString) {
    setChosenValue(bmpString);
    setChosenFlag(bmpString_chosen);
  }

  public void setIa5String(com.obvivia.asn1.IA5String ia5String) {
    setChosenValue(ia5String);
    setChosenFlag(ia5String_chosen);
  }

  public void setUtf8String(com.obvivia.asn1.UTF8String16 utf8String) {
    setChosenValue(utf8String);
    setChosenFlag(utf8String_chosen);
  }

  public void setVisibleString(com.obvivia.asn1.VisibleString visibleString) {
    setChosenValue(visibleString);
    setChosenFlag(visibleString_chosen);
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
   return c_typeinfo;
  }

  /**
   * Returns the same shared metadata as getTypeInfo without needing an instance. Its tag decoder
   * sends tag 12 to field 0, 22 to 1, 26 to 2 and 30 to 3, in the same order as the field list and
   * the string kinds tested by the has methods.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
   return c_typeinfo;
  }

  // Field and tag decoder indexes are zero-based, unlike the *_chosen flags.
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
   new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(
   (short[])null,
   new com.obvivia.metadata.XTags(0,null,
   "DisplayText",
   null)),
   new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
   "DisplayText"),
   new com.obvivia.metadata.QName("PKIX1Implicit88",
   "DisplayText"), 18,
   null,
   new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
     new com.obvivia.metadata.Tags(
     new short[] {
      (short)12},
     new com.obvivia.metadata.XTags(0,null,
     "UTF8String",
     null)),
     new com.obvivia.metadata.QName("com.obvivia.asn1",
     "UTF8String16"),
     new com.obvivia.metadata.QName("builtin",
     "UTF8String16"), 18,
     new com.obvivia.metadata.SizeConstraint(
     new com.obvivia.metadata.ValueRangeConstraint(
     new com.obvivia.metadata.AbstractBounds(
     new com.obvivia.asn1.INTEGER(1),
     new com.obvivia.asn1.INTEGER(200), 0))), null)), "utf8String",
     0,
     2), new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(new com.obvivia.metadata.Tags(
     new short[] {
      (short)22},
     new com.obvivia.metadata.XTags(0,null,
     "IA5String",
     null)),
     new com.obvivia.metadata.QName("com.obvivia.asn1","IA5String"),
     new com.obvivia.metadata.QName("builtin","IA5String"), 18,
     new com.obvivia.metadata.Intersection(
     new com.obvivia.metadata.SizeConstraint(
     new com.obvivia.metadata.ValueRangeConstraint(
     new com.obvivia.metadata.AbstractBounds(
     new com.obvivia.asn1.INTEGER(1),
     new com.obvivia.asn1.INTEGER(200), 0))),
     new com.obvivia.metadata.PermittedAlphabetConstraint(
     com.obvivia.metadata.IA5StringPAInfo.pa)),
     new com.obvivia.metadata.Bounds(
     new Long(
     1L),
     new Long(
     200L)), com.obvivia.metadata.IA5StringPAInfo.paInfo)), "ia5String",
     1, 2),
     new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(new com.obvivia.metadata.Tags(
     new short[] {
      (short)26},
     new com.obvivia.metadata.XTags(0,null,
     "VisibleString",
     null)),
     new com.obvivia.metadata.QName("com.obvivia.asn1","VisibleString"),
     new com.obvivia.metadata.QName("builtin","VisibleString"),
     18,
     new com.obvivia.metadata.Intersection(
     new com.obvivia.metadata.SizeConstraint(
     new com.obvivia.metadata.ValueRangeConstraint(
     new com.obvivia.metadata.AbstractBounds(
     new com.obvivia.asn1.INTEGER(1),
     new com.obvivia.asn1.INTEGER(200), 0))),
     new com.obvivia.metadata.PermittedAlphabetConstraint(
     com.obvivia.metadata.VisibleStringPAInfo.pa)),
     new com.obvivia.metadata.Bounds(
     new Long(1L),
     new Long(200L)), com.obvivia.metadata.VisibleStringPAInfo.paInfo)), "visibleString",
     2,
     2), new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(new com.obvivia.metadata.Tags(
     new short[] {
      (short)30},
     new com.obvivia.metadata.XTags(0,null,
     "BMPString",
     null)),
     new com.obvivia.metadata.QName("com.obvivia.asn1","BMPString"),
     new com.obvivia.metadata.QName("builtin","BMPString"), 18,
     new com.obvivia.metadata.Intersection(
     new com.obvivia.metadata.SizeConstraint(
     new com.obvivia.metadata.ValueRangeConstraint(
     new com.obvivia.metadata.AbstractBounds(
     new com.obvivia.asn1.INTEGER(1),
     new com.obvivia.asn1.INTEGER(200), 0))),
     new com.obvivia.metadata.PermittedAlphabetConstraint(
     com.obvivia.metadata.BMPStringPAInfo.pa)),
     new com.obvivia.metadata.Bounds(
     new Long(1L),
     new Long(200L)), com.obvivia.metadata.BMPStringPAInfo.paInfo)), "bmpString",
     3, 2)}), 0,
   new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)12,
     0),
    new com.obvivia.metadata.TagDecoderElement((short)22,
     1),
    new com.obvivia.metadata.TagDecoderElement((short)26,
     2),
    new com.obvivia.metadata.TagDecoderElement((short)30,
     3)}), null);

}
