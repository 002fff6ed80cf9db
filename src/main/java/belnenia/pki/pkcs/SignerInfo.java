package belnenia.pki.pkcs;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Notifier;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.util.JetsUtil;

/**
 * PKCS#7/CMS SignerInfo.
 */
public class SignerInfo implements ASN1Notifier, ASN1Structure {
    /** SignerInfo 버전 */
    public int v = 1;

    /** 서명자 식별자 */
    public IssuerAndSerialNumber isn;

    /** 다이제스트 알고리즘 식별자 */
    public AlgorithmID dai = AlgorithmID.sha;

    /** 서명(또는 MAC) 알고리즘 식별자 */
    public AlgorithmID deai = AlgorithmID.rsaEncryption;

    /** 인증 속성 */
    public Attribute[] aas;

    /** 비인증 속성 */
    public Attribute[] uas;

    /** 암호화된 다이제스트 */
    public byte[] ed;

    /** 서명에 사용될 개인키 */
    public PrivateKey pk;

    /** 서명대상데이터 (TBS) */
    public byte[] tbs;

    /** TBS를 만드는 중인지 아닌지를 결정 */
    public boolean isMakeTBS = false;

    /** 다이제스트 제공자 */
    public DigestProvider dprv;

    /**
     * 빈 SignerInfo를 생성한다.
     */
    public SignerInfo() {}

    /**
     * {@link #SignerInfo()}와 같되, 내부에서 {@link
     * #decode(ASN1)}를 한다.
     * @param signerInfoASN1 분석할 SignerInfo
     * @throws ASN1Exception 구조 해석 실패
     */
    public SignerInfo(ASN1 signerInfoASN1) throws ASN1Exception {
        this();
        decode(signerInfoASN1);
    }

    /**
     * {@link #SignerInfo()}와 같되, 내부에서 키들을 설정한다.
     * @param iAndS 서명자 식별자
     * @param privateKey 서명자 개인키
     */
    public SignerInfo(IssuerAndSerialNumber iAndS, PrivateKey privateKey) {
        this();
        this.isn = iAndS;
        this.pk = privateKey;
    }

    /**
     * {@link #SignerInfo()}와 같되, 내부에서 키들을 설정한다.
     * @param iAndS 서명자 식별자
     * @param digestAlgorithm 다이제스트 알고리즘
     */
    public SignerInfo(IssuerAndSerialNumber iAndS,
        AlgorithmID digestAlgorithm) {
        this();
        this.isn = iAndS;
        this.dai = digestAlgorithm;
    }

    /**
     * {@link #SignerInfo()}와 같되, 내부에서 키들을 설정한다.
     * @param iAndS 서명자 식별자
     * @param digestAlgorithm 다이제스트 알고리즘
     * @param privateKey 서명자 개인키
     */
    public SignerInfo(IssuerAndSerialNumber iAndS, AlgorithmID digestAlgorithm,
        PrivateKey privateKey) {
        this();
        this.isn = iAndS;
        this.dai = digestAlgorithm;
        this.pk = privateKey;
    }

    /**
     * {@link #SignerInfo()}와 같되, 내부에서 키들을 설정한다.
     * @param iAndS 서명자 식별자
     * @param digestAlgorithm 다이제스트 알고리즘
     * @param digestEncAlgorithm 서명 또는 MAC 알고리즘
     * @param privateKey 서명자 개인키
     */
    public SignerInfo(IssuerAndSerialNumber iAndS, AlgorithmID digestAlgorithm,
        AlgorithmID digestEncAlgorithm, PrivateKey privateKey) {
        this();
        this.isn = iAndS;
        this.dai = digestAlgorithm;
        this.deai = digestEncAlgorithm;
        this.pk = privateKey;
    }

    /**
     * Attribute Class
     */
    public static Class ac;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked error.
     */
    public static Class getCls(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Encoding callback. nId 1 fills the messageDigest attribute, 2 fills encryptedDigest, and 100
     * records the bytes to be signed instead of signing. dprv must be set before encoding. Any
     * failure is rethrown as ASN1Exception.
     */
    public void callNotified(ASN1 caller, int nId) throws ASN1Exception {
        byte[] digest;
        try {
            switch (nId) {
            case 1: // 다이제스트 세팅 (wrapping attribute)
                digest = dprv.getMessageDigest(dai);
                caller.setValue(digest);
                break;
            case 2: // 다이제스트 인코딩 (원문)
                // An ed that is already present (decoded or passed to setEncryptedDigest) is
                // reused unchanged, so re-encoding never signs again.
                if (ed == null) { // 다이제스트 세팅 안되었으면,
                    // Without authenticated attributes the signature covers the content digest.
                    // With them it covers the DER of the attribute SET. That SET includes the
                    // messageDigest attribute, whose value nId 1 must fill first. toASN1 places
                    // that attribute ahead of the encryptedDigest field.
                    if (aas == null || aas.length == 0)
                        digest = dprv.getMessageDigest(
                            dai);
                    else
                        digest = MessageDigest.getInstance(
                            dai.getName(), "JeTS").digest(
                                DERCoder.encode(new SET(aas)));

                    // The digest is wrapped with its algorithm ID before the RSA private-key
                    // operation, so getDigest can unwrap it after decrypting.
                    DigestInfo digestInfo = new DigestInfo(dai,
                        digest);
                    
                    // 다이제스트 암호화.
                    Cipher signCipher = Cipher.getInstance(
                        "RSA/1/PKCS1Padding", "JeTS");
                    signCipher.init(Cipher.ENCRYPT_MODE, pk);
                    ed = signCipher.doFinal(digestInfo.toByteArray());
                    
                    // SignedAndEnvelopedData나 SignedAndEnvelopedDataStream에서 호출된
                    // 것이면 내용 암호화 키로 한번 더 암호화.
                    if ((dprv instanceof belnenia.pki.pkcs.SignedAndEnvelopedData)
                            || (dprv instanceof belnenia.pki.pkcs.SignedAndEnvelopedDataStream)) {
                        if (dprv
                                instanceof belnenia.pki.pkcs.SignedAndEnvelopedData) {
                            belnenia.pki.pkcs.SignedAndEnvelopedData sae = (belnenia.pki.pkcs.SignedAndEnvelopedData) dprv;
                            AlgorithmID aid = sae.eci.getEncAlgorithm();
                            IvParameterSpec par = new IvParameterSpec(
                                    (byte[]) aid.getParameter().getValue());
                            Cipher cipher = Cipher.getInstance(aid
                                    .getImplName(), "JeTS");
                            cipher.init(Cipher.ENCRYPT_MODE, sae.skey, par,
                                    null);
                            ed = cipher.doFinal(ed);
                        } else {
                            belnenia.pki.pkcs.SignedAndEnvelopedDataStream saes = (belnenia.pki.pkcs.SignedAndEnvelopedDataStream) dprv;
                            AlgorithmID aid = saes.eci.getEncAlgorithm();
                            IvParameterSpec par = new IvParameterSpec(
                                    (byte[]) aid.getParameter().getValue());
                            Cipher cipher = Cipher.getInstance(aid
                                    .getImplName(), "JeTS");
                            cipher.init(Cipher.ENCRYPT_MODE, saes.skey, par,
                                    null);
                            ed = cipher.doFinal(ed);
                        }    
                    }                    
                } 
                
                caller.setValue(ed);
                break;
            case 100: // 서명 대신 서명대상데이터(TBS) 생성
            	// With no authenticated attributes there is nothing separate to sign, and getTBS
            	// returns null.
            	if(aas == null || aas.length == 0){
            		tbs = null;
            	}else{
                // SET of이므로 이에 해당하는 인코딩 사용.
                tbs = DERCoder.encode(new SET(aas));
            	}
                // Reset so that only the next encoding produces TBS; later encodings sign again.
                isMakeTBS=false;
                byte[] temp2 = "this is a not ED".getBytes();
                caller.setValue(temp2);
                break;
            }
        } catch (Exception e) {

            throw new ASN1Exception("다이제스트를 암호화할 수 없습니다: " + e.getMessage());
        }
    }

    /**
     * Reads a SignerInfo SEQUENCE. Component 3 is either the [0] authenticated attributes or the
     * signature algorithm. inc shifts every later index: with attributes, deai/ed/unauth are at
     * 4/5/6; without them, at 3/4/5.
     */
    public void decode(ASN1 asn1) throws ASN1Exception {
        try {
            v = ((BigInteger) asn1.getComponentAt(0).getValue())
            .intValue();
        
        isn = new IssuerAndSerialNumber(asn1
                .getComponentAt(1));
        dai = new AlgorithmID(asn1.getComponentAt(2));
        int inc = 0;
        ASN1 temp =  asn1.getComponentAt(3);
        if (temp.instanceOf(ASN1Type.ConSpec)){
        	
            // 인증속성이 있을 경우,
            ((ConSpec)temp).setImplicitTag(ASN1Type.Sequence);
            // SET(ConSpec으로감쌈)을 실제 SET으로.
            // 래핑된 SET 내용을 객체화
            ASN1 o = (ASN1) temp.getValue();
            inc=1;
            
			Class cls = null;
			// The class lookup is cached in the static ac and shared by every instance.
			if (ac != null) {
				cls = ac;
			} else {
				cls = getCls("belnenia.pki.asn1.Attribute");
				ac = cls;
			}
			
                    
            aas = (Attribute[]) SEQUENCE.parse(o,cls);
        }
        deai = new AlgorithmID(asn1.getComponentAt(3 + inc));
        ed = (byte[]) asn1.getComponentAt(4 + inc).getValue();
        // Any component after ed is taken as the [1] unauthenticated attributes.
        if (4 + inc + 1 < asn1.countComponents()) {
            // 비인증 속성이 있을 경우,
            ConSpec tmp = (ConSpec) asn1.getComponentAt(4 + inc + 1);
            tmp.setImplicitTag(ASN1Type.Sequence);
            // SET(ConSpec으로감쌈)을 실제 SET으로.
            ASN1 o = (ASN1) tmp.getValue();
            Class cls = null;
			if (ac != null) {
				cls = ac;
			} else {
				cls = getCls("belnenia.pki.asn1.Attribute");
				ac = cls;
			}
            uas = (Attribute[]) SEQUENCE.parse(o,cls);
        }
        } catch (Exception e) {
            // Every failure, including bad casts or missing components, surfaces as ASN1Exception.
            throw new ASN1Exception(e.toString());
        }
    }

    /**
     * 인증속성을 반환한다.
     * 
     * @return 인증속성
     */
    public Attribute[] getAuthAttrs() {
        return aas;
    }

    /**
     * 암호화된 다이제스트를 복호화하여 다이제스트를 반환한다.
     * 
     * @param signPublicKey 서명자 검증키
     * @return 다이제스트
     * @throws SignatureException 복호화 실패
     * @throws InvalidKeyException 비정상 키
     */
    public byte[] getDigest(PublicKey signPublicKey) throws SignatureException,
        InvalidKeyException {
        // Reverses the RSA step of nId 2 and returns only the digest octets from the DigestInfo.
        try {
            Cipher c = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
            c.init(Cipher.DECRYPT_MODE, signPublicKey);
            DigestInfo digestInfo = new DigestInfo(DERCoder.decode(c
                    .doFinal(ed)));
            return digestInfo.getDigest();
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException(e.toString());
        } catch (NoSuchProviderException e) {
            throw new SignatureException(e.toString());
        } catch (GeneralSecurityException e) {
            throw new SignatureException(e.toString());
        } catch (ASN1Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    /**
     * 다이제스트 생성 알고리즘을 반환한다.
     * 
     * @return 다이제스트 생성 알고리즘
     */
    public AlgorithmID getDigestAlgorithm() {
        return dai;
    }

    /**
     * 다이제스트 암호화 알고리즘을 반환한다.
     * 
     * @return 다이제스트 암호화 알고리즘
     */
    public AlgorithmID getDigestEncAlgorithm() {
        return deai;
    }

    /**
     * 암호화된 다이제스트를 반환한다.
     * 
     * @return 암호화된 다이제스트
     */
    public byte[] getEncryptedDigest() {
        return ed;
    }

    /**
     * 서명자 식별자를 반환한다.
     * 
     * @return 서명자 식별자
     */
    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return isn;
    }

    /**
     * 서명대상데이터를 반환한다.
     * 
     * @return 서명대상데이터
     */
    public byte[] getTBS() {
        return tbs;
    }

    /**
     * 비인증속성을 반환한다.
     * 
     * @return 비인증속성
     */
    public Attribute[] getUnauthAttrs() {
        return uas;
    }

    /**
     * SignerInfo 버전을 반환한다.
     * 
     * @return SignerInfo 버전
     */
    public int getVersion() {
        return v;
    }

    /**
     * 다음 인코딩 때 서명 대신 서명대상데이터(TBS)를 만들도록 설정한다.
     */
    public void makeTBS() {

        // Affects only the next toASN1/encoding; nId 100 clears the flag again.
        isMakeTBS = true;
    }

    /**
     * 인증속성을 설정한다.
     * 
     * @param authAttrs 인증속성
     */
    public void setAuthAttrs(Attribute[] authAttrs) {
        this.aas = authAttrs;
    }

    public void setEncryptedDigest(byte[] encryptedDigest) {
        this.ed = encryptedDigest;
    }

    /**
     * 서명대상데이터를 설정한다.
     * 
     * @param tbsBytes 서명대상데이터
     */
    public void setTBS(byte[] tbsBytes) {
        this.tbs = tbsBytes;
    }

    /**
     * 비인증속성을 설정한다.
     * 
     * @param unauthAttrs 비인증속성
     */
    public void setUnauthAttrs(Attribute[] unauthAttrs) {
        this.uas = unauthAttrs;
    }

    /**
     * isn, dai and deai must be non-null. A null value ends up as an ASN1Exception.
     */
    public ASN1 toASN1() throws ASN1Exception {
        Constructed retVal = new SEQUENCE();

        try {
            retVal.addComponent(new INTEGER(v));
            retVal.addComponent(isn.toASN1());
            retVal.addComponent(dai.toASN1());

            // An empty attribute array emits no [0] field at all. By contrast, an empty uas still
            // emits an empty [1].
            if (aas != null && aas.length > 0) {
                ASN1 o = new OctetString();
                boolean exists = false;
                int last = aas.length;

                for (int i = 0; i < last; i++)
                    if (aas[i].getType().equals(ObjectID.messageDigest)) {
                        exists = true;
                        break;
                    }

                // When the messageDigest attribute is appended, the field aas is replaced. A
                // second toASN1 call then finds the attribute and does not add it twice.
                if (exists == false) { // messageDigest가 없으면 추가
                    o.addNotifier(this, 1); // 설정값 없어도 나중에 리스너 호출을 위해.
                    aas = (Attribute[])
                        JetsUtil.resizeArray(aas, last + 1);
                    aas[last] = new Attribute(ObjectID.messageDigest,
                        new ASN1[]{o});
                }

                // SET of이므로 이에 해당하는 인코딩 사용.
                SET set = new SET(aas);
                // Context tag [0], implicit, replacing the SET tag.
                ConSpec t = new ConSpec(0, set, true);
                retVal.addComponent(t);
            }

            retVal.addComponent(deai.toASN1());

            ASN1 o = new OctetString();
            // Which notifier is attached decides whether this field receives the signature or TBS.
            if (isMakeTBS == false) o.addNotifier(this, 2); // 암호화리스너
            else o.addNotifier(this, 100);

            retVal.addComponent(o);

            if (uas != null) {
                // SET of이므로 이에 해당하는 인코딩 사용.
                SET set = new SET(uas);
                // Context tag [1], implicit.
                ConSpec t = new ConSpec(1, set, true);
                retVal.addComponent(t);
            }
        } catch (Exception e) {
            throw new ASN1Exception(e.toString());
        }

        return retVal;
    }

    /**
     * 문자열에 기록된다. <strong>정보 출력 전용.
     * 필요한 경우이 인스턴스의 <code>toASN1()</code> 또는 {@link
     * #decode(ASN1)}을 사용</strong>할 것.
     * 
     * @return 문자열
     */
    public String toString() {
        return toString(false);
    }

    /**
     * 문자열에 기록된다. <strong>정보 출력 전용.</strong>
     * 필요한 경우이 인스턴스의 <code>toASN1()</code> 또는 {@link
     * #decode(ASN1)}을 사용할 것.
     * @param detail 사용되지 않음
     * @return 문자열
     */
    public String toString(boolean detail) {
        StringBuffer sb = new StringBuffer();
        sb.append("버전: " + v + "\n");
        sb.append(isn);

        sb.append("다이제스트 알고리즘: " + dai + "\n");
        sb.append("다이제스트 암호화 알고리즘: " + deai + "\n");

        if (ed != null)
            sb.append("암호화된 다이제스트: " + ed.length + " 바이트" +
                " [" + JetsUtil.toString(ed,
                    0, 5) + "...]\n");
        else
            sb.append("암호화된 다이제스트가 아직 설정되지 않았습니다." + "\n");

        if (aas != null) {
            sb.append("인증 속성:" + "\n");
            for (int i = 0; i < aas.length; i++)
                sb.append(aas[i].toString());
        }

        if (uas != null) {
            sb.append("비인증 속성:" + "\n");
            for (int i = 0; i < uas.length; i++)
                sb.append(uas[i].toString());
        }

        return sb.toString();
    }
}
