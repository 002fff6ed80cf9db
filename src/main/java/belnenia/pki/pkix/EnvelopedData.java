/*
 * Wraps a belnenia.pki.pkcs.EnvelopedData held in ed and keeps its own RecipientInfo array beside
 * it. To build a message, create it from a byte array and a content algorithm, add recipients from
 * their certificates, then call envelop. envelop hands every stored recipient to ed and returns
 * the encoded bytes. To open a message, create it from a stream or from encoded bytes, which also
 * loads the parsed recipients. Then supply a private key or a raw secret key through
 * setRecipientKey or setupCipher before reading the content or its input stream.
 */
package belnenia.pki.pkix;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.EncryptedContentInfo;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.JetsUtil;

public class EnvelopedData {
			
	/**
	 * Inner PKCS structure that does the encoding, parsing and cipher work; most getters below
	 * simply read from it.
	 */
	public belnenia.pki.pkcs.EnvelopedData	ed;
	/**
	 * Stays null after the two byte-array-and-algorithm constructors until addRecipient runs;
	 * after parsing it holds the message's recipients in the order the index-based methods use.
	 */
	public RecipientInfo[] recipients = null;
	
	
	/**
	 * Private key most recently loaded by setRecipientKey or the three-argument setupCipher, and
	 * the one handed to ed.setupCipher.
	 */
	public PrivateKey PrivKey;
		
	
	public  EnvelopedData (byte[] recipient, AlgorithmID enc, ObjectID oid) 
		throws NoSuchAlgorithmException {
		
		AlgorithmID	contentEnc = enc;
		
		// A null algorithm falls back to AlgorithmID.des_EDE3_CBC.
		if (contentEnc == null) {
			contentEnc = AlgorithmID.des_EDE3_CBC;
		}
		
		ed = new belnenia.pki.pkcs.EnvelopedData(recipient, contentEnc, oid);
		
		
	}
	
	public EnvelopedData(byte[] recipient, AlgorithmID enc)
		throws NoSuchAlgorithmException {
		
		AlgorithmID	contentEnc = enc;
		
		// Same default as the three-argument constructor; only the object identifier argument is
		// left out.
		if (contentEnc == null) {
			contentEnc = AlgorithmID.des_EDE3_CBC;
		}
		
		ed = new belnenia.pki.pkcs.EnvelopedData(recipient, contentEnc);
			
	}
		
	public  EnvelopedData(InputStream in)
		throws PKCSException, IOException {
				
		ed = new belnenia.pki.pkcs.EnvelopedData(in);
		
		// Copying the parsed recipients here is what lets findRecipientInfo and getEncryptedKey
		// work on received data.
		recipients = ed.getRecipientInfos();
	}	
	
	public EnvelopedData(byte[] bytes)
		throws PKCSException {
		
		ed = new belnenia.pki.pkcs.EnvelopedData(bytes);
		
		recipients = ed.getRecipientInfos();		
	}
	

	/**
	 *  수신자를 추가한다.
	 * 
	 */
	public void addRecipient (String certFile)
		throws IOException, CertificateException, NoSuchAlgorithmException {
		
		byte[] caBytes = FileUtil.getBytesFromFile(certFile); 
			
		addRecipient(caBytes);
	}
		
	
	public void addRecipient(byte[] cert)  
		throws CertificateException, NoSuchAlgorithmException {
			
		// Parsing the certificate first means a bad certificate throws before the recipients array
		// is touched.
		X509Certificate x509Recipient = new X509Certificate(cert);  
		
		// The array grows by exactly one slot per call, and the new entry always goes into the
		// last slot.
		if (recipients == null)
			recipients = new RecipientInfo[1];
		else 
			recipients = (RecipientInfo[])JetsUtil.resizeArray(recipients, recipients.length+1);
				
		
		// The key-transport algorithm is fixed to rsaEncryption; this method offers no other
		// choice.
		recipients[recipients.length-1] = 
			new RecipientInfo (
							x509Recipient, 
							AlgorithmID.rsaEncryption);				
			
	}
		
	
	public void addRecipient(byte[] cert, byte[] attributes)
		throws CertificateException, NoSuchAlgorithmException {
		
		X509Certificate x509Recipient = new X509Certificate(cert);  
		
		if (recipients == null)
			recipients = new RecipientInfo[1];
		else 
			recipients = (RecipientInfo[])JetsUtil.resizeArray(recipients, recipients.length+1);
				
		
		// Same as the one-argument form, except that the attributes bytes are passed on to
		// RecipientInfo.
		recipients[recipients.length-1] = 
			new RecipientInfo (
					x509Recipient, 
					AlgorithmID.rsaEncryption,
					attributes);	
	}
	
	/**
	 *  EnvelopedData를 생성한다.
	 * 
	 */
	public byte[] envelop()  
		throws ASN1Exception, PKCSException {
			
		// Throws before touching ed when addRecipient was never called.
		if (recipients == null)
			throw new PKCSException ("수신자의 정보가 설정되지 않았습니다.");
					
		// Every call adds the whole array to ed again, so calling envelop twice on one object
		// passes each recipient to ed twice.
		for (int i = 0; i < recipients.length; i++) {
			ed.addRecipientInfo(recipients[i]);	
		}
		
			
		// ed.toASN1 builds the structure and ASN1Info turns it into its encoded byte form.
		return new ASN1Info(ed.toASN1()).toByteArray();		

	}
	
	/**
	 * Returns the index in recipients of the entry matching cert, or -1 when none matches; that
	 * index is the one getEncryptedKey and ed.setupCipher expect.
	 */
	public int findRecipientInfo(byte[] cert)
		throws PKCSException, CertificateException {
		
		if (cert == null)
			throw new PKCSException ("수신자의 인증서를 설정해 주세요.");		
		if (recipients == null)
			throw new PKCSException ("수신자의 정보가 없습니다.");
		
		X509Certificate certificate = new X509Certificate (cert);
		
		Principal issuerName = certificate.getIssuerDN();
		BigInteger serialNumber = certificate.getSerialNumber();
				
		IssuerAndSerialNumber info = null;
				
		// Version 0 entries match on issuer name plus serial number, version 2 entries match on
		// subject key identifier, and entries with any other version are skipped.
		for (int i = 0; i < recipients.length; i++) {
			if (recipients[i].getVersion() == 0) {
				info = recipients[i].getIssuerAndSerialNumber();
				// Both parts must match, so an entry with the right issuer but a different serial
				// number is passed over.
				if (info.getIssuer().equals(issuerName) && info.getSerialNumber().equals(serialNumber)) {
					return i;
				}
			} 
			else if (recipients[i].getVersion() == 2) {
				if (recipients[i].getSubjectKeyIdentifier().equals(certificate.getSubjectKeyID())) {
					return i;					
				}
				
			}
						
		}
		
		return -1;
	}
	
	/**
	 *  EnvelopedData의 콘텐츠를 얻는다.
	 * 
	 */	
	public byte[] getContent() {
		return ed.getContent();	
	}	
	
	/**
	 *  EnvelopedData의 암호알고리즘을 얻는다.
	 * 
	 */
	public AlgorithmID getEncAlgorithm() {
		
		return ed.getEncAlgorithm();	
	}
	
	/**
	 *  EnvelopedData의 암호화된 EncryptedContentInfo 얻는다.
	 * 
	 */
	public EncryptedContentInfo getEncryptedContentInfo() {
		return (EncryptedContentInfo)ed.getEncContentInfo();	
	}
	
	/**
	 *  EnvelopedData에 포함된 콘텐츠의 암호화키를  얻는다.
	 * 
	 */
	public byte[] getEncryptedKey(int index)
		throws PKCSException {
		
		if (recipients == null)
			throw new PKCSException ("수신자의 정보가 설정되지 않았습니다.");
		
		// Valid indexes run from 0 to length-1; the -1 that findRecipientInfo returns for an
		// unknown certificate reaches this check through getEncryptedKey(byte[]) and is reported
		// as a bad index.
		if ((index >= recipients.length) || index < 0)
			throw new PKCSException ("잘못된 인덱스입니다."+index);
		
		return recipients[index].getEncryptedKey();
		
	}
	
	public byte[] getEncryptedKey(byte[] cert)
		throws PKCSException, CertificateException {
		
		int searchIndex = findRecipientInfo(cert);
				
		return getEncryptedKey(searchIndex);		
	}
	
	/**
	 * EncryptedContentInfo 의 IV 값을 추출해 낸다.
	 */
	public byte[] getIV() {
			
		// The IV is taken from the content algorithm's parameter; a parameter that is absent or is
		// not an OctetString gives null.
		ASN1 param = getEncAlgorithm().getParameter();
		
		if (param == null)
			return null;
		
		if (param instanceof OctetString) {
			return (byte[])(((OctetString)param).getValue());
		}		
		return null;
	}	
		
		
	/**
	 *  EnvelopedData에 데이터를 입력으로 받는 스트림을  얻는다.
	 * 
	 */
	public InputStream getInputStream() {
		return ed.getInputStream(); 
	}
	
	/**
	 *  EnvelopedData에 수신자 리스트를 얻는다.
	 * 
	 */
	public RecipientInfo[] getRecipients() {
		// Returns the stored array itself, so changes made through it show up in envelop and
		// findRecipientInfo.
		return this.recipients;
	}
	
	/**
	 *  EnvelopedData에 포함된 콘텐츠의 비밀키를 얻는다.
	 * 
	 */	
	public byte[] getSecretKey() {
		return ed.getSecretKey(); 
	}
	
	/**
	 *  EnvelopedData의 버전을 얻는다.
	 * 
	 */	
	public int getVersion() {
		return ed.getVersion();	
	}	
	
	/**
	 *  EnvelopedData의 수신자의 개인키를 설정한다.
	 *  개인키는 PKCS#8 형태로 암호화된 파일에서 읽는다.
	 * 
	 */

	public void setRecipientKey (String privKeyFileName, String password)
		throws InvalidKeyException, IOException, NoSuchAlgorithmException,
			   GeneralSecurityException, NoSuchProviderException, PKCSException {
		// Reads the whole file, decrypts the PKCS#8 key with the password, then sets up the cipher
		// for recipient index 0, whichever recipient that is.
		EncPrivateKeyInfo encPriv = new EncPrivateKeyInfo(FileUtil.getBytesFromFile(privKeyFileName));
		PrivKey = encPriv.decrypt(password.toCharArray());
		ed.setupCipher(PrivKey, 0);
	}
	
	
	/**
	* EnvelopedData의 수신자의 개인키를 설정한다.
	* 개인키는 Java용 PrivateKey 형태로 설정된다.
	* 
	*/
	
	public void setRecipientKey (PrivateKey privKey)
	throws InvalidKeyException, IOException, NoSuchAlgorithmException,
	GeneralSecurityException, NoSuchProviderException, PKCSException {
		
		// Like the other setRecipientKey forms, this opens the message only as the first
		// recipient.
		PrivKey = privKey;
		ed.setupCipher(PrivKey, 0);		
	}
	
	public void setRecipientKey (byte[] privKeyBytes, String password)
	throws InvalidKeyException, 
	NoSuchAlgorithmException,
	GeneralSecurityException, NoSuchProviderException, PKCSException {
		
		// Same steps as the file form, but the encrypted PKCS#8 bytes are given directly.
		EncPrivateKeyInfo encPriv = new EncPrivateKeyInfo(privKeyBytes);

		PrivKey = encPriv.decrypt(password.toCharArray());
		
		ed.setupCipher(PrivKey, 0);		
	}
	
	
	/**
	 *  EnvelopedData의 EncryptedContentInfo의 암화화 알고리즘을 위한 
	 *  Cipher 객체를 생성한다.
	 * 
	 */	
	public void setupCipher(Key secretKey)
		throws PKCSException, NoSuchAlgorithmException, InvalidKeyException,
			GeneralSecurityException, NoSuchProviderException {
		
		// The key is handed on unchanged, so it must already fit the content algorithm.
		ed.setupCipher(secretKey);
	}
	
	public void setupCipher(byte[] secretKey)
		throws PKCSException, NoSuchAlgorithmException, InvalidKeyException,
		GeneralSecurityException, NoSuchProviderException {
				
		AlgorithmID enc = ed.getEncAlgorithm();
		
		String algName = null;
		
		try {			
			// The key's algorithm name is the part of the implementation name before the first
			// slash, so "DESede/CBC/PKCS5Padding" would give "DESede".
			algName = enc.getImplName().split("/")[0];
		}
		catch (NoSuchAlgorithmException nae) {
			// A lookup failure is rethrown as PKCSException, keeping only its message.
			throw new PKCSException (nae.getMessage());
		}
			
		RawSecretKey skey = new RawSecretKey(secretKey, algName);
		
		ed.setupCipher(skey);

	}	
	
	public void setupCipher(byte[] cert, byte[] privateKey, String password)
		throws PKCSException, NoSuchAlgorithmException, InvalidKeyException,
			GeneralSecurityException, NoSuchProviderException  {
		
		// The private key is decrypted before the recipient search, so a wrong password fails
		// first, and an unmatched certificate throws only after decryption.
		EncPrivateKeyInfo encPrivKey = new EncPrivateKeyInfo(privateKey);
		PrivKey = encPrivKey.decrypt(password.toCharArray());
		
		int searchIndex = findRecipientInfo(cert);
		
		if (searchIndex == -1)
			throw new PKCSException ("주어진 인증서에 해당하는 수신자가 없습니다.");
		
		// Unlike setRecipientKey, this uses the matched index instead of 0.
		ed.setupCipher(PrivKey, searchIndex);
	}		
	
}
