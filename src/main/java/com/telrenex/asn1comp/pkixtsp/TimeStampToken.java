package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.telrenex.asn1comp.cms.ContentType;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Adds no fields of its own, so every component and accessor comes from ContentInfo.
 */
public class TimeStampToken extends ContentInfo
{
    // Type information access; fields and tag decoders are those of ContentInfo.
    public static final SequenceInfo c_typeinfo;
    static
    {

        // Both references name cms ContentInfo and must follow that type. The QName of its own
        // keeps getTypeInfo reporting TimeStampToken rather than ContentInfo.
        c_typeinfo = new SequenceInfo( new Tags( new short[] { 0x10 }, new XTags( 0,
                null, "TimeStampToken", null ) ), new QName(
                "com.telrenex.asn1comp.pkixtsp", "TimeStampToken" ), new QName(
                "PKIXTSP", "TimeStampToken" ), 0x12, null,
                new FieldsRef( new QName( "com.telrenex.asn1comp.cms",
                        "ContentInfo" ) ), 0, new TagDecodersRef(
                        new QName( "com.telrenex.asn1comp.cms", "ContentInfo" ) ),
                0, null, null );
    }
    
    /**
     * Creates a token with its content type and content set.
     */
    public TimeStampToken( ContentType arg_ContentType,
            OpenType arg_OpenType )
    {
        super( arg_ContentType, arg_OpenType );
    }
    
    /**
     * Creates a token with no components set.
     */
    public TimeStampToken()
    {
    }
    
    /** Returns the metadata associated with this type. */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    
    /** Returns the metadata associated with this type. */
    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    /**
     * Returns a boolean value indicating whether an instance is a PDU
     * (protocol data unit).
     * 
     */
    @Override
    public boolean isPDU()
    {
        return true;
    }
} // End of TimeStampToken class
