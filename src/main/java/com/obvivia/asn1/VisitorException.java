package com.obvivia.asn1;

import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Base of the errors raised while a visitor (coder or printer) walks a value: an error code with
 * an optional description and message, plus a trace of the types and fields being visited. The
 * coders throw it (as DecoderException / EncoderException) through methods that declare only
 * DecodeFailedException / EncodeFailedException, so it is unchecked.
 */
public class VisitorException extends RuntimeException {

    protected ExceptionDescriptor mDescriptor;
    protected String mDescription;
    protected String mInfo;
    protected String mContextTrace;

    public VisitorException(ExceptionDescriptor id, String description, String message) {
        mDescriptor = id;
        mDescription = description;
        mInfo = message;
    }

    public VisitorException(Exception cause) {
        super(cause);
        if (cause instanceof VisitorException) {
            VisitorException v = (VisitorException)cause;
            mDescriptor = v.mDescriptor;
            mDescription = v.mDescription;
            mInfo = v.mInfo;
            mContextTrace = v.mContextTrace;
        } else {
            mDescriptor = ExceptionDescriptor._other_error;
            mInfo = String.valueOf(cause);
        }
    }

    public ExceptionDescriptor getExceptionDescriptor() {
        return mDescriptor;
    }

    public String getContextTrace() {
        return mContextTrace;
    }

    /**
     * Adds one level (an outer type or field) in front of the context trace.
     */
    public void appendToContextTrace(String context) {
        if (context == null)
            return;
        mContextTrace = (mContextTrace == null) ? context : context + mContextTrace;
    }

    /**
     * Replaces the context trace.
     */
    public void fillInContextTrace(String context) {
        mContextTrace = context;
    }

    /**
     * Describes one level of the context: the field (or the index in a list) and its type.
     */
    public static String constructContext(TypeInfo type, FieldInfo field, int index) {
        StringBuffer sb = new StringBuffer();
        if (field != null) {
            sb.append(field.getFieldName());
        } else if (index >= 0) {
            sb.append('[').append(index).append(']');
        }
        if (type != null) {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(type.getASN1TypeName());
        }
        return "<" + sb + ">";
    }

    public String getMessage() {
        StringBuffer sb = new StringBuffer();
        sb.append(mDescriptor == null ? "error" : mDescriptor.toString());
        if (mDescription != null)
            sb.append(": ").append(mDescription);
        if (mInfo != null)
            sb.append(": ").append(mInfo);
        if (mContextTrace != null)
            sb.append(", check field/element ").append(mContextTrace);
        return sb.toString();
    }
}
