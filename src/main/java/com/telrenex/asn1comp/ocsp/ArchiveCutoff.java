/*
 * Wraps the library's GeneralizedTime as the OCSP ArchiveCutoff type, adding only its own type
 * metadata and PDU flag. Each constructor forwards its arguments unchanged to the superclass.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class ArchiveCutoff extends GeneralizedTime {

    public ArchiveCutoff() {
    }

    public ArchiveCutoff(int year, int month, int dayOfMonth, int hour, int min, int sec, int nanoSec, int precision, boolean useUTC) {
        super(year, month, dayOfMonth, hour, min, sec, nanoSec, precision, useUTC);
    }

    /**
     * Parsing happens in the superclass, which reports a malformed string with
     * BadTimeFormatException.
     */
    public ArchiveCutoff(String value) throws BadTimeFormatException {
        super(value);
    }

    public ArchiveCutoff(int[] value, boolean useUTC) {
        super(value, useUTC);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * The Tags array holds only 24, the universal ASN.1 GeneralizedTime tag.
     */
    public static final TypeInfo c_typeinfo = new TypeInfo(new Tags(new short[]{24}, new XTags(0, null, "ArchiveCutoff", null)), new QName("com.telrenex.asn1comp.ocsp", "ArchiveCutoff"), new QName("OCSP", "ArchiveCutoff"), 18, null);
}
