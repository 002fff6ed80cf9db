package belnenia.pki.pkix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AccessDescription;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DistributionPoint;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.KisaName;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.PolicyQualifierInfo;
import belnenia.pki.asn1.PrintableString;
import belnenia.pki.asn1.RDN;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.VirtualID;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.X509Extensions;
import belnenia.pki.x509.X509PublicKeyInfo;
import belnenia.pki.x509.exts.AuthorityInfoAccess;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CRLDistributionPoints;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.ExtendedKeyUsage;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.PolicyConstraints;
import belnenia.pki.x509.exts.SubjectAltName;
import belnenia.pki.x509.exts.SubjectKeyID;
import belnenia.pkix.util.Ldap;

public class X509Certificate extends java.security.cert.X509Certificate implements Serializable, ASN1Structure {
	public static final long serialVersionUID = 1L;
	
	//**********************************************************************************************
	
	/** 버전, 인덱스 1, IMPLICIT [0] Version DEFAULT 1 **/
	public int v;
	
	/** 일련번호, 인덱스 2, CertificateSerialNumber **/
	public BigInteger sn;
	
	/** 서명알고리즘, 인덱스 3, AlgorithmIdentifier **/
	public AlgorithmID sa;
	/**
	 * Filled by getPolicy: policy OIDs in certificate order, and CPS URIs and user notices from
	 * every policy.
	 */
	public ArrayList oids;
	public ArrayList cpsUri;
	public ArrayList userNotice;
	public ArrayList aia;
	public String					crlDp;
	public CertificatePolicies 	cps;
	public PolicyInfo[] pInfos;
	public PolicyQualifierInfo[] qInfos;

	/** 인증서발급기관 인덱스 4. Name issuerName **/
	public Name id;
	
	/** 유효기간 인덱스 5-1. Time notBefore **/
	public ChoiceOfTime nb;
	
	/** 유효기간 인덱스 5-2. Time notAfter **/
	public ChoiceOfTime na;
	
	/** 인증서소유자 인덱스 6. Name subjectName **/
	public Name sd;
	
    /** 주체자 UID IMPLICIT [2] **/
	public BigInteger su;
	
	/** 발급자 UID IMPLICIT [1] **/
	public BigInteger iu;
	
	/** 주체 공개키 정보. 인덱스 8 **/
	public PublicKey spk;
	
	// [3]태그된 X509Extensions	
	public X509Extensions es;
	
	/** 인증서 전체의 ASN.1 정보 **/
	public transient ASN1Info c;
	
	/* extension values */
	public AuthorityKeyID  aki;
	public SubjectKeyID 	ski;

	/**
	 * This field is replaced by each sign or verify call, so it holds the state of the last one.
	 */
	public Signature s;
	
	/** to be signed bytes **/
	public transient ASN1Info tc;

	/** VID 해쉬입니다. **/
	public AlgorithmID vidHashOID;

	//**********************************************************************************************

	/**
	 * JeTS X509Certificate 생성자
	 */
	public X509Certificate() {
		// A new certificate starts at v3, and buildTbsInfo does not lower it, even if it has no
		// extensions.
		v = 3;
		c = new ASN1Info();
	} 
	
	/**
	 * JeTS X509Certificate 생성자
	 * @param inStream InputStream 형식의 인증서 정보를 포함하고 있는 스트림
	 * @throws IOException IO 에러
	 * @throws CertificateException 인증서가 유효하지 않은경우
	 */
	public X509Certificate(InputStream inStream) throws IOException, CertificateException {
		// Starts at version 1, so a certificate without a [0] version field is read as v1.
		v = 1;
		decode(inStream);
	}

	/**
	 * JeTS X509Certificate 생성자
	 * @param encoded byte형식의 인코딩된 데이터
	 * @exception CertificateException 유효하지 않은 인증서 format
	 */
	public X509Certificate(byte[] encoded) throws CertificateException {
		v = 1;
		try {			
			c = new ASN1Info(encoded);
			if (c!=null)
				parseFields();
		} catch(ASN1Exception e) {
			throw new CertificateException(e.toString());
		} catch (X509ExtensionException e) {
			throw new CertificateException(e.toString());
		}
	}
	
	//**********************************************************************************************
	// 인증서 파싱을 위한 private 메소드
	/**
	 * IDN 정보의 해시값을 인증서의 VID와 비교한다.
	 * @param idn	실명과 난수로 구성된 IDN 정보
	 * @return VID 일치 여부
	 * @throws X509ExtensionException X.509 확장필드 에러
	 */
	private boolean VerifyIDN(ASN1Info idn) throws NoSuchAlgorithmException, X509ExtensionException, ASN1Exception {
		// getVID must run first. It sets vidHashOID, which the next line reads.
		byte[] vid = this.getVID();
		if (vid == null) {
			return false;
		}
		MessageDigest MD = MessageDigest.getInstance(vidHashOID.getName());	
		// The VID is compared with a double hash, H(H(DER of IDN)), using the algorithm stored
		// next to the VID. The IDN value is nulled once the first digest no longer needs it.
		byte[] Array1 = MD.digest(idn.toByteArray());
		MD.reset();
		idn.setValueNull();
		byte[] Array2 = MD.digest(Array1);
		
		if (Array2.length != vid.length) {
			return false;
		}
		for(int i=0; i< Array2.length; i++)
		{		  
		    if (!(Array2[i]==vid[i]))
		    {
		    	return false;
		    }
		}
		return true;
	}

	/**
	 * The lists are recreated on every parse, so decoding again does not add to old results. aia
	 * must exist before setAIA adds to it.
	 */
	private void getPolicy() throws X509ExtensionInitException, ASN1Exception{
		oids = new ArrayList();
		cpsUri = new ArrayList();
		userNotice = new ArrayList();
		aia = new ArrayList();
		setAuthorityKeyID();
		setSubjectKeyID();
		setCRLDP();
		setAIA();
		cps = (CertificatePolicies) getExtension(CertificatePolicies.oid);
		if (cps != null) {
		pInfos = cps.getPolicyInfo();		
			for(int i=0; i < pInfos.length; i++){
				ObjectID id = pInfos[i].getPolicyIdentifier();
				oids.add(id.getID());
				// qInfos is overwritten for each policy, so after the loop it holds only the last
				// policy's qualifiers. getPolicyQFIS returns that array.
				qInfos = pInfos[i].getPolicyQualifiers();
				if(qInfos !=null){
					for(int j=0; j < qInfos.length; j++){
						if(qInfos[j].getPolicyQualifierID().equals(ObjectID.id_pkix_cps)){
							String temp = qInfos[j].getCpsUri();
							if (temp != null) {
								cpsUri.add(temp);
							}
						}else{
							String temp = qInfos[j].getUserNotice();
							if (temp != null) {
								userNotice.add(temp);
							}
						}						
					}
				}
			}
		}
	}

	/**
	 * 인증서를 파싱한다.
	 * @throws CertificateException 인증서가 유효하지 않은경우
	 * @throws X509ExtensionException X.509 확장필드 에러
	 */
	private void parseFields() throws X509ExtensionException, CertificateException, ASN1Exception {
		ASN1 pKey;
		
		try {
			tc = new ASN1Info(c.getComponentAt(0));
			pKey = tc.getComponentAt(0);
		} catch(ASN1Exception e) {
			e.printStackTrace();
			throw new CertificateException(e.toString());
		}

		int idx = 0;

		// 버전추출
		if(pKey.instanceOf(ASN1Type.ConSpec)) {
			// The encoded version number is one less than the X.509 version, so an explicit [0]
			// INTEGER 2 gives v = 3. When the [0] field is absent, v keeps the 1 set by the
			// constructor and idx stays 0, so every later field is read one position earlier.
			v = ((BigInteger) ((ASN1)pKey.getValue()).getValue()).intValue() + 1;
			idx++;
		}
		
		try {
			// 일련번호추출
			sn = (BigInteger)tc.getComponentAt(idx).getValue();
			
			// 서명알고리즘추출
			sa = new AlgorithmID(tc.getComponentAt(idx+1));
			
			// 발급자추출
			id = new Name (tc.getComponentAt(idx+2));
			
			// 유효기간추출
			ASN1Info info = new ASN1Info(tc.getComponentAt(idx+3));
			nb = new ChoiceOfTime(info.getComponentAt(0));
			na = new ChoiceOfTime(info.getComponentAt(1));
			
			// 소유자추출
			sd = new Name(tc.getComponentAt(idx+4));
			
			// 공개키추출
			pKey = tc.getComponentAt(idx+5);
			idx +=6;	
			
			// Everything after the public key is an optional context-tagged field: [1] issuer UID,
			// [2] subject UID, [3] extensions. Tags are told apart by number, so their order does
			// not matter. Any component here that is not a ConSpec fails the cast.
			for(int i=idx; i<tc.countComponents(); i++) {
				ConSpec cSpec = (ConSpec)tc.getComponentAt(i);
				if(cSpec.getAsn1Type().getTagNumber() == 1) {
					cSpec.setImplicitTag(ASN1Type.BitString);
					// The implicit tag is reset to BIT STRING before reading the value. The bytes
					// are taken as an unsigned magnitude, so {0x00, 0x0F} becomes 15, and leading
					// zero bytes are not kept.
					iu = new BigInteger(1, (byte[])((ASN1)cSpec.getValue()).getValue());
				} else if(cSpec.getAsn1Type().getTagNumber() == 2) {
					cSpec.setImplicitTag(ASN1Type.BitString);
					su = new BigInteger(1, (byte[])((ASN1)cSpec.getValue()).getValue());
				} else if(cSpec.getAsn1Type().getTagNumber() == 3) {
					es = new X509Extensions((ASN1)cSpec.getValue());
				}
			}
		} catch(ASN1Exception e) {
			e.printStackTrace();
			throw new CertificateException(e.toString());
		}
		
		try {
			// The key is converted only after the extension loop, and getPolicy must run after es
			// is set, because every extension lookup returns null while es is null.
			spk = X509PublicKeyInfo.getPublicKey(pKey);
			getPolicy();
		} catch(InvalidKeyException e) {
			e.printStackTrace();
			throw new CertificateException(e.getMessage());
		}		
	}

	/**
	 * 문자열로 된 비트열을 boolean형식의 배열로 변환한다.
	 * @param bitString String형식의 비트값
	 * @return boolean형식의 비트열
	 */
	private boolean[] toBooleanArray(String bitString) {
		int len = bitString.length();
		boolean[] bits = new boolean[len];
		for(int i=0; i<bits.length; i++)
			bits[i] = ((bitString.charAt(i)=='1')?true:false);
		return bits;
	}

	/**
	 * ASN.1형식의 인증서 TBS부분을 만든다.
	 * @throws CertificateEncodingException
	 */
	private void buildTbsInfo() throws CertificateEncodingException {

		if(sn==null) {
			throw new CertificateEncodingException("\uc77c\ub828\ubc88\ud638\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		if(sa == null) {
			throw new CertificateEncodingException("\uc11c\uba85 \uc54c\uace0\ub9ac\uc998\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		if(id == null) {
			throw new CertificateEncodingException("\ubc1c\uae09\uc790\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		if(nb == null) {
			throw new CertificateEncodingException("\uc720\ud6a8\uae30\uac04 \uc2dc\uc791\uc2dc\uac01\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		if(na == null) {
			throw new CertificateEncodingException("\uc720\ud6a8\uae30\uac04 \uc885\ub8cc\uc2dc\uac01\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		if(sd == null) {
			throw new CertificateEncodingException("\uc18c\uc720\uc790\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		if(spk == null) {
			throw new CertificateEncodingException("\uacf5\uac1c\ud0a4\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
		}

		// The version is only raised here, never lowered. UIDs need at least v2, and a non-empty
		// extension block needs v3.
		if(iu != null || su != null) {
			v = 2;
		}

		if(es != null) {
			if(es.hasExtensions()) {
				v = 3;
			} else {
				// An empty extension container is dropped so that no empty [3] field is encoded.
				es = null;
			}
		}
		try {
			SEQUENCE seq = new SEQUENCE();

			// 버전 정보를 설정한다.
			if(v > 1) {
				seq.addComponent(new ConSpec(0, new INTEGER(v-1)));
			}

			// 일련번호를 설정한다.
			seq.addComponent(new INTEGER(sn));

			// 서명 알고리즘을 설정한다.
			seq.addComponent(sa.toASN1());

			// 발급자를 설정한다.
			seq.addComponent(id.toASN1());

			// 유효기간을 설정한다.
			SEQUENCE period = new SEQUENCE();
			period.addComponent(nb.toASN1());
			period.addComponent(na.toASN1());
			seq.addComponent(period);

			// 소유자를 설정한다.
			seq.addComponent(sd.toASN1());

			// 공개키를 설정한다.
			seq.addComponent(DERCoder.decode(spk.getEncoded()));

			// 발급자 UID를 설정한다.
			if(iu != null) {
				// toByteArray is two's complement, so a value with its top bit set gets a leading
				// zero byte. For example, 128 becomes {0x00, 0x80}.
				BitString bits = new BitString(iu.toByteArray());
				// The true flag matches the parse side, which reads [1] and [2] as implicit BIT
				// STRINGs.
				seq.addComponent(new ConSpec(1, bits, true));
			}

			// 주체자 UID를 설정한다.
			if(su != null) {
				BitString bits = new BitString(su.toByteArray());
				seq.addComponent(new ConSpec(2, bits, true));
			}

			// 확장필드를 설정한다.
			if(es != null) {
				seq.addComponent(new ConSpec(3, es.toASN1()));
			}

			tc = new ASN1Info(seq);
		} catch(ASN1Exception e) {
			throw new CertificateEncodingException(e.getMessage());
		} catch(X509ExtensionException e) {
			throw new CertificateEncodingException(e.getMessage());
		}
	}
	
	
	private void setAIA() throws X509ExtensionInitException {
		AuthorityInfoAccess aiaExt = (AuthorityInfoAccess) getExtension(AuthorityInfoAccess.oid);
		if (aiaExt != null) {
			AccessDescription[] descs = aiaExt.getDescriptions();
			for (int i = 0; i < descs.length; i++) {
				if ("OCSP".equals(descs[i].getAccessMethod().getName())) {
					aia.add(descs[i].getAccessLocation().getName());
				}
			}
		}
	}

	private void setAuthorityKeyID()throws X509ExtensionInitException{
		aki = (AuthorityKeyID)getExtension(AuthorityKeyID.oid);
	}

	private void setCRLDP() throws X509ExtensionInitException, ASN1Exception {
		CRLDistributionPoints cdp = (CRLDistributionPoints) getExtension(CRLDistributionPoints.oid);
		if (cdp != null) {
			Enumeration points = cdp.getDistributionPoints();
			for (; points.hasMoreElements();) {
				// A distribution point name is either a GeneralNames or an RDN. Only GeneralNames
				// are stored, and RDN entries are printed only.
				Object point = ((DistributionPoint) points.nextElement()).getDistributionPointName();
				if (point instanceof GeneralNames) {
					GeneralNames names = (GeneralNames)point;
					
					Enumeration en = names.getNames();
					for (; en.hasMoreElements();) {
						String name = ((GeneralName) en.nextElement()).getName().toString();
						if (name.startsWith("ldap://")) {
							crlDp = name;
						}
					}
				} else if (point instanceof RDN) {
					Enumeration rdns = ((RDN)point).elements();
					for(; rdns.hasMoreElements();) {
						System.out.println("DRLDP RDN = "+rdns.nextElement() );
						
					}
				}
			}
		}
	}	
	
	private void setSubjectKeyID() throws X509ExtensionInitException{
		ski = (SubjectKeyID) getExtension(SubjectKeyID.oid);
	}
	
	/**
	 * boolean형식의 비트열을 문자열로 변환한다.
	 * @param bits boolean형식의 비트열
	 * @return String형식의 문자열
	 */
	private String booleansToBitString(boolean[] bits) {
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<bits.length; i++) {
			buffer.append(bits[i]?'1':'0');
		}
		return buffer.toString();
	}
	
	//**********************************************************************************************
	// Public 메소드
	/**
	 * 인증서의  VID를 검증한다.
	 * @param name 실명 ASC코드
	 * @param rand 난수 ASC코드
	 * @return VID 검증 결과
	 */
	public boolean VerifyIDN(String name, byte[] rand) throws ASN1Exception, X509ExtensionException, NoSuchAlgorithmException {
		
		SEQUENCE IDN = new SEQUENCE();
		PrintableString fname = new PrintableString(name);
		BitString frand = new BitString(rand);

		IDN.addComponent(fname);
		IDN.addComponent(frand);
		
		ASN1Info VerifyID = new ASN1Info(IDN);
		
		return VerifyIDN(VerifyID);
	}
	
	public boolean VerifyIDN(byte[] name, byte[] rand) throws ASN1Exception, X509ExtensionException, NoSuchAlgorithmException {
		
		SEQUENCE IDN = new SEQUENCE();
		PrintableString fname = new PrintableString(name);
		BitString frand = new BitString(rand);

		IDN.addComponent(fname);
		IDN.addComponent(frand);
		
		ASN1Info VerifyID = new ASN1Info(IDN);
		
		// The caller's name array is zeroed after the IDN is built, so callers must not reuse it.
		Arrays.fill(name, (byte) 0);
		fname.setValueNull();
		
		return VerifyIDN(VerifyID);
	}

	/**
	 * VID 실명일치 검증을 위한 더 쉬운 방법. 
	 * @param realName 실명 String
	 * @return 실명 일치 여부
	 * @throws ASN1Exception ASN.1정보가 잘못된 경우
	 */
	public boolean VerifyRealName(String realName) throws ASN1Exception, X509ExtensionException, NoSuchAlgorithmException{
		boolean result = false;
		try{
			// Both names are compared as EUC-KR bytes. If that charset is unsupported, the result
			// is false.
			result = BlockUtil.equals(this.getRealName().getBytes("EUCKR"), realName.getBytes("EUCKR"));
			return result;
		}catch(UnsupportedEncodingException e){		}
		return result;
	}
	
	/**
	 * 확장 필드를 추가한다.
	 * @param extension 조합된 확장 필드
	 * @throws X509ExtensionException 기본 X.509 형식의 확장 필드
	 */
	public void addExtension(X509BasicExtension extension) throws X509ExtensionException {
		
		if(es == null) {
			es = new X509Extensions();
		}
		es.addExtension(extension);
	}
	
	/**
	 * 인증서의 유효기간 이내인지를 현재 시각에 대해 검사한다.
	 * @throws CertificateExpiredException 인증서 유효기간 만료일 경우
	 * @throws CertificateNotYetValidException 인증서 유효기간이 시작하기 전일 경우
	 */
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		checkValidity(new Date());
	}
	
	/**
	 * 인증서의 유효기간 이내인지를 검사한다.
	 * @param date 비교할 날짜/시각
	 * @throws CertificateExpiredException 인증서 유효기간 만료일 경우
	 * @throws CertificateNotYetValidException 인증서 유효기간이 시작하기 전일 경우
	 */
	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		// Both bounds are inclusive. A date equal to notBefore or notAfter passes, because before
		// and after are strict.
		if(date.before(nb.getDate())) {
			throw new CertificateNotYetValidException();
		} else if(date.after(na.getDate())) {
			throw new CertificateExpiredException();
		}
	}
	
	/**
	 * 확장 필드의 개수를 반환한다.
	 * @return 확장 필드의 개수
	 */
	public int countExtensions() {
		if(es == null) {
			return 0;
		} 
		return es.countExtensions();
	}

	/**
	 * 입력 스트림으로부터 ASN.1형식의 인증서를 읽어들인다.
	 * @param inStream InputStream 형식의 인증서 정보를 포함하고 있는 스트림
	 * @throws IOException IO 에러
	 * @throws CertificateException 유효하지 않은 정보의 경우
	 */
	public void decode(InputStream inStream) throws IOException, CertificateException {
		try {
			c = new ASN1Info(inStream);
			parseFields();
		} catch(ASN1Exception e) {
			throw new CertificateException(e.toString());
		} catch(X509ExtensionException e) {
			// An extension error escapes as an unchecked RuntimeException, while ASN.1 errors
			// become CertificateException.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * X509Certificate 파싱을 위한 메소드
	 * @param reference ASN1형식
	 * @throws ASN1Exception ASN.1정보가 잘못된 경우
	 */
	public void decode(ASN1 reference) throws ASN1Exception {		
		c = new ASN1Info(reference);
		try {
			if (c!=null)
				parseFields();
		} catch (Exception e) {
			throw new ASN1Exception(e.toString());
		}
	}

	public ArrayList getAia(){
		return aia;
	}
	
	/**
	 *	AuthorityKeyID 를 반환 합니다.
	 * @return AuthorityKeyID
	 */
	public AuthorityKeyID getAuthorityKeyID(){
		return aki;
	}
	
	/**
	 * 기본 제약 확장 필드의 경로 길이 제약값을 반환한다.
	 * @return 경로 길이 제약값, 없으면 -1
	 */
	public int getBasicConstraints() {
		// -1 covers three cases: no extensions, no BasicConstraints, or any error while reading
		// it.
		if(es == null) {
			return -1;
		} else {
			try {
				BasicConstraints basicConstraints = (BasicConstraints)es.getExtension(BasicConstraints.oid);
				if(basicConstraints==null)
					return -1;
				return basicConstraints.getPLC();
			} catch(Exception e) {
				
			}
		}
		return -1;
	}

	/**
	 * 기본 제약(BasicConstraints) 확장 필드를 반환한다.
	 * @return 기본 제약의 ASN.1 형식 값 
	 * @throws X509ExtensionInitException ASN.1 초기화 에러
	 */
	public BasicConstraints getBasicConstraintsExt() throws X509ExtensionInitException {
		return (BasicConstraints)getExtension(BasicConstraints.oid);
	}
	
	/**
	 * LDAP로 부터 구한다.
	 * @param Host LDAP서버 IP 또는 명
	 * @param path LDAP 서버 빈 경로
	 * @return 인증서배열.
	 */
	public X509Certificate[] getCertFromLDAP(String Host, String path) throws
ASN1Exception, CertificateException,UnsupportedEncodingException{
		X509Certificate[] CertList = Ldap.getCertFromLDAP(Host, path);
		return CertList;
	}
	
	/** 
	 * 인증서의 정책영역을 반환합니다.
	 * @return 인증서 정책 확장 필드
	 */
	public CertificatePolicies getCertPolicy(){
		return cps;
	}
	
	/**
	 * CPS URI 를 반환 합니다.
	 */
	public ArrayList getCpsUri(){
		return cpsUri;
	}

	/**
	 * 중요확장 필드의 OID값을 반환한다.
	 * @return 중요확장 필드의 OID값 
	 */
	public Set getCriticalExtensionOIDs() {
		// Returns null rather than an empty set when there are no extensions.
		// getNonCriticalExtensionOIDs behaves the same way.
		if(es == null)
			return null;
		return es.getCriticalExtensionOIDs();
	}
	
	public String getCrlDp(){
		return crlDp;
	}

	/**
	 * 인증서를 ASN.1형식으로 인코딩하여 반환한다. 
	 * @return byte형식으로 인코딩 된 데이터
	 * @throws CertificateEncodingException 인증서 인코딩 에러
	 */
	public byte[] getEncoded() throws CertificateEncodingException {
		return toByteArray();
	}

	/**
	 * 확장 키 용도를 반환한다.
	 * @return 확장 키 용도 객체 
	 */
	public List getExtendedKeyUsage() throws CertificateParsingException {
		ExtendedKeyUsage eku = null;
		try{
			eku = (ExtendedKeyUsage) getExtension(ExtendedKeyUsage.oid);			
				if (eku == null)
					return null;
		} catch (X509ExtensionInitException e) {
			throw new CertificateParsingException(e.toString());
		}
		
		return Collections.unmodifiableList(Arrays
				.asList(eku.getKeyPurposeIDs()));
	}

	/**
	 * OID에 해당하는 확장 필드를 반환한다.
	 * @param oid OID오브젝트
	 * @return 확장 필드, 없으면 null
	 */
	public X509BasicExtension getExtension(ObjectID oid)
	throws X509ExtensionInitException {
		if(es == null)
			return null;
		return es.getExtension(oid);
	}
		
	/**
	 * X509Extension 확장을 octet형식으로 반환한다.
	 * @param oid String형식의 OID
	 * @return OCTET형식 확장 데이터
	 */
	public byte[] getExtensionValue(String oid) {
		if(es == null)
			return null;
		
		return es.getExtensionValue(oid);
	}	
	
	/**
	 * 인증서의 Fingerprint를 반환한다.
	 * @return byte형식의 Fingerprint 값
	 */
	public byte[] getFingerprint() {
		return c.getFingerprint();
	}

	/**
	 * 인증서 발급자명을 반환한다.
	 * @return 인증서 발급자명
	 */
	public Principal getIssuerDN() {
		return id;
	}	
	
	/**
	 * 인증서 발급자명을 반환한다.
	 * @return 인증서 발급자명
	 */
	public String getIssuerDNStr() {
		return id.getName();
	}
	
	/**
	 * @return 발급자 유니크 아이디
	 */
	public boolean[] getIssuerUniqueID() {
		if(iu == null)
			return null;
		// toString(2) drops leading zero bits. For example, {false, true, true} is stored as 3 and
		// comes back as {true, true}.
		return toBooleanArray(iu.toString(2));
	}

	/**
	 * 인증서의 키 용도 영역을 반환한다.
	 * @return boolean형식의 인증서 키 용도 영역
	 */
	public boolean[] getKeyUsage() {
		if(es == null) {
			return null;
		} else {
			try {
				KeyUsage usage = (KeyUsage)es.getExtension(KeyUsage.oid);
				if(usage != null) {
					return usage.toBooleans();
				}
			} catch(Exception e) {
				throw new RuntimeException(e.toString());
			}
		}	
		return null;
	}

	/**
	 * 인증서의 키 용도 확장 필드를 반환한다.
	 * @return 키 용도 확장 필드
	 */
	public KeyUsage getKeyUsageExt() {
		KeyUsage ku = null;
		try {
			ku =(KeyUsage) getExtension(KeyUsage.oid);
		} catch (Exception e) { }
		
		return ku;
	}
	
	/**
	 * 비중요확장 필드의 OID값을 반환한다.
	 * @return 비중요확장 필드의 OID값 
	 */
	public Set getNonCriticalExtensionOIDs() {
		if(es == null)
			return null;
		return es.getNonCriticalExtensionOIDs();
	}

	/**
	 * 인증서 유효기간 끝날짜를 반환한다.
	 * @return 인증서 유효기간 끝날짜
	 */
	public Date getNotAfter() {
		return na.getDate();
	}

	/**
	 * 인증서 유효기간 시작날짜를 반환한다.
	 * @return 인증서 유효기간 시작날짜
	 */
	public Date getNotBefore() {
		return nb.getDate();
	}
	
	/**
	 * 인증서의 정책 OID를 반환
	 * @return OID배열.
	 */
	public ArrayList getOids(){
		return oids;
	}

	/**
	 * 정책(PolicyConstraints) 확장 필드를 반환한다. 
	 * @return 인증정책의 ASN.1 형식 값
	 * @throws X509ExtensionInitException ASN.1 초기화 에러
	 */
	public PolicyConstraints getPolicyConstraints()
	throws X509ExtensionInitException {
		if(es == null) {
			return null;
		}
		return (PolicyConstraints)es.getExtension(PolicyConstraints.oid);
	}	
		
	/**
	 * PolicyQualifierInfo를 반환 합니다.
	 * @return 정책 한정자 정보 배열
	 */
	public PolicyQualifierInfo[] getPolicyQFIS(){
		return qInfos;
	}

	public PublicKey getPublicKey() {
		return spk;
	}
	
	/**
	 * Returns the name from the first otherName (type 0) whose name is non-null, or null if there
	 * is none. It throws only when there is no SubjectAltName extension.
	 */
	public String getRealName() throws ASN1Exception, X509ExtensionException {
		String realName = null;
		
		SubjectAltName san = (SubjectAltName) getExtension(SubjectAltName.oid);
		
		if (san == null) {
			throw new X509ExtensionException("SubjectAltName \uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");			
		}
		
		// 첫 번째 otherName(0)에서 실명을 얻는다.
		Enumeration en = san.getNames().getNames();
		for (; en.hasMoreElements();) {
			GeneralName generalName = (GeneralName) en.nextElement();
			if (generalName.getType() != 0) {
				continue;
			}
			KisaName kName = (KisaName)generalName.getName();
			
			if (kName != null) {
				realName = kName.getName();
				break;
			}
		}

		return realName;
	}
	
	/**
	 * 인증서 일련번호를 반환한다. 
	 * @return 인증서 일련번호
	 */
	public BigInteger getSerialNumber() {
		return sn;
	}	

	/**
	 * 인증서 서명 알고리즘 이름을 반환한다.
	 * @return 서명 알고리즘 이름
	 */
	public String getSigAlgName() {
		return sa.getName();
	}

	/**
	 * 인증서 서명 알고리즘 OID를 반환한다.
	 * @return 서명 알고리즘 OID
	 */
	public String getSigAlgOID() {
		return sa.getOID();
	}

	/**
	 * 인증서 서명 알고리즘 매개변수를 반환한다.
	 * @return byte형식의 서명 알고리즘 매개변수
	 */
	public byte[] getSigAlgParams() {
		try {
			ASN1 params = sa.getParameter();
			if(params == null) {
				return null;
			}
			return (new ASN1Info(params)).toByteArray();
		} catch(ASN1Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * 인증서 서명값을 반환한다.
	 * @return 인증서 서명값
	 */
	public byte[] getSignature() {
		try {
			// Component 2 is the signature bit string of the held encoding, so this needs a
			// decoded or signed certificate.
			return (byte[])((BitString)c.getComponentAt(2)).getValue();
		} catch(ASN1Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	public AlgorithmID getSignatureAlgorithm() {
		return sa;
	}

	/**
	 * SubjectAltName 확장 필드를 반환한다. 
	 * @return 주체자 대체이름의 ASN.1 형식 값
	 * @throws X509ExtensionInitException ASN.1 초기화 에러
	 */
	public SubjectAltName getSubjectAltName() throws X509ExtensionInitException, ASN1Exception{
		return (SubjectAltName) getExtension(SubjectAltName.oid);
		
	}

	/**
	 * SubjectAlternativeName을 반환한다.
	 */
	public Collection getSubjectAlternativeNames() throws CertificateParsingException {
		Enumeration en = null;
		
		try{ 
			
			// Returns null when the SubjectAltName extension is absent, not an empty collection.
			if (getSubjectAltName() == null)
				return null;
			
			en = getSubjectAltName().getNames().getNames();
			
		} catch (X509ExtensionInitException e){
			throw new CertificateParsingException(e.toString());
		} catch (ASN1Exception e) {
			throw new CertificateParsingException(e.toString());
		}

		Collection coll = new ArrayList();
		for (; en.hasMoreElements();) {
			GeneralName name = (GeneralName) en.nextElement();
			List objs = new ArrayList();
			objs.add(new Integer(name.getType()));
			// Each entry is a list that starts with the Integer name type. Types 0 to 8 also carry
			// the name value, and any other type carries the type alone.
			switch (name.getType()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					objs.add(name.getName());
					break;
				default:
					break;
			}
			coll.add(objs);
		}
		return coll;		
	}

	/**
	 * 인증서 소유자명을 반환한다.
	 * @return 인증서 소유자명
	 */
	public Principal getSubjectDN() {
		return sd;
	}
	
	/**
	 * 인증서 소유자명을 반환한다.
	 * @return 인증서 소유자명
	 */
	public String getSubjectDNStr() {
		return sd.getName();
	}
	
	public SubjectKeyID getSubjectKeyID(){
		return ski;
	}
	
	/**
	 * @return 주체자 유니크 아이디
	 */
	public boolean[] getSubjectUniqueID() {
		if(su == null)
			return null;
		
		return toBooleanArray(su.toString(2));
	}
	
	/**
	 * TBS부분을 byte형식을 반환한다. 
	 * @return byte형식의 TBS정보
	 * @throws CertificateEncodingException 인증서 인코딩 에러
	 */
	public byte[] getTBSCertificate() throws CertificateEncodingException {
		try {
			// When an encoding is held, its TBS bytes are returned exactly as stored and the
			// fields are not re-encoded. The TBS part is built from the fields only when c holds
			// no components.
			if(c != null && c.countComponents() > 0) {
				return c.getFirstSequence();
			} else {
				buildTbsInfo();
				return tc.toByteArray();
			}
		} catch(ASN1Exception e) {
			throw new CertificateEncodingException(e.toString());
		}
	}	
	
	public ArrayList getUserNotice(){
		return userNotice;
	}
	
	/**
	 * This also sets vidHashOID as a side effect. Every otherName is visited with no break, so the
	 * last one decides the result, and an otherName without a VID throws.
	 */
	public byte[] getVID() throws ASN1Exception, X509ExtensionException {
		byte[] vid = null;
		
		SubjectAltName san = (SubjectAltName) getExtension(SubjectAltName.oid);
		
		if (san == null) {
			throw new X509ExtensionException("SubjectAltName \uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");			
		}
		
		// otherName(0)의 VirtualID에서 VID와 해시 알고리즘을 얻는다.
		Enumeration en = san.getNames().getNames();
		for (; en.hasMoreElements();) {
			GeneralName name = (GeneralName) en.nextElement();
			
			if (name.getType() != 0) {
				continue;
			}
			KisaName kName = (KisaName)name.getName();
			VirtualID v = (VirtualID) kName.getInfo().getValue();
			vidHashOID = v.getHashAlg();
			vid = v.getVirtualID();
			if (vid == null) {
				throw new X509ExtensionException("VID \uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4");
			}
		}		
		return vid;
	}
	
	/**
	 * 인증서 버전을 반환한다.
	 * @return 인증서 버전
	 */
	public int getVersion() {
		return v;
	}
	
	/**
	 * X.509 확장 필드가 있는지 검사한다.
	 * @return 확장필드 유무
	 */
	public boolean hasExtensions() {
		if(es == null)
			return false;
		
		return es.hasExtensions();
	}
	
	public boolean hasUnsupportedCriticalExtension(){
		if(es == null)
			return false;
		
		return es.hasUnsupportedCriticalExtension();
	}

	/**
	 * CA 인증서인지 검사한다.
	 * @return 기본 제약의 CA 플래그, 확장 필드가 없으면 false
	 * @throws X509ExtensionInitException ASN.1 초기화 에러
	 */
	public boolean isCA() throws X509ExtensionInitException {
			BasicConstraints bc = this.getBasicConstraintsExt();
			if(bc!=null)
				return bc.getCaFlag();
			else
				return false;
	}
	
	/**
	 * 확장 필드 목록을 반환한다.
	 * @return 확장 필드 열거, 확장 필드가 없으면 null
	 */
	public Enumeration listExtensions() {
		if(es==null) {
			return null;
		}
		return es.listExtensions();
	}

	/**
	 * X509Extensions 객체내의 모든 확장 필드를 제거한다.
	 */
	public void removeAllExtensions() {
		if(es != null) {
			es.removeAllExtensions();
		}
		// es is set to null as well, so countExtensions returns 0 and buildTbsInfo writes no [3]
		// field.
		es = null;
	}
	
	/**
	 * 확장 OID를 통해 특정 확장 필드를 제거한다.
	 * @param oid 제거할 X509Extension의 OID
	 * @return 성공여부
	 */
	public boolean removeExtension(ObjectID oid) {
		if(es == null)
			return false;
		return es.removeExtension(oid);
	}	
	
	/**
	 * 인증서 발급자명을 설정한다.
	 * @param principal 발급자명
	 * @throws IllegalArgumentException 입력 파라미터가 Name형식이 아닐경우
	 */
	public void setIssuerDN(Principal principal) throws IllegalArgumentException {
		try {
			// A Principal that is not a Name fails the cast and is reported as
			// IllegalArgumentException. A null passes through and is only rejected later by
			// buildTbsInfo.
			id = (Name)principal;
		}catch (Exception e) {
			throw new IllegalArgumentException("\ubc1c\uae09\uc790\uac00 Name\uc758 \uc778\uc2a4\ud134\uc2a4\uac00 \uc544\ub2d9\ub2c8\ub2e4.");
		}
	}

	/**
	 * 인증서 발급자의 중복방지용인 UID를 설정한다.
	 * @param issuerUID 발급자 UID
	 */
	public void setIssuerUniqueID(boolean[] issuerUID) {
		// The first element is the most significant bit. An empty array gives an empty string,
		// which the BigInteger constructor rejects with NumberFormatException.
		iu = new BigInteger(booleansToBitString(issuerUID), 2);
	}
	
	/**
	 * X.509 인증서 공개키를 설정한다.
	 * @param key java의 PublicKey형식 키정보
	 * @exception InvalidKeyException 유효하지 않은 키
	 */
	public void setPublicKey(PublicKey key) throws InvalidKeyException {
		spk = key;
	}

	/**
	 * 인증서 일련번호를 설정한다.
	 * @param serialNumber 일련번호
	 */
	public void setSerialNumber(BigInteger serialNumber) {
		this.sn = serialNumber;
	}	

	/**
	 * 인증서 소유자명을 설정한다.
	 * @throws IllegalArgumentException 
	 * @param principal 소유자명
	 */
	public void setSubjectDN(Principal principal) throws IllegalArgumentException{
		try {
			// Same rule as the issuer: the value must be a Name, and a null is only rejected when
			// the TBS part is built.
			sd = (Name)principal;
		}catch (Exception e) {
			throw new IllegalArgumentException("\uc18c\uc720\uc790\uac00 Name\uc758 \uc778\uc2a4\ud134\uc2a4\uac00 \uc544\ub2d9\ub2c8\ub2e4.");
		}
	}

	/**
	 * 인증서 소유자의 중복방지용인 UID를 설정한다.
	 * @param subjectUID 소유자 UID
	 */
	public void setSubjectUniqueID(boolean[] subjectUID) {
		// Same conversion as the issuer UID: the first element is the most significant bit, and
		// leading false entries are lost when the value is read back.
		su = new BigInteger(booleansToBitString(subjectUID), 2);
	}	

	/**
	 * 유효기간 끝날짜을 설정한다.
	 * @param notAfter 유효기간 끝날짜
	 */
	public void setValidNotAfter(Date notAfter) {
		this.na = new ChoiceOfTime(notAfter);
	}	

	/**
	 * 유효기간 시작날짜를 설정한다.
	 * @param notBefore 유효기간 시작날짜
	 */
	public void setValidNotBefore(Date notBefore) {
		this.nb = new ChoiceOfTime(notBefore);
	}

	public void sign(AlgorithmID id, PrivateKey pKey)
	throws CertificateException, InvalidKeyException, NoSuchAlgorithmException{		
		// sa must be set before buildTbsInfo, because the algorithm is written both inside the TBS
		// part and in the outer certificate.
		sa = id;
		s = (Signature) sa.getInstance();
		buildTbsInfo();
		
		s.initSign(pKey);
		
		try{
			s.update(tc.toByteArray());
			
			ASN1 aSign = new BitString(s.sign());
			SEQUENCE sign_seq = new SEQUENCE();
			sign_seq.addComponent(tc.toASN1());
			sign_seq.addComponent(sa.toASN1());
			sign_seq.addComponent(aSign);
			
			// The finished certificate is SEQUENCE { tbsCertificate, signatureAlgorithm, BIT
			// STRING signature }. It replaces c, so encoding, fingerprint and verify all use the
			// new data.
			c = new ASN1Info(sign_seq); 
		}catch(ASN1Exception e){
			throw new CertificateException(e.getMessage());
		}catch(SignatureException e){
			throw new CertificateException(e.getMessage());
		}
	}	

	/**
	 * ASN.1형식으로 변환된 완성된 인증서를 리턴한다.
	 * @return ASN.1형식의 인증서
	 */
	public ASN1 toASN1() {
		return c.toASN1();
	}

	/**
	 * byte형식으로 변환된 완성된 인증서를 리턴한다.
	 * @return byte형식의 인증서 데이터
	 */
	public byte[] toByteArray(){
		return c.toByteArray();
	}

	/**
	 * 설정된 정보들을 토대로 X.509인증서를 설명하는 스트링을 반환한다.
	 * @return X.509인증서가 가지고 있는 정보들의 문자열
	 */
	public String toString() {
		return toString(false);
	}	
	
	/**
	 * 설정된 정보들을 토대로 X.509인증서를 설명하는 스트링을 반환한다.
	 * @param isVerbose 전체 정보를 반환할 것인지 여부
	 * @return X.509인증서가 가지고 있는 정보들의 문자열
	 */
	public String toString(boolean isVerbose) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\ubc84\uc804: X.509 v"+v+"\n");
		
		if(sn != null) {
			buffer.append("\uc77c\ub828\ubc88\ud638: "+sn+"\n");
		}
		
		if(sa != null) {
			try {
				buffer.append("\uc11c\uba85 \uc54c\uace0\ub9ac\uc998: "+sa.getImplName()+"\n");
			} catch(Exception e) {
				throw new RuntimeException(e.toString());
			}
		}
		
		if(id != null) {
			buffer.append("\ubc1c\uae09\uc790: "+id+"\n");
		}
		
		if(nb != null) {
			buffer.append("\uc720\ud6a8\uae30\uac04 \uc2dc\uc791\uc2dc\uac01: "+nb+"\n");
		}
		
		if(na != null) {
			buffer.append("\uc720\ud6a8\uae30\uac04 \uc885\ub8cc\uc2dc\uac01: "+na+"\n");
		}

		if(sd != null) {
			buffer.append("\uc18c\uc720\uc790: "+sd+"\n");
		}
		
		if(spk != null) {
			buffer.append(spk.toString());
		}
		
		if(iu != null) {
			buffer.append("\ubc1c\uae09\uc790 UID: "+iu+"\n");
		}
		
		if(su != null) {
			buffer.append("\uc18c\uc720\uc790 UID: "+su+"\n");
		}
		
		buffer.append("\n");
		
		if(es != null) {
			if(isVerbose) {
				buffer.append(es);
			} else {
				buffer.append("\ud655\uc7a5\ud544\ub4dc: "+es.countExtensions()+"\uac1c\n");
			}
		}
		// The fingerprint comes from the held encoding c, not from the fields printed above.
		buffer.append("\uc778\uc99d\uc11c Fingerprint: "+JetsUtil.toString(getFingerprint())+"\n");

		return buffer.toString();
	}
	
	public void verify() throws CertificateException, NoSuchAlgorithmException,
InvalidKeyException, NoSuchProviderException, SignatureException{
		// This checks the signature with the certificate's own key, so it only passes for a
		// certificate signed by its own key.
		verify(spk);
	}
	
	/**
	 * 인증서를 검증한다.
	 * @param key 서명 검증을 위한 공개키
	 * @throws CertificateException 유효하지 않은 인증서
	 */
	public void verify(PublicKey key) 
	throws CertificateException, NoSuchAlgorithmException,
	InvalidKeyException, NoSuchProviderException,
	SignatureException {
		verify(key, "JeTS");
	}

	/**
	 * 인증서를 검증한다.
	 * @param key 서명 검증을 위한 공개키
	 * @throws CertificateException 유효하지 않은 인증서
	 */
	public void verify(PublicKey key, String provider) 
	throws CertificateException, NoSuchAlgorithmException,
	InvalidKeyException, NoSuchProviderException,
	SignatureException {
		// 서명 알고리즘과 서명값을 얻는다.
		if(provider==null)
			s = Signature.getInstance(sa.getOID(), "JeTS");
		else
			s = Signature.getInstance(sa.getOID(), provider);
		byte[] sign;  // 서명값
		byte[] tbsCertificate;  // 인증서의 TBS부분
		try {
			// Component 2 of the certificate SEQUENCE is the signature bit string. The TBS part is
			// taken as stored bytes, because the signature only matches the exact bytes that were
			// signed.
			sign = (byte[])((BitString)c.getComponentAt(2)).getValue();
			tbsCertificate = c.getFirstSequence();
		} catch(ASN1Exception e) {
			throw new CertificateException(e.toString());
		}
		s.initVerify(key);
		
		try{
			s.update(tbsCertificate);
		
			// 서명값을 확인한다.
			if(!s.verify(sign)) {
				throw new SignatureException("\uc11c\uba85 \uac80\uc99d \uc2e4\ud328 \ubc1c\uc0dd. \uc11c\uba85\uac12\uc774 \ub2e4\ub985\ub2c8\ub2e4.!");
			}
		}catch(SignatureException e){
			throw e;
		}
	}

	/**
	 * 인증서를 출력스트림에 쓴다.
	 * @param outStream OutputStream 형식의 스트림
	 * @throws IOException IO 에러
	 */
	public void writeTo(OutputStream outStream) throws IOException {
		c.writeTo(outStream);
	}
}
