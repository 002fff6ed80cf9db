package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
  * XerTraceEndType events mark the end of processing of a type;
  * they are the counterpart of XerTraceBeginType events.
  */

public class XerTraceEndType extends TraceEvent {

    /**
     * The event carries no data. The matching begin type event holds the names.
     */
    static public final int cEventID = XerTraceEndType.class.hashCode();

    public XerTraceEndType() {
        super();
    }

    public final int getEventID() { return cEventID; }
}
