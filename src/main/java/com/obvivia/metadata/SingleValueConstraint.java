/*
 * Checks a single value constraint by comparing a value with the stored one through
 * abstractEqualTo. One value's class must first be an instance of the other's.
 */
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
        // A null value, or classes unrelated by inheritance in either direction, fails before
        // abstractEqualTo is called.
        if (value == null || !(mValue.getClass().isInstance(value) || value.getClass().isInstance(mValue)))
            return false;
        return mValue.abstractEqualTo(value);
    }
}
