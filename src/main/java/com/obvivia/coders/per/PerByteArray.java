/*
 * Reads, writes and skips PER octet strings that are prefixed by a length determinant and split
 * into fragments for as long as the coder reports more to follow. Every loop asks the PerCoder for
 * a length and then calls moreFragments(), so the coder holds the fragment state between those two
 * calls. Decoding grows a working buffer through readByteArray and resize, and the size of each
 * growth step also comes from the coder.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;

public class PerByteArray {

	/**
	 * Reads a byte array whose length is specified by a length determinant.
	 */
	public static byte[] decodeByteArray(
		InputBitStream	in,
		PerCoder		coder,
		boolean			appendContentsToTrace)
		throws DecoderException {
			
		// Starts at -1 and is passed back as the previous length on each decodeLengthDeterminant
		// call.
		int sublen = -1;
		boolean fragFlag = true;
		
		byte rdres[] = null;
		byte result[] = null;
		int start = 0;
		int frag = 0;
		boolean firstTime = true;
		
		try {

			do {
				sublen = coder.decodeLengthDeterminant(in,sublen);
				fragFlag = coder.moreFragments();
					
				// The first 65536 length seen makes the coder's shared input buffer the working
				// buffer, and the copy at the end keeps that array from being returned.
				if (firstTime && sublen == 65536) {
					result = coder.getInputBuffer();
					firstTime = false;
					rdres = result;
				}
				
				if (coder.tracingEnabled() && appendContentsToTrace) {
					// Unfragmented values keep fragment number 0. In a two-fragment value the
					// first fragment gets 1, and the last gets 2 even though its flag is cleared,
					// because frag is already positive.
					if (fragFlag  ||  (frag > 0)) frag++;
					coder.trace(new PerTracePrimitive(sublen * 8, frag, false, false, true));
				}
			
				if (sublen > 0) {
					rdres = readByteArray(in,rdres,start,sublen,coder);
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents(Debug.debugOctets(rdres,start,sublen, coder.traceLimit())));
					start += sublen;
				} else
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents(Debug.debugOctets(rdres,start,sublen, coder.traceLimit())));
			} while (fragFlag);
		} catch(Exception ex) {
			throw DecoderException.wrapException(ex);
		}
		
		if (rdres == null)
			rdres = new byte[0];
			
		// The result is exactly start bytes long and is never the shared buffer: for example, 300
		// bytes read into a 1024-byte buffer are copied to a new 300-byte array.
		if (rdres == result || rdres.length > start) {
			result = new byte[start];
			System.arraycopy(rdres, 0, result, 0, start);
		}
		else
			result = rdres;
		return result;
	}
	
	/**
	 * Encode a byte array into an output bit stream.
	 */
	public static int encodeByteArray(
		byte[] bytes,
		int byteCount,
		PerCoder coder,
		OutputBitStream out,
		boolean appendContentsToTrace)
		throws EncoderException {
			
		int start = 0;
		boolean fragment = true;
		int frag = 0;
		int result = 0;
		
		try {
			while (fragment) {
				result += coder.encodeLengthDeterminant(byteCount, out);
				fragment = coder.moreFragments();
				
				// Non-final fragments carry the coder's fragmentLength() bytes, and the last
				// fragment carries whatever remains in byteCount.
				int fragsize = byteCount;
				if (fragment)
					fragsize = coder.fragmentLength();
					
				if (coder.tracingEnabled() && appendContentsToTrace) {
					if (fragment  ||  (frag > 0)) frag++;
					coder.trace(new PerTracePrimitive(fragsize * 8, frag, false, false, true));
				}
				
				if (fragsize > 0) {
					out.write(bytes, start, fragsize);
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents(Debug.debugOctets(bytes, start, fragsize, coder.traceLimit())));
					start += fragsize;
					byteCount -= fragsize;
					// The return value counts bits: the determinant bits plus eight bits per
					// octet.
					result += (fragsize * 8);
				} else {
					if (coder.tracingEnabled() && appendContentsToTrace)
						coder.trace(new PerTraceContents(Debug.debugOctets(bytes, start, fragsize, coder.traceLimit())));
				}
			}
		} catch(Exception e) {
			throw EncoderException.wrapException(e);
		}
		return result;
	}

	/**
	 * Encode a byte array into an output bit stream.
	 */
	public static int encodeByteArray(
		byte[] bytes, 
		PerCoder coder, 
		OutputBitStream out, 
		boolean appendContentsToTrace) 
		throws EncoderException {
			
		int len = 0;
		// A null array is sent as a zero length, and its contents are never read.
		if (bytes != null)
			len = bytes.length;
		
		return encodeByteArray(bytes, len, coder, out, appendContentsToTrace);
	}
	
	/**
	 * Read a byte array from a PER bit input stream.
	 */
	public static byte[] readByteArray(InputBitStream stream, byte bytes[], int start, int count, PerCoder coder)
			throws IOException {
				
		byte buff[] = resize(bytes, start, count, coder);
		stream.read(buff,start,count);
		return buff;
			
	}
	
	/**
	 * Resize a byte array to minimum count entries.
	 */
	public static byte[] resize(byte[] bytes, int n, int inc, PerCoder coder) {
		int size = (bytes == null) ? 0 : bytes.length;
		// The array grows only when the n bytes kept plus inc new ones do not fit, and it grows by
		// the larger of inc and the coder's increment.
		if ((n + inc) > size) {
			byte bytes1[];
			int increment = coder.getInputIncrement();
			// a negative increment is a percentage of the current size
			if (increment < 0) increment = (int)(((long)size * (-increment)) / 100L);
			// With size 1000 and increment -50 the step is 500, so needing 200 more bytes yields
			// 1500 bytes and needing 800 more yields 1800.
			int newcount = (inc <= increment) ? increment : inc;
			bytes1 = new byte[size + newcount];
			if (n > 0)
				System.arraycopy(bytes, 0, bytes1, 0, n);
			bytes = bytes1;
		}
		return bytes;
	}

	/**
	 * Skip a byte array whose length is specified by a length determinant.
	 */
	public static int skipByteArray(InputBitStream stream, PerCoder coder, boolean appendContentsToTrace) throws DecoderException {
		int sublen = -1;
		boolean fragFlag = true;
		int result = 0;
		
		int frag = 0;
		
		try {	
 			do {
				sublen = coder.decodeLengthDeterminant(stream,sublen);
				fragFlag = coder.moreFragments();

				if (coder.tracingEnabled() && appendContentsToTrace) {
					if (fragFlag  ||  (frag > 0)) frag++;
					coder.trace(new PerTracePrimitive(sublen * 8, frag, false, false, true));
				}
			
				stream.skip(sublen);
				if (coder.tracingEnabled() && appendContentsToTrace)
					coder.trace(new PerTraceContents("*SKIPPED*"));
									
				// The total counts bytes skipped, not the bits that the encoders return.
				result += sublen;
			} while (fragFlag);
		} catch(Exception e) {
			throw DecoderException.wrapException(e);
		}
		return result;
	}
	
}
