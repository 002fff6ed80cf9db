package com.obvivia.metadata;

import java.io.Serializable;

/**
 * One "@field" of a component relation: the level it is taken from, the field it names and the
 * column of the object set that field is checked against.
 */
public class ComponentRelation implements Serializable {

    private final int mLevel;
    private final FieldInfoRef mField;
    private final int mColumn;

    public ComponentRelation(int level, FieldInfoRef field, int column) {
        mLevel = level;
        mField = field;
        mColumn = column;
    }

    public int getLevel() {
        return mLevel;
    }

    public FieldInfoRef getField() {
        return mField;
    }

    public int getColumn() {
        return mColumn;
    }
}
