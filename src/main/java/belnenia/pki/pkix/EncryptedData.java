package belnenia.pki.pkix;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.EncryptedContentInfo;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.JetsUtil;

/**
 * EncryptedData Class
 */
public class EncryptedData {
    
	/**
	 * Encrypted content information.
	 */
	public EncryptedContentInfo eci; // 암호화된 정보
    public RecipientInfo[] recipients = null; // 암호문에 대한 복호화키를 수신자의 공개키로 암호화하여 저장
    /**
     * Parsed ciphertext structure, and the only part that envelop encodes.
     */
    public belnenia.pki.pkcs.EncryptedData ed; // 암호문 데이터
    public ArrayList signTime = null;
    /**
     * Set by setRecipientKey or setupCipher from a decrypted PKCS#8 key.
     */
    public PrivateKey PrivKey;    

    /**
     * 데이터를 가지고 만들기
     * @param content 내용
     * @exception PKCSException PKCS#7 관련 처리 에러
     * @exception ASN1Exception ASN1 처리 에러 
     */
    public EncryptedData(byte[] content) throws PKCSException, ASN1Exception {
    	// Parses the encoded content at construction; malformed input throws PKCSException or
    	// ASN1Exception.
    	ed = new belnenia.pki.pkcs.EncryptedData(content);  
    }
    
    /**
     * 암호화를 위한 EncryptedData 만들기
     * @param content 암호화하고자 하는 데이터 내용
     * @param algID 암호화 알고리즘
     * @exception NoSuchAlgorithmException
     */
    public EncryptedData(byte[] content, AlgorithmID algID) throws NoSuchAlgorithmException {
        eci = new EncryptedContentInfo(ObjectID.pkcs7_data, content);
        eci.setupCipher(algID);
        ed = new belnenia.pki.pkcs.EncryptedData(eci);
    }

   
    /**
     * 파일 가지고 수신자 추가
     * @param certFile 인증서 파일
     * @exception IOException 파일 관련 에러
     * @exception CertificateException 인증서 관련 에러
     * @exception NoSuchAlgorithmException 
     */
    public void addRecipient(String certFile) throws IOException, CertificateException, NoSuchAlgorithmException{
        // Reads the whole file, then adds it like an in-memory certificate.
        byte[] bFile  = FileUtil.getBytesFromFile(certFile);
        addRecipient(bFile);
    
    }

   
    /**
     * byte[]로 수신자 추가
     * @param cert 인증서
     * @exception CertificateException 인증서 관련 에러
     * @exception NoSuchAlgorithmException 
     */
    public void addRecipient(byte[] cert)throws CertificateException, NoSuchAlgorithmException {
        // The certificate is parsed first, so a bad certificate leaves recipients unchanged.
        X509Certificate certi= new X509Certificate(cert);
        if(recipients == null){
            recipients = new RecipientInfo[1];
        }else{
            // The array grows by one on each call, so recipients keep the order in which they were
            // added.
            recipients = (RecipientInfo[])JetsUtil.resizeArray(
                    recipients,recipients.length+1);
        }
        // Every recipient gets an RSA encryption RecipientInfo.
        recipients[recipients.length-1]= new RecipientInfo(certi, AlgorithmID.rsaEncryption);
                
    }

  
    /**
     * Enveloping  
     * @return content 내용 - ASN1 코딩된 바이트 
     */
    public byte[] envelop() throws ASN1Exception, PKCSException {
    	// At least one addRecipient call is required before enveloping.
    	if( recipients == null )
    		throw new PKCSException("수신자의 정보가 설정되지 않았습니다.");

    	return ( new ASN1Info( ed.toASN1() ) ).toByteArray();
    }

    
    /**
     * 플레인 텍스트 얻기 - 복호화된 byte[] 형식
     * @return 플레인텍스트 -
     */
    public byte[] getContent() {
        byte[] retArr = null;
        return retArr;
    }

    
    /**
     * 파일로 설정하는 방식의 수신자 개인키 설정
     * @param keyFile 개인키 파일
     * @param keyPassword 개인키 패스워드
     * @exception InvalidKeyException
     * @exception IOException
     * @exception NoSuchAlgorithmException
     * @exception GeneralSecurityException
     * @exception NoSuchProviderException
     */
    public void setRecipientKey(String keyFile, String keyPassword) throws InvalidKeyException, IOException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
        EncPrivateKeyInfo k = new EncPrivateKeyInfo(FileUtil.getBytesFromFile(keyFile));
        // The key is decrypted with the password; a non-RSA key fails the cast with
        // ClassCastException, and a null password throws NullPointerException.
        RSAPrivateKey r = (RSAPrivateKey)k.decrypt(keyPassword.toCharArray());
        this.PrivKey = r;
    }

  
    /**
     * 메모리로 설정하는 방식의 수신자 개인키 설정
     * @param key 개인키 정보 byte[]
     * @param keyPassword 개인키 패스워드
     * @exception InvalidKeyException
     * @exception NoSuchAlgorithmException
     * @exception GeneralSecurityException
     * @exception NoSuchProviderException
     */
    public void setRecipientKey(byte[] key, String keyPassword) throws InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
        EncPrivateKeyInfo k = new EncPrivateKeyInfo(key);
        RSAPrivateKey r = (RSAPrivateKey) k.decrypt(keyPassword.toCharArray());
        this.PrivKey = r;
    }

   
    /**
     * 수신자 정보를 설치하는 방식
     * @param keyFile 개인키 정보
     * @param keyPassword 패스워드
     * @exception InvalidKeyException 
     * @exception IOException
     * @exception NoSuchAlgorithmException,
     * @exception GeneralSecurityException
     * @exception NoSuchProviderException
     */
    public void setupCipher(String keyFile, String keyPassword) throws PKCSException, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, IOException, NoSuchProviderException {
        // Reads the whole file and handles it like the byte[] overload.
        setupCipher(FileUtil.getBytesFromFile(keyFile), keyPassword);
    }

    
    
    /**
     * 수신자 정보를 설치하는 방식
     * @param key 개인키 bytes
     * @param keyPassword 패스워드
     * @exception InvalidKeyException 
     * @exception NoSuchAlgorithmException,
     * @exception GeneralSecurityException
     * @exception NoSuchProviderException
     */
    public void setupCipher(byte[] key, String keyPassword) throws PKCSException, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, NoSuchProviderException {
        // Has the same effect as setRecipientKey(byte[], String): only PrivKey is set.
        EncPrivateKeyInfo k = new EncPrivateKeyInfo(key);
        RSAPrivateKey r = (RSAPrivateKey)k.decrypt(keyPassword.toCharArray());
        this.PrivKey = r;
    }
}
