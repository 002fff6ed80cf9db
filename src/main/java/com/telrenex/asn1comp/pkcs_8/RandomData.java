/*
 * Models the PKCS-8 RandomData value as a bit string with universal tag 3. It shares one static
 * descriptor between the static and instance accessors and marks itself as a top-level unit.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class RandomData extends BitString
{
    public static final BitStringInfo c_typeinfo = new BitStringInfo(new Tags(new short[] { 3 }, new XTags(0, null, "RandomData", null)), new QName("com.telrenex.asn1comp.pkcs_8", "RandomData"), new QName("PKCS-8", "RandomData"), 18, null, null, null);
    
    public RandomData() {
    }
    
    public RandomData(final byte[] bytes) {
        super(bytes);
    }
    
    /**
     * Hands the explicit length to the bit-string base along with the bytes, whereas the
     * single-argument form leaves the length to the base.
     */
    public RandomData(final byte[] bytes, final int length) {
        super(bytes, length);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return RandomData.c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return RandomData.c_typeinfo;
    }
    
    public boolean isPDU() {
        return true;
    }
}
