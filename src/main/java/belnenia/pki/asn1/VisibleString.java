/*
 * Holds a VisibleString value as a Java String, converting content bytes to and from text with the
 * platform default charset.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class VisibleString extends ASN1 {
	public String vs;

	public VisibleString() {
		TYPE = ASN1Type.VisibleString;
	}

	public VisibleString(String string) {
		this();
		vs = string;
	}

	public void decode(InputStream inputstream, int contentLength) throws IOException {
		byte[] encoded = new byte[contentLength];
		JetsUtil.fillArray(encoded, inputstream);
		// The whole content length is read before conversion, so a value of zero length decodes to
		// an empty string.
		vs = new String(encoded);
	}

	public void encode(OutputStream outputstream) throws IOException {
		outputstream.write(vs.getBytes());
	}

	public Object getValue() {
		return vs;
	}

	public void setValue(Object obj) {
		vs = (String) obj;
	}

	public String toString() {
		return super.toString() + "\"" + vs + "\"";
	}
}
