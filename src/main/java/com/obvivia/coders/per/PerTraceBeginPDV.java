/*
 * Trace event for the start of a PDV, holding a type name and a built-in name for display.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent the beginning of a PDV.
 *
 */

public class PerTraceBeginPDV extends TraceEvent {

    public static final int cEventID = PerTraceBeginPDV.class.hashCode();

    public String mTypeName = null;
    public String mBuiltinName = null;

    public PerTraceBeginPDV(String aTypeName, String aBuiltinName) {
        mTypeName = aTypeName;
        mBuiltinName = aBuiltinName;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }

    /**
     * A null type name yields just the built-in name; otherwise both are joined by a space, e.g.
     * "Foo" and "SEQUENCE" give "Foo SEQUENCE".
     */
    public String getItemName() {
        if (mTypeName == null)
            return mBuiltinName;
        return mTypeName + ' ' + mBuiltinName;
    }
}
