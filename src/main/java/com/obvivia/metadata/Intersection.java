/*
 * Combines two constraints, so a value passes only when both do.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Both constraints must hold (e.g. SIZE together with FROM).
 */
public class Intersection extends Constraints {

    private final Constraints mFirst;
    private final Constraints mSecond;

    public Intersection(Constraints first, Constraints second) {
        mFirst = first;
        mSecond = second;
    }

    /**
     * The && short-circuits, so the second constraint is checked only when the first holds; a null
     * part throws NullPointerException.
     */
    public boolean isSatisfiedBy(AbstractData value) {
        return mFirst.isSatisfiedBy(value) && mSecond.isSatisfiedBy(value);
    }
}
