package belnenia.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Collects the page written through getOutputStream or getWriter into the given buffer, so that
 * EncryptionFilter can encrypt its marked blocks before anything reaches the client. The page
 * length changes on the way, so a content length set by the page is not passed on.
 */
public class EncryptionServletResponseWrapper extends HttpServletResponseWrapper {
	public ByteArrayOutputStream buf;
	public ServletOutputStream stream = null;
	public PrintWriter writer = null;

	public EncryptionServletResponseWrapper(HttpServletResponse response, ByteArrayOutputStream buf) {
		super(response);
		this.buf = buf;
	}

	public ServletOutputStream getOutputStream() throws IOException {
		if (writer != null)
			throw new IllegalStateException("getWriter()가 이미 호출되었습니다.");
		if (stream == null) {
			stream = new ServletOutputStream() {
				public void write(int b) {
					buf.write(b);
				}

				public void write(byte[] b, int off, int len) {
					buf.write(b, off, len);
				}

				public boolean isReady() {
					return true;
				}

				public void setWriteListener(WriteListener listener) {
				}
			};
		}
		return stream;
	}

	public PrintWriter getWriter() throws IOException {
		if (writer != null)
			return writer;
		if (stream != null)
			throw new IllegalStateException("getOutputStream()이 이미 호출되었습니다.");
		writer = new PrintWriter(new OutputStreamWriter(buf, getCharacterEncoding()));
		return writer;
	}

	public void flushBuffer() throws IOException {
		if (writer != null)
			writer.flush();
	}

	public void setContentLength(int len) {
	}

	public void setContentLengthLong(long len) {
	}

	/**
	 * Flushes what the page wrote into the buffer; called once the page is done.
	 */
	public void finishResponse() {
		if (writer != null)
			writer.close();
	}
}
