/*
 * Wraps a GeneralString value as a Java String, turning content bytes into text and back with the
 * platform default charset, so encode reverses decode only under the same charset.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class GeneralString extends ASN1 {

	public String	gs;
 	
	public GeneralString() {
		TYPE = ASN1Type.GeneralString;
	}
 	
	public GeneralString(String s) {
		this();
		gs = s;
 	}	

	public void decode(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];

		JetsUtil.fillArray(bytes, in);
		gs = new String(bytes);
	}

	/**
	 * Writes only the content bytes, with no tag or length added here.
	 */
	public void encode(OutputStream out) throws IOException {
		out.write(gs.getBytes());
	}

	public Object getValue() {
		return gs;
	}

	public void setValue(Object value) {
		gs = (String) value;
	}

	public String toString() {
		return super.toString() + "\"" + gs + "\"";
	}
}
