/*
 * Bit string type whose nine named bits, at positions 0 to 8, appear both as int constants and as
 * the MemberList in c_typeinfo; the constructors hand the raw bytes to BitString.
 */
package com.telrenex.asn1comp.pkix1implicit88;

/**
 * ReasonFlags ::= BIT STRING { unused (0), keyCompromise (1), cACompromise (2), affiliationChanged (3),
 * superseded (4), cessationOfOperation (5), certificateHold (6), privilegeWithdrawn (7), aACompromise (8) }.
 */
public class ReasonFlags extends com.obvivia.asn1.BitString {
  /**
   * Each constant is a bit position, not a mask: keyCompromise is bit 1, not the value 2. The
   * names and numbers must match the MemberList entries below.
   */
  public static final int unused = 0;
  public static final int keyCompromise = 1;
  public static final int cACompromise = 2;
  public static final int affiliationChanged = 3;
  public static final int superseded = 4;
  public static final int cessationOfOperation = 5;
  public static final int certificateHold = 6;
  public static final int privilegeWithdrawn = 7;
  public static final int aACompromise = 8;

  public static final com.obvivia.metadata.BitStringInfo c_typeinfo = new com.obvivia.metadata.BitStringInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)3}, new com.obvivia.metadata.XTags(0, null, "ReasonFlags", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "ReasonFlags"),
    new com.obvivia.metadata.QName("PKIX1Implicit88", "ReasonFlags"), 18, null, null,
    new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] {
      new com.obvivia.metadata.MemberListElement("unused", 0L),
      new com.obvivia.metadata.MemberListElement("keyCompromise", 1L),
      new com.obvivia.metadata.MemberListElement("cACompromise", 2L),
      new com.obvivia.metadata.MemberListElement("affiliationChanged", 3L),
      new com.obvivia.metadata.MemberListElement("superseded", 4L),
      new com.obvivia.metadata.MemberListElement("cessationOfOperation", 5L),
      new com.obvivia.metadata.MemberListElement("certificateHold", 6L),
      new com.obvivia.metadata.MemberListElement("privilegeWithdrawn", 7L),
      new com.obvivia.metadata.MemberListElement("aACompromise", 8L)}));

  public ReasonFlags() {
  }

  /**
   * Passes an explicit bit count with the bytes. For example, covering all nine named bits,
   * positions 0 through 8, takes nine bits, so a two-byte array with numberOfBits 9.
   */
  public ReasonFlags(byte[] value, int numberOfBits) {
    super(value, numberOfBits);
  }

  /**
   * Gives only the bytes and leaves the bit count to BitString.
   */
  public ReasonFlags(byte[] value) {
    super(value);
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
}
