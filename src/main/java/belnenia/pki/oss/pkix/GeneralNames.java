/*
 * Holds a sequence of GeneralName values in the inherited asn1_data. add unwraps a GeneralName to
 * its ASN.1 data before appending, and get wraps the element back, so the list stores only ASN.1
 * objects.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class GeneralNames extends ASNMessageRoot {
	public GeneralNames() {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");
		asn1_data = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
	}
	
	public GeneralNames(com.telrenex.asn1comp.pkix1implicit88.GeneralNames data) {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");
		asn1_data = data;
	}
	
	public GeneralNames(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1implicit88.GeneralNames", encoded);
	}

	/**
	 * Appends the names in array order; an empty array gives an empty sequence.
	 */
	public GeneralNames(GeneralName[] generalNames) {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");
		asn1_data = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
		for(int i = 0; i < generalNames.length; i++) {
			add(generalNames[i]);
		}
	}
	
	public void add(GeneralName generalName) {
		((com.telrenex.asn1comp.pkix1implicit88.GeneralNames)asn1_data).add((com.telrenex.asn1comp.pkix1implicit88.GeneralName)generalName.toAbstractData());
	}
	
	/**
	 * Returns null if the underlying list yields null, otherwise a new GeneralName around the
	 * element at index i.
	 */
	public GeneralName get(int i) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		if(((com.telrenex.asn1comp.pkix1implicit88.GeneralNames)asn1_data).get(i) == null) {
			return null;
		} else {
			return new GeneralName(((com.telrenex.asn1comp.pkix1implicit88.GeneralNames)asn1_data).get(i));
		}
	}
	
	public int getSize() {
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralNames)asn1_data).getSize();
	}
}
