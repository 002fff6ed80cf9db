/*
 * Represents an element of unrecognised type, keeping its raw content bytes in uv; when
 * constructed, getValue and toString use the Constructed components instead.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

/**
 * 알려지지 않은 데이터 형태를 표현한다.
 */
public class UNKNOWN extends Constructed {
	public byte[] uv;

	public UNKNOWN() {
		TYPE = ASN1Type.Unknown;
	}

	public void decode(InputStream inputstream, int contentLength)
			throws IOException {
		uv = new byte[contentLength];
		JetsUtil.fillArray(uv, inputstream);
	}

	public void encode(OutputStream outputstream) {
	}

	public Object getValue() {
		return (isCon) ? super.getValue() : uv;
	}

	public void setValue(Object obj) {
		uv = (byte[]) obj;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Output shows only the tag number, plus the component count when constructed.
		sb.append((isCon) ? "[" + TYPE.TagNo + "] " + count + " 개의 구성요소"
				: "[" + TYPE.TagNo + "]");
		return sb.toString();
	}
}
