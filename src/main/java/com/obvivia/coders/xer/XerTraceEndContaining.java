package com.obvivia.coders.xer;

import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.TraceEvent;

/**
  * XerTraceEndContaining events mark the end of processing of the element
  * that contains the element being processed; they are the counterpart
  * of XerTraceBeginContaining events.
  */

public class XerTraceEndContaining extends TraceEvent {
    public GenericCoder mChildCoder = null;

    static public final int cEventID = XerTraceEndContaining.class.hashCode();

    /**
     * This is the same child coder recorded by the matching begin event.
     */
    public XerTraceEndContaining(GenericCoder childCoder) {
        super();
        mChildCoder = childCoder;
    }

    public GenericCoder getChildCoder() { return mChildCoder; }

    public int getEventID() { return cEventID; }
}
