/*
 * Holds an X.500 name as a list of RDNs decoded from ASN1 or DER bytes. It builds a string form
 * from them, and equality and hashing use that string.
 */
package belnenia.pki.asn1;

import java.security.Principal;
import java.util.Enumeration;
import java.util.Vector;

/**
 * X.500 식별 이름(Name ::= SEQUENCE OF RelativeDistinguishedName).
 */
public class Name implements ASN1Structure, Principal {
	public Vector rdns = new Vector();

	/** 복호화한 원래의 ASN1. 다시 부호화할 때 그대로 쓴다. */
	public ASN1 asn;

	public Name() {
	}

	public Name(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public Name(byte[] encoded) throws ASN1Exception {
		decode(DERCoder.decode(encoded));
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		rdns.removeAllElements();
		for (int i = 0; i < asn1.countComponents(); i++)
			rdns.addElement(new RDN(asn1.getComponentAt(i)));
		asn = asn1;
	}

	public ASN1 toASN1() {
		// Once decode has set asn, it is returned unchanged whatever rdns now holds. Only a name
		// built without decoding is encoded from rdns.
		if (asn != null)
			return asn;
		Constructed seq = new SEQUENCE();
		for (int i = 0; i < rdns.size(); i++)
			seq.addComponent(((RDN) rdns.elementAt(i)).toASN1());
		return seq;
	}

	public byte[] getEncoded() {
		return DERCoder.encode(toASN1());
	}

	/**
	 * "cn=...,ou=...,o=...,c=kr" 처럼 마지막 RDN부터 쉼표로 이어 붙인 문자열.
	 */
	public String getName() {
		StringBuffer sb = new StringBuffer();
		// RDNs are walked from last to first, and the values inside one RDN are joined with '+'.
		// So rdns [c=kr, o=A, cn=B] gives cn=B,o=A,c=kr, each value in its own string form.
		for (int i = rdns.size() - 1; i >= 0; i--) {
			Enumeration e = ((RDN) rdns.elementAt(i)).elements();
			boolean first = true;
			while (e.hasMoreElements()) {
				sb.append(first ? "" : "+").append(e.nextElement());
				first = false;
			}
			if (i > 0)
				sb.append(',');
		}
		return sb.toString();
	}

	public boolean equals(Object obj) {
		return (obj instanceof Name) && getName().equals(((Name) obj).getName());
	}

	public int hashCode() {
		return getName().hashCode();
	}

	public String toString() {
		return getName();
	}
}
