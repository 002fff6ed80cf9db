package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;

/**
 * A relay-safe Sequence: elements this type does not know are kept as their octets and written
 * back (by the same kind of coder) after the known ones.
 */
public class XerRelaySafeSequence extends XerSequence
{
    public static XerRelaySafeSequence c_primitive = new XerRelaySafeSequence();

    public void skipContents(XerCoder prod, XerReader sin, OpenTypeDecoderStream xdec,
                             AbstractCollection collectionbuf)
        throws DecoderException, java.io.IOException
    {
        XerRelaySafeSet.keepUnknown(prod, xdec, collectionbuf);
    }

    public boolean checkUnknownExtensions(AbstractCollection col)
    {
        return ((RelaySafe)col).numberOfUnknownExtensions() > 0;
    }
}
