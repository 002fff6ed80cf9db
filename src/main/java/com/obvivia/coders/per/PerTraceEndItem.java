package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * The Tracer event after the end of an entity has been encoded or decoded. 
 */

public class PerTraceEndItem extends TraceEvent {
	
	/**
	 * The event ID is this class's hash code. PerTracer.trace dispatches on it.
	 */
	public static final int cEventID = PerTraceEndItem.class.hashCode();

	public final int getEventID() {
		return cEventID;
	}

}
