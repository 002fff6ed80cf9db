/*
 * One range, 32 to 126, giving 95 characters whose PER index is the code minus 32; for example,
 * 'A' (65) gets index 33.
 */
package com.obvivia.metadata;

/**
 * The characters of VisibleString (32 to 126).
 */
public class VisibleStringPAInfo extends PAInfo {

    public static final VisibleStringPAInfo paInfo = new VisibleStringPAInfo();
    public static final VisibleStringPAInfo pa = paInfo;

    public VisibleStringPAInfo() {
        super(new int[] {32, 126});
    }
}
