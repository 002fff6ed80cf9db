package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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
 * ASN.1 SEQUENCE of version and tst, both flagged 2, and an optional requestID flagged 3. All are
 * stored by ordinal in mComponents.
 */
public class VerifyReq extends Sequence
{
    // Number of ASN.1 components in this type.
    private static final int s_nFieldCount = 3;
    
    // Component field ordinals:
    private static final int _VERSION_ = 0;
    /**
     * These ordinals must match the field_info indexes, the number in each SequenceFieldInfo and
     * the indexes in the tag decoders.
     */
    private static final int _TST_ = 1;
    private static final int _REQUESTID_ = 2;
    
    // Type of the version field, with its named numbers:
    public static class Version extends INTEGER
    {
        /**
         * Kept separate from TimeStampReq.Version although the content is the same. field_info[0]
         * refers to it by the QName "VerifyReq$Version", so renaming the class means changing
         * both.
         */
        public static final Version v1 = new Version(1);
        
        // Value of the first named number:
        public static final long cFirstNumber = 1L;
        
        // Tells if the named numbers follow a linear progression,
        // starting with cFirstNumber.
        public static final boolean cLinearNumbers = false;
        
        // Named numbers of this type:
        public static final Version[] cNamedNumbers = new Version[] {
            v1 };
            
        // Type information access:
        public final static IntegerInfo c_typeinfo = new IntegerInfo(
                new Tags( new short[] { 2 }, new XTags( 0,
                    null, "INTEGER", null ) ), new QName(
                    "com.telrenex.asn1comp.pkixtsp", "VerifyReq$Version" ),
                    new QName( "builtin", "INTEGER" ), 0x12, null, null,
                    new MemberList( new MemberListElement[] {
                        new MemberListElement( "v1", 1L ) } ) );
        
        public Version()
        {
        }
        
        public Version( int arg_n )
        {
            super( arg_n );
        }
        
        public Version( long arg_l )
        {
            super( arg_l );
        }
        
        public Version( short arg_s )
        {
            super( arg_s );
        }
        
        /** Returns the metadata associated with this type. */
        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }
        
        /**
         * Returns the value of the first named number.
         * 
         * @see #getNamedNumbers()
         * @return long
         */
        public long getFirstNumber()
        {
            return cFirstNumber;
        }
        
        /**
         * Gets the named numbers of this type.
         * 
         * @return INTEGER[]
         */
        public INTEGER[] getNamedNumbers()
        {
            // Returns the shared static array itself, so a write into it affects every caller.
            return cNamedNumbers;
        }
        
        /** Returns the metadata associated with this type. */
        @Override
        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }
        
        /**
         * Specifies if named numbers for this type follow a linear
         * increasing progression. The first one in that progression is
         * specified by the getFirstNumber method.
         * 
         * @see #getFirstNumber()
         * @return boolean
         */
        public boolean hasLinearNumbers()
        {
            return cLinearNumbers;
        }
        
    } // End of Version class.
    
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
                "com.telrenex.asn1comp.pkixtsp", "VerifyReq$Version" ) ),
                "version", 0, 2, null );
        // tst is described by name through TimeStampToken.c_typeinfo, so that QName must match.
        field_info[1] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixtsp", "TimeStampToken" ) ),
                "tst", 1, 2, null );
        field_info[2] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixtsp", "RequestID" ) ),
                "requestID", 2, 3, null );
        // There is one decoder per position, each with a single tag: 2 for version, 0x10 for tst
        // and 0x4 for requestID. The optional field is last, so it can only appear after tst.
        c_typeinfo = 
                new SequenceInfo(
                new Tags( new short[] { 0x10 }, new XTags( 0, null, "VerifyReq", null ) ), 
                new QName( "com.telrenex.asn1comp.pkixtsp", "VerifyReq" ),
                new QName( "PKIXTSP", "VerifyReq" ),
                0x12, 
                null, 
                new Fields( field_info ), maxIndex, 
                new TagDecoders( 
                new TagDecoder[] {
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)0x2, 0 ) } ),
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)0x10, 1 ) } ),
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)0x4, 2 ) } )
                } ), 0, null, null );
                // @formatter:on
    }
    
    /**
     * Creates a request with no components set.
     */
    public VerifyReq()
    {
        // Slots start null, so getters return null until a setter or initComponents fills them.
        mComponents = new AbstractData[s_nFieldCount];
    }
    
    /**
     * Creates a request with its mandatory components set.
     */
    public VerifyReq( VerifyReq.Version arg_VerifyReq_Version,
            TimeStampToken arg_TimeStampToken )
    {
        // Allocate before the setters below, which index into this array.
        mComponents = new AbstractData[s_nFieldCount];
        setVersion( arg_VerifyReq_Version );
        setTst( arg_TimeStampToken );
    }
    
    public VerifyReq( VerifyReq.Version arg_VerifyReq_Version,
            TimeStampToken arg_TimeStampToken, RequestID arg_RequestID )
    {
        // requestID is stored as given, so passing null leaves slot 2 null.
        mComponents = new AbstractData[s_nFieldCount];
        setVersion( arg_VerifyReq_Version );
        setTst( arg_TimeStampToken );
        setRequestID( arg_RequestID );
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
            case _VERSION_:
                return new VerifyReq.Version();
            case _TST_:
                return new TimeStampToken();
            case _REQUESTID_:
                return new RequestID();
            default:
                // Reached for any ordinal outside 0 to 2.
                throw new InternalError( "AbstractCollection.createInstance()" );
        }
    }
    
    public void deleteRequestID()
    {
        setComponentAbsent( _REQUESTID_ );
    }
    
    public RequestID getRequestID()
    {
        return (RequestID)mComponents[_REQUESTID_];
    }
    
    public TimeStampToken getTst()
    {
        return (TimeStampToken)mComponents[_TST_];
    }
    
    /** Returns the metadata associated with this type. */
    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    public VerifyReq.Version getVersion()
    {
        return (VerifyReq.Version)mComponents[_VERSION_];
    }
    
    public boolean hasRequestID()
    {
        return componentIsPresent( _REQUESTID_ );
    }
    
    /**
     * Initializes the underlying data values within this data object to
     * non-null values that are defined within the bounds of their type.
     * 
     */
    @Override
    public void initComponents()
    {
        // Fills the optional requestID slot as well as the two required ones.
        mComponents[_VERSION_] = new VerifyReq.Version();
        mComponents[_TST_] = new TimeStampToken();
        mComponents[_REQUESTID_] = new RequestID();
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
    
    public void setRequestID( RequestID value )
    {
        mComponents[_REQUESTID_] = value;
    }
    
    public void setTst( TimeStampToken value )
    {
        mComponents[_TST_] = value;
    }
    
    public void setVersion( VerifyReq.Version value )
    {
        mComponents[_VERSION_] = value;
    }
} // End of VerifyReq class
