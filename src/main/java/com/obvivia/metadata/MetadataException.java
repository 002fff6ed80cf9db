package com.obvivia.metadata;

/**
 * Thrown when the metadata of a type is incomplete or inconsistent.
 */
public class MetadataException extends Exception {

    public MetadataException() {
        super();
    }

    public MetadataException(String message) {
        super(message);
    }
}
