package com.obvivia.coders;

/**
 * One event of a coder's trace (a type begins, a field, contents, an error...); a tracer tells
 * events apart by their ID.
 */
public abstract class TraceEvent {

    public TraceEvent() {
    }

    public abstract int getEventID();
}
