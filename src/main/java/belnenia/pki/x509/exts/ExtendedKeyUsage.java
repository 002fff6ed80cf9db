/*
 * Holds the extended key usage extension as an ordered list of key purpose OIDs. init fills the
 * list from the decoded extnValue sequence, toASN1 rebuilds a SEQUENCE from that list, and
 * getKeyPurposeIDs returns the dotted ID strings in the same order.
 */
package belnenia.pki.x509.exts;

import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * ExtKeyUsageSyntax ::= SEQUENCE SIZE (1..MAX) OF KeyPurposeId
 */
public class ExtendedKeyUsage extends X509BasicExtension {
	public static final ObjectID oid = new ObjectID("2.5.29.37", "ExtendedKeyUsage");
	/**
	 * Key purpose ObjectIDs in encoding order; init, toASN1 and getKeyPurposeIDs all read or write
	 * this one list.
	 */
	public Vector kps = new Vector();

	public ExtendedKeyUsage() {
	}

	public ObjectID getOID() {
		return oid;
	}

	public int hashCode() {
		return oid.hashCode();
	}

	/** 키 용도 OID 문자열들. */
	public String[] getKeyPurposeIDs() {
		String[] ids = new String[kps.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ((ObjectID) kps.elementAt(i)).getID();
		return ids;
	}

	public void init(ASN1 obj) throws X509ExtensionException {
		try {
			// Cleared first so that calling init twice replaces the purposes instead of appending
			// to them.
			kps.removeAllElements();
			// Each component must be an ObjectID; any other type fails the cast with
			// ClassCastException, which the ASN1Exception catch below does not convert.
			for (int i = 0; i < obj.countComponents(); i++)
				kps.addElement((ObjectID) obj.getComponentAt(i));
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.getMessage());
		}
	}

	public ASN1 toASN1() {
		Constructed seq = new SEQUENCE();
		for (int i = 0; i < kps.size(); i++)
			seq.addComponent((ObjectID) kps.elementAt(i));
		return seq;
	}

	public String toString() {
		return "확장 키 용도: " + kps;
	}
}
