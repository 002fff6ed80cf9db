/*
 * Represents an ASN.1 INTEGER as a BigInteger, reading and writing its content as big-endian
 * two's-complement bytes.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

import belnenia.pki.util.JetsUtil;

public class INTEGER extends ASN1 {

	public BigInteger value;

	public INTEGER() {
		TYPE = ASN1Type.Integer;
	}

	public INTEGER(int i) {
		this();
		value = BigInteger.valueOf(i);
	}

	public INTEGER(BigInteger v) {
		this();
		value = v;
	}

	public void decode(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];

		JetsUtil.fillArray(bytes, in);
		// A leading 0x00 or 0xFF byte is only allowed when it is needed for the sign
		if ((bytes[0] == 0) &&(bytes.length > 1) &&(bytes[1] >> 7 != -1)) {
			throw new RuntimeException("INTEGER 파싱 에러 : 부호바이트 불필요");
		} else if ((bytes[0] == -1) &&(bytes.length > 1) && (bytes[1] >> 7 != 0)) {
			throw new RuntimeException("INTEGER 파싱 에러 : 부호바이트 불필요");
		}
		value = new BigInteger(bytes);
	}

	public void encode(OutputStream out) throws IOException {
		// toByteArray yields the shortest two's-complement form, so the output passes the
		// sign-byte check in decode.
		out.write(value.toByteArray());
	}

	public BigInteger getIntValue() {
		return value;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object iValue) {
		value = (BigInteger) iValue;
	}

	public String toString() {
		return super.toString() + value;
	}
}
