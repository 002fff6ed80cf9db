package com.obvivia.asn1;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * An information object set: its objects, whether it is extensible (flag EXTENSIBLE), the path
 * of the set in its module and the name of the field open types take their type from.
 */
public abstract class InfoObjectSet extends AbstractContainer {

    public static final int EXTENSIBLE = 0x01;

    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(null),
        new QName("com.obvivia.asn1", "InfoObjectSet"),
        new QName("builtin", "CLASS"),
        0, null, null, null);

    protected int mFlags;
    protected String mPathname;
    protected String mOpenTypeFieldname;

    public InfoObjectSet() {
    }

    public InfoObjectSet(InfoObject[] objects, int flags, String pathname, String openTypeFieldname) {
        super(objects);
        mFlags = flags;
        mPathname = pathname;
        mOpenTypeFieldname = openTypeFieldname;
    }

    public boolean isExtensible() {
        return (mFlags & EXTENSIBLE) != 0;
    }

    public String getPathname() {
        return mPathname;
    }

    public String getOpenTypeFieldname() {
        return mOpenTypeFieldname;
    }

    /**
     * The first object whose field <code>fieldIndex</code> equals <code>value</code>, or null.
     */
    public InfoObject lookup(int fieldIndex, AbstractData value) {
        for (int i = 0; i < getSize(); i++) {
            InfoObject o = (InfoObject)getElement(i);
            AbstractData v = o.mComponents[fieldIndex];
            if (v != null && value != null && v.abstractEqualTo(value))
                return o;
        }
        return null;
    }

    public boolean containsFieldValue(int fieldIndex, AbstractData value) {
        return lookup(fieldIndex, value) != null;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }
}
