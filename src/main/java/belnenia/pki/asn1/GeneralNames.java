/*
 * Holds an ordered list of GeneralName entries and converts it to and from ASN.1. decode fills the
 * list from a parsed node, toASN1 wraps each entry's encoding in a SEQUENCE, and toString prints
 * one entry per line.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Vector;

public class GeneralNames implements ASN1Structure {
	public Vector gns = new Vector();

	public GeneralNames() {
	}

	public GeneralNames(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public GeneralNames(GeneralName name) {
		gns.addElement(name);
	}

	public void addName(GeneralName name)	{
		gns.addElement(name);
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		GeneralName currentName;

		// A tagged node is taken as one single name rather than as a list of components.
		if (asn1.instanceOf(ASN1Type.ConSpec)) {
			currentName = new GeneralName(asn1);
			gns.addElement(currentName);
			return;
		}
		// Names are appended, so decoding into a non-empty instance keeps the earlier entries.
		for (int i = 0; i < asn1.countComponents(); i++) {
			currentName = new GeneralName(asn1.getComponentAt(i));
			gns.addElement(currentName);
		}
	}

	public Enumeration getNames() {
		return gns.elements();
	}

	public void removeAllNames() {
		gns.removeAllElements();
	}

	public ASN1 toASN1() {
		Constructed c = new SEQUENCE();

		for (int i = 0; i < gns.size(); i++) {
			c.addComponent(((GeneralName) gns.elementAt(i)).toASN1());
		}
		return c;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < gns.size(); i++) {
			buffer.append(gns.elementAt(i) + "\n");
		}
		// Drops the final newline, and an empty list gives an empty string.
		if (buffer.length() > 0) {
			buffer.setLength(buffer.length() - 1);
		}
		return buffer.toString();
	}
}
