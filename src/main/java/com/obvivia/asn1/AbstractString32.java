/*
 * Keeps one int per character, so sizes and indexes count code points; text going in is split into
 * code points, and stringValue joins them back into a String.
 */
package com.obvivia.asn1;

/**
 * Base of the character strings whose characters may need 32 bits (UniversalString, UTF8String).
 */
public abstract class AbstractString32 extends AbstractString {

    protected int[] mValue = new int[0];

    public AbstractString32() {
    }

    public void setValue(int[] value) {
        mValue = value;
    }

    /**
     * Sets the characters of <code>value</code>, surrogate pairs joined into one character.
     */
    public void setValue(String value) {
        if (value == null) {
            mValue = null;
            return;
        }
        // Counts the code points first so the array is the right size: a String of one ordinary
        // char and one surrogate pair has length 3 and gives 2 ints.
        int[] v = new int[value.codePointCount(0, value.length())];
        for (int i = 0, j = 0; i < value.length(); j++) {
            v[j] = value.codePointAt(i);
            i += Character.charCount(v[j]);
        }
        mValue = v;
    }

    public void setValue(char[] value) {
        setValue(value == null ? null : new String(value));
    }

    public int[] intArrayValue() {
        return mValue;
    }

    public String stringValue() {
        return mValue == null ? null : new String(mValue, 0, mValue.length);
    }

    public int getSize() {
        return mValue == null ? 0 : mValue.length;
    }

    public int getChar(int index) {
        return mValue[index];
    }

    public Object clone() {
        AbstractString32 copy = (AbstractString32)super.clone();
        // Gives the copy its own array, so changing the characters of one value does not change
        // the other.
        if (mValue != null)
            copy.mValue = mValue.clone();
        return copy;
    }
}
