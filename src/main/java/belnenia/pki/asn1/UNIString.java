/*
 * Holds a UniString value as two-byte big-endian characters: decode pairs bytes into chars, and
 * encode splits each char back into a high and low byte.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class UNIString extends ASN1 {
	public String us;

	public UNIString() {
		TYPE = ASN1Type.UniString;
	}

	public UNIString(String string) {
		this();
		us = string;
	}

	public void decode(InputStream inputstream, int contentLength) throws IOException {
		byte[] encoded = new byte[contentLength];
		StringBuffer sb = new StringBuffer();
		JetsUtil.fillArray(encoded, inputstream);
		// two bytes per character, big-endian
		for (int i = 0; i + 1 < contentLength; i += 2) {
			// Masking with 0xff stops sign extension of bytes above 0x7f; for bytes 0x00 0x41 this
			// gives (0 << 8) + 0x41 = 'A'. A trailing odd byte is ignored because the loop needs i
			// + 1 < contentLength.
			sb.append((char) (((encoded[i] & 0xff) << 8) + (encoded[i + 1] & 0xff)));
		}
		us = sb.toString();
	}

	public void encode(OutputStream outputstream) throws IOException {
		char[] encoded = us.toCharArray();
		byte[] ustring = new byte[encoded.length * 2];
		for (int i = 0; i < encoded.length; i++) {
			ustring[i * 2] = (byte) ((encoded[i] >> 8) & 0xff);
			ustring[i * 2 + 1] = (byte) (encoded[i] & 0xff);
		}
		outputstream.write(ustring);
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
