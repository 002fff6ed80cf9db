package belnenia.pki.pkix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.exception.ErrorCodes;
import belnenia.exception.ScorePkiException;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkcs.ESSCertIDV2;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignerInfo;
import belnenia.pki.pkcs.SigningCertificate;
import belnenia.pki.pkcs.SigningCertificateV2;
import belnenia.pki.pkcs.score.ScoreSigningCertificate;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pkix.util.ASN1Util;

/**
 *
 * PKCS#7 SignedData 형식의 데이터를 생성하고 검증하는 클래스
 *
 */
public class SignedData {

	public boolean includeIssuerCert = true;
	public PrivateKey privKey;
	/**
	 * Cache for getSigningTime. Null means it has not been computed yet.
	 */
	public ArrayList signTime = null;
	/**
	 * Stays null until a data constructor runs or an addSigner, getTBS or removeSignerInfo call
	 * creates it.
	 */
	public belnenia.pki.pkcs.SignedData sd = null;
	public boolean includeSigningTime = false;
	public ArrayList authAttributes = new ArrayList();
	public boolean     includeCRL = false;

	/**
	 * 빈 SignedData 생성자
	 *
	 */
	public SignedData()
	{
		sd = null;
	}

	/**
	 * InputStream 으로 부터 SignedData 생성
	 *
	 * @param dataStream
	 * @throws PKCSException
	 * @throws IOException
	 */
	public SignedData( InputStream dataStream ) throws PKCSException, IOException
	{
		sd = new belnenia.pki.pkcs.SignedData(dataStream);
	}

	/**
	 * 바이트 배열로 부터 SignedData 생성
	 *
	 * @param dataBytes
	 * @throws PKCSException
	 */
	public SignedData( byte[] dataBytes ) throws PKCSException
	{
		sd = new belnenia.pki.pkcs.SignedData(dataBytes);
	}

	/**
	 * 바이트 배열로 부터 SignedData 생성
	 *
	 * @param dataBytes
	 * @param detached  detached 또는 explicit 구조 여부
	 */
	public SignedData( byte[] dataBytes , boolean detached )
	{
		// Mode 1 is detached and mode 2 is explicit. setExplicit uses the same value 2.
		sd = new belnenia.pki.pkcs.SignedData( dataBytes , detached ? 1 : 2 );
	}

	/**
	 * 바이트 배열로 부터 SignedData 생성
	 *
	 * @param dataBytes
	 * @param detached  detached 또는 explicit 구조 여부
	 * @param contentType Signed Data의 Content타입
	 */
	public SignedData( byte[] dataBytes , boolean detached , ObjectID contentType )
	{
		sd = new belnenia.pki.pkcs.SignedData( dataBytes , detached ? 1 : 2, contentType );
	}

	/**
	 * 내부 서명용 인증서들에 새로운 인증서를 추가한다.
	 *
	 * @param certs
	 * @param cert
	 * @return
	 * @throws CertificateEncodingException
	 */
	private X509Certificate[] addCert(X509Certificate[] certs, X509Certificate cert) throws CertificateEncodingException
	{
		boolean found = false;
		// 서명 검증에 사용된 인증서 개수만큼 반복
		for(int i = 0; i< certs.length; i++)
		{
			// null 이 아닐때만 비교
			if(certs[i] != null)
			{
				// Duplicates are detected by comparing full DER encodings byte for byte.
				found = BlockUtil.equals(certs[i].getEncoded(),cert.getEncoded());
				// 검증에 사용된 인증서와 같은 인증서를 찾았으면 break
				if(found) break;
			}
		}
		// 검증에 사용된 같은 인증서가 인증서셋에 없으면...
		if(!found)
		{
			int len = certs.length;
			// The array grows by one, giving a new reference. Callers must use the returned array.
			certs = (X509Certificate[])JetsUtil.resizeArray(certs, len+1);
			certs[len]=cert;
		}
		return certs;

	}

	/**
	 * 자신자신 서명의 인증서를 포함하고 TRUE일 경우, 자신의 인증서와 CA 인증서,상호인증서를
	 * 내부 서명용 인증서 SET 에 넣는다.
	 *
	 * 중복된 인증서를 검사하여 제거
	 * 최상위 인증서를 제외한 나머지 인증서에 대해 CRl 검증 및 추가
	 *
	 * 자신자신 서명의 인증서를 포함하지 않고 TRUE일 경우 , 검증에 사용된 인증서를
	 * 내부 서명용 인증서 SET 에 넣는다.
	 *
	 * 중복된 인증서를 검사하여 제거
	 * 자신의 인증서가 CA 인증서가 아닐경우 CA 인증서 CRL 검증 및 추가
	 *
	 */
	private void addCertsAndCRLs(X509Certificate cert) throws CertificateException, X509ExtensionException, IOException, ASN1Exception, PKCSException {
		X509Certificate[] certs = sd.getCertificates();
		// 인증서 경로 생성시(역시 CRL 정보도 모두 추가)
		if(this.includeIssuerCert) {
			List lst;
			try {
				// The path is built from the signer certificate. A path failure is reported as
				// CertificateException.
				lst = new PKIXCertPath(cert,"PkiPath").getCertificates();
			} catch (CertPathValidatorException e) {
				throw new CertificateException("인증서 경로 생성 실패! " + e.toString());
			}
			X509Certificate[] arrCert = (X509Certificate[]) lst.toArray(new X509Certificate[lst.size()]);
			// With an empty or absent set the path array is used as is. Otherwise each path
			// certificate is merged in only if not already present.
			if(certs == null || certs.length == 0) {
				certs = arrCert;
			} else {
				// 인증서 목록 추가
				for(int i = 0; i<arrCert.length ; i++) {
					// 존재하지 않는 인증서만 추가
					certs = addCert(certs, arrCert[i]);
				}
			}
			// With issuer certificates included, CRLs are gathered over the whole path. Root and
			// CA entries are still skipped by addCrls.
			if(this.includeCRL) {
				// 상호인증을 위한 상위인증서 까지 처리
				addCrls(arrCert);
			}
		} else {
			// addCert reads the array length, so null is replaced by an empty array.
			if(certs == null) {
				certs = new X509Certificate[0];
			}
			certs = addCert(certs, cert);
			// CRL 포함시
			if(this.includeCRL) {
				// Without issuer certificates only the signer's own CRL is considered.
				addCrls(new X509Certificate[] {cert});
			}
		}
		// The merged set is always written back, even when nothing new was added.
		sd.setCertificates(certs);
	}

	/**
	 * 인증서 리스트에 있는 인증서들의 CRL 처리 및 추가
	 * 최상위 인증서를 제외하고 CA가 아닌 인증서들에 대해 CRL 처리및 추가
	 *
	 * @param certs
	 * @throws PKCSException
	 */
	private void addCrls(X509Certificate[] certs) throws PKCSException {
		// CRL 관련
		ArrayList lstCrl = new ArrayList();
		// Seeded with the CRLs already in sd so that duplicates are skipped and existing CRLs are
		// kept when the set is written back.
		X509CRL[] arrCrl = sd.getCRLs();
		if(arrCrl != null) {
			for(int i = 0; i<arrCrl.length; i++) {
				lstCrl.add(arrCrl[i]);
			}
		}
		// 최상위 인증서와 CA 인증서는 CRL 처리하지 않음
		for(int i = 0; i<certs.length; i++) {
			// CRL 생성 여부 판단을 위해....
			boolean bCA = false;
			try {
				bCA = certs[i].isCA();
			} catch (X509ExtensionInitException e) {
				throw new PKCSException("CRL 추가 중 에러 발생! BasicConstraints 확장자 파싱에러! " + e.toString(),e);
			}
			// 루트 인증서가 아니고 기관인증서가 아닌 경우만 저장
			if(!isRootCert(certs[i]) && !bCA) {
				// CRL 처리
				try {
					// The CRL is loaded from the certificate's distribution point. Any failure
					// here aborts the whole operation as a PKCSException.
					X509CRL crl =new X509CRL(certs[i].getCrlDp(),true);
					// 중복체크
					if(!hasSameCRL(lstCrl,crl)) {
						lstCrl.add(crl);
					}
				} catch(Exception ex) {
					// CRL 수신 또는 다운로드 시 오류 발생....
					throw new PKCSException("CRL 추가 중 에러 발생!" + ex.toString(), ex);
				}
			}
		}
		// CRL 추가
		if(lstCrl.size()>0) {
			setCRLs((X509CRL[]) lstCrl.toArray(new X509CRL[lstCrl.size()]));
		}
	}

	/**
	 * 인증서개인키쌍을 검증한다.
	 *
	 * @param pubKey
	 * @param priKey
	 * @throws GeneralSecurityException
	 */
	private void checkKayPair(PublicKey pubKey, PrivateKey priKey) throws GeneralSecurityException
	{
		// Fixed probe: encrypt with the private key and decrypt with the public key. The pair
		// matches only if the plaintext comes back unchanged.
		byte[] orig = "HelloWorld".getBytes();
		// Uses the JeTS provider. If it is not registered, getInstance throws
		// NoSuchProviderException before any key is used.
		Cipher cipher =  Cipher.getInstance("RSA/1/PKCS1Padding","JeTS");
		cipher.init(Cipher.ENCRYPT_MODE, priKey);

		byte[] signed = cipher.doFinal(orig);

		cipher.init(Cipher.DECRYPT_MODE, pubKey);
		// The mismatch throw inside the try is caught by the catch below. Any decrypt failure and
		// a wrong result both end in the same message.
		try {
			if(!BlockUtil.equals(orig, cipher.doFinal(signed)))
				throw new GeneralSecurityException("키쌍이 일치하지 않습니다.");
		} catch(Exception ex) {
			throw new GeneralSecurityException("키쌍이 일치하지 않습니다.");
		}
	}

	/**
	 * CRL 리스트에 검증할 CRL 존재여부 확인
	 * @param lstCrl
	 * @param crl
	 * @return
	 * @throws CRLException
	 */
	private boolean hasSameCRL(ArrayList lstCrl , X509CRL crl) throws CRLException {

		boolean bFlag = false;
		// 중복 CRL 체크
		for(int i = 0; i < lstCrl.size(); i++) {
			// CRLs are compared by their full encodings. An encoding failure surfaces as
			// CRLException.
			if(BlockUtil.equals(((X509CRL)lstCrl.get(i)).getEncoded(), crl.getEncoded())) {
				// 중복 CRL이 있으면?
				bFlag = true;
				break;
			}
		}
		return bFlag;
	}

	/**
	 * 추가하려는 알고리즘이 기존 서명정보들에서 사용된 알고리즘과 다른지 체크한다.
	 *
	 * @param alg
	 * @return
	 */
	private boolean isDistinctAlg(belnenia.pki.asn1.AlgorithmID alg)
	{
		belnenia.pki.asn1.AlgorithmID[] algs = sd.getAlgorithms();
		// With no algorithms recorded yet, any algorithm counts as distinct.
		if(algs!=null && algs.length>0)
			for(int i = 0 ; i<algs.length ; i++)
				if(alg.equals(algs[i]))
					return false;
		return true;

	}

	/**
	 * 서명자 정보 삭제시 삭제할 대상 여부 판단(삭제 리스트에 존재시 삭제)
	 * @param iIndex
	 * @param lstRemoveIndex
	 * @return true : 삭제 false : 삭제X
	 */
	private boolean isRemove (int iIndex, List<Integer> lstRemoveIndex) {
		boolean bFlag = false;

		for(Integer iRemoveIndex : lstRemoveIndex) {
			// Compares the unboxed value. A repeated index in the list has no extra effect.
			if(iIndex == iRemoveIndex) {
				bFlag = true;
				break;
			}
		}
		return bFlag;
	}

	private boolean isRootCert(X509Certificate cert){

		// Root status is decided only by DN equality; no signature is checked here.
		return cert.getSubjectDN().equals(cert.getIssuerDN());
	}

	/**
	 * 인증된 속성 리스트를 만든다.
	 * @return
	 * @throws ASN1Exception
	 */
	private ArrayList makeAuthAttrList() throws ASN1Exception
	{
		ArrayList list = new ArrayList();

		// 인증속성 추가 여부
		boolean bAddAuthAttr = false;

		// Authenticated attributes are emitted only when a signing time is wanted or the caller
		// supplied attributes.
		if(includeSigningTime || (this.authAttributes.size() > 0)) {
			bAddAuthAttr = true;
		}

		// The content type comes from sd.getContentType(). When that is null it falls back to
		// pkcs7_data.
		ASN1[] values = new ASN1[1];
		ObjectID idContentType = sd.getContentType();
		if(idContentType == null) {
			values[0] = new ASN1Info(ObjectID.pkcs7_data).toASN1();
		} else {
			values[0] = (new ASN1Info(idContentType)).toASN1();
		}

		// 인증속성을 추가하거나 컨텐츠 타입이 data 와 다른경우 ContentType 을 인증속성으로 추가
		if(bAddAuthAttr) {
			// 기존 부가정보 속성이 존재할 시..? 제거
			for(int i = 0; i < authAttributes.size(); i++) {
				if(((Attribute)authAttributes.get(i)).getType().equals(ObjectID.contentType)) {
					authAttributes.remove(i);
					break;
				}
			}
			// Order of the produced list: contentType first, then signingTime if requested, then
			// the caller's attributes.
			Attribute attrContentType = new Attribute(ObjectID.contentType,values);
			list.add(attrContentType);
		} else {
			if(!values[0].equals(ObjectID.pkcs7_data)) {
				Attribute attrContentType = new Attribute(ObjectID.contentType,values);
				list.add(attrContentType);
			}
		}

		// 사용자가 서명시간 추가시에만
		if(includeSigningTime) {
			ASN1[] values4SignTime = new ASN1[1];
			// A new value is built on every call, so each signer created gets its own signing
			// time.
			values4SignTime[0] = (new ChoiceOfTime()).toASN1();
			Attribute attrSignTime = new Attribute(ObjectID.signingTime,values4SignTime);
			list.add(attrSignTime);
		}
		// 사용자가 추가한 속성
		for(int i = 0; i < authAttributes.size();i++) {
			list.add((Attribute)authAttributes.get(i));
		}
		return list;
	}

	/**
	 * SignerInfo 내부 서명자 삭제
	 * @param arrSignerInfo , lstRemoveIndex
	 * @return SignerInfo []
	 *
	 */
	private SignerInfo[] removeSignerInfo (SignerInfo [] arrSignerInfo,List<Integer> lstRemoveIndex)
	{
		// Removing from an empty signer list is reported as an error rather than returning an
		// empty array.
		if( arrSignerInfo.length == 0 ) {
			throw new ScorePkiException(ErrorCodes.SIGNER_INFO_EMPTY);
		}

		for(Integer iRemoveIndex : lstRemoveIndex) {
			// Index i is valid only while i + 1 <= length. For example, 3 signers allow indexes 0,
			// 1 and 2.
			if( arrSignerInfo.length < iRemoveIndex + 1 ) {
				throw new ScorePkiException(ErrorCodes.SIGNER_INFO_SMALLER_THAN_INDEX);
			}
		}

		List<SignerInfo> lstSignerInfo = new ArrayList<SignerInfo>();

		// Kept signers retain their original relative order.
		for(int i = 0; i < arrSignerInfo.length; i++) {
			if(!isRemove (i,lstRemoveIndex)) {
				lstSignerInfo.add(arrSignerInfo[i]);
			}
		}

		return lstSignerInfo.toArray(new SignerInfo [lstSignerInfo.size()]);
	}

	/**
	 * 대등서명 서명자
	 *
	 * 1. 원본 데이터 복호화
	 * 2. 개인키 복호화
	 * 3. 대등서명자 서명 수행
	 * 4. 내부 서명자 목록 수정
	 *
	 * @param originalDataInputStream
	 * @param signedDataOutputStream
	 * @param cert
	 * @param privkey
	 * @param password
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public void addSigner(InputStream	originalDataInputStream,	OutputStream signedDataOutputStream,byte[] cert,
			   byte[]  privkey,String password)
	throws
		PKCSException ,
		IOException ,
		ASN1Exception,
		NoSuchAlgorithmException,
		InvalidKeyException,
		GeneralSecurityException,
		NoSuchProviderException
	{
		addSigner(originalDataInputStream,signedDataOutputStream,cert,privkey,password,null) ;
	}

	/**
	 * 대등서명 서명자
	 *
	 * 1. 원본 데이터 복호화
	 * 2. 개인키 복호화
	 * 3. 대등서명자 서명 수행
	 * 4. 내부 서명자 목록 수정
	 *
	 * @param originalDataInputStream
	 * @param signedDataOutputStream
	 * @param cert
	 * @param privkey
	 * @param password
	 * @param digestAlg 다이제스트알고리즘
	 *
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public void addSigner(InputStream	originalDataInputStream,	OutputStream signedDataOutputStream,
			   byte[] cert,byte[]  privkey,String password,AlgorithmID digestAlg)
			throws
			PKCSException ,
			IOException ,
			ASN1Exception,
			NoSuchAlgorithmException,
			InvalidKeyException,
			GeneralSecurityException,
			NoSuchProviderException
	{
		//		1. 원본 데이터 복호화
		if( sd == null ) {
			// An sd already held by this object is reused and the stream is not read at all.
			sd = new belnenia.pki.pkcs.SignedData(originalDataInputStream);
		}

		//		2. 서명생성자 체크
		// 중복 서명을 허용하기위해 서명의 중복 체크를 하지 않음..
		if(sd.getSignerInfos() == null) {
		}

		// 서명자 인증서
		X509Certificate signerCert = new X509Certificate(cert);
		// Certificates and CRLs are added to sd before the key is decrypted. A wrong password
		// therefore leaves sd with the certificates already added.
		this.addCertsAndCRLs(signerCert);

		// 개인키
		RSAPrivateKey priKey =(RSAPrivateKey) (new EncPrivateKeyInfo(privkey)).decrypt(password.toCharArray());
		// Stored in the field so that later makeSignerInfo or sign calls reuse it.
		this.privKey = priKey;

		//		4. 대등서명자 서명 수행
		IssuerAndSerialNumber iss = new IssuerAndSerialNumber(signerCert);
		// With no digest given, the hash algorithm is taken from the signer certificate.
		AlgorithmID hash = digestAlg == null ? ASN1Util.getHashAlgorithmByCert(signerCert) : digestAlg;
		SignerInfo si = new SignerInfo(iss, hash, this.privKey);

		ArrayList list = makeAuthAttrList();

		// With an empty list no authenticated attributes are set, and the signature covers the
		// content directly.
		if(list.size() > 0) {
			si.setAuthAttrs(	(Attribute[])list.toArray(
								new Attribute[list.size()]) );
		}

		sd.addSignerInfo(si);
		//		5. SignedData 결과값 생성
		sd.writeTo(signedDataOutputStream);
	}

	/**
	 * 대등서명 서명자
	 *
	 * 1. 원본 데이터 복호화
	 * 2. 개인키 복호화
	 * 3. 대등서명자 서명 수행
	 * 4. 내부 서명자 목록 수정
	 *
	 * @param bytOriginalData
	 * @param cert 인증서 경로
	 * @param privkey 개인키 경로
	 * @param password
	 * @return
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public byte[] addSigner(byte [] bytOriginalData, String cert,String privkey,String password)
											throws
														PKCSException ,
														IOException ,
														ASN1Exception,
														NoSuchAlgorithmException,
														GeneralSecurityException,
														InvalidKeyException, NoSuchProviderException
	{
		return addSigner(bytOriginalData, cert, privkey, password, null);
	}
	/**
	 * 대등서명 서명자
	 *
	 * 1. 원본 데이터 복호화
	 * 2. 개인키 복호화
	 * 3. 대등서명자 서명 수행
	 * 4. 내부 서명자 목록 수정
	 *
	 * @param bytOriginalData
	 * @param cert 인증서 경로
	 * @param privkey 개인키 경로
	 * @param password
	 * @param digestAlg
	 *
	 * @return
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws GeneralSecurityException
	 * @throws InvalidKeyException
	 * @throws NoSuchProviderException
	 */
	public byte[] addSigner(byte [] bytOriginalData,String cert,String privkey,String password,
							  AlgorithmID digestAlg)
			throws
			InvalidKeyException,
			PKCSException ,
			IOException ,
			ASN1Exception,
			NoSuchAlgorithmException,
			GeneralSecurityException,
			NoSuchProviderException
	{
		// cert and privkey here are file paths, and both files are read fully into memory.
		return addSigner(bytOriginalData,FileUtil.getBytesFromFile(cert),FileUtil.getBytesFromFile(privkey),password,digestAlg);
	}

	/**
	 * 대등서명 서명자
	 *
	 * 1. 원본 데이터 복호화
	 * 2. 개인키 복호화
	 * 3. 대등서명자 서명 수행
	 * 4. 내부 서명자 목록 수정
	 *
	 * @param bytOriginalData
	 * @param BytCertificate
	 * @param BytPrivateKey
	 * @param strPassword
	 * @return
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public byte[] addSigner(
			byte [] bytOriginalData,
			byte [] BytCertificate,
			byte [] BytPrivateKey,
			String strPassword)
	throws
		ASN1Exception ,
		InvalidKeyException,
		PKCSException ,
		IOException ,
		NoSuchAlgorithmException,
		GeneralSecurityException,
		NoSuchProviderException
	{
		return addSigner(bytOriginalData, BytCertificate, BytPrivateKey, strPassword,null);
	}

	/**
	 * 대등서명 서명자
	 *
	 * 1. 원본 데이터 복호화
	 * 2. 개인키 복호화
	 * 3. 대등서명자 서명 수행
	 * 4. 내부 서명자 목록 수정
	 *
	 * @param bytOriginalData
	 * @param BytCertificate
	 * @param BytPrivateKey
	 * @param strPassword
	 * @param digestAlg
	 * @return
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public byte[] addSigner(
			byte [] 	bytOriginalData,
			byte [] 	BytCertificate,
			byte [] 	BytPrivateKey,
			String 		strPassword,
			AlgorithmID digestAlg)
	throws
		InvalidKeyException,
		PKCSException ,
		IOException ,
		ASN1Exception,
		NoSuchAlgorithmException,
		GeneralSecurityException,
		NoSuchProviderException
	{
		// Wraps the byte overload around in-memory streams. The result is the complete encoded
		// SignedData.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytOriginalData);
		ByteArrayOutputStream baosSignedData = new 	ByteArrayOutputStream();

		this.addSigner(bais,baosSignedData,BytCertificate,BytPrivateKey,strPassword,digestAlg);

		return baosSignedData.toByteArray();
	}

	/**
	 * 대등서명 서명자
	 *
	 * 이미 생성된 SignerInfo 를 대등서명자로 추가한다.
	 *
	 * @param bytOriginalData	원본 데이터
	 * @param outputStream	대등서명 출력 스트림
	 * @param add_signerInfo		대등서명자 SignerInfo
	 * @param signer_cert	대등서명자 인증서
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public void addSignerBySignerInfo(byte[] bytOriginalData, OutputStream outputStream, SignerInfo add_signerInfo, X509Certificate signer_cert)
													throws	PKCSException , IOException , ASN1Exception,
																	NoSuchAlgorithmException, InvalidKeyException
																	, GeneralSecurityException, NoSuchProviderException
	{
		//		1. 원본 데이터 복호화
		if(sd == null)
		{
			sd = new belnenia.pki.pkcs.SignedData(bytOriginalData);
		}

		this.addCertsAndCRLs(signer_cert);

		// The SignerInfo is added as given, without re-signing or checking it against signer_cert.
		sd.addSignerInfo(add_signerInfo);

		//		4. SignedData 결과값 생성
		sd.writeTo(outputStream);
	}

	/**
	 * 대등서명 서명자
	 *
	 * 이미 생성된 SignerInfo 를 대등서명자로 추가한다.
	 *
	 * @param bytOriginalData	원본 데이터
	 * @param outputStream	대등서명 출력 스트림
	 * @param add_signerInfo		대등서명자 SignerInfo
	 * @param signer_cert	대등서명자 인증서 바이트 배열
	 * @throws PKCSException
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public void addSignerBySignerInfo(byte[] bytOriginalData, OutputStream outputStream, SignerInfo add_signerInfo, byte[] signer_cert)
																	throws  PKCSException , IOException , ASN1Exception,
																					NoSuchAlgorithmException, InvalidKeyException
																					, GeneralSecurityException, NoSuchProviderException
	{
		X509Certificate cert =new X509Certificate(signer_cert);
		addSignerBySignerInfo(bytOriginalData, outputStream, add_signerInfo, cert);
	}
	/**
	 * 서명정보에 인증서를 포함하는 모드에서 사용된
	 * CRL 목록을 얻어낸다.
	 *
	 * @return
	 */
	public X509CRL[] getCRLs() {
		return sd.getCRLs();
	}

	/**
	 * SignerInfo에 해당하는 인증서를 찾는다.
	 *
	 * @param signerInfo
	 * @return
	 * @throws PKCSException
	 */
	public X509Certificate getCertificateBySignerInfo(SignerInfo signerInfo) throws PKCSException
	{
		IssuerAndSerialNumber issuerAndSerialNumber= signerInfo.getIssuerAndSerialNumber();
		return sd.getCertificate(issuerAndSerialNumber);
	}

	/**
	 * 서명정보 인증서들을 얻어낸다.
	 *
	 * @return
	 */
	public X509Certificate[] getCertificates() {
		return sd.getCertificates();
	}

	/**
	 * SignedData에 서명된 원본 데이터를 얻어낸다.
	 * (Detached UnUsed)
	 *
	 * @return
	 */
	public byte[] getContent() {
		return sd.getContent();
	}

	/**
	 * SignedData에 포함된 서명된 원본 데이터의 종류를 얻어낸다.
	 *
	 * @return ObjectID
	 */
	public ObjectID getContentType()
	{
		return sd.getContentType();
	}

	/**
	 * SignedData 객체를 바이트 배열로 인코딩
	 *
	 * @return 인코딩된 SignedData
	 */
	public byte[] getEncoded() throws PKCSException
	{
		return sd.getEncoded();
	}

	/**
	 * 암호화된 서명값을 얻어낸다.
	 *
	 * @return
	 */
	public byte[] getEncryptedDigest( int signerInfoIndex ) throws SignatureException
	{
		SignerInfo[] signerInfos = sd.getSignerInfos();
		if(signerInfoIndex<0 || signerInfoIndex>=signerInfos.length)
			throw new SignatureException(signerInfoIndex+"th 서명정보는 없습니다.");
		return signerInfos[signerInfoIndex].getEncryptedDigest();
	}

	/**
	 * 내부 서명자 정보를 Array 형태로 얻어낸다.
	 *
	 * @return
	 */
	public SignerInfo[] getSignerInfos()
	{
		return sd.getSignerInfos();
	}

	/**
	 * 서명시간정보를 가져온다.
	 *
	 * @return
	 */
	public ArrayList getSigningTime()
	{
		// Computed once and cached. Signers added later are not reflected until signTime is set
		// back to null.
		if(this.signTime == null)
		{
			this.signTime = new ArrayList();

			boolean flag = false;
			SignerInfo[] signerInfos = sd.getSignerInfos();
			for(int i = 0 ; i<signerInfos.length ; i++) {
				Attribute[] attr= signerInfos[i].getAuthAttrs();
				if(attr != null) {
					flag = false;
					for(int j = 0 ; j<attr.length ; j++)
					{
						// 서명시간
						if(attr[j].getType().equals(ObjectID.signingTime))
						{
							flag = true;
							ASN1[] values = attr[j].getValue();
							// The first value of the attribute is read as a String.
							signTime.add(new String(((String)values[0].getValue())));
						}
					}
					if(!flag) {
						// A null placeholder keeps the list position in step with the signer index
						// when no signingTime is present.
						signTime.add(null);
					}
				} else {
					signTime.add(null);
				}
			}
		}
		return this.signTime;
	}

	/**
	 * 서명정보에 저장된 TBS 를 가져온다.
	 *
	 * 서명정보에 TBS가 포함되어 있지 않을 경우에는 SignedData의 컨턴츠값을,
	 * TBS 가 포함되어 있을 경우에는 SignerInfo의 TBS 를 리턴한다.
	 *
	 * @param signerInfoIndex
	 * @return
	 * @throws SignatureException
	 */
	public byte[] getTBS( int signerInfoIndex ) throws SignatureException
	{
		SignerInfo[] signerInfos = sd.getSignerInfos();
		// Valid indexes run from 0 to the signer count minus one. Anything else is reported as
		// SignatureException.
		if(signerInfoIndex<0 || signerInfoIndex>=signerInfos.length)
			throw new SignatureException( signerInfoIndex +"th 서명정보는 없습니다.");
		// A signer without its own TBS falls back to the SignedData content, which may be absent
		// in detached form.
		if(signerInfos[signerInfoIndex].getTBS() != null)
			return signerInfos[signerInfoIndex].getTBS();
		else
			return sd.getContent();
	}

	/**
	 * 해당 서명자정보에 대한 TBS추출한다.
	 * 단, SignedData가 단일 서명자인 경우에만 사용한다.
	 *
	 * @param InputStream originalDataInputStream 원본데이터
	 * @param byte[] signer_cert 서명자 인증서
	 * @param AlgorithmID digestAlg 해시알고리즘
	 * @return byte[] TBS
	 */
	public byte[] getTBS(InputStream originalDataInputStream,
				  		 byte[] signer_cert,AlgorithmID digestAlg) throws SignatureException,
																		  PKCSException ,
																		  IOException ,
																		  CertificateException,
																		  X509ExtensionException,
																		  ASN1Exception,
																		  NoSuchAlgorithmException
	{
		if( sd == null )
			sd = new belnenia.pki.pkcs.SignedData( originalDataInputStream );

		if(sd.getSignerInfos() == null)
		{
			// 빈 SignedData 인경우 바로 서명할수 있다.
		}

		X509Certificate signerCert = new X509Certificate(signer_cert);
		this.addCertsAndCRLs(signerCert);

		// 서명 알고리즘정보를 만든다.
		IssuerAndSerialNumber iss = new IssuerAndSerialNumber(signerCert);
		AlgorithmID hash = digestAlg==null ? ASN1Util.getHashAlgorithmByCert(signerCert) : digestAlg;
		// No private key is given here. The value to be signed is produced by makeTBS, and the
		// encrypted digest is supplied later through makeSignedData.
		SignerInfo si = new SignerInfo(iss,hash);

		ArrayList list = this.makeAuthAttrList();
		if(list.size()>0) {
			si.setAuthAttrs(	(Attribute[])list.toArray(
								new Attribute[list.size()]) );
		}
		si.makeTBS();
		sd.addSignerInfo(si);

		// SignedData 를 한번 ASN.1 로 인코딩한다.
		new ASN1Info(sd.toASN1());
		// 마지막에 들어간 SignerInfo의 Index
		return getTBS(sd.getSignerInfos().length - 1);
	}

	/**
	 * 해당 서명자정보에 대한 TBS추출한다.
	 * 단, SignedData가 단일 서명자인 경우에만 사용한다.
	 *
	 * @param AlgorithmID digestAlg digestAlg 해시알고리즘
	 * @return byte[] TBS
	 */
	public byte[] getTBS(AlgorithmID digestAlg) throws ASN1Exception,
												   		   CertificateEncodingException,
												   		   NoSuchProviderException,
												   		   NoSuchAlgorithmException,
												   		   PKCSException,
												   		   SignatureException
	{
		// Depends on setsignCert having filled the certificate set and privKey beforehand.
		SignerInfo si = makeSignerInfo(digestAlg);
		si.makeTBS();
		sd.addSignerInfo(si);

		// SignedData 를 한번 ASN.1 로 인코딩한다.
		new ASN1Info(sd.toASN1());
		// 첫번째 SignerInfo의 TBS
		return getTBS(0);

	}

	/**
	 * 버전을 얻어낸다.
	 *
	 * @return
	 */
	public int getVersion()
	{
		return sd.getVersion();
	}

	/**
	 * CRL 포함여부리턴
	 * @return
	 */
	public boolean isIncludeCRLs()
	{
		return this.includeCRL;
	}

	/**
	 * 상위 인증서 포함여부를 리턴한다.
	 *
	 * @return
	 */
	public boolean isIncludeIssuerCert()
	{
		return this.includeIssuerCert;
	}

	/**
	 * SignedData를 생성한다.
	 *
	 * @param signerInfoIndex
	 * @param encDigest
	 * @return
	 * @throws ASN1Exception
	 * @throws PKCSException
	 */
	public byte[] makeSignedData( int signerInfoIndex , byte[] encDigest )
						throws ASN1Exception, PKCSException
	{
		// The index is not checked here. An index outside the signer list throws
		// ArrayIndexOutOfBoundsException.
		sd.getSignerInfos()[signerInfoIndex].setEncryptedDigest(encDigest);

		return new ASN1Info(sd.toASN1()).toByteArray();
	}

	/**
	 * SignedData 생성한다.
	 *
	 * @param encryptedDigest
	 * @return
	 * @throws ASN1Exception
	 * @throws NoSuchAlgorithmException
	 */
	public byte[] makeSignedData(byte[] encryptedDigest) throws NoSuchAlgorithmException, ASN1Exception, PKCSException
	{
		return makeSignedData( 0 , encryptedDigest);
	}

	/**
	 * 서명자 정보를 생성한다.
	 *
	 * @return
	 * @throws ASN1Exception
	 * @throws CertificateEncodingException
	 * @throws NoSuchProviderException
	 * @throws NoSuchAlgorithmException
	 */
	public SignerInfo makeSignerInfo() throws ASN1Exception, CertificateEncodingException, NoSuchProviderException, NoSuchAlgorithmException
	{
		return makeSignerInfo(null);
	}

	/**
	 * 서명자 정보를 생성한다.
	 *
	 * @param digestAlg 해시알고리즘
	 * @return SignerInfo 서명자정보
	 * @throws ASN1Exception asn1 관련 예외
	 * @throws CertificateEncodingException 인증서 비정상
	 * @throws NoSuchProviderException 해쉬알고리즘 생성지 사용했던 프로바이더가 사용불가능
	 * @throws NoSuchAlgorithmException 지원하지 않는 해쉬알고리즘
	 */
	public SignerInfo makeSignerInfo(AlgorithmID digestAlg)
						 throws ASN1Exception,
				   		        CertificateEncodingException,
				   		        NoSuchProviderException,
				   		        NoSuchAlgorithmException
	{
		//		1. 인증서
		X509Certificate[] certs = sd.getCertificates();
		//		2. 서명 알고리즘정보를 만든다.
		AlgorithmID hash =  digestAlg==null
								? ASN1Util.getHashAlgorithmByCert(certs[0])
								: digestAlg;

		sd.setCertificates(certs);
		IssuerAndSerialNumber iss = new IssuerAndSerialNumber(certs[0]);
		// Uses the privKey field as last set by setsignCert or addSigner.
		SignerInfo si = new SignerInfo(iss, hash, privKey);

		ArrayList list = this.makeAuthAttrList();
		if(list.size() > 0) {
			si.setAuthAttrs((Attribute[])list.toArray(new Attribute[list.size()]));
		}
		return si;
	}

	/**
	 * SignedData 데이터 삭제
	 * @return
	 * @throws ASN1Exception
	 * @throws PKCSException
	 */
	public byte[] removeContent() throws ASN1Exception, PKCSException {
		return new ASN1Info(sd.toASN1(true)).toByteArray();
	}

	/**
	 * 내부 서명자 목록에서 서명자를 삭제한다.
	 *
	 *
	 * @param bytOriginalData
	 * @param lstRemoveIndex
	 * @param signedDataOutputStream
	 * @throws ASN1Exception
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 */
	public void removeSignerInfo( byte [] 			bytOriginalData, List<Integer> 	lstRemoveIndex, OutputStream  signedDataOutputStream )
			throws
			PKCSException ,
			IOException ,
			ASN1Exception,
			NoSuchAlgorithmException,
			InvalidKeyException,
			GeneralSecurityException,
			NoSuchProviderException
	{
		//		1. 원본 데이터 복호화
		if(sd == null) {
			sd = new belnenia.pki.pkcs.SignedData(bytOriginalData);
		}

		SignerInfo [] arrSignerInfo = sd.getSignerInfos();
		// Every index is range-checked before any signer is dropped, so a bad index leaves the
		// signer list untouched.
		arrSignerInfo = removeSignerInfo(arrSignerInfo, lstRemoveIndex);

		//삭제 후 나머지 Array를 추가한다.
		sd.setSignerInfosStrict(arrSignerInfo);

		// 서명자 인증서들에 대한 CRL 처리
		// 인증서 경로 처리는 모든 서명자 변환후에...
		X509Certificate cert = null;
		List<X509Certificate> lstCert = new ArrayList<X509Certificate>();
		for(SignerInfo signerInfo :  arrSignerInfo) {
			// 서명자 인증서
			cert = getCertificateBySignerInfo(signerInfo);
			lstCert.add(cert);
		}

		// The certificate set is cleared and rebuilt only from the remaining signers'
		// certificates, in signer order. Certificates used only by removed signers drop out. The
		// signer certificates must be looked up above, before this clear, because the lookup
		// searches this same set.
		sd.setCertificates(null);
		//arrSignerInfo 순서대로 인증서 추가.
		for(X509Certificate cApidariCert : lstCert) {
			// CRLs are not cleared, because addCrls starts from the CRLs already in sd. Existing
			// CRLs stay and new ones are merged in without duplicates.
			this.addCertsAndCRLs(cApidariCert);
		}
		//		5. SignedData 결과값 생성
		sd.writeTo(signedDataOutputStream);
	}

	/**
	 * 내부 서명자그룹 unsignedAttr 제거한다.
	 *
	 * @param signerInfoIndex
	 * @return
	 * @throws ASN1Exception
	 * @throws PKCSException
	 */
	public byte[] removeUnsignedAttrs(int signerInfoIndex)
			throws ASN1Exception, PKCSException
	{
		SignerInfo[] arrSignerInfo = sd.getSignerInfos();
		// An index past the end is ignored, and the encoding is returned unchanged apart from
		// that.
		if(signerInfoIndex < arrSignerInfo.length) {
			arrSignerInfo[signerInfoIndex].setUnauthAttrs(null);
		}
		return new ASN1Info(sd.toASN1(false)).toByteArray();
	}

	/**
	 * 인증속성 리스트를 설정한다.
	 *
	 * @param authAttributes
	 */
	public void setAuthAttributes(ArrayList authAttributes)
	{
		// The list is kept by reference, and makeAuthAttrList may remove its contentType entry. A
		// null list fails on the next signing.
		this.authAttributes = authAttributes;
	}

	/**
	 * 내부 서명용 CRL 리스트 설정
	 * @param crls
	 */
	public void setCRLs(X509CRL[] crls) {
		sd.setCRLs(crls);
	}

	/**
	 * SignedData를 Explicit 형식으로 변경한다.
	 */
	public void setExplicit()
	{
		sd.setMode(2);
	}

	/**
	 * 서명시 내부 서명용 CRL리스트 포함여부 설정
	 * @param bflag
	 */
	public void setIncludeCRL(boolean bflag)
	{
		this.includeCRL = bflag;
	}

	/**
	 * 서명정보 생성시 서명자의 상위인증서 포함 여부를 설정한다.
	 * @param bol
	 */
	public void setIncludeIssuerCert(boolean bol)
	{
		this.includeIssuerCert = bol;
	}

	/**
	 * 서명시간 포함여부 설정
	 * @param bol
	 */
	public void setIncludeSigningTime(boolean bol)
	{
		this.includeSigningTime = bol;
	}

	public void setsignCert(String strCertificatePath,
				String strPrivateKeyPath,
				String strPassword ) throws IOException,
											ASN1Exception,
											InvalidKeyException,
											NoSuchAlgorithmException,
											GeneralSecurityException,
											NoSuchProviderException
	{
		// Both paths are read fully before anything is parsed.
		byte[] cert =FileUtil.getBytesFromFile(strCertificatePath);
		byte[] priv = FileUtil.getBytesFromFile(strPrivateKeyPath);
		this.setsignCert(cert, priv, strPassword);
	}

	/**
	 * HSM 사용환경에서
	 * 생성자를 사용해 PrivKey를 set함
	 * 그 외 내용은 setSignCert(String, String, String)과 동일함
	 * @param cert
	 * @param privKey
	 * @throws ASN1Exception
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public void setsignCert(byte[] cert, PrivateKey privKey)
	throws ASN1Exception, IOException, GeneralSecurityException {

		X509Certificate signerCert = new X509Certificate(cert);
		try {
			this.addCertsAndCRLs(signerCert);
		} catch (PKCSException e) {
			throw new ASN1Exception("인증서/CRL 추가 중 오류 발생! "+e.toString());
		}
//		2. 개인키
		if(privKey instanceof RSAPrivateKey) {
			this.privKey =(RSAPrivateKey)privKey;
		} else {
			this.privKey =	new RSAPrivateKey(privKey.getEncoded());
		}
		//		4. 키쌍 Check!!!
		checkKayPair(signerCert.getPublicKey(), this.privKey);
	}
	/**
	 *
	 * 서명을 위한 인증서 개인키를 설정한다.
	 *
	 * @param cert 인증서 바이트배열
	 * @param privKey 암호화 개인키 바이트 배열
	 * @param strPassword 개인키 비밀번호
	 * @throws ASN1Exception	 ASN.1관련 예외
	 * @throws IOException		 파일 입출력 예외
	 * @throws NoSuchAlgorithmException   해쉬알고리즘 예외
	 * @throws InvalidKeyException		  키오류
	 * @throws GeneralSecurityException 	  암호화관련 예외
	 * @throws NoSuchProviderException 	  프로바이더 사용불가
	 */
	public void setsignCert(	byte[] cert,byte[] privKey,String strPassword) throws IOException,
																				  ASN1Exception,
																				  InvalidKeyException,
														   		                  NoSuchAlgorithmException,
														   		                  GeneralSecurityException,
														   		                  NoSuchProviderException
	{
		//		2. 서명자 인증서
		X509Certificate signerCert = new X509Certificate(cert);
		try {
			this.addCertsAndCRLs(signerCert);
		} catch (PKCSException e) {
			throw new ASN1Exception("인증서/CRL 추가 중 오류 발생! "+e.toString());
		}
		X509Certificate[] certs = sd.getCertificates();

		//		3. 개인키
		if(privKey != null) {
			RSAPrivateKey priKey =(RSAPrivateKey) (new EncPrivateKeyInfo(privKey)).decrypt(strPassword.toCharArray());
			this.privKey = priKey;
	//		 5. 키쌍 Check!!!
			checkKayPair(signerCert.getPublicKey(), this.privKey);
		}
	}

	/**
	 * SignedData 생성
	 * @return
	 */
	public byte[] sign() throws ASN1Exception,
								NoSuchAlgorithmException,
								PKCSException, CertificateEncodingException, NoSuchProviderException {
		return sign(null);

	}

	/**
	 * 내부서명된 SignedData를 생성한다.
	 * @return ASN.1 encoded 데이터
	 * @throws PKCSException  PKCS7관련 예외
	 * @throws ASN1Exception  ASN1관련 예외
	 * @throws NoSuchProviderException 해시알고리즘 사용가능한 프로바이더가 없음
	 * @throws CertificateEncodingException 인증서 인코딩 문제
	 * @throws NoSuchAlgorithmException 해쉬알고리즘 예외
	 */
	public byte[] sign(AlgorithmID digestAlg) throws
														ASN1Exception,
														NoSuchAlgorithmException,
														PKCSException,
														CertificateEncodingException,
														NoSuchProviderException
	{
		//		1. 서명 전송자 정보를 추출하여 Set에 저장한다.
		SignerInfo si = makeSignerInfo(digestAlg);

		sd.addSignerInfo(si);

		// CRLs are gathered again over every certificate in the set. CRLs already present are
		// filtered out by hasSameCRL.
		if(isIncludeCRLs()) {
			addCrls(sd.getCertificates());
		}

		//		6. SignedData 결과값 생성
		return new ASN1Info(sd.toASN1()).toByteArray();
	}

	public String toString( boolean noContent )
	{
		// Returns null rather than throwing when nothing has been loaded or signed yet.
		if( sd == null )
			return null;

		return sd.toString( noContent );
	}

	/**
	 *
	 * 서명값과 내포된 서명용 인증서의 유효성을 검증한다.
	 * 서명용 인증서에 대한 상세 검증을 하지 않고자 할 경우에는
	 * verify(boolean verifyCert) 를 사용한다.
	 *
	 * @return 내포된 서명용 인증서의 세부 내용에 대한 검증이 성공했을 경우 검증된 구조화된 인증서
	 * @throws SignatureException 생성자에서 지정된 개인키의 서명값이 일치하지 않을 경우
	 * @throws PKCSException PKCS#7 SignedData 생성시 PKCS#7 표준에 부합하지 않을 경우
	 * @throws CertificateException 내포된 서명용 인증서의 유효하지 않을 경우(유효기간 만료, 서명값 오류, 키사용 범위 위배 등등)
	 */
	public X509Certificate[] verify() throws SignatureException, PKCSException, CertificateException
	{
		return verify(true);
	}

	/**
	 *
	 * 서명값과 내포된 서명용 인증서의 유효성을 검증한다.
	 *
	 * @param 내포된 서명용 인증서의 세부 내용에 대한 검증을 원할 경우 true, 원하지 않을 경우 false
	 * @return 내포된 서명용 인증서의 세부 내용에 대한 검증이 성공했을 경우 검증된 구조화된 인증서
	 * @throws SignatureException 생성자에서 지정된 개인키의 서명값이 일치하지 않을 경우
	 * @throws PKCSException PKCS#7 SignedData 생성시 PKCS#7 표준에 부합하지 않을 경우
	 * @throws CertificateException 내포된 서명용 인증서의 유효하지 않을 경우(유효기간 만료, 서명값 오류, 키사용 범위 위배 등등)
	 */
	public X509Certificate[] verify(boolean bCheckCert) throws SignatureException, CertificateException, PKCSException
	{
		return verify(bCheckCert, null);
	}

	/**
	 *
	 * 서명값과 내포된 서명용 인증서의 유효성을 검증한다.
	 * 서명용 인증서에 대한 상세 검증을 하지 않고자 할 경우에는
	 * verify(boolean verifyCert) 를 사용한다.
	 *
	 * @param 내포된 서명용 인증서의 세부 내용에 대한 검증을 원할 경우 true, 원하지 않을 경우 false
	 * @param 원문 데이터, SignedData 가 detatched 일 경우 반드시 원본을 지정해 주어야 한다.
	 * @return 내포된 서명용 인증서의 세부 내용에 대한 검증이 성공했을 경우 검증된 구조화된 인증서
	 * @throws SignatureException 생성자에서 지정된 개인키의 서명값이 일치하지 않을 경우
	 * @throws PKCSException PKCS#7 SignedData 생성시 PKCS#7 표준에 부합하지 않을 경우
	 * @throws CertificateException 내포된 서명용 인증서의 유효하지 않을 경우(유효기간 만료, 서명값 오류, 키사용 범위 위배 등등)
	 */
	public X509Certificate[] verify( boolean bCheckCert, byte[] originData ) throws SignatureException, PKCSException, CertificateException
	{
		SignerInfo[] signerInfos = sd.getSignerInfos();

		// A SignedData with no signers cannot be verified and is rejected outright.
		if( signerInfos.length == 0)
		{
			throw new PKCSException( "SignerInfo(서명자 정보) 가 없어서 서명을 검증할 수 없습니다." );
		}

		X509Certificate[] signerCert = new X509Certificate[ signerInfos.length ];

		for( int i=0; i<signerInfos.length; i++ )
		{
			try
			{
				X509Certificate cert = sd.verify(i,bCheckCert,originData);
				// The returned certificate is a fresh copy parsed from the verified certificate's
				// encoding. Entries follow signer order.
				signerCert[i] = new X509Certificate(cert.toByteArray());

				Attribute[] authAttrs = signerInfos[i].getAuthAttrs();
				if ( authAttrs != null )
				{
					for( int j = 0; j<authAttrs.length; j++ )
					{
						if ( authAttrs[j].getType().equals( ObjectID.id_aa_signingCertificate ) )
						{
							ASN1[] values = authAttrs[j].getValue();

							try
							{
								// A mismatch thrown just below is caught by the general catch,
								// like any parse failure. So a SigningCertificate mismatch is
								// retried as ScoreSigningCertificate, and only a mismatch in that
								// second form reaches the caller.
								SigningCertificate stmp = new SigningCertificate(values[0]);

								SigningCertificate stmp1 = new SigningCertificate();
								stmp1.makeSigningCertificate(cert);

								if ( !stmp1.equals(stmp) )
									throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생:SigningCertificate 불일치");
							}
							catch( Exception ex )
							{
								// SigningCertificate 로 검증하지 못하면 ScoreSigningCertificate 형식으로 다시 비교한다.
								ScoreSigningCertificate scoreStmp = new ScoreSigningCertificate(values[0]);

								ScoreSigningCertificate scoreStmp1 = new ScoreSigningCertificate();
								scoreStmp1.makeSigningCertificate(cert);

								if ( !scoreStmp1.equals(scoreStmp) )
									throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생:SigningCertificate 불일치");
							}
						}
						else if( authAttrs[j].getType().equals( ObjectID.id_aa_signingCertificateV2 ) )
						{
							ASN1[] values = authAttrs[j].getValue();

							SigningCertificateV2 stmp = new SigningCertificateV2(values[0]);

							// The expected value is rebuilt with the hash algorithm of the first
							// ESSCertIDV2 in the attribute, so both sides are hashed the same way
							// before comparing.
							ESSCertIDV2 essCert = (ESSCertIDV2)stmp.getCerts().get(0);
							SigningCertificateV2 stmp1 = new SigningCertificateV2(essCert.getAlgorithmID(),cert);

							if ( !stmp1.equals(stmp) )
								throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생:SigningCertificateV2 불일치");
						}
					}
				}
			}
			catch( PKCSException pe )
			{
				// PKCSException passes through unchanged. The other checked exceptions are
				// rewrapped as SignatureException with the failing signer index. The loop stops at
				// the first failing signer.
				throw pe;
			}
			catch( SignatureException se )
			{
				throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생:" + se.getMessage() );
			}
			catch( NoSuchProviderException e )
			{
				throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생(NoSuchProviderException):" + e.getMessage() );
			}
			catch( NoSuchAlgorithmException e )
			{
				throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생(NoSuchAlgorithmException):" + e.getMessage() );
			}
			catch( ASN1Exception ae )
			{
				throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생:SigningCertificate(V2) 파싱 : " + ae.getMessage() );
			}
		}
		return signerCert;
	}

}
