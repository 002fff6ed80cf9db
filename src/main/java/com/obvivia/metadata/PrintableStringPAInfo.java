/*
 * Builds the PrintableString alphabet as one single-character range per listed character, and
 * shares one instance through both static fields.
 */
package com.obvivia.metadata;

/**
 * The characters of PrintableString.
 */
public class PrintableStringPAInfo extends PAInfo {

    public static final PrintableStringPAInfo paInfo = new PrintableStringPAInfo();
    public static final PrintableStringPAInfo pa = paInfo;

    public PrintableStringPAInfo() {
        super(rangesOf(" '()+,-./0123456789:=?ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
    }
}
