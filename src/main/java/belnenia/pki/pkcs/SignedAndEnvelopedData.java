package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;

/**
 * PKCS#7 SignedAndEnvelopedData held in memory. The plain content is kept as bytes, so the signer
 * digests are taken from it directly and the encoding is definite-length DER, wrapped in its
 * ContentInfo. Decoding accepts it with or without that wrapper; the content and the signer infos
 * become available once setupCipher has opened the content key.
 */
public class SignedAndEnvelopedData extends SignedAndEnvelopedDataStream implements Content {
    /** 복호화된(또는 암호화할) 내용 */
    public byte[] c;

    public SignedAndEnvelopedData() {
    }

    public SignedAndEnvelopedData(byte[] encoded) throws PKCSException {
        try {
            DERInputStream s = new DERInputStream(new ByteArrayInputStream(encoded)).readSequence();
            if (s.nextTag() == 6) {
                s.readOid();
                decode(s.readConSpec());
            } else {
                decode(new ByteArrayInputStream(encoded));
            }
        } catch (IOException e) {
            throw new PKCSException(e.getMessage());
        }
    }

    public SignedAndEnvelopedData(byte[] content, AlgorithmID encAlgorithm) throws NoSuchAlgorithmException {
        super(new ByteArrayInputStream(content), encAlgorithm);
        this.c = content;
    }

    public void decode(ASN1 asn) throws PKCSException {
        try {
            decode(new ByteArrayInputStream(DERCoder.encode(asn)));
        } catch (IOException e) {
            throw new PKCSException(e.getMessage());
        }
    }

    public byte[] getContent() {
        return c;
    }

    public byte[] getMessageDigest(AlgorithmID algorithm) throws NoSuchAlgorithmException {
        if (c == null)
            return super.getMessageDigest(algorithm);
        return SignedData.digest(algorithm, c);
    }

    /**
     * Opens the content key with the recipient key at index and decrypts the content; reading it
     * to its end also reads the certificates, CRLs and signer infos.
     */
    public void setupCipher(PrivateKey key, int index) throws PKCSException, NoSuchAlgorithmException, InvalidKeyException {
        super.setupCipher(key, index);
        try {
            InputStream content = in;
            in = null;
            c = JetsUtil.readStream(content);
        } catch (IOException e) {
            throw new PKCSException("내용 복호화 오류: " + e.getMessage());
        }
    }

    public ASN1 toASN1() throws PKCSException {
        ASN1 body = super.toASN1();
        try {
            body.setIndefinite(false);
            body.getComponentAt(3).setIndefinite(false);
        } catch (Exception e) {
            throw new PKCSException(e.toString());
        }
        Constructed ci = new SEQUENCE();
        ci.addComponent(ObjectID.pkcs7_signedAndEnvelopedData);
        ci.addComponent(new ConSpec(0, body));
        return ci;
    }

    /**
     * Verifies the signer at index and returns its certificate; with checkCert the certificate is
     * validated as in SignedData.
     */
    public X509Certificate verify(int index, boolean checkCert)
            throws SignatureException, PKCSException, CertificateException, NoSuchAlgorithmException {
        if (index < 0 || index >= siv.size())
            throw new SignatureException("서명자 정보(SignerInfo)가 존재하지 않습니다. 잘못된 인덱스입니다.");
        SignerInfo si = (SignerInfo) siv.elementAt(index);
        X509Certificate cert = getCertificate(si.getIssuerAndSerialNumber());
        verify(cert.getPublicKey(), index);
        if (checkCert)
            SignedData.checkCertificate(cert);
        return cert;
    }
}
