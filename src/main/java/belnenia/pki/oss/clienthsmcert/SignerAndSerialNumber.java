/*
 * Wraps the generated SignerAndSerialNumber structure, pairing an issuer Name with a certificate
 * serial number. Accessors cast asn1_data to the generated type; getIssuer wraps the stored name
 * in a belnenia.pki.oss.pkix.Name, and the serial number moves as a BigInteger.
 * SignatureTokenSigVal.verify reads both values to find the signer's certificate by issuer name
 * and then match its serial number.
 */
package belnenia.pki.oss.clienthsmcert;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import belnenia.pki.oss.pkix.Name;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * 서명자 정보를 명시하는데 필요한 일련번호와 서명자명이 명시된 스키마입니다.
 *
 */
public class SignerAndSerialNumber extends ASNMessageRoot {
    public SignerAndSerialNumber() {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");

        asn1_data = new com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber();
    }

    /**
     * Stores the given object itself as asn1_data, so setters act on it.
     */
    public SignerAndSerialNumber(AbstractData adata) {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");

        this.asn1_data = adata;
    }

    public SignerAndSerialNumber(InputStream in) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");

        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber.class.getName(), in);
    }

    public SignerAndSerialNumber(byte[] der) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");

        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber.class.getName(), der);
    }

    public Name getIssuer() {
        return new Name(((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber) asn1_data).getIssuer());
    }

    /**
     * Converts the stored serial number to a BigInteger; SignatureTokenSigVal compares this with
     * the certificate's serial using equals.
     */
    public BigInteger getSerialNumber() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber) asn1_data).getSerialNumber().bigIntegerValue();
    }

    public void setIssuer(Name name) {
        ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber) asn1_data)
                .setIssuer((com.telrenex.asn1comp.pkix1explicit88.Name) name.toAbstractData());
    }

    /**
     * Wraps the value as CertificateSerialNumber, the type the generated setter takes, replacing
     * any earlier serial.
     */
    public void setSerialNumber(BigInteger sn) {
        CertificateSerialNumber serialNumber = new CertificateSerialNumber(sn);
        ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber) asn1_data).setSerialNumber(serialNumber);
    }
}
