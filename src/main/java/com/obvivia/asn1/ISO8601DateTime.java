/*
 * Holds a date and time of day as six separate integers, from year down to second, with
 * Integer.MIN_VALUE marking a field that has no value. Values come from the six-argument
 * constructor, the setters, the numeric-code set method, or a string parsed by ISO8601TimeFormat
 * in setValue; clear resets all six to the marker. get and set map codes 1, 2, 4, 7, 8 and 9 onto
 * the same fields the named accessors use, so either route sees the same state. The static
 * c_typeinfo holds the tags, names and time settings shared by every instance.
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

public class ISO8601DateTime extends AbstractISO8601Time {
    
    /**
     * All six fields start at the unset marker, matching what clear writes back.
     */
    public int mYear = Integer.MIN_VALUE;
    public int mMonth = Integer.MIN_VALUE;
    public int mDay = Integer.MIN_VALUE;
    public int mHour = Integer.MIN_VALUE;
    public int mMinute = Integer.MIN_VALUE;
    public int mSecond = Integer.MIN_VALUE;
    public static final TimeInfo c_typeinfo = new TimeInfo(
        new Tags(new short[]{(short)33}), 
        new QName("com.obvivia.asn1", "ISO8601DateTime"),
        new QName("builtin", "DATE-TIME"), (short)0, 
        new PropertySettingsConstraint(new TimeSettings(378212, 0, 0, 0)), 
        new TimeSettings(378212, 0, 0, 0), 
        new PERTime((short)33, (short)7, (short)21));
    
    public ISO8601DateTime() {
    }
    
    /**
     * Each argument goes through its setter unchecked, so an hour of 25 or a second of 61 is
     * stored as is.
     */
    public ISO8601DateTime(int year, int month, int day, int hour,
        int minute, int second) {
        setYear(year);
        setMonth(month);
        setDay(day);
        setHour(hour);
        setMinute(minute);
        setSecond(second);
    }
    
    /**
     * Field initializers run only after super(str) returns, so the parse has to happen here, after
     * them, for its values to stay; a bad string throws BadTimeFormatException out of the
     * constructor.
     */
    public ISO8601DateTime(String str) throws BadTimeFormatException {
        super(str);
        setValue(str);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * A value of another data type fails the cast with ClassCastException; null passes the cast
     * and equalTo returns false.
     */
    public final boolean abstractEqualTo(AbstractData value) {
        return this.equalTo((ISO8601DateTime)value);
    }
    
    /**
     * Clear the time.
     */
    public void clear() {
        mYear = Integer.MIN_VALUE;
        mMonth = Integer.MIN_VALUE;
        mDay = Integer.MIN_VALUE;
        mHour = Integer.MIN_VALUE;
        mMinute = Integer.MIN_VALUE;
        mSecond = Integer.MIN_VALUE;
    }
    
    /**
     * Determine if this is equal to the given value.
     */
    public final boolean equalTo(ISO8601DateTime value) {
        if (this == value)
            return true;
        if (value == null)
            return false;
        // Every one of the six fields must match, and unset fields compare equal to each other, so
        // two values holding only a date are equal when the dates match.
        return ((mYear == value.mYear) &&
            (mMonth == value.mMonth) &&
            (mDay == value.mDay) &&
            (mHour == value.mHour) &&
            (mMinute == value.mMinute) &&
            (mSecond == value.mSecond));
    }
    
    /**
     * Get the field for the corresponding value
     * (1 = year, 2 = month, 4 = day, 7 = hour, 8 = minute, 9 = second).
     */
    public int get(int field) {
        // Codes 1, 2, 4, 7, 8 and 9 are mapped; for example set(8, 30) followed by get(8) returns
        // 30 through mMinute.
        switch(field) {
            case 1:
                return getYear();
            case 2:
                return getMonth();
            case 4:
                return getDay();
            case 7:
                return getHour();
            case 8:
                return getMinute();
            case 9:
                return getSecond();
            default:
                // Unmapped codes such as 3, 5 or 6 return the unset marker rather than failing.
                return Integer.MIN_VALUE;
        }
    }
    
    public final TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Get the day.
     */
    public final int getDay() {
        return mDay;
    }
    
    /**
     * Get the hour.
     */
    public final int getHour() {
        return mHour;
    }
    
    
    /**
     * Get the minute.
     */
    public final int getMinute() {
        return mMinute;
    }
    
    /**
     * Get the month.
     */
    public final int getMonth() {
        return mMonth;
    }
    
    /**
     * Get the second.
     */
    public final int getSecond() {
        return mSecond;
    }
    
    /**
     * The settings come from the static c_typeinfo, so every instance reports the same object.
     */
    public TimeSettings getTimeSettings() {
        return c_typeinfo.getTimeSettings();
    }
    
    /**
     * Unlike getBuiltinTypeInfo, this method is not final, so a subclass can report its own type
     * info while the builtin one stays fixed.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Get the year.
     */
    public final int getYear() {
        return mYear;
    }
    
    /**
     * Hands this object to the visitor's getPrimitive overload for this class, letting the visitor
     * pick its behaviour by the static type.
     */
    public final Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
    
    /**
     * Set the field for the corresponding value
     * (1 = year, 2 = month, 4 = day, 7 = hour, 8 = minute, 9 = second).
     */
    public void set(int field, int value) {
        // Unknown codes leave the object unchanged and raise nothing.
        switch(field) {
            case 1:
                setYear(value);
                break;
            case 2:
                setMonth(value);
                break;
            case 4:
                setDay(value);
                break;
            case 7:
                setHour(value);
                break;
            case 8:
                setMinute(value);
                break;
            case 9:
                setSecond(value);
                break;
        }
    }
    
    /**
     * Set the day.
     */
    public final void setDay(int day) {
        mDay = day;
    }
    
    /**
     * Set the hour.
     */
    public final void setHour(int value) {
        mHour = value;
    }
    
    /**
     * Set the minute.
     */
    public final void setMinute(int value) {
        mMinute = value;
    }
    
    /**
     * Set the month.
     */
    public final void setMonth(int value) {
        mMonth = value;
    }
    
    /**
     * Set the second.
     */
    public final void setSecond(int value) {
        mSecond = value;
    }
    
    /**
     * Set the ISO8601 time value.
     */
    public void setValue(String str) throws BadTimeFormatException {
        // The parser writes its results into this object; on a BadTimeFormatException the fields
        // may hold whatever had been set before the failure.
        ISO8601TimeFormat.parseISO8601DateTime(str, this);
    }
    
    /**
     * Set the year.
     */
    public final void setYear(int value) {
        mYear = value;
    }

}
