package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event indicating the name of a field in a sequence,set or choice.
 */
public class BerTraceField
  extends 	TraceEvent
{
  /**
   * Constructor setting the field name of the event
   *
   * @param in  Field name for sequence.
   */
  public BerTraceField(String in)
  {
    // A null name is stored as is.
    mFieldName = in;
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
   * Name of the field in the sequence.
   *
   * @return Sequence field name.
   */
  public String getFieldName()
  {
    return mFieldName;
  }



  /**
   * field name of the type being decoded.  This could be null.
   */
  public String mFieldName = null;


  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceField.loadClass("com.obvivia.coders.ber.BerTraceField").hashCode();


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
