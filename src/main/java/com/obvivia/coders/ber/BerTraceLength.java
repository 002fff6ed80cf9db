package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event indicating reading length.
 */
public class BerTraceLength
  extends TraceEvent
{
  /**
   * Constructor.
   *
   * @param len Length of item being read.
   */
  public BerTraceLength(long len)
  {
    // The length is kept as a long, so values beyond the int range are kept whole.
    mLength = len;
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
   * return the length.
   */
  public long getLength()
  {
    return mLength;
  }


  /**
   * Length of the item being decoded.
   */
  public long mLength = 0;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceLength.loadClass("com.obvivia.coders.ber.BerTraceLength").hashCode();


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
