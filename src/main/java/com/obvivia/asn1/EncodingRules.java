package com.obvivia.asn1;

import java.io.Serializable;

/**
 * A set of encoding rules, identified by its object identifier.
 */
public abstract class EncodingRules implements Serializable {

    public abstract AbstractObjectIdentifier getIdentification();
}
