package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * Class representing trace statement for encountering an open type field of an
 * ASN.1 SEQUENCE type.
 * 
 * <p>
 * This class should not be instantiated directly. It is primarily used
 * internally by the run time library. This Java class is used in combination
 * with {@link com.obvivia.coders.xer.XerTracer com.obvivia.coders.xer.XerTracer} to
 * provide trace statement functionality.
 */
public class XerTraceOpenType extends TraceEvent {

    public byte[] mContents = null;

    /**
     * Constructor that sets the open type value.
     */
    public XerTraceOpenType(byte[] theValue) {
        // The array is stored as given. XerTracer reads its length, so it must not be null.
        this.mContents = theValue;
    }

    /**
     * The Java class for this TraceEvent subclass, loaded when the event ID is computed.
     */
    public static Class xerTraceOpenTypeClass = null;

    /**
     * Converts a class name string to a Class instance, turning a
     * ClassNotFoundException into a NoClassDefFoundError.
     */
    public static Class classForName(String theClassName) {
        // The checked exception becomes an unchecked error so this method can be called from a
        // static field initializer, where checked exceptions are not allowed.
        try {
            return Class.forName(theClassName);
        } catch (ClassNotFoundException theException) {
            String theExceptionMessage = theException.getMessage();
            NoClassDefFoundError theError = new NoClassDefFoundError(theExceptionMessage);
            throw theError;
        }
    }

    /**
     * Get the unique identifier for this {@link com.obvivia.coders.TraceEvent 
     * com.obvivia.coders.TraceEvent} subclass type
     *
     * @return The event ID assigned to this TraceEvent subclass
     */
    public final int getEventID() {
        return cEventID;
    }

    /**
     * Event ID used by Tracer subclasses to match a TraceEvent subclass with a handler
     * method that can process the event data.
     */
    public static final int cEventID = (xerTraceOpenTypeClass 
        = XerTraceOpenType.classForName("com.obvivia.coders.xer.XerTraceOpenType")).hashCode();

    /**
     * Retrieves the open type field text from a trace event object
     *
     * @return The field contents to be traced
     */
    public byte[] getContents() {
        return mContents;
    }
}
