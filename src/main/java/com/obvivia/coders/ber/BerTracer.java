package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;

/**
 * Writes the trace events of the BER coder, one line per tag, length, field or contents, indented
 * by the nesting of the types.
 */
public class BerTracer extends Tracer
{
    public BerTracer()
    {
        super();
    }

    public void trace(TraceEvent event)
    {
        if (mOut == null)
            return;

        String line = null;

        if (event instanceof BerTraceBeginType) {
            BerTraceBeginType e = (BerTraceBeginType)event;
            line = (e.mTypeName != null ? e.mTypeName + " " : "") + e.mBuiltinName;
            print(line);
            mIndentLevel++;
            return;
        }
        if (event instanceof BerTraceEndType) {
            if (mIndentLevel > 0)
                mIndentLevel--;
            return;
        }
        if (event instanceof BerTraceTag) {
            BerTraceTag e = (BerTraceTag)event;
            line = "tag " + BerCoder.formatTag(e.getTag()) + (e.isConstructed() ? " constructed" : "");
        } else if (event instanceof BerTraceLength) {
            long len = ((BerTraceLength)event).getLength();
            line = "length " + (len < 0 ? "indefinite" : Long.toString(len));
        } else if (event instanceof BerTraceField) {
            line = "field " + ((BerTraceField)event).getFieldName();
        } else if (event instanceof BerTraceContents) {
            String s = ((BerTraceContents)event).getContents();
            if (s != null && s.length() > mTruncationLimit)
                s = s.substring(0, mTruncationLimit) + "...";
            line = "contents " + s;
        } else if (event instanceof BerTraceEOC) {
            line = "end-of-contents";
        } else if (event instanceof BerTraceException) {
            if (!exceptionTracingEnabled())
                return;
            line = "exception " + ((BerTraceException)event).getException();
        } else {
            return;
        }
        print(line);
    }

    /**
     * Points the tracer of a coder working inside this one (for a containing value) at a buffer
     * when it is to be traced; the buffer is returned so its text can be shown later.
     */
    public java.io.StringWriter configureChildTracer(Tracer child, boolean traced)
    {
        if (!traced || child == null)
            return null;

        java.io.StringWriter sw = new java.io.StringWriter();

        child.setOut(new java.io.PrintWriter(sw));
        return sw;
    }

    private void print(String line)
    {
        indentline();
        mOut.println(line);
    }
}
