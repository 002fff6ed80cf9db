/*
 * Keeps a SEQUENCE's extension additions that this side does not define as raw octets so they can
 * be relayed. decodeUnknownExtensions fills the RelaySafe's slot list from the extension bitmap.
 * writeUnknownExtensionPreamble writes one presence bit per slot, and encodeUnknownExtensions
 * writes the non-null slots in the same order. Null marks an absent addition, which keeps slot
 * positions in step with the bitmap. Encoding is refused when the relay ID recorded at decode does
 * not match this coder's.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

/**
 *
 * @see RelaySafe
 */
public final class PerRelaySafeSequence extends PerSequence {

    public static PerCoderPrimitive c_primitive = new PerRelaySafeSequence();

    /**
     * Gets the singleton <code>PerRelaySafeSequence</code> object.
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Checks whether the collection holds any unknown extension.
     * @param abstractData the collection being checked
     */
     public boolean checkUnknownExtensions(AbstractCollection abstractData)
    {
        // Returns true as soon as one slot holds bytes, because null slots only stand for absent
        // additions.
        int numUnknown = ((RelaySafe)abstractData).numberOfUnknownExtensions();
        for(int i=0; i<numUnknown; i++)
            {
                byte[] unknownExtensionBytes =
                    ((RelaySafe)abstractData).getUnknownExtension(i);
                if(unknownExtensionBytes != null)
                    return true;
            }
        return false;
    }

    /**
     * Starts at extension index i and walks up to numberOfElements, reading an open-type body for
     * each set bit in bitSet and adding null for each clear bit. Earlier unknown extensions are
     * cleared first, so decoding twice into the same object does not accumulate slots. A null
     * bitSet leaves the list empty.
     */
    public void decodeUnknownExtensions
	(PerCoder coder, InputBitStream is,
	 AbstractCollection abstractData, FieldInfo fi,
	 BitSet bitSet, int i, int numberOfElements)
	throws DecoderException
    {
	((RelaySafe)abstractData).removeAllUnknownExtensions();
	((RelaySafe)abstractData).setRelayID(coder.toString());
	if(bitSet == null)
	    return;
	for(; i<numberOfElements; i++)
	    {
		boolean isOpenType = bitSet.get(i);
		if(isOpenType)
		{
		    // A set bit arriving with a non-null fi is reported as a mandatory-field error that
		    // names that field.
		    if(fi != null)
	            {
			throw new DecoderException(ExceptionDescriptor._mandatory_field,
				 null, fi.getFieldName());
	            }
		    if (coder.tracingEnabled()) {
			coder.trace(new PerTraceField("unknown-extension #" + i,
                                              null, "UNKNOWN EXTENSION"));
                    }
		    
		    if(coder.positionsEnabled())
		    	is.beginBitfield(false);
		    // The body is read as a length-prefixed octet string, and the same array is both
		    // stored and used as the key for its recorded position.
		    byte[] encodedValue = PerByteArray.decodeByteArray(is, coder, true);
		    ((RelaySafe)abstractData).addUnknownExtension(encodedValue);
		    if(coder.positionsEnabled())
			coder.putBLOBPosition(encodedValue, is.endBitfield());
			
		    if (coder.tracingEnabled()) {
                        coder.trace(new PerTraceEndItem());
                    }
		    
		    
	        }
		else
		    ((RelaySafe)abstractData).addUnknownExtension(null);
	    }
    }

    /**
     * Encode the unknown extensions into os - outputStream
     * starting at the current bit position.
     * @param coder PER coder  used to encode AbstractData
     * @param abstractData the AbstractData being encoded
     * @param os the OutputBitStream used for encoding AbstractData.
     */
     public int encodeUnknownExtensions(PerCoder coder,
                                      AbstractCollection abstractData,
                                      OutputBitStream os)
	 throws EncoderException
    {
	int bitsWritten = 0;
        int numUnknown = ((RelaySafe)abstractData).numberOfUnknownExtensions();
        // Iterates over every slot; null slots write nothing, which matches a 0 bit in the
        // preamble.
        for(int i=0; i<numUnknown; i++)
            {
                byte[] unknownExtensionBytes = ((RelaySafe)abstractData).getUnknownExtension(i);
                if(unknownExtensionBytes != null)
                    {
                        String currentRelayID = coder.toString();
                        String relayID = ((RelaySafe)abstractData).getRelayID();

                        if(relayID != currentRelayID)
                            {
                                // Can't encode. Different relay agent.
				throw new EncoderException(ExceptionDescriptor._relay_error,
                                      null,
                                       "the extension was decoded by the " +
                                       relayID +
                                       " but is relayed by the " + currentRelayID);
                            }
		    if (coder.tracingEnabled()) {
			coder.trace(new PerTraceField("unknown-extension #" + i, 
					    null, "UNKNOWN EXTENSION"));
                    	    }

		    // A slot that is present but empty is rejected rather than written as a zero-length
		    // body.
		    if(unknownExtensionBytes.length < 1)
	                {
	                    throw new EncoderException(ExceptionDescriptor._toom_field,
				     null, "unknown extension");
	                }

			bitsWritten += PerByteArray.encodeByteArray(unknownExtensionBytes, coder, os, true);

		     if (coder.tracingEnabled()) {
                         coder.trace(new PerTraceEndItem());
                     }

		    
                    }
	    }
	return bitsWritten;
    }

    public int numberOfUnknownExtensions(AbstractCollection abstractData)
    {
        return ((RelaySafe)abstractData).numberOfUnknownExtensions();
    }

    /**
     * Write unknown Extension Preamble.
     *
     * @param abstractData
     * @param os outputBitStream
     */
     public int writeUnknownExtensionPreamble(AbstractCollection abstractData,
                                           OutputBitStream os)
	 throws EncoderException
    {
	int bitsWritten = 0;
        try {
            int numberOfUnknownExtensions = ((RelaySafe)abstractData).numberOfUnknownExtensions();
            // Writes one bit per slot, 1 when bytes are present; e.g. slots [bytes, null, bytes]
            // write 1 0 1 and return 3.
            for (int i = 0; i < numberOfUnknownExtensions; i++) {
                byte[] unknownExtensionBytes = ((RelaySafe)abstractData).getUnknownExtension(i);
                os.writeBit(unknownExtensionBytes != null);
		bitsWritten++;
            }
	    return bitsWritten;
	}
        catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }
}
