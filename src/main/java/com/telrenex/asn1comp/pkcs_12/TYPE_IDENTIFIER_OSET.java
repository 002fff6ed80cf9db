/*
 * Holds a set of TYPE_IDENTIFIER objects. createInstance supplies an empty TYPE_IDENTIFIER for
 * each new element, and c_typeinfo names TYPE_IDENTIFIER as the element type, with a null tag
 * entry.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/*
 * MODULE OBJECT SET CLASS DEFINITION
 */
public class TYPE_IDENTIFIER_OSET extends InfoObjectSet
{
    public TYPE_IDENTIFIER_OSET()
    {
        super();
    }

    /**
     * Passes the initial objects and the three fine-tuning values to InfoObjectSet unchanged.
     */
    public TYPE_IDENTIFIER_OSET(TYPE_IDENTIFIER[] initialValue, int fineTunedTag, String fineTunedClass, String fineTunedType)
    {
        super(initialValue, fineTunedTag, fineTunedClass, fineTunedType);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Each call returns a new object whose two component slots stay null until initComponents or
     * the setters run.
     */
    public AbstractData createInstance()
    {
        return new TYPE_IDENTIFIER();
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        null, 
        new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER_OSET"),
        new QName("PKCS-12", "TYPE-IDENTIFIER"), 
        0, 
        null, 
        null, 
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER"))
    );

}
