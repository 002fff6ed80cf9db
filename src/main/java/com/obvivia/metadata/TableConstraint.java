package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;

/**
 * A table constraint: the value comes from one column (field index) of an information object set.
 * A null object set leaves the value unconstrained.
 */
public class TableConstraint extends Constraints {

    private final InfoObjectSet mObjectSet;
    private final int mFieldIndex;

    public TableConstraint(InfoObjectSet objectSet, int fieldIndex) {
        mObjectSet = objectSet;
        mFieldIndex = fieldIndex;
    }

    public InfoObjectSet getObjectSet() {
        return mObjectSet;
    }

    public int getFieldIndex() {
        return mFieldIndex;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        return mObjectSet == null || mObjectSet.isExtensible() || mObjectSet.containsFieldValue(mFieldIndex, value);
    }
}
