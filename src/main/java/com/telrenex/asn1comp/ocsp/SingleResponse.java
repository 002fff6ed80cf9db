/*
 * Holds one OCSP SingleResponse as a five-slot sequence in the inherited mComponents array. Index
 * 0 is certID, 1 is certStatus, 2 is thisUpdate, 3 is the optional nextUpdate and 4 is the
 * optional singleExtensions. The static block builds c_typeinfo once, when the class is loaded. It
 * describes each field's type, name and index, and gives one table per position that maps tag
 * codes to component indices; getTypeInfo and getStaticTypeInfo both return that same object.
 * Typed getters and setters read and write the slots directly, and createInstance and
 * initComponents produce fresh empty values per index. Fields 3 and 4 also have has/delete methods
 * that delegate to inherited presence tracking, and each field's index must agree across the array
 * size, the fields table, the tag decoders and every accessor.
 */
package com.telrenex.asn1comp.ocsp;

/**
 * Sequence subclass whose slots are typed only through the accessors below; mComponents,
 * componentIsPresent and setComponentAbsent come from the superclass.
 */
public class SingleResponse extends com.obvivia.asn1.Sequence
{
    // Constructors

    public SingleResponse()
    {
        // Allocates all five slots, each null. The count must equal the length of the fields array
        // and of segment0 in the static block, or indices 3 and 4 would fall outside the array.
        mComponents = new com.obvivia.asn1.AbstractData[5];
    }

    /**
     * Sets only the three fields that have no has/delete methods; slots 3 and 4 stay null, so
     * nextUpdate and singleExtensions start unset.
     */
    public SingleResponse(CertID certID, CertStatus certStatus,
            com.obvivia.asn1.GeneralizedTime thisUpdate)
    {
        mComponents = new com.obvivia.asn1.AbstractData[5];
        setCertID(certID);
        setCertStatus(certStatus);
        setThisUpdate(thisUpdate);
    }

    /**
     * Fills all five slots in index order. Passing null for nextUpdate or singleExtensions simply
     * stores null in slot 3 or 4, with no check here.
     */
    public SingleResponse(CertID certID, CertStatus certStatus,
            com.obvivia.asn1.GeneralizedTime thisUpdate,
            com.obvivia.asn1.GeneralizedTime nextUpdate,
            com.telrenex.asn1comp.pkix1explicit88.Extensions singleExtensions)
    {
        mComponents = new com.obvivia.asn1.AbstractData[5];
        setCertID(certID);
        setCertStatus(certStatus);
        setThisUpdate(thisUpdate);
        setNextUpdate(nextUpdate);
        setSingleExtensions(singleExtensions);
    }

    // Constants
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo;
    /**
     * Assembles c_typeinfo bottom-up: the outer tags, then the per-field descriptions, then the
     * tag decoders, and finally the SequenceInfo that ties them together. Each nested brace block
     * only limits the scope of its temporaries, so names like tiRef and fieldInfo can be reused
     * per field.
     */
    static 
    {
        com.obvivia.metadata.SequenceInfo seq;
        {
            com.obvivia.metadata.Tags tags;
            {
                // 16 is the ASN.1 universal tag number for SEQUENCE and is the outer tag of this
                // type.
                short tagCodes[] = { 16 };
                com.obvivia.metadata.XTags xtags;
                {
                   xtags = new com.obvivia.metadata.XTags(
                           0,
                           null, "SingleResponse", null);
                }
                tags = new com.obvivia.metadata.Tags(tagCodes, xtags);
            }

            com.obvivia.metadata.Fields fieldsInfo;
            {
                com.obvivia.metadata.SequenceFieldInfo fields[];
                {
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            // certID, certStatus and thisUpdate are described by a reference to
                            // their type's qualified name. nextUpdate and singleExtensions instead
                            // get an inline description, because each adds a leading tag code of
                            // its own.
                            com.obvivia.metadata.QName qname
                                = new com.obvivia.metadata.QName(
                                    "com.telrenex.asn1comp.ocsp",
                                    "CertID");
                            tiRef = new com.obvivia.metadata.TypeInfoRef(qname);
                        }
                        // The third argument is the field's component index and must match its
                        // mComponents slot. Fields that pass 2 in the next position are the ones
                        // without has/delete methods, while nextUpdate and singleExtensions pass
                        // 3.
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "certID", 0,
                                2, null);
                        // The fields array is created inside this first block, so this block has
                        // to stay ahead of the blocks that fill indices 1 to 4.
                        fields = new com.obvivia.metadata.SequenceFieldInfo[5];
                        fields[0] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            com.obvivia.metadata.QName qname
                                = new com.obvivia.metadata.QName(
                                        "com.telrenex.asn1comp.ocsp",
                                        "CertStatus");
                            tiRef = new com.obvivia.metadata.TypeInfoRef(qname);
                        }
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "certStatus", 1,
                                2, null);
                        fields[1] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            com.obvivia.metadata.QName qname
                                = new com.obvivia.metadata.QName(
                                        "com.obvivia.asn1",
                                        "GeneralizedTime");
                            tiRef = new com.obvivia.metadata.TypeInfoRef(qname);
                        }
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "thisUpdate", 2,
                                2, null);
                        fields[2] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            com.obvivia.metadata.TypeInfo ti;
                            {
                                com.obvivia.metadata.Tags fieldTags;
                                {
                                    // nextUpdate's tag list is a leading code -32768 in front of
                                    // 24, the universal GeneralizedTime tag. For that reason its
                                    // TypeInfo is built inline, with ref pointing back to the
                                    // GeneralizedTime class and qname naming the builtin type.
                                    short tagCodes[] = { -32768, 24 };
                                    com.obvivia.metadata.XTags xtags;
                                    {
                                       xtags = new com.obvivia.metadata.XTags(
                                               0,
                                               null, "GeneralizedTime", null);
                                    }
                                    fieldTags = new com.obvivia.metadata.Tags(tagCodes,
                                            xtags);
                                }
                                com.obvivia.metadata.QName ref
                                    = new com.obvivia.metadata.QName(
                                        "com.obvivia.asn1", "GeneralizedTime");
                                com.obvivia.metadata.QName qname;
                                {
                                    qname = new com.obvivia.metadata.QName(
                                            "builtin", "GeneralizedTime");
                                }
                                ti = new com.obvivia.metadata.TypeInfo(
                                    fieldTags, ref, qname,
                                    18,
                                    null);
                            }
                            tiRef = new com.obvivia.metadata.TypeInfoRef(ti);
                        }
                        // Component index 3 uses the same value 3 as singleExtensions, the other
                        // field that has has/delete methods.
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "nextUpdate", 3,
                                3,
                                null);
                        fields[3] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            com.obvivia.metadata.ContainerInfo ti;
                            {
                                com.obvivia.metadata.Tags xtypeTags;
                                {
                                    // singleExtensions is wrapped the same way: a leading code
                                    // -32767 ahead of 16, the universal SEQUENCE tag that
                                    // Extensions carries.
                                    short tagCodes[] = { -32767, 16 };
                                    com.obvivia.metadata.XTags xtags;
                                    {
                                       xtags = new com.obvivia.metadata.XTags(
                                               0,
                                               null, "Extensions", null);
                                    }
                                    xtypeTags = new com.obvivia.metadata.Tags(
                                            tagCodes, xtags);
                                }
                                com.obvivia.metadata.QName xref
                                    = new com.obvivia.metadata.QName(
                                        "com.telrenex.asn1comp.pkix1explicit88",
                                        "Extensions");
                                com.obvivia.metadata.QName xqname;
                                {
                                    xqname = new com.obvivia.metadata.QName(
                                            "PKIX1Explicit88", "Extensions");
                                }
                                // The size constraint and the Bounds below state the same limit:
                                // at least one Extension element, with no maximum. For example, a
                                // list of zero extensions is below the lower bound of 1.
                                com.obvivia.metadata.SizeConstraint csizeCon;
                                {
                                    com.obvivia.metadata.ValueRangeConstraint
                                        cvalRangeCon;
                                    {
                                        com.obvivia.metadata.AbstractBounds
                                            cabounds;
                                        {
                                            com.obvivia.asn1.INTEGER lbound;
                                            {
                                                lbound
                                                    = new com.obvivia.asn1
                                                        .INTEGER(1);
                                            }
                                            cabounds
                                                = new com.obvivia.metadata
                                                    .AbstractBounds
                                                    (lbound, null, 0);
                                        }
                                        cvalRangeCon
                                            = new com.obvivia.metadata
                                                .ValueRangeConstraint(
                                                cabounds);
                                    }
                                    csizeCon
                                        = new com.obvivia.metadata.SizeConstraint(
                                            cvalRangeCon);
                                }
                                Long mincount;
                                {
                                    mincount = 1L;
                                }
                                com.obvivia.metadata.Bounds xbounds;
                                {
                                    // no upper bound
                                    xbounds
                                        = new com.obvivia.metadata.Bounds(
                                                mincount, null);
                                }
                                // Each element of the extensions list is referenced by the
                                // qualified name of Extension rather than described inline.
                                com.obvivia.metadata.TypeInfoRef componentType;
                                {
                                    com.obvivia.metadata.QName eref
                                        = new com.obvivia.metadata.QName(
                                            "" 
                                            + "com.telrenex.asn1comp."
                                            + "pkix1explicit88",
                                            "Extension");
                                    componentType
                                        = new com.obvivia.metadata.TypeInfoRef(
                                                eref);
                                }
                                // Bundles the wrapped tags, both names, the size limit, the
                                // element bounds and the element type into the description used
                                // for component 4.
                                ti = new com.obvivia.metadata.ContainerInfo(
                                    xtypeTags, xref, xqname,
                                    18, csizeCon, xbounds,
                                    componentType);
                            }
                            tiRef = new com.obvivia.metadata.TypeInfoRef(ti);
                        }
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "singleExtensions", 4,
                                3,
                                null);
                        fields[4] = fieldInfo;
                    }
                    fieldsInfo = new com.obvivia.metadata.Fields(fields);
                }
            }

            com.obvivia.metadata.TagDecoders tagDecoders;
            {
                // segment0 holds one TagDecoder per field position. Each one lists the tag codes
                // that may appear at that position and the component index each code selects, and
                // optional fields make more than one code legal at a position.
                com.obvivia.metadata.TagDecoder segment0[] = new com.obvivia.metadata
                        .TagDecoder[5];
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // Position 0 accepts only 16, the SEQUENCE tag of certID.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)16, 0);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[1];
                        elements2[0] = element0;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[0] = elt0;
                }
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // Position 1 accepts the three codes -32768 to -32766, and all three lead
                        // to component 1. Every tag variant of certStatus therefore lands in the
                        // same slot.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32768, 1);
                        com.obvivia.metadata.TagDecoderElement element1 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32767, 1);
                        com.obvivia.metadata.TagDecoderElement element2 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32766, 1);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[3];
                        elements2[0] = element0;
                        elements2[1] = element1;
                        elements2[2] = element2;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[1] = elt0;
                }
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // Position 2 accepts only 24, the GeneralizedTime tag of thisUpdate.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)24, 2);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[1];
                        elements2[0] = element0;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[2] = elt0;
                }
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // At position 3 either optional field may come next: -32768 selects
                        // nextUpdate (3) and -32767 selects singleExtensions (4). For example, a
                        // response with extensions but no nextUpdate meets -32767 here, which maps
                        // to slot 4 and leaves slot 3 unset.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32768, 3);
                        com.obvivia.metadata.TagDecoderElement element1 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32767, 4);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[2];
                        elements2[0] = element0;
                        elements2[1] = element1;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[3] = elt0;
                }
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // The last position lists only the singleExtensions code.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32767, 4);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[1];
                        elements2[0] = element0;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[4] = elt0;
                }
                tagDecoders = new com.obvivia.metadata.TagDecoders(segment0);
            }
            // Ties together the outer tags, the Java-level name, the OCSP module-level name, the
            // five field descriptions and the decoders; the remaining arguments are fixed values.
            seq = new com.obvivia.metadata.SequenceInfo(
                tags,
                new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.ocsp",
                "SingleResponse"),
                new com.obvivia.metadata.QName(
                "OCSP",
                "SingleResponse"),
                18,
                null, fieldsInfo,
                0, tagDecoders,
                0, null, null);
        }

        // Assigned exactly once, so every instance's getTypeInfo returns this same object.
        c_typeinfo = seq;
    }

    /**
     * Gives class-level access to c_typeinfo without an instance; it is the same object
     * getTypeInfo returns.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns a fresh, empty object of the type held at the given index, matching the fields
     * table; for example, 3 gives a GeneralizedTime for nextUpdate. Any index outside 0 to 4
     * throws InternalError.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int componentNumber)
    {
        switch (componentNumber)
        {
            case 0:
                return new CertID();

            case 1:
                return new CertStatus();

            case 2:
                return new com.obvivia.asn1.GeneralizedTime();

            case 3:
                return new com.obvivia.asn1.GeneralizedTime();

            case 4:
                return new com.telrenex.asn1comp.pkix1explicit88.Extensions();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }    // switch
    }    // createInstance(int)

    /**
     * Marks slot 3 absent through the inherited setComponentAbsent; only the two optional fields
     * have a delete method.
     */
    public void deleteNextUpdate()
    {
        setComponentAbsent(3);
    }    // deleteNextUpdate()

    /**
     * Same as deleteNextUpdate, but for slot 4.
     */
    public void deleteSingleExtensions()
    {
        setComponentAbsent(4);
    }    // deleteSingleExtensions()

    /**
     * Casts slot 0 directly. It holds null after the no-argument constructor until setCertID or
     * initComponents fills it.
     */
    public CertID getCertID()
    {
        return (CertID)mComponents[0];
    }    // getCertID()

    public CertStatus getCertStatus()
    {
        return (CertStatus)mComponents[1];
    }    // getCertStatus()

    /**
     * Makes no presence check; hasNextUpdate, not a null test on this result, tells whether the
     * field counts as present.
     */
    public com.obvivia.asn1.GeneralizedTime getNextUpdate()
    {
        return (com.obvivia.asn1.GeneralizedTime)mComponents[3];
    }    // getNextUpdate()

    public com.telrenex.asn1comp.pkix1explicit88.Extensions getSingleExtensions()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[4];
    }    // getSingleExtensions()

    public com.obvivia.asn1.GeneralizedTime getThisUpdate()
    {
        return (com.obvivia.asn1.GeneralizedTime)mComponents[2];
    }    // getThisUpdate()

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }    // getTypeInfo()

    /**
     * Presence is decided by the inherited componentIsPresent for slot 3, not by a null check
     * here.
     */
    public boolean hasNextUpdate()
    {
        return componentIsPresent(3);
    }    // hasNextUpdate()

    public boolean hasSingleExtensions()
    {
        return componentIsPresent(4);
    }    // hasSingleExtensions()

    /**
     * Puts a fresh empty object in every slot, including the two optional ones, with the same type
     * per index as createInstance.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new CertID();
        mComponents[1] = new CertStatus();
        mComponents[2] = new com.obvivia.asn1.GeneralizedTime();
        mComponents[3] = new com.obvivia.asn1.GeneralizedTime();
        mComponents[4] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }    // initComponents()

    /**
     * Stores the reference as given, with no copy and no null check; the index must stay in step
     * with getCertID.
     */
    public void setCertID(CertID val)
    {
        mComponents[0] = val;
    }    // setCertID(CertID)

    public void setCertStatus(CertStatus val)
    {
        mComponents[1] = val;
    }    // setCertStatus(CertStatus)

    public void setNextUpdate(com.obvivia.asn1.GeneralizedTime val)
    {
        mComponents[3] = val;
    }    // setNextUpdate(com.obvivia.asn1.GeneralizedTime)

    public void setSingleExtensions(com.telrenex.asn1comp.pkix1explicit88
            .Extensions val)
    {
        mComponents[4] = val;
    }    // setSingleExtensions

    /**
     * thisUpdate lives at index 2, between certStatus and nextUpdate, even though its accessors
     * are listed last in this class.
     */
    public void setThisUpdate(com.obvivia.asn1.GeneralizedTime val)
    {
        mComponents[2] = val;
    }    // setThisUpdate(com.obvivia.asn1.GeneralizedTime)

}    // class SingleResponse
