package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * SEQUENCE OF ContentInfo. Unlike a SET OF, element order is part of the value, so positions
 * passed to insert and set matter.
 */
public class AuthenticatedSafe extends SequenceOf
    {
    public AuthenticatedSafe()
            {
        }


    public AuthenticatedSafe( ContentInfo[] value )
            {
        // The array elements become the initial contents, in array order.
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
     *   SequenceOf method <i>addElement</i>.
     */
    public synchronized void add( ContentInfo element )
            {
        super.addElement( element );
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public AbstractData createInstance()
            {
        // Each element starts as an empty ContentInfo.
        return new ContentInfo();
        }


    /**
     *   Returns the element at the specified position in this vector. Calls the
     *   underlying SequenceOf method <i>getElement</i>.
     */
    public synchronized ContentInfo get( int index )
            {
        // The cast relies on every stored element being a ContentInfo, which the typed add, insert
        // and set methods here keep true.
        return (ContentInfo)super.getElement( index );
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
     *   the underlying SequenceOf method <i>insertElement</i>.
     */
    public synchronized void insert( ContentInfo element, int index )
            {
        super.insertElement( element, index );
        }


    /**
     *   Used internally by the run-time engine.
     */
    @Override
    public boolean isPDU()
            {
        // Marks this type as a top-level unit that can be encoded or decoded on its own.
        return true;
        }


    /**
     *   Removes the first (lowest-indexed) occurrence of the specified component from
     *   this vector, if it is present. Calls the underlying SequenceOf method
     *   <i>removeElement</i>.
     */
    public synchronized void remove( ContentInfo element )
            {
        super.removeElement( element );
        }


    /**
     *   Replaces the element at the specified position in this vector with the
     *   specified element. Calls the underlying SequenceOf method <i>setElement</i>.
     */
    public synchronized void set( ContentInfo element, int index )
            {
        super.setElement( element, index );
        }


    /**
     * UNIVERSAL 16 (0x10) is the SEQUENCE tag. Element type is the ContentInfo of the cms package.
     */
    public static final ContainerInfo
        c_typeinfo = new ContainerInfo( /* AuthenticatedSafe ::= SEQUENCE OF ContentInfo */
            new Tags( /* ENCODING [UNIVERSAL 16] */
                new short[]
                    {
                0x10
                },
                new XTags( 0, null, "AuthenticatedSafe", null ) ),
            new QName( "com.telrenex.asn1comp.pkcs_12",
                "AuthenticatedSafe" ),
            new QName( "PKCS-12",
                /* typereference */ "AuthenticatedSafe" ),
                18,
            /* extensible= */ null,
            /* octetStringExtensions= */ null,
            new TypeInfoRef( /* ContentInfo */
                new QName( "com.telrenex.asn1comp.cms", "ContentInfo" ) ) );

    }
