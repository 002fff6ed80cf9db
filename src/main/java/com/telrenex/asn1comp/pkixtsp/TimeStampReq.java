/*
 * Models the time-stamp request as an ASN.1 SEQUENCE of six components, stored in the inherited
 * mComponents array at the fixed ordinals declared below. The static c_typeinfo metadata, built
 * once at class load, tells the library each field's type, name, presence flag and default, and
 * which tags can begin each field; createInstance gives it an empty object of the right type for
 * an ordinal. Every constructor allocates mComponents before any setter runs, because setters and
 * getters index straight into that array. certReq alone has a default, applied on read when it is
 * absent.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class TimeStampReq extends Sequence
{
    // Number of ASN.1 components in this type.
    private static final int s_nFieldCount = 6;
    
    // Component field ordinals:
    private static final int _VERSION_ = 0;
    /**
     * These ordinals index mComponents and must match the position of each entry in field_info and
     * the field numbers in the tag decoders.
     */
    private static final int _MESSAGEIMPRINT_ = 1;
    private static final int _REQPOLICY_ = 2;
    private static final int _NONCE_ = 3;
    private static final int _CERTREQ_ = 4;
    private static final int _EXTENSIONS_ = 5;
    
    // Type of the version field, with its named numbers:
    public static class Version extends INTEGER
    {
        /**
         * Shared constant whose value 1 matches the single MemberListElement "v1" in c_typeinfo.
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
                    "com.telrenex.asn1comp.pkixtsp", "TimeStampReq$Version" ),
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
            // Returns the static array itself, so every caller shares one array.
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
    
    /**
     * Shared by the certReq metadata entry, getCertReq and setCertReqToDefault, so all three agree
     * on false as the default.
     */
    public static final BOOLEAN certReq__default = new BOOLEAN( false );
    
    // Type information access:
    public static final SequenceInfo c_typeinfo;
    static
    {
        // Each field_info index equals its field ordinal. The fourth number is 2 for version and
        // messageImprint, the two components the short constructor sets, and 3 for the four
        // components that have delete and has methods.
        final byte maxIndex = (byte)0;
        // @formatter:off
        final SequenceFieldInfo[] field_info = 
            new SequenceFieldInfo[ s_nFieldCount ];
        // The type is referenced by name; "TimeStampReq$Version" is the binary name of the nested
        // Version class.
        field_info[0] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixtsp", "TimeStampReq$Version" ) ),
                "version", 0, 2, null );
        field_info[1] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixtsp", "MessageImprint" ) ),
                "messageImprint", 1, 2, null );
        field_info[2] = new SequenceFieldInfo(
                new TypeInfoRef( new QName(
                "com.telrenex.asn1comp.pkixtsp", "TSAPolicyId" ) ),
                "reqPolicy", 2, 3, null );
        field_info[3] = new SequenceFieldInfo(
                new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" ) ),
                "nonce", 3, 3, null );
        // Only this entry passes a default value; the others pass null.
        field_info[4] = new SequenceFieldInfo(
                new TypeInfoRef( new QName( "com.obvivia.asn1", "BOOLEAN" ) ),
                "certReq", 4, 3, certReq__default );
        // Extensions is described inline as a container of Extension items whose size constraint
        // and bounds give a minimum of 1 and no maximum.
        field_info[5] = new SequenceFieldInfo(
                new TypeInfoRef( 
                new ContainerInfo(
                new Tags( new short[] { -32768 }, new XTags( 0, null, "Extensions", null ) ),
                new QName( "com.telrenex.asn1comp.pkix1explicit88", "Extensions" ),
                new QName( "PKIX1Explicit88", "Extensions" ),
                0x12, 
                new SizeConstraint( 
                new ValueRangeConstraint( 
                new AbstractBounds( new INTEGER( 1 ), null, 0 ) ) ),
                new Bounds( new Long( 1L ), null ), 
                new TypeInfoRef( 
                new QName( "com.telrenex.asn1comp.pkix1explicit88", "Extension" ) ) ) ),
                "extensions", 5, 3, null );
        // The six decoders line up with the six ordinals: decoder k lists the tags of field k and
        // of every later optional field. For example, decoder 2 maps tag 6 (OBJECT IDENTIFIER) to
        // reqPolicy, 2 (INTEGER) to nonce, 1 (BOOLEAN) to certReq and -32768 to extensions.
        // Decoder 3 drops reqPolicy, so an INTEGER can only be the nonce.
        c_typeinfo = 
                new SequenceInfo(
                new Tags( new short[] { 0x10 }, new XTags( 0, null, "TimeStampReq", null ) ), 
                new QName( "com.telrenex.asn1comp.pkixtsp", "TimeStampReq" ),
                new QName( "PKIXTSP", "TimeStampReq" ),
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
                new TagDecoderElement( (short)-32768, 5 ),
                new TagDecoderElement( (short)0x1, 4 ),
                new TagDecoderElement( (short)0x2, 3 ),
                new TagDecoderElement( (short)0x6, 2 ) } ),
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)-32768, 5 ),
                new TagDecoderElement( (short)0x1, 4 ),
                new TagDecoderElement( (short)0x2, 3 ) } ),
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)-32768, 5 ),
                new TagDecoderElement( (short)0x1, 4 ) } ),
                new TagDecoder( 
                new TagDecoderElement[] { 
                new TagDecoderElement( (short)-32768, 5 ) } )
                } ), 0, null, null );
                // @formatter:on
    }
    
    /**
     * Creates a request with no components set.
     */
    public TimeStampReq()
    {
        // Every slot starts null; nothing is present until a setter or initComponents fills it.
        mComponents = new AbstractData[s_nFieldCount];
    }
    
    /**
     * Creates a request with its mandatory components set.
     */
    public TimeStampReq( TimeStampReq.Version arg_TimeStampReq_Version,
            MessageImprint arg_MessageImprint )
    {
        // The array must exist before the setters below store into it.
        mComponents = new AbstractData[s_nFieldCount];
        setVersion( arg_TimeStampReq_Version );
        setMessageImprint( arg_MessageImprint );
    }
    
    public TimeStampReq( Version arg_TimeStampReq_Version,
            MessageImprint arg_MessageImprint, TSAPolicyId arg_TSAPolicyId,
            HugeInteger arg_HugeInteger, BOOLEAN arg_BOOLEAN,
            Extensions arg_Extensions )
    {
        // Null arguments are stored as-is, so passing null for an optional component leaves that
        // slot unset.
        mComponents = new AbstractData[s_nFieldCount];
        setVersion( arg_TimeStampReq_Version );
        setMessageImprint( arg_MessageImprint );
        setReqPolicy( arg_TSAPolicyId );
        setNonce( arg_HugeInteger );
        setCertReq( arg_BOOLEAN );
        setExtensions( arg_Extensions );
    }
    
    public TimeStampReq( Version version1, MessageImprint messageImprint1,
            TSAPolicyId reqPolicy1, HugeInteger nonce1, boolean certReq1,
            Extensions extensions1 )
    {
        // Wrapping the primitive always stores a BOOLEAN, so certReq becomes present even when
        // certReq1 is false.
        this( version1, messageImprint1, reqPolicy1, nonce1, new BOOLEAN(
                certReq1 ), extensions1 );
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
        // The ordinal decides the new object's type. For example, 3 yields an empty HugeInteger
        // for the nonce.
        switch ( arg_nField )
        {
            case _VERSION_:
                return new TimeStampReq.Version();
            case _MESSAGEIMPRINT_:
                return new MessageImprint();
            case _REQPOLICY_:
                return new TSAPolicyId();
            case _NONCE_:
                return new HugeInteger();
            case _CERTREQ_:
                return new BOOLEAN();
            case _EXTENSIONS_:
                return new Extensions();
            default:
                // Reached for any ordinal outside 0 to 5.
                throw new InternalError( "AbstractCollection.createInstance()" );
        }
    }
    
    public void deleteCertReq()
    {
        setComponentAbsent( _CERTREQ_ );
    }
    
    public void deleteExtensions()
    {
        setComponentAbsent( _EXTENSIONS_ );
    }
    
    public void deleteNonce()
    {
        setComponentAbsent( _NONCE_ );
    }
    
    public void deleteReqPolicy()
    {
        setComponentAbsent( _REQPOLICY_ );
    }
    
    public boolean getCertReq()
    {
        // Example: on a new TimeStampReq() certReq is absent, so the value comes from
        // certReq__default and the result is false.
        return ( hasCertReq() ? ( (BOOLEAN)mComponents[_CERTREQ_] )
                : certReq__default ).booleanValue();
    }
    
    public Extensions getExtensions()
    {
        // Returns the slot without a presence check, so call hasExtensions first when the
        // component is optional.
        return (Extensions)mComponents[_EXTENSIONS_];
    }
    
    public MessageImprint getMessageImprint()
    {
        return (MessageImprint)mComponents[_MESSAGEIMPRINT_];
    }
    
    public HugeInteger getNonce()
    {
        return (HugeInteger)mComponents[_NONCE_];
    }
    
    public TSAPolicyId getReqPolicy()
    {
        return (TSAPolicyId)mComponents[_REQPOLICY_];
    }
    
    /** Returns the metadata associated with this type. */
    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    public TimeStampReq.Version getVersion()
    {
        return (TimeStampReq.Version)mComponents[_VERSION_];
    }
    
    public boolean hasCertReq()
    {
        return componentIsPresent( _CERTREQ_ );
    }
    
    /**
     * Constant true because certReq is the one component declared with a default,
     * certReq__default.
     */
    public boolean hasDefaultCertReq()
    {
        return true;
    }
    
    public boolean hasExtensions()
    {
        return componentIsPresent( _EXTENSIONS_ );
    }
    
    public boolean hasNonce()
    {
        return componentIsPresent( _NONCE_ );
    }
    
    public boolean hasReqPolicy()
    {
        return componentIsPresent( _REQPOLICY_ );
    }
    
    /**
     * Initializes the underlying data values within this data object to
     * non-null values that are defined within the bounds of their type.
     * 
     */
    @Override
    public void initComponents()
    {
        // Fills all six slots with fresh objects, the four optional ones included, replacing any
        // values already set.
        mComponents[_VERSION_] = new TimeStampReq.Version();
        mComponents[_MESSAGEIMPRINT_] = new MessageImprint();
        mComponents[_REQPOLICY_] = new TSAPolicyId();
        mComponents[_NONCE_] = new HugeInteger();
        mComponents[_CERTREQ_] = new BOOLEAN();
        mComponents[_EXTENSIONS_] = new Extensions();
    }
    
    /**
     * Returns a boolean value indicating whether an instance is a PDU
     * (protocol data unit).
     * 
     */
    @Override
    public boolean isPDU()
    {
        // Constant true: this type is treated as a top-level message rather than only a nested
        // component.
        return true;
    }
    
    public void setCertReq( BOOLEAN value )
    {
        // Stores the caller's object itself; later changes made through that reference show up
        // here.
        mComponents[_CERTREQ_] = value;
    }
    
    public void setCertReq( boolean value )
    {
        setCertReq( new BOOLEAN( value ) );
    }
    
    public void setCertReqToDefault()
    {
        // Stores the default object rather than calling deleteCertReq, so certReq ends up holding
        // false instead of being removed.
        setCertReq( certReq__default );
    }
    
    public void setExtensions( Extensions value )
    {
        mComponents[_EXTENSIONS_] = value;
    }
    
    public void setMessageImprint( MessageImprint value )
    {
        mComponents[_MESSAGEIMPRINT_] = value;
    }
    
    public void setNonce( HugeInteger value )
    {
        mComponents[_NONCE_] = value;
    }
    
    public void setReqPolicy( TSAPolicyId value )
    {
        mComponents[_REQPOLICY_] = value;
    }
    
    public void setVersion( TimeStampReq.Version value )
    {
        // Any Version value is accepted here; nothing checks that it equals v1.
        mComponents[_VERSION_] = value;
    }
} // End of TimeStampReq class
