package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
import com.obvivia.asn1.AbstractData;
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

/**
 * ASN.1 SEQUENCE of a status flagged 2 and a timeStampToken flagged 3. Only the token has has and
 * delete methods. Both are stored by ordinal in mComponents.
 */
public class TimeStampResp extends Sequence
{
    // Number of ASN.1 components in this type.
    private static final int s_nFieldCount = 2;
    
    // Component field ordinals:
    private static final int _STATUS_ = 0;
    private static final int _TIMESTAMPTOKEN_ = 1;
    
    // Type information access:
    public static final SequenceInfo c_typeinfo;
    static
    {
        final byte maxIndex = (byte)0;
        // @formatter:off
        final SequenceFieldInfo[] field_info = 
            new SequenceFieldInfo[ s_nFieldCount ];
        field_info[0] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo" ) ),
                "status", 0, 2, null );
        // This QName must match the one in TimeStampToken.c_typeinfo.
        field_info[1] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixtsp", "TimeStampToken" ) ),
                "timeStampToken", 1, 3, null );
        // The first decoder maps 0x10 only to ordinal 0 and the second only to ordinal 1.
        // Position, not tag, decides which field a SEQUENCE fills; TimeStampToken's own Tags also
        // use 0x10.
        c_typeinfo = 
                new SequenceInfo(
                new Tags( new short[] { 0x10 }, new XTags( 0, null, "TimeStampResp", null ) ), 
                new QName( "com.telrenex.asn1comp.pkixtsp", "TimeStampResp" ),
                new QName( "PKIXTSP", "TimeStampResp" ),
                0x12, 
                null, 
                new Fields( field_info ), maxIndex, 
                new TagDecoders( 
                new TagDecoder[] {
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)0x10, 0 ) } ),
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)0x10, 1 ) } )
                } ), 0, null, null );
                // @formatter:on
    }
    
    /**
     * Creates a response with its mandatory status set.
     */
    public TimeStampResp( PKIStatusInfo arg_PKIStatusInfo )
    {
        // Allocate before setStatus, which indexes into this array.
        mComponents = new AbstractData[s_nFieldCount];
        setStatus( arg_PKIStatusInfo );
    }
    
    /**
     * Creates a response with no components set.
     */
    public TimeStampResp()
    {
        mComponents = new AbstractData[s_nFieldCount];
    }
    
    public TimeStampResp( PKIStatusInfo arg_PKIStatusInfo,
            TimeStampToken arg_TimeStampToken )
    {
        // The token is stored as given, so passing null leaves slot 1 null.
        mComponents = new AbstractData[s_nFieldCount];
        setStatus( arg_PKIStatusInfo );
        setTimeStampToken( arg_TimeStampToken );
    }
    
    /** Returns the metadata associated with this type. */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Dynamically creates a new instance of the component type for a
     * specified field ordinal.
     * 
     * @param arg_nField
     *            An integer that indicates the field for which you want a
     *            new instance.
     * @return The new instance for the component type
     */
    @Override
    public AbstractData createInstance( int arg_nField )
    {
        switch ( arg_nField )
        {
            case _STATUS_:
                return new PKIStatusInfo();
            case _TIMESTAMPTOKEN_:
                return new TimeStampToken();
            default:
                // Reached for any ordinal other than 0 and 1.
                throw new InternalError( "AbstractCollection.createInstance()" );
        }
    }
    
    public void deleteTimeStampToken()
    {
        setComponentAbsent( _TIMESTAMPTOKEN_ );
    }
    
    public PKIStatusInfo getStatus()
    {
        return (PKIStatusInfo)mComponents[_STATUS_];
    }
    
    public TimeStampToken getTimeStampToken()
    {
        return (TimeStampToken)mComponents[_TIMESTAMPTOKEN_];
    }
    
    /** Returns the metadata associated with this type. */
    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    public boolean hasTimeStampToken()
    {
        return componentIsPresent( _TIMESTAMPTOKEN_ );
    }
    
    /**
     * Initializes the underlying data values within this data object to
     * non-null values that are defined within the bounds of their type.
     * 
     */
    @Override
    public void initComponents()
    {
        // Fills the optional token slot as well as the status.
        mComponents[_STATUS_] = new PKIStatusInfo();
        mComponents[_TIMESTAMPTOKEN_] = new TimeStampToken();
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
    
    public void setStatus( PKIStatusInfo value )
    {
        mComponents[_STATUS_] = value;
    }
    
    public void setTimeStampToken( TimeStampToken value )
    {
        mComponents[_TIMESTAMPTOKEN_] = value;
    }
} // End of TimeStampResp class
