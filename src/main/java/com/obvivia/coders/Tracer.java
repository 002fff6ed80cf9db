package com.obvivia.coders;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes a coder's trace: each subclass prints the events of its rules, indented by nesting level
 * after a left margin, long values cut at the truncation limit.
 */
public abstract class Tracer {

    public PrintStream mOut;
    public int mIndentLevel;
    public int mIndentWidth = 2;
    public int mLeftMargin;
    public int mTruncationLimit = 256;
    /** How many arcs of an object identifier the trace shows in full (0: all). */
    public int mAsn1Chop;
    public boolean mTraceExceptions = true;

    public Tracer() {
        this(System.out);
    }

    public Tracer(PrintStream out) {
        mOut = out;
    }

    public Tracer(PrintWriter out) {
        setOut(out);
    }

    public abstract void trace(TraceEvent event);

    /**
     * Sets where the trace goes: a PrintStream, an OutputStream or a Writer.
     */
    public void setOut(Object out) {
        if (out instanceof PrintStream)
            mOut = (PrintStream)out;
        else if (out instanceof OutputStream)
            mOut = new PrintStream((OutputStream)out, true);
        else if (out instanceof Writer)
            mOut = new PrintStream(new WriterStream((Writer)out), true);
        else
            throw new IllegalArgumentException(String.valueOf(out));
    }

    public Object getOut() {
        return mOut;
    }

    public void open() {
        mIndentLevel = 0;
    }

    public void close() {
        mOut.flush();
    }

    public void reset() {
        mIndentLevel = 0;
    }

    /**
     * Ends the current line and starts the next at the current indentation.
     */
    public void newline() {
        mOut.println();
        indentline();
    }

    /**
     * Writes the left margin and the indentation of the current level.
     */
    public void indentline() {
        for (int i = mLeftMargin + mIndentLevel * mIndentWidth; i > 0; i--)
            mOut.print(' ');
    }

    public int getIndentLevel() { return mIndentLevel; }
    public int getIndentWidth() { return mIndentWidth; }
    public void setIndentWidth(int width) { mIndentWidth = width; }
    public int getLeftMargin() { return mLeftMargin; }
    public void setLeftMargin(int margin) { mLeftMargin = margin; }
    public int getTruncationLimit() { return mTruncationLimit; }
    public void setTruncationLimit(int limit) { mTruncationLimit = limit; }

    public boolean exceptionTracingEnabled() {
        return mTraceExceptions;
    }

    /**
     * An OutputStream writing to a Writer (ISO 8859-1, as the trace is plain text).
     */
    private static final class WriterStream extends OutputStream {
        private final Writer mWriter;

        WriterStream(Writer writer) {
            mWriter = writer;
        }

        public void write(int b) throws java.io.IOException {
            mWriter.write(b & 0xff);
        }

        public void flush() throws java.io.IOException {
            mWriter.flush();
        }
    }
}
