/*
 * Models the ASN.1 SEQUENCE PBMAC1-params as a two-slot component array: slot 0 holds a
 * KeyDerivationFunc and slot 1 holds a MessageAuthScheme. Each of those is itself a two-slot
 * SEQUENCE of an OBJECT IDENTIFIER and an optional open-type value. Typed getters and setters read
 * and write the inherited mComponents array by fixed index. createInstance and initComponents
 * supply fresh empty components for those same indices. The static c_typeinfo objects record tags,
 * names, fields and constraints at each level, and they tie the nested parameters to their
 * algorithm identifier through the object sets pBMAC1_KDFs and pBMAC1_MACs.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

/**
 * Outer sequence whose slot indices 0 and 1 must stay in step with the field order declared in
 * c_typeinfo at the bottom of the class.
 */
public class PBMAC1_params extends com.obvivia.asn1.Sequence
{
    /* Creates an empty sequence */
    public PBMAC1_params()
    {
        // Both slots start null, and nothing is present until a setter or initComponents fills
        // them; the length 2 matches the two fields listed in c_typeinfo.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }


    /**
     * Builds a filled sequence in one step; either argument may be null, and it is then stored as
     * null.
     */
    public PBMAC1_params( 
            KeyDerivationFunc keyDerivationFunc,
            MessageAuthScheme messageAuthScheme)
    {
        // The array must exist before the setters run, because they write into it by index.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setKeyDerivationFunc( keyDerivationFunc );
        setMessageAuthScheme( messageAuthScheme );
    }


    /**
     * Gives the metadata without needing an instance; it returns the same object that getTypeInfo
     * returns.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public com.obvivia.asn1.AbstractData createInstance( int componentId )
    {
        // Component ids follow field order: 0 yields an empty KeyDerivationFunc and 1 yields an
        // empty MessageAuthScheme, so each new object matches the cast in the getter for that
        // index.
        switch( componentId ) {
            case 0:
                return (new KeyDerivationFunc());
            case 1:
                return (new MessageAuthScheme());
        }

        // Any other id, for example 2 or -1, is treated as an internal error rather than bad
        // input, because the sequence has only those two fields.
        throw new InternalError(
            "AbstractCollection.createInstance()");
    }


    /* Getters and setters for Sequence components */
    public KeyDerivationFunc getKeyDerivationFunc() {
        // Returns the stored reference, not a copy, or null if the slot was never filled, as after
        // the no-argument constructor.
        return (KeyDerivationFunc)mComponents[0];
    }

    /**
     * Reads slot 1; the cast holds because only setMessageAuthScheme and the factory methods of
     * this class put values there.
     */
    public MessageAuthScheme getMessageAuthScheme() {
        return (MessageAuthScheme)mComponents[1];
    }



    /**
     * Instance-side access to the same static metadata, so code holding only an AbstractData can
     * reach the field layout.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /* Initializes the components of a newly created Sequence object */
    public void initComponents()
    {
        // Overwrites both slots with new empty components and discards any values set earlier, so
        // call it before filling the sequence, not after.
        mComponents[0] = (new KeyDerivationFunc());
        mComponents[1] = (new MessageAuthScheme());
    }


    public void setKeyDerivationFunc( KeyDerivationFunc aValue ) {
        // Stores the given object itself, so later changes to that object show up in this
        // sequence.
        mComponents[0] = (aValue);
    }

    public void setMessageAuthScheme( MessageAuthScheme aValue ) {
        mComponents[1] = (aValue);
    }


    /**
     * Algorithm identifier for the key derivation step: the OID sits in slot 0, and optional
     * parameters sit in slot 1, whose type is chosen by that OID.
     */
    public static class KeyDerivationFunc extends com.obvivia.asn1.Sequence
    {
        /* Creates an empty sequence */
        public KeyDerivationFunc()
        {
            // Same empty start as the outer sequence: both slots null until set.
            mComponents = new com.obvivia.asn1.AbstractData[2];
        }


        /**
         * Leaves the parameters slot null, for an algorithm that carries no parameters.
         */
        public KeyDerivationFunc( 
                com.obvivia.asn1.ObjectIdentifier algorithm)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];
            setAlgorithm( algorithm );
        }


        /**
         * Sets both fields; the parameters object is not checked here against the algorithm OID.
         */
        public KeyDerivationFunc( 
                com.obvivia.asn1.ObjectIdentifier algorithm,
                com.obvivia.asn1.OpenType parameters)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];
            setAlgorithm( algorithm );
            setParameters( parameters );
        }


        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Ids match the field order in c_typeinfo: 0 is the algorithm OID and 1 is the open-type
         * parameters; any other id throws.
         */
        public com.obvivia.asn1.AbstractData createInstance( int componentId )
        {
            switch( componentId ) {
                case 0:
                    return (new com.obvivia.asn1.ObjectIdentifier());
                case 1:
                    return (new com.obvivia.asn1.OpenType());
            }

            throw new InternalError(
                "AbstractCollection.createInstance()");
        }


        /* Getters and setters for Sequence components */
        public com.obvivia.asn1.ObjectIdentifier getAlgorithm() {
            // Returns null until an algorithm has been set or initComponents has run.
            return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
        }

        public com.obvivia.asn1.OpenType getParameters() {
            return (com.obvivia.asn1.OpenType)mComponents[1];
        }

        /**
         * Presence is decided by componentIsPresent on slot 1, not by a null check in this class.
         */
        public boolean hasParameters() {
            return ( componentIsPresent( 1 ) );
        }



        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        /* Initializes the components of a newly created Sequence object */
        public void initComponents()
        {
            // Fills the OID and parameters slots with fresh empty objects and replaces anything
            // already stored.
            mComponents[0] = (new com.obvivia.asn1.ObjectIdentifier());
            mComponents[1] = (new com.obvivia.asn1.OpenType());
        }


        public void setAlgorithm( com.obvivia.asn1.ObjectIdentifier aValue ) {
            mComponents[0] = (aValue);
        }

        /**
         * Stores the reference directly; nothing in this setter checks the value against the
         * current algorithm.
         */
        public void setParameters( com.obvivia.asn1.OpenType aValue ) {
            mComponents[1] = (aValue);
        }

        /**
         * Marks slot 1 absent through setComponentAbsent and leaves the algorithm in slot 0
         * untouched.
         */
        public void deleteParameters() {
            setComponentAbsent( 1 );
        }


        /**
         * Metadata for this nested SEQUENCE (universal tag 0x10). The algorithm field is an OBJECT
         * IDENTIFIER (tag 0x6) constrained to the object set pBMAC1_KDFs. The untagged open-type
         * parameters field is constrained by the same set through a relation to field 0 of this
         * type, so the algorithm OID selects what the parameters hold. In the tag decoders, tag
         * 0x6 maps to component 0, and component 1 has a null entry because an open type has no
         * fixed tag.
         */
        public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(
                new short[] {0x10},
                new com.obvivia.metadata.XTags(0, null, "SEQUENCE", null)
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$KeyDerivationFunc"),
            new com.obvivia.metadata.QName("builtin", "SEQUENCE"),
            530,
            null,
            new com.obvivia.metadata.Fields(
                new com.obvivia.metadata.SequenceFieldInfo[] {
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.VectorInfo(
                                new com.obvivia.metadata.Tags(
                                    new short[] {0x6},
                                    new com.obvivia.metadata.XTags(0, null, "OBJECT_IDENTIFIER", null)
                                ),
                                new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
                                new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
                                18,
                                new com.obvivia.metadata.TableConstraint(
                                    com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0.pBMAC1_KDFs,
                                    0
                                ),
                                null
                            )
                        ),
                        "algorithm",
                        0,
                        274,
                        null
                    ),
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.OpenTypeInfo(
                                new com.obvivia.metadata.Tags(
                                    null,
                                    new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)
                                ),
                                new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
                                new com.obvivia.metadata.QName("builtin", "OpenType"),
                                18,
                                new com.obvivia.metadata.ComponentRelationConstraint(
                                    new com.obvivia.metadata.TableConstraint(
                                        com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0.pBMAC1_KDFs,
                                        1
                                    ),
                                    new com.obvivia.metadata.ComponentRelations(
                                        new com.obvivia.metadata.ComponentRelation[] {
                                            new com.obvivia.metadata.ComponentRelation(
                                                0,
                                                new com.obvivia.metadata.FieldInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$KeyDerivationFunc"),
                                                    0
                                                ),
                                                0
                                            )
                                        }
                                    )
                                ),
                                new com.obvivia.metadata.ComponentRelationConstraint(
                                    new com.obvivia.metadata.TableConstraint(
                                        com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0.pBMAC1_KDFs,
                                        1
                                    ),
                                    new com.obvivia.metadata.ComponentRelations(
                                        new com.obvivia.metadata.ComponentRelation[] {
                                            new com.obvivia.metadata.ComponentRelation(
                                                0,
                                                new com.obvivia.metadata.FieldInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$KeyDerivationFunc"),
                                                    0
                                                ),
                                                0
                                            )
                                        }
                                    )
                                )
                            )
                        ),
                        "parameters",
                        1,
                        3,
                        null
                    )
                }
            ),
            0,
            new com.obvivia.metadata.TagDecoders(
                new com.obvivia.metadata.TagDecoder[] {
                    new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short) 0x6, 0),
                        }
                    ),
                    null,
                }
            ),
            0,
            null,
            null
        );

    }

    /**
     * Same layout and methods as KeyDerivationFunc, but its algorithm and parameters are governed
     * by the object set pBMAC1_MACs instead.
     */
    public static class MessageAuthScheme extends com.obvivia.asn1.Sequence
    {
        /* Creates an empty sequence */
        public MessageAuthScheme()
        {
            // Both slots null until set.
            mComponents = new com.obvivia.asn1.AbstractData[2];
        }


        /**
         * Leaves the parameters slot null, for a MAC algorithm that carries no parameters.
         */
        public MessageAuthScheme( 
                com.obvivia.asn1.ObjectIdentifier algorithm)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];
            setAlgorithm( algorithm );
        }


        /**
         * Sets both fields without checking that the parameters fit the chosen algorithm.
         */
        public MessageAuthScheme( 
                com.obvivia.asn1.ObjectIdentifier algorithm,
                com.obvivia.asn1.OpenType parameters)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];
            setAlgorithm( algorithm );
            setParameters( parameters );
        }


        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Id 0 yields an empty OID and id 1 an empty open type, matching the casts in the getters;
         * other ids throw.
         */
        public com.obvivia.asn1.AbstractData createInstance( int componentId )
        {
            switch( componentId ) {
                case 0:
                    return (new com.obvivia.asn1.ObjectIdentifier());
                case 1:
                    return (new com.obvivia.asn1.OpenType());
            }

            throw new InternalError(
                "AbstractCollection.createInstance()");
        }


        /* Getters and setters for Sequence components */
        public com.obvivia.asn1.ObjectIdentifier getAlgorithm() {
            // Returns the stored reference or null if unset.
            return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
        }

        public com.obvivia.asn1.OpenType getParameters() {
            return (com.obvivia.asn1.OpenType)mComponents[1];
        }

        /**
         * Delegates to componentIsPresent, as KeyDerivationFunc does.
         */
        public boolean hasParameters() {
            return ( componentIsPresent( 1 ) );
        }



        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        /* Initializes the components of a newly created Sequence object */
        public void initComponents()
        {
            // Replaces both slots with new empty objects.
            mComponents[0] = (new com.obvivia.asn1.ObjectIdentifier());
            mComponents[1] = (new com.obvivia.asn1.OpenType());
        }


        public void setAlgorithm( com.obvivia.asn1.ObjectIdentifier aValue ) {
            // Stores the given reference itself; a null argument clears the slot to null.
            mComponents[0] = (aValue);
        }

        public void setParameters( com.obvivia.asn1.OpenType aValue ) {
            mComponents[1] = (aValue);
        }

        /**
         * Marks slot 1 absent and keeps the algorithm OID.
         */
        public void deleteParameters() {
            setComponentAbsent( 1 );
        }


        /**
         * Differs from KeyDerivationFunc's metadata only in its qualified names and in using
         * pBMAC1_MACs for both the algorithm constraint and the parameters relation.
         */
        public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(
                new short[] {0x10},
                new com.obvivia.metadata.XTags(0, null, "SEQUENCE", null)
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$MessageAuthScheme"),
            new com.obvivia.metadata.QName("builtin", "SEQUENCE"),
            530,
            null,
            new com.obvivia.metadata.Fields(
                new com.obvivia.metadata.SequenceFieldInfo[] {
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.VectorInfo(
                                new com.obvivia.metadata.Tags(
                                    new short[] {0x6},
                                    new com.obvivia.metadata.XTags(0, null, "OBJECT_IDENTIFIER", null)
                                ),
                                new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
                                new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
                                18,
                                new com.obvivia.metadata.TableConstraint(
                                    com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0.pBMAC1_MACs,
                                    0
                                ),
                                null
                            )
                        ),
                        "algorithm",
                        0,
                        274,
                        null
                    ),
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.OpenTypeInfo(
                                new com.obvivia.metadata.Tags(
                                    null,
                                    new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)
                                ),
                                new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
                                new com.obvivia.metadata.QName("builtin", "OpenType"),
                                18,
                                new com.obvivia.metadata.ComponentRelationConstraint(
                                    new com.obvivia.metadata.TableConstraint(
                                        com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0.pBMAC1_MACs,
                                        1
                                    ),
                                    new com.obvivia.metadata.ComponentRelations(
                                        new com.obvivia.metadata.ComponentRelation[] {
                                            new com.obvivia.metadata.ComponentRelation(
                                                0,
                                                new com.obvivia.metadata.FieldInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$MessageAuthScheme"),
                                                    0
                                                ),
                                                0
                                            )
                                        }
                                    )
                                ),
                                new com.obvivia.metadata.ComponentRelationConstraint(
                                    new com.obvivia.metadata.TableConstraint(
                                        com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0.pBMAC1_MACs,
                                        1
                                    ),
                                    new com.obvivia.metadata.ComponentRelations(
                                        new com.obvivia.metadata.ComponentRelation[] {
                                            new com.obvivia.metadata.ComponentRelation(
                                                0,
                                                new com.obvivia.metadata.FieldInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$MessageAuthScheme"),
                                                    0
                                                ),
                                                0
                                            )
                                        }
                                    )
                                )
                            )
                        ),
                        "parameters",
                        1,
                        3,
                        null
                    )
                }
            ),
            0,
            new com.obvivia.metadata.TagDecoders(
                new com.obvivia.metadata.TagDecoder[] {
                    new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short) 0x6, 0),
                        }
                    ),
                    null,
                }
            ),
            0,
            null,
            null
        );

    }

    /**
     * Top-level metadata for PBMAC1-params: a SEQUENCE (tag 0x10) whose two fields refer by
     * qualified name to the nested types' metadata above. Both fields also start with tag 0x10, so
     * the two tag decoders map that same tag to component 0 and to component 1 respectively, one
     * decoder per field position.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
            new short[] {0x10},
            new com.obvivia.metadata.XTags(0, null, "PBMAC1-params", null)
        ),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params"),
        new com.obvivia.metadata.QName("PKCS5v2-0", "PBMAC1-params"),
        18,
        null,
        new com.obvivia.metadata.Fields(
            new com.obvivia.metadata.SequenceFieldInfo[] {
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$KeyDerivationFunc")
                    ),
                    "keyDerivationFunc",
                    0,
                    2,
                    null
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$MessageAuthScheme")
                    ),
                    "messageAuthScheme",
                    1,
                    2,
                    null
                )
            }
        ),
        0,
        new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[] {
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                        new com.obvivia.metadata.TagDecoderElement((short) 0x10, 0),
                    }
                ),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                        new com.obvivia.metadata.TagDecoderElement((short) 0x10, 1),
                    }
                ),
            }
        ),
        0,
        null,
        null
    );

}
