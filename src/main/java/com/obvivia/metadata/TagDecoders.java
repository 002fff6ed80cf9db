package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The tag decoders of a SEQUENCE, one per position.
 */
public class TagDecoders implements Serializable {

    private final TagDecoder[] mDecoders;

    public TagDecoders(TagDecoder[] decoders) {
        mDecoders = decoders;
    }

    public int count() {
        return mDecoders == null ? 0 : mDecoders.length;
    }

    public TagDecoder getTagDecoder(int index) {
        return mDecoders[index];
    }
}
