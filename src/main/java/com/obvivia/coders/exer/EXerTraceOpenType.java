package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * Trace statement for the encoding of an open type value.
 */
public class EXerTraceOpenType extends TraceEvent {

    public byte[] mContents = null;

    public static final int cEventID = EXerTraceOpenType.class.hashCode();

    public EXerTraceOpenType(byte[] theValue) {
        this.mContents = theValue;
    }

    public final int getEventID() {
        return cEventID;
    }

    public byte[] getContents() {
        return mContents;
    }
}
