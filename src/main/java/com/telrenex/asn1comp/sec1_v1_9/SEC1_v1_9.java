/*
 * Defines, as static constants, the object identifiers for the SEC 1 field types, the
 * characteristic-two basis types and six named curves, and builds three extensible information
 * object sets from them. fieldTypes pairs each field-type identifier with the type description of
 * its parameters. basisTypes does the same for the three basis identifiers; gnBasis is paired with
 * the NULL type and the other two with Trinomial and Pentanomial. sECGCurveNames lists the six
 * curve identifiers with no type attached. Each set carries a module-qualified set name and the
 * field name "Type". The sets read the identifier constants declared above them, and Java runs
 * static initializers in text order. Moving a set above a constant it uses would therefore capture
 * null instead of that identifier.
 */
package com.telrenex.asn1comp.sec1_v1_9;

/**
 * Values and information object sets of the SEC1-v1-9 module (SEC 1 v1.9).
 */
public class SEC1_v1_9 {
  /** prime-field ::= { 1 2 840 10045 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier prime_field =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x01, (byte)0x01});

  /** characteristic-two-field ::= { 1 2 840 10045 1 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier characteristic_two_field =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x01, (byte)0x02});

  /** gnBasis ::= { 1 2 840 10045 1 2 3 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier gnBasis =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x01});

  /** tpBasis ::= { 1 2 840 10045 1 2 3 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier tpBasis =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x02});

  /** ppBasis ::= { 1 2 840 10045 1 2 3 3 } */
  public static final com.obvivia.asn1.ObjectIdentifier ppBasis =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x03});

  /** secp192r1 ::= { 1 2 840 10045 3 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier secp192r1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x03, (byte)0x01, (byte)0x01});

  /** secp224r1 ::= { 1 3 132 0 33 } */
  public static final com.obvivia.asn1.ObjectIdentifier secp224r1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2b, (byte)0x81, (byte)0x04, (byte)0x00, (byte)0x21});

  /** secp256r1 ::= { 1 2 840 10045 3 1 7 } */
  public static final com.obvivia.asn1.ObjectIdentifier secp256r1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0xce, (byte)0x3d, (byte)0x03, (byte)0x01, (byte)0x07});

  /** secp384r1 ::= { 1 3 132 0 34 } */
  public static final com.obvivia.asn1.ObjectIdentifier secp384r1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2b, (byte)0x81, (byte)0x04, (byte)0x00, (byte)0x22});

  /** secp521r1 ::= { 1 3 132 0 35 } */
  public static final com.obvivia.asn1.ObjectIdentifier secp521r1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2b, (byte)0x81, (byte)0x04, (byte)0x00, (byte)0x23});

  /** secp256k1 ::= { 1 3 132 0 10 } */
  public static final com.obvivia.asn1.ObjectIdentifier secp256k1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2b, (byte)0x81, (byte)0x04, (byte)0x00, (byte)0x0a});

  /** FieldTypes (extensible) */
  public static final com.telrenex.asn1comp.sec1_v1_9.FIELD_ID_OSET fieldTypes = new com.telrenex.asn1comp.sec1_v1_9.FIELD_ID_OSET(
    new com.telrenex.asn1comp.sec1_v1_9.FIELD_ID[] {
      new com.telrenex.asn1comp.sec1_v1_9.FIELD_ID(prime_field, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.sec1_v1_9.Prime_p.c_typeinfo)),
      new com.telrenex.asn1comp.sec1_v1_9.FIELD_ID(characteristic_two_field, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.sec1_v1_9.Characteristic_two_1.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "SEC1-v1-9.FieldTypes", "Type");

  /** BasisTypes (extensible) */
  public static final com.telrenex.asn1comp.sec1_v1_9.CHARACTERISTIC_TWO_2_OSET basisTypes = new com.telrenex.asn1comp.sec1_v1_9.CHARACTERISTIC_TWO_2_OSET(
    new com.telrenex.asn1comp.sec1_v1_9.CHARACTERISTIC_TWO_2[] {
      new com.telrenex.asn1comp.sec1_v1_9.CHARACTERISTIC_TWO_2(gnBasis, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.sec1_v1_9.CHARACTERISTIC_TWO_2(tpBasis, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.sec1_v1_9.Trinomial.c_typeinfo)),
      new com.telrenex.asn1comp.sec1_v1_9.CHARACTERISTIC_TWO_2(ppBasis, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.sec1_v1_9.Pentanomial.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "SEC1-v1-9.BasisTypes", "Type");

  /** SECGCurveNames (extensible) */
  public static final com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN_OSET sECGCurveNames = new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN_OSET(
    new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN[] {
      new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN(secp192r1),
      new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN(secp224r1),
      new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN(secp256r1),
      new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN(secp384r1),
      new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN(secp521r1),
      new com.telrenex.asn1comp.sec1_v1_9.ECDOMAIN(secp256k1),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "SEC1-v1-9.SECGCurveNames", "Type");

  /**
   * Private so that no other class can create an instance. Every member of this class is a static
   * value reached through the class itself.
   */
  private SEC1_v1_9() {
  }
}
