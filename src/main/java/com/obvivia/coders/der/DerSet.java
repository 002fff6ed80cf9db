package com.obvivia.coders.der;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerSet;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;

/**
 * SET in DER: the components are written in the order of their tags (X.690 10.3), universal
 * before application before context-specific before private, then by number.
 */
public class DerSet extends BerSet
{
    public static DerSet c_primitive = new DerSet();

    public int[] encodingOrder(BerCoder coder, AbstractCollection coll, Fields fields, int count)
        throws MetadataException
    {
        int[] order = super.encodingOrder(coder, coll, fields, count);
        int[] tags = new int[count];

        for (int i = 0; i < count; i++) {
            AbstractData c = coll.getComponent(i);
            tags[i] = c == null ? 0 : coder.getDataTag(c, fields.getFieldInfo(i).getTypeInfo()) & 0xffff;
        }
        for (int i = 1; i < count; i++) {
            int o = order[i];
            int j = i;
            for (; j > 0 && tags[order[j - 1]] > tags[o]; j--)
                order[j] = order[j - 1];
            order[j] = o;
        }
        return order;
    }
}
