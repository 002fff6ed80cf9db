/*
 * Models a certification request as a SEQUENCE of three components: the request info that gets
 * signed, the signature algorithm and the signature bits. The components sit at fixed slots 0, 1
 * and 2 of the inherited mComponents array. The getters, setters, createInstance, initComponents
 * and the field entries in c_typeinfo all use those same indices, so they must stay in step.
 * Callers either pass all three values to the full constructor, or start empty and then use the
 * setters or initComponents. The runtime reads c_typeinfo to learn the field layout and tags, and
 * calls createInstance to build each component.
 */
package com.telrenex.asn1comp.pkcs_10;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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
import com.obvivia.metadata.XTags;

public class CertificationRequest extends Sequence
    {
    public CertificationRequest()
            {
        // The array starts with three null slots, and nothing is built until a setter runs or
        // initComponents fills each slot with an empty object.
        mComponents = new AbstractData[3];
        }


    public CertificationRequest( CertificationRequestInfo certificationRequestInfo,
                                 AlgorithmIdentifier      signatureAlgorithm,
                                 BitString                signature )
            {
        mComponents = new AbstractData[3];

        // Each setter writes its own fixed slot with no null check, so a null argument leaves that
        // component null, and the call order does not matter.
        setCertificationRequestInfo( certificationRequestInfo );
        setSignatureAlgorithm( signatureAlgorithm );
        setSignature( signature );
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
        // The case numbers follow the field indices in c_typeinfo: 0 builds the request info, 1
        // the algorithm and 2 the signature.
        switch ( componentIndex )
            {
            case 0:
                return new CertificationRequestInfo();
            case 1:
                return new AlgorithmIdentifier();
            case 2:
                return new BitString();
            }

        // Reached only for an index outside 0 to 2.
        throw new InternalError( "AbstractCollection.createInstance()" );
        }


    public CertificationRequestInfo getCertificationRequestInfo()
            {
        // The cast expects slot 0 to hold a CertificationRequestInfo, and the result is null if no
        // setter or initComponents has filled the slot.
        return (CertificationRequestInfo)mComponents[0];
        }


    public BitString getSignature()
            {
        return (BitString)mComponents[2];
        }


    public AlgorithmIdentifier getSignatureAlgorithm()
            {
        return (AlgorithmIdentifier)mComponents[1];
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
        // Overwrites every slot with a fresh empty object, which discards any values already set.
        mComponents[0] = new CertificationRequestInfo();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
        }


    public void setCertificationRequestInfo( CertificationRequestInfo value )
            {
        mComponents[0] = value;
        }


    public void setSignature( BitString value )
            {
        mComponents[2] = value;
        }


    public void setSignatureAlgorithm( AlgorithmIdentifier value )
            {
        mComponents[1] = value;
        }


    /**
     * Field indices 0 to 2 match the mComponents slots. Each tag decoder maps one expected tag to
     * one component index. The first two components both carry the SEQUENCE tag 0x10, and the
     * signature carries the BIT STRING tag 0x3.
     */
    public static final SequenceInfo
        c_typeinfo = new SequenceInfo( /* CertificationRequest ::= SEQUENCE */
            new Tags( /* ENCODING [UNIVERSAL 16] */
                new short[]
                    {
                0x10
                },
                new XTags( 0, null, "CertificationRequest", null ) ),
            new QName( "com.telrenex.asn1comp.pkcs_10",
                "CertificationRequest" ),
            new QName( "PKCS-10", /* typereference */ "CertificationRequest" ),
                18,
            /* extensible= */ null,
            new Fields( new com.obvivia.metadata.SequenceFieldInfo[]
                {
                new SequenceFieldInfo( /* certificationRequestInfo */
                    new TypeInfoRef( /* CertificationRequestInfo */
                        new QName( "com.telrenex.asn1comp.pkcs_10",
                            "CertificationRequestInfo" ) ),
                    /* fieldname */ "certificationRequestInfo",
                    /* index */ 0, /* prop */ 2, /* named */ null ),

                new SequenceFieldInfo( /* signatureAlgorithm */
                    new TypeInfoRef( /* AlgorithmIdentifier */
                        new QName( "com.telrenex.asn1comp.pkix1explicit88",
                            "AlgorithmIdentifier" ) ),
                    /* fieldname */ "signatureAlgorithm",
                    /* index */ 1, /* prop */ 2, /* named */ null ),

                new SequenceFieldInfo( /* signature */
                    new TypeInfoRef( /* BitString */
                        new QName( "com.obvivia.asn1", "BitString" ) ),
                    /* fieldname */ "signature",
                    /* index */ 2, /* prop */ 2, /* named */ null ) } ),
            /* ooffset= */ 0,
            new TagDecoders( new com.obvivia.metadata.TagDecoder[]
                {
                new TagDecoder( new com.obvivia.metadata.TagDecoderElement[]
                    {
                    new TagDecoderElement( /* ENCODING [UNIVERSAL 16] */
                        (short)0x10,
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
                    new TagDecoderElement( /* ENCODING [UNIVERSAL 3] */
                        (short)0x3,
                        /* index */ 2 )
                    } ) } ),
            /* numNamedNumberComplexMembers= */ 0, /* constraints= */ null,
            /* versionBrackets= */ null );

    }
