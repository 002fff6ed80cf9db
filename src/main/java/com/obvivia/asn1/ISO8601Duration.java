/*
 * Holds a duration as separate counts of years, months, weeks, days, hours, minutes and seconds,
 * plus an optional Fractional_part that pairs a digit count with a value for the seconds. Each
 * count uses Integer.MIN_VALUE to mean absent, and a null Fractional_part means no fraction. One
 * numeric constructor fills the counts from years to seconds and the other fills only weeks, so a
 * value normally holds one form or the other. get and set reach the counts and both halves of the
 * fraction by numeric code, creating the fraction on demand, and clone copies the fraction so the
 * copy does not share it.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.PERTime;
import com.obvivia.metadata.PropertySettingsConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ISO8601TimeFormat;

public class ISO8601Duration extends AbstractISO8601Time {
    
    /**
     * Every count starts at the unset marker, which clear writes back.
     */
    public int mYears = Integer.MIN_VALUE;
    public int mMonths = Integer.MIN_VALUE;
    public int mWeeks = Integer.MIN_VALUE;
    public int mDays = Integer.MIN_VALUE;
    public int mHours = Integer.MIN_VALUE;
    public int mMinutes = Integer.MIN_VALUE;
    public int mSeconds = Integer.MIN_VALUE;
    /**
     * Null means the duration has no fractional seconds.
     */
    public Fractional_part mFractional_part = null;
    public static final TimeInfo c_typeinfo = new TimeInfo(
        new Tags(new short[]{(short)34}),
        new QName("com.obvivia.asn1", "ISO8601Duration"),
        new QName("builtin", "DURATION"), (short)0, 
        new PropertySettingsConstraint(new TimeSettings(2097160, 0, 0, 0)), 
        new TimeSettings(2097160, 0, 0, 0), 
        new PERTime((short)37, (short)0, (short)0));
    
    public ISO8601Duration() {
    }
    
    /**
     * Fields are written directly, not through the setters, and mWeeks is left unset; the fraction
     * object is kept by reference, so later changes by the caller show through here.
     */
    public ISO8601Duration(int years, int months, int days, int hours, 
        int minutes, int seconds, Fractional_part fractional_part) {
        mYears = years;
        mMonths = months;
        mDays = days;
        mHours = hours;
        mMinutes = minutes;
        mSeconds = seconds;
        mFractional_part = fractional_part;
    }
    
    /**
     * Only weeks and the fraction are filled; every other count stays at the unset marker.
     */
    public ISO8601Duration(int weeks, Fractional_part fractional_part) {
        mWeeks = weeks;
        mFractional_part = fractional_part;
    }
    
    public ISO8601Duration(String str) throws BadTimeFormatException {
        super(str);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    public final boolean abstractEqualTo(AbstractData value) {
        return this.equalTo((ISO8601Duration)value);
    }
    
    /**
     * Clear the duration.
     */
    public void clear() {
        mYears = Integer.MIN_VALUE;
        mMonths = Integer.MIN_VALUE;
        mWeeks = Integer.MIN_VALUE;
        mDays = Integer.MIN_VALUE;
        mHours = Integer.MIN_VALUE;
        mMinutes = Integer.MIN_VALUE;
        mSeconds = Integer.MIN_VALUE;
        mFractional_part = null;
    }
    
    public Object clone() {
        ISO8601Duration tmp = (ISO8601Duration)super.clone();
        // A new Fractional_part is built from the value and digit count, so the clone never shares
        // this object's mutable fraction; note the constructor takes value first, then digits.
        if (mFractional_part != null) {
            tmp.mFractional_part = new Fractional_part(mFractional_part.getValue(),
                mFractional_part.getDigits());
        }
        return tmp;
    }
    
    /**
     * Determine if this is equal to the given value.
     */
    public final boolean equalTo(ISO8601Duration value) {
        if (this == value)
            return true;
        if (value == null)
            return false;
        
        // For the fraction, two nulls are equal, a null on this side matches only a null, and a
        // non-null fraction against a null one is unequal because Fractional_part.equalTo returns
        // false on null.
        return ((mYears == value.mYears) &&
            (mMonths == value.mMonths) &&
            (mWeeks == value.mWeeks) &&
            (mDays == value.mDays) &&
            (mHours == value.mHours) &&
            (mMinutes == value.mMinutes) &&
            (mSeconds == value.mSeconds) &&
            ((mFractional_part == null ? value.mFractional_part == null :
                mFractional_part.equalTo(value.mFractional_part))));
    }
    
    /**
     * Get the field for the corresponding value
     * (1 = years, 2 = months, 3 = weeks, 4 = days, 7 = hours, 8 = minutes,
     * 9 = seconds, 10 = fraction digits, 11 = fraction value).
     */
    public int get(int field) {
        // Codes 10 and 11 read the two halves of the fraction; codes 5 and 6 are not mapped and
        // fall to the default.
        switch(field) {
            case 1:
                return getYears();
            case 2:
                return getMonths();
            case 3:
                return getWeeks();
            case 4:
                return getDays();
            case 7:
                return getHours();
            case 8:
                return getMinutes();
            case 9:
                return getSeconds();
            case 10:
                // With no fraction present, both fraction codes return the unset marker instead of
                // failing.
                return mFractional_part != null ? mFractional_part.getDigits() :
                    Integer.MIN_VALUE;
            case 11:
                return mFractional_part != null ? mFractional_part.getValue() :
                    Integer.MIN_VALUE;
            default:
                return Integer.MIN_VALUE;
        }
    }
    
    public final TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Get the days.
     */
    public final int getDays() {
        return mDays;
    }
    
    /**
     * Get the fractional part of the seconds.
     */
    public final Fractional_part getFractional_part() {
        return mFractional_part;
    }
    
    
    /**
     * Get the hours.
     */
    public final int getHours() {
        return mHours;
    }
    
    /**
     * Get the minutes.
     */
    public final int getMinutes() {
        return mMinutes;
    }
    
    /**
     * Get the months.
     */
    public final int getMonths() {
        return mMonths;
    }
    
    /**
     * Get the seconds.
     */
    public final int getSeconds() {
        return mSeconds;
    }
    
    public TimeSettings getTimeSettings() {
        return c_typeinfo.getTimeSettings();
    }
    
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Get the weeks.
     */
    public final int getWeeks() {
        return mWeeks;
    } 
    
    /**
     * Get the years.
     */
    public final int getYears() {
        return mYears;
    }
    
    /**
     * Flag that this time represents a duration.
     */
    public boolean isDuration() {
        // Always true for this class, so callers checking this flag can tell a duration from a
        // point in time.
        return true;
    }
    
    /**
     * Passes this object to the visitor's getPrimitive overload for this class, so the visitor
     * picks its behaviour by type.
     */
    public final Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
    
    /**
     * Set the field for the corresponding value
     * (1 = years, 2 = months, 3 = weeks, 4 = days, 7 = hours, 8 = minutes,
     * 9 = seconds, 10 = fraction digits, 11 = fraction value).
     */
    public void set(int field, int value) {
        // Unknown codes, including 5 and 6, change nothing and raise no error.
        switch(field) {
            case 1:
                setYears(value);
                break;
            case 2:
                setMonths(value);
                break;
            case 3:
                setWeeks(value);
                break;
            case 4:
                setDays(value);
                break;
            case 7:
                setHours(value);
                break;
            case 8:
                setMinutes(value);
                break;
            case 9:
                setSeconds(value);
                break;
            case 10:
                // The unset marker is skipped so it never creates an empty fraction; on a new
                // duration, set(10, 3) creates a fraction with 3 digits and its value still unset,
                // and a later set(11, 5) fills value 5 on that same object.
                if (value != Integer.MIN_VALUE) {
                    if (mFractional_part == null) {
                        mFractional_part = new Fractional_part();
                    }
                    mFractional_part.setDigits(value);
                }
                break;
            case 11:
                // Same rule as code 10: the marker is ignored, so neither code can reset a half of
                // the fraction once it is set.
                if (value != Integer.MIN_VALUE) {
                    if (mFractional_part == null) {
                        mFractional_part = new Fractional_part();
                    }
                    mFractional_part.setValue(value);
                }
                break;
        }
    }
    
    /**
     * Set the days.
     */
    public final void setDays(int value) {
        mDays = value;
    }
    
    /**
     * Set the fractional part of the seconds.
     */
    public final void setFractional_part(Fractional_part value) {
        // The reference is stored as given, and passing null removes the fraction.
        mFractional_part = value;
    }
    
    /**
     * Set the hours.
     */
    public final void setHours(int value) {
        mHours = value;
    }
    
    /**
     * Set the minutes.
     */
    public final void setMinutes(int value) {
        mMinutes = value;
    }
    
    /**
     * Set the months
     */
    public final void setMonths(int value) {
        mMonths = value;
    }
    
    /**
     * Set the seconds.
     */
    public final void setSeconds(int value) {
        mSeconds = value;
    }
    
    /**
     * Set the ISO8601 time value.
     */
    public void setValue(String str) throws BadTimeFormatException {
        // The parser fills this object's fields from the string and throws BadTimeFormatException
        // when the text does not match.
        ISO8601TimeFormat.parseISO8601Duration(str, this);
    }
    
    /**
     * Set the weeks
     */
    public final void setWeeks(int value) {
        mWeeks = value;
    }
    
    /**
     * Set the years.
     */
    public final void setYears(int value) {
        mYears = value;
    }
    
    /**
     * A mutable pair of a digit count and a value, both starting at the unset marker, which the
     * enclosing duration creates on demand and copies in clone.
     */
    public static class Fractional_part {
        public int mDigits = Integer.MIN_VALUE;
        public int mValue = Integer.MIN_VALUE;
        
        public Fractional_part() {
        }
        
        /**
         * Arguments arrive as value then digits, the reverse of the order in which they are
         * stored.
         */
        public Fractional_part(int value, int digits) {
            setDigits(digits);
            setValue(value);
        }
        
        public final boolean equalTo(Fractional_part value) {
            if (this == value)
                return true;
            if (value == null)
                return false;
            // Both halves must match; an unset half equals only another unset half.
            return ((mDigits == value.mDigits) &&
                (mValue == value.mValue));
        }
        
        public final int getDigits() {
            return mDigits;
        }
        
        public final int getValue() {
            return mValue;
        }
        
        public final void setDigits(int value) {
            mDigits = value;
        }
        
        public final void setValue(int value) {
            mValue = value;
        }
    } // Fractional_part
    
}
