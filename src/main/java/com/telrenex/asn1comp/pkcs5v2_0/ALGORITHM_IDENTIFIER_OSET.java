/*
 * Holds a set of ALGORITHM_IDENTIFIER information objects as an InfoObjectSet whose metadata names
 * its element type by reference. The array constructor passes the objects, an alternative number
 * and the class and module names unchanged to the superclass, and createInstance supplies empty
 * ALGORITHM_IDENTIFIER elements.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.QName;

public class ALGORITHM_IDENTIFIER_OSET extends InfoObjectSet {

    public ALGORITHM_IDENTIFIER_OSET() {
        super();
    }

    public ALGORITHM_IDENTIFIER_OSET(
        ALGORITHM_IDENTIFIER[] aINFO_OBJECT, int aAlternative, 
String aClassName, String aClassModuleName) {
        super(aINFO_OBJECT, aAlternative, 
aClassName, aClassModuleName);
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() { return c_typeinfo; }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Returns a new, empty ALGORITHM_IDENTIFIER on each call and reads no state of the set.
     */
    public AbstractData createInstance()
    {
        return new ALGORITHM_IDENTIFIER();
    }

    public static final com.obvivia.metadata.ContainerInfo c_typeinfo
        = new com.obvivia.metadata.ContainerInfo(
            null,
            new QName("com.telrenex.asn1comp.pkcs5v2_0", "ALGORITHM_IDENTIFIER_OSET"),
            new QName("PKCS5v2-0", "ALGORITHM-IDENTIFIER"),
            0,
            null,
            null, new com.obvivia.metadata.TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "ALGORITHM_IDENTIFIER")));
}
