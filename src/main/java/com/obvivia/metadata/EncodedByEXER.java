/*
 * One shared instance describes extended XER; it has its own coder class, and variant 0 makes
 * getCoder call the one-argument constructor.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.EncodingRules;

/**
 * The extended XML Encoding Rules (X.693).
 */
public class EncodedByEXER extends EncodedBy {

    public static final EncodingRules rules = new EncodedByEXER();

    private EncodedByEXER() {
        super(oid("2.1.5.2"), "com.obvivia.coders.exer.EXerCoder", 0);
    }
}
