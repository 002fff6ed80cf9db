package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;

/**
 * PKCS#7 SignedData read and written as a stream.
 *
 * <PRE>
 * SignedData ::= SEQUENCE {
 *   version INTEGER,
 *   digestAlgorithms SET OF AlgorithmIdentifier,
 *   contentInfo ContentInfo,
 *   certificates [0] IMPLICIT SET OF Certificate OPTIONAL,
 *   crls [1] IMPLICIT SET OF CertificateRevocationList OPTIONAL,
 *   signerInfos SET OF SignerInfo
 * }
 * </PRE>
 *
 * In IMPLICIT mode the content travels inside the SignedData, in EXPLICIT mode outside it. When
 * decoding, everything after the content (certificates, CRLs, signer infos) is read once the
 * content stream has been read to its end (notifyEOF).
 */
public class SignedDataStream implements ContentStream, DigestProvider, EOFListener {
    public static final int IMPLICIT = 1;
    public static final int EXPLICIT = 2;

    public static Class acls;
    public static Class sicls;
    public static Class certcls;
    public static Class crlcls;

    /** 내용 스트림 */
    public InputStream in;
    /** 해석 중인 SignedData 구조 */
    public DERInputStream sds;
    public int ver = 1;
    public int mode = IMPLICIT;
    public int bs = -1;
    /** 서명된 내용의 타입 */
    public ObjectID type = ObjectID.pkcs7_data;
    public DigestAlgorithms das;
    /** SignerInfo 목록 */
    public Vector siv = new Vector();
    public X509Certificate[] certs;
    public X509CRL[] crls;

    /** 내용을 감싼 ContentInfo 와 [0] 하위 스트림; 내용을 다 읽은 뒤 그 끝을 소비한다. */
    private DERInputStream cis;
    private DERInputStream con;

    public SignedDataStream() {
        das = new DigestAlgorithms(this);
    }

    public SignedDataStream(InputStream is) throws IOException, PKCSException {
        this();
        decode(is);
    }

    public SignedDataStream(InputStream content, int mode) {
        this();
        this.in = content;
        this.mode = mode;
    }

    public static Class getCls(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The signer's digest algorithm joins the digest algorithm list if it is not there yet.
     */
    public void addSignerInfo(SignerInfo si) {
        si.dprv = this;
        if (!das.isAvailable(si.getDigestAlgorithm()))
            das.setAlgorithm(si.getDigestAlgorithm());
        siv.addElement(si);
    }

    /**
     * Reads version, digest algorithms and content info. A SignedData wrapped in its ContentInfo is
     * accepted as well. Without content the rest is read at once; otherwise after the content.
     */
    public void decode(InputStream is) throws IOException, PKCSException {
        DERInputStream din = (is instanceof DERInputStream) ? (DERInputStream) is : new DERInputStream(is);
        sds = din.readSequence();
        if (sds.nextTag() == 6) {
            sds.readOid();
            sds = sds.readConSpec().readSequence();
        }
        ver = sds.readInteger().intValue();
        try {
            Class cls = acls != null ? acls : (acls = getCls("belnenia.pki.asn1.AlgorithmID"));
            das.setAlgorithms((AlgorithmID[]) SEQUENCE.parse(DERCoder.decode(sds), cls));
        } catch (ASN1Exception e) {
            throw new PKCSException("다이제스트 알고리즘 파싱 오류 발생!");
        }

        cis = sds.readSequence();
        type = cis.readOid();
        if (cis.nextTag() == -1) {
            mode = EXPLICIT;
            in = null;
            cis = null;
            notifyEOF();
            return;
        }
        mode = IMPLICIT;
        con = cis.readConSpec();
        InputStream content;
        if (con.nextTag() == 4) {
            content = con.readOctetString();
        } else {
            try {
                content = new ByteArrayInputStream(DERCoder.encode(DERCoder.decode(con)));
            } catch (ASN1Exception e) {
                throw new PKCSException("내용 파싱 오류 발생!");
            }
        }
        try {
            in = das.getDigestInputStream(content, true);
        } catch (NoSuchAlgorithmException e) {
            throw new PKCSException("다이제스트 알고리즘이 구현되지 않았습니다: " + e.getMessage());
        }
        in = new NotifyEOFInputStream(in);
        ((NotifyEOFInputStream) in).addEOFListener(this);
    }

    public X509CRL[] getCRLs() {
        return crls;
    }

    /**
     * The certificate named by issuer and serial number, from this SignedData's certificate set.
     */
    public X509Certificate getCertificate(IssuerAndSerialNumber isn) throws PKCSException {
        if (certs != null)
            for (int i = 0; i < certs.length; i++)
                if (certs[i] != null && isn.sameIssuer(certs[i]))
                    return certs[i];
        throw new PKCSException("서명자의 인증서를 찾을 수 없습니다: " + isn);
    }

    public X509Certificate[] getCertificates() {
        return certs;
    }

    public ObjectID getContentType() {
        return type;
    }

    public AlgorithmID[] getAlgorithms() {
        return das.getAlgorithms();
    }

    public InputStream getInputStream() {
        return in;
    }

    public byte[] getMessageDigest(AlgorithmID algorithm) throws NoSuchAlgorithmException {
        return das.getDigest(algorithm);
    }

    public int getMode() {
        return mode;
    }

    /**
     * The messageDigest authenticated attribute of the signer at index.
     */
    public byte[] getSignedDigest(int index) throws SignatureException {
        SignerInfo si = (SignerInfo) siv.elementAt(index);
        Attribute[] attrs = si.getAuthAttrs();
        if (attrs != null)
            for (int i = 0; i < attrs.length; i++)
                if (attrs[i].getType().equals(ObjectID.messageDigest))
                    return (byte[]) attrs[i].getValue()[0].getValue();
        throw new SignatureException("messageDigest 속성이 없습니다.");
    }

    public SignerInfo[] getSignerInfos() {
        SignerInfo[] ret = new SignerInfo[siv.size()];
        siv.copyInto(ret);
        return ret;
    }

    public ObjectID getType() {
        return ObjectID.pkcs7_signedData;
    }

    public int getVersion() {
        return ver;
    }

    /**
     * Reads certificates [0], CRLs [1] and the signer infos that follow the content.
     */
    public void notifyEOF() throws IOException {
        if (con != null) {
            con.nextTag();
            cis.nextTag();
            con = null;
            cis = null;
        }
        try {
            int tag;
            while ((tag = sds.nextTag()) != -1) {
                ASN1 asn = DERCoder.decode(sds);
                if (tag == 0) {
                    Class cls = certcls != null ? certcls : (certcls = getCls("belnenia.pki.pkix.X509Certificate"));
                    certs = (X509Certificate[]) SEQUENCE.parse(asn, cls);
                } else if (tag == 1) {
                    Class cls = crlcls != null ? crlcls : (crlcls = getCls("belnenia.pki.pkix.X509CRL"));
                    crls = (X509CRL[]) SEQUENCE.parse(asn, cls);
                } else {
                    Class cls = sicls != null ? sicls : (sicls = getCls("belnenia.pki.pkcs.SignerInfo"));
                    SignerInfo[] sis = (SignerInfo[]) SEQUENCE.parse(asn, cls);
                    siv = new Vector();
                    for (int i = 0; i < sis.length; i++) {
                        sis[i].dprv = this;
                        siv.addElement(sis[i]);
                    }
                }
            }
        } catch (ASN1Exception e) {
            throw new IOException("서명자 정보 파싱 오류 발생: " + e.getMessage());
        }
    }

    public void setBlockSize(int bs) {
        this.bs = bs;
    }

    public void setCRLs(X509CRL[] crls) {
        this.crls = crls;
    }

    public void setCertificates(X509Certificate[] certs) {
        this.certs = certs;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the signer list; the digest algorithm list is rebuilt from the given signers only.
     */
    public void setSignerInfosStrict(SignerInfo[] sis) {
        siv = new Vector();
        das = new DigestAlgorithms(this);
        for (int i = 0; i < sis.length; i++)
            addSignerInfo(sis[i]);
    }

    public ASN1 toASN1() throws PKCSException {
        return toASN1(bs);
    }

    /**
     * The content is digested while it is written (IMPLICIT). In EXPLICIT mode it is only read
     * through the digests, since it is not written.
     */
    public ASN1 toASN1(int bs) throws PKCSException {
        ASN1 content = null;
        if (in != null) {
            try {
                in = das.getDigestInputStream(in, true);
                if (mode == EXPLICIT) {
                    byte[] buf = new byte[1024];
                    while (in.read(buf) != -1)
                        ;
                } else {
                    content = bs > 0 ? new OctetString(in, bs) : new OctetString(in);
                }
            } catch (NoSuchAlgorithmException e) {
                throw new PKCSException("다이제스트 알고리즘이 구현되지 않았습니다: " + e.getMessage());
            } catch (IOException e) {
                throw new PKCSException(e.getMessage());
            }
        }
        return toASN1(content, true);
    }

    /**
     * Builds the SignedData SEQUENCE around the given content (null: none).
     */
    public Constructed toASN1(ASN1 content, boolean indefinite) throws PKCSException {
        Constructed seq = new SEQUENCE(indefinite);
        try {
            seq.addComponent(new INTEGER(ver));
            seq.addComponent(new SET(das.getAlgorithms()));
            Constructed ci = new SEQUENCE(indefinite);
            ci.addComponent(type);
            if (content != null) {
                ConSpec c = new ConSpec(0, content);
                c.setIndefinite(indefinite);
                ci.addComponent(c);
            }
            seq.addComponent(ci);
            if (certs != null)
                seq.addComponent(new ConSpec(0, new SET(certs), true));
            if (crls != null)
                seq.addComponent(new ConSpec(1, new SET(crls), true));
            seq.addComponent(new SET(siv));
        } catch (ASN1Exception e) {
            throw new PKCSException(e.toString());
        }
        return seq;
    }

    public String toString() {
        return toString(false);
    }

    public String toString(boolean verbose) {
        StringBuffer sb = new StringBuffer();
        sb.append("버전: " + ver + "\n");
        AlgorithmID[] algs = das.getAlgorithms();
        if (algs.length > 0) {
            sb.append("다이제스트 알고리즘: ");
            for (int i = 0; i < algs.length; i++)
                sb.append(algs[i].getName() + (i + 1 < algs.length ? "," : "\n"));
        }
        sb.append("내용 타입: " + (type == null ? null : type.getName()) + "\n");
        if (certs != null)
            sb.append("인증서: " + certs.length + "\n");
        if (crls != null)
            sb.append("CRL: " + crls.length + "\n");
        if (verbose) {
            int seq = 1;
            for (Enumeration en = siv.elements(); en.hasMoreElements(); ++seq)
                sb.append("서명자 정보 " + seq + ": {\n" + ((SignerInfo) en.nextElement()).toString(true) + "}\n");
        } else {
            sb.append("서명자 정보: " + siv.size() + "\n");
        }
        return sb.toString();
    }

    /**
     * Checks the signature of the signer at index with the given public key. With authenticated
     * attributes, the content digest must equal the messageDigest attribute and the signature covers
     * the attribute SET.
     */
    public void verify(PublicKey key, int index) throws SignatureException {
        if (index < 0 || index >= siv.size())
            throw new SignatureException("서명자 정보(SignerInfo)가 존재하지 않습니다. 잘못된 인덱스입니다.");
        SignerInfo si = (SignerInfo) siv.elementAt(index);
        try {
            AlgorithmID da = si.getDigestAlgorithm();
            byte[] digest = getMessageDigest(da);
            Attribute[] attrs = si.getAuthAttrs();
            if (attrs != null) {
                if (!BlockUtil.equals(digest, getSignedDigest(index)))
                    throw new SignatureException("서명 검증 오류 발생!");
                digest = MessageDigest.getInstance(da.getImplName(), "JeTS").digest(DERCoder.encode(new SET(attrs)));
            }
            if (!BlockUtil.equals(digest, si.getDigest(key)))
                throw new SignatureException("서명 검증 오류 발생!");
        } catch (SignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new SignatureException("서명 검증 오류: " + e.getMessage());
        }
    }
}
