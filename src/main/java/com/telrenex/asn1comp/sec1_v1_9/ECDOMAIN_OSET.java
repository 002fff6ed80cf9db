/*
 * Holds a set of ECDOMAIN information objects on top of the InfoObjectSet base class. The
 * four-argument constructor passes the object array and the three constraint values straight to
 * the base. createInstance hands the base a new empty ECDOMAIN, so an element created that way
 * starts with a one-slot component array and a null id.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class ECDOMAIN_OSET extends InfoObjectSet
{
    public ECDOMAIN_OSET() {}
    public ECDOMAIN_OSET(
        ECDOMAIN[] cVals,
        int constrTag,
        String constrToTag,
        String constrFromTag)
    {
        super(cVals, constrTag, constrToTag, constrFromTag);
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public AbstractData createInstance()
    {
        return new ECDOMAIN();
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        null,
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDOMAIN_OSET"),
        new QName("SEC1-v1-9", "ECDOMAIN"),
        0,
        null,
        null,
        new TypeInfoRef(
            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDOMAIN")));
}
