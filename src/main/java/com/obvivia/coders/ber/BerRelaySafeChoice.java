/*
 * Keeps the raw encoding of a CHOICE alternative this type does not know in the RelaySafeChoice
 * value, and writes those octets back unchanged when the value is encoded again.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe CHOICE: an unknown alternative is kept as its encoding and written back as it is.
 */
public class BerRelaySafeChoice extends BerChoice
{
    public static BerRelaySafeChoice c_primitive = new BerRelaySafeChoice();

    /**
     * Called with the tag and length already read; the whole encoding is kept.
     */
    public void unknownAlternative(BerCoder coder, Choice ch, DecoderInputStream in)
        throws DecoderException, IOException
    {
        ((RelaySafeChoice)ch).addUnknownExtension(coder.decodeUnknownExtension(in));
    }

    public long encodeUnknown(BerCoder coder, Choice ch, OutputStream out)
        throws EncoderException, IOException
    {
        byte[] b = ((RelaySafeChoice)ch).getUnknownExtension();

        // Encoding an unknown alternative needs a kept encoding; with none, the chosen flag is
        // reported as a bad choice.
        if (b == null)
            throw new EncoderException(ExceptionDescriptor._bad_choice, null, ch.getChosenFlag());
        if (coder.tracingEnabled())
            coder.traceUnknownExtension(b);
        // Written unchanged; the octets already carry their own tag and length.
        out.write(b, 0, b.length);
        return b.length;
    }
}
