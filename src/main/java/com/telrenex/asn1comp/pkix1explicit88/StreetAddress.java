/*
 * Declares StreetAddress as an ASN.1 SET with universal tag 17. Its fields are not listed here but
 * taken by reference from PDSParameter, which also holds the values. Both constructors defer to
 * PDSParameter, and both type-info methods return the shared c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class StreetAddress extends PDSParameter 
{
    /**
     * The tag decoder sends tag 19, a PrintableString, to field 0 and tag 20, a TeletexString, to
     * field 1, matching the argument order of the two-argument constructor.
     */
    public static final SetInfo c_typeinfo = new SetInfo(new Tags(new short[]{17},new XTags(0,null,"StreetAddress",null)),new QName("com.telrenex.asn1comp.pkix1explicit88","StreetAddress"),new QName("PKIX1Explicit88","StreetAddress"),0x20012,null,new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88","PDSParameter")),0,new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)19,0),new TagDecoderElement((short)20,1)}),null,null);
    
    public StreetAddress()
    {
    }


    /**
     * Passes both strings to PDSParameter in the same order they are received.
     */
    public StreetAddress(PrintableString physicalDeliveryOfficeName,TeletexString streetAddress)
    {
        super(physicalDeliveryOfficeName,streetAddress);
    }



    
    public static TypeInfo getStaticTypeInfo()
    {

        return c_typeinfo;

    }

    
    public TypeInfo getTypeInfo()
    {

        return c_typeinfo;

    }


    
    public boolean isPDU()
    {

        return true;

    }


}
