/*
 * Converts between the text of ASN.1 UTCTime or GeneralizedTime values and the fields of an
 * AbstractTime. Parsing walks the text with a Cursor: it reads fixed-width digit fields, then an
 * optional fraction, then a zone marker. It checks ranges with check and only then writes every
 * field through set, so a failed parse leaves the target untouched. Parsing marks an absent
 * minute, second or millisecond with -1. Formatting appends zero-padded fields through
 * appendNumber, range and number, throwing BadTimeValueException at the first field out of range.
 */
package com.obvivia.util;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;

/**
 * Reads and writes the text of UTCTime ("YYMMDDhhmm[ss]" then "Z" or "+hhmm"/"-hhmm") and
 * GeneralizedTime ("YYYYMMDDhh[mm[ss]]", an optional fraction after "." or ",", then "Z",
 * "+hh[mm]"/"-hh[mm]" or nothing for local time). Fractions are kept to the millisecond.
 */
public final class ASN1TimeFormat {

    private ASN1TimeFormat() {
    }

    /**
     * Appends <code>value</code> in exactly <code>digits</code> digits, zero-padded; returns false
     * (appending nothing) when it is negative or does not fit.
     */
    public static boolean appendNumber(StringBuffer sb, int value, int digits) {
        // Example: value 7 with 2 digits appends "07"; 123 with 2 digits returns false and leaves
        // sb unchanged, which number turns into a BadTimeValueException.
        if (value < 0)
            return false;
        String s = Integer.toString(value);
        if (s.length() > digits)
            return false;
        for (int i = s.length(); i < digits; i++)
            sb.append('0');
        sb.append(s);
        return true;
    }

    /**
     * Reads a UTCTime value into <code>time</code>.
     */
    public static void parseUTCTime(String text, UTCTime time) throws BadTimeFormatException {
        Cursor c = new Cursor(text);
        int year = c.digits(2, "year");
        int month = c.digits(2, "month");
        int day = c.digits(2, "day");
        int hour = c.digits(2, "hour");
        int minute = c.digits(2, "minute");
        // Seconds are read only when a digit follows the minutes; otherwise -1 marks them absent.
        int second = c.isDigit() ? c.digits(2, "second") : -1;
        // Checked before zone because Cursor.zone reads a character unconditionally and would fail
        // with an index error at the end of the text.
        if (c.atEnd())
            throw new BadTimeFormatException("time zone missing in UTCTime \"" + text + "\"");
        int[] zone = c.zone(true);
        // Text left after the zone, such as a character after "Z", is rejected just like a bad
        // zone character.
        if (zone == null || !c.atEnd())
            throw new BadTimeFormatException("invalid time zone in UTCTime \"" + text + "\"");
        // Runs before set so that a rejected value writes nothing into time; the -1 for absent
        // seconds passes, because only upper limits are tested for it.
        check(text, month, day, hour, minute, second);
        set(time, year, month, day, hour, minute, second, -1, zone);
    }

    /**
     * Reads a UTCTime value in the canonical (DER) form "YYMMDDhhmmssZ" into <code>time</code>.
     */
    public static void parseCanonicalUTCTime(String text, UTCTime time) throws BadTimeFormatException {
        // Exactly 13 characters ending in Z leave room for 12 digits only, so seconds are required
        // and no differential can pass the parse that follows.
        if (text == null || text.length() != 13 || text.charAt(12) != 'Z')
            throw new BadTimeFormatException("UTCTime \"" + text + "\" is not in the form YYMMDDhhmmssZ");
        parseUTCTime(text, time);
    }

    /**
     * Reads a GeneralizedTime value into <code>time</code>.
     */
    public static void parseGeneralizedTime(String text, GeneralizedTime time) throws BadTimeFormatException {
        Cursor c = new Cursor(text);
        int year = c.digits(4, "year");
        int month = c.digits(2, "month");
        int day = c.digits(2, "day");
        int hour = c.digits(2, "hour");
        int minute = -1;
        int second = -1;
        int millis = -1;
        // Minutes and seconds are each optional, but seconds can only follow minutes; a single
        // digit after the hour makes digits throw.
        if (c.isDigit()) {
            minute = c.digits(2, "minute");
            if (c.isDigit())
                second = c.digits(2, "second");
        }
        // Both '.' and ',' are accepted as the decimal mark.
        if (!c.atEnd() && (c.peek() == '.' || c.peek() == ',')) {
            c.next();
            if (!c.isDigit())
                throw new BadTimeFormatException("no digits after the decimal mark in \"" + text + "\"");
            long num = 0;
            long den = 1;
            while (c.isDigit()) {
                int d = c.next() - '0';
                // Only the first 9 fraction digits count; later ones are consumed but ignored,
                // which keeps num * 3600000 within a long.
                if (den < 1000000000L) {
                    num = num * 10 + d;
                    den *= 10;
                }
            }
            // The fraction belongs to the last field present: for seconds, minutes or hours it is
            // multiplied by 1000, 60000 or 3600000 to give milliseconds, truncating. Example: hour
            // only with ".5" gives 5 * 3600000 / 10 = 1800000 ms, so minute 30, second 0, millis
            // 0. Minutes with ".25" give 25 * 60000 / 100 = 15000 ms, so second 15, millis 0.
            long ms = num * (second >= 0 ? 1000L : minute >= 0 ? 60000L : 3600000L) / den;
            if (minute < 0) {
                minute = (int) (ms / 60000);
                ms %= 60000;
            }
            if (second < 0) {
                second = (int) (ms / 1000);
                ms %= 1000;
            }
            millis = (int) ms;
        }
        // No zone at all means local time, coded as {0, 0}, which set turns into
        // setIsUTCTime(false).
        int[] zone = c.atEnd() ? new int[] {0, 0} : c.zone(false);
        if (zone == null || !c.atEnd())
            throw new BadTimeFormatException("invalid time zone in GeneralizedTime \"" + text + "\"");
        check(text, month, day, hour, minute, second);
        set(time, year, month, day, hour, minute, second, millis, zone);
    }

    /**
     * Writes a UTCTime value.
     *
     * @exception BadTimeValueException when a field is out of range or the zone is not set
     */
    public static String formatUTCTime(UTCTime time) throws BadTimeValueException {
        StringBuffer sb = new StringBuffer();
        // Only the last two digits of the year are written, e.g. 1999 gives "99"; a negative year
        // leaves a negative remainder, which number rejects.
        number(sb, time.getYear() % 100, 2, "Year", time.getYear());
        dateAndTime(sb, time, false);
        // A UTCTime needs Z or a differential; since the date fields are written first, an
        // out-of-range field is reported before a missing zone.
        if (!time.isUTC() && !time.hasMinuteDifferential())
            throw new BadTimeValueException("UTCTime without time zone");
        zone(sb, time);
        return sb.toString();
    }

    /**
     * Writes a GeneralizedTime value; a fraction is written without trailing zeros.
     *
     * @exception BadTimeValueException when a field is out of range
     */
    public static String formatGeneralizedTime(GeneralizedTime time) throws BadTimeValueException {
        StringBuffer sb = new StringBuffer();
        // The year must fit in four digits, so 10000 or a negative year throws.
        number(sb, time.getYear(), 4, "Year", time.getYear());
        dateAndTime(sb, time, true);
        int ms = time.getMillisecond();
        // A millisecond of 0 or -1 writes no fraction; a fraction is written only when seconds are
        // present.
        if (ms > 0) {
            if (ms > 999 || time.getSecond() < 0)
                throw new BadTimeValueException("Millisecond = " + ms);
            StringBuffer f = new StringBuffer();
            appendNumber(f, ms, 3);
            int end = f.length();
            // Trailing zeros are dropped, e.g. 500 becomes ".5" and 120 becomes ".12"; since ms is
            // at least 1, at least one digit remains.
            while (f.charAt(end - 1) == '0')
                end--;
            sb.append('.').append(f.toString().substring(0, end));
        }
        zone(sb, time);
        return sb.toString();
    }

    private static void dateAndTime(StringBuffer sb, AbstractTime t, boolean optionalMinute)
        throws BadTimeValueException {
        range(sb, t.getMonth(), 1, 12, "Month");
        range(sb, t.getDay(), 1, 31, "Day");
        range(sb, t.getHour(), 0, 23, "Hour");
        // With optionalMinute, as for GeneralizedTime, the value may end after the hour when both
        // minute and second are absent; a second without a minute still reaches the minute check
        // and throws.
        if (t.getMinute() < 0 && optionalMinute && t.getSecond() < 0)
            return;
        range(sb, t.getMinute(), 0, 59, "Minute");
        if (t.getSecond() >= 0)
            range(sb, t.getSecond(), 0, 59, "Second");
    }

    private static void zone(StringBuffer sb, AbstractTime t) throws BadTimeValueException {
        // When the value is neither UTC nor has a differential, nothing is written, which
        // parseGeneralizedTime reads back as local time.
        if (t.isUTC()) {
            sb.append('Z');
        } else if (t.hasMinuteDifferential()) {
            // Example: -330 minutes writes "-0530", with the sign first, then 330 / 60 = 5 hours
            // and 330 % 60 = 30 minutes in two digits each.
            int d = t.getMinuteDifferential();
            sb.append(d < 0 ? '-' : '+');
            d = Math.abs(d);
            range(sb, d / 60, 0, 23, "Minute differential hours");
            number(sb, d % 60, 2, "Minute differential", d);
        }
    }

    private static void range(StringBuffer sb, int v, int min, int max, String name) throws BadTimeValueException {
        if (v < min || v > max)
            throw new BadTimeValueException(name + " = " + v);
        appendNumber(sb, v, 2);
    }

    private static void number(StringBuffer sb, int v, int digits, String name, int shown) throws BadTimeValueException {
        if (!appendNumber(sb, v, digits))
            throw new BadTimeValueException(name + " = " + shown);
    }

    private static void check(String text, int month, int day, int hour, int minute, int second)
        throws BadTimeFormatException {
        // month is range-checked before DAYS[month - 1] is read, so the index stays within 0 to
        // 11; hour, minute and second come from unsigned digit fields, so only their upper limits
        // need testing.
        if (month < 1 || month > 12 || day < 1 || day > DAYS[month - 1] || hour > 23 || minute > 59 || second > 59)
            throw new BadTimeFormatException("field out of range in \"" + text + "\"");
    }

    /**
     * The most days each month can have; February allows 29 whatever the year.
     */
    private static final int[] DAYS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private static void set(AbstractTime t, int year, int month, int day, int hour, int minute,
                            int second, int millis, int[] zone) {
        t.setYear(year);
        t.setMonth(month);
        t.setDay(day);
        t.setHour(hour);
        t.setMinute(minute);
        t.setSecond(second);
        t.setMillisecond(millis);
        // zone[0] is the kind from Cursor.zone or the local-time default: 1 for UTC, 2 for a
        // differential in minutes held in zone[1], anything else for local time.
        if (zone[0] == 1)
            t.setIsUTCTime(true);
        else if (zone[0] == 2)
            t.setMinuteDifferential(zone[1]);
        else
            t.setIsUTCTime(false);
    }

    /**
     * Walks the text of a time value.
     */
    private static final class Cursor {
        private final String mText;
        private int mPos;

        Cursor(String text) throws BadTimeFormatException {
            // A null text becomes a format error here instead of a NullPointerException later on.
            if (text == null)
                throw new BadTimeFormatException("no time value");
            mText = text;
        }

        boolean atEnd() {
            return mPos >= mText.length();
        }

        char peek() {
            return mText.charAt(mPos);
        }

        char next() {
            return mText.charAt(mPos++);
        }

        boolean isDigit() {
            return !atEnd() && peek() >= '0' && peek() <= '9';
        }

        /**
         * Reads exactly n digits as one decimal number, e.g. "09" gives 9; the error names the
         * field and the position reached.
         */
        int digits(int n, String field) throws BadTimeFormatException {
            int v = 0;
            for (int i = 0; i < n; i++) {
                if (!isDigit())
                    throw new BadTimeFormatException(field + " expected at " + mPos + " in \"" + mText + "\"");
                v = v * 10 + (next() - '0');
            }
            return v;
        }

        /**
         * Reads "Z" ({1, 0}) or a differential ({2, minutes}); null when neither follows. A
         * UTCTime differential needs its minutes.
         */
        int[] zone(boolean minutesRequired) throws BadTimeFormatException {
            // Consumes one character unconditionally, so callers must make sure the text has not
            // ended.
            char ch = next();
            if (ch == 'Z')
                return new int[] {1, 0};
            if (ch != '+' && ch != '-')
                return null;
            int hh = digits(2, "differential hours");
            // UTCTime always needs the minutes of a differential; GeneralizedTime reads them only
            // if a digit follows, so "+05" gives 300 minutes.
            int mm = (minutesRequired || isDigit()) ? digits(2, "differential minutes") : 0;
            if (hh > 23 || mm > 59)
                throw new BadTimeFormatException("differential out of range in \"" + mText + "\"");
            int d = hh * 60 + mm;
            // The sign applies to the total, e.g. "-0130" gives -90.
            return new int[] {2, ch == '-' ? -d : d};
        }
    }
}
