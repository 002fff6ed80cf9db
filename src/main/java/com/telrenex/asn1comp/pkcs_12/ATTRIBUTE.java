/*
 * Represents one attribute definition with four fields: a value type, an equality-matching rule, a
 * single-valued flag and an object identifier. The fields live in mComponents slots 0 to 3, and
 * each constructor points mUniqueFieldIndex at slot 3, the id. Only the first three fields have
 * delete and presence methods. When single-valued is not present, its getter falls back to a
 * shared default of false. c_typeinfo lists the four fields for the runtime and declares no tags.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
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

/**
 *   Information Object Type
 */

public class ATTRIBUTE extends InfoObject
    {
    public ATTRIBUTE()
            {
        mComponents = new AbstractData[4];
        // Set in each constructor; it names slot 3, which holds the id.
        mUniqueFieldIndex = 3;
        }


    public ATTRIBUTE( ASN1Type ASN1Type,
                      MATCHING_RULE MATCHING_RULE,
                      BOOLEAN BOOLEAN,
                      ObjectIdentifier ObjectIdentifier )
            {
        // The arguments are stored as given, so a null type or rule leaves that slot null.
        mComponents = new AbstractData[4];
        mUniqueFieldIndex = 3;

        setType( ASN1Type );
        setEquality_match( MATCHING_RULE );
        setSingle_valued( BOOLEAN );
        setId( ObjectIdentifier );
        }


    public ATTRIBUTE( ASN1Type type,
                      MATCHING_RULE rule,
                      boolean singleValued,
                      ObjectIdentifier identifier )
            {
        // Wraps the primitive flag in a BOOLEAN and delegates to the constructor above. The flag
        // is then stored explicitly even when it equals the default false.
        this( type, rule, new BOOLEAN( singleValued ), identifier );
        }


    public ATTRIBUTE( ObjectIdentifier ObjectIdentifier )
            {
        // Only the id is set here; the other three slots stay null until a setter or
        // initComponents fills them.
        mComponents = new AbstractData[4];
        mUniqueFieldIndex = 3;

        setId( ObjectIdentifier );
        }


    /**
     *   Used internally by the run-time engine.
     */
    public static TypeInfo getStaticTypeInfo()
            {
        return c_typeinfo;
        }


    public void deleteEquality_match()
            {
        // Index 1 is the slot that getEquality_match and hasEquality_match read; deleteType and
        // deleteSingle_valued use slots 0 and 2 in the same way.
        setComponentAbsent( 1 );
        }


    public void deleteSingle_valued()
            {
        setComponentAbsent( 2 );
        }


    public void deleteType()
            {
        setComponentAbsent( 0 );
        }


    public MATCHING_RULE getEquality_match()
            {
        return (MATCHING_RULE)mComponents[1];
        }


    public ObjectIdentifier getId()
            {
        return (ObjectIdentifier)mComponents[3];
        }


    public boolean getSingle_valued()
            {
        // Returns the stored flag when one is present; for example, when hasSingle_valued reports
        // false, the result is false, taken from single_valued__default.
        return hasSingle_valued()
               ? ((BOOLEAN)mComponents[2]).booleanValue()
               : single_valued__default.booleanValue();
        }


    public ASN1Type getType()
            {
        return (ASN1Type)mComponents[0];
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public TypeInfo getTypeInfo()
            {
        return c_typeinfo;
        }


    public boolean hasDefaultSingle_valued()
            {
        // Always true, because single-valued has a default value, single_valued__default.
        return true;
        }


    public boolean hasEquality_match()
            {
        return componentIsPresent( 1 );
        }


    public boolean hasSingle_valued()
            {
        return componentIsPresent( 2 );
        }


    public boolean hasType()
            {
        return componentIsPresent( 0 );
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public void initComponents()
            {
        // Overwrites all four slots with fresh empty objects.
        mComponents[0] = new ASN1Type();
        mComponents[1] = new MATCHING_RULE();
        mComponents[2] = new BOOLEAN();
        mComponents[3] = new ObjectIdentifier();
        }


    public void setEquality_match( MATCHING_RULE value )
            {
        mComponents[1] = value;
        }


    public void setId( ObjectIdentifier value )
            {
        mComponents[3] = value;
        }


    public void setSingle_valued( BOOLEAN value )
            {
        mComponents[2] = value;
        }


    public void setSingle_valued( boolean value )
            {
        setSingle_valued( new BOOLEAN( value ) );
        }


    public void setSingle_valuedToDefault()
            {
        // Stores the shared static default instance itself, not a copy.
        setSingle_valued( single_valued__default );
        }


    public void setType( ASN1Type value )
            {
        mComponents[0] = value;
        }


    /**
     * Must stay declared above c_typeinfo, which reads it during static initialization; if
     * declared after, the field entry would receive null as its default.
     */
    public static final BOOLEAN
        single_valued__default = new BOOLEAN( false );

    /**
     * Field indices 0 to 3 match the mComponents slots, and only the single-valued entry carries a
     * default value.
     */
    public static final SequenceInfo
        c_typeinfo = new SequenceInfo( /* ATTRIBUTE ::= CLASS */
            new Tags( /* no tags */
                (short[])null,
                new XTags( 0, null, "fake", null ) ),
            new QName( "com.telrenex.asn1comp.pkcs_12",
                "ATTRIBUTE" ),
            new QName( "PKCS-12", /* typereference */ "ATTRIBUTE" ),
                18,
            /* extensible= */ null,
            new Fields( new com.obvivia.metadata.InfoObjectFieldInfo[]
                {
                new InfoObjectFieldInfo( /* Type */
                    new TypeInfoRef( /* ASN1Type */
                        new QName( "com.obvivia.asn1", "ASN1Type" ) ),
                    /* fieldname */ "Type",
                    /* index */ 0, /* prop */ 3, /* default */ null ),

                new InfoObjectFieldInfo( /* equality-match */
                    new TypeInfoRef( /* MATCHING-RULE */
                        new QName( "com.telrenex.asn1comp.pkcs_12",
                            "MATCHING_RULE" ) ),
                    /* fieldname */ "equality-match",
                    /* index */ 1, /* prop */ 3, /* default */ null ),

                new InfoObjectFieldInfo( /* single-valued */
                    new TypeInfoRef( /* BOOLEAN */
                        new QName( "com.obvivia.asn1", "BOOLEAN" ) ),
                    /* fieldname */ "single-valued",
                    /* index */ 2, /* prop */ 3,
                    /* default */ ATTRIBUTE.single_valued__default ),

                new InfoObjectFieldInfo( /* id */
                    new TypeInfoRef( /* ObjectIdentifier */
                        new QName( "com.obvivia.asn1", "ObjectIdentifier" ) ),
                    /* fieldname */ "id",
                    /* index */ 3, /* prop */ 66, /* default */ null ) } ),
            /* ooffset= */ 0, /* tagDecoders= */ null,
            /* numNamedNumberComplexMembers= */ 0,
            /* constraints= */ null,
            /* versionBrackets= */ null );

    }
