/*
 * Holds the CMS content-type object identifiers as shared constants. Each is a static final field
 * built from a fixed byte array when the class initialises, so every reader gets the same instance
 * and none is rebuilt per use.
 */
package com.telrenex.asn1comp.cms;

/**
 * Values of the CMS module (RFC 5652): the content type OIDs.
 */
public class CMS {
  /** id-data ::= { 1 2 840 113549 1 7 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_data =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x07, (byte)0x01});

  /** id-signedData ::= { 1 2 840 113549 1 7 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_signedData =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x07, (byte)0x02});

  /** id-envelopedData ::= { 1 2 840 113549 1 7 3 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_envelopedData =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x07, (byte)0x03});

  /** id-digestedData ::= { 1 2 840 113549 1 7 5 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_digestedData =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x07, (byte)0x05});

  /** id-encryptedData ::= { 1 2 840 113549 1 7 6 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_encryptedData =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x07, (byte)0x06});

  /** id-ct-authData ::= { 1 2 840 113549 1 9 16 1 2 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_ct_authData =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x10, (byte)0x01, (byte)0x02});

  /**
   * With only static members and a private constructor, the class cannot be instantiated; the
   * identifiers are reached as CMS.id_data and so on.
   */
  private CMS() {
  }
}
