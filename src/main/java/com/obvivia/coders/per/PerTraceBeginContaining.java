/*
 * Trace event that marks the start of a containing type, carrying the child coder and a hex-trace
 * flag for whoever handles the event.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent the beginning of a containing type.
 *
 */

public class PerTraceBeginContaining extends TraceEvent {

    /**
     * The ID comes from the class object's hashCode, so it tells event types apart within one run
     * but can differ between runs.
     */
    public static final int cEventID = PerTraceBeginContaining.class.hashCode();

    public GenericCoder mChildCoder = null;

    public boolean mHexTraceStatus = false;


    public PerTraceBeginContaining(GenericCoder aChildCoder, boolean aHexTraceStatus) {
        mChildCoder = aChildCoder;
        mHexTraceStatus = aHexTraceStatus;
    }

    public GenericCoder getChildCoder() {
        return mChildCoder;
    }

    @Override
    public int getEventID() {
        return cEventID;
    }

    public boolean getHexTraceStatus() {
        return mHexTraceStatus;
    }
}
