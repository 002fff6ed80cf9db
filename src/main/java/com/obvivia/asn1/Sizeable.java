package com.obvivia.asn1;

/**
 * Marks a huge value whose size (octets, bits or elements) is known without reading its storage.
 */
public interface Sizeable {
}
