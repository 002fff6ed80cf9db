package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <pre>
A distinguished name (DN) is a sequence of relative distinguished names (RDN).
A RDN is a set of attribute type and value assertion (AVA) pair.

AttributeValueAssertion is defined below :
AttributeValueAssertion ::= SEQUENCE {
type AttributeType,
value AttributeValue }

AttributeType ::= OBJECT IDENTIFIER

AttributeValue ::= ANY

RelativeDistinguishedName ::= SET OF AttributeValueAssertion
 * </pre>
 */
public class RDN implements ASN1Structure {
	public Hashtable avas;

	public RDN() {
		this.avas = new Hashtable();
	}

	public RDN(ASN1 asn1) throws ASN1Exception {
		this();
		decode(asn1);
	}

	public RDN(ObjectID id, Object value) {
		this();
		avas.put(id, new AVA(id, value));
	}

	public void addAVA(AVA ava) {
		avas.put(ava.getType(), ava);
	}

	public void addAVA(ObjectID id, Object value) {
		avas.put(id, new AVA(id, value));
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		for (int i = 0; i < asn1.countComponents(); i++) {
			AVA ava = new AVA(asn1.getComponentAt(i));
			avas.put(ava.getType(), ava);
		}
	}

	public Enumeration elements() {
		return avas.elements();
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof RDN))
			return false;

		RDN rdn = (RDN) obj;
		if (avas.size() != rdn.avas.size())
			return false;

		for (Enumeration e = avas.keys(); e.hasMoreElements();) {
			ObjectID id = (ObjectID) e.nextElement();
			if (!rdn.avas.containsKey(id))
				return false;
			if (!((AVA) avas.get(id)).equals(rdn.avas.get(id)))
				return false;
		}

		return true;
	}

	public AVA getAVA() {
		return (AVA) avas.elements().nextElement();
	}

	public AVA getAVA(ObjectID id) {
		return (AVA) avas.get(id);
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public ASN1 toASN1() {
		Constructed asn1 = new SET();
		for (Enumeration e = avas.elements(); e.hasMoreElements();) {
			asn1.addComponent(((AVA) e.nextElement()).toASN1());
		}
		return asn1;
	}

	public String toString() {
		return toString(false);
	}

	public String toString(boolean lang) {
		StringBuffer sb = new StringBuffer();
		Enumeration e = avas.elements();
		while (e.hasMoreElements()) {
			sb.append(lang ? ((AVA) e.nextElement())
					.toString(lang)
					+ "\n" : ((AVA) e.nextElement()).toString(lang));
		}
		return sb.toString();
	}
}
