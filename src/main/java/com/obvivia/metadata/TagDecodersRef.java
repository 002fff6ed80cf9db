package com.obvivia.metadata;

/**
 * The tag decoders of another SEQUENCE type, named by the Java class holding its metadata.
 */
public class TagDecodersRef extends TagDecoders {

    private final QName mName;
    private TagDecoders mDecoders;

    public TagDecodersRef(QName name) {
        super(null);
        mName = name;
    }

    private TagDecoders resolve() {
        if (mDecoders == null)
            mDecoders = ((SequenceInfo)TypeInfo.lookup(mName)).getTagDecoders();
        return mDecoders;
    }

    public int count() {
        return resolve().count();
    }

    public TagDecoder getTagDecoder(int index) {
        return resolve().getTagDecoder(index);
    }
}
