package com.obvivia.asn1printer;

import com.obvivia.asn1.VisitorException;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Raised by the DataPrinter when a value cannot be printed and exceptions are enabled.
 */
public class DataPrinterException extends VisitorException {

    public DataPrinterException(ExceptionDescriptor id, String description, String message) {
        super(id, description, message);
    }

    public DataPrinterException(Exception cause) {
        super(cause);
    }

    /**
     * Takes over the stack trace of the exception this one reports.
     */
    public void fillInBackTrace(Exception e) {
        if (e != null)
            setStackTrace(e.getStackTrace());
    }
}
