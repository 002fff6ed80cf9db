/*
 * Defines an enumerated type with four named values, 0 to 3, each held as a shared static
 * instance. cNamedNumbers and the MemberList in c_typeinfo list the same names in the same order.
 * userApplications is passed as the last argument to c_typeinfo, and its value 0 is also what the
 * no-argument constructor uses. valueOf hands the lookup to that constant and casts the result. A
 * new AttributeUsage(1L) is a separate object from directoryOperation, even though both hold 1.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class AttributeUsage extends Enumerated
    {
    /**
     *   This creates an instance of AttributeUsage with the value.
     */
    public AttributeUsage( long value )
            {
        // Accepts any long; nothing in this class limits the value to 0 to 3.
        super( value );
        }


    public static AttributeUsage valueOf( long value )
            {
        // lookupValue is called on an instance, so the userApplications constant serves only as
        // the receiver. The cast requires the lookup to yield an AttributeUsage.
        return (AttributeUsage)userApplications.lookupValue( value );
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public long getFirstNumber()
            {
        return cFirstNumber;
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public Enumerated[] getNamedNumbers()
            {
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
     * These four constants must stay above cNamedNumbers and c_typeinfo because static fields
     * initialize in textual order. If moved lower, they would enter the array and the type info as
     * nulls.
     */
    public static final AttributeUsage
            userApplications = new AttributeUsage( 0L );
    public static final AttributeUsage
            directoryOperation = new AttributeUsage( 1L );
    public static final AttributeUsage
            distributedOperation = new AttributeUsage( 2L );
    public static final AttributeUsage
            dSAOperation = new AttributeUsage( 3L );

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
    public boolean hasLinearNumbers()
            {
        return cLinearNumbers;
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public boolean isPDU()
            {
        return true;
        }

    public AttributeUsage()
            {
        // Starts at 0, the same value as userApplications.
        super( 0L );
        }


    /**
     * 0, the value of the first constant, userApplications.
     */
    public static final long cFirstNumber = 0L;

    public static final boolean cLinearNumbers = false;

    /**
     * Ordered by value from 0 to 3, matching the member list in c_typeinfo.
     */
    public static final AttributeUsage[] cNamedNumbers = new AttributeUsage[]
        {
        userApplications,
        directoryOperation,
        distributedOperation,
        dSAOperation
        };

    /**
     * Encodes with the ENUMERATED tag UNIVERSAL 10 (0xa). The member list pairs each name with the
     * same value as its constant; for example, dSAOperation pairs with 3.
     */
    public static final EnumeratedInfo c_typeinfo = new EnumeratedInfo( /* AttributeUsage ::= ENUMERATED */
                                                 new Tags( /* ENCODING [UNIVERSAL 10] */
                                                     new short[]{ 0xa },
                                                     new XTags( 0, null, "AttributeUsage", null ) ),
                                                 new QName(
                                                     "com.telrenex.asn1comp.pkcs_12",
                                                     "AttributeUsage" ),
                                                 new QName(
                                                     "PKCS-12",
                                                     "AttributeUsage" ),
                                                 18, /* extensible= */ null,
                                                 new MemberList( /* Enumeration */
                                                     new MemberListElement[]
                                                         {
                                                         new MemberListElement( /* userApplications */
                                                             "userApplications",
                                                             /* value */ 0L ),
                                                         new MemberListElement( /* directoryOperation */
                                                             "directoryOperation",
                                                             /* value */ 1L ),
                                                         new MemberListElement( /* distributedOperation */
                                                             "distributedOperation",
                                                             /* value */ 2L ),
                                                         new MemberListElement( /* dSAOperation */
                                                             "dSAOperation",
                                                             /* value */ 3L )
                                                         }
                                                         /* Enumeration */ ),
                                                 /* numNamedNumberComplexMembers= */ 0,
                                                 userApplications );

    }
