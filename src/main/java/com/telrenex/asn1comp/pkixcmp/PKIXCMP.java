/*
 * Holds two object identifier constants as shared static values of the PKIXCMP module, each built
 * once from its content bytes; the class serves only as a holder for them.
 */
package com.telrenex.asn1comp.pkixcmp;

/**
 * Values of the PKIXCMP module (RFC 4210).
 */
public class PKIXCMP {
  /** id-PasswordBasedMac ::= { 1 2 840 113533 7 66 13 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_PasswordBasedMac =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf6, (byte)0x7d, (byte)0x07, (byte)0x42, (byte)0x0d});

  /** id-DHBasedMac ::= { 1 2 840 113533 7 66 30 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_DHBasedMac =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf6, (byte)0x7d, (byte)0x07, (byte)0x42, (byte)0x1e});

  /**
   * The private constructor keeps the class from being instantiated, so callers reach only the
   * static fields.
   */
  private PKIXCMP() {
  }
}
