/*
 * Declares the PKCS-12 module's constants as static fields: object identifiers, bag types that
 * pair an identifier with the type of the bag's value, matching rules, attributes that refer to
 * those rules, and extensible sets that group the bags and attributes. Fields are built top to
 * bottom when the class initializes, so each attribute and each set can only name fields declared
 * above it. All fields are final and the class has only a private constructor, so every user of
 * the module shares these objects.
 */
package com.telrenex.asn1comp.pkcs_12;

/**
 * Values, information objects and object sets of the PKCS-12 module (PKCS #12 v1, RFC 7292).
 */
public class PKCS_12 {
  /** pbeWithSHAAnd128BitRC4 ::= { 1 2 840 113549 1 12 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHAAnd128BitRC4 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x01, (byte)0x01});

  /** pbeWithSHAAnd40BitRC4 ::= { 1 2 840 113549 1 12 1 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHAAnd40BitRC4 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x01, (byte)0x02});

  /** pbeWithSHAAnd3-KeyTripleDES-CBC ::= { 1 2 840 113549 1 12 1 3 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x01, (byte)0x03});

  /** pbeWithSHAAnd2-KeyTripleDES-CBC ::= { 1 2 840 113549 1 12 1 4 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHAAnd2_KeyTripleDES_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x01, (byte)0x04});

  /** pbeWithSHAAnd128BitRC2-CBC ::= { 1 2 840 113549 1 12 1 5 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHAAnd128BitRC2_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x01, (byte)0x05});

  /** pbewithSHAAnd40BitRC2-CBC ::= { 1 2 840 113549 1 12 1 6 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbewithSHAAnd40BitRC2_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x01, (byte)0x06});

  /**
   * BAG_TYPE takes the identifier first and the value type second, here KeyBag.c_typeinfo wrapped
   * in an ASN1Type. This identifier and the next five share their first ten bytes and differ only
   * in the last, 0x01 here through 0x06 for safeContentsBag. These six bags make up pKCS12BagSet.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE keyBag =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x0a, (byte)0x01, (byte)0x01}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.KeyBag.c_typeinfo));

  /**
   * Bag type whose value is described by PKCS8ShroudedKeyBag.c_typeinfo; its identifier ends in
   * 0x02.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE pkcs8ShroudedKeyBag =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x0a, (byte)0x01, (byte)0x02}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.PKCS8ShroudedKeyBag.c_typeinfo));

  /**
   * Bag type for CertBag values; the certificate kinds declared further down sit in their own set,
   * certTypes_1, which does not include this bag.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE certBag =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x0a, (byte)0x01, (byte)0x03}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.CertBag.c_typeinfo));

  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE crlBag =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x0a, (byte)0x01, (byte)0x04}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.CRLBag.c_typeinfo));

  /**
   * secretBag's identifier ends in 0x05; secretTypes, declared below, is an empty extensible set.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE secretBag =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x0a, (byte)0x01, (byte)0x05}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.SecretBag.c_typeinfo));

  /**
   * Unlike the five bags above, its value type is not a class named after a bag but SafeContents;
   * its identifier ends in 0x06, the last of the six.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE safeContentsBag =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x0c, (byte)0x0a, (byte)0x01, (byte)0x06}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.SafeContents.c_typeinfo));

  /**
   * A certificate kind rather than a member of pKCS12BagSet: its identifier has ten bytes and a
   * tail that differs from the bag identifiers above, and it belongs to certTypes_1.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE x509Certificate =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x16, (byte)0x01}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.X509Certificate_octetString.c_typeinfo));

  /**
   * The only bag type here whose value type comes straight from the library, IA5String, instead of
   * a class in this package; its identifier differs from x509Certificate's only in the last byte.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE sdsiCertificate =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x16, (byte)0x02}), new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.IA5String.c_typeinfo));

  /**
   * Sole member of cRLTypes; its identifier shares its first eight bytes with x509Certificate's
   * and differs from the ninth on.
   */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE x509CRL =
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE(new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x17, (byte)0x01}), new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.X509CRL_octetString.c_typeinfo));

  /**
   * MATCHING_RULE takes the syntax type first and the identifier second, the reverse of BAG_TYPE's
   * order. octetStringMatch must stay above localKeyId, which names it; moved below, that use
   * would be an illegal forward reference and fail to compile.
   */
  public static final com.telrenex.asn1comp.pkcs_12.MATCHING_RULE octetStringMatch =
    new com.telrenex.asn1comp.pkcs_12.MATCHING_RULE(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.OctetStringMatch_SYNTAX.c_typeinfo), new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x0d, (byte)0x11}));

  /**
   * Three-byte identifier that shares its first two bytes with octetStringMatch's; friendlyName
   * names this rule, so it must stay above friendlyName.
   */
  public static final com.telrenex.asn1comp.pkcs_12.MATCHING_RULE caseIgnoreMatch =
    new com.telrenex.asn1comp.pkcs_12.MATCHING_RULE(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.CaseIgnoreMatch_SYNTAX.c_typeinfo), new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x0d, (byte)0x02}));

  /**
   * ATTRIBUTE takes the value syntax, the matching rule object, a boolean and the identifier, in
   * that order; both attributes here pass true. friendlyName pairs its syntax with
   * caseIgnoreMatch.
   */
  public static final com.telrenex.asn1comp.pkcs_12.ATTRIBUTE friendlyName =
    new com.telrenex.asn1comp.pkcs_12.ATTRIBUTE(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.FriendlyName_WITH_SYNTAX.c_typeinfo), caseIgnoreMatch, true, new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x14}));

  /**
   * localKeyId uses octetStringMatch instead; its identifier differs from friendlyName's only in
   * the last byte. Both attributes make up pKCS12AttrSet.
   */
  public static final com.telrenex.asn1comp.pkcs_12.ATTRIBUTE localKeyId =
    new com.telrenex.asn1comp.pkcs_12.ATTRIBUTE(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_12.LocalKeyId_WITH_SYNTAX.c_typeinfo), octetStringMatch, true, new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x15}));

  /** PKCS12BagSet (extensible) */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET pKCS12BagSet = new com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET(
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE[] {
      keyBag,
      pkcs8ShroudedKeyBag,
      certBag,
      crlBag,
      secretBag,
      safeContentsBag,
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-12.PKCS12BagSet", "Type");

  /** CertTypes (extensible) */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET certTypes_1 = new com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET(
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE[] {
      x509Certificate,
      sdsiCertificate,
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-12.CertTypes", "Type");

  /** CRLTypes (extensible) */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET cRLTypes = new com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET(
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE[] {
      x509CRL,
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-12.CRLTypes", "Type");

  /** SecretTypes (extensible) */
  public static final com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET secretTypes = new com.telrenex.asn1comp.pkcs_12.BAG_TYPE_OSET(
    new com.telrenex.asn1comp.pkcs_12.BAG_TYPE[] {},
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-12.SecretTypes", "Type");

  /** PKCS12AttrSet (extensible) */
  public static final com.telrenex.asn1comp.pkcs_12.ATTRIBUTE_OSET pKCS12AttrSet = new com.telrenex.asn1comp.pkcs_12.ATTRIBUTE_OSET(
    new com.telrenex.asn1comp.pkcs_12.ATTRIBUTE[] {
      friendlyName,
      localKeyId,
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-12.PKCS12AttrSet", "Type");

  /**
   * Private, so the class only holds the static fields above.
   */
  private PKCS_12() {
  }
}
