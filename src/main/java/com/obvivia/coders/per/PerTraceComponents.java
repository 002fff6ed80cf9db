package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent a collection of components.
 *
 */

public class PerTraceComponents extends TraceEvent {

    public static final int cEventID = PerTraceComponents.class.hashCode();

    public int mFieldCount = 0;

    /**
     * Holds the number of component fields the trace reports for the collection.
     */
    public PerTraceComponents(int aFieldCount) {
        mFieldCount = aFieldCount;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }

    public int getFieldCount() {
        return mFieldCount;
    }
}
