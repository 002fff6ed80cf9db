/*
 * Defines equality and hashing for every string value through its abstract size, per-index
 * character and String reads.
 */
package com.obvivia.asn1;

/**
 * Base of the character string values: characters by index, as code points.
 */
public abstract class AbstractString extends AbstractData {

    public AbstractString() {
    }

    public abstract int getSize();

    public abstract int getChar(int index);

    public abstract String stringValue();

    /**
     * The other value may be any string subclass: the sizes must match, then getChar is compared
     * at each index, stopping at the first difference.
     */
    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof AbstractString))
            return false;
        AbstractString s = (AbstractString)other;
        int n = getSize();
        if (n != s.getSize())
            return false;
        for (int i = 0; i < n; i++) {
            if (getChar(i) != s.getChar(i))
                return false;
        }
        return true;
    }

    public int hashCode() {
        String s = stringValue();
        return s == null ? 0 : s.hashCode();
    }
}
