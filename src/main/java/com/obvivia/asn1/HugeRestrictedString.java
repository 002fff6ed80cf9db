package com.obvivia.asn1;

/**
 * Base of the huge character strings restricted to an alphabet.
 */
public abstract class HugeRestrictedString extends HugeString {

    public HugeRestrictedString() {
    }

    public HugeRestrictedString(CharStorage value) {
        super(value);
    }
}
