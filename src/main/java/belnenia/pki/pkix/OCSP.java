package belnenia.pki.pkix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import belnenia.crypto.cert.OCSPException;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.crypto.provider.rsa.RSAPublicKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AccessDescription;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ENUMERATED;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralizedTime;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.util.FileUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.exts.AuthorityInfoAccess;
import belnenia.pki.x509.exts.ReasonCode;

/**
 * OCSP 프로토콜에 대한 인터페이스를 제공하는 클래스입니다.
 * 
 * <p> OCSP (Online Certificate Status Protocol) 클래스는 OCSPRequest 생성,
 * OCSPResponse의 해석, 인증서 상태 확인 및 인증서 폐지 정보를 제공하는 기능이 있습니다. 
 */
public class OCSP{

	public X509Certificate cert;
	public X509Certificate signCert;
	public PrivateKey signPriKey;
	public String ocspUrl;
	public ASN1Info ocspReq;
	/** 질의에 넣은 발급기관 인증서, CertID, nonce (응답 검증에 쓴다) */
	private X509Certificate issuerCert;
	private Constructed reqCertID;
	private OctetString reqNonce;

	/** HttpStatusCode - 전송 실패(-1) */
	public int httpStatusCode = -1;
	/** OCSPResponseCode - 분석 불가(-1) */	
	public int ocspResponseCode = -1;
	/** 인증서 상태 코드 (기본값=0: good) */
	public int certStatus = OCSP.STATUS_GOOD;

	/** 성공 */
	public static final int SUCCESSFUL       = 0;
	/** OCSP 서버에서 질의를 분석할 수 없을 때 */
	public static final int MALFORMEDREQUEST = 1;
	/** OCSP 서버 내부에서 오류가 발생하였을 때 */
	public final static int INTERNALERROR    = 2;
	/** OCSP 서버가 부하가 크면서 서비스가 용이하지 않을 때 */
	public final static int TRYLATER         = 3;
	/** 질의에 서명이 있고 서명용 인증서와 개인키가 설정되어 있지 않을 때 */
	public final static int SIGREQUIRED      = 5;
	/** 질의를 보낸 개체로부터 서명이 되지 않았을 때*/
	public final static int UNAUTHRIZED      = 6;
	
	public static final int STATUS_GOOD    = 0;
	public static final int STATUS_REVOKED = 1;
	public static final int STATUS_UNKNOWN = 2;
	/** 폐지된 날짜 */
	public String revokedDate;
	/** 폐지 이유 */
	public ReasonCode revokedReason;
	/** X.509 형태 인증서에 대해 OCSPRequest 생성, OCSPResponse 분석, 폐지정보 조회 기능 제공
	 * @param inputCert 인증서 스트림
	 * @exception X509ExtensionInitException AuthorityInfoAccess 초기화시 예외
	 * @exception OCSPException OCSP 처리시 예외 
	 * @exception IOException 인증서 접근을 위한 스트림 예외 
	 * @exception CertificateException 인증서의 확장필드 조회시 예외 
	 */	
	public OCSP(InputStream inputCert) throws IOException, CertificateException, X509ExtensionInitException, OCSPException{
		this.initOCSP();
		cert = new X509Certificate(inputCert);
		this.getAIA();
	}

	/** X.509 형태 인증서에 대해 OCSPRequest 생성, OCSPResponse 분석, 폐지정보 조회 기능 제공
	 * 
	 * @param cert 인증서 바이트 배열 
	 * @exception X509ExtensionInitException AuthorityInfoAccess 초기화시 예외
	 * @exception OCSPException OCSP 처리시 예외 
	 * @exception CertificateException 인증서 조작을 위한 라이브러리 사용 오류 예외   
	 */
	public OCSP(byte[] cert) throws CertificateException, X509ExtensionInitException, OCSPException{
		this.initOCSP();
		this.cert = new X509Certificate(cert);
		this.getAIA();
	}

	/**
	 * 인증서의 AIA 확장필드에서 OCSP URL을 읽는다.
	 * 
	 * @exception OCSPException 인증서에서 AIA 정보가 없을 때
	 */
	private void getAIA() throws X509ExtensionInitException, OCSPException{
		AuthorityInfoAccess aia = (AuthorityInfoAccess)cert.getExtension(AuthorityInfoAccess.oid);
		if(aia==null) throw new OCSPException("인증서에 AIA 필드가 없습니다");

		AccessDescription[] ads = aia.getDescriptions();
		if(ads==null || ads.length==0) throw new OCSPException("AIA 필드에 접근 정보가 없습니다");
		
		int i = 0;
		for(;i<ads.length && !ads[i].getAccessMethod().getName().equals("OCSP");i++);
		if(i==ads.length) throw new OCSPException("AIA 에 OCSP URI 가 없습니다");
		
		GeneralName gn = ads[i].getAccessLocation();
		ocspUrl = new String(gn.getName().toString()); 
	}

	private void initOCSP(){
		this.signCert = null;
		this.signPriKey = null;
		this.revokedReason = new ReasonCode();
	}

	/**
	 * OCSPRequest를 생성하고 서명 설정
	 * 
	 * @param signReqFlag 요청에 서명할지 여부
	 * @param tsaCertPath 인증기관 인증서 경로
	 * @exception X509ExtensionException
	 * @exception CertificateException 인증서 인코딩 오류
	 * @exception IOException 인증기관 인증서 접근을 위한 스트림 예외 
	 * @exception ASN1Exception ASN.1 객체 접근 오류
	 * @exception OCSPException OCSP 일반 사항 예외
	 * @exception NoSuchProviderException
	 * @exception NoSuchAlgorithmException 알고리즘이 구현되지 않았거나 JeTS 알고리즘이 제공되지 않을 때
	 * @exception InvalidKeyException 잘못된 키 형식일 때  
	 */
	public void makeReq(boolean signReqFlag,String tsaCertPath) throws X509ExtensionException, CertificateException, IOException, ASN1Exception, OCSPException, NoSuchProviderException, NoSuchAlgorithmException, InvalidKeyException{
		Constructed ocspReqTbs = new SEQUENCE();
		Constructed reqList    = new SEQUENCE();
		Constructed certID     = new SEQUENCE();
		Constructed reqCert    = new SEQUENCE();
		Constructed reqEntry   = new SEQUENCE();

		AlgorithmID aid = cert.getSignatureAlgorithm();
		Name issuerDN = (Name)cert.getIssuerDN();
		X509Certificate tsaCert = new X509Certificate(FileUtil.getBytesFromFile(tsaCertPath));
		byte[] pk = ((RSAPublicKey)tsaCert.getPublicKey()).encode();
		java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA1","JeTS");
		byte[] iNameHash = md.digest(((Name)tsaCert.getSubjectDN()).getEncoded());
		OctetString iNameHashOS = new OctetString(iNameHash);
		md.reset();
		byte[] iKeyHash = md.digest(pk);
		OctetString iKeyHashOS = new OctetString(iKeyHash);
		
		certID.addComponent(AlgorithmID.sha1.toASN1());
		certID.addComponent(iNameHashOS);
		certID.addComponent(iKeyHashOS);
		certID.addComponent(new INTEGER(cert.getSerialNumber()));
		reqEntry.addComponent(certID);
		issuerCert = tsaCert;
		reqCertID = certID;
		reqList.addComponent(reqEntry);
		
		// [1] 안에 [4] 태그로 감싼 주체 이름
		Name issuer = (Name)cert.getSubjectDN();
		ConSpec explicit0CS = new ConSpec(4,issuer.toASN1());
		ConSpec OptionalSignature = new ConSpec(1,explicit0CS);
		
		// SecureRandom 으로 nonce 생성
		SecureRandom sr = new SecureRandom();
		OctetString octetString = new OctetString(sr.generateSeed(10));
		reqNonce = octetString;
		
		// 여기서 Extension을 만들어 낸다.
		ObjectID nonce = new ObjectID("1.3.6.1.5.5.7.48.1.2");
		ObjectID acceptableResponse = new ObjectID("1.3.6.1.5.5.7.48.1.4");
		ObjectID basicOCSPResponse = new ObjectID("1.3.6.1.5.5.7.48.1.1");
		
		// 먼저 내부부터..
		// nonce
		Constructed nonceSeq = new SEQUENCE();
		nonceSeq.addComponent(nonce);
		nonceSeq.addComponent(octetString);
		
		// accetablReponse
		Constructed acceptSeq = new SEQUENCE();
		Constructed b_basicOCSP = new SEQUENCE();
		b_basicOCSP.addComponent(basicOCSPResponse);
		
		ASN1Info asn1Info = new ASN1Info(b_basicOCSP);
		octetString = new OctetString(asn1Info.toByteArray());
		acceptSeq.addComponent(acceptableResponse);
		acceptSeq.addComponent(octetString);
		
		// 이제 외부로 시퀀스로 감싸준다.
		Constructed requestExt = new SEQUENCE();
		requestExt.addComponent(nonceSeq);
		requestExt.addComponent(acceptSeq);
		
		// [2] 태그로 감싸준다.
		ConSpec requestExtTag = new ConSpec(0x02,requestExt);
		
		ocspReqTbs.addComponent(OptionalSignature);
		ocspReqTbs.addComponent(reqList);
		ocspReqTbs.addComponent(requestExtTag);

		// 서명 요구시 서명 생성
		if(signReqFlag){
			ASN1Info tbsReqInfo = new ASN1Info(ocspReqTbs);
			if(signCert==null) {
				throw new OCSPException("서명용 인증서가 없습니다.");
			}
			if(signPriKey==null){
				throw new OCSPException("서명용 개인키가 없습니다.");
			} else {
				Signature sig = (Signature)cert.getSignatureAlgorithm().getInstance();
				sig.initSign(signPriKey);
				try{
					sig.update(tbsReqInfo.toByteArray());
					BitString sv = new BitString(sig.sign());

					Constructed ocspRequest = new  SEQUENCE();
					Constructed signature0  = new  SEQUENCE();
					Constructed certs       = new  SEQUENCE();

					certs.addComponent(signCert.toASN1());
					certs.addComponent(tsaCert.toASN1());

					ConSpec explicit0CS_Cert = new ConSpec(0,certs);
					
					signature0.addComponent(aid.toASN1());
					signature0.addComponent(sv);
					signature0.addComponent(explicit0CS_Cert);
					
					ConSpec implicit0CS_TsaCert = new ConSpec(0,signature0);

					ocspRequest.addComponent((new ASN1Info(ocspReqTbs)).toASN1());
					ocspRequest.addComponent(implicit0CS_TsaCert);
					
					ocspReq = new ASN1Info(ocspRequest);
				} catch(ASN1Exception e){
					throw new CertificateException(e.getMessage());
				} catch(SignatureException e){
					throw new CertificateException(e.getMessage());
				}
			}
		} else {
			Constructed ocspRequest = new SEQUENCE();
			ocspRequest.addComponent(ocspReqTbs);
			ocspReq = new ASN1Info(ocspRequest);
		}
	}

	/**
	 * OCSP 응답을 분석하고 응답 코드를 리턴한다. 
	 * 
	 * @param OCSPResBytes
	 * @exception ASN1Exception ASN1 연산 오류
	 * @exception NullPointerException
	 * @exception IOException 응답 스트림 접근에 따른 예외
	 * @exception CertificateException 응답 내부에 있는 인증서 처리 예외
	 * @exception NoSuchAlgorithmException 알고리즘이 구현되지 않았거나 JeTS 알고리즘이 제공되지 않을 때
	 * @exception NoSuchProviderException JeTS 알고리즘 제공자인 JeTS가 없을 때
	 * @exception InvalidKeyException 잘못된 키 형식일 때
	 * @exception SignatureException 서명 데이터의 조작 및 검증 과정에서의 예외 
	 * @return OCSP 서버의 응답 코드
	 */
	public int parseRes( byte[] OCSPResBytes) throws ASN1Exception, OCSPException, IOException, NullPointerException, CertificateException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException{
		ASN1Info ocspRes = new ASN1Info(OCSPResBytes);
		int count        = ocspRes.countComponents();

		// 첫번째 Element : ENUM, OCSPResonseCode (응답 성공, 실패 값)
		ENUMERATED rcode   = (ENUMERATED)ocspRes.getComponentAt(0);
		ocspResponseCode = (Integer)rcode.getValue();

		if(count>1) {
			ASN1Info asn1Info  = new ASN1Info(ocspRes.getComponentAt(1));
			OctetString resByte = (OctetString)(new ASN1Info(asn1Info.getComponentAt(0))).getComponentAt(1);
			
			if(resByte==null) return ocspResponseCode;
			ASN1Info BasicRes = new ASN1Info((byte[])resByte.getValue());
			
			Constructed ResponseData     = (SEQUENCE)BasicRes.getComponentAt(0);
			AlgorithmID signatureAlgorithm = new AlgorithmID(BasicRes.getComponentAt(1));
			BitString resSignature       = (BitString)BasicRes.getComponentAt(2);
			
			int	ResCount = (BasicRes.getComponentAt(3)).countComponents();
			if(resSignature!=null){
				if(ResCount == 0){
					throw new OCSPException("OCSP 서버의 인증서가 없습니다");
				}

				Signature sig = Signature.getInstance(signatureAlgorithm.getOID(),"JeTS");

				byte[] signature = null;
				byte[] ResponseDataByte = null;
				X509Certificate[] tsaCert = null;

				try{
					signature = (byte[])resSignature.getValue();
					ResponseDataByte = BasicRes.getFirstSequence();
				} catch(ASN1Exception e){
					throw new CertificateException(e.toString());
				}

				boolean sigCheck = false;
				
				if(ResCount >0){
					//Certificate[] 처리
					SEQUENCE TSACertificateList = (SEQUENCE)(BasicRes.getComponentAt(3)).getComponentAt(0);
					int tsaCertCnt = TSACertificateList.countComponents();
					if(tsaCertCnt>0){
						tsaCert = new X509Certificate[tsaCertCnt];
						for(int i=0;i<tsaCertCnt;i++){
							ASN1Info certInfo = new ASN1Info(TSACertificateList.getComponentAt(i));
							tsaCert[i] = new X509Certificate(certInfo.toByteArray());
							sig.initVerify(tsaCert[i].getPublicKey());
							sig.update(ResponseDataByte);
							if(sig.verify(signature)){
								// 발급기관 인증서이거나 발급기관이 서명한 인증서만 응답 서명자로 인정한다
								if(!tsaCert[i].equals(issuerCert)) tsaCert[i].verify(issuerCert.getPublicKey());
								sigCheck = true;
								break;
							}
						}
					}
				}
				if(!sigCheck){
					throw new OCSPException("OCSP서버의 응답 서명 검증 오류 발생!");
				}
			}
			
			ASN1Info responseDataInfo = null;
			if((ResponseData.getComponentAt(0)).getAsn1Type().getTagNumber() == 1){
				responseDataInfo =  new ASN1Info(ResponseData.getComponentAt(0));
			} else if((ResponseData.getComponentAt(0)).getAsn1Type().getTagNumber() == 2){
				responseDataInfo =  new ASN1Info(ResponseData.getComponentAt(0));
			}
			
			GeneralizedTime presentTime = (GeneralizedTime)(ResponseData.getComponentAt(1));
			ASN1 BasicResData1   = ResponseData.getComponentAt(2);

			// 응답에 nonce 가 있으면 질의의 nonce 와 같아야 한다
			if(ResponseData.countComponents() > 3){
				ASN1 exts = ResponseData.getComponentAt(3).getComponentAt(0);
				for(int i=0;i<exts.countComponents();i++){
					ASN1 ext = exts.getComponentAt(i);
					if(ext.getComponentAt(0).equals(new ObjectID("1.3.6.1.5.5.7.48.1.2"))
							&& !Arrays.equals(DERCoder.encode(ext.getComponentAt(ext.countComponents()-1)), DERCoder.encode(reqNonce)))
						throw new OCSPException("응답의 nonce 가 질의와 다릅니다.");
				}
			}
			
			ASN1 gen = BasicResData1.getComponentAt(0);
			if(gen == null){
				throw new OCSPException("서버의 응답에 SingleResponse 필드가 없습니다.");
			}

			// SingResponse 객체 처리(여러개일 수 있음)
			ASN1Info sgeRes = new ASN1Info(gen);
			ASN1Info certID = new ASN1Info(sgeRes.getComponentAt(0));
			// 질의한 인증서의 CertID (발급기관 이름/키 해시, 일련번호) 와 같아야 한다
			for(int i=1;i<4;i++){
				if(!Arrays.equals(DERCoder.encode(certID.getComponentAt(i)), DERCoder.encode(reqCertID.getComponentAt(i))))
					throw new OCSPException("응답의 CertID 가 질의한 인증서와 다릅니다.");
			}
			
			certStatus = (sgeRes.getComponentAt(1)).getAsn1Type().getTagNumber();
			
			if(certStatus==OCSP.STATUS_REVOKED){
				ASN1Info revokeInfo = new ASN1Info(sgeRes.getComponentAt(1));
				revokedDate = new String((String)(revokeInfo.getComponentAt(0)).getValue());
				
				if(revokeInfo.countComponents() > 1){
					ENUMERATED reasonCode = (ENUMERATED)((revokeInfo.getComponentAt(1)).getValue());
					revokedReason = new ReasonCode(((Integer)reasonCode.getValue()).intValue());
				}
			}
		}
		return ocspResponseCode;
	}

	/**
	 * 인증서의 유효성 판단으로 인증서 상태 값(good, revoked, unknown)을 리턴
	 * 
	 * @return 인증서 상태값
	 */	
	public int getCertStatus(){
		return certStatus;
	}
	
	/**
	 * OCSP 프로토콜에서의 InternalProtocol 처리시 예외 상황에 대한 값
	 * 
	 * @return HTTP 프로토콜에 따른 상태값 
	 */
	public int getHttpStatusCode(){
		return httpStatusCode;
	}
	
	/**
	 * 인증서에 기록된 OCSP 주소값을 리턴
	 * 
	 * @return OCSPURL OCSP 서버의 주소
	 */
	public String getOCSPURL(){
		return ocspUrl;
	}

	/**
	 * 잘 접속하였는지에 대한 상태값 리턴
	 * 
	 * @return OCSP 응답 상태값
	 */	
	public int getResponseStatus(){
		return ocspResponseCode;
	}
	
	/**
	 * 인증서 폐지 날짜를 리턴
	 * 
	 * @return 폐지 날짜를 나타내는 문자열
	 */
	public String getRevokedDate(){
		return revokedDate;
	}

	/**
	 * 폐지된 이유 코드값을 리턴
	 * 
	 * @return 폐지된 이유 코드값
	 */
	public ReasonCode getRevokedReason(){
		return revokedReason;
	}

	/**
	 * @param nHttpStatusCode HTTP 상태 코드
	 */
	public void setHttpStatusCode(int nHttpStatusCode){
		httpStatusCode = nHttpStatusCode;
	}

	/**
	 * 서명용 인증서와 개인키를 설정한다
	 * 
	 * @param signCertFile 서명용 인증서 파일
	 * @param privateKeyFile 개인키 파일
	 * @param privateKeyPass 개인키 파일 접근 패스워드 
	 * @exception IOException 	파일 접근시 예외 상황
	 * @exception InvalidKeyException - 키 형식 오류
	 * @exception NoSuchAlgorithmException 키 조작을 위한 라이브러리 사용 오류 예외
	 */
	public void setSignCert( String signCertFile, String privateKeyFile, String privateKeyPass) throws IOException, InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException{
		signCert = new X509Certificate(FileUtil.getBytesFromFile(signCertFile));
		byte[] keyFile = FileUtil.getBytesFromFile(privateKeyFile);
		EncPrivateKeyInfo encpki = new EncPrivateKeyInfo(keyFile);
		signPriKey = (RSAPrivateKey)encpki.decrypt(privateKeyPass.toCharArray());
	}

	/**
	 * 서명용 인증서와 개인키를 설정한다
	 * 
	 * @param signCert 인증서 바이트 배열
	 * @param encryptKey 암호화된 PKCS#8 형식의 개인키
	 * @param privateKeyPass 개인키 파일 접근 패스워드
	 * @exception GeneralSecurityException GeneralSecurityException
	 * @exception InvalidKeyException 잘못된 키 형식일 때 발생하는 예외
	 * @exception NoSuchAlgorithmException 알고리즘이 구현되지 않았거나 JeTS 알고리즘이 제공되지 않을 때 발생하는 예외
	 */
	public void setSignCert( byte[] signCert, byte[] encryptKey, String privateKeyPass) throws InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException{
		this.signCert = new X509Certificate(signCert);
		
		EncPrivateKeyInfo encpki = new EncPrivateKeyInfo(encryptKey);
		signPriKey = (RSAPrivateKey)encpki.decrypt(privateKeyPass.toCharArray());
	}

	/**
	 * OCSP 요청을 출력 스트림에 쓴다.
	 * 
	 * @param out 출력 스트림
	 * @exception IOException I/O 연산 관련 예외
	 */
	public void writeTo( OutputStream out) throws IOException {
		ocspReq.writeTo(out);
	}
}
