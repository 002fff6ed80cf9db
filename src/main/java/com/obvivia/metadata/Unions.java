/*
 * Checks a union of constraints by asking each in array order and accepting at the first one that
 * is satisfied. An empty array accepts nothing.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * One of the constraints must hold.
 */
public class Unions extends Constraints {

    private final Constraints[] mConstraints;

    public Unions(Constraints[] constraints) {
        mConstraints = constraints;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        for (int i = 0; i < mConstraints.length; i++) {
            if (mConstraints[i].isSatisfiedBy(value))
                return true;
        }
        return false;
    }
}
