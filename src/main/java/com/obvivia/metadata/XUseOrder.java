package com.obvivia.metadata;

import com.obvivia.asn1.Enumerated;

import java.io.Serializable;

/**
 * For a USE-ORDER SEQUENCE: the component each enumerator of the order list stands for.
 */
public class XUseOrder implements Serializable {

    private final int[] mFieldIndexes;

    public XUseOrder(int[] fieldIndexes) {
        mFieldIndexes = fieldIndexes;
    }

    public int getFieldIndex(Enumerated e) {
        return mFieldIndexes[(int)e.longValue()];
    }
}
