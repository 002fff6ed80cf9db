package com.obvivia.coders;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TypeInfo;

import java.util.Vector;

/**
 * Finds the type of an open type from its component relation constraint: the value of the field
 * the relation names (registered while that field was coded) selects a row of the object set,
 * and the row's column gives the type. Open types met before their field are kept and resolved
 * once the field is known ({@link #getResults}).
 */
public class Resolver {

    /** Registered fields: FieldInfo, value pairs; scopes mark where each level starts. */
    private final Vector mFields = new Vector();
    private final Vector mScopes = new Vector();
    private final Vector mPending = new Vector();

    public Resolver() {
    }

    public void reset() {
        mPending.removeAllElements();
        mFields.removeAllElements();
        mScopes.removeAllElements();
    }

    public void openScope() {
        mScopes.addElement(Integer.valueOf(mFields.size()));
    }

    public void closeScope() {
        if (!mScopes.isEmpty()) {
            int start = ((Integer)mScopes.remove(mScopes.size() - 1)).intValue();
            if (mPending.isEmpty())
                mFields.setSize(start);
        }
    }

    /**
     * A scope nested in the enclosing one: its fields stay visible to the enclosing level.
     */
    public void openChildScope() {
        mScopes.addElement(Integer.valueOf(-1));
    }

    public void closeChildScope() {
        if (!mScopes.isEmpty())
            mScopes.remove(mScopes.size() - 1);
    }

    /**
     * Records the value of a field that an open type may take its type from.
     */
    public void registerField(AbstractData value, FieldInfo field) {
        mFields.addElement(new Object[] {field, value});
    }

    private AbstractData lookupField(FieldInfo field) {
        for (int i = mFields.size() - 1; i >= 0; i--) {
            Object[] e = (Object[])mFields.elementAt(i);
            if (e[0] == field)
                return (AbstractData)e[1];
        }
        return null;
    }

    /**
     * The type of <code>value</code>, or null when it cannot be found yet; such an open type is
     * kept for {@link #getResults}.
     */
    public TypeInfo resolve(AbstractOpenType value, OpenTypeInfo info) throws DecoderException {
        TypeInfo t = find(info);
        if (t == null)
            mPending.addElement(new Object[] {value, info});
        return t;
    }

    private TypeInfo find(OpenTypeInfo info) throws DecoderException {
        Constraints c = info.getConstraints();
        if (!(c instanceof ComponentRelationConstraint))
            return null;
        TableConstraint table = ((ComponentRelationConstraint)c).getTableConstraint();
        ComponentRelations relations = ((ComponentRelationConstraint)c).getComponentRelations();
        InfoObjectSet set = table.getObjectSet();
        if (set == null || relations == null)
            return null;
        try {
            for (int i = 0; i < relations.count(); i++) {
                ComponentRelation r = relations.getRelation(i);
                AbstractData key = lookupField(r.getField().getFieldInfo());
                if (key == null)
                    continue;
                InfoObject row = set.lookup(r.getColumn(), key);
                if (row == null)
                    return null;
                AbstractData cell = row.mComponents[table.getFieldIndex()];
                if (cell == null)
                    return null;
                return cell instanceof ASN1Type ? ((ASN1Type)cell).getType() : cell.getTypeInfo();
            }
        } catch (MetadataException e) {
            throw DecoderException.wrapException(e);
        }
        return null;
    }

    /**
     * The kept open types whose types can now be found (removed from those kept), or null when
     * there are none.
     */
    public Results getResults() throws DecoderException {
        Results results = null;
        for (int i = 0; i < mPending.size(); ) {
            Object[] p = (Object[])mPending.elementAt(i);
            TypeInfo t = find((OpenTypeInfo)p[1]);
            if (t == null) {
                i++;
                continue;
            }
            if (results == null)
                results = new Results();
            results.add((AbstractOpenType)p[0], t);
            mPending.removeElementAt(i);
        }
        return results;
    }

    /**
     * Open types and their types, in the order they were met.
     */
    public static class Results {

        private final Vector mOpenTypes = new Vector();
        private final Vector mTypes = new Vector();
        private int mNext;
        private int mNextType;

        void add(AbstractOpenType value, TypeInfo type) {
            mOpenTypes.addElement(value);
            mTypes.addElement(type);
        }

        public boolean hasMoreResults() {
            return mNext < mOpenTypes.size();
        }

        public AbstractOpenType nextOpenType() {
            return (AbstractOpenType)mOpenTypes.elementAt(mNext++);
        }

        public TypeInfo nextType() {
            return (TypeInfo)mTypes.elementAt(mNextType++);
        }
    }
}
