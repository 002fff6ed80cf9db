package com.obvivia.metadata;

/**
 * The characters of UniversalString (all of ISO 10646).
 */
public class UniversalStringPAInfo extends PAInfo {

    public static final UniversalStringPAInfo paInfo = new UniversalStringPAInfo();
    public static final UniversalStringPAInfo pa = paInfo;

    public UniversalStringPAInfo() {
        super(new int[] {0, 0x7FFFFFFF});
    }
}
