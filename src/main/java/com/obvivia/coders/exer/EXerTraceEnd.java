package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
  * EXerTraceEnd events mark the end of the trace of one encoding or decoding.
  */
public class EXerTraceEnd extends TraceEvent {

    static public final int cEventID = EXerTraceEnd.class.hashCode();

    public EXerTraceEnd() {
        super();
    }

    public final int getEventID() { return cEventID; }
}
