package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;

import belnenia.crypto.cert.validator.ExtendedPKIXParameters;
import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;

/**
 * PKCS#7 SignedData held in memory. The content is kept as bytes; the encoding is wrapped in its
 * ContentInfo, and decoding accepts it with or without that wrapper.
 */
public class SignedData extends SignedDataStream implements Content {
    /** 서명된 내용 */
    public byte[] c;
    /** EXPLICIT 서명을 검증할 때 쓰는 원문 */
    public byte[] od;

    public SignedData() {
    }

    public SignedData(InputStream in) throws PKCSException, IOException {
        this();
        decode(in);
    }

    public SignedData(byte[] encoded) throws PKCSException {
        this();
        try {
            decode(new ByteArrayInputStream(encoded));
        } catch (IOException e) {
            throw new PKCSException(e.getMessage());
        }
    }

    public SignedData(byte[] content, int mode) {
        this(content, mode, ObjectID.pkcs7_data);
    }

    public SignedData(byte[] content, int mode, ObjectID contentType) {
        this();
        this.c = content;
        this.mode = mode;
        this.type = contentType;
    }

    public SignedData(ObjectID contentType) {
        this();
        this.type = contentType;
    }

    /**
     * Reading the content to its end also reads the certificates, CRLs and signer infos.
     */
    public void decode(InputStream is) throws IOException, PKCSException {
        super.decode(is);
        if (in != null) {
            c = JetsUtil.readStream(in);
            in = null;
        }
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

    public byte[] getEncoded() throws PKCSException {
        return DERCoder.encode(toASN1());
    }

    /**
     * The digest of the content, or of the original data given to verify when the content is not
     * carried.
     */
    public byte[] getMessageDigest(AlgorithmID algorithm) throws NoSuchAlgorithmException {
        byte[] data = c != null ? c : od;
        if (data == null)
            return super.getMessageDigest(algorithm);
        return digest(algorithm, data);
    }

    static byte[] digest(AlgorithmID algorithm, byte[] data) throws NoSuchAlgorithmException {
        try {
            return MessageDigest.getInstance(algorithm.getImplName(), "JeTS").digest(data);
        } catch (NoSuchProviderException e) {
            throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
        }
    }

    public ASN1 toASN1() throws PKCSException {
        return toASN1(false);
    }

    /**
     * @param noContent true leaves the content out (EXPLICIT form)
     */
    public ASN1 toASN1(boolean noContent) throws PKCSException {
        ASN1 content = (noContent || mode == EXPLICIT || c == null) ? null : new OctetString(c);
        Constructed sd = toASN1(content, false);
        Constructed ci = new SEQUENCE();
        ci.addComponent(ObjectID.pkcs7_signedData);
        ci.addComponent(new ConSpec(0, sd));
        return ci;
    }

    public String toString(boolean verbose) {
        StringBuffer sb = new StringBuffer(super.toString(verbose));
        if (c != null)
            sb.append("내용: " + c.length + " 바이트\n");
        return sb.toString();
    }

    /**
     * Verifies the signature of the signer at index and returns its certificate. With checkCert the
     * certificate must be valid now and its path must validate against the JeTS trust anchors.
     *
     * @param originData the signed data when it is not carried inside (EXPLICIT), else null
     */
    public X509Certificate verify(int index, boolean checkCert, byte[] originData)
            throws SignatureException, PKCSException, CertificateException, NoSuchAlgorithmException,
            NoSuchProviderException {
        if (index < 0 || index >= siv.size())
            throw new SignatureException("서명자 정보(SignerInfo)가 존재하지 않습니다. 잘못된 인덱스입니다.");
        SignerInfo si = (SignerInfo) siv.elementAt(index);
        X509Certificate cert = getCertificate(si.getIssuerAndSerialNumber());

        byte[] saved = od;
        od = originData;
        try {
            verify(cert.getPublicKey(), index);
        } finally {
            od = saved;
        }

        if (checkCert)
            checkCertificate(cert);
        return cert;
    }

    /**
     * The certificate must be valid now and its path must validate against the JeTS trust anchors.
     */
    public static void checkCertificate(X509Certificate cert) throws CertificateException {
        cert.checkValidity();
        try {
            CertPathValidator cpv = CertPathValidator.getInstance("PKIX", "JeTS");
            cpv.validate(new PKIXCertPath(cert, "PkiPath"), new ExtendedPKIXParameters(JeTS.getTAnchorSet()));
        } catch (Exception e) {
            throw new CertificateException("인증서 검증 실패: " + e.getMessage());
        }
    }

    public void writeTo(OutputStream out) throws IOException, PKCSException {
        DERCoder.encodeTo(toASN1(), out);
    }
}
