package com.obvivia.asn1;

import java.io.InputStream;

/**
 * Base of open type values: the encoding of a value of some type and/or that value decoded.
 */
public abstract class AbstractOpenType extends AbstractData {

    public AbstractOpenType() {
    }

    public abstract AbstractData getDecodedValue();

    public abstract void setDecodedValue(AbstractData value);

    /**
     * The encoding as it is held (octets or storage), or null.
     */
    public abstract Object getEncodedBLOB();

    /**
     * The encoding as a stream, or null when there is none.
     */
    public abstract InputStream getEncodedValueAsStream();
}
