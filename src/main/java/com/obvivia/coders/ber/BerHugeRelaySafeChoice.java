/*
 * Keeps the encoding of a CHOICE alternative this type does not know in storage through
 * BerHugeOpenType, and writes those stored octets back unchanged on encoding. The
 * HugeRelaySafeChoice value holds that storage between decoding and encoding.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe CHOICE whose unknown alternative is kept in storage and written back as it is.
 */
public class BerHugeRelaySafeChoice extends BerChoice
{
    public static BerHugeRelaySafeChoice c_primitive = new BerHugeRelaySafeChoice();

    public void unknownAlternative(BerCoder coder, Choice ch, DecoderInputStream in)
        throws DecoderException, IOException
    {
        ((HugeRelaySafeChoice)ch).addUnknownExtension(BerHugeOpenType.store(coder, ch, coder.decodeUnknownExtension(in)));
    }

    public long encodeUnknown(BerCoder coder, Choice ch, OutputStream out)
        throws EncoderException, IOException
    {
        ByteStorage st = ((HugeRelaySafeChoice)ch).getUnknownExtension();

        // Encoding an unknown alternative needs stored octets; with none, the chosen flag is
        // reported as a bad choice.
        if (st == null)
            throw new EncoderException(ExceptionDescriptor._bad_choice, null, ch.getChosenFlag());
        byte[] b = BerHugeOpenType.stored(st);

        // The stored octets already hold the tag, length and contents, so nothing more is added.
        out.write(b, 0, b.length);
        return b.length;
    }
}
