package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/** 
 * trace event indicating start of an ASN.1 primitive or constructed type.
 */
public class BerTraceBeginType
  extends TraceEvent
{
  /**
   * Constructor.
   *
   * @param typeName  Name of this type.
   * @param builtin   Name of builtin type.
   * @param numTags   Number of tags associated with the type.
   * @param tagless   True if the type is tagless. NULL SET OF.
   */
  public BerTraceBeginType(String typeName, String builtin, int numTags, 
                           boolean tagless)
  {
    // Values are stored as given; getItemName combines the two names.
    mTypeName = typeName;
    mBuiltinName = builtin;
    mNumTags = numTags;
    mTagless = tagless;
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
   * returns the name of the item being decoded.  This is formed
   * by <pre>mytypename mybuiltin</pre>
   * the typename may be null which yields <pre>mybuiltin</pre>.
   *
   */
  public String getItemName()
  {
    // With no type name only the builtin name is returned; otherwise the two are joined by one
    // space, e.g. "Foo" and "INTEGER" give "Foo INTEGER".
    if (mTypeName == null) {
      return mBuiltinName;
    }
    
    return mTypeName + ' ' + mBuiltinName;
  }


  /**
   * Returns the number of tags in this type.
   *
   */
  public int getNumTags()
  {
    return mNumTags;
  }


  /**
   * Indicates if this is a tagless type ie. SET OF NULL.
   *
   */
  public boolean isTagless()
  {
    return mTagless;
  }


  /**
   * typename of the type being decoded.  This could be null.
   */
  public String mTypeName = null;


  /**
   * name of the builtin type. 
   */
  public String mBuiltinName = null;


  /**
   * number of tags associated with this type.
   */
  public int mNumTags = 0;


  /**
   * tagless indication
   */
  public boolean mTagless = false;



  /**
   * DER trace events are identified by the hashCode() of their class.
   */
  public static final int cEventID =
    BerTraceBeginType.loadClass("com.obvivia.coders.ber.BerTraceBeginType").hashCode();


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
