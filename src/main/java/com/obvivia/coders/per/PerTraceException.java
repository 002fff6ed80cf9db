package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * The Tracer event that carries an exception raised during encoding or decoding. 
 */

public class PerTraceException extends TraceEvent {

	public static final int cEventID = PerTraceException.class.hashCode();
	public Exception mException = null;

	public final int getEventID() { return cEventID ; }

	/**
	* Constructs event. 
	*/
	public PerTraceException(Exception ex) {
		// PerTracer prints this exception's text, and also its stack trace when exception tracing
		// is enabled.
		mException = ex;
	}

	/**
	* Returns the exception carried by this event.
	*/
	public Exception getException() {
		return mException;
	}
}
