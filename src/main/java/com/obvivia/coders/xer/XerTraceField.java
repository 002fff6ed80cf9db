package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * Class representing trace statement for a field of a SEQUENCE type.
 * 
 * <p>
 * This class should not be instantiated directly. It is primarily used
 * internally by the run time library. This Java class is used in combination
 * with {@link com.obvivia.coders.xer.XerTracer com.obvivia.coders.xer.XerTracer} to
 * provide trace statement functionality.
 */
public class XerTraceField extends TraceEvent {

    public String mFieldName = null;

    /**
     * Constructor that sets the field name.
     */
    public XerTraceField(String theFieldName) {
        // No null check is done; XerTracer prints whatever name is held here.
        this.mFieldName = theFieldName;
    }

    /**
     * Get the unique identifier for this {@link com.obvivia.coders.TraceEvent
     * com.obvivia.coders.TraceEvent} subclass type
     *
     * @return The event ID assigned to this TraceEvent subclass
     */
    public final int getEventID() {
        // The ID comes from the Class object's identity hash, which holds only for one JVM run,
        // and XerTracer dispatches on it.
        return cEventID;
    }

    /**
     * Event ID used by Tracer subclasses to match a TraceEvent subclass with a handler
     * method that can process the event data.
     */
    public static final int cEventID = XerTraceField.class.hashCode();

    /**
     * Retrieves the field name from a trace event object.
     *
     * @return The name of the field for this trace.
     */
    public String getFieldName() {
        return mFieldName;
    }
}
