/*
 * Holds the body of a certification request as a SEQUENCE of four components: version, subject
 * name, subject public key info and an attribute set. The values sit in mComponents slots 0 to 3,
 * and the getters, setters, createInstance, initComponents and c_typeinfo all share that
 * numbering. The nested Version type is an INTEGER whose metadata allows only the value 0, named
 * v1. The attributes field reuses the Attributes SET OF class. However, its field entry in
 * c_typeinfo gives it context tag 0 in place of the SET tag that Attributes.c_typeinfo declares.
 */
package com.telrenex.asn1comp.pkcs_10;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CertificationRequestInfo extends Sequence
    {
    public CertificationRequestInfo()
            {
        // Four null slots until the setters or initComponents fill them.
        mComponents = new AbstractData[4];
        }


    public CertificationRequestInfo( Version                  version,
                                     Name                     subject,
                                     SubjectPublicKeyInfo     subjectPKInfo,
                                     Attributes               attributes )
            {
        mComponents = new AbstractData[4];

        // Each setter stores its argument as given in its own fixed slot, so a null argument
        // leaves that slot null.
        setVersion( version );
        setSubject( subject );
        setSubjectPKInfo( subjectPKInfo );
        setAttributes( attributes );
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
    public AbstractData createInstance( int componentIndex )
            {
        // The case numbers mirror the field indices in c_typeinfo; for example, index 3 yields an
        // empty Attributes. Any index outside 0 to 3 falls through to the InternalError below.
        switch ( componentIndex )
            {
            case 0:
                return new Version();
            case 1:
                return new Name();
            case 2:
                return new SubjectPublicKeyInfo();
            case 3:
                return new Attributes();
            }

        throw new InternalError( "AbstractCollection.createInstance()" );
        }


    public Attributes getAttributes()
            {
        // Casts slot 3, and the result is null if neither a setter nor initComponents filled it.
        return (Attributes)mComponents[3];
        }


    public Name getSubject()
            {
        return (Name)mComponents[1];
        }


    public SubjectPublicKeyInfo getSubjectPKInfo()
            {
        return (SubjectPublicKeyInfo)mComponents[2];
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public TypeInfo getTypeInfo()
            {
        return c_typeinfo;
        }


    public Version getVersion()
            {
        // Returns the Version object held in slot 0, not its numeric value.
        return (Version)mComponents[0];
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public boolean isPDU()
            {
        return true;
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public void initComponents()
            {
        // Fresh empty objects overwrite any existing components; the Version here comes from the
        // no-argument constructor, not from the v1 constant.
        mComponents[0] = new Version();
        mComponents[1] = new Name();
        mComponents[2] = new SubjectPublicKeyInfo();
        mComponents[3] = new Attributes();
        }


    /**
     * Stores the reference itself, so later changes to the passed Attributes object show through
     * this field.
     */
    public void setAttributes( Attributes value )
            {
        mComponents[3] = value;
        }


    public void setSubject( Name value )
            {
        mComponents[1] = value;
        }


    public void setSubjectPKInfo( SubjectPublicKeyInfo value )
            {
        mComponents[2] = value;
        }


    public void setVersion( Version value )
            {
        mComponents[0] = value;
        }


    /**
     *   Version of the certification request; only v1 (0) is defined.
     */
    public static class Version extends INTEGER
        {
        public Version()
                {
            }


        /**
         * The int, long and short constructors hand the number to INTEGER without checking it
         * here. The single allowed value is recorded separately, as a single-value constraint and
         * 0..0 bounds in c_typeinfo.
         */
        public Version( int value )
                {
            super( value );
            }


        public Version( long value )
                {
            super( value );
            }


        public Version( short value )
                {
            super( value );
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
        public long getFirstNumber()
                {
            // Returns 0, the value of v1, which is the only named number.
            return cFirstNumber;
            }


        /**
         *   Used internally by the run-time engine.
         */
        public INTEGER[] getNamedNumbers()
                {
            // Hands out the shared static array that holds only v1, not a copy of it.
            return cNamedNumbers;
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
         *   Used internally by the run-time engine.
         */
        public boolean hasLinearNumbers()
                {
            return cLinearNumbers;
            }


        public static final long cFirstNumber = 0L;

        public static final boolean cLinearNumbers = false;

        /**
         * v1 must stay declared above cNamedNumbers because static fields initialize in textual
         * order; if moved below, the array would hold null.
         */
        public static final Version
                v1 = new Version( 0 );

        public static final Version[] cNamedNumbers = new Version[]
            {
            v1
            };

        /**
         * Allows exactly one value: the single-value constraint names 0, and the bounds run from 0
         * to 0, matching the member list entry v1 = 0. The Java name uses the nested class's
         * binary form, with $ between the outer and inner class names.
         */
        public static final IntegerInfo
            c_typeinfo = new IntegerInfo( /* Version ::= INTEGER { v1(0) } */
                new Tags( /* ENCODING [UNIVERSAL 2] */
                    new short[]
                        {
                    0x2
                    },
                    new XTags( 0, null, "INTEGER", null ) ),
                new QName( "com.telrenex.asn1comp.pkcs_10",
                    "CertificationRequestInfo$Version" ),
                new QName( "builtin", /* typereference */ "INTEGER" ),
                    22,
                new ExtensibleConstraint(
                    new SingleValueConstraint( new Version( 0 ) ),
                    null ),
                new Bounds( new Long( 0L ), new Long( 0L ) ),
                new MemberList( new MemberListElement[]
                    {
                    new MemberListElement( "v1", 0L )
                    } ) );

        }


    /**
     * Field indices 0 to 3 must match the mComponents slots. The attributes entry carries its own
     * inline ContainerInfo tagged context 0 (0x8000) in place of the 0x11 tag in
     * Attributes.c_typeinfo, and it still names Attribute_1 as the element type. The tag decoders
     * give one expected tag per position: INTEGER 0x2 for version, SEQUENCE 0x10 for both subject
     * and key info, and 0x8000 for attributes.
     */
    public static final SequenceInfo
        c_typeinfo = new SequenceInfo( /* CertificationRequestInfo ::= SEQUENCE */
            new Tags( /* ENCODING [UNIVERSAL 16] */
                new short[]
                    {
                0x10
                },
                new XTags( 0, null, "CertificationRequestInfo", null ) ),
            new QName( "com.telrenex.asn1comp.pkcs_10",
                "CertificationRequestInfo" ),
            new QName( "PKCS-10",
                /* typereference */ "CertificationRequestInfo" ),
                18,
            /* extensible= */ null,
            new Fields( new com.obvivia.metadata.SequenceFieldInfo[]
                {
                new SequenceFieldInfo( /* version */
                    new TypeInfoRef( /* Version */
                        new QName( "com.telrenex.asn1comp.pkcs_10",
                            "CertificationRequestInfo$Version" ) ),
                    /* fieldname */ "version",
                    /* index */ 0, /* prop */ 2, /* named */ null ),

                new SequenceFieldInfo( /* subject */
                    new TypeInfoRef( /* Name */
                        new QName( "com.telrenex.asn1comp.pkix1explicit88",
                            "Name" ) ),
                    /* fieldname */ "subject",
                    /* index */ 1, /* prop */ 2, /* named */ null ),

                new SequenceFieldInfo( /* subjectPKInfo */
                    new TypeInfoRef( /* SubjectPublicKeyInfo */
                        new QName( "com.telrenex.asn1comp.pkix1explicit88",
                            "SubjectPublicKeyInfo" ) ),
                    /* fieldname */ "subjectPKInfo",
                    /* index */ 2, /* prop */ 2, /* named */ null ),

                new SequenceFieldInfo( /* attributes */
                    new TypeInfoRef( /* [0] Attributes */
                        new ContainerInfo(
                            new Tags( /* ENCODING [CONTEXT 0] */
                                new short[]
                                    {
                                (short)0x8000
                                },
                                new XTags( 0, null, "Attributes", null ) ),
                            new QName( "com.telrenex.asn1comp.pkcs_10",
                                "Attributes" ),
                            new QName( "PKCS-10", /* typereference */ "Attributes" ),
                                18,
                            /* extensible= */ null,
                            /* octetStringExtensions= */ null,
                            new TypeInfoRef( /* Attribute */
                                new QName( "com.telrenex.asn1comp.pkix1explicit88",
                                    "Attribute_1" ) ) ) ),
                    /* fieldname */ "attributes",
                    /* index */ 3, /* prop */ 2, /* named */ null ) } ),
            /* ooffset= */ 0,
            new TagDecoders( new com.obvivia.metadata.TagDecoder[]
                {
                new TagDecoder( new com.obvivia.metadata.TagDecoderElement[]
                    {
                    new TagDecoderElement( /* ENCODING [UNIVERSAL 2] */
                        (short)0x2,
                        /* index */ 0 )
                    } ),

                new TagDecoder( new com.obvivia.metadata.TagDecoderElement[]
                    {
                    new TagDecoderElement( /* ENCODING [UNIVERSAL 16] */
                        (short)0x10,
                        /* index */ 1 )
                    } ),

                new TagDecoder( new com.obvivia.metadata.TagDecoderElement[]
                    {
                    new TagDecoderElement( /* ENCODING [UNIVERSAL 16] */
                        (short)0x10,
                        /* index */ 2 )
                    } ),

                new TagDecoder( new com.obvivia.metadata.TagDecoderElement[]
                    {
                    new TagDecoderElement( /* ENCODING [CONTEXT 0] */
                        (short)0x8000,
                        /* index */ 3 )
                    } ) } ),
            /* numNamedNumberComplexMembers= */ 0, /* constraints= */ null,
            /* versionBrackets= */ null );

    }
