package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * DER trace event indicating reading of a primitive or constructed tag.
 */
public class BerTraceTag extends TraceEvent
{
  /**
   * Constructor.
   *
   * @param tag          Tag value of this tag.
   * @param constructed  Construction indicator.
   */
  public BerTraceTag(short tag, boolean constructed)
  {
    // The tag number is held in a short, and the constructed flag is kept separately.
    mTag = tag;
    mConstructed = constructed;
  }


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
   * returns the tag that was read.
   *
   * @return Value of tag read.
   */
  public short getTag()
  {
    return mTag;
  }

  
  /**
   * indicates if a constructed tag was decoded.
   *
   * @return True if the tag was a constructed tag.
   */
  public boolean isConstructed()
  {
    return mConstructed;
  }

  /**
   * Value of the tag of the item being decoded.
   */
  public short mTag = 0;

  /**
   * Consructor indication.
   */
  public boolean mConstructed = false;

  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceTag.loadClass("com.obvivia.coders.ber.BerTraceTag").hashCode();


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
