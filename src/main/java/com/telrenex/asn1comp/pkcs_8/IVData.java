/*
 * Models the PKCS-8 IVData value as an octet string with universal tag 4. The static and instance
 * accessors return one shared descriptor, which the runtime reads for the tag and names.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class IVData extends OctetString
{
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] { 4 }, new XTags(0, null, "IVData", null)), new QName("com.telrenex.asn1comp.pkcs_8", "IVData"), new QName("PKCS-8", "IVData"), 18, null, null);
    
    public IVData() {
    }
    
    public IVData(final byte[] bytes) {
        super(bytes);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return IVData.c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return IVData.c_typeinfo;
    }
    
    /**
     * Always true, so IVData can be encoded or decoded as a top-level unit.
     */
    public boolean isPDU() {
        return true;
    }
}
