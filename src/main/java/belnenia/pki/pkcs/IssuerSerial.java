/*
 * Wraps a generated IssuerSerial ASN.1 object held in the inherited asn1_data, which is either
 * built empty or decoded from a stream or byte array. Issuer names are collected in the names
 * list, and the whole list is written back into the wrapped object on every addition. setIssuer
 * fills both issuer and serial from a certificate. getIssuer converts the stored issuer into the
 * other ASN.1 library's GeneralNames by encoding it and parsing the bytes again.
 */
package belnenia.pki.pkcs;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.Name;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

// 이 클래스는 PKIX1Implicit88.IssuerSerial을 래핑해서 사용한다.
public class IssuerSerial extends ASNMessageRoot {
    public GeneralNames names;

    public IssuerSerial() {
        super("com.telrenex.asn1comp.pkix1implicit88.IssuerSerial");
        asn1_data = new com.telrenex.asn1comp.pkix1implicit88.IssuerSerial();
        names = new GeneralNames();
    }

    public IssuerSerial(InputStream is)
            throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.pkix1implicit88.IssuerSerial");
        // names stays null here, so a later addIssuer starts a fresh list and the set replaces the
        // decoded issuers instead of extending them.
        asn1_data = ASN1Util.decode(
                com.telrenex.asn1comp.pkix1implicit88.IssuerSerial.class.getName(), is);
    }

    public IssuerSerial(byte[] data)
            throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.pkix1implicit88.IssuerSerial");
        asn1_data = ASN1Util.decode(
                com.telrenex.asn1comp.pkix1implicit88.IssuerSerial.class.getName(), data);
    }

    public void addIssuer(GeneralName name) {
        if (names == null) names = new GeneralNames();
        // The list is set again after each addition, so the wrapped object always carries every
        // name added so far.
        names.add(name);
        ((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial) asn1_data).setIssuer(names);
    }

    public belnenia.pki.asn1.GeneralNames getIssuer() throws ASN1Exception, EncodeFailedException,
            EncodeNotSupportedException {
        byte[] data = ASN1Util.encode(((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial) asn1_data).getIssuer());
        return new belnenia.pki.asn1.GeneralNames(
                (new ASN1Info(data)).toASN1());
    }

    public BigInteger getSerialNumber() {
        return ((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial) asn1_data)
                .getSerialNumber().bigIntegerValue();
    }

    public void setIssuer(X509Certificate cert) throws DecodeFailedException,
            DecodeNotSupportedException, IOException {
        // Resetting the list makes the certificate's issuer replace any names added earlier
        // instead of being appended to them.
        names = new GeneralNames();
        Name issuer = (Name) cert.getIssuerDN();
        // The issuer's encoding is decoded into the generated Name type so that it can become the
        // directoryName choice of a GeneralName.
        com.telrenex.asn1comp.pkix1explicit88.Name wse_name = (com.telrenex.asn1comp.pkix1explicit88.Name)
                ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.Name.class.getName(), issuer.getEncoded());
        GeneralName name = new GeneralName();
        name.setDirectoryName(wse_name);
        addIssuer(name);
        setSerial(cert.getSerialNumber());
    }

    public void setSerial(BigInteger bi) {
        CertificateSerialNumber serial = new CertificateSerialNumber(bi);
        ((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial) asn1_data).setSerialNumber(serial);
    }

    public String toString() {
        return null;
    }
}
