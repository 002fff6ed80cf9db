package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * SEQUENCE (and the types built like one): the components in order, each with its own tags.
 * Absent OPTIONAL components and components equal to their DEFAULT value are not written. On
 * decoding, the tag decoder of the current position tells which component a tag starts; the
 * components skipped over must be OPTIONAL or have a DEFAULT (which they then take); unknown
 * components of an extensible type are skipped.
 */
public class BerSequence extends BerPrimitive
{
    public static BerSequence c_primitive = new BerSequence();

    public boolean isConstructed(AbstractData data)
    {
        return true;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        AbstractCollection coll = (AbstractCollection)data;
        CollectionInfo ci = (CollectionInfo)info;

        if (!coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);

        try {
            Fields fields = ci.getFields();
            int count = fields == null ? 0 : fields.count();
            long len = coder.getLength();
            long start = in.count();
            int p = 0;
            boolean[] seen = new boolean[count];

            while (true) {
                if (len >= 0 && in.count() - start >= len)
                    break;
                coder.decodeTag(in);
                if (len < 0 && coder.getTag() == 0) {
                    coder.decodeLength(in);
                    if (coder.getLength() != 0)
                        throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
                    break;
                }

                int idx = findField(ci, fields, count, p, coder.getTag());

                if (idx < 0 || (idx < count && seen[idx])) {
                    if (!ci.isExtensible() || (idx >= 0 && seen[idx]))
                        throw new DecoderException(idx < 0 ? ExceptionDescriptor._tag_mismatch
                                                           : ExceptionDescriptor._field_repeat,
                                                   null, BerCoder.formatTag(coder.getTag()));
                    coder.decodeLength(in);
                    unknownComponent(coder, coll, in);
                    continue;
                }
                skipped(coder, coll, fields, p, idx, seen);
                coder.decodeLength(in);

                FieldInfo fi = fields.getFieldInfo(idx);

                if (coder.tracingEnabled())
                    coder.trace(new BerTraceField(fi.getFieldName()));

                AbstractData comp = coll.createInstance(idx);

                comp = coder.decodeValue(comp, fi.getTypeInfo(), in, fi, idx, true);
                coll.setComponent(comp, idx);
                seen[idx] = true;
                p = nextPosition(p, idx);
            }
            skipped(coder, coll, fields, 0, count, seen);
        } catch (MetadataException e) {
            throw DecoderException.wrapException(e);
        }
        return data;
    }

    /**
     * An unknown component (an extension this type does not know), its tag and length read: it is
     * skipped.
     */
    public void unknownComponent(BerCoder coder, AbstractCollection coll, DecoderInputStream in)
        throws DecoderException, IOException
    {
        coder.skipContents(in, true);
    }

    /**
     * Writes the unknown components the value keeps (none here).
     */
    public long encodeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        return 0;
    }

    /**
     * The position after a component was found at <code>idx</code> while at <code>p</code>.
     */
    public int nextPosition(int p, int idx)
    {
        return idx + 1;
    }

    /**
     * The index of the component that <code>tag</code> starts at position <code>p</code>, or -1.
     */
    public int findField(CollectionInfo ci, Fields fields, int count, int p, short tag)
        throws MetadataException
    {
        if (p >= count)
            return -1;

        TagDecoders tds = (ci instanceof SequenceInfo) ? ((SequenceInfo)ci).getTagDecoders() : null;

        if (tds == null)
            return p;

        TagDecoder td = p < tds.count() ? tds.getTagDecoder(p) : null;

        if (td == null)
            return p;
        return td.getFieldIndex(tag);
    }

    /**
     * The components from <code>from</code> to <code>to</code> (not included) that were not
     * decoded are absent: OPTIONAL ones stay absent, those with a DEFAULT take it, others are
     * missing.
     */
    public void skipped(BerCoder coder, AbstractCollection coll, Fields fields, int from, int to,
                        boolean[] seen)
        throws DecoderException, MetadataException
    {
        for (int j = from; j < to; j++) {
            if (seen[j])
                continue;

            FieldInfo fi = fields.getFieldInfo(j);

            if (fi.hasDefault())
                coll.setComponent((AbstractData)fi.getDefaultValue().clone(), j);
            else if (fi.isOptional() || fi.isExtension())
                coll.setComponentAbsent(j);
            else
                throw new DecoderException(ExceptionDescriptor._mandatory_field, null, fi.getFieldName());
        }
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        AbstractCollection coll = (AbstractCollection)data;
        long total = 0;

        try {
            Fields fields = ((CollectionInfo)info).getFields();
            int count = fields == null ? 0 : fields.count();
            int[] order = encodingOrder(coder, coll, fields, count);

            // Back to front in definite-length mode: the last component is written first.
            if (coder.usingDefiniteLength()) {
                total += encodeUnknown(coder, coll, out);
                for (int k = count - 1; k >= 0; k--)
                    total += encodeComponent(coder, coll, fields.getFieldInfo(order[k]), order[k], out);
            } else {
                for (int k = 0; k < count; k++)
                    total += encodeComponent(coder, coll, fields.getFieldInfo(order[k]), order[k], out);
                total += encodeUnknown(coder, coll, out);
            }
        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
        return total;
    }

    /**
     * The order the components are written in: their order in the type.
     */
    public int[] encodingOrder(BerCoder coder, AbstractCollection coll, Fields fields, int count)
        throws MetadataException
    {
        int[] order = new int[count];

        for (int i = 0; i < count; i++)
            order[i] = i;
        return order;
    }

    public long encodeComponent(BerCoder coder, AbstractCollection coll, FieldInfo fi, int i,
                                OutputStream out)
        throws EncoderException, MetadataException
    {
        AbstractData c = coll.getComponent(i);

        if (c == null) {
            if (fi.isOptional() || fi.hasDefault() || fi.isExtension())
                return 0;
            throw new EncoderException(ExceptionDescriptor._mandatory_field, null, fi.getFieldName());
        }
        if (fi.hasDefault() && c.equals(fi.getDefaultValue()))
            return 0;

        long n = coder.encodeValue(c, fi.getTypeInfo(), out, fi, i);

        if (coder.tracingEnabled())
            coder.trace(new BerTraceField(fi.getFieldName()));
        return n;
    }
}
