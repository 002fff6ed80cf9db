package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event indicating end of an ASN.1 primitive or constructed type.
 */
public class BerTraceEndType
  extends TraceEvent
{

  /**
   * return the event's identifier
   *
   * @return static event identifier.
   */
  public final int getEventID()
  {
    // Identity hash of the Class object, so it is meaningful only within one JVM run.
    return cEventID;
  }


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceEndType.loadClass("com.obvivia.coders.ber.BerTraceEndType").hashCode();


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
