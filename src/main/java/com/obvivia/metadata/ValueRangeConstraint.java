/*
 * Checks a value range constraint by handing the value to the AbstractBounds it holds; that object
 * alone decides for any kind of value.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * A value range constraint (lb..ub) on an INTEGER.
 */
public class ValueRangeConstraint extends Constraints {

    private final AbstractBounds mBounds;

    public ValueRangeConstraint(AbstractBounds bounds) {
        mBounds = bounds;
    }

    public AbstractBounds getBounds() {
        return mBounds;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        return mBounds.contains(value);
    }
}
