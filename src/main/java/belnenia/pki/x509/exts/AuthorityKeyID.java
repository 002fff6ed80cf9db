/*
 * Keeps the three optional parts of an authority key identifier: a key ID, an issuer name set and
 * a serial number. init reads context-tagged components in any order and fills the matching field.
 * toASN1 writes back only the non-null fields under tags 0, 1 and 2, in that order. toString
 * prints the same fields, with the key ID passed through JetsUtil and the serial number in
 * hexadecimal.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class AuthorityKeyID extends X509BasicExtension {
	/**
	 * Key identifier bytes; null means the tag 0 part is absent.
	 */
	public byte[] ki;
	public GeneralNames aci;
	/**
	 * Serial number; null means the tag 2 part is absent and nothing is written for it.
	 */
	public BigInteger acs;
	
	public static final ObjectID oid = new ObjectID("2.5.29.35", "AuthorityKeyID");
	
	public AuthorityKeyID() {
	}
	
	public GeneralNames getIssuer() {
		return aci;
	}
	
	public byte[] getKeyID() {
		return ki;
	}
	
	public ObjectID getOID() {
		return oid;
	}
	
	public BigInteger getSerialNumber() {
		return acs;
	}
	
	public int hashCode() {
		return oid.hashCode();
	}
	
	/**
	 * Fields are not cleared first, so a part missing from extV keeps its earlier value. A
	 * repeated tag overwrites the value read before it.
	 */
	public void init(ASN1 extV) throws X509ExtensionException {
		try {
			for(int i=0; i<extV.countComponents(); i++) {
				ConSpec extComp = 
					(ConSpec)extV.getComponentAt(i);
				// Tags other than 0, 1 and 2 match no case and are skipped without error.
				switch(extComp.getAsn1Type().getTagNumber()) {
					case 0: // keyIdentifier
						ki = (byte[])extComp.getValue();
						break;
					case 1: // authorityCertIssuer		
						ASN1 probe = (ASN1)extComp.getValue();
						aci = new GeneralNames(probe);
						break;
					case 2: // authorityCertSerialNumber	
						// With an implicit tag the content octets are read as a two's-complement
						// INTEGER, so a single byte 0x80 gives -128. With an explicit
						// tag the inner INTEGER value is used.
						if(extComp.hasImplicit()) {
							byte[] value = (byte[])extComp.getValue();
							acs = 
								new BigInteger(value);
						} else {
							probe = (ASN1)extComp.getValue();
							acs = (BigInteger)probe.getValue();
						}
						break;
				}
			}
		} catch (ASN1Exception ae) {
			throw new X509ExtensionException(ae.getMessage());
		}
	}
	
	public void setIssuer(GeneralNames aci) {
		this.aci = aci;
	}
	
	public void setKeyID(byte[] ki) {
		this.ki = ki;
	}
	
	public void setSerialNumber(BigInteger acs) {
		this.acs = acs;
	}
	
	/**
	 * Each part is added only when non-null, so a fresh object with nothing set yields an empty
	 * SEQUENCE.
	 */
	public ASN1 toASN1() {
		Constructed extV = new SEQUENCE();
		if(ki != null) {
			extV.addComponent(new ConSpec
				(0, new OctetString(ki), true));
		}
		if(aci != null) {
			extV.addComponent(new ConSpec
				(1, aci.toASN1(), true));
		}
		if(acs != null) {
			// Two's-complement bytes are written under implicit tag 2, so the content octets match
			// an INTEGER. For example, 128 becomes 00 80, and the two's-complement read turns this
			// back into 128.
			extV.addComponent(new ConSpec
				(2, new OctetString(acs.toByteArray()), true));
		}
		return extV;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if(ki != null) {
			buf.append("발급자 키 식별자: "
				+ JetsUtil.toString(ki) + "\n");
		}
		if(aci != null) {
			buf.append("인증서 발급자: " + aci + "\n");
		}
		if(acs != null) {
			// Prints the serial in hex without a prefix; for example, 255 prints as ff.
			buf.append("발급자 인증서 일련번호: " 
				+ acs.toString(16) + "\n");
		}
		if(buf.length() > 0) {
			buf.setLength(buf.length() - "\n".length());
		}
		return buf.toString();
	}

}
