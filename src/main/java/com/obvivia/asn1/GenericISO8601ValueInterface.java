package com.obvivia.asn1;

/**
 * An ISO 8601 value of any kind: a time point, a duration, an interval (two of them) or a
 * recurring interval.
 */
public interface GenericISO8601ValueInterface {

    public void clear();

    public void setRecurrenceCount(int count);

    public void setRecurrenceDigits(int digits);

    /** Starts the first part of the value as a time point and returns it to be filled. */
    public ISO8601TimeInterface setTime1();

    /** Starts the first part of the value as a duration and returns it to be filled. */
    public ISO8601TimeInterface setDuration1();

    public ISO8601TimeInterface setTime2();

    public ISO8601TimeInterface setDuration2();

    public ISO8601TimeInterface getTime1();

    public ISO8601TimeInterface getTime2();
}
