/*
 * Lists licensable features, each with a numeric code and the label that license feature text is
 * matched against. SecurityCheck sums the codes of matched labels into its flags and later tests
 * them with a bitwise AND.
 */
package com.quarira.transkey.util;

public enum PatternType {
    PATTERN(1, "PATTERN");

    public final int code;
    public final String label;

    PatternType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return this.code;
    }

    public static int getCode(PatternType type) {
        return type.code;
    }

    public String getLabel() {
        return this.label;
    }
}
