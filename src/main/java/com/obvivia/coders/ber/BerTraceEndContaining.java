package com.obvivia.coders.ber;

import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.TraceEvent;

/** 
 * trace event indicating the end of output buffering.
 */
public class BerTraceEndContaining
  extends TraceEvent
{

  /**
   * Constructor.
   *
   */
  public BerTraceEndContaining(GenericCoder child, boolean buffered)
  {
    // Both values are stored as given.
    mChildCoder = child;
    mBuffered = buffered;
  }


  /**
   * @return static event identifier.
   */
  public final int getEventID()
  {
    // Identity hash of the Class object, stable only within one JVM run.
    return cEventID;
  }


  /**
   * Determine if buffered trace was used for this type.
   *
   * @return True if using buffered trace.
   */  
  public boolean isBuffered()
  {
    // Reports the flag passed at construction, not the state of any writer.
    return mBuffered;
  }


  /**
   * @retun Coder that this operates on.
   */
  public GenericCoder getChildCoder()
  {
    return mChildCoder;
  }


  /**
   * Child coder to write to ultimate output.
   */
  public GenericCoder mChildCoder = null;


  /**
   * Buffered indication.
   */
  public boolean mBuffered = false;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceEndContaining.loadClass("com.obvivia.coders.ber.BerTraceEndContaining").hashCode();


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
