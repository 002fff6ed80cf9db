/*
 * Wraps the generated SignatureToken structure, which carries a driver name, a hash algorithm
 * identifier and the hash value to be signed. Each accessor casts asn1_data to the generated type
 * and converts between Java values and ASN.1 types: strings to PrintableString, byte arrays to
 * OctetString, and AlgorithmIdentifier wrappers to their abstract data. Instances are built empty,
 * around existing decoded data, or by decoding a stream or byte array; SignatureTokenSigVal
 * collects them into the list it signs.
 */
package belnenia.pki.oss.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.PrintableString;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * 서명 대상 해시 정보가 담긴 스키마입니다.
 *
 */
public class SignatureToken extends ASNMessageRoot {
    /**
     * Sets an empty OctetString as the hash value, so that field is present from the start.
     */
    public SignatureToken() {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");

        asn1_data = new com.telrenex.asn1comp.clienthsmcert.SignatureToken();
        ((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).setHashValue(new OctetString());
    }

    /**
     * Keeps the given object as asn1_data without copying, so setters here change that same
     * object.
     */
    public SignatureToken(AbstractData adata) {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");

        this.asn1_data = adata;
    }

    public SignatureToken(InputStream in) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");

        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.clienthsmcert.SignatureToken.class.getName(), in);
    }

    public SignatureToken(byte[] der) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");

        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.clienthsmcert.SignatureToken.class.getName(), der);
    }

    public String getDriverName() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).getDriverName().stringValue();
    }

    /**
     * Returns a new wrapper around the stored identifier on each call.
     */
    public AlgorithmIdentifier getHashID() {
        return new AlgorithmIdentifier(((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).getHashID());
    }

    public byte[] getHashValue() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).getHashValue().byteArrayValue();
    }

    public void setDriverName(String value) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).setDriverName(new PrintableString(value));
    }

    public void setHashID(AlgorithmIdentifier hashID) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).setHashID(
                (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) hashID.toAbstractData());
    }

    public void setHashValue(byte[] hashValue) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureToken) asn1_data).setHashValue(new OctetString(hashValue));
    }
}
