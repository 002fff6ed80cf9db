/*
 * Collects an ISO 8601 value as up to two parts plus a recurrence count and a recurrence digit
 * count, all filled by the shared parser during construction. Each setTime or setDuration call
 * replaces its part with a fresh Part whose fields start undefined, and hands that part back to be
 * filled. getTimeSettings derives the overall settings from which parts exist, which of them are
 * durations, and whether recurrence digits were set.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.TimeSettings;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ISO8601TimeFormat;

/**
 * An ISO 8601 value of any kind read from its text, with the property settings it shows.
 */
public class GenericISO8601Value implements GenericISO8601ValueInterface {

    private Part mTime1;
    private Part mTime2;
    /**
     * UNDEFINED marks recurrence as absent. getTimeSettings checks the digit count, not the count,
     * to decide whether the value recurs.
     */
    private int mRecurrenceCount = ISO8601TimeFormat.UNDEFINED;
    private int mRecurrenceDigits = ISO8601TimeFormat.UNDEFINED;

    public GenericISO8601Value(String value) throws BadTimeFormatException {
        ISO8601TimeFormat.parseGenericISO8601Value(value, this);
    }

    public void clear() {
        mTime1 = null;
        mTime2 = null;
        mRecurrenceCount = ISO8601TimeFormat.UNDEFINED;
        mRecurrenceDigits = ISO8601TimeFormat.UNDEFINED;
    }

    public void setRecurrenceCount(int count) {
        mRecurrenceCount = count;
    }

    public void setRecurrenceDigits(int digits) {
        mRecurrenceDigits = digits;
    }

    public int getRecurrenceCount() {
        return mRecurrenceCount;
    }

    public int getRecurrenceDigits() {
        return mRecurrenceDigits;
    }

    public ISO8601TimeInterface setTime1() {
        return mTime1 = new Part(false);
    }

    public ISO8601TimeInterface setDuration1() {
        return mTime1 = new Part(true);
    }

    public ISO8601TimeInterface setTime2() {
        return mTime2 = new Part(false);
    }

    public ISO8601TimeInterface setDuration2() {
        return mTime2 = new Part(true);
    }

    public ISO8601TimeInterface getTime1() {
        return mTime1;
    }

    public ISO8601TimeInterface getTime2() {
        return mTime2;
    }

    /**
     * The settings of the whole value: the basic kind (time point, interval, recurring interval),
     * the interval type, and the settings of its first part.
     */
    public TimeSettings getTimeSettings() {
        // With no first part nothing was parsed, so all settings are zero; a lone time point with
        // no recurrence keeps its own settings.
        if (mTime1 == null)
            return new TimeSettings(0, 0, 0, 0);
        TimeSettings first = mTime1.getTimeSettings();
        if (mTime2 == null && !mTime1.mDuration && mRecurrenceDigits == ISO8601TimeFormat.UNDEFINED)
            return first;
        // Clears the date, time and date-time kind bits taken from the first part but keeps its
        // other bits, then sets either the interval kind or the recurring-interval kind.
        int p = first.getProperties() & ~(TimeSettings.BASIC_DATE | TimeSettings.BASIC_TIME | TimeSettings.BASIC_DATE_TIME);
        p |= mRecurrenceDigits != ISO8601TimeFormat.UNDEFINED ? TimeSettings.BASIC_REC_INTERVAL : TimeSettings.BASIC_INTERVAL;
        // With no second part, INTERVAL_D is set. Otherwise a duration followed by an end gives
        // DE, a start followed by a duration gives SD, and two points give SE.
        if (mTime2 == null)
            p |= TimeSettings.INTERVAL_D;
        else if (mTime1.mDuration)
            p |= TimeSettings.INTERVAL_DE;
        else if (mTime2.mDuration)
            p |= TimeSettings.INTERVAL_SD;
        else
            p |= TimeSettings.INTERVAL_SE;
        // Time digits and year digits come from the first part; recurrence digits become 0 when
        // undefined.
        return new TimeSettings(p, first.getTimeDigits(),
            mRecurrenceDigits == ISO8601TimeFormat.UNDEFINED ? 0 : mRecurrenceDigits, first.getYearDigits());
    }

    /**
     * One time point or duration of the value, its fields by index.
     */
    static final class Part implements ISO8601TimeInterface {

        /**
         * get and set only touch indices 1 through 15: set ignores any other index, and get
         * returns UNDEFINED for it.
         */
        private final int[] mFields = new int[16];
        boolean mDuration;

        Part(boolean duration) {
            java.util.Arrays.fill(mFields, ISO8601TimeFormat.UNDEFINED);
            mDuration = duration;
        }

        public int get(int field) {
            return field > 0 && field < mFields.length ? mFields[field] : ISO8601TimeFormat.UNDEFINED;
        }

        public void set(int field, int value) {
            if (field > 0 && field < mFields.length)
                mFields[field] = value;
        }

        public void setDuration(boolean duration) {
            mDuration = duration;
        }

        private boolean has(int field) {
            return mFields[field] != ISO8601TimeFormat.UNDEFINED;
        }

        /**
         * The settings the present fields show.
         */
        public TimeSettings getTimeSettings() {
            // A duration reports itself as a lone duration interval, with field 10 in the slot
            // that the outer method fills from getTimeDigits.
            if (mDuration)
                return new TimeSettings(TimeSettings.BASIC_INTERVAL | TimeSettings.INTERVAL_D,
                    has(10) ? mFields[10] : 0, 0, 0);
            // Field 1 or 14 marks a date and field 7 a time; with neither, the kind falls back to
            // time. The first present of fields 5, 3 and 2 picks the date form, so fields 5 and 2
            // together report DATE_YD.
            boolean date = has(1) || has(14);
            boolean time = has(7);
            int p = date && time ? TimeSettings.BASIC_DATE_TIME : date ? TimeSettings.BASIC_DATE : TimeSettings.BASIC_TIME;
            if (has(5))
                p |= TimeSettings.DATE_YD;
            else if (has(3))
                p |= TimeSettings.DATE_YWD;
            else if (has(2))
                p |= TimeSettings.DATE_YMD;
            // Field 15 fills the slot the outer method reads back with getYearDigits, and any
            // absent digit field gives 0.
            return new TimeSettings(p, has(10) ? mFields[10] : 0, 0, has(15) ? mFields[15] : 0);
        }
    }
}
