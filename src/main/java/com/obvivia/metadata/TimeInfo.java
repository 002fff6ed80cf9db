/*
 * Adds to TypeInfo a time type's property settings and its PER table rows. Both are stored and
 * returned unchanged, and neither is checked for null.
 */
package com.obvivia.metadata;

/**
 * Metadata of a time type (DATE, TIME-OF-DAY, DATE-TIME, DURATION, TIME).
 */
public class TimeInfo extends TypeInfo {

    private final TimeSettings mSettings;
    private final PERTime mPERTime;

    public TimeInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                    TimeSettings settings, PERTime perTime) {
        super(tags, name, asn1Name, flags, constraints);
        mSettings = settings;
        mPERTime = perTime;
    }

    public TimeSettings getTimeSettings() {
        return mSettings;
    }

    public PERTime getPERTime() {
        return mPERTime;
    }
}
