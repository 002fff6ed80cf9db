/*
 * One shared instance describes basic XER, with the same coder class as canonical XER.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.EncodingRules;

/**
 * The basic XML Encoding Rules (X.693).
 */
public class EncodedByBasicXER extends EncodedBy {

    public static final EncodingRules rules = new EncodedByBasicXER();

    private EncodedByBasicXER() {
        // Variant 20 is nonzero, so getCoder passes it on together with the coder's default
        // options and compatibility.
        super(oid("2.1.5.0"), "com.obvivia.coders.xer.XerCoder", 20);
    }
}
