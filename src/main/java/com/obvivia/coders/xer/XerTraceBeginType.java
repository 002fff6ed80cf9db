package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
  * BeginType events are triggered by entry to a decoder.
  * They are passed the data elements that identify the type that is about
  * to be processed.
  */

public class XerTraceBeginType extends TraceEvent {

    public String mTypeName = null;
    public String mBuiltinName = null;
    public String mTag = null;

    static public final int cEventID = XerTraceBeginType.class.hashCode();

  public XerTraceBeginType(String typeName, String builtinName, String tag) {
    super();
    mTypeName = typeName;
    mBuiltinName = builtinName;
    mTag = tag;
  }

  public final int getEventID() { return cEventID; }

  /**
   * With no type name this returns only the builtin name. Otherwise it gives, for example, "Foo
   * SEQUENCE".
   */
  public String getItemName() {
    if (mTypeName == null)
      return mBuiltinName;
    return mTypeName + ' ' + mBuiltinName;
  }

  public String getTag() {
    return mTag;
  }
}
