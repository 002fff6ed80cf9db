package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/**
 *   Information Object Set Type
 */

public class ATTRIBUTE_OSET extends InfoObjectSet
    {
    public ATTRIBUTE_OSET()
            {
        }


    /**
     * All four arguments go unchanged to InfoObjectSet.
     */
    public ATTRIBUTE_OSET( ATTRIBUTE[]       value,
                           int               numElements,
                           String            s,
                           String            e )
            {
        super( value, numElements, s, e );
        }


    /**
     *   Used internally by the run-time engine.
     */
    public static TypeInfo getStaticTypeInfo()
            {
        return c_typeinfo;
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public AbstractData createInstance()
            {
        // Each member of the set starts as an empty ATTRIBUTE.
        return new ATTRIBUTE();
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public TypeInfo getTypeInfo()
            {
        return c_typeinfo;
        }

    /**
     * A set of ATTRIBUTE objects, with no tags and kind 0 rather than 18. Its second name refers
     * to the ATTRIBUTE class of PKCS-12.
     */
    public static final ContainerInfo
        c_typeinfo = new ContainerInfo( /* set of ATTRIBUTE objects */
            null /* OSET */,
            new QName( "com.telrenex.asn1comp.pkcs_12",
                "ATTRIBUTE_OSET" ),
            new QName( "PKCS-12", /* typereference */ "ATTRIBUTE" ),
                /* OSET */ 0,
            /* extensible= */ null,
            /* octetStringExtensions= */ null,
            new TypeInfoRef( /* ATTRIBUTE */
                new QName( "com.telrenex.asn1comp.pkcs_12",
                    "ATTRIBUTE" ) ) );

    }
