/*
 * Holds a calendar date as separate year, month and day integers, with Integer.MIN_VALUE marking a
 * field that has no value. Fields are filled by the three-argument constructor, by the setters, by
 * the numeric-code set method, or by parsing a string through ISO8601TimeFormat in setValue, and
 * clear puts every field back to the marker. The static c_typeinfo supplies the tags, names and
 * time settings that all instances share.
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

public class ISO8601Date extends AbstractISO8601Time {
    
    /**
     * Each field starts at Integer.MIN_VALUE, the same marker clear writes back, so a new object
     * and a cleared one compare equal.
     */
    public int mYear = Integer.MIN_VALUE;
    public int mMonth = Integer.MIN_VALUE;
    public int mDay = Integer.MIN_VALUE;
    public static final TimeInfo c_typeinfo = new TimeInfo(
        new Tags(new short[]{(short)31}),
        new QName("com.obvivia.asn1", "ISO8601Date"),
        new QName("builtin", "DATE"), (short)0, 
        new PropertySettingsConstraint(new TimeSettings(1377, 0, 0, 0)),
        new TimeSettings(1377, 0, 0, 0), 
        new PERTime((short)7, (short)0, (short)0));
    
    public ISO8601Date() {
    }
    
    /**
     * Values are stored as given with no range check, so a month of 13 or a day of 0 is kept.
     */
    public ISO8601Date(int year, int month, int day) {
        setYear(year);
        setMonth(month);
        setDay(day);
    }
    
    /**
     * Java runs this class's field initializers only after super(str) returns, so parsing here,
     * after them, is what leaves the parsed values in the fields; a malformed string propagates
     * BadTimeFormatException.
     */
    public ISO8601Date(String str) throws BadTimeFormatException {
        super(str);
        setValue(str);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * The cast throws ClassCastException for any other data type, while null passes the cast and
     * equalTo then returns false.
     */
    public final boolean abstractEqualTo(AbstractData value) {
        return this.equalTo((ISO8601Date)value);
    }
    
    /**
     * Clear the contents of the time.
     */
    public void clear() {
        mYear = Integer.MIN_VALUE;
        mMonth = Integer.MIN_VALUE;
        mDay = Integer.MIN_VALUE;
    }
    
    /**
     * Determine if this is equal to the given VALUE.
     */
    public final boolean equalTo(ISO8601Date value) {
        if (this == value)
            return true;
        if (value == null)
            return false;
        // Unset fields all hold the same marker, so two dates that both lack a day still compare
        // equal when year and month match.
        return ((mYear == value.mYear) &&
            (mMonth == value.mMonth) &&
            (mDay == value.mDay));
    }   
    
    /**
     * Get the field for the corresponding value
     * (1 = year, 2 = month, 4 = day).
     */
    public int get(int field) {
        switch(field) {
            case 1:
                return getYear();
            case 2:
                return getMonth();
            case 4:
                return getDay();
            // Any unknown code, 3 for example, returns the unset marker, which looks the same as a
            // field that was never set.
            default:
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
     * Get the month.
     */
    public final int getMonth() {
        return mMonth;
    }
    
    public TimeSettings getTimeSettings() {
        return c_typeinfo.getTimeSettings();
    }
    
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Get the year.
     */
    public final int getYear() {
        return mYear;
    }
    
    public final Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
    
    /**
     * Set the field for the corresponding value
     * (1 = year, 2 = month, 4 = day).
     */
    public void set(int field, int value) {
        // Codes other than 1, 2 and 4 fall through with no change and no error.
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
        }
    }
    
    /**
     * Set the day.
     */
    public final void setDay(int value) {
        mDay = value;
    }
    
    /**
     * Set the month.
     */
    public final void setMonth(int value) {
        mMonth = value;
    }
    
    /**
     * Set the ISO8601 time value.
     */
    public void setValue(String str) throws BadTimeFormatException {
        ISO8601TimeFormat.parseISO8601Date(str, this);
    }
    
    /**
     * Set the year.
     */
    public final void setYear(int value) {
        mYear = value;
    }
}
