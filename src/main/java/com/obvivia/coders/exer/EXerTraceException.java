/*
 * Carries an exception met during E-XER coding to the tracer, which prints its toString and, when
 * exception tracing is enabled, its stack trace.
 */
package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * Trace statement for an exception met while encoding or decoding.
 */
public class EXerTraceException extends TraceEvent {

    public Exception mException = null;

    public static final int cEventID = EXerTraceException.class.hashCode();

    public EXerTraceException(Exception theException) {
        this.mException = theException;
    }

    public final int getEventID() {
        return cEventID;
    }

    public Exception getException() {
        return mException;
    }
}
