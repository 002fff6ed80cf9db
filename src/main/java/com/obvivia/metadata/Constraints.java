package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

import java.io.Serializable;

/**
 * A constraint on the values of a type.
 */
public abstract class Constraints implements Serializable {

    /**
     * Whether <code>value</code> satisfies this constraint.
     */
    public abstract boolean isSatisfiedBy(AbstractData value);
}
