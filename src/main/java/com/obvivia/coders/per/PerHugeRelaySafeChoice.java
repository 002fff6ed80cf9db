package com.obvivia.coders.per;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * PER adapter for a relay-safe CHOICE whose selected alternative may be an unknown extension, kept
 * as a raw byte blob so it can be re-encoded unchanged.
 */
final public class PerHugeRelaySafeChoice extends PerChoice
{

	/**
	 * c_primitive is a constant instance
	 * of PerHugeRelaySafeChoice.  It is used in getInstance().
	 */
	public static PerCoderPrimitive c_primitive =
		new PerHugeRelaySafeChoice();

	/**
	 * getInstance() provides access to class object.
	 */
	public static PerCoderPrimitive getInstance() { return(c_primitive); }


	//----------------------------------------------------------------
	// Unknown extension routines
	//----------------------------------------------------------------

	public void decodeUnknownSelection(PerCoder coder,
		InputBitStream bstr,
		Choice unkObj) throws DecoderException
	{
		HugeRelaySafeChoice obj = (HugeRelaySafeChoice)unkObj;
		ByteStorage blob;
		if (coder.positionsEnabled()) bstr.beginBitfield(false);
		blob = PerByteStorage.decodeByteArray(bstr, coder, obj, true);
		// The position covers exactly the bitfield begun above; both steps run only when positions
		// are enabled.
		if (coder.positionsEnabled()) coder.putBLOBPosition(blob, bstr.endBitfield());
		// The blob is tagged with this coder's string, which encoding compares against the coder
		// doing the relay.
		obj.addUnknownExtension(blob, coder.toString());
	}

	/**
	 * Returns the bits written. Nothing is written unless the relay ID check passes and a
	 * non-empty blob exists. The index is written relative to the extension alternatives: with
	 * numRootAlts 3 and selectionIndex 4 the value written is 0.
	 */
	public int encodeUnknownSelection(PerCoder coder,
		Choice unkObj,
		int selectionIndex,
		int numRootAlts,
		OutputBitStream bstr) throws EncoderException, IOException
	{
		HugeRelaySafeChoice obj = (HugeRelaySafeChoice)unkObj;
		int currentBitSize = 0;
		String decodedBy = coder.toString(),
			relayingFor = obj.getRelayID();
		ByteStorage blob;
		
		//The unknown extension must be relayed by the coder that decoded it
		if (relayingFor != decodedBy)
		{
			throw new EncoderException(ExceptionDescriptor._relay_error,
					null,
					("the unknown extension was decoded by the " + relayingFor +
					" but is relayed by the " + decodedBy));
		}

		if ((blob = obj.getUnknownExtension()) == null)
		{
			//No unknown extension to relay
			throw new EncoderException(ExceptionDescriptor._toom_field,
					null,
					"unknown extension");
		}
		long blobSize = blob.getSize();
		if (blobSize < 1)
		{
			//field is too short
			throw new EncoderException(ExceptionDescriptor._toom_field,
					null,
					"unknown extension");
		}

		//Encode unknown element index
		currentBitSize += coder.encodeNormallySmallNumber(selectionIndex - numRootAlts - 1, bstr);

		// The trace uses selectionIndex - 1, and the unknown alternative shows as one opaque
		// field.
		if (coder.tracingEnabled())
		{
			//Start choice NOTE: we will not be able to display an
			//       index or type of the unknown selection
			coder.trace(new PerTraceChoice(selectionIndex - 1, true, true, true));

			//The unknown selection is traced as a single field
			coder.trace(new PerTraceField("unknown-selection", null,
				"UNKNOWN-EXTENSION"));
		}


		//Encode the field as an Open Type
		currentBitSize += PerByteStorage.encodeByteArray(blob, coder, bstr, true);


		//End the application of the choice
		if (coder.tracingEnabled())
		{
			coder.trace(new PerTraceEndItem());
		}

		return (currentBitSize);
	}
}
