/*
 * Carries a GeneralizedTime as its raw text, turning content bytes into a String and back with the
 * platform default charset, without parsing the time format.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class GeneralizedTime extends ASN1 {

	public String	gt;
 	
	public GeneralizedTime() {
		TYPE = ASN1Type.GeneralizedTime;
	}
 	
	public GeneralizedTime(String d) {
		this();
		gt = d;
 	}	

	public void decode(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];

		JetsUtil.fillArray(bytes, in);
		gt = new String(bytes);
	}

	public void encode(OutputStream out) throws IOException {
		out.write(gt.getBytes());
	}

	public Object getValue() {
		return gt;
	}

	public void setValue(Object value) {
		gt = (String) value;
	}
 
	public String toString() {
		 // Unlike the string types, the value is printed without quotes.
		 return super.toString() + gt;
	}
}
