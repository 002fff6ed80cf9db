package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * Class representing trace statement for encountered exceptions.
 * 
 * <p>
 * This class should not be instantiated directly, it is primarily used
 * internally by the run time library. This Java class is used in combination
 * with {@link com.obvivia.coders.xer.XerTracer com.obvivia.coders.xer.XerTracer} to
 * provide trace statement functionality.
 */
public class XerTraceException extends TraceEvent {

    public Exception mException = null;

    /**
     * Constructor that sets the exception.
     */
    public XerTraceException(Exception theException) {
        // The exception is not checked for null, but XerTracer calls toString on it, so a null
        // here fails when the event is traced.
        this.mException = theException;
    }

    /**
     * Get the unique identifier for this {@link com.obvivia.coders.TraceEvent 
     * com.obvivia.coders.TraceEvent} subclass type
     *
     * @return The event ID assigned to this TraceEvent subclass
     */
    public final int getEventID() {
        // The ID is the identity hash of this Class object, so it holds only within one JVM run
        // and must not be stored or compared across runs.
        return cEventID;
    }

    /**
     * Event ID used by Tracer subclasses to match a TraceEvent subclass with a handler
     * method that can process the event data.
     */
    public static final int cEventID = XerTraceException.class.hashCode();

    /**
     * Retrieves the exception associated with this trace statement.
     *
     * @return The exception associated with this trace.
     */
    public Exception getException() {
        return mException;
    }
}
