/*
 * Holds an OCSP TBSRequest as a four-slot sequence. Index 0 is the optional version with default
 * 0, index 1 the optional requestorName (a GeneralName choice), index 2 the required requestList
 * and index 3 the optional requestExtensions. The static block builds c_typeinfo: it embeds full
 * descriptions for the tagged fields, including the nine-way GeneralName choice with its tag-code
 * and name decoders, plus a per-position table from tag codes to slot indices. Accessors read and
 * write mComponents directly, except getVersion, which falls back to a clone of version__default
 * when the field is absent. The nested RequestList is a SEQUENCE OF Request with synchronized
 * typed accessors and its own ContainerInfo.
 */
package com.telrenex.asn1comp.ocsp;

/**
 * Sequence subclass with four slots. version is the only field with a default value, and it alone
 * has the matching hasDefaultVersion and setVersionToDefault methods.
 */
public class TBSRequest extends com.obvivia.asn1.Sequence
{
    // Constructors

    public TBSRequest()
    {
        // Four null slots; the count must match the fields array, segment0 and the indices 0 to 3
        // used by every accessor.
        mComponents = new com.obvivia.asn1.AbstractData[4];
    }

    /**
     * Sets only requestList, the one field without has/delete methods; version, requestorName and
     * requestExtensions stay null.
     */
    public TBSRequest(RequestList requestList)
    {
        mComponents = new com.obvivia.asn1.AbstractData[4];
        setRequestList(requestList);
    }

    /**
     * Stores all four arguments in index order. A null version is stored as null, and getVersion
     * then relies on hasVersion to decide whether to return the default instead.
     */
    public TBSRequest(Version version,
            com.telrenex.asn1comp.pkix1implicit88.GeneralName requestorName,
            RequestList requestList,
            com.telrenex.asn1comp.pkix1explicit88.Extensions requestExtensions)
    {
        mComponents = new com.obvivia.asn1.AbstractData[4];
        setVersion(version);
        setRequestorName(requestorName);
        setRequestList(requestList);
        setRequestExtensions(requestExtensions);
    }

    // Constants
    public static final Version version__default = new Version(
                0);

    /**
     * version__default is declared above this static block, so it is already built when the block
     * passes it to the version field description. Moving that declaration below the block would
     * hand null to that SequenceFieldInfo, because static initialisers run in source order.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo;
    /**
     * Builds c_typeinfo once at class initialisation: the outer tags, the four field descriptions,
     * the per-position tag decoders, then the SequenceInfo.
     */
    static 
    {
        com.obvivia.metadata.SequenceInfo seq;
        {
            com.obvivia.metadata.Tags tags;
            {
                // 16 is the universal SEQUENCE tag, the outer tag of the whole request.
                short tagCodes[] = { 16 };
                com.obvivia.metadata.XTags xtags;
                {
                   xtags = new com.obvivia.metadata.XTags(
                           0,
                           null, "TBSRequest", null);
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
                            com.obvivia.metadata.TypeInfo ti;
                            {
                                com.obvivia.metadata.Tags fieldTags;
                                {
                                    // version's tag list is a leading code -32768 before 2, the
                                    // universal INTEGER tag, so it is described inline. Its member
                                    // list repeats the single named number v1 = 0 that the Version
                                    // class declares for itself, and the two must be kept in
                                    // agreement.
                                    short tagCodes[] = { -32768, 2 };
                                    com.obvivia.metadata.XTags xtags;
                                    {
                                       xtags = new com.obvivia.metadata.XTags(
                                               0,
                                               null, "Version", null);
                                    }
                                    fieldTags = new com.obvivia.metadata.Tags(tagCodes,
                                            xtags);
                                }
                                com.obvivia.metadata.QName ref
                                    = new com.obvivia.metadata.QName(
                                        "com.telrenex.asn1comp.ocsp", "Version");
                                com.obvivia.metadata.QName qname;
                                {
                                    qname = new com.obvivia.metadata.QName(
                                            "OCSP", "Version");
                                }
                                com.obvivia.metadata.MemberList members;
                                {
                                    com.obvivia.metadata.MemberListElement elements[];
                                    {
                                        com.obvivia.metadata.MemberListElement
                                                element0 = null;
                                        {
                                            elements = new
                                                    com.obvivia.metadata.MemberListElement[1];
                                            // The only named value, v1, mapped to 0, the same
                                            // value as version__default.
                                            element0 = new com.obvivia.metadata.MemberListElement("v1",
                                                (long)0);
                                            elements[0] = element0;
                                        }
                                    }
                                    members = new com.obvivia.metadata.MemberList(
                                            elements);
                                }
                                ti = new com.obvivia.metadata.IntegerInfo(
                                    fieldTags, ref, qname,
                                    18,
                                    null, null, members);
                            }
                            tiRef = new com.obvivia.metadata.TypeInfoRef(ti);
                        }
                        // Index 0, flagged 3 like the other optional fields. It is the only field
                        // here given a default value object, the shared version__default.
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "version", 0,
                                3,
                                version__default);
                        // The fields array is allocated inside this first block, so this block
                        // must run before those that fill indices 1 to 3.
                        fields = new com.obvivia.metadata.SequenceFieldInfo[4];
                        fields[0] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            com.obvivia.metadata.TypeInfo ti;
                            {
                                com.obvivia.metadata.Tags fieldTags;
                                {
                                    // requestorName carries the single code -32767 with no
                                    // universal tag after it, unlike the other inline-described
                                    // fields here that end in 2 or 16.
                                    short tagCodes[] = { -32767 };
                                    com.obvivia.metadata.XTags xtags;
                                    {
                                       xtags = new com.obvivia.metadata.XTags(
                                               0,
                                               null, "GeneralName", null);
                                    }
                                    fieldTags = new com.obvivia.metadata.Tags(tagCodes,
                                            xtags);
                                }
                                com.obvivia.metadata.QName ref
                                    = new com.obvivia.metadata.QName(
                                        "com.telrenex.asn1comp.pkix1implicit88",
                                        "GeneralName");
                                com.obvivia.metadata.QName qname;
                                {
                                    qname = new com.obvivia.metadata.QName(
                                            "PKIX1Implicit88", "GeneralName");
                                }
                                // The choice's alternatives are found through a FieldsRef that
                                // names the GeneralName class, so they are not listed inline here.
                                com.obvivia.metadata.FieldsRef typeInfoRef;
                                {
                                    com.obvivia.metadata.QName _rhbqname
                                        = new com.obvivia.metadata.QName(
                                            "" 
                                            + "com.telrenex.asn1comp."
                                            + "pkix1implicit88",
                                            "GeneralName");
                                    typeInfoRef
                                        = new com.obvivia.metadata.FieldsRef(
                                                _rhbqname);
                                }
                                // Maps each of the nine consecutive codes -32768 to -32760 to the
                                // alternative index in the same order, 0 to 8; for example, -32764
                                // selects alternative 4.
                                com.obvivia.metadata.TagDecoder elementTagDecoder;
                                {
                                    com.obvivia.metadata.TagDecoderElement
                                            elements[];
                                    {
                                        com.obvivia.metadata.TagDecoderElement
                                                element0 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element1 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element2 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element3 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element4 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element5 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element6 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element7 = null;
                                        com.obvivia.metadata.TagDecoderElement
                                                element8 = null;
                                        {
                                            // Nine entries, one per GeneralName alternative. The
                                            // array size must equal the number of elements filled
                                            // below.
                                            elements = new
                                                    com.obvivia.metadata.TagDecoderElement[9];
                                            element0 = new com.obvivia.metadata.TagDecoderElement((short)-32768,
                                                0);
                                            elements[0] = element0;
                                            element1 = new com.obvivia.metadata.TagDecoderElement((short)-32767,
                                                1);
                                            elements[1] = element1;
                                            element2 = new com.obvivia.metadata.TagDecoderElement((short)-32766,
                                                2);
                                            elements[2] = element2;
                                            element3 = new com.obvivia.metadata.TagDecoderElement((short)-32765,
                                                3);
                                            elements[3] = element3;
                                            element4 = new com.obvivia.metadata.TagDecoderElement((short)-32764,
                                                4);
                                            elements[4] = element4;
                                            element5 = new com.obvivia.metadata.TagDecoderElement((short)-32763,
                                                5);
                                            elements[5] = element5;
                                            element6 = new com.obvivia.metadata.TagDecoderElement((short)-32762,
                                                6);
                                            elements[6] = element6;
                                            element7 = new com.obvivia.metadata.TagDecoderElement((short)-32761,
                                                7);
                                            elements[7] = element7;
                                            element8 = new com.obvivia.metadata.TagDecoderElement((short)-32760,
                                                8);
                                            elements[8] = element8;
                                        }
                                        elementTagDecoder = new com.obvivia
                                                .metadata.TagDecoder(
                                                elements);
                                    }
                                }
                                // A second decoder keyed by alternative name. Its entries are
                                // sorted by case-sensitive string order (dNSName before
                                // directoryName), not by index, so array slot and alternative
                                // number differ. For example, otherName sits in slot 4 but maps to
                                // 0, and directoryName sits in slot 1 but maps to 4.
                                com.obvivia.metadata.XTagDecoder segments[];
                                {
                                    {
                                        com.obvivia.metadata.XTagDecoderSegment
                                            xtSeg;
                                        {
                                            com.obvivia.metadata.XTagDecoderElement
                                                    xtElements[];
                                            {
                                                xtElements = new
                                                        com.obvivia.metadata.XTagDecoderElement[9];
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl0;
                                                {
                                                    xtEl0 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "dNSName",2);
                                                }
                                                xtElements[0] = xtEl0;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl1;
                                                {
                                                    xtEl1 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "directoryName",4);
                                                }
                                                xtElements[1] = xtEl1;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl2;
                                                {
                                                    xtEl2 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "ediPartyName",5);
                                                }
                                                xtElements[2] = xtEl2;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl3;
                                                {
                                                    xtEl3 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "iPAddress",7);
                                                }
                                                xtElements[3] = xtEl3;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl4;
                                                {
                                                    xtEl4 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "otherName",0);
                                                }
                                                xtElements[4] = xtEl4;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl5;
                                                {
                                                    xtEl5 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "registeredID",8);
                                                }
                                                xtElements[5] = xtEl5;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl6;
                                                {
                                                    xtEl6 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "rfc822Name",1);
                                                }
                                                xtElements[6] = xtEl6;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl7;
                                                {
                                                    xtEl7 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "uniformResourceIdentifier",6);
                                                }
                                                xtElements[7] = xtEl7;
                                                com.obvivia.metadata.XTagDecoderElement
                                                    xtEl8;
                                                {
                                                    xtEl8 = new com
                                                            .obvivia.metadata
                                                            .XTagDecoderElement(
                                                              "x400Address",3);
                                                }
                                                xtElements[8] = xtEl8;
                                            }
                                            // A single segment holds all nine name entries; its
                                            // first argument is left null.
                                            xtSeg = new com.obvivia.metadata
                                                    .XTagDecoderSegment(
                                                      null,
                                                      xtElements);
                                        }
                                        segments = new com.obvivia.metadata
                                                .XTagDecoder[1];
                                        segments[0] = xtSeg;
                                    }
                                }
                                com.obvivia.metadata.XSegmentedTagDecoder
                                        xTagDecoder
                                    = new com.obvivia.metadata
                                        .XSegmentedTagDecoder(
                                        segments);
                                // Combines the outer tag, both names, the alternatives reference
                                // and the two decoders into the choice description used for
                                // requestorName.
                                ti = new com.obvivia.metadata.ChoiceInfo(
                                    fieldTags, ref, qname,
                                    18,
                                    null, typeInfoRef,
                                    0,
                                    elementTagDecoder, xTagDecoder);
                            }
                            tiRef = new com.obvivia.metadata.TypeInfoRef(ti);
                        }
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "requestorName", 1,
                                3, null);
                        fields[1] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            // requestList is referenced by the nested class's name
                            // TBSRequest$RequestList. That name must match the qualified name
                            // RequestList gives itself in its own static block, or the reference
                            // names a different type.
                            com.obvivia.metadata.QName qname
                                = new com.obvivia.metadata.QName(
                                    "com.telrenex.asn1comp.ocsp",
                                    "TBSRequest$RequestList");
                            tiRef = new com.obvivia.metadata.TypeInfoRef(qname);
                        }
                        // Index 2, flagged 2: the one required field.
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "requestList", 2,
                                2, null);
                        fields[2] = fieldInfo;
                    }
                    {
                        com.obvivia.metadata.TypeInfoRef tiRef;
                        {
                            com.obvivia.metadata.ContainerInfo ti;
                            {
                                com.obvivia.metadata.Tags xtypeTags;
                                {
                                    // requestExtensions uses the leading code -32766 ahead of 16.
                                    // This code differs from the -32768 of version and the -32767
                                    // of requestorName, so the decoders below can tell all four
                                    // fields apart by their first tag code.
                                    short tagCodes[] = { -32766, 16 };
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
                                // At least one Extension is required and there is no upper limit.
                                // The limit is stated twice: as a SizeConstraint with lower bound
                                // 1 and as Bounds with minimum 1 and no maximum.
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
                                ti = new com.obvivia.metadata.ContainerInfo(
                                    xtypeTags, xref, xqname,
                                    18, csizeCon, xbounds,
                                    componentType);
                            }
                            tiRef = new com.obvivia.metadata.TypeInfoRef(ti);
                        }
                        // Index 3, flagged 3 as an optional field.
                        com.obvivia.metadata.SequenceFieldInfo fieldInfo
                            = new com.obvivia.metadata.SequenceFieldInfo(
                                tiRef, "requestExtensions", 3,
                                3,
                                null);
                        fields[3] = fieldInfo;
                    }
                    fieldsInfo = new com.obvivia.metadata.Fields(fields);
                }
            }

            com.obvivia.metadata.TagDecoders tagDecoders;
            {
                // One decoder per position. Because version and requestorName are optional,
                // position 0 must accept the first codes of the first three fields.
                com.obvivia.metadata.TagDecoder segment0[] = new com.obvivia.metadata
                        .TagDecoder[4];
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // For example, a request with no version and no requestorName starts
                        // directly with code 16, which maps to requestList at index 2.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32768, 0);
                        com.obvivia.metadata.TagDecoderElement element1 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32767, 1);
                        com.obvivia.metadata.TagDecoderElement element2 = new com.obvivia.metadata
                                .TagDecoderElement((short)16, 2);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[3];
                        elements2[0] = element0;
                        elements2[1] = element1;
                        elements2[2] = element2;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[0] = elt0;
                }
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // Position 1 drops the version code and keeps requestorName and
                        // requestList, since version can only come first.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32767, 1);
                        com.obvivia.metadata.TagDecoderElement element1 = new com.obvivia.metadata
                                .TagDecoderElement((short)16, 2);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[2];
                        elements2[0] = element0;
                        elements2[1] = element1;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[1] = elt0;
                }
                {
                    com.obvivia.metadata.TagDecoderElement elements2[];
                    {
                        // Position 2 accepts only requestList.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)16, 2);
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
                        // Only requestExtensions can follow requestList.
                        com.obvivia.metadata.TagDecoderElement element0 = new com.obvivia.metadata
                                .TagDecoderElement((short)-32766, 3);
                        elements2 = new com.obvivia.metadata.TagDecoderElement[1];
                        elements2[0] = element0;
                    }
                    com.obvivia.metadata.TagDecoder elt0 = new com.obvivia.metadata
                            .TagDecoder(elements2);
                    segment0[3] = elt0;
                }
                tagDecoders = new com.obvivia.metadata.TagDecoders(segment0);
            }
            // Ties together the outer tags, the Java-level name, the OCSP module-level name, the
            // four field descriptions and the decoders.
            seq = new com.obvivia.metadata.SequenceInfo(
                tags,
                new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.ocsp",
                "TBSRequest"),
                new com.obvivia.metadata.QName(
                "OCSP",
                "TBSRequest"),
                18,
                null, fieldsInfo,
                0, tagDecoders,
                0, null, null);
        }

        // Assigned once; getTypeInfo and getStaticTypeInfo both return this object.
        c_typeinfo = seq;
    }

    /**
     * Class-level access to c_typeinfo without an instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns a fresh, empty object of the type for the given slot, matching the fields table; for
     * example, 2 gives an empty RequestList. Any other index throws InternalError.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int componentNumber)
    {
        switch (componentNumber)
        {
            case 0:
                return new Version();

            case 1:
                return new com.telrenex.asn1comp.pkix1implicit88.GeneralName();

            case 2:
                return new RequestList();

            case 3:
                return new com.telrenex.asn1comp.pkix1explicit88.Extensions();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }    // switch
    }    // createInstance(int)

    /**
     * Marks slot 3 absent through the inherited setComponentAbsent.
     */
    public void deleteRequestExtensions()
    {
        setComponentAbsent(3);
    }    // deleteRequestExtensions()

    /**
     * Marks slot 1 absent, making requestorName optional-absent.
     */
    public void deleteRequestorName()
    {
        setComponentAbsent(1);
    }    // deleteRequestorName()

    /**
     * Marks slot 0 absent. After this, getVersion returns a clone of the default instead of the
     * stored object.
     */
    public void deleteVersion()
    {
        setComponentAbsent(0);
    }    // deleteVersion()

    /**
     * Casts slot 3 with no presence check; hasRequestExtensions decides presence.
     */
    public com.telrenex.asn1comp.pkix1explicit88.Extensions getRequestExtensions()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[3];
    }    // getRequestExtensions()

    /**
     * The required list at slot 2. It is null after the no-argument constructor until set or
     * initComponents runs.
     */
    public RequestList getRequestList()
    {
        return (RequestList)mComponents[2];
    }    // getRequestList()

    /**
     * Casts slot 1 with no presence check; hasRequestorName decides presence.
     */
    public com.telrenex.asn1comp.pkix1implicit88.GeneralName getRequestorName()
    {
        return
            (com.telrenex.asn1comp.pkix1implicit88.GeneralName)mComponents[1];
    }    // getRequestorName()

    /**
     * Returns the shared static descriptor, not one built per instance.
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }    // getTypeInfo()

    /**
     * When version is absent, returns a clone of the shared default (value 0) rather than the
     * stored slot, so callers get the clone() result and not version__default itself. For example,
     * after deleteVersion the result still holds 0.
     */
    public Version getVersion()
    {
        return
                (Version)
                (hasVersion() ? mComponents[0] : version__default
                        .clone());
    }    // getVersion()

    /**
     * Constant true, because version has a default value in the field description.
     */
    public boolean hasDefaultVersion()
    {
        return true;
    }    // hasDefaultVersion()

    /**
     * Presence for slot 3 comes from the inherited componentIsPresent.
     */
    public boolean hasRequestExtensions()
    {
        return componentIsPresent(3);
    }    // hasRequestExtensions()

    /**
     * Presence for slot 1 comes from the inherited componentIsPresent.
     */
    public boolean hasRequestorName()
    {
        return componentIsPresent(1);
    }    // hasRequestorName()

    /**
     * getVersion uses this to choose between slot 0 and the default.
     */
    public boolean hasVersion()
    {
        return componentIsPresent(0);
    }    // hasVersion()

    /**
     * Fills every slot with a fresh empty object, including the optional ones, with the same types
     * as createInstance.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new Version();
        mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
        mComponents[2] = new RequestList();
        mComponents[3] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }    // initComponents()

    /**
     * Reports this type as a PDU; it returns true for every instance.
     */
    public boolean isPDU()
    {
        return true;
    }    // isPDU()

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setRequestExtensions(
            com.telrenex.asn1comp.pkix1explicit88.Extensions val)
    {
        mComponents[3] = val;
    }    // setRequestExtensions

    /**
     * Assigns the required slot 2 directly.
     */
    public void setRequestList(RequestList val)
    {
        mComponents[2] = val;
    }    // setRequestList(RequestList)

    /**
     * Assigns slot 1 directly; the argument may be any GeneralName alternative.
     */
    public void setRequestorName(
            com.telrenex.asn1comp.pkix1implicit88.GeneralName val)
    {
        mComponents[1] = val;
    }    // setRequestorName

    /**
     * Assigns slot 0; setVersionToDefault also goes through this method.
     */
    public void setVersion(Version val)
    {
        mComponents[0] = val;
    }    // setVersion(Version)

    /**
     * Stores the shared version__default instance itself in slot 0. No clone is made here, unlike
     * the fallback in getVersion.
     */
    public void setVersionToDefault()
    {
        setVersion(version__default);
    }    // setVersionToDefault()

    /**
     * Inner class RequestList.
     */
    public static class RequestList extends com.obvivia.asn1.SequenceOf
    {
        public RequestList()
        {
        }

        /**
         * Passes the array to SequenceOf, which provides the element storage that add, get and the
         * other wrappers use.
         */
        public RequestList(Request[] value)
        {
            super(value);
        }    // RequestList(Request[])

        // Constants
        public static final com.obvivia.metadata.ContainerInfo c_typeinfo;
        /**
         * Describes RequestList as a SEQUENCE OF with outer tag 16 and element type Request,
         * referenced by name. sizeCon and bounds are null, so no element-count limit is given
         * here, unlike the Extensions fields.
         */
        static 
        {
            com.obvivia.metadata.Tags tags;
            {
                short tagCodes[] = { 16 };
                com.obvivia.metadata.XTags xtags;
                {
                   xtags = new com.obvivia.metadata.XTags(
                           0,
                           null, "SEQUENCE_OF", null);
                }
                tags = new com.obvivia.metadata.Tags(tagCodes, xtags);
            }
            com.obvivia.metadata.TypeInfoRef ctypeInfoRef;
            {
                com.obvivia.metadata.QName _rhbqname
                    = new com.obvivia.metadata.QName(
                        "com.telrenex.asn1comp.ocsp", "Request");
                ctypeInfoRef = new com.obvivia.metadata.TypeInfoRef(
                    _rhbqname);
            }
            com.obvivia.metadata.SizeConstraint sizeCon = null;
            com.obvivia.metadata.Bounds bounds = null;
            // The qualified name TBSRequest$RequestList built here must match the reference in the
            // requestList field description of TBSRequest.
            c_typeinfo = new com.obvivia.metadata.ContainerInfo(
                tags,
                new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.ocsp",
                    "TBSRequest$" 
                    + "RequestList"),
                new com.obvivia.metadata.QName(
                    "builtin", "SEQUENCE OF"),
                18,
                sizeCon, bounds, ctypeInfoRef);
        }

        /**
         * Class-level access to the list descriptor.
         */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Each typed wrapper is synchronized on this list and delegates to the untyped SequenceOf
         * method, so only Request values are accepted at compile time.
         */
        public synchronized void add(Request elementData)
        {
            super.addElement(elementData);
        }

        /**
         * Supplies an empty Request as the element object for this list.
         */
        @Override
        public com.obvivia.asn1.AbstractData createInstance()
        {
            return new Request();
        }

        /**
         * Casts the stored element to Request; any index range check is left to getElement.
         */
        public synchronized Request get(int index)
        {
            return (Request)super.getElement(index);
        }    // get(int)

        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Note the argument order: the element first, then the position.
         */
        public synchronized void insert(Request elementData, int index)
        {
            super.insertElement(elementData, index);
        }    // insert(Request, int)

        /**
         * Removes by element through removeElement, not by index.
         */
        public synchronized void remove(Request elementData)
        {
            super.removeElement(elementData);
        }    // remove(Request)

        /**
         * Replaces the element at the given position; the element comes first, as in insert.
         */
        public synchronized void set(Request elementData, int index)
        {
            super.setElement(elementData, index);
        }    // set(Request, int)

    }    // class RequestList

}    // class TBSRequest
