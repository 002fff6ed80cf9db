package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The XML tag decoders of a SEQUENCE, one per position.
 */
public class XTagDecoders implements Serializable {

    private final XTagDecoder[] mDecoders;

    public XTagDecoders(XTagDecoder[] decoders) {
        mDecoders = decoders;
    }

    public XTagDecoder getTagDecoder(int index) {
        return mDecoders[index];
    }
}
