/*
 * Wraps a generated Attribute_1 ASN.1 structure, a type OID with a set of values, in asn1_data.
 * Values cross this API as a raw List of encoded byte arrays: setValues wraps each one in an
 * OpenType, and getValues unwraps each back to its encoded bytes.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Attribute extends ASNMessageRoot {

	public Attribute() {
		super("");

		asn1_data = new Attribute_1();
	}

	
	public Attribute(AbstractData data) {
		super("");

		asn1_data = data;
	}
	
	/**
	 * Creates the empty structure first so that setType and setValues have an Attribute_1 to write
	 * into. The values must be a non-null List of byte arrays.
	 */
	public Attribute(ObjectIdentifier oid, List values) {
		super("");

		asn1_data = new Attribute_1();
		setType(oid);
		setValues(values);
	}
	
	public Attribute(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("");
		
		asn1_data = ASN1Util.decode("", encoded);
	}
	
	public ObjectIdentifier getType() {
		if (((Attribute_1) asn1_data).getType() == null) {
			return null;
		}else {
			return ((Attribute_1) asn1_data).getType();
		}
	}
	
	/**
	 * Copies the values into a new list in index order, and returns null when no value set is
	 * present.
	 */
	public List getValues() {
		Attribute_1.Values tempValues;
		List list;
		
		if (((Attribute_1) asn1_data).getValues() == null) {
			return null;
		}else {
			tempValues = ((Attribute_1) asn1_data).getValues();
		}
		
		list = new ArrayList();
		
		for (int i=0; i<tempValues.getSize(); i++) {
			list.add(tempValues.get(i).getEncodedValue());
		}
		
		return list;
	}

	public void setType(ObjectIdentifier type) {
		((Attribute_1) asn1_data).setType(type);
	}
	
	/**
	 * Each element is cast to byte[], so any other element type throws ClassCastException. The
	 * whole value set is replaced, not appended to.
	 */
	public void setValues(List values) {
		byte[] value;
		Attribute_1.Values asn1_values;
		OpenType[] tempArray = new OpenType[values.size()];
		
		for (int i=0; i<values.size(); i++) {
			value = (byte[]) values.get(i);
			
			tempArray[i] = new OpenType(value);
		}
		
		asn1_values = new Attribute_1.Values(tempArray);
		
		((Attribute_1) asn1_data).setValues(asn1_values);
	}

	
}
