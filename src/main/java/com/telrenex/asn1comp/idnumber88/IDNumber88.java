/*
 * Holds a fixed set of ObjectIdentifier constants, each built once at class initialization from
 * its own complete byte array. Per their comments, id_VID and id_EncryptedVID extend
 * id_kisa_identifyData by one arc. None of them is derived from another constant, so editing one
 * array leaves the others unchanged.
 */
package com.telrenex.asn1comp.idnumber88;

/**
 * Values of the IDNumber88 module (KISA identification number and virtual ID).
 */
public class IDNumber88 {
  /** id-HAS160 ::= { 1 2 410 200004 1 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_HAS160 =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x83, (byte)0x1a, (byte)0x8c, (byte)0x9a, (byte)0x44, (byte)0x01, (byte)0x02});

  /** id-seedCBC ::= { 1 2 410 200004 1 4 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_seedCBC =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x83, (byte)0x1a, (byte)0x8c, (byte)0x9a, (byte)0x44, (byte)0x01, (byte)0x04});

  /** id-kisa-identifyData ::= { 1 2 410 200004 10 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_kisa_identifyData =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x83, (byte)0x1a, (byte)0x8c, (byte)0x9a, (byte)0x44, (byte)0x0a, (byte)0x01, (byte)0x01});

  /** id-VID ::= { 1 2 410 200004 10 1 1 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_VID =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x83, (byte)0x1a, (byte)0x8c, (byte)0x9a, (byte)0x44, (byte)0x0a, (byte)0x01, (byte)0x01, (byte)0x01});

  /** id-EncryptedVID ::= { 1 2 410 200004 10 1 1 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_EncryptedVID =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x83, (byte)0x1a, (byte)0x8c, (byte)0x9a, (byte)0x44, (byte)0x0a, (byte)0x01, (byte)0x01, (byte)0x02});

  /**
   * Private and empty, so no code creates an instance and the constants are reached only as static
   * fields.
   */
  private IDNumber88() {
  }
}
