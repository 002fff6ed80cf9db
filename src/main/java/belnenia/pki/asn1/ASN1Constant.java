/*
 * Holds the tag-byte constants for ASN.1 encoding: the class values fill the top two bits, the
 * constructed flag is bit 0x20, and the universal tag numbers fill the low bits.
 */
package belnenia.pki.asn1;

public interface ASN1Constant {

    /**
     * The four class values differ only in the top two bits, so one is OR-ed with a tag number;
     * for example CONTEXT_SPECIFIC | TAG_Constructed | 0 gives 0xA0.
     */
    public static final int UNIVERSAL = 0x00;

    public static final int APPLICATION = 0x40;

    public static final int CONTEXT_SPECIFIC = 0x80;

    public static final int PRIVATE = 0xC0;

    /**
     * OR-ed in for constructed encodings, so a SEQUENCE is written as 0x10 | 0x20 = 0x30.
     */
    public static final int TAG_Constructed = 0x20;

    /* UNIVERSAL CLASS Tag Code */
    public static final int TAG_UNKNOWN = 0x00;
    public static final int TAG_BOOLEAN = 0x01;
    public static final int TAG_INTEGER = 0x02;
    public static final int TAG_BIT_STRING = 0x03;
    public static final int TAG_OCTET_STRING = 0x04;
    public static final int TAG_NULL = 0x05;
    public static final int TAG_OBJECT_ID = 0x06;
    public static final int TAG_ENUMERATED = 0x0A;

    public static final int TAG_UTF8String = 0x0C;

    public static final int TAG_SEQUENCE = 0x10;
    public static final int TAG_SET = 0x11;

    public static final int TAG_NumericString = 0x12;
    public static final int TAG_PrintableString = 0x13;
    public static final int TAG_T61String = 0x14;
    public static final int TAG_IA5String = 0x16;

    public static final int TAG_VisibleString = 0x1A;
    public static final int TAG_GeneralString = 0x1B;

    /**
     * Has the same value 0x1E as TAG_UNIString.
     */
    public static final int TAG_BMPString = 0x1E;

    public static final int TAG_UTCTime = 0x17;

    public static final int TAG_GeneralizedTime = 0x18;

    public static final int TAG_UNIString = 0x1E;
    public static final int TAG_MSString = 0x1C;
}
