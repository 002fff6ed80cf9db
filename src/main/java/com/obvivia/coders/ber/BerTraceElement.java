package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event indicating the element number of an item.
 */
public class BerTraceElement extends TraceEvent
{
  /**
   * Constructor.
   *
   * @param elementNum    Element number.
   */
  public BerTraceElement(int elementNum)
  {
    // The number is stored as given.
    mElement = elementNum;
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
   * return the element# that was decoded.
   *
   * @return Element number as int.
   */
  public int getElement()
  {
    return mElement;
  }


  /**
   * Element number.
   */
  public int mElement = 0;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceElement.loadClass("com.obvivia.coders.ber.BerTraceElement").hashCode();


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
