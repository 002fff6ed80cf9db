package com.obvivia.metadata;

import java.io.Serializable;

/**
 * Maps the tags that may start a component to the component's index (for a SET, a CHOICE, or one
 * position of a SEQUENCE).
 */
public class TagDecoder implements Serializable {

    private final TagDecoderElement[] mElements;

    public TagDecoder(TagDecoderElement[] elements) {
        mElements = elements;
    }

    public int count() {
        return mElements == null ? 0 : mElements.length;
    }

    public TagDecoderElement getElement(int index) {
        return mElements[index];
    }

    /**
     * The index of the component that <code>tag</code> starts, or -1.
     */
    public int getFieldIndex(short tag) {
        for (int i = 0; i < count(); i++) {
            if (mElements[i] != null && mElements[i].getTag() == tag)
                return mElements[i].getFieldIndex();
        }
        return -1;
    }

    /**
     * The index of the component named <code>name</code> among those this decoder lists, or -1.
     */
    public int getFieldIndex(String name, Fields fields) throws MetadataException {
        for (int i = 0; i < count(); i++) {
            if (mElements[i] == null)
                continue;
            int index = mElements[i].getFieldIndex();
            if (fields.getFieldInfo(index).getFieldName().equals(name))
                return index;
        }
        return -1;
    }

    /**
     * As {@link #getFieldIndex(String, Fields)}; components carry no namespace of their own.
     */
    public int getFieldIndex(XNamespace ns, String name, Fields fields) throws MetadataException {
        return getFieldIndex(name, fields);
    }
}
