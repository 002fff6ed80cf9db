/*
 * Collects the distribution points of a CRL distribution points extension in a Vector. They are
 * added one by one or decoded by init from each ASN.1 component. toASN1 encodes them as a SEQUENCE
 * in insertion order, and toString prints one per line.
 */
package belnenia.pki.x509.exts;

import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DistributionPoint;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class CRLDistributionPoints extends X509BasicExtension {
	/**
	 * Raw Vector holding DistributionPoint objects only; toASN1 casts each element back, so any
	 * other type would fail there.
	 */
	public Vector cdp;
	
	public static final ObjectID oid = new ObjectID("2.5.29.31", "CRLDistributionPoints");
	
	public CRLDistributionPoints() {
		cdp = new Vector();
	}
	
	public CRLDistributionPoints(DistributionPoint dp) {
		this();
		cdp.addElement(dp);
	}
	
	public void addDistributionPoint(DistributionPoint dp) {
		cdp.addElement(dp);
	}
	
	public Enumeration getDistributionPoints() {
		return cdp.elements();
	}
	
	public ObjectID getOID() {
		return oid;
	}
	
	public int hashCode() {
		return oid.hashCode();
	}
	
	/**
	 * Appends to whatever cdp already holds and does not clear it. Calling init twice, or after
	 * the one-point constructor, gives duplicates unless removeAllDistributionPoints is called
	 * first.
	 */
	public void init(ASN1 extV) throws X509ExtensionException {
		try {
			for(int i=0; i<extV.countComponents(); i++) {
				DistributionPoint dp = 
					new DistributionPoint(extV.getComponentAt(i));
				cdp.addElement(dp);
			}
		} catch (ASN1Exception ae) {
			throw new X509ExtensionException(ae.getMessage());
		}
	}
	
	public void removeAllDistributionPoints() {
		cdp.removeAllElements();
	}
	
	public ASN1 toASN1() throws X509ExtensionException {
		try {
			Constructed extV = new SEQUENCE();
			// Keeps Vector order, so encoding lists points in the order they were added or
			// decoded.
			for(int i=0; i<cdp.size(); i++) {
				extV.addComponent(((DistributionPoint)
					cdp.elementAt(i)).toASN1());
			}
			return extV;
		} catch (ASN1Exception ae) {
			throw new X509ExtensionException(ae.toString());
		}
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<cdp.size(); i++) {
			buf.append(cdp.elementAt(i).toString() + "\n");
		}
		// Removes only the trailing newline; an empty Vector prints as an empty string.
		if(buf.length() > 0) {
			buf.setLength(buf.length() - "\n".length());
		}
		return buf.toString();
	}

}
