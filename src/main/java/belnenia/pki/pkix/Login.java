/*
 * Builds and reads a login message: four octet strings (transaction id, random value, ssn, user
 * data) in an ASN.1 sequence, signed and then enveloped for a peer certificate. The sender can
 * call makeLoginData() to sign with the stored certificate, key and password. Or it can call
 * getTBS() to get the bytes to be signed elsewhere and then makeLoginData(byte[]), which reuses
 * the SignedData kept in sd. The receiver calls parseLoginData, which decrypts with km_priv_key or
 * the km certificate, key and password, and verifies the signature. It can optionally validate
 * each signer certificate, then fills tid, random, ssn and data.
 */
package belnenia.pki.pkix;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.PKIXCertPathValidatorResult;

import belnenia.crypto.cert.validator.ExtendedPKIXParameters;
import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.PKCSException;

public class Login {

	public byte[] login_msg = null;
	public byte[] tid = null;
	public byte[] data = null;
	public byte[] random = null;
	public byte[] sign_cert = null;
	public byte[] sign_key = null;
	
	public String sign_pwd = null;
	
	public byte[] peer_cert = null;
	
	public X509Certificate[] certs;
	public String ssn;
	public SignedData sd;
	public byte[] km_cert;
	public byte[] km_key  = null;
	public String km_pwd = null;
	public PrivateKey km_priv_key = null;
	
	public Login() {}
	
	public Login(byte[] login_msg) {
		this.login_msg = login_msg;
	}
	
	/**
	 * Throws a NullPointerException naming the first unset field. sign_key and sign_pwd are
	 * required even though only tid, random, ssn and data are encoded, so getTBS also needs them
	 * set. The ssn is turned into bytes with the platform default charset, and parseLoginData
	 * decodes it the same way, so sender and receiver must share that charset.
	 */
	private byte[] makeLoginDataSequence()
		throws ASN1Exception {
		
		if ( this.tid == null ) {
			throw new NullPointerException("tid가 설정되지 않았습니다");
		}
		if ( this.random == null ) {
			throw new NullPointerException("random이 설정되지 않았습니다");
		}
		if ( this.ssn == null ) {
			throw new NullPointerException("ssn이 설정되지 않았습니다");
		}
		if ( this.data == null ) {
			throw new NullPointerException("data가 설정되지 않았습니다");
		}
		if ( this.peer_cert == null ) {
			throw new NullPointerException("peer_cert가 설정되지 않았습니다");
		}		
		if ( this.sign_key == null ) {
			throw new NullPointerException("sign_key가 설정되지 않았습니다");
		}
		if ( this.sign_pwd == null ) {
			throw new NullPointerException("sign_pwd가 설정되지 않았습니다");
		}
		Constructed seq = new SEQUENCE();
		seq.addComponent(new OctetString(this.tid));
		seq.addComponent(new OctetString(this.random));
		seq.addComponent(new OctetString(this.ssn.getBytes()));
		seq.addComponent(new OctetString(this.data));
		return new ASN1Info(seq).toByteArray();
	}
	
	/**
	 * Returns 24 fresh random bytes but does not store them, so the caller must pass them to
	 * settid before building a message.
	 */
	public byte[] generateTID() {
		SecureRandom sr = new SecureRandom();
		byte tid[] = new byte[24];
		sr.nextBytes(tid);
		return tid;
	}
	
	public byte[] getRandom() {
		return this.random;
	}
	
	public X509Certificate[] getSignerCerts() {
		return this.certs;
	}
	
	public String getSsn() {
		return this.ssn;
	}
	
	/**
	 * The signer certificate is set with a null key and password, so no signing happens here. The
	 * SignedData is kept in sd, and the matching makeLoginData(byte[]) call completes it.
	 */
	public byte[] getTBS(AlgorithmID algid) 
		throws ASN1Exception, PKCSException, InvalidKeyException, IOException, GeneralSecurityException {
		
		byte[] loginDataSeq = makeLoginDataSequence();
		this.sd = new SignedData(loginDataSeq, true);
		sd.setsignCert(sign_cert, null, null);
		return sd.getTBS(algid);
	}
	
	public byte[] getUserData() {
		return this.data;
	}

	public byte[] gettid() {
		return this.tid;
	}
	
	public byte[] makeLoginData() 
		throws ASN1Exception, PKCSException, InvalidKeyException, IOException, NoSuchAlgorithmException, 
					GeneralSecurityException, NoSuchProviderException {
		byte[] loginDataSeq = makeLoginDataSequence();
		this.sd = new SignedData(loginDataSeq, true);
		sd.setsignCert(sign_cert, sign_key, sign_pwd);
		byte[] signedData = sd.sign();
		EnvelopedData ed = new EnvelopedData(signedData, null);
		ed.addRecipient(this.peer_cert);
		return ed.envelop();
	}
	
	/**
	 * Relies on sd from an earlier getTBS call; without it sd is null and this throws. The
	 * signature must be over the bytes getTBS returned.
	 */
	public byte[] makeLoginData(byte[] signature) 
		throws NoSuchAlgorithmException, ASN1Exception, PKCSException, CertificateException {
		
		byte[] signedData = this.sd.makeSignedData(signature);
		EnvelopedData ed = new EnvelopedData(signedData, null);
		ed.addRecipient(this.peer_cert);
		return ed.envelop();
	}
	
	/**
	 * All of login_msg, km_key, km_pwd and km_cert are required here, even when a PrivateKey was
	 * set with setupCipher(PrivateKey). The two-argument overload skips these checks.
	 */
	public void parseLoginData(boolean checkValidity)
		throws InvalidKeyException, PKCSException, NoSuchAlgorithmException, 
				GeneralSecurityException, IOException, SignatureException, ASN1Exception, NoSuchProviderException {
				
		if ( this.login_msg == null ) {
			throw new NullPointerException("login_msg가 설정되지 않았습니다");
		} 
		if ( this.km_key == null ) {
			throw new NullPointerException("key가 설정되지 않았습니다");
		}
		if ( this.km_pwd == null ) {
			throw new NullPointerException("암호가  설정되지 않았습니다");
		}
		if ( this.km_cert == null ) {
			throw new NullPointerException("인증서가  설정되지 않았습니다");
		}
		parseLoginData(this.login_msg, checkValidity);
		
	}
	
	public void parseLoginData(byte[] login_msg, boolean checkValidity)
		throws PKCSException, InvalidKeyException, NoSuchAlgorithmException, 
				GeneralSecurityException, IOException, SignatureException, ASN1Exception, NoSuchProviderException {
			
		EnvelopedData ed = new EnvelopedData(login_msg);
		// A PrivateKey set through setupCipher(PrivateKey) takes precedence over the certificate,
		// key and password.
		if ( this.km_priv_key != null) {
			ed.setRecipientKey(km_priv_key);
		}else {
			ed.setupCipher(this.km_cert, this.km_key, this.km_pwd);
		}
		
		SignedData signedData = new SignedData(ed.getContent());

		// verify returns the signer certificates; null means the signed data carried none, which
		// is rejected.
		this.certs = signedData.verify();
		if ( this.certs == null) {
			throw new PKCSException("서명데이타에 인증서가 없습니다");
		}
		
		// Each signer certificate is validated on its own as a one-certificate path against the
		// provider's trust anchors. validate throws on failure, so parsing stops before tid,
		// random, ssn or data are overwritten.
		if ( checkValidity ) {
			for (int i=0; i<this.certs.length; i++) {
				X509Certificate cert = this.certs[i];
				String issuer = this.certs[i].getIssuerDN().getName();
				PKIXCertPath pkiCertPath = new PKIXCertPath(cert, "PkiPath");	
				ExtendedPKIXParameters params = new ExtendedPKIXParameters(JeTS.getTAnchorSet());
				CertPathValidator cpv = 
					CertPathValidator.getInstance("PKIX", "JeTS");
				PKIXCertPathValidatorResult result = 
					(PKIXCertPathValidatorResult)cpv.validate(pkiCertPath, params);
			}			
		}
		
		byte[] loginDataSeq = signedData.getContent();
		if ( loginDataSeq == null ) {
			throw new PKCSException("LoginData가 없습니다");
		}
		
		// Components 0 to 3 are read in the same order makeLoginDataSequence writes them. A null
		// octet string content becomes an empty array or string, so the getters return non-null
		// values after a successful parse.
		ASN1Info loginInfo = new ASN1Info(loginDataSeq);
		
		this.tid = ((OctetString)loginInfo.getComponentAt(0)).toByteArray();
		if (this.tid == null ) {
			this.tid = new byte[0];
		}
		
		this.random = ((OctetString)loginInfo.getComponentAt(1)).toByteArray();
		if (this.random == null ) {
			this.random = new byte[0];
		}
		
		byte[] ssnbb = ((OctetString)loginInfo.getComponentAt(2)).toByteArray();
		if (ssnbb == null ) {
			this.ssn = new String("");
		}else {
			this.ssn = new String(ssnbb);
		}
		
		this.data = ((OctetString)loginInfo.getComponentAt(3)).toByteArray();
		if (this.data == null ) {
			this.data = new byte[0];
		}		 
	}
	
	public void setPeerCert(byte[] peer_cert) {
		this.peer_cert = peer_cert;
	}
	
	public void setRandom(byte[] random) {
		this.random = random;
	}
	
	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
	
	public void setUserData(byte[] data) {	
		this.data = data;
	}
	
	public void setsignCert(byte[] cert, byte[] key, String pwd) {
		this.sign_cert = cert;
		this.sign_key = key;
		this.sign_pwd = pwd;	
	}
	
	public void settid(byte[] tid) {
		this.tid = tid;
	}
		
	public void setupCipher(PrivateKey key) {
		this.km_priv_key = key;
	}

	public void setupCipher(byte[] cert, byte[] key, String pwd) {
		this.km_cert = cert;
		this.km_key  = key;
		this.km_pwd  = pwd;
	}

}
