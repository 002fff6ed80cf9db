package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
  * EXerTraceEndType events mark the end of processing of a type; they are the counterpart of
  * EXerTraceBeginType events.
  */
public class EXerTraceEndType extends TraceEvent {

    static public final int cEventID = EXerTraceEndType.class.hashCode();

    public EXerTraceEndType() {
        super();
    }

    public final int getEventID() { return cEventID; }
}
