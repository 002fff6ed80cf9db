/*
 * Holds the policy entries of a certificate policies extension as an array. init decodes one
 * PolicyInfo from each ASN.1 component, and toASN1 encodes them back as a SEQUENCE in array order.
 * toString prints them one per line, labelled by index.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class CertificatePolicies extends X509BasicExtension {
	/**
	 * Null until set, and both toASN1 and toString read its length, so it must be assigned first.
	 */
	public PolicyInfo[] pis;
	
	public static final ObjectID oid = new ObjectID("2.5.29.32", "CertificatePolicies");
	
	public CertificatePolicies() {
	}
	
	public CertificatePolicies(PolicyInfo[] pis) {
		this.pis = pis;
	}
	
	public ObjectID getOID() {
		return oid;
	}
	
	public PolicyInfo[] getPolicyInfo() {
		return pis;
	}
	
	public int hashCode() {
		return oid.hashCode();
	}
	
	public void init(ASN1 extV) throws X509ExtensionException {
		try {
			// Sized from the component count before decoding. A failing entry leaves pis as this
			// array, with the later slots null.
			pis = new PolicyInfo[extV.countComponents()];
			for(int i=0; i<extV.countComponents(); i++) {
				pis[i] = 
					new PolicyInfo(extV.getComponentAt(i));
			}
		} catch (ASN1Exception ae) {
			throw new X509ExtensionException(ae.getMessage());
		}
	}
	
	public void setPolicyInfo(PolicyInfo[] pis) {
		this.pis = pis;
	}
	
	public ASN1 toASN1() {
		Constructed extV = new SEQUENCE();
		for(int i=0; i<pis.length; i++) {
			extV.addComponent(pis[i].toASN1());
		}
		return extV;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<pis.length; i++) {
			buf.append("인증서 정책[" + i + "]: "
					+ pis[i] + "\n");
		}
		// Only the last newline is trimmed, so an empty array gives an empty string.
		if(buf.length() > 0) {
			buf.setLength(buf.length() - "\n".length());
		}
		return buf.toString(); 
	}

}
