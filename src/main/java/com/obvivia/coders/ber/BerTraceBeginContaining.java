package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

import java.io.StringWriter;

/** 
 * trace event indicating the begin of a contained item, optionally buffering its trace.
 */
public class BerTraceBeginContaining
  extends TraceEvent
{
  /**
   * Constructor setting buffer.
   *
   * @param in    Buffer to write output to.
   */
  public BerTraceBeginContaining(StringWriter in)
  {
    // A null writer means the trace is not buffered.
    mBuffer = in;
  }

  /**
   * @return static event identifier.
   */
  public int getEventID()
  {
    // Identity hash of the Class object, so compare it only within one JVM run.
    return cEventID;
  }


  /**
   * Method to be used by the COder to check if buffering is in use.
   *
   * @return True is buffering is in use.
   */
  public boolean isBuffered()
  {
    return (mBuffer != null);
  }


  /**
   * Return the string that has been buffered.
   *
   * @return String containing output data.
   */
  public String getBufferedTrace()
  {
    // Returns null when no writer was given, otherwise everything written to it so far.
    return (mBuffer != null ? mBuffer.toString() : null);
  }


  /**
   * Event buffer.
   */
  public StringWriter mBuffer = null;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceBeginContaining.loadClass("com.obvivia.coders.ber.BerTraceBeginContaining").hashCode();


  /**
   * routine to dynamically load referenced classes.
   */
  private static Class loadClass(String in)
  {
    try {
      // The checked ClassNotFoundException is rethrown as an Error so the static field initializer
      // can call this.
      return Class.forName(in);
    }
    catch (ClassNotFoundException ce) {
      // should never happen
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

}
