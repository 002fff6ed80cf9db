/*
 * Wraps any OutputStream in a DataOutputStream. writeMessage writes a packet's header bytes and
 * then its payload bytes directly, with no length prefix or separator, so the reader must know
 * where the header ends. It does not flush, so callers call flush() to push buffered bytes out.
 * Every other write, flush and close forwards to the wrapper, and close also closes the wrapped
 * stream.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PacketOutputStream extends OutputStream {
	public DataOutputStream out;
	
	public PacketOutputStream(OutputStream out) {
		this.out = new DataOutputStream(out);
	}
	
	public void writeMessage(Packet message) throws IOException, ClientException {
		message.getHeader();
		message.getPayload();
		
		// The header must go first, because nothing else in the stream marks where the header ends
		// and the payload begins.
		out.write(message.getHeader());
		out.write(message.getPayload());
	}
	
	/**
	 * Flushes the output
	 */
	@Override
	public void flush() throws IOException {
		this.out.flush();
	}

	/**
	 * Closes the output
	 */
	@Override
	public void close() throws IOException {
		this.out.close();
	}

	@Override
	public void write(int b) throws IOException {
		this.out.write(b);
	}

	@Override
	public void write(byte[] b) throws IOException {
		this.out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		this.out.write(b, off, len);
	}
}
