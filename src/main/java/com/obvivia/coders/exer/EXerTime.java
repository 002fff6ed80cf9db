/*
 * Base for the E-XER time types: subclasses supply formatTime and parseTime, and this class does
 * the rest. Decoding reads the character data, parses it into the given time value and traces it,
 * then checks field ranges if constraints are enabled. Encoding checks the ranges first, then
 * formats the value and writes the text with the RAW option. Unparseable text becomes _inval_enc,
 * and an out-of-range field becomes _bad_time in either direction.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * E-XER encoding and decoding of the time of day types (UTCTime and GeneralizedTime): the value
 * is its formatted time as character data.
 */
public abstract class EXerTime extends EXerPrimitive {

    public EXerTime() { }

    public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo info, EXerReader reader)
            throws DecoderException, IOException
    {
        AbstractTime time = (AbstractTime)data;

        try {
            String timeStr = coder.getString(reader, 32);

            // parseTime's result replaces time, so if a subclass returns a different object, that
            // object is the one returned to the caller.
            time = parseTime(timeStr, time);
            if (coder.tracingEnabled()) {
                int traceLimit = coder.traceLimit();
                coder.trace(new EXerTraceContents(Debug.debugChars(timeStr, 0, timeStr.length(), traceLimit)));
            }
            // The range check runs after parsing and tracing. With constraints off, a month of 13
            // is accepted; with them on, it throws BadTimeValueException, which is mapped to
            // _bad_time.
            if (coder.constraintsEnabled())
                validateTime(time);
        }
        catch (BadTimeValueException e) {
            throw new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        catch (BadTimeFormatException e) {
            // Text that cannot be parsed is reported as an invalid encoding, separately from a
            // well-formed time whose fields are out of range.
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, e.getMessage());
        }
        return time;
    }

    public void encode(EXerCoder coder, AbstractData data, TypeInfo info, EXerWriter writer)
            throws EncoderException
    {
        try {
            AbstractTime time = (AbstractTime)data;

            // Checked before formatting, so an out-of-range field is reported as _bad_time before
            // formatTime sees it.
            if (coder.constraintsEnabled())
                validateTime(time);

            String timeStr = formatTime(time);

            if (coder.tracingEnabled()) {
                int traceLimit = coder.traceLimit();
                coder.trace(new EXerTraceContents(Debug.debugChars(timeStr, 0, timeStr.length(), traceLimit)));
            }
            writer.characters(timeStr, EXerWriter.RAW);
        }
        catch (BadTimeValueException e) {
            // This handler comes first so a range error keeps its _bad_time code; any other
            // exception, including one from the writer, is wrapped by the general handler.
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Gives the value's text, throwing BadTimeValueException for a value it cannot format.
     */
    public abstract String formatTime(AbstractTime time) throws BadTimeValueException;

    /**
     * Fills or builds a time from the text and returns the one to keep, throwing
     * BadTimeFormatException for text it cannot parse.
     */
    public abstract AbstractTime parseTime(String data, AbstractTime time) throws BadTimeFormatException;

    /**
     * Checks the ranges of the month, day, hour, minute and second.
     */
    public boolean validateTime(AbstractTime time) throws BadTimeValueException
    {
        // Fields are checked in the order month, day, hour, minute, second, and the first one out
        // of range is named in the message, as in "Day = 32". Day allows 31 in every month, so 31
        // February passes. The method never returns false.
        int field = time.getMonth();
        if (field < 1 || field > 12)
            throw new BadTimeValueException("Month = " + field);
        field = time.getDay();
        if (field < 1 || field > 31)
            throw new BadTimeValueException("Day = " + field);
        field = time.getHour();
        if (field < 0 || field > 23)
            throw new BadTimeValueException("Hour = " + field);
        field = time.getMinute();
        if (field < 0 || field > 59)
            throw new BadTimeValueException("Minute = " + field);
        field = time.getSecond();
        if (field < 0 || field > 59)
            throw new BadTimeValueException("Second = " + field);
        return true;
    }
}
