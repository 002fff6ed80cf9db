package com.obvivia.asn1;

import com.obvivia.util.BadTimeFormatException;

/**
 * Base of the ISO 8601 time types (DATE, DATE-TIME, DURATION, ...).
 */
public abstract class AbstractISO8601Time extends AbstractData implements ISO8601TimeInterface {

    public AbstractISO8601Time() {
    }

    public AbstractISO8601Time(String value) throws BadTimeFormatException {
        setValue(value);
    }

    public abstract void setValue(String value) throws BadTimeFormatException;

    public boolean isDuration() {
        return false;
    }

    /**
     * A fixed type is a duration or not by its type; nothing to set.
     */
    public void setDuration(boolean duration) {
    }
}
