/*
 * Builds and parses a list of certificate identifiers, each an ESSCertID holding the SHA-1 digest
 * of a certificate's DER encoding and, optionally, an IssuerSerial, plus an optional list of
 * PolicyInfo entries. Every addCerts path ends in one of the byte[] overloads, which create the
 * list on first use. toASN1 writes a SEQUENCE containing a SEQUENCE of ESSCertID encodings, then a
 * policies SEQUENCE only when policies is non-null. decode reads that layout back and appends to
 * the existing lists. toASN1 needs certs to exist, so at least one addCerts or decode call must
 * come first.
 */
package belnenia.pki.pkcs;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;

/**
 * <p>Signing Certificate. 인증서 다이제스트는 SHA1로 계산한다.</p>
 */
public class SigningCertificate implements ASN1Structure
{	
	/**
	 * Holds ESSCertID objects in insertion order, and it stays null until the first addCerts or
	 * decode.
	 */
	public ArrayList certs = null;
	
	/**
	 * Holds PolicyInfo objects, and it stays null unless addPolicies runs or decode finds a second
	 * component, in which case toASN1 leaves the policies SEQUENCE out.
	 */
	public ArrayList policies = null;
	
	public SigningCertificate(){};

	public SigningCertificate(ASN1 asn1) throws ASN1Exception
	{
		decode(asn1);
	}

	public SigningCertificate(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		addCerts(cert);
	}

	public void addCerts(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		addCerts(cert,false);
	}

	public void addCerts(X509Certificate cert, boolean issuerSerial) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		// The hash is always SHA-1 from the JeTS provider, whatever algorithm signed the
		// certificate.
		MessageDigest md = MessageDigest.getInstance(AlgorithmID.sha1.getName(),"JeTS");
		byte[] digest = md.digest(cert.getEncoded());
		if(issuerSerial)
		{
			// The three IssuerSerial parse failures are rethrown as CertificateEncodingException,
			// so callers catch only the declared exception types.
			IssuerSerial is = new IssuerSerial();
			try {
				is.setIssuer(cert);
			} catch (DecodeFailedException e) {
				throw new CertificateEncodingException(e.getMessage());
			} catch (DecodeNotSupportedException e) {
				throw new CertificateEncodingException(e.getMessage());
			} catch (IOException e) {
				throw new CertificateEncodingException(e.getMessage());
			}
			this.addCerts(digest, is);
		}
		else
		{
			addCerts(digest);
		}
	}
	
	public void addCerts(byte[] digest) {
		if(certs == null)
			certs = new ArrayList();
		certs.add(new ESSCertID(digest));
	}

	public void addCerts(byte[] digest,IssuerSerial is) {
		if(certs == null)
			certs = new ArrayList();
		certs.add(new ESSCertID(digest,is));
	}
	
	public void addPolicies(PolicyInfo pi) {
		if(policies == null)
			policies = new ArrayList();
		policies.add(pi);
	}	
	
	public void decode(ASN1 signingCertificate) throws ASN1Exception
	{
		// The first child of the first component tells the two layouts apart. A SEQUENCE means the
		// component is a list of ESSCertID sequences. An OCTET STRING means the component is
		// itself one ESSCertID whose first field is the hash. Any other type adds nothing.
		ASN1 first = signingCertificate.getComponentAt(0).getComponentAt(0);
		if(this.certs == null)
			this.certs = new ArrayList();	
		
		if(first.instanceOf(ASN1Type.Sequence))// ESSCertID 목록
		{
			Constructed co = (belnenia.pki.asn1.SEQUENCE) signingCertificate.getComponentAt(0);	
			for(int i=0;i<co.countComponents();i++){
				certs.add(new ESSCertID(co.getComponentAt(i)));
			}
		}
		else if(first.instanceOf(ASN1Type.OctetString))// 단일 ESSCertID
		{
			certs.add (new ESSCertID(signingCertificate.getComponentAt(0)));
		}
				
		// Exactly two top-level components means the optional policies list is present.
		if(signingCertificate.countComponents() == 2)
		{
			if(policies == null)
				policies = new ArrayList();
			Constructed co = (belnenia.pki.asn1.SEQUENCE) signingCertificate.getComponentAt(1);
			for(int i=0;i<co.countComponents();i++)
				policies.add(new PolicyInfo(co.getComponentAt(i)));
		}
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SigningCertificate))
			return false;
		boolean overall = true;
		// Only the certs lists are compared, element by element in order through ArrayList.equals,
		// and the policies lists are ignored.
		overall &= this.certs.equals(((SigningCertificate) obj).certs);
		return overall;
	}
	
	public ArrayList getCerts() {
		return certs;
	}	
	
	public ArrayList getPolicies() {
		return policies;
	}
	
	/**
	 * The certificate is appended before encoding, so the result also contains any entries added
	 * earlier.
	 */
	public ASN1 makeSigningCertificate(X509Certificate cert) throws NoSuchProviderException, NoSuchAlgorithmException, CertificateEncodingException
	{
		addCerts(cert);
		return this.toASN1();
	}
	
	public ASN1 toASN1() {
		Constructed a = new SEQUENCE();	
		Constructed b =  new SEQUENCE();
		for(int i=0;i<certs.size();i++){
			ASN1 cert = ((ESSCertID)certs.get(i)).toASN1();	
			b.addComponent(cert);
		}
		a.addComponent(b);
		
		if(policies != null){
			Constructed policyInfo = new SEQUENCE();
			for(int i=0;i<policies.size();i++){
				ASN1 poliy = ((PolicyInfo)policies.get(i)).toASN1();
				policyInfo.addComponent(poliy);			
			}
			a.addComponent(policyInfo);
		}
				
		return a;
	}
}
