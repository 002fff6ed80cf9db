/*
 * Models the Characteristic-two SEQUENCE with three slots: m as an INTEGER in slot 0, the basis
 * OBJECT IDENTIFIER in slot 1 and the parameters open type in slot 2. Constructors allocate the
 * array and fill it through the setters, and the long forms wrap m in a new INTEGER first. The
 * static block builds metadata that constrains basis to the identifiers in SEC1_v1_9.basisTypes
 * and ties parameters to basis, so the row selected by the basis value governs how parameters is
 * read. None of the fields has a presence or delete accessor, and getM converts straight to a
 * long.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class Characteristic_two_1 extends Sequence
{
    public Characteristic_two_1()
    {
        // All three slots start null; calling getM before slot 0 is filled throws
        // NullPointerException because it calls longValue on the slot.
        mComponents = new AbstractData[3];
    }

    /**
     * @param p_m <b>m_m</b> initialization value.
     * @param p_basis <b>m_basis</b> initialization value.
     * @param p_parameters <b>m_parameters</b> initialization value.
     */
    public Characteristic_two_1(
        long p_m,
        ObjectIdentifier p_basis,
        OpenType p_parameters
    )
    {
        // Delegates to the INTEGER constructor so both paths share one place that allocates the
        // array; for example p_m = 7 becomes new INTEGER(7) in slot 0.
        this( new INTEGER( p_m ),p_basis,p_parameters );
    }

    /**
     * @param p_m <b>m_m</b> initialization value.
     * @param p_basis <b>m_basis</b> initialization value.
     * @param p_parameters <b>m_parameters</b> initialization value.
     */
    public Characteristic_two_1(
        INTEGER p_m,
        ObjectIdentifier p_basis,
        OpenType p_parameters
    )
    {
        mComponents = new AbstractData[3];
        setM(p_m);
        setBasis(p_basis);
        setParameters(p_parameters);
    }

    /**
     * @return the Type class''s type information.
     */
    public static TypeInfo getStaticTypeInfo() {
       return c_typeinfo;
    }

    /**
     * Gives a new empty value for each slot: INTEGER for 0, ObjectIdentifier for 1 and OpenType
     * for 2. An index of 3 or above, or a negative one, throws InternalError.
     */
    public AbstractData createInstance( int p_componentIndex )
    {
        switch( p_componentIndex )
        {
            case 0:
                return new INTEGER();
            case 1:
                return new ObjectIdentifier();
            case 2:
                return new OpenType();
            default:
                throw new InternalError( "AbstractCollection.createInstance()" );
        }
    }

    /**
     * Unchecked cast of slot 1; returns null when basis was never set.
     */
    public ObjectIdentifier getBasis()
    {
        return (ObjectIdentifier)mComponents[1];
    }

    /**
     * Casts slot 0 to INTEGER and returns its longValue; if slot 0 is null this throws
     * NullPointerException instead of returning a default.
     */
    public long getM()
    {
        return ((INTEGER)mComponents[0]).longValue(  );
    }

    /**
     * Returns the open type as stored; which type it stands for is governed by the basis value
     * through the constraint in c_typeinfo.
     */
    public OpenType getParameters()
    {
        return (OpenType)mComponents[2];
    }

    /**
     * @return the Type''s type information.
     */
    public TypeInfo getTypeInfo() {
       return c_typeinfo;
    }

    /**
     * Replaces all three slots with fresh empty values, so getM no longer meets a null slot
     * afterwards.
     */
    public void initComponents()
    {
        mComponents[0] = new INTEGER();
        mComponents[1] = new ObjectIdentifier();
        mComponents[2] = new OpenType();
    }

    /**
     * Only slot 1 changes; parameters in slot 2 keeps its earlier value, so switching basis calls
     * for setting parameters too.
     */
    public void setBasis(
        ObjectIdentifier p_basis
    )
    {
        mComponents[1] = p_basis;
    }

    /**
     * Wraps the long in a new INTEGER and passes it to the INTEGER overload, so both paths write
     * slot 0 through one assignment.
     */
    public void setM(
        long p_m
    )
    {
        setM( new INTEGER( p_m ) );
    }

    public void setM(
        INTEGER p_m
    )
    {
        mComponents[0] = p_m;
    }

    public void setParameters(
        OpenType p_parameters
    )
    {
        mComponents[2] = p_parameters;
    }

    /** Type class static type information. */
    public static final SequenceInfo c_typeinfo;
    /**
     * Builds the three field descriptions first and then c_typeinfo from them. Because the block
     * reads SEC1_v1_9.basisTypes, the first use of this class causes SEC1_v1_9 to be initialized
     * before c_typeinfo is assigned.
     */
    static
    {
        SequenceFieldInfo[] fields = new SequenceFieldInfo[3];

        // m carries flag 2 and no constraint of its own; its tag in the decoder table is 2, the
        // universal INTEGER tag number.
        fields[0] =
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.obvivia.asn1",
                        "INTEGER"
                    )
                ),
                "m",
                0,
                2,
                null
            );
        // basis uses the OBJECT IDENTIFIER tag 6 and a TableConstraint on column 0 of basisTypes,
        // so its value has to match the identifier column of that object set; its flag is 274
        // rather than 2.
        fields[1] =
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new VectorInfo(
                        new Tags(
                            new short[] {
                                (short)6
                            },
                            new XTags(
                                0,
                                null,
                                "OBJECT_IDENTIFIER",
                                null
                            )
                        ),
                        new QName(
                            "com.obvivia.asn1",
                            "ObjectIdentifier"
                        ),
                        new QName(
                            "builtin",
                            "OBJECT IDENTIFIER"
                        ),
                        18,
                        new TableConstraint(
                            SEC1_v1_9.basisTypes,
                            0
                        ),
                        null
                    )
                ),
                "basis",
                1,
                274,
                null
            );
        // parameters has no tag of its own, which is why the decoder table leaves its position
        // null. Its ComponentRelationConstraint reads column 1 of basisTypes and, through the
        // FieldInfoRef to field 1 of this type, picks the row whose identifier equals the basis
        // value.
        fields[2] =
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new OpenTypeInfo(
                        new Tags(
                            null,
                            new XTags(
                                0,
                                null,
                                "OPEN_TYPE",
                                null
                            )
                        ),
                        new QName(
                            "com.obvivia.asn1",
                            "OpenType"
                        ),
                        new QName(
                            "builtin",
                            "OpenType"
                        ),
                        18,
                        new ComponentRelationConstraint(
                            new TableConstraint(
                                SEC1_v1_9.basisTypes,
                                1
                            ),
                            new ComponentRelations(
                                new ComponentRelation[]
                                {
                                    new ComponentRelation(
                                        0,
                                        new FieldInfoRef(
                                            new QName(
                                                "com.telrenex.asn1comp.sec1_v1_9",
                                                "Characteristic_two_1"
                                            ),
                                            1
                                        ),
                                        1
                                    )
                                }
                            )
                        ),
                        new ComponentRelationConstraint(
                            new TableConstraint(
                                SEC1_v1_9.basisTypes,
                                1
                            ),
                            new ComponentRelations(
                                new ComponentRelation[]
                                {
                                    new ComponentRelation(
                                        0,
                                        new FieldInfoRef(
                                            new QName(
                                                "com.telrenex.asn1comp.sec1_v1_9",
                                                "Characteristic_two_1"
                                            ),
                                            1
                                        ),
                                        1
                                    )
                                }
                            )
                        )
                    )
                ),
                "parameters",
                2,
                2,
                null
            );

        // The tag table maps tag 2 at position 0 to m and tag 6 at position 1 to basis, and holds
        // null at position 2 because the open type has no fixed tag.
        c_typeinfo =
            new SequenceInfo(
                new Tags(
                    new short[] {
                        (short)16
                    },
                    new XTags(
                        0,
                        null,
                        "Characteristic-two",
                        null
                    )
                ),
                new QName(
                    "com.telrenex.asn1comp.sec1_v1_9",
                    "Characteristic_two_1"
                ),
                new QName(
                    "SEC1-v1-9",
                    "Characteristic-two"
                ),
                530,
                null,
                new Fields( fields ),
                0,
                new TagDecoders(
                    new TagDecoder[]
                    {
                        new TagDecoder(
                            new TagDecoderElement[]
                            {
                                new TagDecoderElement(
                                    (short)2,
                                    0
                                )
                            }
                        ),
                        new TagDecoder(
                            new TagDecoderElement[]
                            {
                                new TagDecoderElement(
                                    (short)6,
                                    1
                                )
                            }
                        ),
                        null
                    }
                ),
                0,
                null,
                null
            );
    };
}
