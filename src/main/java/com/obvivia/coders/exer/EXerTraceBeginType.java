package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;

/**
  * BeginType events are triggered by entry to an E-XER encoder or decoder. They carry the type
  * (null for a skipped element), its builtin name and the element's name and namespace.
  */
public class EXerTraceBeginType extends TraceEvent {

    public TypeInfo mTypeInfo = null;
    public String mBuiltinName = null;
    public String mTag = null;
    public XNamespace mNamespace = null;

    static public final int cEventID = EXerTraceBeginType.class.hashCode();

    public EXerTraceBeginType(TypeInfo info, String builtinName, String tag, XNamespace namespace) {
        super();
        mTypeInfo = info;
        mBuiltinName = builtinName;
        mTag = tag;
        mNamespace = namespace;
    }

    public final int getEventID() { return cEventID; }

    /**
     * With no type, or a builtin one, this returns only the builtin name. Otherwise it gives, for
     * example, "Module:Foo SEQUENCE".
     */
    public String getItemName() {
        if (mTypeInfo == null || "builtin".equalsIgnoreCase(mTypeInfo.getASN1ModuleName()))
            return mBuiltinName;
        return mTypeInfo.getASN1ModuleName() + ':' + mTypeInfo.getASN1TypeName() + ' ' + mBuiltinName;
    }

    /**
     * The element name, with the namespace prefix when it has one.
     */
    public String getTag() {
        if (mNamespace == null || mNamespace.getPrefix() == null || mNamespace.getPrefix().length() == 0)
            return mTag;
        return mNamespace.getPrefix() + ':' + mTag;
    }
}
