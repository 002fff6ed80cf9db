package com.obvivia.coders.xer;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.coders.DecoderException;

/**
 * A relay-safe CHOICE: an alternative this type does not know is kept as its octets.
 */
public class XerRelaySafeChoice extends XerChoice
{
    public static XerRelaySafeChoice c_primitive = new XerRelaySafeChoice();

    public void skipContents(XerCoder prod, XerReader sin, OpenTypeDecoderStream xdec, Choice choicebuf)
        throws DecoderException, java.io.IOException
    {
        if (!prod.isEmptyElement())
            prod.skipContents(xdec);
        ((RelaySafeChoice)choicebuf).addUnknownExtension(XerOpenType.trim(xdec.getSavedBytes()), prod.toString());
    }
}
