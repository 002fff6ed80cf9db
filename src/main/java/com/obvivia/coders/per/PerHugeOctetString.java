/*
 * Encodes and decodes OCTET STRING values kept in byte storage under PER. The order on the wire is
 * an optional extension bit, then a length determinant whose form depends on the size bounds, then
 * optional alignment, then the octets. Octets are copied in fragments for as long as the coder
 * reports more fragments. Both directions read coder.moreFragments() and coder.fragmentLength()
 * straight after each length determinant call, so those calls must stay next to each other. decode
 * fills storage that the coder allocates, while encode streams from the value's own storage
 * reader.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeBinaryString;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

public class PerHugeOctetString extends PerBoundedVector {
	
  /**
   * Shared instance handed out by getInstance.
   */
  public static PerCoderPrimitive c_primitive = new PerHugeOctetString();

	public static PerCoderPrimitive getInstance() {
		return c_primitive;
	}
    
	/**
	 * Decodes an OCTET STRING value from a stream and places its contents
	 * into a ByteStorage allocated by the coder.
	 * 
	 * @param coder
	 *            The PerCoder which is performing the decoding
	 * @param strm
	 *            InputBitStream from which to parse the value
	 * @param destination
	 *            HugeOctetString object into which the decoded value
	 *            will be returned
	 * @param tp
	 *            TypeInfo describing the OCTET STRING type
	 * @exception DecoderException
	 *                Thrown if there is an error that occurs during parsing.
	 */
	public AbstractData decode(PerCoder coder, InputBitStream strm,
			AbstractData destination, TypeInfo tp) throws DecoderException {
		try {
			HugeBinaryString strData = (HugeOctetString) destination;
			VectorInfo objTp = (VectorInfo) tp;
			boolean extensible, extensionBitSet;
			boolean loBoundSet = false;
			boolean hiBoundSet = false;
			OutputStream out = null;
			int totalBytesDecoded = 0;
			boolean moreFragments = false;
			int fragmentNumber = 0;
			int length = 0;
			int upperBound = 0;
			int lowerBound = 0;
			boolean encodedWithLengthDeterminant = true;
			boolean octetAligned = true;
			extensible = typeIsExtensible(objTp);

			extensionBitSet = false;
			if (extensible)
				extensionBitSet = strm.readBit();

			// An extended value, or a type with no bounds, reads its length with the open form,
			// just as a bounded type that lacks either bound does below.
			if (extensionBitSet || !(objTp.isBounded()))
				length = coder.decodeLengthDeterminant(strm, -1);
			else {
				// Constrained FSVs are encoded as ordinary sequence of octets
				// if the full string consists of 2 or less octets.
				Bounds bounds = objTp.getBounds();
				if (bounds.hasLowerBound()) {
					lowerBound = (int) bounds.getLowerBound();
					loBoundSet = true;
				}
				if (bounds.hasUpperBound()) {
					upperBound = (int) bounds.getUpperBound();
					hiBoundSet = true;
				}
				// With both bounds, the length is read against the range.
				// encodedWithLengthDeterminant only feeds the trace record. octetAligned is false
				// only for a fixed size of at most 2 octets: SIZE(2) skips alignment, while
				// SIZE(3) or SIZE(1..3) aligns. This mirrors encode, so both sides agree on
				// padding.
				if(loBoundSet && hiBoundSet) {
					encodedWithLengthDeterminant = 
						(upperBound == lowerBound) ? 
						(( coder.tracingEnabled() && upperBound < 65536 ) ? 
						false : true ) : true;

					octetAligned = (upperBound == lowerBound) ?
						((lowerBound <= 2) ? false : true) : true;

					length = coder.decodeLengthDeterminant(strm, lowerBound,
							upperBound);
				} else {
					length = coder.decodeLengthDeterminant(strm, -1);            
				}
			}
			// Read right after the length determinant, because the coder reports fragmentation for
			// the length it has just decoded.
			moreFragments = coder.moreFragments();

			// A zero length skips alignment, so an empty value consumes no padding bits.
			if (octetAligned && length > 0)
				coder.align(strm);

			if (coder.tracingEnabled()) {
				fragmentNumber = moreFragments ? 1 : 0;
				coder.trace(new PerTracePrimitive(length * 8, fragmentNumber,
						extensible, extensionBitSet, encodedWithLengthDeterminant));
			}

			ByteStorage allocOutVec = (ByteStorage) coder
			.allocate(destination, 0);
			out = allocOutVec.getWriter(false);
			try {
				// Each pass copies one fragment. The upper bound is checked against the running
				// total before reading: with upper bound 100 and 80 octets read, a 30-octet
				// fragment gives 110 and throws.
				while (length > 0) {
					if (hiBoundSet) {
						if (totalBytesDecoded + length > upperBound) {
							throw new DecoderException(
									ExceptionDescriptor._sizeConstraint, null,
									"length = " + (totalBytesDecoded + length));
						}
					}
					PerByteStorage.readBytes(strm, out, length);
					if (coder.tracingEnabled()) {
						coder.trace(new PerTraceContents("<ValueInFile>"));
					}
					totalBytesDecoded += length;

					if (moreFragments == true) {
						// Reads the next fragment length and refreshes moreFragments for it; a
						// zero length ends the loop at its condition.
						length = coder.decodeLengthDeterminant(strm, length);
						moreFragments = coder.moreFragments();
						if (coder.tracingEnabled())
							coder.trace(new PerTracePrimitive(length * 8,
									++fragmentNumber, extensible, extensionBitSet,
									true));
					} else break;
				}

				// The lower bound can only be checked once every fragment has been counted.
				if (loBoundSet && totalBytesDecoded < lowerBound) {
					throw new DecoderException(
							ExceptionDescriptor._sizeConstraint, null,
							"length = " + totalBytesDecoded);
				}

				if (coder.tracingEnabled()) {
					if (length == 0)
						coder.trace(new PerTraceContents("<ValueInFile>"));
				}

			} finally {
				// The writer is closed even when a size check throws, and before the storage is
				// attached to strData.
				if (out != null)
					out.close();
			}

			strData.setValue(allocOutVec);

			return strData;
		} catch (Exception exc) {
			// Every failure, including the DecoderExceptions thrown above, passes through
			// wrapException.
			throw DecoderException.wrapException(exc);
		}
	}

	public int encode(PerCoder coder, AbstractData object, TypeInfo tp,
			OutputBitStream outputBitStream) throws EncoderException {
		HugeOctetString strData = null;
		VectorInfo objTp = null;
		InputStream in = null;
		int nbytes = 0;
		int size;

		boolean extensible;
		boolean extensionBitSet;
		boolean moreFragments = false;
		boolean encodedAsLengthDeterminant = true;
		boolean octetAligned = true;
		int fragmentNumber = 0;
		
		try {
			strData = (HugeOctetString) object;
			objTp = (VectorInfo) tp;
			ByteStorage encodedValue = strData.byteStorageValue();
			size = strData.getSize();
			
			// A negative size is rejected before any bit is written.
			if (size < 0)
				throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
		
			extensible = typeIsExtensible(objTp);
			extensionBitSet = false;

			if (extensible) {
				// The extension bit is set when the size falls outside the root bounds, and it is
				// written ahead of the length.
				extensionBitSet = !valueIsInExtensionRoot(size, objTp);
				outputBitStream.writeBit(extensionBitSet);
                nbytes++;
			}

			if (extensionBitSet || !(objTp.isBounded())) {
				nbytes += coder.encodeLengthDeterminant(size, outputBitStream);
		        } else {
		          Bounds bounds = objTp.getBounds();
		          boolean loBoundSet = false;
		          boolean hiBoundSet = false;
		          int lowerBound = 0;
		          int upperBound = 0;
		            
		            // On encode, the size bounds are enforced before the length is written; decode
		            // only checks them while and after reading octets.
		            if (bounds.hasLowerBound()) {
		               lowerBound = (int) bounds.getLowerBound();
		               loBoundSet = true;
		               if (size < lowerBound)
		                   throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + size);
		            }

		            if (bounds.hasUpperBound()) {
		                upperBound = (int) bounds.getUpperBound();
		                hiBoundSet = true;
		                if (size > upperBound)
		                    throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + size);
		            }

		            if(loBoundSet && hiBoundSet) {
		                // Constrained FSVs are encoded as ordinary sequence of octets
		                // if the full string consists of 2 or less octets.
		                encodedAsLengthDeterminant = (upperBound == lowerBound) ? 
			                 (( coder.tracingEnabled() && upperBound < 65536 ) ? 
				              false : true ) : true;
			        octetAligned = (upperBound == lowerBound) ?
			                 ((lowerBound <= 2) ? false : true) : true;
				    nbytes += coder.encodeLengthDeterminant(size, lowerBound,
							upperBound, outputBitStream);
				} else {
				    nbytes += coder.encodeLengthDeterminant(size, outputBitStream);
				}
			}

			// When the coder signals fragmentation, the first chunk is coder.fragmentLength()
			// octets; otherwise the whole value goes in one chunk.
			moreFragments = coder.moreFragments();
			int fragmentLength = (moreFragments) ? coder.fragmentLength() : size;

			if (coder.tracingEnabled()) {
				fragmentNumber = moreFragments ? 1 : 0;
		        coder.trace(new PerTracePrimitive(fragmentLength * 8,
			    				  fragmentNumber,
								  extensible,
								  extensionBitSet,
								  encodedAsLengthDeterminant));
			}
				
			if(octetAligned && fragmentLength > 0)
				nbytes += coder.align(outputBitStream);

			// The reader is opened only for a non-empty value; with size 0, fragmentLength is 0
			// and the loop never touches in.
			if (size > 0)
				in = encodedValue.getReader();
					
			while (true) {
				if (fragmentLength > 0) {
					PerByteStorage.writeBytes(in, outputBitStream, fragmentLength);
					if (coder.tracingEnabled())
						coder.trace(new PerTraceContents("<ValueInFile>"));

					// size becomes the octets still to send and is encoded as the next length: if
					// size is 20000 and the first fragment is 16384, then 3616 is encoded next.
					size -= fragmentLength;
					// nbytes counts bits here: one for the extension bit, 8 per octet, plus
					// whatever encodeLengthDeterminant and align return.
					nbytes += fragmentLength * 8;

					if (moreFragments == true) {
						nbytes += coder.encodeLengthDeterminant(size, outputBitStream);
						moreFragments = coder.moreFragments();
						fragmentLength = (moreFragments) ? coder.fragmentLength() : size;

						if (coder.tracingEnabled())
							coder.trace(new PerTracePrimitive(fragmentLength * 8,
								 ++fragmentNumber,
								 extensible,
								 extensionBitSet,
								 true));
					} else break;
				} else {
					if(coder.tracingEnabled() && fragmentLength == 0)
						coder.trace(new PerTraceContents("<ValueInFile>"));
							
					break;
				}
			}

			if (in != null)
				in.close();
		} catch (Exception exc) {
			// On failure the reader is closed too; if that close fails, its exception replaces the
			// original one.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					exc = ex;
				}
			}
			throw EncoderException.wrapException(exc);
		}

		return nbytes;       
	}
}
