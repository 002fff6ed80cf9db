package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.Coder;
import com.obvivia.coders.Debug;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;
import com.obvivia.util.UTF8Reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Stack;

/**
 * Class that creates trace statement output for XER encoding and decoding operations.
 *
 *<p>
 * It is also possible to create and use custom Tracer subclasses. These
 * subclasses are derived from Tracer and implement a trace method that is called back
 * to provide a custom output text rather than the default text provided
 * by this class.
 *
 * <p>
 * This class should not be instantiated directly. It is primarily used
 * internally by the run time library. This Java class is used in combination
 * with com.obvivia.coders.Coder to provide trace statement functionality.
 *
 */
public class XerTracer extends Tracer {

    public Stack mLevels = null;

    /**
     * Creates a tracer with the default output.
     */
    public XerTracer() {
        super();
    }

    /**
     * Creates a tracer that writes to the given PrintWriter.
     *
     * @param thePrintWriter The PrintWriter to use
     * @see java.io.PrintWriter
     */
    public XerTracer(PrintWriter thePrintWriter) {
        super(thePrintWriter);
    }

    /**
     * Creates a tracer that writes to the given PrintStream.
     *
     * @param thePrintStream The PrintStream to use
     * @see java.io.PrintStream
     */
    public XerTracer(PrintStream thePrintStream) {
        super(thePrintStream);
    }

    /**
     * Handle the specified trace event
     *
     * @param theTraceEvent the event to trace
     */
    public void trace(TraceEvent theTraceEvent) {
        // An event whose ID matches none of these is ignored without output.
        int eventId = theTraceEvent.getEventID();
        if (eventId == XerTraceBeginType.cEventID) {
            handle((XerTraceBeginType) theTraceEvent);
        } else if (eventId == XerTraceField.cEventID) {
            handle((XerTraceField) theTraceEvent);
        } else if (eventId == XerTraceEndType.cEventID) {
            handle((XerTraceEndType) theTraceEvent);
        } else if (eventId == XerTraceElement.cEventID) {
            handle((XerTraceElement) theTraceEvent);
        } else if (eventId == XerTraceException.cEventID) {
            handle((XerTraceException) theTraceEvent);
        } else if (eventId == XerTraceContents.cEventID) {
            handle((XerTraceContents) theTraceEvent);
        } else if (eventId == XerTraceEnd.cEventID) {
            handle((XerTraceEnd) theTraceEvent);
        } else if (eventId == XerTraceOpenType.cEventID) {
            handle((XerTraceOpenType) theTraceEvent);
        } else if (eventId == XerTraceBeginContaining.cEventID) {
            handle((XerTraceBeginContaining) theTraceEvent);
        } else if (eventId == XerTraceEndContaining.cEventID) {
            handle((XerTraceEndContaining) theTraceEvent);
        }
    }

    /**
     * Reset the Tracer instance. Internally, this calls the superclass method
     * to reset any state defined by the superclass. It also initializes and clears
     * the internal mLevels stack member.
     *
     * @see Tracer#reset()
     */
    public void reset() {
        super.reset();
        // mLevels stays null until reset runs, and the BeginType and EndType handlers use it.
        // Reset must therefore come before any tracing.
        mLevels = new Stack();
    }

    public void handle(XerTraceBeginType theTraceEvent) {
        mOut.print(theTraceEvent.getItemName());
        mOut.print(" [" + theTraceEvent.getTag() + "]");

        // The level is saved before it is raised, so EndType restores it exactly, however many
        // decrements Contents or OpenType made in between.
        mLevels.push(new Integer(mIndentLevel));
        mIndentLevel++;
    }

    public void handle(XerTraceField theTraceEvent) {
        newline();
        mOut.print(theTraceEvent.getFieldName());
        mOut.print(' ');
    }

    public void handle(XerTraceElement theTraceEvent) {
        newline();
    }

    public void handle(XerTraceContents theTraceEvent) {
        newline();
        mOut.print(theTraceEvent.getContents());
        // This drop is undone when the matching EndType pops the saved level.
        mIndentLevel--;
    }

    public void handle(XerTraceOpenType theTraceEvent) {
        byte[] theContents = theTraceEvent.getContents();
        int binaryMax = theContents.length;
        ByteArrayInputStream theInputStream = new ByteArrayInputStream(theContents);
        int truncAt = getTruncationLimit();

        newline();
        for (int i = 0; i < binaryMax; i++) {
            // With truncAt 3, characters at i = 0 to 3 print (four characters) before the marker.
            // Each step reads one whole character, which may span several bytes, so the byte count
            // only bounds the loop.
            if (i > truncAt) {
                mOut.print("...(truncated)");
                break;
            }

            int b = -1;
            try {
                b = UTF8Reader.readChar(theInputStream);
                if (b != -1) {
                    mOut.print((char) b);
                    continue;
                }
            }
            catch (IOException ioExc) {
                // stop tracing the contents on a read error
            }
            // End of input or a read error stops the output without a truncation marker.
            break;
        }

        mIndentLevel--;
    }

    public void handle(XerTraceEndType theTraceEvent) {
        // An EndType with no matching BeginType leaves the indent unchanged.
        if (!mLevels.empty()) {
            mIndentLevel = ((Integer) mLevels.pop()).intValue();
        }
    }

    public void handle(XerTraceEnd theTraceEvent) {
        mOut.println();
    }

    public void handle(XerTraceException theTraceEvent) {
        Exception theException = theTraceEvent.getException();
        mOut.println();
        mOut.println(theException.toString());
        // The exception text is always printed; the stack trace is printed only when exception
        // tracing is enabled.
        if (exceptionTracingEnabled()) {
            theException.printStackTrace(mOut);
        }
    }

    public void handle(XerTraceBeginContaining theTraceEvent) {
        // The indent is raised first so the margin handed to the child tracer includes this
        // nesting, and it is lowered again at the end.
        mIndentLevel++;
        newline();
        mOut.print("CONTAINING ");
        GenericCoder theContainingCoder = theTraceEvent.getChildCoder();
        if (theContainingCoder instanceof Coder) {
            // configure the child coder's tracer to continue this trace
            Coder theCoder = (Coder) theContainingCoder;
            Tracer theTracer = theCoder.getTracer();
            theTracer.setOut(getOut());
            theTracer.setIndentWidth(getIndentWidth());
            theTracer.setTruncationLimit(getTruncationLimit());
            // With margin 0, level 2 and width 3, the child's output starts at column 9.
            theTracer.setLeftMargin(getLeftMargin() + (getIndentLevel() * getIndentWidth()));
            theCoder.setTracer(theTracer);
        }
        mIndentLevel--;
    }

    public void handle(XerTraceEndContaining theTraceEvent) {
        // Every link in this chain is dereferenced without a null check.
        AbstractObjectIdentifier id = theTraceEvent.getChildCoder().getEncodingRules().getIdentification();
        String idstr = Debug.debugObjid(id.byteArrayValue(), false, mAsn1Chop);
        indentline();
        String msg = "ENCODED BY " + idstr;
        mOut.print(msg);
    }
}
