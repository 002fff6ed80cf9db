/*
 * Represents a set of ATTRIBUTE_2 objects. The descriptor names ATTRIBUTE_2 as its element type,
 * and createInstance returns a new empty ATTRIBUTE_2 on each call.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class ATTRIBUTE_2_OSET extends InfoObjectSet
{
    public static final ContainerInfo c_typeinfo = new ContainerInfo(null, new QName("com.telrenex.asn1comp.pkix1explicit88", "ATTRIBUTE_2_OSET"), new QName("PKIX1Explicit88", "ATTRIBUTE"), 0, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "ATTRIBUTE_2")));
    
    public ATTRIBUTE_2_OSET() {
    }
    
    /**
     * Passes the objects, flags, name and module straight to the base set, which defines how they
     * are used.
     */
    public ATTRIBUTE_2_OSET(final ATTRIBUTE_2[] attributes, final int flags, final String name, final String module) {
        super(attributes, flags, name, module);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return ATTRIBUTE_2_OSET.c_typeinfo;
    }
    
    public AbstractData createInstance() {
        return new ATTRIBUTE_2();
    }
    
    public TypeInfo getTypeInfo() {
        return ATTRIBUTE_2_OSET.c_typeinfo;
    }
}
