package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The tags of a type, outermost first, each as class bits (0xC000) and number, plus the XML
 * (E-XER) properties of the type.
 */
public class Tags implements Serializable {

    private final short[] mTags;
    private final XTags mXTags;

    public Tags(short[] tags) {
        this(tags, null);
    }

    public Tags(short[] tags, XTags xtags) {
        mTags = tags;
        mXTags = xtags;
    }

    public int count() {
        return mTags == null ? 0 : mTags.length;
    }

    public short getTag(int index) {
        return mTags[index];
    }

    public XTags getXTags() {
        return mXTags;
    }
}
