/*
 * Holds a UTF8String value, decoding and encoding content as UTF-8 and recording in it whether any
 * decoded byte is a three-byte UTF-8 lead byte.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

/**
 * UTF-8 character String type
 */
public class UTF8String extends ASN1 {
	public String us;

	public boolean it = false;

	public UTF8String() {
		TYPE = ASN1Type.UTF8String;
	}

	public UTF8String(String string) {
		this();
		us = string;
	}

	public void decode(InputStream inputstream, int contentLength)
			throws IOException {
		byte[] encoded = new byte[contentLength];
		JetsUtil.fillArray(encoded, inputstream);
		// note whether a three-byte lead byte is found
		for (int i = 0; !it && i < contentLength; i++) {
			// A three-byte lead byte has top nibble 1110, so 0xE3 & 0xF0 = 0xE0 sets it while 0x41
			// gives 0x40; the loop stops at the first match.
			it = (encoded[i] & 0xF0) == 0xE0;
		}
		us = new String(encoded, "UTF8");
	}

	public void encode(OutputStream outputstream) throws IOException {
		outputstream.write(us.getBytes("UTF8"));
	}

	public Object getValue() {
		return us;
	}

	public void setValue(Object obj) {
		us = (String) obj;
	}

	public String toString() {
		return super.toString() + "\"" + us + "\"";
	}
}
