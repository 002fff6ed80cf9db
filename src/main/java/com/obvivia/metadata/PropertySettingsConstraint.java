package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ISO8601TimeInterface;

/**
 * A SETTINGS constraint on a time type: the value's settings must match the given ones.
 */
public class PropertySettingsConstraint extends Constraints {

    private final TimeSettings mSettings;

    public PropertySettingsConstraint(TimeSettings settings) {
        mSettings = settings;
    }

    public TimeSettings getTimeSettings() {
        return mSettings;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        if (!(value instanceof ISO8601TimeInterface))
            return false;
        TimeSettings s = ((ISO8601TimeInterface)value).getTimeSettings();
        return s == null || mSettings.compareInstantSetting(s);
    }
}
