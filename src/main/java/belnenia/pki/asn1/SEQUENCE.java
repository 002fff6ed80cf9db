/*
 * Builds constructed ASN.1 SEQUENCE values from a Vector or array of structures, adding each one's
 * toASN1 form in order; parse reverses this, creating one instance of a given class per component
 * and decoding into it.
 */
package belnenia.pki.asn1;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.util.JetsErrorException;

/**
 * <pre>
The definition of a sequence object looks like this:
XXX ::= SEQUENCE {
type1 CHOICE {NULL, INTEGER},
type2 INTEGER DEFAULT 1,
type3 IA5String OPTIONAL }
 * </pre>
 */
public class SEQUENCE extends Constructed {
	public SEQUENCE() {
		TYPE = ASN1Type.Sequence;
		isCon = true;
	}

	/**
	 * Every element must be an ASN1Structure or the cast throws ClassCastException; an empty
	 * Vector yields a SEQUENCE with no components.
	 */
	public SEQUENCE(Vector struc) throws ASN1Exception {
		this();
		ASN1Structure[] structures = new ASN1Structure[struc.size()];
		Enumeration e = struc.elements();
		int i = 0;
		while (e.hasMoreElements()) {structures[i++]=(ASN1Structure)e.nextElement();}
		if (structures != null && structures.length != 0) {
			for (int j = 0; j < structures.length; j++)
				super.addComponent(structures[j].toASN1());
		}
	}
	public SEQUENCE(boolean isInd) {
		this();
		this.isInd = isInd;
	}
	public SEQUENCE(ASN1Structure[] structures) throws ASN1Exception {
		this();
		if (structures != null && structures.length != 0) {
			for (int i = 0; i < structures.length; i++)
				super.addComponent(structures[i].toASN1());
		}
	}

	/**
	 * The array's runtime type is c, so c must implement ASN1Structure and have an accessible
	 * no-arg constructor; reflection failures are rethrown as JetsErrorException.
	 */
	public static ASN1Structure[] parse(ASN1 asn1, Class c) throws ASN1Exception {
		int count = asn1.countComponents();
		ASN1Structure[] structures = (ASN1Structure[]) Array.newInstance(c,
				count);
		for (int i = 0; i < count; i++) {
			try {
				structures[i] = (ASN1Structure) c.newInstance();
				structures[i].decode(asn1.getComponentAt(i));
			} catch (InstantiationException e) {
				throw new JetsErrorException(e);
			} catch (IllegalAccessException e) {
				throw new JetsErrorException(e);
			}
		}
		return structures;
	}

	public String toString() {
		return super.toString() + count + " 개의 구성요소";
	}
}
