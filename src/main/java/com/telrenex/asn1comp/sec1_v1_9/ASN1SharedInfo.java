/*
 * Models the ASN1SharedInfo SEQUENCE as a five-slot component array: slot 0 holds the
 * AlgorithmIdentifier keyInfo, and slots 1 to 4 hold the OCTET STRING fields entityUInfo,
 * entityVInfo, suppPubInfo and suppPrivInfo. Constructors allocate the array and store their
 * arguments through the setters. Every getter, setter, has and delete method addresses one fixed
 * slot number, and createInstance and initComponents produce fresh values per slot in the same
 * order. The static c_typeinfo describes the five fields and the tag tables that decide which slot
 * an incoming tag belongs to, so slot numbers, metadata indexes and tag tables must all agree.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ASN1SharedInfo extends Sequence
{
    public ASN1SharedInfo()
    {
        // All five slots start null, so on a bare instance every getter returns null until a
        // setter or initComponents fills it.
        mComponents = new AbstractData[5];
    }

    /**
     * @param p_keyInfo <b>m_keyInfo</b> initialization value.
     */
    public ASN1SharedInfo(
        AlgorithmIdentifier p_keyInfo
    )
    {
        mComponents = new AbstractData[5];
        // Only keyInfo is stored; slots 1 to 4 stay null.
        setKeyInfo(p_keyInfo);
    }

    /**
     * @param p_keyInfo <b>m_keyInfo</b> initialization value.
     * @param p_entityUInfo <b>m_entityUInfo</b> initialization value.
     * @param p_entityVInfo <b>m_entityVInfo</b> initialization value.
     * @param p_suppPubInfo <b>m_suppPubInfo</b> initialization value.
     * @param p_suppPrivInfo <b>m_suppPrivInfo</b> initialization value.
     */
    public ASN1SharedInfo(
        AlgorithmIdentifier p_keyInfo,
        OctetString p_entityUInfo,
        OctetString p_entityVInfo,
        OctetString p_suppPubInfo,
        OctetString p_suppPrivInfo
    )
    {
        mComponents = new AbstractData[5];
        // Each argument is stored by reference through its setter; passing null for an optional
        // field leaves that slot null.
        setKeyInfo(p_keyInfo);
        setEntityUInfo(p_entityUInfo);
        setEntityVInfo(p_entityVInfo);
        setSuppPubInfo(p_suppPubInfo);
        setSuppPrivInfo(p_suppPrivInfo);
    }

    /**
     * @return the Type class''s type information.
     */
    public static TypeInfo getStaticTypeInfo() {
       return c_typeinfo;
    }

    /**
     * Returns a new empty value of the type that belongs at the given slot: AlgorithmIdentifier
     * for 0 and OctetString for 1 to 4. Any other index, for example 5 or -1, ends in an
     * InternalError rather than a null. Adding a sixth component therefore needs a new case here
     * as well as a wider array.
     */
    public AbstractData createInstance( int p_componentIndex )
    {
        switch( p_componentIndex )
        {
            case 0:
                // keyInfo's type comes from the pkix1explicit88 package rather than this one; its
                // tag in the metadata is 16, the universal SEQUENCE tag number.
                return new AlgorithmIdentifier();
            case 1:
                return new OctetString();
            case 2:
                return new OctetString();
            case 3:
                return new OctetString();
            case 4:
                return new OctetString();
            default:
                throw new InternalError( "AbstractCollection.createInstance()" );
        }
    }

    /**
     * Slot 1 matches hasEntityUInfo, getEntityUInfo and setEntityUInfo. The delete and has pairs
     * exist only for the four fields whose metadata flag is 3, and not for keyInfo, whose flag is
     * 2.
     */
    public void deleteEntityUInfo()
    {
        setComponentAbsent(1);
    }

    /**
     * Uses slot 2, the entityVInfo position in both the array and the metadata.
     */
    public void deleteEntityVInfo()
    {
        setComponentAbsent(2);
    }

    /**
     * suppPrivInfo is slot 4 while suppPubInfo is slot 3, even though this method is listed first;
     * the index, not the method order, decides which field is cleared.
     */
    public void deleteSuppPrivInfo()
    {
        setComponentAbsent(4);
    }

    public void deleteSuppPubInfo()
    {
        setComponentAbsent(3);
    }

    /**
     * Unchecked cast of slot 1; returns null when the slot was never filled.
     */
    public OctetString getEntityUInfo()
    {
        return (OctetString)mComponents[1];
    }

    /**
     * Slot 2, paired with setEntityVInfo, hasEntityVInfo and deleteEntityVInfo.
     */
    public OctetString getEntityVInfo()
    {
        return (OctetString)mComponents[2];
    }

    /**
     * keyInfo sits in slot 0 and has no presence test, so a null here means it was never set.
     */
    public AlgorithmIdentifier getKeyInfo()
    {
        return (AlgorithmIdentifier)mComponents[0];
    }

    public OctetString getSuppPrivInfo()
    {
        return (OctetString)mComponents[4];
    }

    public OctetString getSuppPubInfo()
    {
        // Slot 3 is suppPubInfo; getSuppPrivInfo above reads slot 4.
        return (OctetString)mComponents[3];
    }

    /**
     * @return the Type''s type information.
     */
    public TypeInfo getTypeInfo() {
       // Returns the same static SequenceInfo for every instance, the one getStaticTypeInfo gives.
       return c_typeinfo;
    }

    /**
     * Delegates to componentIsPresent with slot 1, the same index that deleteEntityUInfo clears.
     */
    public boolean hasEntityUInfo()
    {
        return componentIsPresent(1);
    }

    /**
     * Slot 2 again; the metadata lists entityVInfo with index 2 and flag 3.
     */
    public boolean hasEntityVInfo()
    {
        return componentIsPresent(2);
    }

    /**
     * Slot 4 pairs with deleteSuppPrivInfo; swapping 3 and 4 here would make suppPubInfo and
     * suppPrivInfo answer for each other.
     */
    public boolean hasSuppPrivInfo()
    {
        return componentIsPresent(4);
    }

    /**
     * The tag table in c_typeinfo has one entry per position. Position 0 accepts only tag 16, for
     * keyInfo. Position 1 accepts any of the four values -32768 to -32765 and maps them to slots 1
     * to 4, and each later position drops the values of the slots before it. So a value tagged
     * -32766 that directly follows keyInfo maps to slot 3, and slots 1 and 2 are passed over.
     */
    public boolean hasSuppPubInfo()
    {
        return componentIsPresent(3);
    }

    /**
     * Overwrites all five slots with new empty values, including the optional ones, so any stored
     * field values are lost.
     */
    public void initComponents()
    {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
        mComponents[3] = new OctetString();
        mComponents[4] = new OctetString();
    }

    public void setEntityUInfo(
        OctetString p_entityUInfo
    )
    {
        // Stores the reference itself, so later changes to the passed OctetString show through
        // getEntityUInfo.
        mComponents[1] = p_entityUInfo;
    }

    public void setEntityVInfo(
        OctetString p_entityVInfo
    )
    {
        // Writes slot 2 directly, with no check on the argument.
        mComponents[2] = p_entityVInfo;
    }

    public void setKeyInfo(
        AlgorithmIdentifier p_keyInfo
    )
    {
        // keyInfo goes in slot 0, which the tag table expects to meet first, with tag number 16.
        mComponents[0] = p_keyInfo;
    }

    public void setSuppPrivInfo(
        OctetString p_suppPrivInfo
    )
    {
        // Slot 4 is the last position; the tag table accepts suppPrivInfo's value -32765 at every
        // position from 1 to 4.
        mComponents[4] = p_suppPrivInfo;
    }

    public void setSuppPubInfo(
        OctetString p_suppPubInfo
    )
    {
        // Slot 3; in the tag table its value -32766 appears at positions 1, 2 and 3.
        mComponents[3] = p_suppPubInfo;
    }

    /** Type class static type information. */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] {
                    (short)16
                },
                new XTags(
                    0,
                    null,
                    "ASN1SharedInfo",
                    null
                )
            ),
            new QName(
                "com.telrenex.asn1comp.sec1_v1_9",
                "ASN1SharedInfo"
            ),
            new QName(
                "SEC1-v1-9",
                "ASN1SharedInfo"
            ),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[]
                {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.pkix1explicit88",
                                "AlgorithmIdentifier"
                            )
                        ),
                        "keyInfo",
                        0,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new VectorInfo(
                                new Tags(
                                    new short[] {
                                        (short)-32768,
                                        (short)4
                                    },
                                    new XTags(
                                        0,
                                        null,
                                        "OCTET_STRING",
                                        null
                                    )
                                ),
                                new QName(
                                    "com.obvivia.asn1",
                                    "OctetString"
                                ),
                                new QName(
                                    "builtin",
                                    "OCTET STRING"
                                ),
                                18,
                                null,
                                null
                            )
                        ),
                        "entityUInfo",
                        1,
                        3,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new VectorInfo(
                                new Tags(
                                    new short[] {
                                        (short)-32767,
                                        (short)4
                                    },
                                    new XTags(
                                        0,
                                        null,
                                        "OCTET_STRING",
                                        null
                                    )
                                ),
                                new QName(
                                    "com.obvivia.asn1",
                                    "OctetString"
                                ),
                                new QName(
                                    "builtin",
                                    "OCTET STRING"
                                ),
                                18,
                                null,
                                null
                            )
                        ),
                        "entityVInfo",
                        2,
                        3,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new VectorInfo(
                                new Tags(
                                    new short[] {
                                        (short)-32766,
                                        (short)4
                                    },
                                    new XTags(
                                        0,
                                        null,
                                        "OCTET_STRING",
                                        null
                                    )
                                ),
                                new QName(
                                    "com.obvivia.asn1",
                                    "OctetString"
                                ),
                                new QName(
                                    "builtin",
                                    "OCTET STRING"
                                ),
                                18,
                                null,
                                null
                            )
                        ),
                        "suppPubInfo",
                        3,
                        3,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new VectorInfo(
                                new Tags(
                                    new short[] {
                                        (short)-32765,
                                        (short)4
                                    },
                                    new XTags(
                                        0,
                                        null,
                                        "OCTET_STRING",
                                        null
                                    )
                                ),
                                new QName(
                                    "com.obvivia.asn1",
                                    "OctetString"
                                ),
                                new QName(
                                    "builtin",
                                    "OCTET STRING"
                                ),
                                18,
                                null,
                                null
                            )
                        ),
                        "suppPrivInfo",
                        4,
                        3,
                        null
                    )
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[]
                {
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)16,
                                0
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)-32768,
                                1
                            ),
                            new TagDecoderElement(
                                (short)-32767,
                                2
                            ),
                            new TagDecoderElement(
                                (short)-32766,
                                3
                            ),
                            new TagDecoderElement(
                                (short)-32765,
                                4
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)-32767,
                                2
                            ),
                            new TagDecoderElement(
                                (short)-32766,
                                3
                            ),
                            new TagDecoderElement(
                                (short)-32765,
                                4
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)-32766,
                                3
                            ),
                            new TagDecoderElement(
                                (short)-32765,
                                4
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)-32765,
                                4
                            )
                        }
                    )
                }
            ),
            0,
            null,
            null
        );
}
