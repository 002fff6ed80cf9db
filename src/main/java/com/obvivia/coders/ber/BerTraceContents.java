package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event to define raw contents to output.
 */
public class BerTraceContents extends TraceEvent
{
  /**
   * Constructor.
   *
   * @param in  Contents to write out as the trace.
   */
  public BerTraceContents(String in)
  {
    mContents = in;
  }


  /**
   * Constructor.
   *
   * @param value  Long value 
   */
  public BerTraceContents(long value)
  {
    // Stored as decimal text, e.g. -42 becomes "-42".
    mContents = Long.toString(value);
  }


  /**
   * return the event's identifier
   *
   * @return static event identifier.
   */
  public final int getEventID()
  {
    // Identity hash of the Class object, stable only within one JVM run.
    return cEventID;
  }


  /**
   * return the contents to write to the trace.
   *
   * @return contents of event.
   */
  public String getContents()
  {
    return mContents;
  }


  /**
   * Raw contents of the trace event.
   */
  public String mContents = null;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceContents.loadClass("com.obvivia.coders.ber.BerTraceContents").hashCode();


  /**
   * routine to dynamically load referenced classes.
   */
  private static Class loadClass(String in)
  {
    try {
      // The checked ClassNotFoundException is rethrown as an Error so the static field initializer
      // can use this.
      return Class.forName(in);
    }
    catch (ClassNotFoundException ce) {
      // should never happen
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

}
