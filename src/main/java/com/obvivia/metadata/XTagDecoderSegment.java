/*
 * Looks up an element name among the names declared for one namespace and returns the component
 * index of the first entry with that name, or -1 when the namespace differs or no entry has that
 * name.
 */
package com.obvivia.metadata;

/**
 * The names of one namespace (null: no namespace) and the components they stand for.
 */
public class XTagDecoderSegment extends XTagDecoder {

    private final XNamespace mNamespace;
    private final XTagDecoderElement[] mElements;

    public XTagDecoderSegment(XNamespace ns, XTagDecoderElement[] elements) {
        mNamespace = ns;
        mElements = elements;
    }

    public int getFieldIndex(XNamespace ns, String name) {
        XNamespace mine = mNamespace == null ? XNamespace.cNo_namespace : mNamespace;
        // A null namespace on either side counts as cNo_namespace, so a segment built with null
        // matches a request made with null.
        if (!mine.equals(ns == null ? XNamespace.cNo_namespace : ns))
            return -1;
        for (int i = 0; i < mElements.length; i++) {
            if (mElements[i].getName().equals(name))
                return mElements[i].getFieldIndex();
        }
        return -1;
    }
}
