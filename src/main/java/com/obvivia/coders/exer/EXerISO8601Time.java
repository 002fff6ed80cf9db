/*
 * Converts ISO 8601 date, time-of-day, date-time and duration values between their EXER text and
 * AbstractISO8601Time objects. The first tag of the value's built-in type picks the parser: tag 31
 * for dates, 32 for times of day, 33 for date-times and 34 for durations. Decoding reads the text,
 * parses it, traces it, and then range-checks it if constraints are enabled. Encoding runs the
 * same range check first and only then formats and writes the text, so a value that fails the
 * check writes nothing.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.IOException;

/*
 * Canonical EXER specific class for the ASN.1 ISO8601Time types.
 */

public class EXerISO8601Time extends EXerPrimitive {
    /**
     * Shared instance handed out by getInstance.
     */
    public static EXerPrimitive c_primitive = new EXerISO8601Time ();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Returns the object it was passed, as parseTime returns it after the parse.
     */
    public AbstractData decode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerReader          reader)
        throws DecoderException, IOException {

        AbstractISO8601Time     decodedTime = (AbstractISO8601Time) data;

        // Both exception types are mapped to decoder errors: a bad value becomes _bad_time and
        // malformed text becomes _inval_enc.
        try {
            String              timeStr = coder.getString (
                reader,         // input object
                32);            // white space processing behavior

            // Parsing comes before tracing, so a string that cannot be parsed is never traced.
            decodedTime = (AbstractISO8601Time) parseTime (timeStr, decodedTime);
            if (coder.tracingEnabled() == true) {
                int traceLimit = coder.traceLimit();
                coder.trace (new EXerTraceContents (Debug.debugChars (timeStr,
                    0, timeStr.length (), traceLimit)));
            }

            // The range check runs only after a successful parse, because it reads the parsed
            // components.
            if (coder.constraintsEnabled ()) {
                /*
                 * Validate the content in the value against the restrictions of this type.
                 * If the validation of the value is not valid an exception is raised.
                 */
                validateTime (decodedTime);
            }
        }
        catch (BadTimeValueException e) {
            throw new DecoderException (ExceptionDescriptor._bad_time, null, e.getMessage ());
        }
        catch (BadTimeFormatException e) {
            // Malformed text from the parser, or from the string read, is reported as an invalid
            // encoding with the parser's message.
            throw new DecoderException (ExceptionDescriptor._inval_enc, null, e.getMessage ());
        }
        return decodedTime;
    }

    public void encode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerWriter          writer)
        throws EncoderException {

        try {
            AbstractISO8601Time value = (AbstractISO8601Time)data;

            // Validating before formatting means an out-of-range value fails with _bad_time before
            // any text is written.
            if (coder.constraintsEnabled ()) {
                /*
                 * Validate the content in the value against the restrictions of this
                 * type.  If the validation of the value is not valid an exception is raised.
                 */
                validateTime (value);
            }

            String asciiTime = formatTime (value);

            if (coder.tracingEnabled() == true) {
                int traceLimit = coder.traceLimit();
                coder.trace (new EXerTraceContents (Debug.debugChars (asciiTime,
                    0, asciiTime.length (), traceLimit)));
            }

            // The formatted string is written as character data; the 65536 argument is passed
            // through to the writer unchanged.
            writer.characters (asciiTime, 65536);
        }
        catch (BadTimeValueException e) {
            // This clause comes before the general one, so range errors keep their _bad_time code
            // instead of being wrapped.
            throw new EncoderException (ExceptionDescriptor._bad_time, null, e.getMessage ());
        }

        catch (Exception  e) {
            throw EncoderException.wrapException (e);
        }
    }

    public final String formatTime (AbstractISO8601Time value)
            throws BadTimeValueException {
        return ISO8601TimeFormat.formatAbstractISO8601Time (value, false);
    }

    /**
     * The same object it is given is returned, cast to ISO8601TimeInterface. An unknown tag, or a
     * null object, ends in a tag-mismatch DecoderException.
     */
    public ISO8601TimeInterface parseTime (
        String                  time,
        AbstractISO8601Time     abstractISO8601Time)
        throws BadTimeFormatException, DecoderException {

        /*** Parse time string based on the ASN.1 type; an unknown type is a tag mismatch ***/

        TypeInfo info = (abstractISO8601Time == null) ? null : abstractISO8601Time.getBuiltinTypeInfo ();
        // With no type info the tag becomes 0, which falls through to the default case.
        short tag = info != null ? info.getTags ().getTag (0) : (short) 0;

        switch (tag) {
            case 31:
                ISO8601TimeFormat.parseISO8601Date (time, abstractISO8601Time, false);
                break;

            case 32:
                ISO8601TimeFormat.parseISO8601TimeOfDay (time, abstractISO8601Time, false);
                break;

            case 33:
                ISO8601TimeFormat.parseISO8601DateTime (time, abstractISO8601Time, false);
                break;

            case 34:
                ISO8601TimeFormat.parseISO8601Duration (time, abstractISO8601Time, false);
                break;

            // Any tag other than 31 to 34 has no parser here.
            default:
                throw new DecoderException (ExceptionDescriptor._tag_mismatch, time);
        }

        return (ISO8601TimeInterface) abstractISO8601Time;
    }

    /**
     * Checks each component against a fixed range, and returns true when all of them pass. A
     * component equal to Integer.MIN_VALUE counts as absent and is skipped, so partial values such
     * as a bare date pass.
     */
    public final boolean validateTime (AbstractISO8601Time value)
            throws BadTimeValueException {

        /*
         * Verify the date components and ranges if it is not a duration.
         */

        TypeInfo info = (value == null) ? null : value.getBuiltinTypeInfo ();
        short tag = (info == null) ? 0 : info.getTags ().getTag (0);

        // Durations (tag 34) skip every check, since their components are amounts rather than
        // calendar positions.
        if (tag != 34) {
            // Example: a year of 1581 throws, while 1582 and 9999 pass.
            int temp = value.get (1);
            if (temp != Integer.MIN_VALUE) {
                if (temp < 1582 || temp > 9999) {
                    throw new BadTimeValueException ("The year component of the time value " + "shall be between 1582 and 9999");
                }
            }

            /*
             * Verify the month.
             */
            temp = value.get (2);
            if (temp != Integer.MIN_VALUE) {
                if (temp < 1 || temp > 12)
                    throw new BadTimeValueException ("The month component of the time value shall " +
                        "be between 01 and 12");
            }

            /*
             * Verify the day of the month.
             */
            temp = value.get (4);
            if (temp != Integer.MIN_VALUE) {
                if (temp < 1 || temp > 31)
                    throw new BadTimeValueException ("The day component of the time value shall be " +
                    "between 01 and 31");
            }

            /*
             * Verify the hour of day
             */
            temp = value.get (7);
            // Hour 24 is accepted here; unlike EXerISO8601String, this check does not require zero
            // minutes and seconds after it.
            if (temp != Integer.MIN_VALUE) {
                if (temp < 0 || temp > 24)
                    throw new BadTimeValueException ("The hour component of the time value " + "shall be between 00 and 24");
            }

            /*
             * Verify the minutes within the hour
             */
            temp = value.get (8);
            if (temp != Integer.MIN_VALUE) {
                if (temp < 0 || temp > 59)
                    throw new BadTimeValueException ("The minute component of the time " +
                    "value " + "shall be between 00 and 59");
            }

            /*
             * Verify the seconds within the value.
             */
            temp = value.get (9);
            if (temp != Integer.MIN_VALUE) {
                // Up to 60 is allowed, so a leap second such as 23:59:60 passes.
                if (temp < 0 || temp > 60)
                    throw new BadTimeValueException ("The second component of the time value " + "shall be between 00 and 60");
            }
        }
        return true;
    }
}
