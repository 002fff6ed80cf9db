package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
  * XerTraceEnd events mark the end of the element being processed.
  */

  public class XerTraceEnd extends TraceEvent {

  /**
   * The event carries no data, only its type id.
   */
  static public final int cEventID = XerTraceEnd.class.hashCode();

  public XerTraceEnd() {
    super();
  }

  public final int getEventID() { return cEventID; }

}
