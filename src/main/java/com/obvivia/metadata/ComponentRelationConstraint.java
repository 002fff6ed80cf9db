package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * A component relation constraint ({ObjectSet}{@field}): which row of the table applies depends
 * on other fields of the value; it is resolved by the coders, so alone it refuses nothing.
 */
public class ComponentRelationConstraint extends Constraints {

    private final TableConstraint mTable;
    private final ComponentRelations mRelations;

    public ComponentRelationConstraint(TableConstraint table, ComponentRelations relations) {
        mTable = table;
        mRelations = relations;
    }

    public TableConstraint getTableConstraint() {
        return mTable;
    }

    public ComponentRelations getComponentRelations() {
        return mRelations;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        return true;
    }
}
