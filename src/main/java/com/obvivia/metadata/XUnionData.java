package com.obvivia.metadata;

import java.io.Serializable;

/**
 * For a USE-UNION CHOICE: which alternatives have values that other alternatives could also read.
 */
public class XUnionData implements Serializable {

    private final int[] mConflicting;

    public XUnionData(int[] conflicting) {
        mConflicting = conflicting;
    }

    public boolean isConflict(int alternative) {
        for (int i = 0; i < mConflicting.length; i++) {
            if (mConflicting[i] == alternative)
                return true;
        }
        return false;
    }
}
