package com.obvivia.metadata;

/**
 * The characters of BMPString (the Basic Multilingual Plane).
 */
public class BMPStringPAInfo extends PAInfo {

    public static final BMPStringPAInfo paInfo = new BMPStringPAInfo();
    public static final BMPStringPAInfo pa = paInfo;

    public BMPStringPAInfo() {
        super(new int[] {0, 0xFFFF});
    }
}
