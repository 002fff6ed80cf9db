/*
 * Holds a real name plus extra attribute-value entries keyed by their ObjectID, inside an
 * identify-data structure marked with ObjectID.id_kisa_identifyData. decode reads that structure
 * from an ASN1 node, toASN1 and getEncoded build it back, and equals compares names and entries
 * key by key. Every accessor shares one entries map, and adding an entry whose type already exists
 * replaces the earlier one.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;
import belnenia.pki.x509.X509ExtensionException;

public class KisaName implements ASN1Structure {
	public String rn;
	public Hashtable addInfo = new Hashtable();

	public KisaName() {
	}
	public KisaName(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public KisaName(byte[] data) throws ASN1Exception	{
		this(new ASN1Info(data).toASN1());
	}

	public void addInfo(AVA item) {
		addInfo.put(item.getType(), item);
	}

	public void addInfo(ObjectID id, Object value)	{
		addInfo.put(id, new AVA(id, value));
	}

	public void addName(String name)	{
		rn = name;
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		// Any failure here, including a wrong cast or the OID mismatch below, is rethrown as an
		// ASN1Exception carrying the original exception's text.
		try	{
			Constructed mainSeq = (ConSpec) asn1;

			if (!((ObjectID) mainSeq.getComponentAt(0)).equals(ObjectID.id_kisa_identifyData)) {
				throw new ASN1Exception("ObjectID가 적당하지 않습니다.");
			}
			// Component 1 is a tagged wrapper whose first component is the inner SEQUENCE holding
			// the name and the optional entries.
			SEQUENCE seq = (SEQUENCE) (((ConSpec) mainSeq.getComponentAt(1)).getComponentAt(0));
			rn = (String) seq.getComponentAt(0).getValue();
			// The second element exists only when there are entries, matching toASN1, which adds
			// it only for a non-empty map.
			if (seq.countComponents() == 2) {
				SEQUENCE subSeq = (SEQUENCE) seq.getComponentAt(1);
				AVA item;
				for(int i = 0; i < subSeq.countComponents(); i++) {
					item = new AVA(subSeq.getComponentAt(i));
					addInfo.put(item.getType(), item);
				}
			}
		} catch (Exception e) {
			throw new ASN1Exception(e.toString());
		}
	}

	public Enumeration elements() {
		return addInfo.elements();
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof KisaName)) return false;
		KisaName n = (KisaName) obj;
		if (!n.getName().equals(rn)) return false;
		if (addInfo.size() != n.addInfo.size()) return false;
		Enumeration e = addInfo.keys();
		while (e.hasMoreElements()) {
			ObjectID oid = (ObjectID) e.nextElement();
			// Lookups go by key, so the Hashtable's iteration order does not affect the result.
			if (!getInfo(oid).equals(n.getInfo(oid))) return false;
		}
		return true;
	}

	public byte[] getEncoded()
	{
		byte[] ret;

		try {
			ASN1Info info = new ASN1Info(toASN1());

			ret = info.toByteArray();
		} catch (Exception e) {
			throw new JetsErrorException(e.toString());
		}
		return ret;
	}

	public AVA getInfo() throws X509ExtensionException {
		AVA info;

		try {
			// Returns whichever entry the Hashtable enumerates first, and on an empty map
			// nextElement fails, which surfaces as X509ExtensionException.
			info = (AVA) addInfo.elements().nextElement();
		} catch (Exception e) {
			throw new X509ExtensionException("VID 정보가 없습니다");
		}
		return info;
	}

	public AVA getInfo(ObjectID id)	{
		return (AVA) addInfo.get(id);
	}

	public String getName()	{
		return rn;
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public ASN1 toASN1() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(new UTF8String(rn));
		if (addInfo.size() != 0) {
			SEQUENCE subSeq = new SEQUENCE();

			Enumeration e = addInfo.elements();
			while (e.hasMoreElements()) {
				subSeq.addComponent(((AVA) e.nextElement()).toASN1());
			}
			seq.addComponent(subSeq);
		}
		ConSpec mainSpec = new ConSpec(0, ObjectID.id_kisa_identifyData);

		mainSpec.addComponent(new ConSpec(0, seq));
		return mainSpec;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(rn);
		if (addInfo.size() > 0) {
			buffer.append("(");
			Enumeration e = addInfo.elements();
			while (e.hasMoreElements()) {
				buffer.append(((AVA) e.nextElement()).toString());
				buffer.append(", ");
			}
			// Removes the last separator, giving name(a, b) rather than name(a, b, ).
			buffer.setLength(buffer.length()- 2);
			buffer.append(")");
		}
		return buffer.toString();
	}
}
