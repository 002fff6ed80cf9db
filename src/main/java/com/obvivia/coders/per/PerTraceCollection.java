/*
 * Trace event for a collection, recording whether the type is extensible and whether extensions
 * are present.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent a collection.
 *
 */

public class PerTraceCollection extends TraceEvent {

    public static final int cEventID = PerTraceCollection.class.hashCode();

    public boolean mHasExtensions = false;

    public boolean mExtensible = false;

    /**
     * The arguments are taken as extensible first and hasExtensions second.
     */
    public PerTraceCollection(boolean extensible, boolean hasExtensions) {
        mExtensible = extensible;
        mHasExtensions = hasExtensions;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }

    public boolean hasExtensions() {
        return mHasExtensions;
    }

    public boolean isExtensible() {
        return mExtensible;
    }

}
