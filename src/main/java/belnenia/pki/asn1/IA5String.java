/*
 * Holds an IA5String value as a Java String, mapping content bytes to text and back with the
 * platform default charset.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class IA5String extends ASN1 {
	public String	i5s;
 	
	public IA5String() {
		TYPE = ASN1Type.IA5String;
	}
 	
	public IA5String(String s) {
		this();
		i5s = s;
 	}	

	public void decode(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];


		JetsUtil.fillArray(bytes, in);
		i5s = new String(bytes);
	}

	public void encode(OutputStream out) throws IOException {
		// Only the content octets are written, and tag and length are not produced here.
		out.write(i5s.getBytes());
	}

	public Object getValue() {
		return i5s;
	}

	public void setValue(Object value) {
		i5s = (String) value;
	}

	public String toString() {
		return super.toString() + "\"" + i5s + "\"";
	}

}
