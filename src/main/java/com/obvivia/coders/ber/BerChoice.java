package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CHOICE: has no tag of its own; the chosen alternative is written with its tags, and on
 * decoding the tag decoder of the type tells the alternative from its first tag. Tags put on the
 * CHOICE itself are explicit.
 */
public class BerChoice extends BerPrimitive
{
    public static BerChoice c_primitive = new BerChoice();

    public boolean isConstructed(AbstractData data)
    {
        return true;
    }

    public boolean isTagless()
    {
        return true;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        Choice ch = (Choice)data;
        ChoiceInfo ci = (ChoiceInfo)info;

        // Unless the tag of the alternative was read already (by the SEQUENCE or CHOICE holding
        // this one), it comes next.
        if (!coder.isTagDecoded()) {
            coder.decodeTag(in);
            coder.decodeLength(in);
        }
        try {
            TagDecoder td = ci.getTagDecoder();
            int idx = td == null ? -1 : td.getFieldIndex(coder.getTag());

            if (idx < 0) {
                if (!ci.isExtensible())
                    throw new DecoderException(ExceptionDescriptor._bad_choice, null,
                                               BerCoder.formatTag(coder.getTag()));
                unknownAlternative(coder, ch, in);
                return ch;
            }

            FieldInfo fi = ci.getFields().getFieldInfo(idx);

            if (coder.tracingEnabled())
                coder.trace(new BerTraceField(fi.getFieldName()));

            AbstractData value = ch.createInstance(idx + 1);

            value = coder.decodeValue(value, fi.getTypeInfo(), in, fi, idx, true);
            ch.setChosenValue(value);
            ch.setChosenFlag(idx + 1);
        } catch (MetadataException e) {
            throw DecoderException.wrapException(e);
        }
        return ch;
    }

    /**
     * An alternative this type does not know (an extension), its tag and length read: skipped,
     * the value stays without a chosen alternative.
     */
    public void unknownAlternative(BerCoder coder, Choice ch, DecoderInputStream in)
        throws DecoderException, IOException
    {
        coder.skipContents(in, true);
    }

    /**
     * Writes a value with no known alternative chosen: refused here.
     */
    public long encodeUnknown(BerCoder coder, Choice ch, OutputStream out)
        throws EncoderException, IOException
    {
        throw new EncoderException(ExceptionDescriptor._bad_choice, null, ch.getChosenFlag());
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        Choice ch = (Choice)data;
        int flag = ch.getChosenFlag();
        AbstractData value = ch.getChosenValue();

        if (flag <= 0 || value == null)
            return encodeUnknown(coder, ch, out);
        try {
            FieldInfo fi = ((ChoiceInfo)info).getFields().getFieldInfo(flag - 1);
            long n = coder.encodeValue(value, fi.getTypeInfo(), out, fi, flag - 1);

            if (coder.tracingEnabled())
                coder.trace(new BerTraceField(fi.getFieldName()));
            return n;
        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
    }

    public short getDataTag(BerCoder coder, AbstractData data, TypeInfo info)
        throws MetadataException
    {
        short tag = super.getDataTag(coder, data, info);
        Choice ch = (Choice)data;

        if (tag != 0 || ch.getChosenFlag() <= 0)
            return tag;

        FieldInfo fi = ((ChoiceInfo)info).getFields().getFieldInfo(ch.getChosenFlag() - 1);

        return coder.getDataTag(ch.getChosenValue(), fi.getTypeInfo());
    }
}
