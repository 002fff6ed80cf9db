/*
 * Holds a T61String value as a Java String, decoding content bytes and encoding it back with the
 * platform default charset.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class T61String extends ASN1 {
	public String ts;

	public T61String() {
		TYPE = ASN1Type.T61String;
	}

	public T61String(String string) {
		this();
		ts = string;
	}

	public void decode(InputStream inputstream, int contentLength) throws IOException {
		byte[] encoded = new byte[contentLength];
		JetsUtil.fillArray(encoded, inputstream);
		ts = new String(encoded);
	}

	public void encode(OutputStream outputstream) throws IOException {
		outputstream.write(ts.getBytes());
	}

	public Object getValue() {
		return ts;
	}

	public void setValue(Object obj) {
		ts = (String) obj;
	}

	public String toString() {
		// The label from ASN1.toString comes first, followed by the value in double quotes.
		return super.toString() + "\"" + ts + "\"";
	}
}
