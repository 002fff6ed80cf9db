/*
 * Holds a CRL number as a BigInteger that defaults to zero, and encodes it as a single INTEGER.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;

public class CRLNumber extends X509BasicExtension {
	public BigInteger cn;
	
	public static final ObjectID oid = new ObjectID("2.5.29.20", "CRLNumber");
	
	public CRLNumber() {
		cn = BigInteger.valueOf(0);
	}
	
	public CRLNumber(BigInteger cn) {
		this();
		this.cn = cn;
	}
	
	public BigInteger getCRLNumber() {
		return cn;
	}
	
	public ObjectID getOID() {
		return oid;
	}
	
	public int hashCode() {
		return oid.hashCode();
	}
	
	public void init(ASN1 extV) {
		// Expects extV to carry an INTEGER whose value is a BigInteger; otherwise the cast throws.
		cn = (BigInteger)extV.getValue();
	}
	
	public void setCRLNumber(BigInteger cn) {
		this.cn = cn;
	}
	
	public ASN1 toASN1() {
		return new INTEGER(cn);
	}
	
	public String toString() {
		// Hex with a 0x prefix; for example, 255 prints as 0xff.
		return "0x" + cn.toString(16);
	}
	
}
