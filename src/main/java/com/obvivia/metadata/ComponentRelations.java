/*
 * Holds the "@field" entries of one component relation constraint in a fixed array and returns
 * them by position.
 */
package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The "@field" list of a component relation constraint.
 */
public class ComponentRelations implements Serializable {

    private final ComponentRelation[] mRelations;

    public ComponentRelations(ComponentRelation[] relations) {
        mRelations = relations;
    }

    public int count() {
        return mRelations.length;
    }

    /**
     * An index outside 0 to count()-1 throws ArrayIndexOutOfBoundsException.
     */
    public ComponentRelation getRelation(int index) {
        return mRelations[index];
    }
}
