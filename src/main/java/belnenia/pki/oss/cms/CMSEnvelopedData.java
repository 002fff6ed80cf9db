/*
 * Builds and reads CMS EnvelopedData structures held in the asn1_data field inherited from
 * ASNMessageRoot. The content constructor stores the plaintext first. It then generates a random
 * symmetric key through the "JeTS" provider, encrypts the content, and records the content type,
 * the algorithm OID and the IV. addRecipientInfo(String) then encrypts that key, kept in sk, under
 * each recipient certificate's public key, and addOriginatorInfoCert and addOriginatorInfoCRL
 * attach originator certificates and CRLs. envelop sets the version from the originator info, so
 * it must be called after every originator addition. The decoding constructors only parse an
 * existing structure and prepare no key.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.CertificateChoices;
import com.telrenex.asn1comp.cms.CertificateSet;
import com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.ContentType;
import com.telrenex.asn1comp.cms.EncryptedContent;
import com.telrenex.asn1comp.cms.EncryptedContentInfo;
import com.telrenex.asn1comp.cms.EncryptedKey;
import com.telrenex.asn1comp.cms.EnvelopedData;
import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.KeyTransRecipientInfo;
import com.telrenex.asn1comp.cms.OriginatorInfo;
import com.telrenex.asn1comp.cms.RecipientIdentifier;
import com.telrenex.asn1comp.cms.RecipientInfo;
import com.telrenex.asn1comp.cms.RecipientInfos;
import com.telrenex.asn1comp.cms.RevocationInfoChoice;
import com.telrenex.asn1comp.cms.RevocationInfoChoices;
import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.oss.pkix.Name;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSEnvelopedData extends ASNMessageRoot {
	/**
	 * Filled only by initEncryptedContentInfo; the content constructor writes its content info
	 * straight into asn1_data instead.
	 */
	public EncryptedContentInfo eci;

	/**
	 * Symmetric content-encryption key generated in setupCipher; addRecipientInfo(String) encrypts
	 * its encoded bytes for each recipient, so it must exist before any recipient is added.
	 */
	public SecretKey sk;

	/**
	 * Content cipher; after encryption its IV is copied into the algorithm parameters.
	 */
	public Cipher cipher;
	/**
	 * Plaintext read by setupCipher, so it must be set before encryption runs.
	 */
	public byte[] content;
	/**
	 * Ciphertext produced by setupCipher and placed in the EncryptedContent.
	 */
	public byte[] encData;

	/**
	 * Decodes an existing EnvelopedData; sk, cipher and content stay null, so adding a recipient
	 * to such an instance throws IllegalStateException.
	 */
	public CMSEnvelopedData(InputStream in)
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.cms.EnvelopedData");
		this.asn1_data = ASN1Util.decode(EnvelopedData.class.getName(), in);
	}
	public CMSEnvelopedData(byte[] data)
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.cms.EnvelopedData");
		this.asn1_data = ASN1Util.decode(EnvelopedData.class.getName(), data);
	}
	
	/**
	 * setContent must come first because setEncryptedContentInfo encrypts the content field at
	 * once.
	 */
	public CMSEnvelopedData(byte[]  contentArg, AlgorithmIdentifier contentEncryptionAlgorithmArg) {
		super("com.telrenex.asn1comp.cms.EnvelopedData");
		asn1_data = new EnvelopedData();
		
		setContent(contentArg);
		setEncryptedContentInfo(contentArg, contentEncryptionAlgorithmArg);
	}

	/**
	 * Creates the RecipientInfos set on first use and then appends, so each call adds one more
	 * recipient.
	 */
	private void addRecipientInfo(RecipientInfo ri) {
		RecipientInfos recipientInfos = ((EnvelopedData)asn1_data)
				.getRecipientInfos();
		if( recipientInfos == null ) {
			recipientInfos = new RecipientInfos();
			((EnvelopedData)asn1_data).setRecipientInfos(recipientInfos);
		}
		recipientInfos.add(ri);
	}

	private int getCMSVersion() {
		return ((EnvelopedData)asn1_data).getVersion().intValue();
	}

	private OriginatorInfo getOriginatorInfo() {
		OriginatorInfo oi = ((EnvelopedData)asn1_data).getOriginatorInfo();
		if( oi == null )
			oi = new OriginatorInfo();
		return oi;
	}

	/**
	 * The version follows the originator info: with none it is 0, with certificates or CRLs it is
	 * 4, and with an empty OriginatorInfo it is 2. For example, after one addOriginatorInfoCert
	 * call the version becomes 4.
	 */
	private void setCMSVersion() {
		
		OriginatorInfo oi0 = ((EnvelopedData)asn1_data).getOriginatorInfo();
		CMSVersion v1 = new CMSVersion();
		if( oi0 == null )
			v1.setValue(0);
		else {
			CertificateSet certs0 = oi0.getCerts();
			RevocationInfoChoices crls0 = oi0.getCrls();
			if(  certs0 != null || crls0 != null )
				v1.setValue(4);
			else
				v1.setValue(2);
		}
		((EnvelopedData)asn1_data).setVersion(v1);
	
	}

	/**
	 * Records id-data as the content type and the algorithm OID, then generates the key and
	 * encrypts the content through setupCipher before the IV and the ciphertext are read.
	 */
	private void setEncryptedContentInfo(byte[] contentArg,
			AlgorithmIdentifier contentEncryptionAlgorithmArg) {

		EncryptedContentInfo eci = new EncryptedContentInfo();
		ContentType ct = new ContentType(CMS.id_data.byteArrayValue());
		eci.setContentType(ct);
		ContentEncryptionAlgorithmIdentifier cea = new ContentEncryptionAlgorithmIdentifier(contentEncryptionAlgorithmArg.getAlgorithm());
		eci.setContentEncryptionAlgorithm(cea);
		// setupCipher wraps every failure in IllegalStateException, so errors reach the caller as
		// that unchecked exception.
		try {
			setupCipher( contentEncryptionAlgorithmArg);
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// 수신자가 복호화할 수 있도록 초기 벡터를 알고리즘 매개변수로 남긴다
		cea.setParameters(new OpenType(new OctetString(cipher.getIV())));
        EncryptedContent content = new EncryptedContent( encData);
		eci.setEncryptedContent(content);
		((EnvelopedData)asn1_data).setEncryptedContentInfo(eci);
	}

	private void setupCipher(
			AlgorithmIdentifier contentEncryptionAlgorithmArg) throws NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException {
		// Cleared first so that a failed run leaves no cipher or ciphertext from an earlier call.
		cipher = null;
		encData = null;
		SecureRandom srnd = new SecureRandom();
        try {
        	// The key algorithm is the part of the transformation name before the first slash. For
        	// example, "AES/CBC/PKCS5Padding" gives "AES". The key size is left to the provider's
        	// default.
        	KeyGenerator kgen = KeyGenerator.getInstance( AlgorithmIdentifier.getAlgorithmName(contentEncryptionAlgorithmArg).split("/")[0], "JeTS");
            kgen.init(srnd);
            sk = kgen.generateKey();
            cipher = Cipher.getInstance(AlgorithmIdentifier.getAlgorithmName(contentEncryptionAlgorithmArg),"JeTS");
            // No IV is passed, so for a mode that needs one the provider picks a random IV, which
            // is later read through getIV.
            cipher.init(Cipher.ENCRYPT_MODE, sk);
    		encData = cipher.doFinal(content);
        } catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Decodes the file as a CertificateList and appends it to the originator CRLs, creating
	 * OriginatorInfo and the CRL set when they are absent. Repeated calls accumulate with no
	 * duplicate check. Call this before envelop, since the version depends on it.
	 */
	public void addOriginatorInfoCRL(String pathname)
			throws IOException, DecodeFailedException, DecodeNotSupportedException {
		OriginatorInfo oi0 = ((EnvelopedData)asn1_data).getOriginatorInfo();
		if( oi0 == null )
			oi0 = new OriginatorInfo();
		RevocationInfoChoices  crls0 = (RevocationInfoChoices) oi0.getCrls();
		if( crls0 == null )
			crls0 = new RevocationInfoChoices();
    	FileInputStream fis = new FileInputStream( pathname );
        byte[] data = new byte[fis.available()] ;
        fis.read(data);
        fis.close();
        
    	CertificateList crl1 = (CertificateList) ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.CertificateList", data);
		RevocationInfoChoice ric = new RevocationInfoChoice();
		ric.setCrl(crl1 );
		crls0.add(ric);
		oi0.setCrls(crls0);
		((EnvelopedData)asn1_data).setOriginatorInfo(oi0);
	}

	/**
	 * Same pattern as addOriginatorInfoCRL for a certificate file: the decoded Certificate is
	 * appended to the originator certificate set.
	 */
	public void addOriginatorInfoCert(String pathname)
			throws IOException, DecodeFailedException, DecodeNotSupportedException {

		OriginatorInfo oi0 = ((EnvelopedData)asn1_data).getOriginatorInfo();
		if( oi0 == null )
			oi0 = new OriginatorInfo();
		CertificateSet  certs0 = (CertificateSet) oi0.getCerts();
		if( certs0 == null )
			certs0 = new CertificateSet();
    	FileInputStream fis = new FileInputStream( pathname );
        byte[] data = new byte[fis.available()] ;
        fis.read(data);
        fis.close();
        
        com.telrenex.asn1comp.pkix1explicit88.Certificate cert = (com.telrenex.asn1comp.pkix1explicit88.Certificate) ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", data);
		CertificateChoices cc = new CertificateChoices();
		cc.setCertificate(cert );
		certs0.add(cc);
		oi0.setCerts(certs0);
		((EnvelopedData)asn1_data).setOriginatorInfo(oi0);
	}

	/**
	 * Builds a key-transport recipient from a certificate file and needs sk from the content
	 * constructor. The recipient is identified by the certificate's issuer and serial number.
	 */
	public void addRecipientInfo( String pathname ) 
			throws IOException, DecodeFailedException, DecodeNotSupportedException {
		RecipientInfo recipientInfo0 = new RecipientInfo();
		
    	FileInputStream fis = new FileInputStream( pathname );
        byte[] data = new byte[fis.available()] ;
        fis.read(data);
        fis.close();
        
        CertificateChoices issuer = new CertificateChoices();
        com.telrenex.asn1comp.pkix1explicit88.Certificate cert = (com.telrenex.asn1comp.pkix1explicit88.Certificate) ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", data);
        issuer.setCertificate(cert );
		// Issuer and serial come from the certificate, so the recipient can match this entry to
		// its own certificate.
		Name issuerName = new Name( cert.getTbsCertificate().getIssuer());
		BigInteger serialBigInt = cert.getTbsCertificate().getSerialNumber().bigIntegerValue();
		ASNMessageRoot recipient =  new CMSIssuerAndSerialNumber( issuerName, serialBigInt );

		KeyTransRecipientInfo ri = new KeyTransRecipientInfo();
		RecipientIdentifier rid = new RecipientIdentifier();
		rid.setIssuerAndSerialNumber((IssuerAndSerialNumber) recipient.toAbstractData());
		KeyEncryptionAlgorithmIdentifier kea = new KeyEncryptionAlgorithmIdentifier();
		// The key-encryption OID is copied from the certificate's subject public-key algorithm.
		kea.setAlgorithm(cert.getTbsCertificate().getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm());
		// Version 0 goes with an issuer-and-serial-number identifier.
		ri.setVersion(new CMSVersion(0));
		ri.setRid(rid );
		ri.setKeyEncryptionAlgorithm(kea);
		// 내용 암호화 키를 수신자의 공개키로 암호화한다
		try {
			Cipher c = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
			// The same file bytes are parsed again as a certificate object to obtain a usable
			// public key.
			c.init(Cipher.ENCRYPT_MODE, new belnenia.pki.pkix.X509Certificate(data).getPublicKey());
			ri.setEncryptedKey(new EncryptedKey(c.doFinal(sk.getEncoded())));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		
		recipientInfo0.setKtri(ri);

		addRecipientInfo(recipientInfo0);
		
	}

	/**
	 * Only sets the version; an originator certificate or CRL added after this call leaves the
	 * version out of date.
	 */
	public void envelop() {
		setCMSVersion();
	}

	/**
	 * Defaults to the triple-DES CBC algorithm identifier.
	 */
	public void initEncryptedContentInfo() throws NoSuchPaddingException,
			NoSuchAlgorithmException, NoSuchProviderException {
		initEncryptedContentInfo( AlgorithmIdentifier.des_EDE3_CBC);
	}

	/**
	 * Builds content info into the eci field only and obtains a cipher named by eci2.toString();
	 * no key is generated and nothing is encrypted here.
	 */
	public void initEncryptedContentInfo(AlgorithmIdentifier eci2) throws  NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
		eci = new EncryptedContentInfo();
		ContentEncryptionAlgorithmIdentifier cea = new ContentEncryptionAlgorithmIdentifier();
		cea.setAlgorithm(eci2.getAlgorithm());
		eci.setContentEncryptionAlgorithm(cea);
		ContentType ct = new ContentType();
		ct.setValue(CMS.id_data.byteArrayValue());
		eci.setContentType(ct);
        cipher = Cipher.getInstance(eci2.toString(),"JeTS");
	}

	/**
	 * Only stores the reference; encryption happens when the content constructor calls
	 * setupCipher.
	 */
	public void setContent(byte[] content2) {
		content = content2;
	}

}
