/*
 * Defines ObjectIdentifier constants, each from its own byte array, and five information object
 * sets whose entries pair one of those identifiers with an ASN1Type wrapping a type info. Most
 * entries use Null's type info; id_mgf1 uses HashAlgorithm, and id_pSpecified uses
 * EncodingParameters. pKCS1_v1_5DigestAlgorithms alone passes 0 instead of
 * InfoObjectSet.EXTENSIBLE. Static initializers run in text order, so the sets must stay below the
 * identifiers they name by simple name. Identifiers are shared: id_sha1 through id_sha512 sit in
 * both digest sets, and id_pSpecified in both pKCS1PSourceAlgorithms and pKCS1Algorithms.
 */
package com.telrenex.asn1comp.pkcs_1;

/**
 * Values and information object sets of the PKCS-1 module (RFC 3447).
 */
public class PKCS_1 {
  /** pkcs-1 ::= { 1 2 840 113549 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier pkcs_1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01});

  /** rsaEncryption ::= { 1 2 840 113549 1 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier rsaEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x01});

  /** md2WithRSAEncryption ::= { 1 2 840 113549 1 1 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier md2WithRSAEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x02});

  /** md5WithRSAEncryption ::= { 1 2 840 113549 1 1 4 } */
  public static final com.obvivia.asn1.ObjectIdentifier md5WithRSAEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x04});

  /** sha1WithRSAEncryption ::= { 1 2 840 113549 1 1 5 } */
  public static final com.obvivia.asn1.ObjectIdentifier sha1WithRSAEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x05});

  /** id-RSAES-OAEP ::= { 1 2 840 113549 1 1 7 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_RSAES_OAEP =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x07});

  /** id-mgf1 ::= { 1 2 840 113549 1 1 8 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_mgf1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x08});

  /** id-pSpecified ::= { 1 2 840 113549 1 1 9 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_pSpecified =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x09});

  /** id-RSASSA-PSS ::= { 1 2 840 113549 1 1 10 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_RSASSA_PSS =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x0a});

  /** sha256WithRSAEncryption ::= { 1 2 840 113549 1 1 11 } */
  public static final com.obvivia.asn1.ObjectIdentifier sha256WithRSAEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x0b});

  /** sha384WithRSAEncryption ::= { 1 2 840 113549 1 1 12 } */
  public static final com.obvivia.asn1.ObjectIdentifier sha384WithRSAEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x0c});

  /** sha512WithRSAEncryption ::= { 1 2 840 113549 1 1 13 } */
  public static final com.obvivia.asn1.ObjectIdentifier sha512WithRSAEncryption =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x01, (byte)0x0d});

  /** id-md2 ::= { 1 2 840 113549 2 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_md2 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x02, (byte)0x02});

  /** id-md5 ::= { 1 2 840 113549 2 5 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_md5 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x02, (byte)0x05});

  /** id-sha1 ::= { 1 3 14 3 2 26 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_sha1 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2b, (byte)0x0e, (byte)0x03, (byte)0x02, (byte)0x1a});

  /** id-sha256 ::= { 2 16 840 1 101 3 4 2 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_sha256 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, (byte)0x65, (byte)0x03, (byte)0x04, (byte)0x02, (byte)0x01});

  /** id-sha384 ::= { 2 16 840 1 101 3 4 2 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_sha384 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, (byte)0x65, (byte)0x03, (byte)0x04, (byte)0x02, (byte)0x02});

  /** id-sha512 ::= { 2 16 840 1 101 3 4 2 3 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_sha512 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, (byte)0x65, (byte)0x03, (byte)0x04, (byte)0x02, (byte)0x03});

  /** OAEP-PSSDigestAlgorithms (extensible) */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET oAEP_PSSDigestAlgorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha1, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha256, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha384, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha512, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-1.OAEP-PSSDigestAlgorithms", "Type");

  /** PKCS1-v1-5DigestAlgorithms */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET pKCS1_v1_5DigestAlgorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_md2, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_md5, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha1, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha256, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha384, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_sha512, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
    },
    0, "PKCS-1.PKCS1-v1-5DigestAlgorithms", "Type");

  /** PKCS1MGFAlgorithms (extensible) */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET pKCS1MGFAlgorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_mgf1, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_1.HashAlgorithm.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-1.PKCS1MGFAlgorithms", "Type");

  /** PKCS1PSourceAlgorithms (extensible) */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET pKCS1PSourceAlgorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_pSpecified, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_1.EncodingParameters.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-1.PKCS1PSourceAlgorithms", "Type");

  /** PKCS1Algorithms (extensible) */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET pKCS1Algorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(rsaEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(md2WithRSAEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(md5WithRSAEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(sha1WithRSAEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(sha256WithRSAEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(sha384WithRSAEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(sha512WithRSAEncryption, new com.obvivia.asn1.ASN1Type(com.obvivia.asn1.Null.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_RSAES_OAEP, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_1.RSAES_OAEP_params.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_pSpecified, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_1.EncodingParameters.c_typeinfo)),
      new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER(id_RSASSA_PSS, new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkcs_1.RSASSA_PSS_params.c_typeinfo)),
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-1.PKCS1Algorithms", "Type");

  /**
   * Private and empty, so the class is only a holder of static fields. Its first static field read
   * initializes all of them and pulls in HashAlgorithm, EncodingParameters, RSAES_OAEP_params and
   * RSASSA_PSS_params through their c_typeinfo. An exception in any of those initializers surfaces
   * as ExceptionInInitializerError.
   */
  private PKCS_1() {
  }
}
