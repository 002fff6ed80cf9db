/*
 * Holds a sequence of X.509 extensions in the inherited asn1_data. add unwraps each Extension to
 * its ASN.1 data before appending, and get wraps the element at an index back into a new
 * Extension, so callers only handle the wrapper type.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Extensions extends ASNMessageRoot {
	public Extensions() {
		super("com.telrenex.asn1comp.pkix1explicit88.Extensions");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
	}
	
	public Extensions(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1explicit88.Extensions");
		asn1_data = data;
	}
	
	public Extensions(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.Extensions");
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Extensions", encoded);
	}
	
	/**
	 * Appends the extensions in array order; an empty array gives an empty sequence.
	 */
	public Extensions(Extension[] extensions) {
		super("com.telrenex.asn1comp.pkix1explicit88.Extensions");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
		for(int i = 0; i < extensions.length; i++) {
			add(extensions[i]);
		}
	}
	
	public void add(Extension extension) {
		((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).add((com.telrenex.asn1comp.pkix1explicit88.Extension)extension.toAbstractData());
	}
	
	/**
	 * Returns null when the underlying list yields null for i; otherwise each call creates a new
	 * wrapper.
	 */
	public Extension get(int i) {
		if(((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).get(i) == null) {
			return null;
		} else {
			return new Extension(((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).get(i));
		}
	}
	
	public int getSize() {
		return ((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).getSize();
	}
}
