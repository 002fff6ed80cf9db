package com.obvivia.coders.per;

import com.obvivia.asn1.GenericCoder;

/**
 * PER trace event used to represent the end of a containing type.
 *
 */

public class PerTraceEndContaining extends PerTraceBeginContaining {

    /**
     * This hides the parent's ID, and getEventID returns it, so an end event reports its own ID.
     * An instanceof check against PerTraceBeginContaining still matches end events.
     */
    public static final int cEventID = PerTraceEndContaining.class.hashCode();

    public PerTraceEndContaining(GenericCoder aChildCoder, boolean aHexTraceStatus) {
        super(aChildCoder, aHexTraceStatus);
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }
}
