package com.obvivia.asn1;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Where each decoded value lay in the encoding: values (or a component of a value, by its
 * container and index) mapped to their positions.
 */
public class AbstractDataPositions {

    private final Map mPositions = new IdentityHashMap();
    private final Map mSlots = new HashMap();

    public AbstractDataPositions() {
    }

    public void put(Object value, Position position) {
        mPositions.put(value, position);
    }

    /**
     * Records the position of <code>value</code>, component <code>index</code> of
     * <code>container</code> (the slot itself when the value is null).
     */
    public void put(AbstractData value, AbstractData container, int index, Position position) {
        if (value != null)
            mPositions.put(value, position);
        else
            mSlots.put(new Slot(container, index), position);
    }

    public Position get(Object value) {
        return (Position)mPositions.get(value);
    }

    /**
     * The position of the absent component <code>index</code> of <code>container</code>.
     */
    public Position get(AbstractData container, int index) {
        return (Position)mSlots.get(new Slot(container, index));
    }

    public int size() {
        return mPositions.size() + mSlots.size();
    }

    /**
     * An absent component: its container and index.
     */
    private static final class Slot {
        final AbstractData mContainer;
        final int mIndex;

        Slot(AbstractData container, int index) {
            mContainer = container;
            mIndex = index;
        }

        public boolean equals(Object other) {
            return other instanceof Slot && ((Slot)other).mContainer == mContainer && ((Slot)other).mIndex == mIndex;
        }

        public int hashCode() {
            return System.identityHashCode(mContainer) * 31 + mIndex;
        }
    }
}
