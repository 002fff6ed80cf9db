package com.obvivia.metadata;

import com.obvivia.asn1.EncodingRules;

/**
 * The basic unaligned Packed Encoding Rules (X.691).
 */
public class EncodedByPERUnaligned extends EncodedBy {

    public static final EncodingRules rules = new EncodedByPERUnaligned();

    private EncodedByPERUnaligned() {
        super(oid("2.1.3.0.1"), "com.obvivia.coders.per.PerCoder", 11);
    }
}
