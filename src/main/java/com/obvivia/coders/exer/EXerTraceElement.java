package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
  * EXerTraceElement events mark the elements of a SEQUENCE OF or SET OF being processed.
  */
public class EXerTraceElement extends TraceEvent {

    public int mElement = 0;

    static public final int cEventID = EXerTraceElement.class.hashCode();

    /**
     * The zero-based index of the element within its container.
     */
    public EXerTraceElement(int element) {
        super();
        mElement = element;
    }

    public int getElement() {
        return mElement;
    }

    public final int getEventID() { return cEventID; }
}
