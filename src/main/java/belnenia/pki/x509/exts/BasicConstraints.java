/*
 * Models basic constraints as a CA flag and a path length value, where -1 means no path length.
 * init picks values by ASN.1 type rather than position. toASN1 writes only the non-default parts.
 * toString gives a one-line summary.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.BOOLEAN;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class BasicConstraints extends X509BasicExtension {
	public boolean ca;
	/**
	 * Path length; -1 is the marker for absent, set by the no-argument constructor that the other
	 * constructors call first.
	 */
	public int plc;
	
	public static final ObjectID oid = new ObjectID("2.5.29.19", "BasicConstraints");
	
	public BasicConstraints() {
		ca = false;
		plc = -1;
	}
	
	public BasicConstraints(boolean ca) {
		this();
		this.ca = ca;
	}
	
	public BasicConstraints(boolean ca, int plc) {
		this();
		this.ca = ca;
		this.plc = plc;
	}
	
	public boolean getCaFlag() {
		return ca;
	}
	
	public ObjectID getOID() {
		return oid;
	}
	
	public int getPLC() {
		return plc;
	}
	
	public int hashCode() {
		return oid.hashCode();
	}
	
	/**
	 * A BOOLEAN sets ca and an INTEGER sets plc; other types are ignored. A value that is not
	 * found leaves the field as it was. intValue keeps only the low 32 bits of a larger INTEGER.
	 */
	public void init(ASN1 extV) throws X509ExtensionException {
		try {
			for(int i=0; i<extV.countComponents(); i++) {
				ASN1 probe = extV.getComponentAt(i);
				if(probe.instanceOf(ASN1Type.Boolean)) {
					ca = ((Boolean)probe.getValue()).booleanValue();
				} else if(probe.instanceOf(ASN1Type.Integer)) {
					plc = 
						((BigInteger)probe.getValue()).intValue();
				}
			}
		} catch (ASN1Exception ae) {
			throw new X509ExtensionException(ae.toString());
		}
	}
	
	public void setCaFlag(boolean ca) {
		this.ca = ca;
	}
	
	public void setPLC(int plc) {
		this.plc = plc;
	}
	
	public ASN1 toASN1() {
		Constructed extV = new SEQUENCE();
		// The BOOLEAN is emitted only when true, as DER omits the default. Only -1 suppresses the INTEGER; other
		// negative values are written.
		if(ca) {
			extV.addComponent(new BOOLEAN(ca));
		}
		if(plc != -1) {
			extV.addComponent(new INTEGER(plc));
		}
		return extV;
	}
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(ca ? "인증기관 인증서" : "일반 인증서");
		buf.append("\n");
		// Negative values other than -1 are encoded but not printed here. The newline added above
		// is removed before the length text, and the final newline is removed below. For example,
		// ca true with plc 2 gives one line ending in ": 2".
		if(plc >= 0) {
			buf.setLength(buf.length() - "\n".length());
			buf.append(" / 인증경로 길이: ");
			buf.append((new Integer(plc)).toString() + "\n");
		}
		buf.setLength(buf.length() - "\n".length());
		return buf.toString();
	}
}
