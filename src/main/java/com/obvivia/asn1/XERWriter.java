package com.obvivia.asn1;

/**
 * Where an XML coder writes a value's XML; a value that writes its own XML gets one.
 */
public interface XERWriter {
}
