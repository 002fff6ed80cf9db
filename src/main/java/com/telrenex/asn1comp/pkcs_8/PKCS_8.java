package com.telrenex.asn1comp.pkcs_8;

/**
 * Information object sets of the PKCS-8 module (RFC 5208): both are open, so any algorithm is
 * accepted and its parameters stay undecoded.
 */
public class PKCS_8 {
  /** KeyEncryptionAlgorithms (extensible) */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET keyEncryptionAlgorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {},
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-8.KeyEncryptionAlgorithms", "Type");

  /** PrivateKeyAlgorithms (extensible) */
  public static final com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET privateKeyAlgorithms = new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER_OSET(
    new com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER[] {},
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKCS-8.PrivateKeyAlgorithms", "Type");

  private PKCS_8() {
  }
}
