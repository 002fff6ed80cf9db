package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The named numbers of an ENUMERATED, INTEGER or BIT STRING type, in index order.
 */
public class MemberList implements Serializable {

    private final MemberListElement[] mMembers;

    public MemberList(MemberListElement[] members) {
        mMembers = members;
    }

    public int count() {
        return mMembers.length;
    }

    public long getValue(int index) {
        return mMembers[index].getValue();
    }

    /**
     * The name of the member with the given value, or null.
     */
    public String getMemberName(long value) {
        int i = getIndex(value);
        return i < 0 ? null : mMembers[i].getName();
    }

    /**
     * The index of the member with the given value, or -1.
     */
    public int getIndex(long value) {
        for (int i = 0; i < mMembers.length; i++) {
            if (mMembers[i].getValue() == value)
                return i;
        }
        return -1;
    }

    /**
     * The value of the member with the given name, or null.
     */
    public Object getMemberValue(String name) {
        for (int i = 0; i < mMembers.length; i++) {
            if (mMembers[i].getName().equals(name))
                return Long.valueOf(mMembers[i].getValue());
        }
        return null;
    }

    /**
     * The member at <code>index</code> as XML name properties (its name as the tag name).
     */
    public XTags getMember(int index) {
        return new XTags(0, null, mMembers[index].getName(), null);
    }
}
