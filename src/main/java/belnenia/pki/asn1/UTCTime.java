/*
 * Holds a UTCTime value as its text form, decoding content bytes into a String and encoding them
 * back with the platform default charset, without parsing the time.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class UTCTime extends ASN1 {
	public String ut;

	public UTCTime() {
		TYPE = ASN1Type.UTCTime;
	}

	public UTCTime(String time) {
		this();
		this.ut = time;
	}

	public void decode(InputStream inputstream, int contentLength) throws IOException {
		byte[] encoded = new byte[contentLength];
		JetsUtil.fillArray(encoded, inputstream);
		ut = new String(encoded);
	}

	public void encode(OutputStream outputstream) throws IOException {
		outputstream.write(ut.getBytes());
	}

	public Object getValue() {
		return ut;
	}

	public void setValue(Object obj) {
		ut = (String) obj;
	}

	public String toString() {
		// Unlike the other string types, the value is appended without quotes.
		return super.toString() + ut;
	}
}
