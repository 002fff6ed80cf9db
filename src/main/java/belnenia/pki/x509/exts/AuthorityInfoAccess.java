/*
 * Holds the access descriptions of an authority information access extension. They are set either
 * directly or by init, which turns each component of a decoded ASN.1 value into one
 * AccessDescription. toASN1 writes them back as a SEQUENCE in the same order, and toString prints
 * them one per line by index.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AccessDescription;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class AuthorityInfoAccess extends X509BasicExtension {
	/**
	 * Stays null until a constructor, setDescriptions or init sets it, and toASN1 and toString
	 * read its length, so it must be set first.
	 */
	public AccessDescription[] ads;
	
	public static final ObjectID oid = new ObjectID("1.3.6.1.5.5.7.1.1", "AuthorityInfoAccess");
	public static final ObjectID caIssuers = new ObjectID("1.3.6.1.5.5.7.48.2", "CA 발급자");
	public static final ObjectID ocsp = new ObjectID("1.3.6.1.5.5.7.48.1", "OCSP");

	
	public AuthorityInfoAccess() {
	}
	
	public AuthorityInfoAccess(AccessDescription[] ads) {
		this.ads = ads;
	}
	
	public AccessDescription[] getDescriptions() {
		return ads;
	}
	
	public ObjectID getOID() {
		return oid;
	}
	
	public int hashCode() {
		return oid.hashCode();
	}
	
	public void init(ASN1 extV) throws X509ExtensionException {
		try {
			// The array is sized from the component count before decoding. If one entry fails, ads
			// is left as this new array with the remaining slots null.
			ads = new AccessDescription[extV.countComponents()];
			for(int i=0; i<extV.countComponents(); i++) {
				ads[i] = 
					new AccessDescription(extV.getComponentAt(i));
			}
		} catch (ASN1Exception ae) {
			throw new X509ExtensionException(ae.getMessage());
		}
	}
	
	public void setDescriptions(AccessDescription[] ads) {
		this.ads = ads;
	}
	
	public ASN1 toASN1() throws X509ExtensionException {
		Constructed extV = new SEQUENCE();
		for(int i=0; i<ads.length; i++) {
			extV.addComponent(ads[i].toASN1());
		}
		return extV;
	}
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<ads.length; i++) {
			buf.append("접근정보[" + i + "]: "
					+ ads[i] + "\n");
		}
		// Drops only the last newline; with no entries the result is an empty string.
		if(buf.length() > 0) {
			buf.setLength(buf.length() - "\n".length());
		}
		return buf.toString(); 
	}
	
}
