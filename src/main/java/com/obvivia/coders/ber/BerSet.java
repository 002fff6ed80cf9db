package com.obvivia.coders.ber;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;

/**
 * SET: like a SEQUENCE, but the components may come in any order; one tag decoder finds each of
 * them by its tag.
 */
public class BerSet extends BerSequence
{
    public static BerSet c_primitive = new BerSet();

    public int findField(CollectionInfo ci, Fields fields, int count, int p, short tag)
        throws MetadataException
    {
        TagDecoder td = (ci instanceof SetInfo) ? ((SetInfo)ci).getTagDecoder() : null;

        if (td == null)
            return p < count ? p : -1;
        return td.getFieldIndex(tag);
    }

    public int nextPosition(int p, int idx)
    {
        return p;
    }
}
