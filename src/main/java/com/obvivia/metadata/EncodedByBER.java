/*
 * One shared instance describes BER; variant 0 makes getCoder build the coder from the project
 * alone.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.EncodingRules;

/**
 * The Basic Encoding Rules (X.690).
 */
public class EncodedByBER extends EncodedBy {

    public static final EncodingRules rules = new EncodedByBER();

    private EncodedByBER() {
        super(oid("2.1.1"), "com.obvivia.coders.ber.BerCoder", 0);
    }
}
