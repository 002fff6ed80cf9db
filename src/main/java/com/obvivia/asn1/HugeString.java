/*
 * Base for character strings whose characters sit in a CharStorage rather than a Java String; it
 * compares two values by streaming both storages, gives a clone the storage's copy() result and
 * releases storage on delete. A null storage is treated as an absent value throughout.
 */
package com.obvivia.asn1;

import java.io.IOException;
import java.io.Reader;

/**
 * Base of the character strings too large for memory: their characters are in a
 * {@link CharStorage}.
 */
public abstract class HugeString extends AbstractData {

    public CharStorage mValue;

    public HugeString() {
    }

    public HugeString(CharStorage value) {
        mValue = value;
    }

    public CharStorage charStorageValue() {
        return mValue;
    }

    public void setValue(CharStorage value) {
        mValue = value;
    }

    /**
     * The number of characters.
     */
    public int getSize() {
        // A null storage reports size 0.
        return mValue == null ? 0 : (int)mValue.getSize();
    }

    /**
     * Equal when both hold the same characters.
     */
    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof HugeString))
            return false;
        CharStorage v2 = ((HugeString)other).mValue;
        // Both null count as equal and exactly one null as unequal, decided before any reader is
        // opened.
        if (mValue == null || v2 == null)
            return mValue == v2;
        Reader a = null;
        Reader b = null;
        try {
            a = mValue.getReader();
            b = v2.getReader();
            int x;
            // One character is read from each side per step; a length difference shows as -1
            // against a character, e.g. "ab" against "abc" fails on the third read.
            do {
                x = a.read();
                if (x != b.read())
                    return false;
            } while (x != -1);
            return true;
        } catch (IOException e) {
            // A read failure makes the result unequal instead of propagating the exception.
            return false;
        } finally {
            // Both readers are closed however the loop ended; close errors are dropped so they
            // cannot change the result.
            try {
                if (a != null)
                    a.close();
                if (b != null)
                    b.close();
            } catch (IOException ignore) {
            }
        }
    }

    public Object clone() {
        HugeString copy = (HugeString)super.clone();
        if (mValue != null)
            copy.mValue = (CharStorage)mValue.copy();
        return copy;
    }

    public void delete() {
        if (mValue != null)
            mValue.deallocate();
        // Nulling the field after deallocate makes a second delete do nothing and getSize return
        // 0.
        mValue = null;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
