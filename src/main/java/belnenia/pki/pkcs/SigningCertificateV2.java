/*
 * Builds and parses a list of ESSCertIDV2 entries, each carrying the digest algorithm it uses, the
 * certificate's hash under that algorithm and an optional IssuerSerial, together with an optional
 * PolicyInfo list. Overloads that take only a certificate choose the algorithm through
 * ASN1Util.getHashAlgorithmByCert and then follow the same path as the explicit-algorithm ones.
 * All of them end in the byte[] forms, which create certs on first use. toASN1 emits a SEQUENCE of
 * the entry list and, if policies is set, a policies SEQUENCE; decode appends from that same
 * layout.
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
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;

/**
 * Signing Certificate V2. 인증서 다이제스트 알고리즘을 지정할 수 있다.
 */
public class SigningCertificateV2 implements ASN1Structure
{
	public ArrayList certs = null;
	
	/**
	 * No initializer, so the field is null until addPolicies or decode creates it.
	 */
	public ArrayList policies;
	
	public SigningCertificateV2(ASN1 asn1) throws ASN1Exception
	{
		decode(asn1);
	}

	public SigningCertificateV2(AlgorithmID ai, X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		addCerts(ai, cert);
	}
	
	public SigningCertificateV2(AlgorithmID ai, X509Certificate cert, boolean issuerSerial) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		addCerts(ai, cert, issuerSerial);
	}
	
	public SigningCertificateV2(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		addCerts(cert);
	}
	public void addCerts(AlgorithmID ai, X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		this.addCerts(ai, cert, false);
	}

	public void addCerts(AlgorithmID ai, X509Certificate cert, boolean issuerSerial) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		// The same AlgorithmID names the JeTS MessageDigest and is stored in the entry, so a
		// reader of the encoding knows which hash produced the digest.
		MessageDigest md = MessageDigest.getInstance(ai.getName(),"JeTS");
		byte[] digest = md.digest(cert.getEncoded());
		if(issuerSerial)
		{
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
			this.addCerts(ai,digest, is);
		}
		else
			addCerts(ai, digest);
	}
	
	public void addCerts(AlgorithmID ai,byte[] digest) {
		if(certs == null)
			certs = new ArrayList();
		certs.add(new ESSCertIDV2(ai,digest));
	}

	public void addCerts(AlgorithmID ai,byte[] digest,IssuerSerial is) {
		if(certs == null)
			certs = new ArrayList();
		certs.add(new ESSCertIDV2(ai,digest,is));
	}
	
	public void addCerts(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException
	{
		// The hash algorithm comes from the certificate itself, and no IssuerSerial is added.
		addCerts(ASN1Util.getHashAlgorithmByCert(cert), cert);		
	}
		
	public void addPolicies(PolicyInfo pi) {
		if(policies == null)
			policies = new ArrayList();
		policies.add(pi);
	}
	
	public void decode(ASN1 signingCertificateV2) throws ASN1Exception
	{
		if(this.certs == null)
			this.certs = new ArrayList();	
		

		// The first component is always read as a list of ESSCertIDV2 sequences, with no
		// single-entry form like the one SigningCertificate.decode accepts, and the entries are
		// appended to any existing ones.
		Constructed co = (belnenia.pki.asn1.SEQUENCE) signingCertificateV2.getComponentAt(0);	
		for(int i=0;i<co.countComponents();i++){
			certs.add(new ESSCertIDV2(co.getComponentAt(i)));
		}
				
		// A second component, when present, is the policies list.
		if(signingCertificateV2.countComponents() == 2)
		{
			if(policies == null)
				policies = new ArrayList();
			co = (belnenia.pki.asn1.SEQUENCE) signingCertificateV2.getComponentAt(1);
			for(int i=0;i<co.countComponents();i++)
				policies.add(new PolicyInfo(co.getComponentAt(i)));
		}
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SigningCertificateV2))
			return false;
		boolean overall = true;
		// Equality looks only at the certs lists in order, and policies play no part.
		overall &= this.certs.equals(((SigningCertificateV2) obj).certs);
		return overall;
	}
	
	public ArrayList getCerts() {
		return certs;
	}	
	
	public ArrayList getPolicies() {
		return policies;
	}
	
	public ASN1 toASN1(){
		Constructed a = new SEQUENCE();	
		Constructed b = new SEQUENCE();
		// certs must be non-null here, so an entry must have been added or decoded first.
		for(int i=0; i<certs.size(); i++){
			try {
				ASN1 cert = ((ESSCertIDV2)certs.get(i)).toASN1();
				b.addComponent(cert);
			} catch (ASN1Exception e) {
				// The checked ASN1Exception becomes unchecked because toASN1 declares no
				// exceptions, and the original message is not carried over.
				throw new RuntimeException("SigningCertificateV2 생성 오류 ");
			}
		}
		a.addComponent(b);
		
		if(policies != null){
			Constructed policyInfo = new SEQUENCE();
			for(int i=0;i<policies.size();i++){
				PolicyInfo pi = (PolicyInfo)policies.get(i);
				policyInfo.addComponent(pi.toASN1());	
			}
			a.addComponent(policyInfo);
		}
		
		
		return a;
	}
}
