package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeRelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

/**
 * The final class PerHugeRelaySafeSequence adds the ability to encode and
 * decode relayed unknown extensions to the PerSequence adapters.
 * 
 */
public final class PerHugeRelaySafeSequence extends PerSequence
{
	/**
	 * c_primitive is a constant instance
	 * of PerHugeRelaySafeSequence.  It is used in getInstance().
	 */
	public static PerCoderPrimitive c_primitive =
		new PerHugeRelaySafeSequence();

	/**
	 * getInstance() provides access to class object.
	 */
	public static PerCoderPrimitive getInstance() { return(c_primitive); }

	/**
	 * Check the object to make sure that the extensions do contain unknown values.
	 * If the object contains unknown values return true, and this will allow the 
	 * unknown extensions to be encoded.
	 */
	public boolean checkUnknownExtensions(AbstractCollection obj)
	{
		HugeRelaySafe robj = (HugeRelaySafe)obj;

		int numUnk = robj.numberOfUnknownExtensions(),
				ii;

		for (ii=0; ii < numUnk; ++ii)
		{
			// A null slot stands for an absent extension, so only a non-null slot makes encoding
			// necessary.
			if (robj.getUnknownExtension(ii) != null)
			{
				return(true);
			}
		}
		return(false);		//No unknown extension to encode
	}

    /**
     * Clears any earlier unknown extensions and stamps this coder's string as relay ID before
     * decoding. Positions lastKnown up to unknownCount each add one slot: a blob when the presence
     * bit is set, otherwise null. If unknown_extensions is null, nothing is added but the list is
     * still cleared and the ID set.
     */
    public void decodeUnknownExtensions(PerCoder coder,
        InputBitStream bstr,
        AbstractCollection obj,
        FieldInfo unknownField,
        BitSet unknown_extensions,
        int lastKnown,
        int unknownCount) throws DecoderException
    {
		HugeRelaySafe robj = (HugeRelaySafe)obj;
		robj.removeAllUnknownExtensions();
		robj.setRelayID(coder.toString());

        //Decode all the unknown extensions, these are stored as
        //     byte arrays (aligned open types)
		while (unknown_extensions != null)
		{
			for (; lastKnown < unknownCount; ++lastKnown)
			{
				if (unknown_extensions.get(lastKnown))
				{
					// A present extension at this point is rejected when unknownField is given,
					// naming that field.
					if (unknownField != null)
					{
						throw new DecoderException(ExceptionDescriptor._mandatory_field,
							null, unknownField.getFieldName());
					}

					if (coder.tracingEnabled())
					{
						coder.trace(new PerTraceField(("unknown-extension #" + lastKnown),
							null, "UNKNOWN EXTENSION"));
					}
					if (coder.positionsEnabled()) bstr.beginBitfield(false);
					ByteStorage current = PerByteStorage.decodeByteArray(bstr,
                                                                   coder,
                                                                   obj,
                                                                   true);
					robj.addUnknownExtension(current);
					if (coder.positionsEnabled())
						   coder.putBLOBPosition(current, bstr.endBitfield());

					if (coder.tracingEnabled())
					{ //end unknown extension
						coder.trace(new PerTraceEndItem());
					}
				}
				else
				{
					//insert a null at this position to maintain the order of the
					//unknown extensions.  This is important when encoding the
					//unknown extensions as the order that they are stored in is retained.
					robj.addUnknownExtension(null);
				}

			}
			// The loop body runs at most once; it only guards the null bitset.
			return;
		}
	}

    /**
     * Writes only the non-null slots, in stored order; null slots add no bits here because their
     * absence is carried by the preamble's presence bits. The relay ID is checked only when some
     * slot is non-null.
     */
    public int encodeUnknownExtensions(PerCoder coder,
        AbstractCollection obj,
        OutputBitStream bstr) throws EncoderException
        {
        HugeRelaySafe robj = (HugeRelaySafe)obj;
        ByteStorage blob;
        int numUnkToWrite = robj.numberOfUnknownExtensions(),
                    currentBitSize = 0,
                    ii;

		String decodedBy = coder.toString(),
			relayingFor = robj.getRelayID();

		//Each present unknown extension must be relayed by the coder that decoded it
        for (ii = 0; ii < numUnkToWrite; ++ii)
        {
            if ((blob = robj.getUnknownExtension(ii)) != null)
            {
				if (relayingFor != decodedBy)
				{
					throw new EncoderException(ExceptionDescriptor._relay_error,
						null, ("the extension was decoded by the " + relayingFor +
							" but is relayed by the " + decodedBy));
				}

				if (coder.tracingEnabled())
				{
				    //Encode this unknown extension
					coder.trace(new PerTraceField(("unknown-extension #" + ii),
						null, "UNKNOWN EXTENSION"));
				}

				//Encode as a size determined open type
                long blobSize = blob.getSize();
				// An empty blob is rejected before any of its bits are written.
				if (blobSize < 1)
				{
					//field is too short
					throw new EncoderException(ExceptionDescriptor._toom_field,
							null,
							"unknown extension");
				}

				currentBitSize += PerByteStorage.encodeByteArray(blob,
					coder, bstr, true);


				//End the tracing of unknown extensions
				if (coder.tracingEnabled())
				{
					coder.trace(new PerTraceEndItem());
				}
            }
        }

        return (currentBitSize);
    }

    public int numberOfUnknownExtensions(AbstractCollection obj)
		{
        HugeRelaySafe robj = (HugeRelaySafe)obj;
        return robj.numberOfUnknownExtensions();
		}

	/**
	 * Writes one presence bit per stored slot, nulls included, and returns the slot count. Slots
	 * [blob, null, blob] write 1, 0, 1 and return 3.
	 */
	public int writeUnknownExtensionPreamble(AbstractCollection obj,
		OutputBitStream bstr) throws EncoderException
	{
		int amtWritten = 0;
		int amtToWrite;

		try{
			amtToWrite = numberOfUnknownExtensions(obj);

		//write any presence bits that are necessary
			for (int ii = 0; ii < amtToWrite; ii++)
			{
				bstr.writeBit(((HugeRelaySafe)obj).getUnknownExtension(ii) != null);
			}
		}
		catch(Exception x)
		{
			//Rethrow the exception by using the wrapper routine
			throw  EncoderException.wrapException(x);
		}
		return (amtWritten + amtToWrite);
		}
}
