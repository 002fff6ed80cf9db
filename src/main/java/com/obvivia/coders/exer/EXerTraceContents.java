/*
 * Carries the text of a simple value to the tracer; each constructor converts its argument to a
 * String once.
 */
package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
  * EXerTraceContents is used to trace the contents of a simple value.
  */
public class EXerTraceContents extends TraceEvent {
    public String mContents = null;

    static public final int cEventID = EXerTraceContents.class.hashCode();

    public EXerTraceContents(String contents) {
        super();
        mContents = contents;
    }

    public EXerTraceContents(long contents) {
        super();
        mContents = Long.toString(contents);
    }

    /**
     * String.valueOf turns a null argument into the text "null", while the String constructor
     * keeps null as null.
     */
    public EXerTraceContents(Object contents) {
        super();
        mContents = String.valueOf(contents);
    }

    public String getContents() {
        return mContents;
    }

    public final int getEventID() { return cEventID; }
}
