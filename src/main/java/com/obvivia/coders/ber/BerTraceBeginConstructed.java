package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * DER trace event indicating start of a constructed item.
 */
public class BerTraceBeginConstructed
  extends 	TraceEvent
{
  /**
   * return the event's identifier
   *
   * @return static event identifier.
   */
  public final int getEventID()
  {
    // The identifier is the identity hash of the Class object, fixed within one JVM run but
    // possibly different between runs.
    return cEventID;
  }



  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceBeginConstructed.loadClass("com.obvivia.coders.ber.BerTraceBeginConstructed").hashCode();


  /**
   * routine to dynamically load referenced classes.
   */
  private static Class loadClass(String in)
  {
    try {
      // ClassNotFoundException is checked and cannot leave a static initializer, so it is rethrown
      // as an Error.
      return Class.forName(in);
    }
    catch (ClassNotFoundException ce) {
      // should never happen
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

}
