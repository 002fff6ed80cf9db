/*
 * Checks a FROM constraint by walking each character of a string value and asking the shared
 * PermittedAlphabet whether it contains it. A value that is not an AbstractString is rejected
 * outright.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;

/**
 * A FROM constraint: every character of the string must be in the alphabet.
 */
public class PermittedAlphabetConstraint extends Constraints {

    private final PermittedAlphabet mAlphabet;

    public PermittedAlphabetConstraint(PermittedAlphabet alphabet) {
        mAlphabet = alphabet;
    }

    public PermittedAlphabet getPermittedAlphabet() {
        return mAlphabet;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        if (!(value instanceof AbstractString))
            return false;
        AbstractString s = (AbstractString)value;
        // An empty string passes because the loop never runs; the first character outside the
        // alphabet ends the scan with false.
        for (int i = 0, n = s.getSize(); i < n; i++) {
            if (!mAlphabet.contains(s.getChar(i)))
                return false;
        }
        return true;
    }
}
