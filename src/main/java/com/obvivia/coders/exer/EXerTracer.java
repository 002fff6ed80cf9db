/*
 * Prints E-XER trace events as indented text. trace maps each event's ID to a handle overload. A
 * BeginType prints the item name and tag and raises the indent. Fields, elements and contents each
 * call newline. EndType restores the indent saved by its matching BeginType. mLevels holds those
 * saved indents, so BeginType and EndType events must nest.
 */
package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Stack;

/**
 * Creates trace statement output for E-XER encoding and decoding operations, in the layout of
 * XerTracer: the type and its element name, then its fields, elements and contents indented.
 */
public class EXerTracer extends Tracer {

    /**
     * Indent levels saved at each BeginType and popped by EndType; a raw Stack holding Integer
     * values.
     */
    public Stack mLevels = new Stack();

    public EXerTracer() {
        super();
    }

    public EXerTracer(PrintWriter thePrintWriter) {
        super(thePrintWriter);
    }

    public EXerTracer(PrintStream thePrintStream) {
        super(thePrintStream);
    }

    public void trace(TraceEvent theTraceEvent) {
        // IDs are compared in a chain; an event whose ID matches none of these, such as an open
        // type event, prints nothing.
        int eventId = theTraceEvent.getEventID();
        if (eventId == EXerTraceBeginType.cEventID) {
            handle((EXerTraceBeginType) theTraceEvent);
        } else if (eventId == EXerTraceField.cEventID) {
            handle((EXerTraceField) theTraceEvent);
        } else if (eventId == EXerTraceEndType.cEventID) {
            handle((EXerTraceEndType) theTraceEvent);
        } else if (eventId == EXerTraceElement.cEventID) {
            handle((EXerTraceElement) theTraceEvent);
        } else if (eventId == EXerTraceException.cEventID) {
            handle((EXerTraceException) theTraceEvent);
        } else if (eventId == EXerTraceContents.cEventID) {
            handle((EXerTraceContents) theTraceEvent);
        } else if (eventId == EXerTraceEnd.cEventID) {
            handle((EXerTraceEnd) theTraceEvent);
        }
        // EXerTraceOpenType is followed by a contents event showing the same bytes.
    }

    public void reset() {
        super.reset();
        // A fresh stack drops levels left behind by a trace that ended without its EndType events.
        mLevels = new Stack();
    }

    public void handle(EXerTraceBeginType theTraceEvent) {
        mOut.print(theTraceEvent.getItemName());
        mOut.print(" <" + theTraceEvent.getTag() + ">");
        mLevels.push(new Integer(mIndentLevel));
        mIndentLevel++;
    }

    public void handle(EXerTraceField theTraceEvent) {
        newline();
        mOut.print(theTraceEvent.getFieldName());
        mOut.print(' ');
    }

    public void handle(EXerTraceElement theTraceEvent) {
        newline();
    }

    public void handle(EXerTraceContents theTraceEvent) {
        newline();
        mOut.print(theTraceEvent.getContents());
        // Lowers the indent raised by the simple value's BeginType; the following EndType sets it
        // from the saved level either way.
        mIndentLevel--;
    }

    public void handle(EXerTraceEndType theTraceEvent) {
        // An EndType with no saved level, for example after a reset in mid-trace, leaves the
        // indent unchanged.
        if (!mLevels.empty()) {
            mIndentLevel = ((Integer) mLevels.pop()).intValue();
        }
    }

    public void handle(EXerTraceEnd theTraceEvent) {
        mOut.println();
    }

    public void handle(EXerTraceException theTraceEvent) {
        Exception theException = theTraceEvent.getException();
        mOut.println();
        mOut.println(theException.toString());
        if (exceptionTracingEnabled()) {
            theException.printStackTrace(mOut);
        }
    }
}
