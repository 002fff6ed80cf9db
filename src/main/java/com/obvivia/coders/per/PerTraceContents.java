/*
 * Trace event holding the printable contents of a primitive value as a string.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent primitive contents
 *
 */

public class PerTraceContents extends TraceEvent {

    public static final int cEventID = PerTraceContents.class.hashCode();

    public String mContents = null;

    public PerTraceContents(String aContents) {
        mContents = aContents;
    }

    /**
     * A numeric value is stored as its decimal string, e.g. -42 becomes "-42".
     */
    public PerTraceContents(long aContents) {
        mContents = Long.toString(aContents);
    }

    public String getContents() {
        return mContents;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }
}
