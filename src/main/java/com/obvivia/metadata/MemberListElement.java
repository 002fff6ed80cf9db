package com.obvivia.metadata;

import java.io.Serializable;

/**
 * A named number: an enumerator, a named INTEGER value or a named bit.
 */
public class MemberListElement implements Serializable {

    private final String mName;
    private final long mValue;

    public MemberListElement(String name, long value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public long getValue() {
        return mValue;
    }
}
