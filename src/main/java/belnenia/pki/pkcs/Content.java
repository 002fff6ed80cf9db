package belnenia.pki.pkcs;

import belnenia.pki.asn1.ASN1;

/**
 * Content held in memory, which can also be decoded from an ASN1 tree; ContentInfo instantiates
 * the class registered for an OID.
 */
public interface Content extends ContentStream {
   public void decode(ASN1 asn) throws PKCSException;
}
