/*
 * Provides the object set type for CHARACTERISTIC_TWO_2 objects. The four-argument constructor
 * hands the array, flags, path name and open-type field name unchanged to InfoObjectSet, and
 * createInstance produces empty elements. c_typeinfo names CHARACTERISTIC_TWO_2 as the element
 * type under the schema name CHARACTERISTIC-TWO.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class CHARACTERISTIC_TWO_2_OSET extends InfoObjectSet
{
    public CHARACTERISTIC_TWO_2_OSET()
    {
    }

    public CHARACTERISTIC_TWO_2_OSET(
        CHARACTERISTIC_TWO_2[] p_data,
        int p_flags,
        String p_pathname,
        String p_openTypeFieldname
    )
    {
        super( p_data,p_flags,p_pathname,p_openTypeFieldname );
    }

    /**
     * @return the Information Object class''s type information.
     */
    public static TypeInfo getStaticTypeInfo() {
       return c_typeinfo;
    }

    public AbstractData createInstance()
    {
        // Builds the element through the no-argument constructor, which supplies no id or Type.
        return new CHARACTERISTIC_TWO_2();
    }

    /**
     * @return the Information Object''s type information.
     */
    public TypeInfo getTypeInfo() {
       // Returns the same static ContainerInfo as getStaticTypeInfo, for every instance.
       return c_typeinfo;
    }

    /** Information Object class static type information. */
    public static final ContainerInfo c_typeinfo =
        new ContainerInfo(
            null,
            new QName(
                "com.telrenex.asn1comp.sec1_v1_9",
                "CHARACTERISTIC_TWO_2_OSET"
            ),
            new QName(
                "SEC1-v1-9",
                "CHARACTERISTIC-TWO"
            ),
            0,
            null,
            null,
            new TypeInfoRef(
                new QName(
                    "com.telrenex.asn1comp.sec1_v1_9",
                    "CHARACTERISTIC_TWO_2"
                )
            )
        );
}
