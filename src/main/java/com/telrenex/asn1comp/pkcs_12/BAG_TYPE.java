/*
 * Specializes TYPE_IDENTIFIER without adding any fields of its own. The two-argument constructor
 * passes the object identifier and the type straight to the parent, and only the type info
 * differs. c_typeinfo declares no tags and points to TYPE_IDENTIFIER's field list through a
 * FieldsRef, instead of listing fields itself.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class BAG_TYPE extends TYPE_IDENTIFIER
    {
    public BAG_TYPE()
            {
        }


    public BAG_TYPE( ObjectIdentifier ObjectIdentifier,
                     ASN1Type ASN1Type )
            {
        super( ObjectIdentifier, ASN1Type );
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
    public TypeInfo getTypeInfo()
            {
        return c_typeinfo;
        }

    /**
     * Only the Java and module names are specific to this type; the field descriptions are reached
     * through the reference to TYPE_IDENTIFIER's metadata.
     */
    public static final SequenceInfo
        c_typeinfo = new SequenceInfo( /* BAG-TYPE ::= TYPE-IDENTIFIER */
            new Tags( /* no tags */
                (short[])null,
                new XTags( 0, null, "fake", null ) ),
            new QName( "com.telrenex.asn1comp.pkcs_12",
                "BAG_TYPE" ),
            new QName( "PKCS-12", /* typereference */ "BAG-TYPE" ),
                18,
            /* extensible= */ null,
            new FieldsRef( /* TYPE_IDENTIFIER */
                new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkcs_12",
                    "TYPE_IDENTIFIER" ) ),
            /* ooffset= */ 0, /* tagDecoders= */ null,
            /* numNamedNumberComplexMembers= */ 0,
            /* constraints= */ null,
            /* versionBrackets= */ null );

    }
