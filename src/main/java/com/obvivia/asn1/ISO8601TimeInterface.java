package com.obvivia.asn1;

import com.obvivia.metadata.TimeSettings;

/**
 * An ISO 8601 time point or duration with its fields by index (see ISO8601TimeFormat: 1 year,
 * 2 month, 3 week, 4 day of month, 5 day of year, 6 day of week, 7 hour, 8 minute, 9 second,
 * 10 fraction digits, 11 fraction, 12 time difference, 13 UTC flag, 14 century, 15 year digits);
 * an absent field is Integer.MIN_VALUE.
 */
public interface ISO8601TimeInterface {

    public int get(int field);

    public void set(int field, int value);

    public TimeSettings getTimeSettings();

    public void setDuration(boolean duration);
}
