package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * Trace statement for a field of a SEQUENCE, SET or CHOICE type.
 */
public class EXerTraceField extends TraceEvent {

    public String mFieldName = null;

    public static final int cEventID = EXerTraceField.class.hashCode();

    public EXerTraceField(String theFieldName) {
        this.mFieldName = theFieldName;
    }

    public final int getEventID() {
        return cEventID;
    }

    public String getFieldName() {
        return mFieldName;
    }
}
