/*
 * The permitted alphabet of IA5String is 0 to 127; paInfo and pa name one shared instance.
 */
package com.obvivia.metadata;

/**
 * The characters of IA5String (ISO 646, 0 to 127).
 */
public class IA5StringPAInfo extends PAInfo {

    public static final IA5StringPAInfo paInfo = new IA5StringPAInfo();
    public static final IA5StringPAInfo pa = paInfo;

    public IA5StringPAInfo() {
        super(new int[] {0, 127});
    }
}
