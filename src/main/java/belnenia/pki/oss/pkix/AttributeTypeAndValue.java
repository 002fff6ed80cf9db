/*
 * Wraps a generated AttributeTypeAndValue ASN.1 structure that pairs a type OID with a value held
 * as an open type. Values can be supplied as encoded bytes, as an ASN.1 object encoded up front,
 * or as the ASN.1 data of another wrapper, and getValue returns encoded bytes.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class AttributeTypeAndValue extends ASNMessageRoot {

	public AttributeTypeAndValue() {
		super("");

		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue();
	}

	
	public AttributeTypeAndValue(AbstractData data) {
		super("");

		asn1_data = data;
	}
	
	/**
	 * Encodes the value at once through ASN1Util.encode, so encoding errors surface from this
	 * constructor rather than later.
	 */
	public AttributeTypeAndValue(ObjectIdentifier type, AbstractData value) throws EncodeFailedException, EncodeNotSupportedException {
		super("");

		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue(type, new OpenType(ASN1Util.encode(value)));
	}
	
	public AttributeTypeAndValue(ObjectIdentifier type, byte[] value) {
		super("");

		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue(type, new OpenType(value));
	}
	
	/**
	 * The type of the decoded object comes from ASN1Util.decode, and the accessors assume it is
	 * the pkix1explicit88 AttributeTypeAndValue.
	 */
	public AttributeTypeAndValue(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("");
		
		asn1_data = ASN1Util.decode("", encoded);
	}
	
	public ObjectIdentifier getType() {
		if (((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getType() == null) {
			return null;
		}else {
			return ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getType();
		}
	}
	
	/**
	 * Returns null when no value is set, and otherwise the encoded bytes of the value.
	 */
	public byte[] getValue() {
		if (((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getValue() == null) {
			return null;
		}else {
			return ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getValue().getEncodedValue();
		}
	}

	public void setType(ObjectIdentifier type) {
		((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).setType(type);
	}
	
	/**
	 * Wraps the underlying ASN.1 object of the other wrapper in an OpenType instead of encoding it
	 * here, unlike the encoding constructor.
	 */
	public void setValue(ASNMessageRoot value) {
		((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).setValue(new OpenType(value.toAbstractData()));
	}
	
	public void setValue(byte[] value) {
		((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).setValue(new OpenType(value));
	}
	
}
