/*
 * Copies whatever is left in an input stream into an output stream through a 4096-byte buffer, and
 * closes neither stream.
 */
package belnenia.pki.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 입력 스트림의 남은 내용을 출력 스트림으로 옮긴다.
 */
public class In2OutStream {
	public InputStream in;
	public OutputStream out;

	public In2OutStream(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	public void copy() throws IOException {
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}
}
