/*
 * Streams a PKCS#7 signed-and-enveloped message. When building, content read from an input stream
 * is encrypted under the content key returned by the encrypted content info's setupCipher, and
 * that key is wrapped for each recipient. When parsing, decode reads version, recipient infos,
 * digest algorithms and encrypted content info, in that order, from one shared sequence.
 * setupCipher then chains decryption, digesting and end-of-file notification into the readable
 * stream, and verify compares those digests with each signer's data after decrypting the stored
 * encrypted digest with the content key.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.RecipientInfo;
import belnenia.pki.util.BlockUtil;

public class SignedAndEnvelopedDataStream extends SignedDataStream implements ContentStream, DigestProvider, EOFListener {
    /**
     * Cached Class for RecipientInfo, shared by all instances and filled on first decode so the
     * lookup is done once.
     */
    public static Class ric;
    public RecipientInfo[] ris;
    public EncryptedContentInfoStream eci;
    public SecretKey skey;
    
    public SignedAndEnvelopedDataStream() {
        super();
        // A freshly built message gets version 1; decode overwrites ver with the encoded value.
        this.ver = 1;
    }
    
    public SignedAndEnvelopedDataStream(InputStream is) throws PKCSException, IOException {
        this.decode(is);
    }
    
    /**
     * Building constructor: the content is typed as plain data, and the key kept here is what
     * toASN1 later wraps for every recipient, so recipients must be added before encoding.
     */
    public SignedAndEnvelopedDataStream(InputStream is, AlgorithmID aid) throws NoSuchAlgorithmException {
        this();
        this.in = is;
        this.eci = new EncryptedContentInfoStream(ObjectID.pkcs7_data, in);
        this.skey = eci.setupCipher(aid);
    }
    
    /**
     * A null argument is ignored, and duplicates are not checked. Otherwise the array is copied
     * into one a slot longer, with the new entry last; for example, two existing entries give a
     * length of 3 with the new one at index 2.
     */
    public void addRecipientInfo(RecipientInfo ri) {
        if (ri == null)
            return;
        
        if (this.ris == null) {
            this.ris = new RecipientInfo[] { ri };
        } else {
            RecipientInfo[] ris = new RecipientInfo[this.ris.length + 1];
            System.arraycopy(this.ris, 0, ris, 0, this.ris.length);
            ris[this.ris.length] = ri;
            this.ris = ris;
        }
    }
    
    @Override
    public void decode(InputStream is) throws IOException, PKCSException {
        if (!(is instanceof DERInputStream))
            is = new DERInputStream(is);
        
        // Every later field is read from this sequence, so the reads below must keep this order.
        this.sds = ((DERInputStream)is).readSequence();
        
        this.ver = sds.readInteger().intValue();

        try {
            // 수신자 정보 구하기
            ASN1 ris_asn1 = DERCoder.decode(sds);
            Class cls = ric != null ? ric : (ric = SignedDataStream.getCls("belnenia.pki.pkix.RecipientInfo"));
            // The first decoded element is parsed into an array of RecipientInfo, one per
            // component.
            this.ris = (RecipientInfo[])SEQUENCE.parse(ris_asn1, cls);

            // 다이제스트 알고리즘 구하기
            this.das.setAlgorithms((AlgorithmID[])SEQUENCE.parse(DERCoder.decode(sds), acls != null ? acls : (acls = SignedDataStream.getCls("belnenia.pki.asn1.AlgorithmID"))));
        } catch (ASN1Exception e) {
            throw new PKCSException("수신자 정보 파싱 오류 발생!");
        }
        
        // EncryptedContentInfo 필드를 구한다.
        this.eci = new EncryptedContentInfoStream(sds);

        this.type = eci.getType(); // ** 주의 ** eci decode() 실행 후에 실행하여야 한다.
        
        // With no content, no stream will ever reach end of file, so the end-of-file notification
        // is raised here directly.
        if (!eci.hasContent())
            this.notifyEOF();
    }
    
    public EncryptedContentInfoStream getEncContentInfo() {
        return eci;
    }
    
    public RecipientInfo[] getRecipientInfos() {
        return ris;
    }
    
    @Override
    public ObjectID getType() {
        return ObjectID.pkcs7_signedAndEnvelopedData;
    }
    
    public void setRecipientInfos(RecipientInfo[] ris) {
        this.ris = ris;
    }
    
    /**
     * The index picks which recipient info holds the key wrapped for this private key. The
     * resulting stream decrypts first, then digests the plaintext, and the outermost layer reports
     * end of file to this object. Content must be read to the end before verify sees complete
     * digests.
     */
    public void setupCipher(PrivateKey key, int index) throws PKCSException, NoSuchAlgorithmException, InvalidKeyException {
        this.skey = ris[index].decryptKey(key, eci.getEncAlgorithm());
        
        eci.setupCipher(skey);
        this.in = eci.getInputStream();
        this.in =     das.getDigestInputStream(in, true);
        this.in = new NotifyEOFInputStream(in);
        ((NotifyEOFInputStream)in).addEOFListener(this);
    }
    
    @Override
    public ASN1 toASN1() throws PKCSException {
        // A block size of -1 is passed through to the encrypted content info.
        return toASN1(-1);
    }
    
    @Override
    public ASN1 toASN1(int bs) throws PKCSException {
        // 수신자 정보 내의 암호화된 콘텐츠 암호화키 설정(encrypt())
        for (int i = 0; i < ris.length; i++)
            ris[i].encryptKey(skey);

        // 서명자 정보(SignerInfo)가 미리 명시되어 있어야 한다.
        if (siv == null)
            throw new PKCSException("서명자 정보가 명시되지 않았습니다.");
        
        // In mode 1, plaintext passes through the digest stream before encryption, so signer
        // digests cover the unencrypted content.
        if (mode == 1) {
            try {
                this.in = das.getDigestInputStream(in, true);
            } catch (NoSuchAlgorithmException e) {
                throw new PKCSException("다이제스트 알고리즘이 구현되지 않았습니다: " + e.getMessage());
            }
        }
        
        // The encrypted content info reads from whatever stream is current at this point,
        // including the digest layer added above.
        eci.in = in;
        eci.bs = bs;

        SEQUENCE tmp = new SEQUENCE(true);
        
        try {
            // Components go in the same order decode reads them: version, recipients, digest
            // algorithms, encrypted content, optional certificates and CRLs, then signer infos.
            tmp.addComponent(new INTEGER(ver));
            tmp.addComponent(new SET(ris));
            tmp.addComponent(new SET(das.getAlgorithms()));
            tmp.addComponent(eci.toASN1()); // 주의) encrypt()를 eci.toASN1()보다 먼저 실행시켜야 한다. 
            
            if (certs != null) {
                SET set = new SET(certs);
                // Certificates and CRLs are optional and carry context tags 0 and 1.
                tmp.addComponent(new ConSpec(0, set, true));
            }
            
            if (crls != null) {
                SET set = new SET(crls);
                tmp.addComponent(new ConSpec(1, set, true));
            }
            
            tmp.addComponent(new SET(siv));
        } catch (ASN1Exception e) {
            throw new PKCSException(e.toString());
        }

        return tmp;
    }
    
    @Override
    public String toString() {
        return toString(false);
    }
    
    @Override
    public String toString(boolean verbose) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("버전: " + ver + "\n");

        if (ris.length > 0)
            for (int i = 0; i < ris.length; i++)
                sb.append("\n수신자 정보 " + (i + 1) + ": {\n" + ris[i].toString() + "\n}");

        AlgorithmID[] das = this.das.getAlgorithms();
        if (das.length > 0) {
            sb.append("다이제스트 알고리즘: ");
            for (int i = 0; i < das.length; i++)
                sb.append(das[i].getName() + ",");
            // Drops the trailing comma, turning "A,B," into "A,B".
            sb.setLength(sb.length() - 1);
            sb.append("\n");
        }

        sb.append("\n암호화 내용 정보: {\n" + eci.toString() + "}");
        sb.append("\n\n");

        if (certs != null) {
            sb.append("인증서: " + certs.length + "\n");
        }

        if (crls != null) {
            sb.append("CRL: " + crls.length + "\n");
        }

        // Verbose output prints each signer info in full, numbered from 1; otherwise only the
        // count is shown.
        if (verbose) {
            int seq = 1;
            for (Enumeration en = siv.elements();en.hasMoreElements();++seq)
                sb.append("서명자 정보 " + seq + ": {\n" + ((SignerInfo)en.nextElement()).toString(true) + "}");
        } else {
            sb.append("서명자 정보: " + siv.size() + "\n");
        }
        
        return sb.toString();
    }

    @Override
    public void verify(PublicKey key, int index) throws SignatureException {
        // The index must address an existing signer info.
        if (index < 0 || index >= siv.size())
            throw new SignatureException("서명자 정보(SignerInfo)가 존재하지 않습니다. 잘못된 인덱스입니다.");
        SignerInfo si = (SignerInfo)siv.elementAt(index);

        byte[] digest = null;
        Attribute[] attrs = si.getAuthAttrs();
        
        try {
            // 전자서명 데이터와 전자서명 원본데이터의 다이제스트를 비교한다.
            AlgorithmID da = si.getDigestAlgorithm();

            digest = this.getMessageDigest(da);
                    
            // With authenticated attributes, the content digest must match the signer's recorded
            // digest. The value then compared with the signature becomes the digest of the
            // DER-encoded attribute SET instead.
            if (attrs != null) {
                byte[] sent_dg = getSignedDigest(index);
                byte[] rcvd_dg = digest; // 서명전 원본문의 다이제스트
                 
                if (!BlockUtil.equals(rcvd_dg, sent_dg))
                    throw new SignatureException("서명 검증 오류 발생!");

                MessageDigest md = MessageDigest.getInstance(da.getImplName(), "JeTS");
                digest = md.digest(DERCoder.encode(new SET(attrs)));
            }
            
            // SignerInfo 객체 내의 암호화된 다이제스트 값을 콘텐츠 암호화 키로 복호화
            AlgorithmID ea = eci.getEncAlgorithm();
            // The IV comes from the content encryption algorithm's parameters, and the same cipher
            // and content key are used to decrypt the signer's digest.
            IvParameterSpec iv = new IvParameterSpec((byte[])ea.getParameter().getValue());

            Cipher c = Cipher.getInstance(ea.getImplName(), "JeTS");
            c.init(Cipher.DECRYPT_MODE, skey, iv, null);
            
            // The encrypted digest in the signer info is replaced by its decryption under the
            // content key only for the comparison below, then restored.
            byte[] ed = si.ed;
            si.ed = c.doFinal(ed);
            // 수신하여 저장되어 있는 서명데이터에 포함된 다이제스트 값과 새로 구한 다이제스트 값을 비교
            try {
                // getDigest works on si.ed, so it sees the decrypted value; the finally block
                // restores the original even when the comparison throws.
                if (!BlockUtil.equals(digest, si.getDigest(key)))
                    throw new SignatureException("서명 검증 오류 발생!");
            } finally {
                si.ed = ed;
            }
        } catch (Exception e) {
            // Every failure is reported as a SignatureException carrying the cause's message,
            // including missing algorithms, cipher errors and the mismatch thrown above.
            throw new SignatureException("서명 검증 오류: " + e.getMessage());
        }
    }
}
