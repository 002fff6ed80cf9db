/*
 * Streams PER octet strings into and out of ByteStorage objects one byte at a time, using the same
 * length-determinant and fragment loop as the in-memory array codec. Decoding allocates storage
 * through the coder and writes into its writer, while encoding reads the stored size and contents
 * through a reader. Trace records show a placeholder instead of the bytes. Each path closes its
 * stream once, whether it succeeds or fails.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PerByteStorage  {

	/** 
	 * Read constrained octetstring from PER stream. 
	 */
	public static ByteStorage decodeByteArray(
		InputBitStream in, 
		PerCoder coder, 
		AbstractData accessor, 
		boolean appendContentsToTrace) 
		throws DecoderException {
				
		ByteStorage result = null;
		OutputStream writer = null;
		int sublen = -1;
		boolean fragFlag = true;
		
		int frag = 0;
		
		try {
			// Storage is allocated empty, and the writer receives every fragment in order.
			result = (ByteStorage)coder.allocate(accessor, 0);
			writer = result.getWriter(false); 
			
 			do {
				sublen = coder.decodeLengthDeterminant(in,sublen);
				fragFlag = coder.moreFragments();
				
				if (coder.tracingEnabled() && appendContentsToTrace) {
					if (fragFlag  ||  (frag > 0)) frag++;
					coder.trace(new PerTracePrimitive(sublen * 8, frag, false, false, true));
				}
			
				if (sublen > 0) {
					readBytes(in,writer,sublen);
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents("<ValueInFile>"));
				} else
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents("<ValueInFile>"));
			} while (fragFlag);

			// a failure while closing is reported without closing again
			OutputStream finished = writer;
			writer = null;
			finished.close();
		} catch(Exception e) {
			Exception failure = e;
			// If the writer is still open it is closed here, and a failure while closing replaces
			// the original exception in what is thrown.
			if (writer != null) {
				try {
					writer.close();
				} catch(Exception closeError) {
					failure = closeError;
				}
			}
			throw DecoderException.wrapException(failure);
		}
		return result;
	}
	
	/** 
	 * Write fragmented octetstring. 
	 */
	public static int encodeByteArray(
		ByteStorage object, 
		PerCoder coder, 
		OutputBitStream out, 
		boolean appendContentsToTrace) 
		throws EncoderException {

		long olong = (object == null) ? 0L : object.getSize();
		// The stored size is narrowed to int and counts down as fragments are written.
		int bytesLeft = (int)olong;
		
		boolean fragment = true;
		int frag = 0;
		int result = 0;		
		InputStream reader = null;
		
		try {
			// No reader is opened for empty or null storage, so a zero length is written without
			// touching the object.
			if (bytesLeft > 0)
				reader = object.getReader();
			
			while (fragment) {
				result += coder.encodeLengthDeterminant(bytesLeft, out);
				fragment = coder.moreFragments();
			
				int fragsize = bytesLeft;
				if (fragment)
					fragsize = coder.fragmentLength();
					
				if (coder.tracingEnabled() && appendContentsToTrace) {
					if (fragment  ||  (frag > 0)) frag++;
					coder.trace(new PerTracePrimitive(fragsize * 8, frag, false, false, true));
				}
				
				if (fragsize > 0) {
					writeBytes(reader, out, fragsize);
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents("<ValueInFile>"));
					bytesLeft -= fragsize;
					// result adds the determinant bits plus eight bits per octet copied.
					result += (fragsize * 8);
				} else {
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents("<ValueInFile>"));
				}
			}

			if (reader != null) {
				// a failure while closing is reported without closing again
				InputStream finished = reader;
				reader = null;
				finished.close();
			}
		} catch(Exception e) {
			Exception failure = e;
			// Closes a reader that is still open after a failure, and a close error takes the
			// place of the first exception.
			if (reader != null) {
				try {
					reader.close();
				} catch(Exception closeError) {
					failure = closeError;
				}
			}
			throw EncoderException.wrapException(failure);
		}
		return result;
	}
	
	public static void readBytes(InputBitStream in, OutputStream writer, int count)
		throws IOException {
			
		for (int i=0; i<count; i++) {
			// Each value read is passed as an int to OutputStream.write, which stores its low
			// eight bits.
			writer.write(in.read());
		}		
	}
	
	public static void writeBytes(InputStream reader, OutputBitStream out, int count) 
			throws IOException {
				
		for (int i=0; i<count; i++) {
			// Sends count bytes from the reader, with one read and one write per byte.
			out.write(reader.read());
		}
	}

}
