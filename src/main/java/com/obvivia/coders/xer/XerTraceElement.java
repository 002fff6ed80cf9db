package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
  * XerTraceElement events are used to indicate the elements being decoded
  * within a collection or collection of.
  */

public class XerTraceElement extends TraceEvent {

    public int mElement = 0;

    static public final int cEventID = XerTraceElement.class.hashCode();

    /**
     * This is the zero-based index of the element within its collection, as in the XerSetOf loop.
     */
    public XerTraceElement(int element) {
        super();
        mElement = element;
    }

    public int getElement() {
        return mElement;
    }

    public final int getEventID() { return cEventID; }
}
