package com.obvivia.asn1;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Where each decoded value lay in the encoding: values (or a component of a value, by its
 * container and index) mapped to their positions.
 */
public class AbstractDataPositions {

    private final Map mPositions = new IdentityHashMap();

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
        mPositions.put(value != null ? value : (Object)new Slot(container, index), position);
    }

    public Position get(Object value) {
        return (Position)mPositions.get(value);
    }

    public int size() {
        return mPositions.size();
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
    }
}
