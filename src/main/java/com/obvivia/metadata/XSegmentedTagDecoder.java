package com.obvivia.metadata;

/**
 * An XML tag decoder made of several (one per namespace), tried in turn.
 */
public class XSegmentedTagDecoder extends XTagDecoder {

    private final XTagDecoder[] mSegments;

    public XSegmentedTagDecoder(XTagDecoder[] segments) {
        mSegments = segments;
    }

    public int getFieldIndex(XNamespace ns, String name) {
        for (int i = 0; i < mSegments.length; i++) {
            int index = mSegments[i].getFieldIndex(ns, name);
            if (index >= 0)
                return index;
        }
        return -1;
    }
}
