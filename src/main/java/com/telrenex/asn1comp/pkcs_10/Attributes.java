package com.telrenex.asn1comp.pkcs_10;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 *   "SET OF" type.
 */

public class Attributes extends SetOf
    {
    /**
     * Starts as an empty set. Elements are added with add or insert, or created through
     * createInstance.
     */
    public Attributes()
            {
        }


    /**
     * The array elements become the initial contents, in array order.
     */
    public Attributes( Attribute_1[] value )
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
     *   Appends the specified element to the end of this vector. Calls the underlying
     *   SetOf method <i>addElement</i>.
     */
    public synchronized void add( Attribute_1 element )
            {
        super.addElement( element );
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public AbstractData createInstance()
            {
        // Every member of this SET OF is an Attribute_1, so each member starts as an empty
        // Attribute_1.
        return new Attribute_1();
        }


    /**
     *   Returns the element at the specified position in this vector. Calls the
     *   underlying SetOf method <i>getElement</i>.
     */
    public synchronized Attribute_1 get( int index )
            {
        // The cast relies on every stored element being an Attribute_1, which the typed add,
        // insert and set methods here keep true.
        return (Attribute_1)super.getElement( index );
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
     *   Inserts the specified element at the specified position in this vector. Calls
     *   the underlying SetOf method <i>insertElement</i>.
     */
    public synchronized void insert( Attribute_1 element, int index )
            {
        super.insertElement( element, index );
        }


    /**
     *   Removes the first (lowest-indexed) occurrence of the specified component from
     *   this vector, if it is present. Calls the underlying SetOf method
     *   <i>removeElement</i>.
     */
    public synchronized void remove( Attribute_1 element )
            {
        super.removeElement( element );
        }


    /**
     *   Replaces the element at the specified position in this vector with the
     *   specified element. Calls the underlying SetOf method <i>setElement</i>.
     */
    public synchronized void set( Attribute_1 element, int index )
            {
        super.setElement( element, index );
        }


    /**
     * UNIVERSAL 17 (0x11) is the SET tag. As a field of CertificationRequestInfo, the set is
     * described by its own copy tagged [CONTEXT 0] instead of this one.
     */
    public static final ContainerInfo
        c_typeinfo = new ContainerInfo( /* Attributes ::= SET OF */
            new Tags( /* [UNIVERSAL 17] */
                new short[]
                    {
                0x11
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
                    "Attribute_1" ) ) );

    }
