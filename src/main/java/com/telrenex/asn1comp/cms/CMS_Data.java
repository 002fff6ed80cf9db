/*
 * Represents CMS-Data as an ASN.1 octet string with universal tag 4, flagged as a top-level PDU.
 * Both type-info methods return the same static VectorInfo.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class CMS_Data extends OctetString {
    public CMS_Data() { }
    public CMS_Data(byte[] value) { super(value); }
    /**
     * This VectorInfo is the one metadata object shared by every CMS_Data instance.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] {4}, new XTags(0, null, "CMS-Data", null)), new QName("com.telrenex.asn1comp.cms", "CMS_Data"), new QName("CMS", "CMS-Data"), 18, null, null);
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    public boolean isPDU() {
        return true;
    }
}
