/*
 * Wraps one X.509 extension, held in the inherited asn1_data: an identifier, a criticality flag
 * and an octet-string value. Constructors build it from parts, adopt existing ASN.1 data or decode
 * an encoding, and the getters and setters convert between Java byte arrays and the ASN.1 octet
 * string.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Extension extends ASNMessageRoot {
	public Extension() {
		super("com.telrenex.asn1comp.pkix1explicit88.Extension");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extension();
	}
	
	/**
	 * Adopts data as it is, without a type check; if it is not an Extension, the casts in the
	 * getters and setters throw ClassCastException.
	 */
	public Extension(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1explicit88.Extension");
		asn1_data = data;
	}
	
	public Extension(ObjectIdentifier extnId, boolean critical, byte[] extnValue) {
		super("com.telrenex.asn1comp.pkix1explicit88.Extension");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extension();
		setExtnID(extnId);
		setCritical(critical);
		setExtnValue(extnValue);
	}
	
	/**
	 * Leaves the critical flag unset, so whatever default the underlying ASN.1 class has applies.
	 */
	public Extension(ObjectIdentifier extnId, byte[] extnValue) {
		super("com.telrenex.asn1comp.pkix1explicit88.Extension");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extension();
		setExtnID(extnId);
		setExtnValue(extnValue);
	}
	
	public Extension(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.Extension");
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Extension", encoded);
	}
	
	public boolean getCritical() {
		return ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getCritical();
	}
	
	public ObjectIdentifier getExtnID() {
		if(((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnID() == null) {
			return null;
		} else {
			return ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnID();
		}
	}
	
	/**
	 * Returns null when no value is set, otherwise the bytes of the stored octet string.
	 */
	public byte[] getExtnValue() {
		if(((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnValue() == null) {
			return null;
		} else {
			return ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnValue().byteArrayValue();
		}
	}
	
	public void setCritical(boolean critical) {
		((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).setCritical(critical);
	}
	
	public void setExtnID(ObjectIdentifier extnId) {
		((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).setExtnID(extnId);
	}
	
	/**
	 * The bytes are wrapped unchanged in an OctetString; their content is not encoded or checked
	 * here.
	 */
	public void setExtnValue(byte[] extnValue) {
		((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).setExtnValue(new OctetString(extnValue));
	}
}
