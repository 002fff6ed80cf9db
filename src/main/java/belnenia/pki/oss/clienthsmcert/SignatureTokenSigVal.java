/*
 * Holds a list of SignatureToken entries together with a signature over them, the signature
 * algorithm and the signer's issuer name and serial number. The signed bytes come from getTBS,
 * which encodes the whole toBeSigned list. verify() resolves the signer: it turns the issuer into
 * a name string, fetches that certificate through JeTS.getCert, checks its serial number against
 * the stored one, then hands the certificate bytes to verify(byte[]), which runs a JeTS Signature
 * check. Every failure on either path surfaces as SignatureValueException.
 */
package belnenia.pki.oss.clienthsmcert;

import com.telrenex.asn1comp.clienthsmcert.CHSMToBeSigned;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.OctetString;

import java.io.IOException;
import java.io.InputStream;
import java.security.Signature;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.Name;
import belnenia.pki.oss.clienthsmcert.exception.SignatureValueException;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * 전자서명 정보가 포함된 스키마입니다.
 *
 */
public class SignatureTokenSigVal extends ASNMessageRoot {
    public SignatureTokenSigVal() {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal");

        asn1_data = new com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal();
    }

    public SignatureTokenSigVal(byte[] der) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal");

        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal.class.getName(), der);
    }

    public SignatureTokenSigVal(InputStream in) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal");

        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal.class.getName(), in);
    }

    private int getToBeSignedSize() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).getToBeSigned().getSize();
    }

    public byte[] getSignature() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).getSignature().byteArrayValue();
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return new AlgorithmIdentifier(((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data)
                .getSignatureAlgorithm());
    }

    public SignerAndSerialNumber getSignerAndSerialNumber() {
        return new SignerAndSerialNumber(((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data)
                .getSignerAndSerialNumber());
    }

    /**
     * The signature is checked against these freshly encoded bytes rather than any bytes received,
     * so verification succeeds only if this encoding matches the bytes the signer signed.
     */
    public byte[] getTBS() throws EncodeFailedException, EncodeNotSupportedException {
        return ASN1Util.encode(((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).getToBeSigned());
    }

    /**
     * Builds one wrapper per list element, in list order; an empty list gives a zero-length array.
     */
    public SignatureToken[] getToBeSigned() {
        SignatureToken[] vals = new SignatureToken[getToBeSignedSize()];

        for (int i = 0; i < vals.length; i++) {
            vals[i] = new SignatureToken(((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data)
                    .getToBeSigned().get(i));
        }

        return vals;
    }

    public void setSignature(byte[] signature) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).setSignature(new OctetString(signature));
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier id) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).setSignatureAlgorithm(
                (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) id.toAbstractData());
    }

    public void setSignerAndSerialNumber(SignerAndSerialNumber val) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).setSignerAndSerialNumber(
                (com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber) val.toAbstractData());
    }

    /**
     * Replaces the whole toBeSigned list with the tokens' abstract data in array order; an empty
     * array stores an empty list, and a null array throws NullPointerException.
     */
    public void setToBeSigned(SignatureToken[] values) {
        CHSMToBeSigned tbs = new CHSMToBeSigned();
        for (int i = 0; i < values.length; i++) {
            tbs.add((com.telrenex.asn1comp.clienthsmcert.SignatureToken) values[i].toAbstractData());
        }
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal) asn1_data).setToBeSigned(tbs);
    }

    /**
     * Returns normally or throws SignatureValueException with a message naming the stage that
     * failed: signer lookup, certificate parsing, serial mismatch, or the signature check itself.
     */
    public void verify() throws SignatureValueException {
        SignerAndSerialNumber signer = getSignerAndSerialNumber();
        Name name;
        byte[] cert;
        try {
            // Re-encodes the issuer and parses it as a belnenia.pki.asn1.Name to get the string
            // form that JeTS.getCert looks up.
            name = new Name(signer.getIssuer().encode());
            cert = JeTS.getCert(name.getName());
        } catch (Exception e) {
            throw new SignatureValueException("SigantureValue의 서명자를 찾는 중 오류 발생!\n" + e.toString());
        }
        X509Certificate issuer;
        try {
            issuer = new X509Certificate(cert);
        } catch (Exception e) {
            throw new SignatureValueException(
                    "CaPubs에서 SigantureValue의 서명자를 찾을 수 없습니다(dn 불일치).\n" + "서명자 :" + name.getName());
        }

        // A certificate found by name alone is rejected unless its serial number equals the one in
        // SignerAndSerialNumber, compared by BigInteger value.
        if (!issuer.getSerialNumber().equals((signer.getSerialNumber()))) {
            throw new SignatureValueException("CaPubs에서 SigantureValue의 서명자를 찾을 수 없습니다(일련번호 불일치).\n"
                                                      + "서명자 :" + name.getName() + "\n 일련번호 : " +
                                                      signer.getSerialNumber());
        }

        // Verifies against the same cert bytes just parsed and checked, so lookup and verification
        // use one certificate.
        verify(cert);
    }

    /**
     * Verifies against the given certificate directly, with no issuer or serial number check.
     */
    public void verify(byte[] cert) throws SignatureValueException {
        byte[] b = this.getSignature();

        // Declared outside the try so the second block can use it; any setup error throws before
        // verify is reached.
        Signature verifier = null;
        try {
            X509Certificate certificate = new X509Certificate(cert);
            byte[] message = this.getTBS();

            // The algorithm is this message's signatureAlgorithm OID, taken from the JeTS
            // provider.
            verifier = Signature.getInstance(getSignatureAlgorithm().getAlgorithm().toString(), "JeTS");

            // initVerify takes the public key from the parsed certificate.
            verifier.initVerify(certificate);
            verifier.update(message);
        } catch (Exception e) {
            throw new SignatureValueException("SignatureValue의 signature 서명검증 중 오류발생!!\n" + e.toString());
        }

        boolean verified;
        try {
            // A false result and an exception from verify both become SignatureValueException, so
            // returning normally means the signature matched.
            verified = verifier.verify(b);
        } catch (Exception e) {
            throw new SignatureValueException("SignatureValue의 signature 서명검증 실패!!\n" + e.toString());
        }
        if (!verified) throw new SignatureValueException("SignatureValue의 signature 서명검증 실패!!");
    }
}
