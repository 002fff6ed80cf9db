/*
 * One shared instance describes canonical XER; variant 21 is all that sets it apart from basic
 * XER, which uses the same coder class.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.EncodingRules;

/**
 * The canonical XML Encoding Rules (X.693).
 */
public class EncodedByCanonicalXER extends EncodedBy {

    public static final EncodingRules rules = new EncodedByCanonicalXER();

    private EncodedByCanonicalXER() {
        super(oid("2.1.5.1"), "com.obvivia.coders.xer.XerCoder", 21);
    }
}
