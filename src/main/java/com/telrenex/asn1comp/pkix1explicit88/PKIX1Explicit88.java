/*
 * Builds, at class initialization, the identifiers for thirteen Name attribute types, pairs each
 * one with a generated syntax type as an ATTRIBUTE_2, and gathers all thirteen in the extensible
 * supportedAttributes set in declaration order. Each attribute is built from the identifier field
 * declared above it. Fields initialize top to bottom, so the identifiers must stay above the
 * attributes and the attributes above the set.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/**
 * Values and information object sets of the PKIX1Explicit88 module (RFC 5280): the attribute type
 * OIDs and the set of attributes a Name may carry.
 */
public class PKIX1Explicit88 {
  /** id-at-name ::= { 2 5 4 41 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_name =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x29});

  /** id-at-surname ::= { 2 5 4 4 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_surname =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x04});

  /** id-at-givenName ::= { 2 5 4 42 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_givenName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x2a});

  /** id-at-initials ::= { 2 5 4 43 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_initials =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x2b});

  /** id-at-generationQualifier ::= { 2 5 4 44 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_generationQualifier =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x2c});

  /** id-at-commonName ::= { 2 5 4 3 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_commonName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x03});

  /** id-at-localityName ::= { 2 5 4 7 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_localityName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x07});

  /** id-at-stateOrProvinceName ::= { 2 5 4 8 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_stateOrProvinceName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x08});

  /** id-at-organizationName ::= { 2 5 4 10 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_organizationName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x0a});

  /** id-at-organizationalUnitName ::= { 2 5 4 11 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_organizationalUnitName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x0b});

  /** id-at-title ::= { 2 5 4 12 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_title =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x0c});

  /** id-at-countryName ::= { 2 5 4 6 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_at_countryName =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x55, (byte)0x04, (byte)0x06});

  /** id-emailAddress ::= { 1 2 840 113549 1 9 1 } */
  public static final com.obvivia.asn1.ObjectIdentifier id_emailAddress =
    new com.obvivia.asn1.ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x01});

  /**
   * ATTRIBUTE_2 takes only the syntax type and the identifier, with no matching rule, unlike the
   * four-argument ATTRIBUTE of the PKCS-12 package. Here Name_WITH_SYNTAX pairs with id_at_name.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_name =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.Name_WITH_SYNTAX.c_typeinfo), id_at_name);

  /**
   * The attributes from here to at_countryName follow one pattern: the syntax class is named after
   * the attribute, and the identifier is the id_at_ field of the same name, here
   * Surname_WITH_SYNTAX with id_at_surname.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_surname =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.Surname_WITH_SYNTAX.c_typeinfo), id_at_surname);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_givenName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.GivenName_WITH_SYNTAX.c_typeinfo), id_at_givenName);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_initials =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.Initials_WITH_SYNTAX.c_typeinfo), id_at_initials);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_generationQualifier =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.c_typeinfo), id_at_generationQualifier);

  /**
   * The declaration order, which supportedAttributes keeps, does not follow the identifier values:
   * commonName, with last arc 3, comes after generationQualifier, with last arc 44.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_commonName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.CommonName_WITH_SYNTAX.c_typeinfo), id_at_commonName);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_localityName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.LocalityName_WITH_SYNTAX.c_typeinfo), id_at_localityName);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_stateOrProvinceName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.StateOrProvinceName_WITH_SYNTAX.c_typeinfo), id_at_stateOrProvinceName);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_organizationName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.OrganizationName_WITH_SYNTAX.c_typeinfo), id_at_organizationName);

  /**
   * organizationalUnitName has its own identifier and syntax class, apart from organizationName's,
   * although the two names share a prefix.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_organizationalUnitName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.OrganizationalUnitName_WITH_SYNTAX.c_typeinfo), id_at_organizationalUnitName);

  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_title =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.Title_WITH_SYNTAX.c_typeinfo), id_at_title);

  /**
   * countryName is the last attribute under the 2 5 4 arc; supportedAttributes lists it twelfth,
   * just before at_emailAddress.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_countryName =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.CountryName_WITH_SYNTAX.c_typeinfo), id_at_countryName);

  /**
   * The one attribute outside the 2 5 4 arc. Its identifier is id_emailAddress, and its syntax
   * class is Pkcs9email_WITH_SYNTAX rather than a class named after the field, so it breaks the
   * pattern of the other twelve.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2 at_emailAddress =
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2(new com.obvivia.asn1.ASN1Type(com.telrenex.asn1comp.pkix1explicit88.Pkcs9email_WITH_SYNTAX.c_typeinfo), id_emailAddress);

  /** SupportedAttributes (extensible) */
  public static final com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2_OSET supportedAttributes = new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2_OSET(
    new com.telrenex.asn1comp.pkix1explicit88.ATTRIBUTE_2[] {
      at_name,
      at_surname,
      at_givenName,
      at_initials,
      at_generationQualifier,
      at_commonName,
      at_localityName,
      at_stateOrProvinceName,
      at_organizationName,
      at_organizationalUnitName,
      at_title,
      at_countryName,
      at_emailAddress,
    },
    com.obvivia.asn1.InfoObjectSet.EXTENSIBLE, "PKIX1Explicit88.SupportedAttributes", "Type");

  /**
   * Private, so the class only holds the static fields above.
   */
  private PKIX1Explicit88() {
  }
}
