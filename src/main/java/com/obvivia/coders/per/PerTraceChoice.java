/*
 * Trace event for a CHOICE, recording the alternative index together with flags for extensibility,
 * extension and whether it was encoded.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent a choice type.
 *
 */

public class PerTraceChoice extends TraceEvent {

    public static final int cEventID = PerTraceChoice.class.hashCode();

    public int mIndex = 0;
    public boolean mExtension = false;
    public boolean mExtensible = false;
    public boolean mEncoded = false;

    /**
     * The arguments come in the order extensible then extension, unlike the field order, so
     * callers must pass them in that order.
     */
    public PerTraceChoice(int aIndex, boolean extensible, boolean extension, boolean encoded) {
        mIndex = aIndex;
        mExtensible = extensible;
        mExtension = extension;
        mEncoded = encoded;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isEncoded() {
        return mEncoded;
    }

    public boolean isExtensible() {
        return mExtensible;
    }

    public boolean isExtension() {
        return mExtension;
    }

}
