/*
 * Trace event naming one element of a container by its position, type name and built-in name.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent an element.
 *
 */

public class PerTraceElement extends TraceEvent {

    public static final int cEventID = PerTraceElement.class.hashCode();

    public int mIndex = 0;
    public String mTypeName = null;
    public String mBuiltinName = null;

    public PerTraceElement(int aIndex, String aTypeName, String aBuiltinName) {
        // The zero-based index is stored one-based, so index 0 is shown as "element 1".
        mIndex = aIndex + 1;
        mTypeName = aTypeName;
        mBuiltinName = aBuiltinName;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }

    public String getItemName() {
        if (mTypeName == null)
            return "element " + mIndex + ' ' + mBuiltinName;
        return "element " + mIndex + ' ' + mTypeName + ' ' + mBuiltinName;
    }
}
