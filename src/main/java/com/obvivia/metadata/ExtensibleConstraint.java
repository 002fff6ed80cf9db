package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * An extensible constraint (root, ..., additions): a value is in it when it satisfies the root or
 * the additions, if any.
 */
public class ExtensibleConstraint extends Constraints {

    private final Constraints mRoot;
    private final Constraints mAdditions;

    public ExtensibleConstraint(Constraints root, Constraints additions) {
        mRoot = root;
        mAdditions = additions;
    }

    public Constraints getRoot() {
        return mRoot;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        return mRoot.isSatisfiedBy(value) || (mAdditions != null && mAdditions.isSatisfiedBy(value));
    }
}
