package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.BitTool;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
  Defines the interface for PER HUGEBITSTRING coders.
  
 */
public class PerHugeBitString extends PerBoundedVector {

    private void readBits(InputBitStream reader, OutputStream writer, int length)
            throws IOException {
        // The length is in bits. For example, 13 bits are copied as 1 whole byte plus 5 bits.
        int bytelen = length / 8;
        int bitlen = length % 8;
        PerByteStorage.readBytes(reader, writer, bytelen);

        if (bitlen > 0) {
            int tmp = reader.readBits(bitlen);
            // Leftover bits go in the high end of the final octet. Five bits are shifted left by
            // 3.
            writer.write((tmp << (8 - bitlen)));
        }
    }

    private void writeBits(InputStream reader, OutputBitStream writer, int length)
            throws IOException {
        int bytes = length / 8;
        int t = length % 8;

        PerByteStorage.writeBytes(reader, writer, bytes);

        if (t > 0) {
            int tmp = reader.read();
            // Only the top t bits of the last source byte are written. With t = 5 the byte is
            // shifted right by 3.
            int value = tmp >> (8 - t);
            writer.writeBits(value, t);
        }
    }
        
    // Writes zero padding bits to an OutputBitStream.
    // The current octet may be partially used; the unused bits
    // (0-7) of that octet are filled first.
    private void writePaddingBits(int length, OutputBitStream writer)
            throws IOException {

        // Masking keeps the count at 0..7, the free bits in the current octet.
        int unusedBits = writer.unusedBits() & 7; 
    
        if (unusedBits > 0 ) {                     // there is a partially used byte
            // The partial octet is filled first, but never beyond the requested length. This puts
            // the whole-byte writes below on an octet boundary. For example, 3 free bits and
            // length 10 give 3 bits, then 7 bits.
            int unusedBytes = unusedBits > length ? length : unusedBits;        
            writer.writeBits(0, unusedBytes);      // finish current byte
            length -= unusedBytes;
        }

        int wholeBytes = length >> 3;
        int bits = length & 7;

        for (int i = 0; i < wholeBytes; i++) {
            writer.write(0x00);
        }

        if (bits > 0) {
            writer.writeBits(0, bits);
        }
    }

    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * The decode method is used to decode an instance of the 
     * HugeBitString type from the InputBitStream that 
     * is passed in.
     * @param coder The current PerCoder.
     * @param reader The InputBitStream that contains the
     *   bits to be decoded.
     * @param data The AbstractData that is to contain the value
     *   of the decoded HugeBitString. It is assumed that this 
     *   parameter is an instance of the HugeBitString class.
     * @param info The TypeInfo that contains the metadata for
     *   the decode process for the HugeBitString
     * @exception DecoderException Raised when an error occurs
     *   during the decoding process.
     * @return The decoded data as an AbstractData object.
     */    
    public AbstractData decode(PerCoder coder, InputBitStream reader, AbstractData data, TypeInfo info)
            throws DecoderException
    {
        Bounds bounds;
        
        boolean isAligned = true;
        boolean isExtensible;
        boolean isExtended = false;
        boolean hasLowerBound = false;
        int lowerBound = 0;
        boolean hasUpperBound = false;
        int upperBound = 0;
        boolean hasLengthMetadata = true;
        OutputStream writerStream = null;

        HugeBitString hugeBitStringData = (HugeBitString) data;

        try {
            VectorInfo hugeBitStringInfo = (BitStringInfo) info;
        
            isExtensible = typeIsExtensible(hugeBitStringInfo);
        
            // Get the extension bit, if applicable.
            if (isExtensible) {
                // The extension bit is read only for an extensible type. When set, the bounds are
                // ignored below.
                isExtended = reader.readBit();
            }

            // Get the length info for this primitive
            int designatedLength;
            if (!isExtended && hugeBitStringInfo.isBounded()) {
                bounds = hugeBitStringInfo.getBounds();
                if (bounds.hasLowerBound()) {
                    lowerBound = (int) bounds.getLowerBound();
                    hasLowerBound = true;
                }
                if (bounds.hasUpperBound()) {
                    upperBound = (int) bounds.getUpperBound();
                    hasUpperBound = true;
                }
                if (hasLowerBound && hasUpperBound) {
                    // For a fixed size, hasLengthMetadata affects only the trace record. A size of
                    // at most 16 bits is read without alignment.
                    if (lowerBound == upperBound) {

                        if ((coder.tracingEnabled() && (upperBound < 0x10000)))
                            hasLengthMetadata = false;
                        if (lowerBound <= 16) {
                            isAligned = false;
                        }
                    }
                    designatedLength = coder.decodeLengthDeterminant(reader,
                            lowerBound, upperBound);
                } else {
                    // Without both bounds the length determinant is unconstrained, passed as -1.
                    designatedLength = coder.decodeLengthDeterminant(reader, -1);
                }
            } else {
                designatedLength = coder.decodeLengthDeterminant(reader, -1);
            }

            // When moreFragments() reports true, another length determinant follows the fragment
            // just read.
            boolean isLastFragment = coder.moreFragments();

            // Move the reader to the next boundary, if applicable.
            if (isAligned && designatedLength > 0) {
                // A zero length consumes no alignment padding.
                coder.align(reader);
            }

            // Start handling the fragments.
            int totalLength = 0;
            int fragIndex = isLastFragment ? 1 : 0;
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(designatedLength,
                        fragIndex, isExtensible, isExtended,
                        hasLengthMetadata));
            }

            // allocate buffer to hold the ByteStorage contents
            ByteStorage byteStorage = (ByteStorage)coder.allocate(data, 0);
            // The decoded bits are written to byte storage rather than held in memory.
            writerStream = byteStorage.getWriter(false);
            while (true) {
                if (designatedLength > 0) { // read a fragment
                    if (hasUpperBound) {
                        int newLength = totalLength + designatedLength;
                        // The upper bound is checked against the running total before the bytes
                        // are copied. Oversized input fails early.
                        if (newLength > upperBound) {
                            throw new DecoderException(ExceptionDescriptor._sizeConstraint, null,
                                                       "length = " + newLength);
                        } // if (newLength > upperBound)

                    } // if (hasUpperBound)

                    readBits(reader, writerStream, designatedLength);
                    
                    if (coder.tracingEnabled())
                        coder.trace(new PerTraceContents("<ValueInFile>"));

                    totalLength += designatedLength;

                } // if (designatedLength > 0)
                else {
                    break;
                }

                // Keep looping if there are more fragments
                if (isLastFragment) {
                    // The length of the next fragment is decoded. A zero length ends the loop.
                    designatedLength = coder.decodeLengthDeterminant(reader, designatedLength);
                    isLastFragment = coder.moreFragments();
                    if (coder.tracingEnabled())
                        coder.trace(new PerTracePrimitive(designatedLength,
                                ++fragIndex, isExtensible, isExtended,
                                true));
                } else {
                    break;
                }
            } // while (true)
     
            // The lower bound can only be checked once every fragment is in, since single
            // fragments may be short.
            if (hasLowerBound && totalLength < lowerBound) {
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + totalLength);
            }

            // An empty value or a zero-length final fragment still gets a contents entry in the
            // trace.
            if (coder.tracingEnabled() && (designatedLength == 0))
                coder.trace(new PerTraceContents("<ValueInFile>"));
            OutputStream closingStream = writerStream;
            // Clearing writerStream before close stops the catch block from closing it a second
            // time.
            writerStream = null;
            closingStream.close();
            // The value is set only after the stream is closed, so it refers to complete storage.
            hugeBitStringData.setValue(byteStorage, totalLength);

        } // try
        catch (Exception e) {
            Exception error = e;
            if (writerStream != null)
                try {
                    writerStream.close();
                }
                catch(Exception e2) {
                    // A failure while closing replaces the original exception.
                    error = e2;
                }
            throw DecoderException.wrapException(error);
        } // catch (Exception e)

        return hugeBitStringData;
    } // decode()

    /**
         * The encode method is used to encode an instance of the 
         * HugeBitString type into the OutputBitStream that is passed in.
         * @param coder The current PerCoder.
         * @param data The AbstractData isntance that contains the
         *   data to be encoded. It is assumed that this is a HugeBitString
         *   instance.
         * @param info The TypeInfo that contains the metadata for
         *   the Per coder.
         * @param writer The OutputBitStream to which we are to write the
         *   encoded value.
         * @exception EncoderException Raised when an error occurs
         *   during the encoding process.  
         * @return The number of bits written.
         */    
    public int encode(PerCoder coder, AbstractData data, TypeInfo info,
                       OutputBitStream writer) throws EncoderException {
        BitStringInfo hugeBitStringInfo = null;
        HugeBitString hugeBitStringData = null;
        boolean isLastFragment;
        boolean isExtensible;
        boolean isExtended = false;
        boolean hasLengthMetadata = true;
        boolean isAligned = true;
        int totalBits = 0;
        int stringSize;
        int fragSize;
        InputStream readerStream = null;
        
        try {
            hugeBitStringInfo = (BitStringInfo) info;
            hugeBitStringData = (HugeBitString) data;
            stringSize = hugeBitStringData.getSize();
            if (stringSize < 0) {
                // A negative size has no definite length and cannot be encoded.
                throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
            }
            ByteStorage byteStorage = hugeBitStringData.byteStorageValue();

            isExtensible = typeIsExtensible(hugeBitStringInfo);
            if (isExtensible && !valueIsInExtensionRoot(stringSize, hugeBitStringInfo))
                isExtended = true;
            if (isExtensible) {
                writer.writeBit(isExtended);
                ++totalBits;
            }

            int bitlen = stringSize;
            if (isExtended) {
                // An extended value takes an unconstrained length, and named-bit trimming and
                // padding are skipped.
                totalBits += coder.encodeLengthDeterminant(stringSize, writer);
            } else {
                if (hugeBitStringInfo.hasNamedBits()) {
                    if (hugeBitStringInfo.isBounded()) {
                        // With named bits, bitlen can differ from the stored size. padOrTruncate
                        // fits it to the bounds, and countSignificantBits gives the length for
                        // unbounded types.
                        bitlen = BitTool.padOrTruncate(byteStorage, stringSize,
                                hugeBitStringInfo);
                    } else {
                        bitlen = BitTool.countSignificantBits(byteStorage,
                                stringSize);
                    }
                }

                int bitcount = bitlen;
                if (hugeBitStringInfo.isBounded()) {
                    Bounds bounds = hugeBitStringInfo.getBounds();
                    int lowerBound = 0;
                    int upperBound = 0;

                    if (bounds.hasLowerBound()) {
                        lowerBound = (int) bounds.getLowerBound();
                        // Bounds are checked on the adjusted bit count, not the stored size.
                        if (bitcount < lowerBound) {
                            throw new EncoderException(
                                    ExceptionDescriptor._sizeConstraint, null,
                                    "length = " + bitlen);
                        }
                    }
                    if (bounds.hasUpperBound()) {
                        upperBound = (int) bounds.getUpperBound();
                        if (bitcount > upperBound) {
                            throw new EncoderException(
                                    ExceptionDescriptor._sizeConstraint, null,
                                    "length = " + bitlen);
                        }
                    }

                    if (bounds.hasLowerBound() && bounds.hasUpperBound()) {
                        hasLengthMetadata = true;
                        if (lowerBound == upperBound) {

                            if ((coder.tracingEnabled() && (upperBound < 0x10000))) {
                                hasLengthMetadata = false;
                            }
                            // A fixed size of at most 16 bits is written without alignment,
                            // matching decode.
                            if (lowerBound <= 16) {
                                isAligned = false;
                            }
                        }
                        totalBits += coder.encodeLengthDeterminant(bitcount,
                                lowerBound, upperBound, writer);
                    } else {
                        totalBits += coder.encodeLengthDeterminant(bitcount,
                                writer);
                    }
                } else {
                    totalBits += coder.encodeLengthDeterminant(bitcount, writer);
                }
            }
            
            isLastFragment = coder.moreFragments();
            if (isLastFragment) {
                fragSize = coder.fragmentLength();
            } else {
                // Without fragmentation the whole string is sent as one piece.
                fragSize = bitlen;
            }
            boolean canBePadded = false;
            if (bitlen > stringSize) {
                // When bitlen exceeds the stored bits, the extra bits are written as zeros. For
                // example, 5 stored bits with bitlen 8 give 5 data bits then 3 zero bits.
                canBePadded = true;
            } 

            // Move the writer to the next boundary, if applicable.
            if ((fragSize > 0) && isAligned) {
                // An empty value writes no alignment bits.
                totalBits += coder.align(writer);
            }

            int fragIndex = isLastFragment ? 1 : 0;
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(fragSize, fragIndex,
                        isExtensible, isExtended, hasLengthMetadata));
            }

            if (bitlen > 0) {
                // The reader is opened only when there are bits to copy, and is closed at the end
                // or in the catch block.
                readerStream = byteStorage.getReader();
            }
           
            // Start handling the fragments
            while (fragSize > 0) {
                // the content itself is not traced
                if (coder.tracingEnabled())
                    coder.trace(new PerTraceContents("<ValueInFile>"));
                
                if (canBePadded && (fragSize > stringSize)) {
                    writeBits(readerStream, writer, stringSize);
                    writePaddingBits(fragSize - stringSize, writer);
                    bitlen -= fragSize;
                    // After padding, no stored bits remain for later fragments.
                    stringSize = 0;
                } else {
                    writeBits(readerStream, writer, fragSize);
                    bitlen -= fragSize;
                    stringSize -= fragSize;
                }
                
                totalBits += fragSize;

                // And go look for more fragments
                if (isLastFragment) {
                    // The remaining bit count is written after each fragment. It becomes the next
                    // fragment's length determinant, and zero ends the value.
                    totalBits += coder.encodeLengthDeterminant(bitlen, writer);
                    isLastFragment = coder.moreFragments();

                    if (isLastFragment) {
                        fragSize = coder.fragmentLength();
                    } else {
                        fragSize = bitlen;
                    }

                    if (coder.tracingEnabled())
                        coder.trace(new PerTracePrimitive(fragSize, ++fragIndex, isExtensible, isExtended, true));

                } else {
                    break;
                }
            }
            if (coder.tracingEnabled() && (fragSize == 0))
                coder.trace(new PerTraceContents("<ValueInFile>"));

            if (readerStream != null) {
                InputStream closingStream = readerStream;
                // Clearing readerStream before close stops the catch block from closing it a
                // second time.
                readerStream = null;
                closingStream.close();
            }

        } // try
        catch (Exception e) {
            Exception error = e;
            if (readerStream != null) {
                try {
                    readerStream.close();
                }
                catch (Exception e2) {
                    // A failure while closing replaces the original exception.
                    error = e2;
                }
            }
            throw EncoderException.wrapException(error);
        } // catch (Exception e)

        return totalBits;
    } // encode()

    public static PerCoderPrimitive c_primitive = new PerHugeBitString();

} // PerHugeBitString
