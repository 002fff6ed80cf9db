package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * A single value constraint: the value must equal the given one.
 */
public class SingleValueConstraint extends Constraints {

    private final AbstractData mValue;

    public SingleValueConstraint(AbstractData value) {
        mValue = value;
    }

    public AbstractData getValue() {
        return mValue;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        return value != null && value.getClass() == mValue.getClass() && mValue.abstractEqualTo(value);
    }
}
