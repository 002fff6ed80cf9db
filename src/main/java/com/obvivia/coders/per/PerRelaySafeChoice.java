/*
 * Extends PER CHOICE handling so that an alternative this side does not define is kept rather than
 * lost. decodeUnknownSelection stores the alternative's open-type octets in the RelaySafeChoice,
 * together with the coder's toString() as the relay ID. encodeUnknownSelection writes them back
 * out, but refuses when a different coder identity decoded them or when the stored bytes are
 * absent or empty.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 *
 * @see Choice
 */
public final class PerRelaySafeChoice extends PerChoice {

    public static PerCoderPrimitive c_primitive = new PerRelaySafeChoice();

    /**
     * Gets the singleton <code>PerRelaySafeChoice</code> object.
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Decode unknown Selection Field for PerChoice.
     * @param coder
     * @param abstractData
     * @param is
     */
    public void decodeUnknownSelection(PerCoder coder,
				       InputBitStream is, Choice abstractData)
	throws DecoderException
    {
	// The unknown alternative's body is read as a length-prefixed octet string, and when positions
	// are enabled its bit range is recorded against the returned array.
	RelaySafeChoice choice = (RelaySafeChoice)abstractData;
	if(coder.positionsEnabled())
	    is.beginBitfield(false);
	byte[] encodedValue = PerByteArray.decodeByteArray(is, coder, true);
	if(coder.positionsEnabled())
	    coder.putBLOBPosition(encodedValue, is.endBitfield());
	choice.addUnknownExtension(encodedValue, coder.toString());
    }

    /**
     * Encode unknown Selection Field for PerChoice.
     * @param coder
     * @param abstractData
     * @param selectionNumber the index of the selected element
     * @param os
     */
     public int encodeUnknownSelection(PerCoder coder,
                                     Choice abstractData,
                                     int numberOfElements, int selectionNumber,
                                     OutputBitStream os)
	 throws EncoderException, IOException
    {
        RelaySafeChoice choice = (RelaySafeChoice)abstractData;

        int bitsWritten = 0;
        String currentRelayID = coder.toString();
        // Stored bytes are tied to the coder that decoded them, so the relay ID recorded at decode
        // must equal this coder's toString().
        String relayID = choice.getRelayID();
        if(!currentRelayID.equals(relayID))
            {
                // Can't encode. Different relay agent.
                throw new EncoderException(ExceptionDescriptor._relay_error,
                                           null,
                        "the unknown extension was decoded by the " +
                                relayID +
                                " but is relayed by the " + currentRelayID);
            }

        byte[] unknownExtension = choice.getUnknownExtension();
        if(unknownExtension == null || unknownExtension.length < 1)
            {
                throw new EncoderException(ExceptionDescriptor._toom_field,
                                           null, "unknown extension");
            }

        // write selection index as normally small number
        bitsWritten += coder.encodeNormallySmallNumber(numberOfElements - selectionNumber - 1,
                                                 os);

        // The index written above is numberOfElements - selectionNumber - 1; e.g. 5 elements with
        // selectionNumber 1 give 3.
        if (coder.tracingEnabled()) {
            coder.trace(new PerTraceChoice(numberOfElements-1, true, true, true));
            coder.trace(new PerTraceField("unknown-selection", null, "UNKNOWN-EXTENSION"));
        }

        // The body goes out as a length-prefixed octet string, the same form that
        // decodeUnknownSelection reads back.
        bitsWritten += PerByteArray.encodeByteArray(unknownExtension, coder, os, true);
        if (coder.tracingEnabled()) {
            coder.trace(new PerTraceEndItem());
        }
	return bitsWritten;
    }
}
