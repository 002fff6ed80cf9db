package belnenia.pki.pkix;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignerInfo;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.JetsUtil;

/**
 * 데이터에 대한 전자서명생성, 전자봉투를 관리하는 클래스이다. PKCS#7 SignedAndEnvelopedData를 구현한 것이다.
 */
public class SignedAndEnvelopedData 
{
  /**
   * Index 0 must hold the signer's own certificate, which signNEnvelop uses for
   * IssuerAndSerialNumber. setsignCert puts its issuer at index 1.
   */
  public X509Certificate[] signerCerts=null;
  /**
   * Signing times in the order they are found. Only signers that carry a signingTime attribute add
   * an entry, so an index here need not match a signer index.
   */
  public ArrayList signTime = null;
  
  public PrivateKey PrivKey;
  /**
   * Must be set through setRecipientKey before verify or getRecipientInfos, because both pass it
   * to setupCipher.
   */
  public PrivateKey recpPrivKey;
  public belnenia.pki.pkcs.SignedAndEnvelopedData se=null;
  public RecipientInfo[] recipients=null;
  public boolean includeSigningTime=false;
  private boolean signerAdded=false;
  private int recipientsAdded=0;
  
  
  public SignedAndEnvelopedData(byte[] content)
    throws NoSuchAlgorithmException,PKCSException
  {
    // All parsing and state live in the wrapped pkcs object; this class only fills it and reads
    // it.
    se = new belnenia.pki.pkcs.SignedAndEnvelopedData(content);
  }
  
  /**
   * 내용(content)을 지정한 암호알고리즘에 따라 bulk 암호화하는 SignedAndEnvelopedData 객체를 생성자.
   *
   * @param plainData
   *            Bulk Encryption 대상 데이터
   * @param encAlgorithm
   *            Bulk Encryption 알고리즘
   * @throws NoSuchAlgorithmException
   *             지원하지 않는 알고리즘 지정하였을 경우
   */
  public SignedAndEnvelopedData(byte[] plainData, AlgorithmID encAlgorithm)
      throws NoSuchAlgorithmException {

    // A null algorithm falls back to SEED-CBC.
    se = new belnenia.pki.pkcs.SignedAndEnvelopedData(plainData,
        encAlgorithm == null ? AlgorithmID.seed_CBC : encAlgorithm);
  }
  
  /**
   * 수신자 정보 중 하나를 추가한다. 이 메소드가 한번만 실행된 경우 단일수신자로 취급된다.
   * @param certFileName 수신자의 인증서파일이름
   * @throws IOException 파일읽기 오류 발생
   * @throws CertificateException 수신자의 인증서가 디코딩처리 불가능한 형태일경우
   * @throws NoSuchAlgorithmException 지원되지 않는 서명알고리즘을 사용하는 서명용인증서일 경우
   */
  public void addRecipient(String certFileName)
		  throws IOException, CertificateException, NoSuchAlgorithmException
  {
	  addRecipient(FileUtil.getBytesFromFile(certFileName));
  }

  /**
   * 수신자 정보 중 하나를 추가한다. 이 메소드가 한번만 실행된 경우 단일수신자로 취급된다.
   * @param certificate 수신자의 인증서데이터
   * @throws CertificateException 인증서가 디코딩처리 불가능한 형태일경우
   * @throws NoSuchAlgorithmException 지원되지 않는 서명알고리즘을 사용하는 서명용인증서일 경우
   */
  public void addRecipient(byte[] certificate)
		  throws CertificateException, NoSuchAlgorithmException
  {
	   X509Certificate recipient=new X509Certificate(certificate);
	  if(recipients==null){
		  recipients = new RecipientInfo[1];
	  }
	  else{
		  // Grows the array by exactly one, so each call copies all earlier entries. Recipients
		  // keep the order in which they were added.
		  recipients = (RecipientInfo[])JetsUtil.resizeArray(recipients,recipients.length+1);
	  }
	  // Every recipient gets rsaEncryption as its key-transport algorithm, whatever key the
	  // certificate holds.
	  recipients[recipients.length-1]= new RecipientInfo(recipient,AlgorithmID.rsaEncryption);
  }

  /**
   * PKCS#7 SignedAndEnvelopedData 객체를 ASN.1 형식의 DER 바이트배열로 변환한다.
   *
   * @return
   *         ASN.1 DER 방식으로 인코딩한 PKCS#7 SignedAndEnvelopedData 바이트배열
   * @throws ASN1Exception
   *             ASN.1 인코딩 오류
   * @throws NoSuchAlgorithmException
   *             지원하지 않는 알고리즘으로 암호화한 경우
   * @throws PKCSException
   *             PKCS#7 SignedData 인코딩 오류
   */
  public byte[] signNEnvelop()
      throws ASN1Exception, NoSuchAlgorithmException, PKCSException {
    // Passes AlgorithmID.sha1 as the signature algorithm.
    return signNEnvelop(AlgorithmID.sha1);
  }

  /**
   * PKCS#7 SignedAndEnvelopedData 객체를 ASN.1 형식의 DER 바이트배열로 변환한다.
   *
   * @param signatureAlgorithm
   *            SignedAndEnvelopedData의 SignerInfo를 서명하는 서명알고리즘
   * @return
   *         ASN.1 DER 방식으로 인코딩한 PKCS#7 SignedAndEnvelopedData 바이트배열
   * @throws ASN1Exception
   *             ASN.1 인코딩 오류
   * @throws NoSuchAlgorithmException
   *             지원하지 않는 알고리즘으로 암호화한 경우
   * @throws PKCSException
   *             PKCS#7 SignedAndEnvelopedData 인코딩 오류
   */
  public byte[] signNEnvelop(AlgorithmID signatureAlgorithm)
              throws ASN1Exception, NoSuchAlgorithmException, PKCSException{
  	
  	// At least one addRecipient call is required before signing.
  	if(recipients==null)
  		throw new PKCSException("송신자의 정보가 설정되지 않았습니다");

  	se.setCertificates(signerCerts);
  	// Reads signerCerts[0], so setsignCert, or a direct assignment of signerCerts, must come
  	// first. PrivKey must match this certificate.
  	IssuerAndSerialNumber isn = new IssuerAndSerialNumber(signerCerts[0]);
  	SignerInfo si=new SignerInfo(isn, signatureAlgorithm, PrivKey);

  	// When set, contentType (pkcs7_data) is added first and signingTime second, and both go in as
  	// authenticated attributes.
  	if(includeSigningTime) {
  		ObjectID oid = ObjectID.pkcs7_data;
  		ASN1[] values = new ASN1[1];
  		values[0] = new ASN1Info(oid).toASN1();
  		ArrayList list = new ArrayList();
  		list.add(new Attribute(ObjectID.contentType, values));
  		values = new ASN1[1];
  		values[0] = new ChoiceOfTime().toASN1();
  		list.add(new Attribute(ObjectID.signingTime, values));
  		si.setAuthAttrs((Attribute[])list.toArray(new Attribute[list.size()]));
  	}
  	if(!signerAdded)
  		se.addSignerInfo(si);
  	signerAdded=true;

    // Recipients are attached only now, so addRecipient calls made after a previous signNEnvelop
    // also take effect on the next call.
    for(int i =recipientsAdded;i<recipients.length;i++)
        se.addRecipientInfo(recipients[i]);
    recipientsAdded=recipients.length;
    // Returns the whole structure DER-encoded.
    byte[] result = new ASN1Info(se.toASN1()).toByteArray();
  	return result;
  }

  /**
   * 이 PKCS#7 SignedAndEnvelopedData를 복호화하고 서명을 검증한다. 서명시간 속성이 있으면 함께 수집한다.
   * @return
   *         서명자별 인증서 배열
   * @throws CertificateException
   *             인증서 디코딩 오류
   * @throws InvalidKeyException
   *             복호화에 필요한 개인키가 유효하지 않은 경우
   * @throws NoSuchAlgorithmException
   *             서명 데이터에 사용된 서명알고리즘이 지원되지 않는 경우
   * @throws SignatureException
   *             전자서명 검증 오류
   * @throws PKCSException
   *             PKCS#7 디코딩 오류
   */
  public X509Certificate[] verify()
		  throws SignatureException, PKCSException, CertificateException,
		  InvalidKeyException, NoSuchAlgorithmException
  {
	  // An existing list is reused, so times gathered by an earlier verify or getSigningTime call
	  // stay in it and new ones are appended.
	  if(signTime==null)
		  signTime = new ArrayList();
	  
	  // Decryption needs recpPrivKey. A null or non-matching key fails here, before any signature
	  // is checked.
	  se.setupCipher(recpPrivKey,0);
	  SignerInfo[] signerInfo  = se.getSignerInfos();
	  X509Certificate[] signerCert = new X509Certificate[signerInfo.length];
	  for(int i=0;i < signerInfo.length;i++){
		  try{
			  X509Certificate x509 = se.verify(i, true);
			  // Re-encodes the returned certificate and parses it again as this package's
			  // X509Certificate type.
			  signerCert[i]  = new X509Certificate(x509.toByteArray());
			  Attribute[] auth = signerInfo[i].getAuthAttrs();
			  if(auth==null)
				  continue;
			  for(int j=0;j<auth.length;j++){
				  if (auth[j].getType().equals(ObjectID.signingTime)){
					  ASN1[] values=auth[j].getValue();
					  // Only the first value of each signingTime attribute is kept.
					  signTime.add(values[0].getValue());
				  }
			  }
		  }catch(PKCSException e){
			  // The first failing signer ends the loop. A SignatureException is rethrown with the
			  // failing signer index added to its message.
			  throw e;
		  }catch(SignatureException e){
			  throw new SignatureException(i+"th 인증서에서 서명 검증오류 발생:"+e.getMessage());
		  }
	  }
	  return signerCert;
  }
  

  /**
   * Bulk Encryption 된 content를 반환한다.
   *
   * @return Bulk Encryption 된 content
   */
  public byte[] getContent() {
    return se.getContent();
  }

  
  /**
   * 단일 수신자가 아닌경우 이 메소드를 사용하여 자신의 전자봉투를 찾는다.
   * @return content encryption-key 를 담고 있는 수신자 정보들
   */
  public RecipientInfo[] getRecipientInfos() 
       throws InvalidKeyException, PKCSException, NoSuchAlgorithmException
  {
	  // Needs recpPrivKey for the same reason as verify.
	  se.setupCipher(recpPrivKey,0);
	  return se.getRecipientInfos();
  }

  /**
   * 서명시간이 지정된 경우에 그 서명시간 정보를 반환한다.
   * @return 인증서별 서명시간들
   */
  public ArrayList getSigningTime() {
	  // Filled only when still null. After verify has run, this returns verify's list unchanged.
	  if(signTime==null){
		  signTime = new ArrayList();
		  SignerInfo[] info = se.getSignerInfos();
		  for(int i=0;i<info.length;i++){
			  Attribute[] auth = info[i].getAuthAttrs();
			  if(auth==null)
				  continue;
			  for(int j=0;j<auth.length;j++){
				  if (auth[j].getType().equals(ObjectID.signingTime)){
					  ASN1[] values=auth[j].getValue();
					  signTime.add(values[0].getValue());
				  }
			  }
		  }
	  }
	  return signTime;
  }
  
  /**
   * 서명구성시 서명시간을 지정하도록 한다. 기본값은 false이다.
   * @param flag 서명시간의 지정여부
   */
  public void setIncludeSigningTime(boolean flag){
	  includeSigningTime=flag;
  }
  
  /**
   * 수신자의 개인키를 설정한다. 
   * @param keyFileName 개인키파일이름.
   * @param passwd 개인키파일의 암호
   * @throws InvalidKeyException 잘못된 형식의 개인키 데이터가 입력된경우
   * @throws GeneralSecurityException 개인키저장에 실패한 경우
   * @throws IOException 파일읽기 오류시
   * @throws NoSuchAlgorithmException 지원되지 않는 개인키 알고리즘이 지정된 경우
   * @throws NoSuchProviderException 지정된 security provider가 존재하지 않거나 JCE가 설치되지 않은 경우 
   */
  public void setRecipientKey(String keyFileName,String passwd) throws
      InvalidKeyException, IOException, NoSuchAlgorithmException,
      GeneralSecurityException, NoSuchProviderException
  {

	  // The cast accepts RSA keys only; any other key type ends in ClassCastException. A null
	  // passwd throws NullPointerException.
	  recpPrivKey = (RSAPrivateKey)(new EncPrivateKeyInfo(FileUtil.getBytesFromFile(keyFileName))).decrypt(passwd.toCharArray());
  }
  
  /**
   * 수신자의 개인키를 설정한다.
   * @param keyData 개인키데이터.
   * @param passwd 개인키의 암호
   * @throws InvalidKeyException 잘못된 형식의 개인키 데이터가 입력된경우
   * @throws GeneralSecurityException  개인키저장에 실패한 경우
   * @throws NoSuchAlgorithmException 지원되지 않는 개인키 알고리즘이 지정된 경우
   * @throws NoSuchProviderException 지정된 security provider가 존재하지 않거나 JCE가 설치되지 않은 경우 
   */
  public void setRecipientKey(byte[] keyData,String passwd) throws
  InvalidKeyException, NoSuchAlgorithmException,
  GeneralSecurityException, NoSuchProviderException
  {
	  recpPrivKey = (RSAPrivateKey)(new EncPrivateKeyInfo(keyData)).decrypt(passwd.toCharArray());
  }
    
  
  /**
   * 자신의 서명용 인증서와 개인키를 설정한다.
   * @param certFile X509 인증서 파일이름
   * @param keyFile  이미 지정된 인증서에 매칭되는 개인키 파일이름
   * @param password 개인키파일의 암호
   * @throws Exception 인증서 또는 개인키 설정에 실패한 경우
   */
  public void setsignCert(String certFile,String keyFile, String password) throws Exception{
      //assume signCert directly signed by CA
	  
	  signerCerts = new X509Certificate[2];
	  signerCerts[0]= new X509Certificate(FileUtil.getBytesFromFile(certFile));
	  // The chain is fixed at two entries: the issuer certificate is looked up by the issuer DN
	  // string through JeTS.getCert.
	  signerCerts[1]= new X509Certificate(JeTS.getCert(signerCerts[0].getIssuerDN().toString()));
	  // Same RSA-only cast as setRecipientKey.
	  PrivKey = (RSAPrivateKey)(new EncPrivateKeyInfo(FileUtil.getBytesFromFile(keyFile))).decrypt(password.toCharArray());
  }

}
