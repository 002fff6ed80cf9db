package com.obvivia.coders;

import com.obvivia.asn1.VisitorException;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Raised by the coders when a value cannot be encoded.
 */
public class EncoderException extends VisitorException {

    public EncoderException(ExceptionDescriptor id, String description) {
        super(id, description, null);
    }

    public EncoderException(ExceptionDescriptor id, String description, String message) {
        super(id, description, message);
    }

    public EncoderException(ExceptionDescriptor id, String description, int value) {
        super(id, description, Integer.toString(value));
    }

    public EncoderException(ExceptionDescriptor id, String description, long value) {
        super(id, description, Long.toString(value));
    }

    public EncoderException(Exception cause) {
        super(cause);
    }

    /**
     * Returns the exception itself when it already is a EncoderException, else one wrapping it.
     */
    public static EncoderException wrapException(Exception e) {
        if (e instanceof EncoderException)
            return (EncoderException)e;
        return new EncoderException(e);
    }

    /**
     * Records <code>cause</code> as the cause of <code>e</code>.
     */
    public static EncoderException wrapException(EncoderException e, Throwable cause) {
        if (e.getCause() == null && cause != null && cause != e)
            e.initCause(cause);
        return e;
    }
}
