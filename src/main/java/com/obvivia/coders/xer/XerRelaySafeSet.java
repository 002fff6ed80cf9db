package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;

/**
 * A relay-safe Set: elements this type does not know are kept as their octets and written
 * back (by the same kind of coder) after the known ones.
 */
public class XerRelaySafeSet extends XerSet
{
    public static XerRelaySafeSet c_primitive = new XerRelaySafeSet();

    public void skipContents(XerCoder prod, XerReader sin, OpenTypeDecoderStream xdec,
                             AbstractCollection collectionbuf)
        throws DecoderException, java.io.IOException
    {
        keepUnknown(prod, xdec, collectionbuf);
    }

    /**
     * Keeps an unknown element (its start tag read through <code>xdec</code>) in the value.
     */
    public static void keepUnknown(XerCoder prod, OpenTypeDecoderStream xdec, AbstractCollection collectionbuf)
        throws DecoderException, java.io.IOException
    {
        if (!prod.isEmptyElement())
            prod.skipContents(xdec);

        RelaySafe rs = (RelaySafe)collectionbuf;

        rs.addUnknownExtension(XerOpenType.trim(xdec.getSavedBytes()));
        rs.setRelayID(prod.toString());
    }

    public boolean checkUnknownExtensions(AbstractCollection col)
    {
        return ((RelaySafe)col).numberOfUnknownExtensions() > 0;
    }
}
