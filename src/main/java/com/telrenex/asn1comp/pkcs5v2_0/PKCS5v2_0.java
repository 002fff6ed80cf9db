/*
 * Defines ObjectIdentifier constants, each built from a byte array, and information object sets
 * that pair some of those identifiers with an ASN1Type wrapping a type info, such as Null for
 * id_hmacWithSHA1 or PBKDF2_params for id_PBKDF2. Java runs these static initializers in text
 * order and the sets name the identifiers by simple name, so the identifiers must stay above the
 * sets or the compiler rejects the forward reference. Every set here is marked EXTENSIBLE, and
 * pBKDF2_SaltSources has no entries. One identifier can back several sets: id_PBKDF2 appears in
 * both pBES2_KDFs and pBMAC1_KDFs, each time in its own ALGORITHM_IDENTIFIER.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

/**
 * Values and information object sets of the PKCS5v2-0 module (PKCS #5 v2.0, RFC 2898).
 */
public class PKCS5v2_0 {
  /** rsadsi ::= { 1 2 840 113549 } */
  public static final com.obvivia.asn1.ObjectIdentifier rsadsi =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d});

  /** pkcs ::= { 1 2 840 113549 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier pkcs =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01});

  /** pkcs-5 ::= { 1 2 840 113549 1 5 } */
  public static final com.obvivia.asn1.ObjectIdentifier pkcs_5 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x05});

  /** pbeWithSHA1AndDES-CBC ::= { 1 2 840 113549 1 5 10 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHA1AndDES_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x05, (byte)0x0a});

  /** id-PBKDF2 ::= { 1 2 840 113549 1 5 12 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_PBKDF2 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x05, (byte)0x0c});

  /** id-PBES2 ::= { 1 2 840 113549 1 5 13 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_PBES2 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x05, (byte)0x0d});

  /** id-PBMAC1 ::= { 1 2 840 113549 1 5 14 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_PBMAC1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x05, (byte)0x0e});

  /** id-hmacWithSHA1 ::= { 1 2 840 113549 2 7 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_hmacWithSHA1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x02, (byte)0x07});

  /** desCBC ::= { 1 3 14 3 2 7 } */
  public static final com.obvivia.asn1.ObjectIdentifier desCBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2b, (byte)0x0e, (byte)0x03, (byte)0x02, (byte)0x07});

  /** des-EDE3-CBC ::= { 1 2 840 113549 3 7 } */
  public static final com.obvivia.asn1.ObjectIdentifier des_EDE3_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x03, (byte)0x07});

  /** pbeWithSHA1AndSEED-CBC ::= { 1 2 410 200004 1 15 } */
  public static final com.obvivia.asn1.ObjectIdentifier pbeWithSHA1AndSEED_CBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x83, (byte)0x1a, (byte)0x8c, (byte)0x9a, (byte)0x44, (byte)0x01, (byte)0x0f});

  /** PBKDF2-SaltSources (extensible) */
  public static final com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET pBKDF2_SaltSources = new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] {},
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS5v2-0.PBKDF2-SaltSources", "Type");

  /** PBKDF2-PRFs (extensible) */
  public static final com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET pBKDF2_PRFs = new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER(id_hmacWithSHA1, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS5v2-0.PBKDF2-PRFs", "Type");

  /** PBES2-KDFs (extensible) */
  public static final com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET pBES2_KDFs = new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER(id_PBKDF2, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs5v2_0.PBKDF2_params.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS5v2-0.PBES2-KDFs", "Type");

  /** PBES2-Encs (extensible) */
  public static final com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET pBES2_Encs = new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER(desCBC, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs5v2_0.SupportingAlgorithms_octetString_1.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER(des_EDE3_CBC, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs5v2_0.SupportingAlgorithms_octetString_2.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS5v2-0.PBES2-Encs", "Type");

  /** PBMAC1-KDFs (extensible) */
  public static final com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET pBMAC1_KDFs = new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER(id_PBKDF2, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs5v2_0.PBKDF2_params.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS5v2-0.PBMAC1-KDFs", "Type");

  /** PBMAC1-MACs (extensible) */
  public static final com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET pBMAC1_MACs = new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER(id_hmacWithSHA1, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS5v2-0.PBMAC1-MACs", "Type");

  /**
   * Private and empty, so the class is only a holder of static fields. The first read of any of
   * them initializes the whole class, which also initializes PBKDF2_params and the two
   * SupportingAlgorithms classes whose c_typeinfo the sets read. An exception in any of those
   * initializers surfaces as ExceptionInInitializerError on that first read.
   */
  private PKCS5v2_0() {
  }
}
