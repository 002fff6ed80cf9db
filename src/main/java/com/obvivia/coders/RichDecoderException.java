package com.obvivia.coders;

import com.obvivia.asn1.AbstractData;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Vector;

/**
 * A decoder error that also keeps what had been decoded so far: the outermost value and, per
 * nesting level, the value, the kind of entity (1 type, 2 field, 3 index, 4 field and index) and
 * its id.
 */
public class RichDecoderException extends DecoderException {

    private AbstractData mDecodedData;
    private final Vector mStack = new Vector();

    public RichDecoderException(ExceptionDescriptor id, String description, String message) {
        super(id, description, message);
    }

    public RichDecoderException(Exception cause) {
        super(cause);
        if (cause instanceof RichDecoderException) {
            mDecodedData = ((RichDecoderException)cause).mDecodedData;
            mStack.addAll(((RichDecoderException)cause).mStack);
        }
    }

    public static RichDecoderException wrapDecoderException(Exception e) {
        if (e instanceof RichDecoderException)
            return (RichDecoderException)e;
        return new RichDecoderException(e);
    }

    public AbstractData getDecodedData() {
        return mDecodedData;
    }

    public void setDecodedData(AbstractData data) {
        mDecodedData = data;
    }

    /**
     * Records one nesting level; the outermost value pushed becomes the decoded data.
     */
    public void pushData(AbstractData data, int entity, int id) {
        mStack.addElement(new Object[] {data, Integer.valueOf(entity), Integer.valueOf(id)});
        if (data != null)
            mDecodedData = data;
    }

    /**
     * Adds the values allocated while decoding; returns false when there were none.
     */
    public boolean pushAllocations(Vector allocations) {
        if (allocations == null || allocations.isEmpty())
            return false;
        mStack.addAll(allocations);
        return true;
    }
}
