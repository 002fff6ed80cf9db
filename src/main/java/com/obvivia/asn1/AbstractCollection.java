/*
 * Keeps components in the public array mComponents, filled by subclasses through initComponents or
 * setComponent, and walks that array for equality, hashing, copying and release. The index
 * accessors read the array directly, so a bad index throws ArrayIndexOutOfBoundsException and an
 * unset array throws NullPointerException, while numComponents counts a null array as zero
 * components.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;

/**
 * Base of SEQUENCE and SET values (and information objects): one slot per component in
 * <code>mComponents</code>, in the order of the type's fields; an absent component is null.
 */
public abstract class AbstractCollection extends AbstractData {

    public AbstractData[] mComponents;

    public AbstractCollection() {
    }

    /**
     * A new, empty value for the component at <code>index</code>.
     */
    public abstract AbstractData createInstance(int index);

    /**
     * Fills every component with a new, empty value.
     */
    public abstract void initComponents();

    public boolean componentIsPresent(int index) {
        return mComponents[index] != null;
    }

    public void setComponentAbsent(int index) {
        mComponents[index] = null;
    }

    public AbstractData getComponent(int index) {
        return mComponents[index];
    }

    public void setComponent(AbstractData value, int index) {
        mComponents[index] = value;
    }

    public int numComponents() {
        return mComponents == null ? 0 : mComponents.length;
    }

    /**
     * Component by component equality; an absent component with a DEFAULT counts as its default.
     */
    public boolean doEqualTo(AbstractCollection other) {
        if (this == other)
            return true;
        if (other == null || numComponents() != other.numComponents())
            return false;
        // Field metadata supplies the defaults; if the type info is not a CollectionInfo or the
        // lookup fails, fields stays null and an absent component then matches only another absent
        // one.
        Fields fields = null;
        try {
            fields = ((CollectionInfo)getTypeInfo()).getFields();
        } catch (Exception e) {
            fields = null;
        }
        for (int i = 0; i < numComponents(); i++) {
            AbstractData a = mComponents[i];
            AbstractData b = other.mComponents[i];
            if (a == b)
                continue;
            // Example: slot 2 is absent here and holds the field's default value there; the absent
            // side takes getDefaultValue and the two are compared with abstractEqualTo. A null
            // default fails at the check below.
            if ((a == null || b == null) && fields != null) {
                try {
                    FieldInfo f = fields.getFieldInfo(i);
                    if (a == null)
                        a = f.getDefaultValue();
                    if (b == null)
                        b = f.getDefaultValue();
                } catch (Exception e) {
                    return false;
                }
            }
            if (a == null || b == null || !a.abstractEqualTo(b))
                return false;
        }
        return true;
    }

    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof AbstractCollection) && doEqualTo((AbstractCollection)other);
    }

    public int hashCode() {
        // Starts from the class's hash and folds in each present component as h * 31 + its hash;
        // absent slots add nothing.
        int h = getClass().hashCode();
        for (int i = 0; i < numComponents(); i++) {
            if (mComponents[i] != null)
                h = h * 31 + mComponents[i].hashCode();
        }
        return h;
    }

    public Object clone() {
        AbstractCollection copy = (AbstractCollection)super.clone();
        if (mComponents != null) {
            // Builds a fresh array with deep copies of the present components, so the clone shares
            // no component objects; absent slots stay null.
            copy.mComponents = new AbstractData[mComponents.length];
            for (int i = 0; i < mComponents.length; i++) {
                if (mComponents[i] != null)
                    copy.mComponents[i] = (AbstractData)mComponents[i].clone();
            }
        }
        return copy;
    }

    public void delete() {
        if (mComponents != null) {
            for (int i = 0; i < mComponents.length; i++) {
                if (mComponents[i] != null)
                    mComponents[i].delete();
                // Each component is released and then its slot is cleared, leaving the array
                // length unchanged.
                mComponents[i] = null;
            }
        }
    }
}
