/*
 * A trace event that carries a formatted contents string; a long is stored as its decimal text.
 * cEventID, taken from the class hash code, identifies this event kind.
 */
package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
  * XerTraceContents is used to trace fixed-length data.
  */
public class XerTraceContents extends TraceEvent {
    public String mContents = null;

    static public final int cEventID = XerTraceContents.class.hashCode();

  public XerTraceContents(String contents) {
    super();
    mContents = contents;
  }

  public XerTraceContents(long contents) {
    super();
    mContents = Long.toString(contents);
  }

  public String getContents() {
    return mContents;
  }

  public final int getEventID() { return cEventID; }
}
