package com.obvivia.asn1;

/**
 * A value that writes its own XML (user class with its own XER encoding).
 */
public interface XERCoderInterface {

    public void encode(XERWriter writer) throws Exception;
}
