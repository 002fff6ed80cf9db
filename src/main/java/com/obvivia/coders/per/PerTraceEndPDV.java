/*
 * Trace event for the end of a whole PDV; it carries the PDV length in bits, which PerTracer
 * prints as bytes.bits.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceEndPDV extends TraceEvent
{
    public static final int cEventID = PerTraceEndPDV.class.hashCode();
	public long mPDVLength = 0;
	public final int getEventID() {  return cEventID;  }
	public PerTraceEndPDV(long length)		{ mPDVLength = length;	}
	public long getPDVLength()						{ return mPDVLength;	}
}
