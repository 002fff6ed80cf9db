package com.obvivia.asn1;

/**
 * A value whose contents are the encoding of another value (CONTAINING).
 */
public interface PDUContainer {

    public AbstractData getDecodedValue();

    public void setDecodedValue(AbstractData value);
}
