package com.obvivia.coders.exer;

/**
 * Character classes of XML 1.0 (fifth edition) used by the E-XER tokenizer and coder:
 * white space (S) and the characters that may start or continue an XML name.
 */
public final class EXerChars {

    private EXerChars() { }

    /**
     * Space, tab, line feed or carriage return.
     */
    public static boolean isWhitespace(int c) {
        return c == 0x20 || c == 0x09 || c == 0x0A || c == 0x0D;
    }

    /**
     * NameStartChar: ":", "_", letters and the listed Unicode ranges.
     */
    public static boolean isNameStart(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || c == ':'
            || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
            || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF)
            || (c >= 0x200C && c <= 0x200D) || (c >= 0x2070 && c <= 0x218F)
            || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
            || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD)
            || (c >= 0x10000 && c <= 0xEFFFF);
    }

    /**
     * NameChar: a NameStartChar, "-", ".", a digit, U+00B7 and the combining ranges.
     */
    public static boolean isNameChar(int c) {
        return isNameStart(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
            || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }
}
