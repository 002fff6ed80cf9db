package com.obvivia.coders;

import com.obvivia.asn1.VisitorException;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Raised by the coders when an encoding cannot be decoded.
 */
public class DecoderException extends VisitorException {

    public DecoderException(ExceptionDescriptor id, String description) {
        super(id, description, null);
    }

    public DecoderException(ExceptionDescriptor id, String description, String message) {
        super(id, description, message);
    }

    public DecoderException(ExceptionDescriptor id, String description, int value) {
        super(id, description, Integer.toString(value));
    }

    public DecoderException(ExceptionDescriptor id, String description, long value) {
        super(id, description, Long.toString(value));
    }

    public DecoderException(Exception cause) {
        super(cause);
    }

    /**
     * Returns the exception itself when it already is a DecoderException, else one wrapping it.
     */
    public static DecoderException wrapException(Exception e) {
        if (e instanceof DecoderException)
            return (DecoderException)e;
        return new DecoderException(e);
    }

    /**
     * Records <code>cause</code> as the cause of <code>e</code>.
     */
    public static DecoderException wrapException(DecoderException e, Throwable cause) {
        if (e.getCause() == null && cause != null && cause != e)
            e.initCause(cause);
        return e;
    }
}
