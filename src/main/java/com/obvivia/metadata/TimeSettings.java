/*
 * Packs a time type's property settings into one int of single-bit flags and keeps three digit
 * counts beside it. Each isX method tests one bit through is. compareInstantSetting decides
 * whether two settings match, which is how PropertySettingsConstraint checks a value's settings
 * against a type's.
 */
package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The property settings of a time type (X.680 clause 38): one bit per setting in the property
 * word, plus the number of fraction digits of the time, the recurrence digits and the number of
 * year digits.
 */
public class TimeSettings implements Serializable {

    /**
     * Bits 6, 8 and 10 through 18 are not defined here. With DATE_YMD at bit 5, a property word of
     * 0x21 has BASIC_DATE and DATE_YMD set.
     */
    public static final int BASIC_DATE = 1 << 0;
    public static final int BASIC_TIME = 1 << 1;
    public static final int BASIC_DATE_TIME = 1 << 2;
    public static final int BASIC_INTERVAL = 1 << 3;
    public static final int BASIC_REC_INTERVAL = 1 << 4;
    public static final int DATE_YMD = 1 << 5;
    public static final int DATE_YD = 1 << 7;
    public static final int DATE_YWD = 1 << 9;
    public static final int INTERVAL_SE = 1 << 19;
    public static final int INTERVAL_SD = 1 << 20;
    /**
     * Unlike the other interval bits, this one is read only through getProperties(), because no
     * isX method tests it.
     */
    public static final int INTERVAL_D = 1 << 21;
    public static final int INTERVAL_DE = 1 << 22;

    private final int mProperties;
    private final int mTimeDigits;
    private final int mRecurrenceDigits;
    private final int mYearDigits;

    public TimeSettings(int properties, int timeDigits, int recurrenceDigits, int yearDigits) {
        mProperties = properties;
        mTimeDigits = timeDigits;
        mRecurrenceDigits = recurrenceDigits;
        mYearDigits = yearDigits;
    }

    public int getProperties() {
        return mProperties;
    }

    public int getTimeDigits() {
        return mTimeDigits;
    }

    public int getRecurrenceDigits() {
        return mRecurrenceDigits;
    }

    public int getYearDigits() {
        return mYearDigits;
    }

    /**
     * True when any bit of the mask is set. Every caller passes a single-bit constant, so it tests
     * exactly one setting.
     */
    private boolean is(int bit) {
        return (mProperties & bit) != 0;
    }

    public boolean isBasicDate() { return is(BASIC_DATE); }
    public boolean isBasicTime() { return is(BASIC_TIME); }
    public boolean isBasicDateTime() { return is(BASIC_DATE_TIME); }
    public boolean isBasicInterval() { return is(BASIC_INTERVAL); }
    public boolean isBasicRecurrentInterval() { return is(BASIC_REC_INTERVAL); }
    public boolean isDateYearMonthDay() { return is(DATE_YMD); }
    public boolean isDateYearDay() { return is(DATE_YD); }
    public boolean isDateYearWeekDay() { return is(DATE_YWD); }
    public boolean isIntervalTypeStartEnd() { return is(INTERVAL_SE); }
    public boolean isIntervalTypeStartDuration() { return is(INTERVAL_SD); }
    public boolean isIntervalTypeDurationEnd() { return is(INTERVAL_DE); }

    /**
     * Whether the two settings describe the same kind of time value.
     */
    public boolean compareInstantSetting(TimeSettings other) {
        // Compares the whole property word, the time digits and the year digits, but not the
        // recurrence digits. So (0x21, 3, 0, 4) and (0x21, 3, 2, 4) match. A null other gives
        // false.
        return other != null && mProperties == other.mProperties && mTimeDigits == other.mTimeDigits
            && mYearDigits == other.mYearDigits;
    }
}
