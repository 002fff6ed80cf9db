package com.obvivia.metadata;

import com.obvivia.asn1.EncodingRules;

/**
 * The basic aligned Packed Encoding Rules (X.691).
 */
public class EncodedByPERAligned extends EncodedBy {

    public static final EncodingRules rules = new EncodedByPERAligned();

    private EncodedByPERAligned() {
        super(oid("2.1.3.0.0"), "com.obvivia.coders.per.PerCoder", 10);
    }
}
