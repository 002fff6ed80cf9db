/*
 * Converts ISO 8601 dates, times of day, date-times, durations, intervals and recurrences between
 * text and ISO8601TimeInterface objects, addressing fields by the integer indices listed above
 * UNDEFINED. Formatting methods read fields with get, build the text in a StringBuffer and fail
 * with BadTimeValueException. The fixed-layout parsers read digits with readNumber and
 * checkSeparator and store fields only after the whole text has matched. The free-form duration
 * and instant parsers are character-by-character state machines fed by nextDurationToken and
 * nextTimeToken; they collect fields in locals, throw BadTimeFormatException with the failing
 * position, and write their fields to the target only after the loop. parseGenericISO8601Value and
 * formatCanonicalISO8601String split a value at an optional 'R' recurrence prefix and a solidus,
 * then hand each part to the duration or instant routines, with UNDEFINED marking any absent
 * field.
 */
package com.obvivia.util;

import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.GenericISO8601ValueInterface;
import com.obvivia.asn1.ISO8601Duration;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.metadata.TypeInfo;

/**
 * Has only static members; the static data are the fieldNames table used in error messages and int
 * constants.
 */
public class ISO8601TimeFormat
{
    /**
     * Names printed by checkDigits, indexed by its field argument, so that argument must lie in
     * 0..10. Indices 1 to 9 coincide with the get/set field numbers listed below, but the time
     * difference sits here at 10 (reached as fieldNames.length - 1) while get/set uses 12 for it;
     * entry 0 is a blank placeholder.
     */
    public static String []fieldNames =
    {
        "",
        "year",
        "month",
        "week",
        "day of month",
        "day of year",
        "day of week",
        "hour",
        "minute",
        "second",
        "time difference"
    };

    /*
     * Field indices used with ISO8601TimeInterface.get/set:
     * 1 year, 2 month, 3 week, 4 day of month, 5 day of year, 6 day of week,
     * 7 hour, 8 minute, 9 second, 10 fraction digits, 11 fraction,
     * 12 time difference, 13 UTC flag, 14 century, 15 year digits.
     */
    public static final int UNDEFINED = Integer.MIN_VALUE;

    /**
     * Appends hour, minute and second (get indices 7, 8, 9) in that order, each through
     * ASN1TimeFormat.appendNumber with width argument 2, with ':' between them unless noSeparators
     * is set. A false return from appendNumber stops with BadTimeValueException naming the field
     * and its value, and whatever was already appended stays in sbuf. Used by
     * formatISO8601DateTime and formatISO8601TimeOfDay.
     */
    public static final void appendHMS(
        StringBuffer sbuf,
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        // Each get result is assigned to v inside the condition so that the exception message can
        // quote the offending value.
        int v;

        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(7), 2))
            throw new BadTimeValueException("Hour = " + v);
        if (!noSeparators)
            sbuf.append(':');
        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(8), 2))
            throw new BadTimeValueException("Minute = " + v);
        if (!noSeparators)
            sbuf.append(':');
        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(9), 2))
            throw new BadTimeValueException("Second = " + v);
    }

    /**
     * Appends month (index 2) and day of month (index 4) with width argument 2, joined by '-'
     * unless noSeparators; the caller has already written the year and its separator. A failure
     * behaves as in appendHMS.
     */
    public static final void appendMD(
        StringBuffer sbuf,
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        int v;

        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(2), 2))
            throw new BadTimeValueException("Month = " + v);
        if (!noSeparators)
            sbuf.append('-');
        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(4), 2))
            throw new BadTimeValueException("Day = " + v);
    }

    /**
     * Returns value unchanged when the digit count matches, which lets parsers check and assign in
     * one expression such as hour = checkDigits(numberDigits, 2, 7, number). On a mismatch it
     * throws and names fieldNames[field]: a one-digit hour "9" gives actual 1, expected 2, field 7
     * and the message 'Field "hour" is expected to contain 2 digits'.
     */
    public static int checkDigits(
        int actual,      // actual number of digits
        int expected,    // expected number of digits
        int field,       // field index in the 'fieldNames'
        int value
    ) throws BadTimeFormatException
    {
        if (actual != expected)
            throw new BadTimeFormatException("Field \"" + fieldNames[field] +
                                             "\" is expected to contain " + expected + " digits");
        return value;
    }

    /**
     * Requires the character at pos to equal sep. end is the logical end of the part and may lie
     * before value.length(), so pos >= end is reported as an unexpected end at position end
     * instead of being read; a wrong character is reported with its position, the expected and the
     * found character.
     */
    public static final void checkSeparator(
        String value,
        int pos,
        char sep,
        int end
    ) throws BadTimeFormatException
    {
        if (pos + 1 > end) throw new BadTimeFormatException("position " + end + ": unexpected end of value");
        char c = value.charAt(pos);
        if (c != sep) throw new BadTimeFormatException("position " + pos +
                                                       ": expected '" + sep + "' found '" + c + "'");
    }

    /**
     * Extended form, with separators.
     */
    public static final String formatAbstractISO8601Time(
        AbstractISO8601Time time
    ) throws BadTimeValueException
    {
        return formatAbstractISO8601Time(time, false);
    }

    /**
     * Picks the layout from the first tag of the value's built-in type info: 31 formats a date, 32
     * a time of day, 33 a date-time, 34 a duration. Any other tag ends in BadTimeValueException,
     * and so do a null time and a null type info, both of which map to 0.
     */
    public static final String formatAbstractISO8601Time(
        AbstractISO8601Time time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        TypeInfo ti = (time == null) ? null : time.getBuiltinTypeInfo();
        switch (ti != null ? ti.getTags().getTag(0) : 0)
        {
            case 31: return formatISO8601Date(time, noSeparators);       // DATE

            case 32: return formatISO8601TimeOfDay(time, noSeparators);  // TIME-OF-DAY

            case 33: return formatISO8601DateTime(time, noSeparators);   // DATE-TIME

            case 34: return formatISO8601Duration(time, noSeparators);   // DURATION

            default: throw new BadTimeValueException("ISO8601TimeInterface value is bad");
        }
    }

    /**
     * Normalizes interval, recurrence or single-value text. An 'R…/' prefix is kept as written;
     * the rest is split at the next solidus into at most two parts, each either reparsed and
     * rebuilt as a duration or trimmed by formatCanonicalTimeInstant. For two instants, a zone
     * suffix on the end part that repeats the start's zone is dropped. A BadTimeFormatException
     * from duration parsing is rethrown as BadTimeValueException with the same message. The text
     * must be non-empty, since its first character is read unconditionally.
     */
    public final static String formatCanonicalISO8601String(
        ISO8601String istr
    ) throws BadTimeValueException
    {
        String value = istr.stringValue();
        int offset0, offset1, offset2, end;
        end = value.length();
        // Comma and dot both mark a decimal fraction; unifying them makes the copied instant
        // substrings use the dot. The replacement keeps every character in place, so the offsets
        // computed below fit both versions of the string.
        value = value.replace(',', '.');  // change comma to dot

        offset0 = 0;
        char designator = value.charAt(0);

        String prefix;

        // The prefix runs up to and including the first solidus, so "R5/P1D" keeps "R5/" and
        // formats only "P1D". With no solidus, offset0 stays 0, the prefix is empty and the whole
        // text, 'R' included, is handled as one instant part and returned as it is.
        if (designator == 'R')
        {
            int slash = value.indexOf('/');
            offset0 = slash + 1;
            prefix = value.substring(0, offset0);
        }
        else
        {
            prefix = "";
        }

        // offset1 ends the first part and offset2 starts the second; when no further solidus
        // exists, the first part runs to the end and offset2 = -1 marks a single part. A solidus
        // at index 0 does not count as a split.
        offset1 = value.indexOf('/', offset0);
        if (offset1 > 0)
        {
            offset2 = offset1 + 1;
            end = value.length();
        }
        else
        {
            offset1 = value.length();
            offset2 = -1;
        }

        String result0, result1;
        // Zone deduplication applies only when the first part is an instant; a leading duration
        // turns it off below.
        boolean removeTimeZone = true;

        // A duration part is parsed into a new ISO8601Duration and rebuilt by
        // formatISO8601Duration, so its text is replaced by that method's canonical output, with
        // zero fields left out.
        if (value.charAt(offset0) == 'P')
        {
            ISO8601Duration duration = new ISO8601Duration();

            try
            {
                parseISO8601Duration(value, duration, false, offset0, offset1);
                result0 = formatISO8601Duration(duration, false);
                removeTimeZone = false;
            }
            catch (BadTimeFormatException ex)
            {
                throw new BadTimeValueException(ex.getMessage());
            }
        }
        else
        {
            // An instant part is not parsed; it is copied as text, with only a ':00' zone-minutes
            // suffix removed.
            result0 = formatCanonicalTimeInstant(value, offset0, offset1);
        }

        // Without a second part, only the prefix and the first part are returned.
        if (offset2 < 0) return prefix + result0;

        // A second duration part is reparsed and rebuilt the same way, and its parse errors are
        // converted the same way.
        if (value.charAt(offset2) == 'P')
        {
            ISO8601Duration duration = new ISO8601Duration();

            try
            {
                parseISO8601Duration(value, duration, false, offset2, end);
                result1 = formatISO8601Duration(duration, false);
            }
            catch (BadTimeFormatException ex)
            {
                throw new BadTimeValueException(ex.getMessage());
            }
        }
        else
        {
            // The end instant gets the same trimming, and only when the start was an instant too
            // is the zone comparison attempted.
            result1 = formatCanonicalTimeInstant(value, offset2, end);
            if (removeTimeZone)
            {
                // Both trimmed instants must have equal length above 4, and the zone is located
                // from the start's last characters. For
                // "2001-02-03T10:00:00+01:00/2001-02-03T12:00:00+01:00", both parts trim to 22
                // characters ending in "+01". The suffixes match, so the result is
                // "2001-02-03T10:00:00+01/2001-02-03T12:00:00". Parts of different length, or
                // ending without a sign, are left untouched.
                int lengthZero = result0.length();
                int lengthOne = result1.length();
                if (lengthZero == lengthOne && lengthZero > 4)
                {
                    // tzSep is the character that would begin a '+hh' or '-hh' zone, three from
                    // the end.
                    char tzSep = result0.charAt(lengthZero - 3);
                    int tzLen = 3;
                    if (tzSep == '-')
                    {
                        // A '-' three from the end is a date hyphen, not a zone, when the text has
                        // no T, colon or dot and is longer than six characters, as in "2001-02-03".
                        // In "10-05" it is read as a zone.
                        if (result0.indexOf('T') < 0 && result0.indexOf(':') < 0 &&
                            result0.indexOf('.') < 0 && lengthZero > 6)
                            tzSep = 0;
                    }
                    else if (tzSep == ':' && lengthZero > 7)
                    {
                        // A ':' three from the end, as in "+05:30", means the sign is six back and
                        // the whole six-character zone is compared.
                        tzLen = 6;
                        tzSep = result0.charAt(lengthZero - 6);
                    }

                    if (tzSep == '-' || tzSep == '+')
                    {
                        int len = result1.length();
                        String tz0 = result0.substring(
                            lengthZero - tzLen, lengthZero);
                        String tz1 = result1.substring(
                            len - tzLen, len);
                        if (tz0.equals(tz1))
                            result1 = result1.substring(0, len - tzLen);
                    }
                }
            }
        }

        return prefix + result0 + '/' + result1;
    }

    /**
     * Returns time[start, end) with a trailing ':00' removed when the character six before end is
     * '+' or '-', so "10:00+02:00" becomes "10:00+02". "+02:30" keeps its minutes. The sign test
     * leaves the seconds of "2001-02-03T10:00:00" alone, because the character six back is ':'.
     * The end > 7 test uses the absolute index end, not the length of the part.
     */
    public final static String formatCanonicalTimeInstant(
        String time,
        int start,
        int end
    )
    {
        if (end > 7)
        {
            char tzSep = time.charAt(end - 6);
            if (time.charAt(end - 1) == '0' && time.charAt(end - 2) == '0' && time.charAt(end - 3) == ':')
            {
                if (tzSep == '+' || tzSep == '-') end -= 3;
            }
        }

        return time.substring(start, end);
    }

    /**
     * Writes the year (index 1) with width argument 4, then '-' unless noSeparators, then month
     * and day through appendMD, giving the YYYY-MM-DD or YYYYMMDD layout.
     */
    public static final String formatISO8601Date(
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        StringBuffer sbuf = new StringBuffer();
        int v;

        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(1), 4))
            throw new BadTimeValueException("Year = " + v);
        if (!noSeparators)
            sbuf.append('-');
        appendMD(sbuf, time, noSeparators);

        return sbuf.toString();
    }

    /**
     * Same as the date layout, followed by time through appendHMS; the 'T' between date and time
     * is written only with separators, so the basic form has none.
     */
    public static final String formatISO8601DateTime(
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        StringBuffer sbuf = new StringBuffer();
        int v;

        if (!ASN1TimeFormat.appendNumber(sbuf, v = time.get(1), 4))
            throw new BadTimeValueException("Year = " + v);
        if (!noSeparators)
            sbuf.append('-');
        appendMD(sbuf, time, noSeparators);
        if (!noSeparators)
            sbuf.append('T');
        appendHMS(sbuf, time, noSeparators);
        return sbuf.toString();
    }

    /**
     * Rebuilds duration text from fields. A defined week count (index 3) is written alone;
     * otherwise the method walks year 1, month 2, day 4, hour 7, minute 8, second 9, descending
     * only while the next field is defined. Each designator is written late, just before the next
     * field's value, and only if its own value was non-zero, so zero fields vanish. The designator
     * of the deepest defined field, kept in c, closes the text after an optional fraction. For
     * years 1, months 0, days 3 with hours undefined, the output is "1", 'Y', nothing for 0, "3",
     * then c = 'D': "P1Y3D".
     */
    public static final String formatISO8601Duration(
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        StringBuffer sbuf = new StringBuffer();
        int v;
        // True while the last value written was non-zero, meaning its designator is still owed
        // before the next value.
        boolean nonZeroFields = false;
        // Designator of the deepest defined field; it is appended last, after any fraction.
        char c = 'D';

        if (!noSeparators)
            sbuf.append('P');

        // A defined week count excludes every other field, giving for example "P2W".
        if ((v = time.get(3)) != UNDEFINED)
        {
            sbuf.append(Integer.toString(v));
            nonZeroFields = true;
            c = 'W';
        }
        else
        {
            // A year of 0 writes nothing and owes no 'Y', so "P0Y2M" style values come out as
            // "P2M".
            if ((v = time.get(1)) != 0)
            {
                sbuf.append(Integer.toString(v));
                nonZeroFields = true;
            }
            // A defined month means the year designator, if owed, goes out before the month value.
            if ((v = time.get(2)) != UNDEFINED)
            {
                // year was specified
                if (nonZeroFields)
                    sbuf.append('Y');
                if (v != 0)
                {
                    sbuf.append(Integer.toString(v));
                    nonZeroFields = true;
                }
                else
                {
                    nonZeroFields = false;
                }
                if ((v = time.get(4)) != UNDEFINED)
                {
                    // month was specified
                    if (nonZeroFields)
                        sbuf.append('M');
                    if (v != 0)
                    {
                        sbuf.append(Integer.toString(v));
                        nonZeroFields = true;
                    }
                    else
                    {
                        nonZeroFields = false;
                    }
                    if ((v = time.get(7)) != UNDEFINED)
                    {
                        // day was specified
                        c = 'D';
                        if (nonZeroFields)
                            sbuf.append('D');
                        // 'T' is written whenever hours are defined, even when every time value is
                        // zero and even with noSeparators; all-zero fields down to seconds give
                        // "PT", then '0' and 'S', that is "PT0S".
                        sbuf.append('T');
                        if (v != 0)
                        {
                            sbuf.append(Integer.toString(v));
                            nonZeroFields = true;
                        }
                        else
                        {
                            nonZeroFields = false;
                        }

                        if ((v = time.get(8)) != UNDEFINED)
                        {
                            // hour was specified
                            c = 'H';
                            if (nonZeroFields)
                                sbuf.append('H');
                            if (v != 0)
                            {
                                sbuf.append(Integer.toString(v));
                                nonZeroFields = true;
                            }
                            else
                            {
                                nonZeroFields = false;
                            }

                            if ((v = time.get(9)) != UNDEFINED)
                            {
                                // minute was specified
                                c = 'S';
                                if (nonZeroFields)
                                    sbuf.append('M');
                                if (v != 0)
                                {
                                    sbuf.append(Integer.toString(v));
                                    nonZeroFields = true;
                                }
                                else
                                {
                                    nonZeroFields = false;
                                }
                            }
                            else
                            {
                                // Minutes defined but no seconds: the text ends with 'M' after the
                                // 'T', so it reads as minutes.
                                c = 'M';
                            }
                        }
                        else
                        {
                            // Hours defined but no minutes: the closing designator is 'H'.
                            c = 'H';
                        }
                    }
                }
                else
                {
                    // Months defined but no days: the closing designator is 'M', before any 'T'.
                    c = 'M';
                }
            }
            else
            {
                // Only the year is present, so the text closes with 'Y'.
                c = 'Y';
            }
        }

        // When the last written field was zero, or nothing was written, a '0' keeps a number
        // before the closing designator: years 1, months 0 give "P1Y0M" rather than "P1YM".
        if (!nonZeroFields) sbuf.append('0');
        // The fraction (index 11) gets back its leading zeros from the digit count (index 10):
        // fraction 5 with 3 digits becomes ".005", so hours 0, minutes 0, seconds 1 give
        // "PT1.005S". It goes after the last value and before c.
        if ((v = time.get(11)) != UNDEFINED)
        {
            sbuf.append('.');
            int digits = time.get(10);
            String f = Integer.toString(v);
            int z = digits - f.length();
            while (--z >= 0)
                sbuf.append('0');
            sbuf.append(f);
        }
        sbuf.append(c);

        return sbuf.toString();
    }

    /**
     * Returns the stored text unchanged; formatCanonicalISO8601String is the normalizing variant.
     */
    public static final String formatISO8601String(
        ISO8601String istring
    ) throws BadTimeValueException
    {
        return istring.stringValue();
    }

    /**
     * Writes only hour, minute and second; no fraction or zone.
     */
    public static final String formatISO8601TimeOfDay(
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeValueException
    {
        StringBuffer sbuf = new StringBuffer();
        appendHMS(sbuf, time, noSeparators);

        return sbuf.toString();
    }

    /**
     * Parser states: S_INIT between numbers, S_INTEGER while reading integer digits, S_FRACTION
     * after a dot or comma.
     */
    public static final int S_INIT     = 0;
    public static final int S_INTEGER  = 1;
    public static final int S_FRACTION = 2;

    /**
     * Token kinds produced by the two tokenizers, which classify one character and never consume
     * it.
     */
    public static final int T_NUMBER   = 0;
    public static final int T_YMWDHS   = 1;
    public static final int T_T        = 2;
    public static final int T_DOT      = 3;
    public static final int T_EOF      = 4;
    public static final int T_UNKNOWN  = 5;
    public static final int T_CENTURY  = 6;
    public static final int T_WEEK     = 7;
    public static final int T_PLUS     = 8;
    public static final int T_COLON    = 9;
    public static final int T_Z        = 10;
    /**
     * T_HYPHEN shares the value 1 with T_YMWDHS. nextTimeToken never yields T_YMWDHS and
     * nextDurationToken never yields T_HYPHEN, so the two never need to appear in one switch,
     * where equal case labels would not compile.
     */
    public static final int T_HYPHEN   = T_YMWDHS;

    /**
     * Classifies the character at pos for the duration parser; pos >= end gives T_EOF. 'W' shares
     * T_YMWDHS with the other designators, so parseISO8601Duration tells them apart by reading the
     * character again.
     */
    public static final int nextDurationToken(String value, int pos, int end)
    {
        if (pos < end)
        {
            char c = value.charAt(pos);
            if (c >= '0' && c <= '9')
                return T_NUMBER;
            else if (c == '.' || c == ',')
                return T_DOT;
            else if (c == 'Y' || c == 'M' || c == 'D' || c == 'H' || c == 'S')
                return T_YMWDHS;
            else if (c == 'W')
                return T_YMWDHS;
            else if (c == 'T')
                return T_T;
            else
                return T_UNKNOWN;
        }
        else
            return T_EOF;
    }

    /**
     * Time-instant counterpart: '-' maps to T_HYPHEN, 'W' to T_WEEK, 'C' to T_CENTURY and 'Z' to
     * T_Z; lowercase letters, spaces and any other character are T_UNKNOWN.
     */
    public static final int nextTimeToken(String value, int pos, int end)
    {
        if (pos < end)
        {
            char c = value.charAt(pos);
            if (c >= '0' && c <= '9')
                return T_NUMBER;
            else if (c == '-')
                return T_HYPHEN;
            else if (c == ':')
                return T_COLON;
            else if (c == '.' || c == ',')
                return T_DOT;
            else if (c == 'W')
                return T_WEEK;
            else if (c == 'T')
                return T_T;
            else if (c == '+')
                return T_PLUS;
            else if (c == 'Z')
                return T_Z;
            else if (c == 'C')
                return T_CENTURY;
            else
                return T_UNKNOWN;
        }
        else
            return T_EOF;
    }

    /**
     * Fills a generic value that is a recurrence "Rn/…", an interval of two parts joined by '/',
     * or a single instant or duration. The optional recurrence count is read first. Each part then
     * goes to parseISO8601Duration if it starts with 'P', otherwise to parseISO8601TimeInstant,
     * using the slot returned by setDuration1/setTime1 for the first part and
     * setDuration2/setTime2 for the second. Each part is parsed within its own [pos, end) range of
     * the one string.
     */
    public static final GenericISO8601ValueInterface parseGenericISO8601Value(
        String value,
        GenericISO8601ValueInterface time
    ) throws BadTimeFormatException
    {
        boolean recurrent = false;
        int pos = 0;
        int end;
        int recurrenceCount = UNDEFINED;
        int solidus, digits;
        int pos1, end1;

        end = value.length();
        // The target is cleared before any check, so after a failure it is either cleared or holds
        // only the parts parsed before the failing one.
        time.clear();

        if (value.length() == 0)
            throw new BadTimeFormatException("unexpected end of value");

        // Digits between 'R' and the first '/' form the count: "R5/…" gives count 5 with 1 digit,
        // and "R/…" gives count 0 with 0 digits. A non-digit there makes readNumber throw
        // NumberFormatException, which this method does not convert.
        if (value.charAt(0) == 'R')
        {
            recurrent = true;
            solidus = value.indexOf('/');
            if (solidus < 0)
                throw new BadTimeFormatException("Malformed recurrent interval value");
            digits = solidus - 1;
            if (digits > 0)
                recurrenceCount = readNumber(value, 1, digits, solidus);
            else
                recurrenceCount = 0;
            time.setRecurrenceCount(recurrenceCount);
            time.setRecurrenceDigits(digits);
            pos = solidus + 1;
        }

        pos1 = pos;

        // A solidus after the start splits the rest into [pos, solidus) and [solidus + 1, length);
        // otherwise pos1 = -1 marks a single part running to the end.
        solidus = value.indexOf('/', pos1);
        if (solidus > 0)
        {
            pos1 = solidus + 1;
            end1 = value.length();
            end = solidus;
        }
        else
        {
            end1 = value.length();
            pos1 = -1;
        }

        if (value.charAt(pos) == 'P')
        {
            ISO8601TimeInterface duration = time.setDuration1();
            parseISO8601Duration(value, duration, false, pos, end);
        }
        else
        {
            // In a recurrence, an instant cannot stand alone and needs a second part, while a lone
            // duration such as "R3/P1D" is accepted.
            if (recurrent && solidus < 0)
                throw new BadTimeFormatException("expected solidus ('/') " +
                                                 " component but found end of value");
            ISO8601TimeInterface time1 = time.setTime1();
            parseISO8601TimeInstant(value, time1, pos, end);
        }

        if (pos1 < 0) return time; // single value expected

        if (value.charAt(pos1) == 'P')
        {
            ISO8601TimeInterface duration = time.setDuration2();
            parseISO8601Duration(value, duration, false, pos1, end1);
        }
        else
        {
            ISO8601TimeInterface time1 = time.setTime2();
            parseISO8601TimeInstant(value, time1, pos1, end1);
            // For "2001-02-03T10:00+01/12:00", the start is parsed with a time difference of 60
            // minutes and the end with none, so 60 is set on the end.
            ISO8601TimeInterface time0 = time.getTime1();
            time1 = time.getTime2();
            // the end of the interval inherits the time difference of its start
            if (time0 != null &&
                time0.get(12) != UNDEFINED &&
                time1.get(12) == UNDEFINED)
            {
                time1.set(12, time0.get(12));
            }
        }

        return time;
    }

    /**
     * Extended-form shortcut; returns the same object it filled.
     */
    public static final ISO8601TimeInterface parseISO8601Date(
        String value,
        ISO8601TimeInterface time
    ) throws BadTimeFormatException
    {
        parseISO8601Date(value, time, false);
        return time;
    }

    /**
     * Accepts exactly "YYYY-MM-DD", or "YYYYMMDD" with noSeparators, from index 0 to the end of
     * the string, with no sign, zone or extra text. readNumber's NumberFormatException becomes
     * BadTimeFormatException. Fields are set only after the whole text matched, so a failure
     * leaves time as it was.
     */
    public static final ISO8601TimeInterface parseISO8601Date(
        String value,
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeFormatException
    {
        int pos = 0;
        int end = value.length();
        int year, month, day;

        try
        {
            // The year takes exactly four digits, so longer or signed years do not fit this
            // layout.
            year = readNumber(value, pos, 4, end);
            pos += 4;
            if (!noSeparators)
            {
                checkSeparator(value, pos, '-', end);
                pos += 1;
            }
            month = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, '-', end);
                pos += 1;
            }
            day = readNumber(value, pos, 2, end);
            pos += 2;

            // Trailing text is rejected: "2001-02-03Z" fails at position 10.
            if (pos != end)
                throw new BadTimeFormatException("position " + pos +
                                                 ": unexpected extra characters");
        }
        catch (NumberFormatException ex)
        {
            throw new BadTimeFormatException(ex.getMessage());
        }

        time.set(1, year);
        time.set(2, month);
        time.set(4, day);

        return time;
    }

    public static final ISO8601TimeInterface parseISO8601DateTime(
        String value,
        ISO8601TimeInterface time
    ) throws BadTimeFormatException
    {
        parseISO8601DateTime(value, time, false);

        return time;
    }

    /**
     * Same scheme for "YYYY-MM-DDThh:mm:ss", or the 14-digit basic form with noSeparators. A
     * fraction or zone counts as extra characters and is rejected.
     */
    public static final ISO8601TimeInterface parseISO8601DateTime(
        String value,
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeFormatException
    {
        int pos = 0;
        int end = value.length();
        int year, month, day, hour, minute, second;

        try
        {
            year = readNumber(value, pos, 4, end);
            pos += 4;
            if (!noSeparators)
            {
                checkSeparator(value, pos, '-', end);
                pos += 1;
            }
            month = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, '-', end);
                pos += 1;
            }
            day = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, 'T', end);
                pos += 1;
            }
            hour = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, ':', end);
                pos += 1;
            }
            minute = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, ':', end);
                pos += 1;
            }
            second = readNumber(value, pos, 2, end);
            pos += 2;

            if (pos != end)
                throw new BadTimeFormatException("position " + pos + ": unexpected extra characters");
        }
        catch (NumberFormatException ex)
        {
            throw new BadTimeFormatException(ex.getMessage());
        }

        time.set(1, year);
        time.set(2, month);
        time.set(4, day);
        time.set(7, hour);
        time.set(8, minute);
        time.set(9, second);

        return time;
    }

    /**
     * Extended-form shortcut, parsing the whole string.
     */
    public static final ISO8601TimeInterface parseISO8601Duration(
        String value,
        ISO8601TimeInterface time
    ) throws BadTimeFormatException
    {
        parseISO8601Duration(value, time, false);
        return time;
    }

    /**
     * Parses the whole string, from index 0 to its length.
     */
    public static final ISO8601TimeInterface parseISO8601Duration(
        String value,
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeFormatException
    {
        return parseISO8601Duration(value, time, noSeparators, 0, value.length());
    }

    /**
     * Parses value[pos, end) as a duration, one character per pass. Digits build number; a
     * designator stores it in its field and returns to S_INIT; 'T' switches from the date
     * designators Y, M, D to the time designators H, M, S; a dot or comma opens a fraction,
     * allowed only on the last field. Fields may each appear once, in the order Y, M, D, then H,
     * M, S, or W alone. A problem is recorded in the switch and thrown at the end of that pass
     * with the current position.
     */
    public static final ISO8601TimeInterface parseISO8601Duration(
        String value,
        ISO8601TimeInterface time,
        boolean noSeparators,
        int pos,
        int end
    ) throws BadTimeFormatException
    {
        String problem = null;
        // Every field starts at Integer.MIN_VALUE, the same value as UNDEFINED, so fields that
        // never appear are set as UNDEFINED.
        int number = Integer.MIN_VALUE, fraction = Integer.MIN_VALUE,
            years = Integer.MIN_VALUE, months = Integer.MIN_VALUE,
            days = Integer.MIN_VALUE, weeks = Integer.MIN_VALUE,
            hours = Integer.MIN_VALUE, minutes = Integer.MIN_VALUE,
            seconds = Integer.MIN_VALUE, fractionDigits = Integer.MIN_VALUE;

        // With separators, the text must start with 'P', which is then skipped; with noSeparators,
        // no 'P' is expected.
        if (!noSeparators && value.charAt(pos) != 'P')
            throw new BadTimeFormatException("position " + pos +
                                             ": durations should start with P character");

        if (!noSeparators) pos += 1;

        // A bare "P" is recorded here and thrown on the first pass, before any token is accepted.
        if (pos == end)
            problem = "unexpected end of value";
        int state = S_INIT;
        boolean firstDigit = true;
        boolean inTime = false;
        int next;
        boolean done = false;           // loop until done is true

        for (;!done;)
        {
            switch ((next = nextDurationToken(value, pos, end)))
            {
                case T_NUMBER:
                    switch (state)
                    {
                        case S_INIT:
                            state = S_INTEGER;
                            number = 0;
                            firstDigit = true;
                            // FALL THROUGH
                        case S_INTEGER:
                            // A zero first digit followed by another digit is rejected: "P0Y"
                            // passes, and "P01Y" fails at the '1', position 2.
                            if (!firstDigit && number == 0)
                                problem = "the integral part of a designation " +
                                          "shall not contain leading zeros";
                            number = number * 10 + value.charAt(pos) - '0';
                            firstDigit = false;
                            break;

                        // The fraction keeps its own digit count so leading zeros survive: ".005"
                        // gives fraction 5 with 3 digits.
                        case S_FRACTION:
                            fraction = fraction * 10 + value.charAt(pos) - '0';
                            fractionDigits += 1;
                            break;

                        default:
                            problem = "malformed duration value";
                    }
                    break;

                case T_YMWDHS:
                    if (state == S_INTEGER || state == S_FRACTION)
                    {
                        if (!inTime)
                        {
                            switch (value.charAt(pos))
                            {
                                // W is accepted only before any other field, and done ends the
                                // parse, so "P2W" works while "P2W1D" fails at the '1' as extra
                                // characters.
                                case 'W': // weeks
                                    if (years == UNDEFINED)
                                    {
                                        // weeks cannot be combined with other fields
                                        weeks = number;
                                        done = true;
                                    }
                                    else problem = "unexpected duration field";
                                    break;

                                case 'Y': // years
                                    if (years == UNDEFINED)
                                        years = number;
                                    else
                                        problem = "unexpected duration field";
                                    break;

                                // Setting years to 0 when months come first makes a later 'Y' find
                                // years defined and fail, which enforces the Y-then-M order; 'D'
                                // below fills months and years the same way, so nothing may follow
                                // it before 'T'.
                                case 'M':
                                    if (months != UNDEFINED)
                                    {
                                        problem = "unexpected duration field";
                                    }
                                    else if (years == UNDEFINED)
                                    {
                                        months = number;
                                        years = 0;   // years not given
                                    }
                                    else
                                    {
                                        months = number;
                                    }
                                    break;

                                case 'D':
                                    if (days != UNDEFINED)
                                    {
                                        problem = "unexpected duration field";
                                    }
                                    else
                                    {
                                        if (months == UNDEFINED) months = 0;
                                        if (years != UNDEFINED)
                                        {
                                            days = number;
                                        }
                                        else
                                        {
                                            days = number;
                                            years = 0; // years not given
                                        }
                                    }
                                    break;

                                default:
                                    problem = "unexpected duration field";
                            }
                        }
                        else
                        {
                            // After 'T', the same letter 'M' means minutes and 'Y', 'D' or 'W' are
                            // rejected.
                            switch (value.charAt(pos))
                            {
                                case 'H':
                                    if (hours == UNDEFINED)
                                    {
                                        hours = number;
                                    }
                                    else
                                    {
                                        problem = "unexpected duration field";
                                    }
                                    break;

                                // Minutes without hours set hours to 0, so a later 'H' fails.
                                case 'M':
                                    if (minutes == UNDEFINED)
                                    {
                                        if (hours == UNDEFINED)
                                        {
                                            minutes = number;
                                            // hours not given
                                            hours = 0;
                                        }
                                        else minutes = number;
                                    }
                                    else
                                    {
                                        problem = "unexpected duration field";
                                    }
                                    break;

                                // Seconds are the last possible field, so the parse ends here and
                                // any missing hours and minutes become 0.
                                case 'S':
                                    if (seconds == UNDEFINED)
                                    {
                                        if (minutes == UNDEFINED) minutes = 0;
                                        if (hours == UNDEFINED) hours = 0;
                                        seconds = number;
                                        done = true;
                                    }
                                    else
                                    {
                                        problem = "unexpected duration field";
                                    }
                                    break;

                                default:
                                    problem = "unexpected duration field";
                            }
                        }
                        // A designator reached in S_FRACTION ends the parse: "PT1.5H" is complete,
                        // "PT1.5H30M" fails at the '3', and "PT1.S" fails because no fraction
                        // digits were read.
                        if (state == S_FRACTION)
                        {
                            // only the last field may have a fraction
                            if (fractionDigits == 0) problem = "no digits in fractional part";
                            done = true;
                        }
                        state = S_INIT;
                    }
                    else
                    {
                        problem = "malformed duration value";
                    }
                    break;

                // A dot or comma is valid only right after integer digits, so "P.5Y" and "P1..5Y"
                // fail.
                case T_DOT:
                    if (state == S_INTEGER)
                    {
                        state = S_FRACTION;
                        fraction = 0;
                        fractionDigits = 0;
                    }
                    else
                    {
                        problem = "unexpected dot or comma found";
                    }
                    break;

                // T must come between fields and only once. It fills whichever of years, months
                // and days are still undefined with 0, so that formatISO8601Duration, which
                // descends only while each field is defined, reaches the time fields. A trailing
                // 'T', as in "P1YT", fails with "expected digits".
                case T_T:
                    if (state == S_INIT && !inTime)
                    {
                        if (nextDurationToken(value, pos + 1, end) == T_EOF)
                        {
                            problem = "expected digits";
                        }
                        else if (years == UNDEFINED)
                        {
                            years = 0; months = 0; days = 0;
                        }
                        else if (months == UNDEFINED)
                        {
                            months = 0; days = 0;
                        }
                        else if (days == UNDEFINED)
                            days = 0;
                        inTime = true;
                    }
                    else
                        problem = "unexpected T separator";
                    break;

                // End of input is accepted only between fields; digits without a designator, as in
                // "P12", fail.
                case T_EOF:
                    if (state == S_INIT)
                        done = true;
                    else
                        problem = "unexpected end of value";
                    break;

                case T_UNKNOWN: problem = "invalid character in duration value";
                    break;
            }

            // After the final field the next character must be the end, so "PT5S7" fails. pos is
            // advanced first so that the message points at the extra character.
            if (problem == null && done)
            {
                pos += 1;
                next = nextDurationToken(value, pos, end);
                if (next != T_EOF)
                {
                    problem = "extra characters at the end of duration value: "
                            + value.charAt(pos);
                }
            }
            if (problem != null)
                throw new BadTimeFormatException("position " + pos + ": " + problem);
            pos += 1; // go over the current character
        }

        // Reached only after a successful parse, so a failure leaves time as it was. Absent fields
        // are passed as UNDEFINED, and the fraction belongs to the last field read.
        time.set(1, years);
        time.set(2, months);
        time.set(4, days);
        time.set(3, weeks);
        time.set(7, hours);
        time.set(8, minutes);
        time.set(9, seconds);
        time.set(11, fraction);
        time.set(10, fractionDigits);

        return time;
    }

    /**
     * Chooses duration or instant parsing from the first character and records the choice with
     * setDuration. An empty string fails on charAt(0) with StringIndexOutOfBoundsException.
     */
    public static final ISO8601TimeInterface parseISO8601Time(
        String value,
        ISO8601TimeInterface time
    ) throws BadTimeFormatException
    {
        if (value.charAt(0) == 'P')
        {
            parseISO8601Duration(value, time);
            time.setDuration(true);
        }
        else
        {
            parseISO8601TimeInstant(value, time);
            time.setDuration(false);
        }
        return time;
    }

    /**
     * Parses the whole string.
     */
    public static final ISO8601TimeInterface parseISO8601TimeInstant(
        String value,
        ISO8601TimeInterface time
    ) throws BadTimeFormatException
    {
        return parseISO8601TimeInstant(value, time, 0, value.length());
    }

    /**
     * Parses value[pos, end) as a date, a time of day, a date-time or a century. The last time
     * unit may carry a fraction, and a '+hh', '-hh', '+hh:mm' or '-hh:mm' zone or a closing 'Z'
     * may follow. compNo counts date parts (0 year, 1 month, week or ordinal day, 2 day of month
     * or day of week). component counts time parts (0 hour, 1 minute, 2 second) and is reset and
     * reused for zone hours and minutes. A number waits in number and numberDigits until the next
     * separator decides its field.
     */
    public static final ISO8601TimeInterface parseISO8601TimeInstant(
        String value,
        ISO8601TimeInterface time,
        int pos,
        int end
    ) throws BadTimeFormatException
    {
        String problem = null;
        // Every field starts as UNDEFINED and is set as UNDEFINED if never found; numberDigits
        // counts the digits of the current number for the width checks.
        int number = UNDEFINED, fraction = UNDEFINED,
            month = UNDEFINED, day = UNDEFINED,
            week = UNDEFINED, dayofweek = UNDEFINED,
            dayofyear = UNDEFINED, year = UNDEFINED,
            timeZoneOffset = UNDEFINED, hour = UNDEFINED,
            minute = UNDEFINED, second = UNDEFINED,
            fractionDigits = UNDEFINED, numberDigits = 0,
            century = UNDEFINED, yearDigits = UNDEFINED,
            utc = UNDEFINED;
        // zone is set once a zone sign is read, tzNegative records a '-' sign, and weekOfYear is
        // set after 'W'.
        boolean done = false, zone = false, tzNegative = false, weekOfYear = false;
        int next;

        boolean inTime = false;
        boolean negative;
        // A leading '-' or '+' is consumed before tokenizing. A '-' later negates the year or
        // century, and every hyphen met inside the loop is a separator or zone sign.
        int ch = value.charAt(pos);   // optional sign
        if (ch == '-')
        {
            negative = true;
            ++pos;
        }
        else
        {
            negative = false;
            if (ch == '+') ++pos;
        }

        // The indicators are searched from pos to the end of the whole string, so the test below
        // compares them with end. Without a 'T' in the part, the value is a time of day when the
        // part holds a ':', '.', ',' or '+', when its first '-' is exactly two characters in, or
        // when it is two characters long. So "12:30", "12" and "10-05" (hour 10, zone -05) are
        // times, while "2001" and "2001-02-03" stay dates.
        int T = value.indexOf('T', pos);
        int colon = value.indexOf(':', pos);
        int dot = value.indexOf('.', pos);
        int comma = value.indexOf(',', pos);
        int plus = value.indexOf('+', pos);

        // a value without 'T' but with time-of-day indicators has no date part
        if (!(T != -1 && T <= end) &&
            ((colon > pos && colon < end) || (dot > pos && dot < end) ||
             (comma > pos && comma < end) || (plus > pos && plus < end) ||
             value.indexOf('-', pos) - pos == 2 || end - pos == 2))
            inTime = true;

        // A sign is allowed only before a date; a negative time of day is recorded here and thrown
        // on the first pass.
        if (negative && inTime)
            problem = "expected digits for hours component but found '-'";

        int compNo = 0;                      // date component number
        int state = S_INIT, component = 0;   // time component number

        for (;!done;)
        {
            switch ((next = nextTimeToken(value, pos, end)))
            {
                case T_NUMBER:
                    switch (state)
                    {
                        // The first digit of a new number restarts both number and numberDigits.
                        case S_INIT:
                            state = S_INTEGER;
                            number = numberDigits = 0;
                            numberDigits += 1;
                            number = number * 10 + value.charAt(pos) - '0';
                            break;

                        case S_INTEGER:
                            numberDigits += 1;
                            number = number * 10 + value.charAt(pos) - '0';
                            break;

                        // Fraction digits accumulate separately; fractionDigits was set to 0 when
                        // the dot was read.
                        case S_FRACTION:
                            fraction = fraction * 10 + value.charAt(pos) - '0';
                            fractionDigits += 1;
                            break;

                        default:
                            problem = "malformed time value";
                    }
                    break;

                case T_DOT:
                    // A fraction may follow hours, minutes or seconds, but not a date part or a
                    // zone, and the pending unit is stored first. "10:30.5" stores minute 30 with
                    // fraction 5 and 1 digit. component returns to 0 so that a following zone
                    // starts at its hours.
                    if (state == S_INTEGER && inTime && !zone)
                    {
                        // fraction of time unit
                        if (component == 0)
                        {
                            // hours
                            hour = checkDigits(numberDigits, 2, 7, number);
                        }
                        else if (component == 1)
                        {
                            // minutes
                            minute = checkDigits(numberDigits, 2, 8, number);
                        }
                        else if (component == 2)
                        {
                            // seconds
                            second = checkDigits(numberDigits, 2, 9, number);
                        }
                        component = 0;
                        fraction = 0;
                        state = S_FRACTION;
                        fractionDigits = 0;
                    }
                    else problem = "unexpected dot or comma found";
                    break;

                case T_T:
                {
                    // T is accepted after the last date number: a 3-digit ordinal day as in
                    // "2001-032T…", a 2-digit day of month, or a 1-digit weekday after W. It is
                    // also accepted straight after a century designator. In those cases tProblem
                    // takes the pending problem, normally none, instead of the default error. A T
                    // with nothing after it fails with "expected digits".
                    String tProblem = "unexpected T character";
                    if (state == S_INTEGER && !inTime)
                    {
                        if (compNo == 1 && !weekOfYear)
                        {
                            // assume ordinal day of year
                            dayofyear = checkDigits(numberDigits, 3, 5, number);
                            tProblem = problem;
                        }
                        else if (compNo == 2)
                        {
                            if (!weekOfYear)
                            {
                                // assume day of month representation
                                day = checkDigits(numberDigits, 2, 4, number);
                            }
                            else
                            {
                                // assume day of week representation
                                dayofweek = checkDigits(numberDigits, 1, 6, number);
                            }
                            tProblem = problem;
                        }
                        inTime = true;
                    }
                    else if (state == S_INIT && century != UNDEFINED)
                        tProblem = problem;
                    if (nextTimeToken(value, pos + 1, end) == T_EOF)
                        tProblem = "expected digits";
                    problem = tProblem;
                    state = S_INIT;
                    break;
                }

                // W is valid only once, right after the year and its hyphen, as in "2001-W05-3".
                case T_WEEK:
                    if (state == S_INIT && !inTime && compNo == 1 && !weekOfYear)
                        weekOfYear = true;
                    else
                        problem = "unexpected week designator";
                    break;

                // In a time, a colon closes the hour or the minute, and a third colon fails. After
                // a zone sign it closes the zone hours, stored as minutes (60 per hour) without a
                // digit-count check. A colon after the first number of a value not yet marked as a
                // time switches to time and stores the hour.
                case T_COLON:
                    if (state == S_INTEGER && inTime)
                    {
                        if (!zone)
                        {
                            if (component == 0)
                            {
                                // hours
                                hour = checkDigits(numberDigits, 2, 7, number);
                            }
                            else if (component == 1)
                            {
                                // minutes
                                minute = checkDigits(numberDigits, 2, 8, number);
                            }
                            else
                            {
                                problem = "unexpected colon character";
                            }
                        }
                        else
                        {
                            if (component == 0)
                            {
                                // hours of the time difference, in minutes
                                timeZoneOffset = 60 * number;
                            }
                            else
                            {
                                problem = "unexpected colon character";
                            }
                        }
                        // The next number is the following unit: minute after hour, second after
                        // minute, or zone minutes after zone hours.
                        component += 1;
                    }
                    else if (state == S_INTEGER && !inTime && compNo == 0)
                    {
                        inTime = true;
                        // hours
                        hour = checkDigits(numberDigits, 2, 7, number);
                        component += 1;
                    }
                    else
                    {
                        problem = "unexpected colon character";
                    }
                    state = S_INIT;
                    break;

                // 'C' right after the first number stores it as a century with its digit count, so
                // "20C" gives century 20 and 2 year digits; the end-of-input check lets S_INIT
                // pass only in this case.
                case T_CENTURY:
                    if (state == S_INTEGER && !inTime && compNo == 0)
                    {
                        yearDigits = numberDigits;
                        century = number;
                        state = S_INIT;
                    }
                    else problem = "unexpected century designator";
                    break;

                // Outside a time, a hyphen ends a date part: first the year, of any length, with
                // its digit count kept in yearDigits, then a 2-digit month or, after W, a 2-digit
                // week; a third hyphen fails. Inside a time it stores the pending hour, minute or
                // second, or ends a fraction, and opens a negative zone, as in "10:00-05:00".
                case T_HYPHEN:
                    if (state == S_INTEGER && !inTime)
                    {
                        // date components separated by "-"
                        if (compNo == 0)
                        {
                            // year
                            yearDigits = numberDigits;
                            year = number;
                        }
                        else if (compNo == 1)
                        {
                            if (weekOfYear)
                            {
                                week =
                                    checkDigits(numberDigits, 2, 3, number);
                            }
                            else
                            {
                                // month
                                month =
                                    checkDigits(numberDigits, 2, 2, number);
                            }
                        }
                        else problem = "unexpected hyphen character";
                        compNo += 1;
                    }
                    else if ((state == S_INTEGER && !zone) || state == S_FRACTION)
                    {
                        // start of a negative time difference
                        if (state == S_INTEGER)
                        {
                            if (component == 0)
                            {
                                // hours
                                hour = checkDigits(numberDigits, 2, 7, number);
                            }
                            else if (component == 1)
                            {
                                // minutes
                                minute = checkDigits(numberDigits, 2, 8, number);
                            }
                            else if (component == 2)
                            {
                                // seconds
                                second = checkDigits(numberDigits, 2, 9, number);
                            }
                            component = 0;
                        }
                        zone = true;
                        tzNegative = true;
                    }
                    else
                    {
                        problem = "unexpected hyphen character";
                    }
                    state = S_INIT;
                    break;

                // '+' opens a positive zone after a time unit or a fraction, first storing the
                // pending unit. A second sign fails because zone is already set.
                case T_PLUS:
                    if (inTime && !zone)
                    {
                        if (state == S_INTEGER)
                        {
                            if (component == 0)
                            {
                                // hours
                                hour = checkDigits(numberDigits, 2, 7, number);
                            }
                            else if (component == 1)
                            {
                                // minutes
                                minute = checkDigits(numberDigits, 2, 8, number);
                            }
                            else if (component == 2)
                            {
                                // seconds
                                second = checkDigits(numberDigits, 2, 9, number);
                            }

                            component = 0;
                            zone = true;
                        }
                        else if (state == S_FRACTION)
                        {
                            zone = true;
                            component = 0;
                        }
                        else if (state == S_INTEGER && compNo == 0)
                        {
                            // hours
                            hour = checkDigits(numberDigits, 2, 7, number);
                        }
                        else problem = "unexpected plus sign";
                    }
                    else if (state == S_INTEGER  && !inTime && compNo == 0)
                    {
                        // hours
                        hour = checkDigits(numberDigits, 2, 7, number);
                    }
                    else problem = "unexpected plus sign";
                    state = S_INIT;
                    break;

                // 'Z' stores the pending time unit, marks UTC with 1 and ends the parse, so
                // anything after it is an extra character. It may follow a fraction but not a
                // separator, so "10:Z" fails. Outside a time, "12Z" stores hour 12, while a date
                // such as "2001-02-03Z" fails.
                case T_Z:
                    if (inTime)
                    {
                        if (state == S_INTEGER)
                        {
                            if (component == 0)
                            {
                                // hours
                                hour = checkDigits(numberDigits, 2, 7, number);
                            }
                            else if (component == 1)
                            {
                                // minutes
                                minute = checkDigits(numberDigits, 2, 8, number);
                            }
                            else if (component == 2)
                            {
                                // seconds
                                second = checkDigits(numberDigits, 2, 9, number);
                            }
                        }
                        else if (state != S_FRACTION) problem = "unexpected Z character";

                        utc = 1;
                    }
                    else if (state == S_INTEGER && compNo == 0)
                    {
                        // hours
                        hour = checkDigits(numberDigits, 2, 7, number);
                        utc = 1;
                    }
                    else
                    {
                        problem = "unexpected Z character";
                    }
                    done = true;
                    break;

                // End of input stores the pending number by position. A lone number is the year
                // ("2001"). After one hyphen it is a week after W, a 2-digit month ("2001-02") or
                // a 3-digit ordinal day ("2001-032"); after two hyphens, a weekday after W or a
                // 2-digit day. In a time it is the current unit; in a zone, 2-digit hours times 60
                // or minutes added to them, so "+05:30" gives 330. Ending right after a separator
                // fails except after a century; ending inside a fraction is allowed.
                case T_EOF:
                    if (state == S_INTEGER)
                    {
                        if (!inTime)
                        {
                            if (compNo == 0)
                            {
                                // year
                                yearDigits = numberDigits;
                                year = number;
                            }
                            else if (compNo == 1)
                            {
                                if (weekOfYear)
                                {
                                    // YYYY-Www representation
                                    week = checkDigits(numberDigits, 2, 3, number);
                                }
                                else if (numberDigits == 2)
                                {
                                    // assume YYYY-MM representation
                                    month = number;
                                }
                                else
                                {
                                    // assume ordinal day of year
                                    dayofyear = checkDigits(numberDigits, 3, 5, number);
                                }
                            }
                            else if (compNo == 2)
                            {
                                if (weekOfYear)
                                {
                                    // day of the week
                                    dayofweek = checkDigits(numberDigits, 1, 6, number);
                                }
                                else
                                {
                                    // assume YYYY-MM-DD representation
                                    day = checkDigits(numberDigits, 2, 4, number);
                                }
                            }
                        }
                        else if (!zone)
                        {
                            if (component == 0)
                            {
                                // hours
                                hour = checkDigits(numberDigits, 2, 7, number);
                            }
                            else if (component == 1)
                            {
                                // minutes
                                minute = checkDigits(numberDigits, 2, 8, number);
                            }
                            else if (component == 2)
                            {
                                // seconds
                                second = checkDigits(numberDigits, 2, 9, number);
                            }
                        }
                        else
                        {
                            // time difference hours or minutes
                            checkDigits(numberDigits, 2, fieldNames.length - 1, number);
                            // A compact zone such as "+0530" fails the two-digit check above.
                            if (component == 0) timeZoneOffset = number * 60;
                            else if (component == 1) timeZoneOffset += number;
                        }
                    }
                    else if (state == S_INIT)
                    {
                        if (century == UNDEFINED) problem = "unexpected end of value";
                    }
                    else if (state != S_FRACTION) problem = "unexpected end of value";

                    // Reaching the end always finishes the loop; a problem recorded above is still
                    // thrown at the end of this pass.
                    done = true;
                    break;

                case T_UNKNOWN:
                    problem = "invalid character in time value";
                    break;
            }

            // After 'Z' or the end, the next character must be the end of the part; pos is
            // advanced first so the message points at the extra character.
            if (problem == null && done)
            {
                pos += 1;
                next = nextTimeToken(value, pos, end);
                if (next != T_EOF)
                {
                    problem = "extra characters at the end of time value: " + value.charAt(pos);
                }
            }
            if (problem != null)
                throw new BadTimeFormatException("position " + pos + ": " + problem);
            pos += 1; // go over the current character
        }

        // The leading sign applies to century and year only; the other fields are stored unsigned.
        if (negative && century != UNDEFINED) century = -century;    // negative centuries
        time.set(14, century);
        if (negative && year != UNDEFINED) year = -year;    // negative years
        time.set(1, year);
        time.set(2, month);
        time.set(3, week);
        time.set(4, day);
        time.set(5, dayofyear);
        time.set(6, dayofweek);
        time.set(7, hour);
        time.set(8, minute);
        time.set(9, second);
        time.set(11, fraction);
        time.set(10, fractionDigits);
        // The sign of a '-' zone is applied here, so "10-05" is stored as -300 minutes and
        // "10:00+05:30" as 330.
        time.set(12, tzNegative ? -timeZoneOffset : timeZoneOffset);
        // utc is 1 after 'Z', otherwise UNDEFINED.
        time.set(13, utc);
        time.set(15, yearDigits);

        return time;
    }

    public static final ISO8601TimeInterface parseISO8601TimeOfDay(
        String value,
        ISO8601TimeInterface time
    ) throws BadTimeFormatException
    {
        parseISO8601TimeOfDay(value, time, false);
        return time;
    }

    /**
     * Accepts exactly "hh:mm:ss", or "hhmmss" with noSeparators, with no fraction, zone or 'Z'.
     * Conversion of NumberFormatException and setting only after a full match work as in
     * parseISO8601Date.
     */
    public static final ISO8601TimeInterface parseISO8601TimeOfDay(
        String value,
        ISO8601TimeInterface time,
        boolean noSeparators
    ) throws BadTimeFormatException
    {
        int pos = 0;
        int end = value.length();
        int hour, minute, second;

        try
        {
            hour = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, ':', end);
                pos += 1;
            }
            minute = readNumber(value, pos, 2, end);
            pos += 2;
            if (!noSeparators)
            {
                checkSeparator(value, pos, ':', end);
                pos += 1;
            }
            second = readNumber(value, pos, 2, end);
            pos += 2;

            if (pos != end) throw new BadTimeFormatException("position " + pos +
                                                             ": unexpected extra characters");
        }
        catch (NumberFormatException ex)
        {
            throw new BadTimeFormatException(ex.getMessage());
        }

        time.set(7, hour);
        time.set(8, minute);
        time.set(9, second);

        return time;
    }

    /**
     * Reads exactly positions digits starting at pos and returns their decimal value; "0203" with
     * 4 positions gives 203. Character.digit accepts any Unicode decimal digit, not only ASCII '0'
     * to '9'. Running past end reports position end, while a non-digit reports its own position.
     * Both cases throw NumberFormatException, which the fixed-layout parsers convert to
     * BadTimeFormatException.
     */
    public static final int readNumber(
        String value,
        int pos,
        int positions,
        int end
    ) throws NumberFormatException
    {
        if (pos + positions > end)
            throw new NumberFormatException("position " + end + ": need more digits");
        int number = 0;

        for (int p = 0; p < positions; p++, pos += 1)
        {
            char c = value.charAt(pos);
            int d = Character.digit(c, 10);
            if (d == -1)
                throw new NumberFormatException("position " + pos +
                                                ": unexpected character '" + c + '\'');

            number = number * 10 + d;
        }

        return number;
    }
}
