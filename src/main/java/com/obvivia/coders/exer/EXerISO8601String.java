package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/*
 * Canonical EXER specific class for the ASN.1 built-in ISO8601String data type.
 * When constraints are enabled, the value is checked against the ranges of the
 * ISO 8601 time components after decoding and before encoding.
 */

public class EXerISO8601String extends EXerString {

    /**
     * Same bit pattern as Integer.MIN_VALUE, the value the checks below treat as an absent
     * component.
     */
    public static final int UNDEFINED = 0x80000000;

    public static EXerPrimitive c_primitive = new EXerISO8601String ();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Decodes the text as a plain string. When constraints are on, it then checks the ISO 8601
     * component ranges.
     */
    public AbstractData decode(
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerReader          reader)
        throws DecoderException, IOException {

        ISO8601String value = (ISO8601String)data;

        try {
            /*
             * Call the EXerString decode method to decode the character data.
             */
            super.decode (coder, value, typeInfo, reader);

            // Validation runs after the string is stored, so a failure still leaves the decoded
            // text in value.
            if (coder.constraintsEnabled ()) {
                /*
                 * Validate the content in the value against the restrictions of this type.
                 * If the validation of the value is not valid an exception is raised.
                 */
                validateTime (value);
            }
        }
        catch (BadTimeValueException e) {
            throw new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage ());
        }
        return value;
    }

    public void encode(
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerWriter          writer)
        throws EncoderException {
        ISO8601String value = (ISO8601String)data;

        try {
            // Validation runs before anything is written, so an invalid value produces no output.
            if (coder.constraintsEnabled ()) {
                /*
                 * Validate the content in the value against the restrictions of this type
                 * before it is available to the base class.  If the validation of the
                 * value is not valid an exception is raised.
                 */
                validateTime (value);
            }

            super.encode (coder, value, typeInfo, writer);
        }
        catch (BadTimeValueException e) {
            throw new EncoderException (ExceptionDescriptor._bad_time, null, e.getMessage ());
        }
    }

    /**
     * Checks each present date component against its range. Absent components, read as
     * Integer.MIN_VALUE, are skipped.
     */
    public boolean validateDate (ISO8601TimeInterface timeInterface)
        throws BadTimeValueException {
        // Days per month, indexed by month minus one. February allows 29 days without regard to
        // the year, so 02-29 passes and 02-30 fails.
        int[] mdays = {
            31, 29, 31, 30,
            31, 30, 31, 31,
            30, 31, 30, 31
        };

        // Validate the ranges of the date components.
        // First verify the month.
        int month = timeInterface.get (2);
        if (month != Integer.MIN_VALUE) {
            if (month < 1 || month > 12)
                throw new BadTimeValueException ("The month component shall be between 1 and 12");
        }

        // Verify the week.
        int temp = timeInterface.get (3);
        if (temp != Integer.MIN_VALUE) {
            if (temp < 1 || temp > 53)
                throw new BadTimeValueException ("The week component shall be between 1 and 53");
        }

        // Verify the day of the Year.
        temp = timeInterface.get (5);
        if (temp != Integer.MIN_VALUE) {
            if (temp < 1 || temp > 366)
                throw new BadTimeValueException ("The day of year component shall be between 1 and 366");
        }

        // Verify the day of the week.
        temp = timeInterface.get (6);
        if (temp != Integer.MIN_VALUE) {
            if (temp < 1 || temp > 7)
                throw new BadTimeValueException ("The day of week component shall be between 1 and 7");
        }

        // And finally verify the day of the month.
        temp = timeInterface.get (4);
        if (temp != Integer.MIN_VALUE) {
            if (temp < 1 || temp > mdays[month-1])
                throw new BadTimeValueException ("the day of the month " + month +
                    " shall be between 1 and " + mdays[month-1]);
        }

        return true;
    }

    /**
     * Picks the checks by the kind of time point. A date-time needs a date form that has a day;
     * date-only and time-only values get just their own checks.
     */
    public boolean validateDateTime (ISO8601TimeInterface timeInterface, TimeSettings timeSettings)
        throws BadTimeValueException {
        /*
         * Validate the Date components and the Time of Day components, if both are specified in the time type.
         */
        if (timeSettings.isBasicDateTime ()) {
            if (timeSettings.isDateYearWeekDay () ||
                timeSettings.isDateYearMonthDay () ||
                timeSettings.isDateYearDay ()) {

                validateDate (timeInterface); // Validate Date components
            }
            else
                throw new BadTimeValueException ("A time of day component shall be absent because a day is not specified in the date component in the time value");
            validateTimeValue (timeInterface);
        }
        else {
            /*
             * Validate the Date components and the time values.
             */
            if (timeSettings.isBasicDate ()) {
                validateDate (timeInterface);
            }
            else { // validate the ISO8601 Time.
                if (timeSettings.isBasicTime()) {
                    /*
                     * Validate time value
                     * hours and minutes or hours, minutes and seconds component of the time value.
                     */
                    validateTimeValue (timeInterface);
                }
            }
        }
        return true;
    }

    /**
     * Parses the string and checks each time point it contains, or the single time point. Parse
     * errors are rethrown as BadTimeValueException.
     */
    public boolean validateTime (ISO8601String value)
        throws BadTimeValueException {
        // Validates a time point, a duration, an interval or a recurring interval.
        String t = value.stringValue ();
        GenericISO8601Value isoTimeInterval = null;

        // A recurrence count with a leading zero, such as "R0/...", is rejected before parsing;
        // "R/..." and "R5/..." pass this check.
        if (t.length () > 1 && t.charAt (0) == 'R' && t.charAt (1) == '0') {
            throw new BadTimeValueException ("The number identifying the " +
                "recurrence digits after 'R' must be 1, 2, 3, etc or empty in the time value " + t);
        }

        try {
            isoTimeInterval = new GenericISO8601Value (t);
        }
        catch (BadTimeFormatException e) {
            throw new BadTimeValueException (e.toString ());
        }

        ISO8601TimeInterface time1;
        ISO8601TimeInterface time2;
        ISO8601TimeInterface timePoint;
        TimeSettings timeSettings = isoTimeInterval.getTimeSettings ();

        if (timeSettings.isBasicInterval () || timeSettings.isBasicRecurrentInterval ()) {
            /*
             * Get the time points.
             */
            time1 = isoTimeInterval.getTime1 ();
            time2 = isoTimeInterval.getTime2 ();

            // For a start/end interval both ends must share settings. The start is checked here
            // and the end below.
            if (timeSettings.isIntervalTypeStartEnd ()) {
                /*
                 * Verify that the time points of the interval have the same time properties.
                 */
                TimeSettings ts1 = time1.getTimeSettings ();
                TimeSettings ts2 = time2.getTimeSettings ();
                if (!ts1.compareInstantSetting (ts2)) {
                    throw new BadTimeValueException ("the start and end points of the interval value shall have the same time properties");
                }

                /*
                 * Validate the start point.
                 */
                validateDateTime (time1, time1.getTimeSettings ());
            }
            else {
                // For start/duration only the start is checked. A form other than duration/end
                // returns without checking any point.
                if (timeSettings.isIntervalTypeStartDuration ()) {
                    /*
                     * Validate the start point.
                     */
                    validateDateTime (time1, time1.getTimeSettings ());
                    return true;
                }
                else if (!timeSettings.isIntervalTypeDurationEnd ()) {
                    return true;
                }
            }

            /*
             * The end point is validated below.
             */
            timePoint = time2;
            // The end point is checked with its own settings, not the interval's.
            timeSettings = time2.getTimeSettings ();
        }
        else {
            /*
             * dealing with absolute time point or duration group.
             */
            timePoint = isoTimeInterval.getTime1 ();
        }

        validateDateTime (timePoint, timeSettings);
        return true;
    }

    /**
     * Checks the time-of-day ranges. An hour of 24 marks the end of a day and requires zero
     * minutes, seconds and fraction. Seconds may reach 60 to allow a leap second.
     */
    public boolean validateTimeValue (ISO8601TimeInterface timeInterface)
        throws BadTimeValueException {
        /*
         * Verify the hour value is within range, if specified.
         */
        int hour = timeInterface.get (7);
        if (hour != Integer.MIN_VALUE) {
            if (hour < 0 || hour > 24) {
                throw new BadTimeValueException ("The hour component of the time value shall be between 00 and 24");
            }
        }

        /* Verify the minute component of the time value, if specified.
         */
        int temp = timeInterface.get (8);
        if (temp != Integer.MIN_VALUE) {
            if (temp < 0 || temp > 59) {
                throw new BadTimeValueException ("The minute component of the time value  shall be between 00 and 59");
            }
            /*
             * Verify the minutes in the end of the day.
             */
            if ((hour == 24) && (temp > 0)) {
                throw new BadTimeValueException ("The minutes in the value representing the end of a calendar day shall contain only zeros");
            }
        }

        /*
         * Verify the seconds within the value.
         */
        temp = timeInterface.get (9);
        if (temp != Integer.MIN_VALUE) {
            if (temp < 0 || temp > 60) {
                throw new BadTimeValueException ("The second component of the time value  shall be between 00 and 60");
            }

            /*
             * Verify the seconds in the end of the day.
             */
            if ((hour == 24) && (temp > 0)) {
                throw new BadTimeValueException ("The seconds in the value representing the end of a calendar day shall contain only zeros");
            }
        }

        /*
         * Verify the decimal fraction in the end of the day.
         */
        temp = timeInterface.get (11);
        if (((hour == 24) &&
            temp > 0)) {
            throw new BadTimeValueException ("The decimal fraction in the value representing the end of a calendar day shall contain only zeros");
        }

        // And finally verify the time difference from UTC
        temp = timeInterface.get (12);
        if ((temp != Integer.MIN_VALUE) && temp < -900 || temp > 900) {
            throw new BadTimeValueException ("Time differences from UTC in the range -15 to +15 hours are only supported");
        }
        return true;
    }
}
