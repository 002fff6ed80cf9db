/*
 * Declares the CHARACTERISTIC-TWO information object class as a subclass of TYPE_IDENTIFIER with
 * no components of its own. The two-argument constructor forwards id and Type to the superclass.
 * c_typeinfo takes its field list through a FieldsRef to TYPE_IDENTIFIER instead of listing
 * fields, and only its type names differ from the parent's. Any change to TYPE_IDENTIFIER's fields
 * therefore carries over to this class.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkcs_12.TYPE_IDENTIFIER;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CHARACTERISTIC_TWO_2 extends TYPE_IDENTIFIER
{
    public CHARACTERISTIC_TWO_2()
    {
    }

    /**
     * @param p_id <b>m_id</b> initialization value.
     * @param p_Type <b>m_Type</b> initialization value.
     */
    public CHARACTERISTIC_TWO_2(
        ObjectIdentifier p_id,
        ASN1Type p_Type
    )
    {
        // Leaves storage and slot layout entirely to TYPE_IDENTIFIER.
        super( p_id,p_Type );
    }

    /**
     * @return the Information Object class''s type information.
     */
    public static TypeInfo getStaticTypeInfo() {
       return c_typeinfo;
    }

    /**
     * @return the Information Object''s type information.
     */
    public TypeInfo getTypeInfo() {
       // Returns this class's own metadata, so instances report the CHARACTERISTIC-TWO name while
       // their fields still come from TYPE_IDENTIFIER.
       return c_typeinfo;
    }

    /** Information Object class static type information. */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                null,
                new XTags(
                    0,
                    null,
                    "fake",
                    null
                )
            ),
            new QName(
                "com.telrenex.asn1comp.sec1_v1_9",
                "CHARACTERISTIC_TWO_2"
            ),
            new QName(
                "SEC1-v1-9",
                "CHARACTERISTIC-TWO"
            ),
            18,
            null,
            new FieldsRef(
                new QName(
                    "com.telrenex.asn1comp.pkcs_12",
                    "TYPE_IDENTIFIER"
                )
            ),
            0,
            null,
            0,
            null,
            null
        );
}
