/*
 * Holds one information object of the ALGORITHM class in a two-slot component array: slot 0
 * carries the object identifier and slot 1 the associated ASN1Type. Constructors allocate the
 * array and may fill the slots through the setters. Getters, setters and the presence calls all
 * index that same array, so the slot numbers must match the field indexes 0 and 1 declared in
 * c_typeinfo. Only the Type slot has delete and presence accessors; the id slot has neither.
 * ALGORITHM_OSET creates instances of this class through the no-argument constructor.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InfoObjectFieldInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ALGORITHM extends InfoObject
{
    public ALGORITHM()
    {
        // Both slots start null, and nothing fills them until a setter or initComponents runs, so
        // the getters on a fresh object return null.
        mComponents = new AbstractData[2];
        // Points the inherited unique-field index at slot 0, the id slot; each of the three
        // constructors sets it the same way.
        mUniqueFieldIndex = 0;
    }

    /**
     * @param p_id <b>m_id</b> initialization value.
     */
    public ALGORITHM(
        ObjectIdentifier p_id
    )
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(p_id);
    }

    /**
     * @param p_id <b>m_id</b> initialization value.
     * @param p_Type <b>m_Type</b> initialization value.
     */
    public ALGORITHM(
        ObjectIdentifier p_id,
        ASN1Type p_Type
    )
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(p_id);
        setType(p_Type);
    }

    /**
     * @return the Information Object class''s type information.
     */
    public static TypeInfo getStaticTypeInfo() {
       return c_typeinfo;
    }

    /**
     * Goes through setComponentAbsent(1) rather than nulling the slot; hasType reads the same
     * index 1, so the two must change together.
     */
    public void deleteType()
    {
        setComponentAbsent(1);
    }

    public ObjectIdentifier getId()
    {
        // Unchecked cast of slot 0; returns null if neither a setter nor initComponents has filled
        // it.
        return (ObjectIdentifier)mComponents[0];
    }

    public ASN1Type getType()
    {
        return (ASN1Type)mComponents[1];
    }

    /**
     * @return the Information Object''s type information.
     */
    public TypeInfo getTypeInfo() {
       return c_typeinfo;
    }

    public boolean hasType()
    {
        return componentIsPresent(1);
    }

    /**
     * Replaces both slots with new empty values and discards whatever the setters stored before.
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new ASN1Type();
    }

    public void setId(
        ObjectIdentifier p_id
    )
    {
        mComponents[0] = p_id;
    }

    public void setType(
        ASN1Type p_Type
    )
    {
        // Stores the reference it is given, so the Type field carries flag 3 in the metadata, the
        // same flag the optional sequence fields elsewhere use with their has and delete pairs.
        mComponents[1] = p_Type;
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
                "ALGORITHM"
            ),
            new QName(
                "SEC1-v1-9",
                "ALGORITHM"
            ),
            18,
            null,
            new Fields(
                new InfoObjectFieldInfo[]
                {
                    new InfoObjectFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.obvivia.asn1",
                                "ObjectIdentifier"
                            )
                        ),
                        "id",
                        0,
                        66,
                        null
                    ),
                    new InfoObjectFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.obvivia.asn1",
                                "ASN1Type"
                            )
                        ),
                        "Type",
                        1,
                        3,
                        null
                    )
                }
            ),
            0,
            null,
            0,
            null,
            null
        );
}
