/*
 * Encodes and decodes BIT STRING values in PER through the shared instance returned by
 * getInstance. Both directions use the same order: an extension bit when the size constraint is
 * extensible, a length determinant chosen from the bounds, optional octet alignment, then the
 * bits, repeated per fragment while the coder reports more fragments. Decoding grows a byte buffer
 * one fragment at a time and trims it to the bit count at the end. Encoding writes the stored bits
 * and, when named bits raise the length above the stored count, zero bits for the rest.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.BitTool;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public class PerBitString  extends PerBoundedVector
{
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Reads aBitCount bits into aContents from byte aOffset: whole octets first, then any leftover
     * bits placed in the high end of the next byte. Example: 13 bits read one octet, then 5 bits
     * shifted left by 3.
     */
    private void readBits(InputBitStream aStream, byte[] aContents, int aOffset, int aBitCount)
        throws IOException
    {
        int residual = aBitCount & 7;
        int byteCount = aBitCount >> 3;
        if (byteCount > 0)
            aStream.read(aContents, aOffset, byteCount);
        if (residual > 0)
            aContents[aOffset + byteCount] = (byte)(aStream.readBits(residual) << 8 - residual);
    }

    /**
     * Returns a buffer that holds the aBitCount bits already stored plus aMoreBits more, reusing
     * aContents when it is large enough. It grows by the coder's input increment but never to less
     * than needed: 100 bytes with an increment of -50 grow to 150, and 1300 required bits give 163
     * bytes. Only the bytes holding stored bits are copied.
     */
    private byte[] resizeContents(byte[] aContents, int aBitCount, int aMoreBits, PerCoder aPerCoder)
    {
        int required = aMoreBits + aBitCount;
        int length;
        if (aContents == null)
            length = 0;
        else
            length = aContents.length;
        if (required > length * 8)
        {
            int increment = aPerCoder.getInputIncrement();
            // a negative increment is a percentage of the current size
            int newLength = length + (increment < 0 ? (int)((long)length * -increment / 100L) : increment);
            if (required > newLength * 8)
                newLength = (required - 1) / 8 + 1;
            byte[] newContents = new byte[newLength];
            if (aBitCount > 0 && aContents != null)
                System.arraycopy(aContents, 0, newContents, 0, (aBitCount - 1) / 8 + 1);
            aContents = newContents;
        }
        return aContents;
    }

    /**
     * Mirror of readBits: writes whole octets, then the top residual bits of the following byte.
     */
    private void writeBits(byte[] aContents, int aOffset, int aBitCount, OutputBitStream aStream)
        throws IOException
    {
        int residual = aBitCount & 7;
        int byteCount = aBitCount >> 3;
        if (byteCount > 0)
            aStream.write(aContents, aOffset, byteCount);
        if (residual > 0)
            aStream.writeBits(aContents[aOffset + byteCount] >> 8 - residual, residual);
    }

    /**
     * Writes aBitCount zero bits. Example: with 3 bits open in the current octet and 20 to write,
     * it writes 3 bits, then 2 zero octets, then 1 bit.
     */
    private void writePaddingBits(int aBitCount, OutputBitStream aStream)
        throws IOException
    {
        // complete the current partial octet first
        int bits = aStream.unusedBits() & 7;
        if (bits > 0)
        {
            if (bits > aBitCount)
                bits = aBitCount;
            aStream.writeBits(0, bits);
            aBitCount -= bits;
        }
        int byteCount = aBitCount >> 3;
        int residual = aBitCount & 7;
        for (int j = 0; j < byteCount; j++)
            aStream.write(0);
        if (residual > 0)
            aStream.writeBits(0, residual);
    }

    /**
     * Reads one BIT STRING into aData, which is cast to BitString, and returns it; aTypeInfo is
     * cast to BitStringInfo.
     */
    public AbstractData decode(PerCoder aPerCoder, 
                               InputBitStream aStream, 
                               AbstractData   aData,
                               TypeInfo       aTypeInfo)
        throws DecoderException
    {
        try
        {
            VectorInfo info = null;
            BitString  vector = null;
            byte[]     contents = null;

            info = (BitStringInfo)aTypeInfo;
            vector = (BitString)aData;
            //
            // check for extensibility marker on fully bounded types
            //
            boolean extensible = typeIsExtensible(info);
            // Without an extension bit, the value is taken as inside the root.
            boolean inExtensionRoot = true;
            if (extensible)
                inExtensionRoot = !aStream.readBit();

            int length;
            int lowerBound = 0;
            int upperBound = 0;
            boolean boundedOnHigh = false;
            boolean boundedOnLow = false;
            // withLength is only reported to the trace
            boolean  applyAlignment = true, withLength = true;
            // A value outside the root, or a type with no size constraint, carries a general
            // length determinant.
            if (!inExtensionRoot || !info.isBounded())
            {
                //
                // handle open ranges case
                //
                length = aPerCoder.decodeLengthDeterminant(aStream, -1);
            }
            else
            {
                Bounds bounds = info.getBounds();        
                boundedOnLow = bounds.hasLowerBound();
                if (boundedOnLow) lowerBound = (int)bounds.getLowerBound();
                boundedOnHigh = bounds.hasUpperBound();
                if (boundedOnHigh) upperBound = (int)bounds.getUpperBound();
                if (boundedOnLow && boundedOnHigh)
                {
                    // Fixed size: alignment is used only above 16 bits, so SIZE(8) is read
                    // unaligned and SIZE(32) aligned.
                    if (lowerBound == upperBound)
                    {
                        withLength = !aPerCoder.tracingEnabled() || upperBound >= 0x10000;
                        applyAlignment = lowerBound > 16;
                    }
                    else
                    {
                        applyAlignment = true;
                    }
                    length = aPerCoder.decodeLengthDeterminant(aStream, lowerBound, upperBound);
                }
                else
                {
                    //
                    // handle partial bounds case  
                    //
                    length = aPerCoder.decodeLengthDeterminant(aStream, -1);
                }
            }
            // Whether another fragment follows is asked only after the first length determinant
            // has been read, and again after each later one in the loop.
            boolean moreFragments = aPerCoder.moreFragments();
            // A zero length skips alignment, so an empty value consumes no padding.
            if (applyAlignment && length > 0)
            {
                aPerCoder.align(aStream);
            }
            int traceCount = moreFragments ? 1 : 0;
            if (aPerCoder.tracingEnabled())
                aPerCoder.trace(new PerTracePrimitive(length, traceCount, extensible, !inExtensionRoot, withLength));
            // A first length of 0x10000 starts from the coder's input buffer instead of a new
            // array; the result is copied out of that buffer at the end.
            if (length == 0x10000)
                contents = aPerCoder.getInputBuffer();  

            int partialSize = 0;
            
            byte[] fullContents = contents;
            while (length > 0)
            {
                // The upper bound is checked against the running total before reading, so an
                // oversized fragmented value fails before its bits are stored.
                if (boundedOnHigh)
                {
                    int partialSize1 = partialSize + length;
                    if (partialSize1 > upperBound) 
                        throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + partialSize1);
                }
                contents = resizeContents(contents, partialSize, length, aPerCoder);

                // Each fragment is read starting at byte partialSize / 8 of the buffer.
                readBits(aStream, contents, partialSize / 8, length);
                
                if (aPerCoder.tracingEnabled())
                    aPerCoder.trace(
                        new PerTraceContents(
                            Debug.debugBits(contents, 
                                            partialSize / 8, 
                                            partialSize + length, 
                                            length,
                                            aPerCoder.traceLimit(), false)));
                partialSize += length;
                // The loop ends on the first fragment the coder does not mark as followed by more.
                if (!moreFragments) break;
                length = aPerCoder.decodeLengthDeterminant(aStream, length);
                moreFragments = aPerCoder.moreFragments();
                if (aPerCoder.tracingEnabled())
                    aPerCoder.trace(new PerTracePrimitive(
                                       length,
                                       ++traceCount, 
                                       extensible, 
                                       !inExtensionRoot, 
                                       true));
            }
            // check for size constraint violation after decoding last
            // fragment of fragmented data
            if (boundedOnLow && partialSize < lowerBound)
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + partialSize);
                
            // An empty value, or a final fragment of length zero, still gets a contents trace.
            if (aPerCoder.tracingEnabled() && 
                length == 0)
            {
                aPerCoder.trace(
                    new PerTraceContents(
                        Debug.debugBits(contents, 
                                        partialSize / 8, 
                                        partialSize, 
                                        length,
                                        aPerCoder.traceLimit(), false)));
            }
            // If no bits were read, the value is an empty array.
            if (contents == null) contents = new byte[0];
            // The result must not share the coder's input buffer or be longer than needed: 13 bits
            // held in a larger buffer become a new 2-byte array.
            if (contents == fullContents || partialSize > 0 && contents.length > (partialSize - 1)/8+1)
            {
                byte[] adjustedContents = new byte[(partialSize-1)/8+1];
                System.arraycopy(contents, 0, adjustedContents, 0, (partialSize-1)/8+1);
                contents = adjustedContents;
            }
            vector.setValue(contents, partialSize);
            return aData;
        }
        catch (Exception ex)
        {
            throw DecoderException.wrapException(ex);
        }
    }

    /**
     * Returns the number of bits written, which counts the extension bit, the length determinants,
     * the alignment bits reported by align, any padding, and the contents.
     */
    public int encode(PerCoder      aPerCoder,
                      AbstractData  aData,
                      TypeInfo      aTypeInfo,
                      OutputBitStream aOutputStream)
        throws EncoderException
    {
        try
        {
            BitStringInfo      info = null;
            BitString          vector = null;
            boolean boundedOnLow, applyAlignment, inExtensionRoot;
            boolean boundedOnHigh;
            // withLength is only reported to the trace
            boolean withLength;

            // number of bits to encode once named bits are padded or truncated
            int length = 0;

            byte[] bytes;
            boolean extensible;
            int         bitsWritten = 0;
            int         bitCount = 0;
            int         lowerBound = 0;
            int         upperBound = 0;

            info = (BitStringInfo) aTypeInfo;
            vector = (BitString)aData;

            bitCount = vector.getSize();
            bytes = vector.byteArrayValue();

            inExtensionRoot = true;
            
            extensible = typeIsExtensible(info);

            // The extension bit is set when the bit count falls outside the root bounds; such a
            // value gets a general length determinant and no bound checks.
            if (extensible) 
                inExtensionRoot = valueIsInExtensionRoot(bitCount, info);  
            
            if (extensible)
            {
                aOutputStream.writeBit(!inExtensionRoot);
                bitsWritten = 1;
            }

            if (!inExtensionRoot)
            {
                bitsWritten += aPerCoder.encodeLengthDeterminant(length = bitCount, aOutputStream);
                applyAlignment = true;
                withLength = true;
            }
            else
            {
                length = bitCount;

                // For types with named bits the encoded length can differ from the stored count:
                // it is fitted to the bounds when the type is bounded, and otherwise shortened by
                // trailing zeroes.
                if (info.hasNamedBits())
                {
                    if (info.isBounded())
                        length = BitTool.padOrTruncate(vector, info);  
                    else
                        length = BitTool.truncateTrailingZeroes(vector);  
                }

                // The bound checks use the adjusted length, not the stored bit count.
                if (info.isBounded())
                {
                    Bounds bounds = info.getBounds();
                    
                    boundedOnLow = bounds.hasLowerBound();
                    if (boundedOnLow)
                    {
                        lowerBound = (int)bounds.getLowerBound();
                        if (length < lowerBound)
                            throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + length);
                    }
                    boundedOnHigh = bounds.hasUpperBound();
                    if (boundedOnHigh)
                    {
                        upperBound = (int)bounds.getUpperBound();
                        if (length > upperBound)
                            throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + length);
                    }
                       
                    if (boundedOnHigh && boundedOnLow)
                    {
                        // Fixed size, as in decode: alignment only above 16 bits.
                        if (lowerBound == upperBound)
                        {
                            withLength = !(aPerCoder.tracingEnabled() && upperBound < 0x10000);
                            applyAlignment = lowerBound > 16;
                        }
                        else
                        {
                            applyAlignment = true;
                            withLength = true;
                        }
                        bitsWritten += aPerCoder.encodeLengthDeterminant(length, lowerBound, upperBound, aOutputStream);
                    }
                    else
                    {    
                        //
                        //  Partially constrained size case
                        //  
                        bitsWritten += aPerCoder.encodeLengthDeterminant(length, aOutputStream);                                      
                        applyAlignment = true;            
                        withLength = true;
                    }
                }
                else
                {
                    //
                    // no size constraint case
                    //
                    bitsWritten += aPerCoder.encodeLengthDeterminant(length, aOutputStream);                      
                    applyAlignment = true;                          
                    withLength = true;
                }
            }
            // traceSize is the number of bits the current pass writes: the coder's fragment length
            // while more fragments follow, otherwise everything that is left.
            boolean moreFragments = aPerCoder.moreFragments();
            int traceSize = moreFragments ? aPerCoder.fragmentLength() : length;
            // check if the value was padded; the padding bits are written separately
            boolean padded = length > bitCount;
            // Alignment is skipped when nothing is written.
            if (traceSize > 0 &&  applyAlignment)  bitsWritten += aPerCoder.align(aOutputStream);
            int traceCount = moreFragments ? 1 : 0;

            if (aPerCoder.tracingEnabled())
                aPerCoder.trace(new PerTracePrimitive(traceSize, traceCount, extensible, !inExtensionRoot, withLength));

            // number is the byte offset in bytes where the next fragment's bits start.
            int number = 0;
            while (traceSize > 0)
            {
                if (aPerCoder.tracingEnabled())
                    aPerCoder.trace(new PerTraceContents(
                        Debug.debugBits(bytes, number, bitCount, traceSize, aPerCoder.traceLimit(), false)));

                // When the stored bits run out inside this pass, the rest is written and then
                // filled with zeros. Example: 5 stored bits under a fixed SIZE(8) give 5 bits,
                // then 3 zero bits.
                if (padded &&  traceSize > bitCount)
                {
                    writeBits(bytes, number, bitCount, aOutputStream);
                    writePaddingBits(traceSize - bitCount, aOutputStream);
                    bitCount = 0;
                }
                else
                {
                    writeBits(bytes, number, traceSize, aOutputStream);
                    bitCount -= traceSize;
                }
                bitsWritten += traceSize;
                length -= traceSize;
                if (!moreFragments) break;
                number += traceSize >> 3;
                // Each further fragment is preceded by a length determinant for the bits still
                // left.
                bitsWritten += aPerCoder.encodeLengthDeterminant(length, aOutputStream);
                traceSize = (moreFragments = aPerCoder.moreFragments()) ? aPerCoder.fragmentLength() : length;
                if (aPerCoder.tracingEnabled())
                    aPerCoder.trace(new PerTracePrimitive(traceSize, ++traceCount, extensible, !inExtensionRoot, true));
            }
            // Empty values and a final empty fragment still get a contents trace.
            if (aPerCoder.tracingEnabled() &&
                traceSize == 0)
                aPerCoder.trace(
                    new PerTraceContents(
                        Debug.debugBits(bytes, number, bitCount, traceSize, aPerCoder.traceLimit(), false)));
            return bitsWritten;
        }
        catch (Exception ex)
        {
            throw EncoderException.wrapException(ex);
        }
    }

    /**
     * Shared instance returned by getInstance; the methods shown here keep their working state in
     * local variables.
     */
    public static PerCoderPrimitive c_primitive = new PerBitString();
}
