/*
 * Holds a NumericString value as a Java String, turning content bytes into text and back with the
 * platform default charset.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class NumericString extends ASN1 {

	public String ns;
 	
	public NumericString() {
		TYPE = ASN1Type.NumericString;
	}
 	
	public NumericString(String s) {
		this();
		ns = s;
 	}	

	public void decode(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];

		JetsUtil.fillArray(bytes, in);
		ns = new String(bytes);
	}

	public void encode(OutputStream out) throws IOException	{
		// Writes only the content bytes, and tag and length are not written here.
		out.write(ns.getBytes());
	}

	public Object getValue() {
		return ns;
	}

	public void setValue(Object value) {
		ns = (String) value;
	}

	public String toString() {
		return super.toString() + "\"" + ns + "\"";
	}
}
