/*
 * Decodes and encodes the contents of SEQUENCE OF and SET OF. decode reads elements until a
 * definite length is used up or, for indefinite length, an end-of-contents marker arrives. Each
 * element's tag is checked against the first tag of the element type. encode hands each element to
 * the coder through encodeElement, last element first when definite lengths are used. This matches
 * the back-to-front stream that encodeContained sets up in that mode. elementType gives both
 * directions the element's TypeInfo.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * SEQUENCE OF and SET OF: the elements one after the other, each with the tags of the element
 * type.
 */
public class BerContainer extends BerPrimitive
{
    public static BerContainer c_primitive = new BerContainer();

    public boolean isConstructed(AbstractData data)
    {
        return true;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        AbstractContainer cont = (AbstractContainer)data;
        TypeInfo elemInfo = elementType(info);
        Tags tags = elemInfo.getTags();
        // An untagged element type gives 0, and then any element tag is accepted.
        short first = (tags == null || tags.count() == 0) ? 0 : tags.getTag(0);

        if (!coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);

        // A negative length marks indefinite form; start lets in.count() measure how many octets
        // the elements have used.
        long len = coder.getLength();
        long start = in.count();

        for (int i = 0; ; i++) {
            // In definite form the loop stops once len octets are read, so a zero length yields an
            // empty list.
            if (len >= 0 && in.count() - start >= len)
                break;
            coder.decodeTag(in);
            // In indefinite form tag 0 is end-of-contents, and its length must be zero.
            if (len < 0 && coder.getTag() == 0) {
                coder.decodeLength(in);
                if (coder.getLength() != 0)
                    throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
                break;
            }
            if (first != 0 && coder.getTag() != first)
                throw new DecoderException(ExceptionDescriptor._tag_mismatch, null,
                                           BerCoder.formatTag(coder.getTag()));
            // The tag and length are read here, before decodeValue is asked for the element.
            coder.decodeLength(in);

            AbstractData elem = coder.decodeValue(cont.createInstance(), elemInfo, in, null, i, true);

            cont.addElement(elem);
        }
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        AbstractContainer cont = (AbstractContainer)data;
        TypeInfo elemInfo = elementType(info);
        int n = cont.getSize();
        long total = 0;

        // Definite lengths write the last element first; otherwise elements go out in order.
        if (coder.usingDefiniteLength()) {
            for (int i = n - 1; i >= 0; i--)
                total += encodeElement(coder, cont.getElement(i), elemInfo, i, out);
        } else {
            for (int i = 0; i < n; i++)
                total += encodeElement(coder, cont.getElement(i), elemInfo, i, out);
        }
        return total;
    }

    /**
     * The checked MetadataException is turned into an IllegalStateException, so callers need no
     * throws clause for it.
     */
    public static TypeInfo elementType(TypeInfo info)
    {
        try {
            return ((ContainerInfo)info).getElementType();
        } catch (com.obvivia.metadata.MetadataException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public long encodeElement(BerCoder coder, AbstractData elem, TypeInfo elemInfo, int i,
                              OutputStream out)
        throws EncoderException
    {
        // A null element is refused, reporting its index.
        if (elem == null)
            throw new EncoderException(ExceptionDescriptor._bad_argument, null, i);
        return coder.encodeValue(elem, elemInfo, out, null, i);
    }
}
