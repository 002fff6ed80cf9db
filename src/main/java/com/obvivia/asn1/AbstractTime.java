package com.obvivia.asn1;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of UTCTime and GeneralizedTime values: date and time fields, and the zone: UTC ("Z"), a
 * minute differential (+hhmm / -hhmm), or neither (local time, GeneralizedTime only). A field
 * the text left out (minute or second, fraction) is -1. A UTCTime holds its year in two digits.
 */
public abstract class AbstractTime extends AbstractData {

    public int mYear;
    public int mMonth;
    public int mDay;
    public int mHour;
    public int mMinute;
    public int mSecond;
    public int mMillisecond = -1;
    public int mMinuteDifferential;
    public boolean mUTC;
    public boolean mHasDifferential;

    public AbstractTime() {
    }

    /**
     * A time in UTC, or with the differential <code>minuteDifferential</code> when
     * <code>utc</code> is false and it is not 0 (local time when it is 0).
     */
    public AbstractTime(int year, int month, int day, int hour, int minute, int second,
                        int millisecond, int minuteDifferential, boolean utc) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mHour = hour;
        mMinute = minute;
        mSecond = second;
        mMillisecond = millisecond;
        setZone(utc, minuteDifferential);
    }

    /**
     * A time in UTC.
     */
    public AbstractTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(year, month, day, hour, minute, second, millisecond, 0, true);
    }

    /**
     * A time from its fields in the order year, month, day, hour, minute, second, millisecond,
     * minute differential; missing trailing fields are absent (differential: UTC).
     */
    public AbstractTime(int[] fields) {
        this(fields, fields.length < 8);
    }

    public AbstractTime(int[] fields, boolean utc) {
        mYear = field(fields, 0, 0);
        mMonth = field(fields, 1, 0);
        mDay = field(fields, 2, 0);
        mHour = field(fields, 3, 0);
        mMinute = field(fields, 4, -1);
        mSecond = field(fields, 5, -1);
        mMillisecond = field(fields, 6, -1);
        setZone(utc, field(fields, 7, 0));
    }

    private static int field(int[] fields, int index, int absent) {
        return index < fields.length ? fields[index] : absent;
    }

    private void setZone(boolean utc, int minuteDifferential) {
        mUTC = utc;
        mMinuteDifferential = utc ? 0 : minuteDifferential;
        mHasDifferential = !utc && minuteDifferential != 0;
    }

    public int getYear() { return mYear; }
    public int getMonth() { return mMonth; }
    public int getDay() { return mDay; }
    public int getHour() { return mHour; }
    public int getMinute() { return mMinute; }
    public int getSecond() { return mSecond; }
    public int getMillisecond() { return mMillisecond; }
    public int getMinuteDifferential() { return mMinuteDifferential; }

    public void setYear(int v) { mYear = v; }
    public void setMonth(int v) { mMonth = v; }
    public void setDay(int v) { mDay = v; }
    public void setHour(int v) { mHour = v; }
    public void setMinute(int v) { mMinute = v; }
    public void setSecond(int v) { mSecond = v; }
    public void setMillisecond(int v) { mMillisecond = v; }

    public void setMinuteDifferential(int minutes) {
        mUTC = false;
        mHasDifferential = true;
        mMinuteDifferential = minutes;
    }

    public boolean isUTC() {
        return mUTC;
    }

    /**
     * Marks the time as UTC ("Z"), or as local time.
     */
    public void setIsUTCTime(boolean utc) {
        setZone(utc, 0);
    }

    public boolean hasMinuteDifferential() {
        return mHasDifferential;
    }

    /**
     * The year with all its digits (a UTCTime widens its two digits).
     */
    protected int getFullYear() {
        if (this instanceof UTCTime)
            return ((UTCTime)this).getFourDigitYear();
        return mYear;
    }

    /**
     * The instant, reading a local time in <code>ambient</code>.
     */
    public Date toDate(TimeZone ambient) {
        Calendar c = Calendar.getInstance(mUTC || mHasDifferential ? TimeZone.getTimeZone("GMT") : ambient);
        c.clear();
        c.set(getFullYear(), mMonth - 1, mDay, mHour, Math.max(mMinute, 0), Math.max(mSecond, 0));
        c.set(Calendar.MILLISECOND, Math.max(mMillisecond, 0));
        if (mHasDifferential)
            c.add(Calendar.MINUTE, -mMinuteDifferential);
        return c.getTime();
    }

    /**
     * The instant, reading a local time in the default time zone.
     */
    public Date toDate() {
        return toDate(TimeZone.getDefault());
    }

    /**
     * Compares the instants.
     */
    public int doCompareTo(AbstractTime other) {
        return toDate().compareTo(other.toDate());
    }

    /**
     * Compares the instants, reading local times in <code>ambient</code>.
     */
    public int doCompareTo(AbstractTime other, TimeZone ambient, Locale loc) {
        return toDate(ambient).compareTo(other.toDate(ambient));
    }

    /**
     * Equal when every field and the zone are the same.
     */
    public boolean doEqualTo(AbstractTime other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        return mYear == other.mYear && mMonth == other.mMonth && mDay == other.mDay
            && mHour == other.mHour && mMinute == other.mMinute && mSecond == other.mSecond
            && mMillisecond == other.mMillisecond && mUTC == other.mUTC
            && mHasDifferential == other.mHasDifferential
            && mMinuteDifferential == other.mMinuteDifferential;
    }

    public int hashCode() {
        return ((mYear * 13 + mMonth) * 32 + mDay) * 24 + mHour;
    }
}
