package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509PublicKeyInfo;

public class PKCS10CertRequest
    implements Serializable, CertificateRequest
{

    /**
     * Constructor.
     *
     * @param in		DER-encoding으로 변환된 PKCS#10 요청.
     */
    public PKCS10CertRequest(InputStream in)
	throws IOException, PKCSException
    {
	try {
	    cr = new ASN1Info(in);
	    parseCertificationRequestInfo();
	} catch (ASN1Exception ae) {
	    throw new PKCSException(ae.toString());
	}
    }

    /**
     * Constructor.
     *
     * @param publicKey    공개키.
     * @param name         소유자의 정보.
     * @throws InvalidKeyException  키형식을 잘못했을 때.
     */
    public PKCS10CertRequest(PublicKey publicKey
			     , Name    name)
	throws InvalidKeyException
    {
	v      = 0;
	this.pk = publicKey;
	sd      = name;
    }

    /**
     * Constructor.
     *
     * @param asn1	DER-encoding으로 변환된 PKCS#10 요청.
     */
    public PKCS10CertRequest(byte[] asn1)
	throws PKCSException
    {
	try {
	    cr = new ASN1Info(asn1);
	    parseCertificationRequestInfo();
	} catch (ASN1Exception ae) {
	    throw new PKCSException(ae.toString());
	}
    }

    /**
     * PKCS#10 인증서 요청의 내용을 ASN.1형식으로 만둔다.
     */
    private ASN1 buildCertificationRequestInfo()
	throws ASN1Exception
    {
	Constructed cr = new SEQUENCE();

	// 1. version
	cr.addComponent(new INTEGER(v));
	// 2. subject
	cr.addComponent(sd.toASN1());
	// 3. subject publiuc key info.
	cr.addComponent(DERCoder.decode(pk.getEncoded()));

	if (ats != null) {
	    ConSpec con = new ConSpec(0, new SET(ats), true);
	    cr.addComponent(con);
	}

	return cr;
    }

    /**
     * 이름으로 클래스를 찾는다.
     */
    public static Class getCls(String clszName)
    {
	try { return Class.forName(clszName); }
	catch(ClassNotFoundException e) { 
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * PKCS#10 인증서요청 정보부의 요소들을 해석한다.
     */
    private void parseCertificationRequestInfo()
	throws PKCSException
    {
	ASN1 cri;

	try {
	    cri = cr.getComponentAt(0);
	    v = ((BigInteger)cri.getComponentAt(0).getValue()).intValue();
	    sd = new Name(cri.getComponentAt(1));
	} catch (ASN1Exception ae) {
	    throw new PKCSException(ae.toString());
	}
	   
	try {
	    pk = X509PublicKeyInfo.getPublicKey(cri.getComponentAt(2));

	    if (cri.countComponents() > 3) {
		ConSpec cs = (ConSpec)cri.getComponentAt(3);
		cs.setImplicitTag(ASN1Type.Sequence);
		if (cs.getAsn1Type().getTagNumber() != 0)
		    throw new PKCSException(cs.getAsn1Type().getTagNumber() +
		"는 알 수 없는 ConSpec 태그입니다.");
		cri = (ASN1)cs.getValue();

		ats = (Attribute[])SEQUENCE.parse(cri,
			    ac == null
			    ? ac = getCls("belnenia.pki.asn1.Attribute")
			    : ac);
	    }
	} catch (ASN1Exception ae) {
	    throw new PKCSException("PublicKey를 생성할 수 없습니다: " + ae.toString());
	} catch (InvalidKeyException ike) { 
	    throw new PKCSException(ike.toString());
	}
    }

    /**
     * 요청에 새로운 속성을 추가한다.
     *
     * @param a    class Attribute의 instance.
     */
    public void addAttribute(Attribute a)
    {
	if (ats == null) {
	    ats = new Attribute[1];
	    ats[0] = a;
	} else {
	    Attribute[] n = new Attribute[ats.length + 1];
	    System.arraycopy(ats, 0, n, 0, ats.length);
	    n[ats.length] = a;
	    ats = n;
	}
    }

    /**
     *  요청에 포함된 속성들의 값을 알아낸다.
     *
     *  @return 속성정보.
     */
    public Attribute[] getAttributes()
    {
	return ats;
    }
	    
    /**
     * 요청에 대한 지문(Fingerprint)값을 알아낸다.
     * 
     * @return 요청의 지문값.
     */
    public byte[] getFingerprint()
    {
	return cr.getFingerprint();
    }

    /**
     * 요청에 들어있는 공개키를 알아낸다.
     *
     * @return 유효한 PublicKey 인스턴스.
     */
    @Override
    public PublicKey getPublicKey()
    {
	return pk;
    }

    /**
     * 전자서명이 되었을 때 알고리즘에 대한 ID를 알아낸다.
     */
    public AlgorithmID getSigAlgorithmID()
    {
	return sai;
    }

    /**
     * 소유자정보를 알아낸다.
     *
     * @return 소유자 정보.
     */
    public Name getSubject() {
	return sd;
    }

    /**
     * 요청의 버전을 알아낸다.
     *
     * @return 버전값.
     */
    public int getVersion() {
	return v;
    }

    /**
     * 요청의 기타정보를 설정한다.
     *
     * @param a 기타정보.
     */
    public void setAttributes(Attribute[] a)
    {
	ats = a;
    }

    public void sign(AlgorithmID algId, PrivateKey key)
	throws SignatureException, InvalidKeyException, NoSuchAlgorithmException 
    {
	sai = algId;
	sa = (Signature)sai.getInstance();

	ASN1 reqInfo;
	BitString rsa;

	try {
	    reqInfo = buildCertificationRequestInfo();

	    sa.initSign(key);
	    sa.update(new ASN1Info(reqInfo).toByteArray());
	    rsa = new BitString(sa.sign());

	    Constructed cr = new SEQUENCE();
	    cr.addComponent(reqInfo);
	    cr.addComponent(sai.toASN1());
	    cr.addComponent(rsa);
	
	    this.cr = new ASN1Info(cr);
	} catch (ASN1Exception ae) {
	    throw new SignatureException("PKCS#10 인증서 요청을 서명할 수 없습니다.");
	}
    }

    /**
     * DER-encoding 형식으로 변환된 요청값을 돌려준다.
     *
     * @return DER-encoding으로 변환된 PKCS#10 요청.
     */
    public byte[] toByteArray()
    {
	return cr.toByteArray();
    }

    /**
     * 인증서 요청에 대한 보기좋은 문자열값을 돌려준다.
     *
     * @return 보기좋은 문자열값.
     */
    @Override
    public String toString()
    {
	StringBuffer sb = new StringBuffer();

	sb.append("버전:" + v + "\n");

	if (sd != null)
	    sb.append("소유자 DN: " + sd + "\n");
	
	if (sai != null)
	    sb.append("서명 알고리즘: " + sai.toString() + "\n");
	
	if (pk != null)
	    sb.append("[공개키]\n" + pk);

	if (ats != null) {
	    sb.append("[기타 정보]\n");
	    for (int i = 0; i < ats.length; i++)
		sb.append(ats[i].toString());
	}
	if (cr != null)
	    sb.append("Fingerprint: " + JetsUtil.toString(getFingerprint()) + "\n");
	return sb.toString();
    }

    /**
     * PKCS#10 인증서 요청의 서명을 확인한다.
     *
     * @throws SignatureException     전자서명의 오류가 발생했을 때.
     *
     * @return true 서명이 정상적인 경우, false 서명이 틀린 경우.
     */
    @Override
    public boolean verify()
	throws SignatureException
    {
	try {
	    sai = new AlgorithmID(cr.getComponentAt(1));
	
	    sa = (Signature)sai.getInstance();
	    byte[] rsa = (byte[])((BitString)cr.getComponentAt(2)).getValue();
	    byte[] rec = cr.getFirstSequence();

	    sa.initVerify(pk);
	    sa.update(rec);
	    return sa.verify(rsa);
	} catch (ASN1Exception e) {
	    throw new SignatureException(e.getMessage());
	} catch (NoSuchAlgorithmException e) {
	    throw new SignatureException(e.getMessage());
	} catch (InvalidKeyException e) {
	    throw new SignatureException(e.getMessage());
	}
    }

    /**
     * 스트림에 출력한다.
     * 
     * @param out      출력될 바이트 스트림.
     *
     * @throws java.io.IOException     입출력에 실패했을 때.
     */
    public void writeTo(OutputStream out)
	throws java.io.IOException
    {
	cr.writeTo(out);
    }

    /**
     * Attribute 클래스 (지연 로딩).
     */
    public Class	     ac;
    /**
     * 요청의 속성들.
     */
    public Attribute[]	     ats;
    /**
     * 서명 엔진.
     */
    public Signature	     sa;
    /**
     * 서명 알고리즘.
     */
    public AlgorithmID	     sai;
    /**
     * PKCS#10 인증서 요청.
     */
    public ASN1Info	     cr;
    /**
     * PKCS#10 인증서 버전.
     */
    public int		     v;
    /**
     * 공개키.
     */
    public PublicKey	     pk;
    /**
     * 소유자.
     */
    public Name	     sd;

    public static final long serialVersionUID = 1L;
}
