package com.obvivia.asn1;

/**
 * A decoded value with the positions of its parts in the encoding and the encoding's size.
 */
public class AbstractDataWithPositions {

    private final AbstractData mData;
    private final AbstractDataPositions mPositions;
    private final int mSize;

    public AbstractDataWithPositions(AbstractData data, AbstractDataPositions positions, int size) {
        mData = data;
        mPositions = positions;
        mSize = size;
    }

    public AbstractData getDecodedData() {
        return mData;
    }

    public AbstractDataPositions getPositions() {
        return mPositions;
    }

    public int getSize() {
        return mSize;
    }
}
