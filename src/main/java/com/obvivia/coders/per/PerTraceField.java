package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * The Tracer event for a field that is being encoded or decoded. 
 */

public class PerTraceField extends TraceEvent {

	public static final int cEventID = PerTraceField.class.hashCode();
	public String mFieldName = null;
	public String mTypeName = null;
	public String mBuiltinName = null;

	public final int getEventID() { return cEventID ; }

	/**
	* Constructs event. 
	*/
	public PerTraceField(String fldName, String typeName, String builtinName) {
		mFieldName = fldName;
		mTypeName = typeName;
		mBuiltinName = builtinName;
	}

	/**
	* Returns an item name. 
	*/
	public String getItemName() {
		// A null type name is left out, giving "field builtin"; otherwise the result is "field
		// type builtin". A null field or builtin name appears as "null".
		if (mTypeName == null)
			return new StringBuffer().append(mFieldName).append(' ').append(mBuiltinName).toString();
		else
			return new StringBuffer().append(mFieldName).append(' ').append(mTypeName).append(' ').append(mBuiltinName).toString(); 
	}
}
