/*
 * Counts in pos every byte the wrapped stream delivers, so a decoder can tell how far it has read.
 * Single reads, bulk reads and skips each add only what actually arrived.
 */
package belnenia.pki.asn1;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 읽은 바이트 수를 세는 DER 복호화용 입력 스트림.
 */
public class DERDecodeInputStream extends FilterInputStream {
	public int pos;

	public DERDecodeInputStream(InputStream in) {
		super(in);
	}

	public int getPos() {
		return pos;
	}

	public int read() throws IOException {
		int b = in.read();
		if (b >= 0)
			pos++;
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = in.read(b, off, len);
		if (n > 0)
			pos += n;
		return n;
	}

	public long skip(long n) throws IOException {
		// The skip may move fewer than n bytes, and only the amount actually skipped is counted.
		long s = in.skip(n);
		if (s > 0)
			pos += s;
		return s;
	}

	/**
	 * Mark and reset are refused because rewinding the wrapped stream would make pos count the
	 * same bytes twice.
	 */
	public boolean markSupported() {
		return false;
	}
}
