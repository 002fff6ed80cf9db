package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event reporting an exception.
 */
public class BerTraceException extends TraceEvent
{
  /**
   * Constructor.
   *
   * @param in    Exception that occured.
   */
  public BerTraceException(Exception in)
  {
    // Stored by reference, so getException returns this same instance.
    mException = in;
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
   * Method to get reference to the exception data object.
   *
   * @return Exception data object.
   */
  public Exception getException()
  {
    return mException;
  }


  /**
   * Data object instance containing the exception.
   */
  public Exception mException = null;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceException.loadClass("com.obvivia.coders.ber.BerTraceException").hashCode();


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
