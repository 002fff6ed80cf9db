/*
 * Lets PER ENUMERATED values whose index this side does not define survive a decode-then-encode
 * pass. On decode, the RelaySafeEnumerated is asked for an unknown enumerator tagged with the
 * coder's toString(). On encode, the value is accepted back only when its relay ID is one of the
 * two PER coder names.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.RelaySafeEnumerated;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

public final class PerRelaySafeEnumerated extends PerEnumerated {

    public static PerCoderPrimitive c_primitive = new PerRelaySafeEnumerated();

    /**
     * Gets the singleton <code>PerRelaySafeEnumerated</code> object.
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    public Enumerated mapIndexToUnknownEnumerator(PerCoder coder,
						  Enumerated abstractData,
						  int index)
    {
	RelaySafeEnumerated relaySafe = (RelaySafeEnumerated)abstractData;
	return relaySafe.getUnknownEnumerator(index, coder.toString());	
    }

    public int mapUnknownEnumeratorToIndex(PerCoder coder,
					   Enumerated abstractData)
	throws EncoderException
    {
	RelaySafeEnumerated relaySafe = (RelaySafeEnumerated)abstractData;

	String currentRelayID = coder.toString();
	String relayID = relaySafe.getRelayID();
        // Either PER coder name is accepted, not only the current coder's, and the stored long
        // value is then returned narrowed to int as the index.
        if (relayID != "Packed Encoding Rules (PER - Aligned) Coder" &&
            relayID != "Packed Encoding Rules (PER - Unaligned) Coder") {
	    // Can't encode. Different relay agent.
	    throw new EncoderException(ExceptionDescriptor._relay_error,
				       null,
                "the extension was decoded by the " +
				relayID +
				" but is relayed by the " + currentRelayID);
	}
	return (int)abstractData.longValue();
    }
}
