package com.obvivia.metadata;

/**
 * The characters of NumericString (space and digits).
 */
public class NumericStringPAInfo extends PAInfo {

    public static final NumericStringPAInfo paInfo = new NumericStringPAInfo();
    public static final NumericStringPAInfo pa = paInfo;

    public NumericStringPAInfo() {
        super(rangesOf(" 0123456789"));
    }
}
