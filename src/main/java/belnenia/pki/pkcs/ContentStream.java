/*
 * Contract for PKCS#7 content that decodes from a stream, names its content-type OID, builds its
 * ASN.1 form and renders itself as text.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;

public interface ContentStream {
   public void decode(InputStream in) throws IOException, PKCSException;

   public ObjectID getType();

   public ASN1 toASN1() throws PKCSException;

   public String toString(boolean verbose);
}
