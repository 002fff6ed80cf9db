package com.obvivia.coders.xer;

import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.TraceEvent;

/**
  * XerBeginContaining events are created upon entry to the encoder
  * or decoder of the element that contains the element being processed.
  * For example, if a decoder for a parse tree were to call the decoder
  * for a tree node which itself was to call the decoder for a type name,
  * then an XerTraceBeginContaining would be created upon entry into the
  * tree node decoder and not entry into the type name decoder.
  */

public class XerTraceBeginContaining extends TraceEvent {
    public GenericCoder mChildCoder = null;

    /**
     * The id comes from the class identity hash. It can differ between JVM runs, so compare it
     * only within one process.
     */
    static public final int cEventID = XerTraceBeginContaining.class.hashCode();

/**
 * childCoder is the coder of the contained element, kept for trace listeners.
 */
public XerTraceBeginContaining(GenericCoder childCoder) {
    super();
    mChildCoder = childCoder;
 }

 public GenericCoder getChildCoder() { return mChildCoder; }

 public int getEventID() { return cEventID; }
}
