package com.telrenex.asn1comp.license;

import com.obvivia.asn1.AbstractData;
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
 * This class represents the LicenseFormatV2 ASN.1 type.
 *
 */
public class LicenseFormatV2 extends com.obvivia.asn1.Sequence  {

	/**
	 * Default constructor for LicenseFormatV2.
	 */    
    public LicenseFormatV2 () {
        super ();
        // Ten slots, one per field in declaration order. Indexes 0 to 9 must stay in step with
        // initComponents, createInstance, the field table and the tag decoders. Every slot starts
        // null until it is set.
        mComponents = new AbstractData[10];
    }
    
    /**
     * Constructor for LicenseFormatV2 taking all required fields.
     */
    public LicenseFormatV2 (
        com.obvivia.asn1.UTF8String16 companyName,
        com.obvivia.asn1.OctetString allowIPs,
        com.obvivia.asn1.UTCTime notBefore,
        com.obvivia.asn1.UTCTime notAfter,
        long serial,
        long version,
        com.obvivia.asn1.UTF8String16 solutionName,
        com.obvivia.asn1.UTF8String16 solutionVersion,
        com.obvivia.asn1.UTF8String16 mode,
        long userCount) {
        // Serial, version and userCount come in as long and are wrapped in INTEGER. In this format
        // serial is an INTEGER, while LicenseFormat holds it as an OCTET STRING, so the two types
        // do not share serial values directly.
        this (companyName, allowIPs, notBefore, notAfter, new com.obvivia.asn1.INTEGER(serial), new com.obvivia.asn1.INTEGER(version), solutionName, solutionVersion, mode, new com.obvivia.asn1.INTEGER(userCount));
    }
		
    /**
     * Constructor for LicenseFormatV2 taking all required fields.
     */
    public LicenseFormatV2 (
        com.obvivia.asn1.UTF8String16 companyName,
        com.obvivia.asn1.OctetString allowIPs,
        com.obvivia.asn1.UTCTime notBefore,
        com.obvivia.asn1.UTCTime notAfter,
        com.obvivia.asn1.INTEGER serial,
        com.obvivia.asn1.INTEGER version,
        com.obvivia.asn1.UTF8String16 solutionName,
        com.obvivia.asn1.UTF8String16 solutionVersion,
        com.obvivia.asn1.UTF8String16 mode,
        com.obvivia.asn1.INTEGER userCount) {
        // All ten fields are required, so every slot is set here. Passing null for an argument
        // still leaves that slot null.
        mComponents = new AbstractData[10];
        setCompanyName(companyName);
        setAllowIPs(allowIPs);
        setNotBefore(notBefore);
        setNotAfter(notAfter);
        setSerial(serial);
        setVersion(version);
        setSolutionName(solutionName);
        setSolutionVersion(solutionVersion);
        setMode(mode);
        setUserCount(userCount);
    }
    
    /**
     * Returns the fully populated type information object for this class.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo () {
        return c_typeinfo;
    }
    
    /**
     * Initializes the components of this collection.
     */
    @Override
    public void initComponents () {
		// Fills all ten slots with empty values and replaces any values already stored.
		mComponents[0] = new com.obvivia.asn1.UTF8String16();
		mComponents[1] = new com.obvivia.asn1.OctetString();
		mComponents[2] = new com.obvivia.asn1.UTCTime();
		mComponents[3] = new com.obvivia.asn1.UTCTime();
		mComponents[4] = new com.obvivia.asn1.INTEGER();
		mComponents[5] = new com.obvivia.asn1.INTEGER();
		mComponents[6] = new com.obvivia.asn1.UTF8String16();
		mComponents[7] = new com.obvivia.asn1.UTF8String16();
		mComponents[8] = new com.obvivia.asn1.UTF8String16();
		mComponents[9] = new com.obvivia.asn1.INTEGER();
	}
    
    /**
     * Indicates that this type is a PDU.
     */
    @Override
    public boolean isPDU () {
    	return true;
    }
            
    /**
     * Creates a component field based on the index provided.
     *
     * @param 	index the field to create
     * @return 	the newly created type
     */
    @Override
    public AbstractData createInstance(int index) {
        // Each case must return the same type that initComponents places in that slot.
        switch (index) {
            case 0:
                return new com.obvivia.asn1.UTF8String16 ();
            case 1:
                return new com.obvivia.asn1.OctetString ();
            case 2:
                return new com.obvivia.asn1.UTCTime ();
            case 3:
                return new com.obvivia.asn1.UTCTime ();
            case 4:
                return new com.obvivia.asn1.INTEGER ();
            case 5:
                return new com.obvivia.asn1.INTEGER ();
            case 6:
                return new com.obvivia.asn1.UTF8String16 ();
            case 7:
                return new com.obvivia.asn1.UTF8String16 ();
            case 8:
                return new com.obvivia.asn1.UTF8String16 ();
            case 9:
                return new com.obvivia.asn1.INTEGER ();
        }
        // Any index outside 0 to 9 ends here with InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Returns the Metadata type information for this class.
     */
    @Override
    public TypeInfo getTypeInfo () {
        return c_typeinfo;
    }
        
    public static final SequenceInfo c_typeinfo;
        
    static {
		// Every field carries 2 in its fourth argument, unlike the optional version and
		// solutionName of LicenseFormat. This type has no has or delete methods.
		SequenceFieldInfo[] fieldInfos = new SequenceFieldInfo[10];

        /* Set values for field 0 */
		fieldInfos[0] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "UTF8String16")

            ),
            "companyName",
            0,
            2,
            null
        );
		/* Set values for field 1 */
		fieldInfos[1] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "OctetString")

            ),
            "allowIPs",
            1,
            2,
            null
        );
		/* Set values for field 2 */
		fieldInfos[2] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "UTCTime")

            ),
            "notBefore",
            2,
            2,
            null
        );
		/* Set values for field 3 */
		fieldInfos[3] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "UTCTime")

            ),
            "notAfter",
            3,
            2,
            null
        );
		/* Set values for field 4 */
		fieldInfos[4] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "INTEGER")

            ),
            "serial",
            4,
            2,
            null
        );
		/* Set values for field 5 */
		fieldInfos[5] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "INTEGER")

            ),
            "version",
            5,
            2,
            null
        );
		/* Set values for field 6 */
		fieldInfos[6] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "UTF8String16")

            ),
            "solutionName",
            6,
            2,
            null
        );
		/* Set values for field 7 */
		fieldInfos[7] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "UTF8String16")

            ),
            "solutionVersion",
            7,
            2,
            null
        );
		/* Set values for field 8 */
		fieldInfos[8] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "UTF8String16")

            ),
            "mode",
            8,
            2,
            null
        );
		/* Set values for field 9 */
		fieldInfos[9] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "INTEGER")

            ),
            "userCount",
            9,
            2,
            null
        );

		Fields F0 = new Fields (fieldInfos);

		/* tag decoders */
		TagDecoders T0 = new TagDecoders (
	        new TagDecoder[]{
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)12, /* com.obvivia.asn1.UTF8String16 */
							0 /* companyName */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)4, /* com.obvivia.asn1.OctetString */
							1 /* allowIPs */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)23, /* com.obvivia.asn1.UTCTime */
							2 /* notBefore */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)23, /* com.obvivia.asn1.UTCTime */
							3 /* notAfter */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)2, /* com.obvivia.asn1.INTEGER */
							4 /* serial */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)2, /* com.obvivia.asn1.INTEGER */
							5 /* version */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)12, /* com.obvivia.asn1.UTF8String16 */
							6 /* solutionName */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)12, /* com.obvivia.asn1.UTF8String16 */
							7 /* solutionVersion */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)12, /* com.obvivia.asn1.UTF8String16 */
							8 /* mode */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)2, /* com.obvivia.asn1.INTEGER */
							9 /* userCount */
						)
					}
				)
			}
		);

        // No field is optional, so each position has exactly one decoder element. Fields sharing a
        // type are told apart only by position: solutionName, solutionVersion and mode all use tag
        // 12, and serial, version and userCount all use tag 2. Reordering fieldInfos without the
        // decoders and the slot indexes would put decoded values into the wrong fields.
        c_typeinfo = new SequenceInfo (
            new Tags (
                new short[]{16},
                new XTags (
                    0,
                    null,
                    "LicenseFormatV2",
                    null
                )
            ),
            new QName ("com.telrenex.asn1comp.license", "LicenseFormatV2"),
            new QName ("License", "LicenseFormatV2"),
            18,
            null,
            F0,
            0,
    		T0,
            0,
            null,
            null
        );
    }
    
	/**
	 * Sets the field value for companyName
	 */
	public void setCompanyName (com.obvivia.asn1.UTF8String16 value) {
		// Stores the given object itself rather than a copy, so later changes to it show in this
		// sequence. Null is accepted.
		mComponents[0] = value;
	}
		
	/**
	 * Returns the field value for companyName
	 */
	public com.obvivia.asn1.UTF8String16 getCompanyName () {
		return (com.obvivia.asn1.UTF8String16)(mComponents[0]);
	}
		
    
	/**
	 * Sets the field value for allowIPs
	 */
	public void setAllowIPs (com.obvivia.asn1.OctetString value) {
		mComponents[1] = value;
	}
		
	/**
	 * Returns the field value for allowIPs
	 */
	public com.obvivia.asn1.OctetString getAllowIPs () {
		return (com.obvivia.asn1.OctetString)(mComponents[1]);
	}
		
    
	/**
	 * Sets the field value for notBefore
	 */
	public void setNotBefore (com.obvivia.asn1.UTCTime value) {
		mComponents[2] = value;
	}
		
	/**
	 * Returns the field value for notBefore
	 */
	public com.obvivia.asn1.UTCTime getNotBefore () {
		return (com.obvivia.asn1.UTCTime)(mComponents[2]);
	}
		
    
	/**
	 * Sets the field value for notAfter
	 */
	public void setNotAfter (com.obvivia.asn1.UTCTime value) {
		mComponents[3] = value;
	}
		
	/**
	 * Returns the field value for notAfter
	 */
	public com.obvivia.asn1.UTCTime getNotAfter () {
		return (com.obvivia.asn1.UTCTime)(mComponents[3]);
	}
		
    
	/**
	 * Sets the field value for serial
	 */
	public void setSerial (long value) {
		setSerial (new com.obvivia.asn1.INTEGER(value));
	}
		
    
	/**
	 * Sets the field value for serial
	 */
	public void setSerial (com.obvivia.asn1.INTEGER value) {
		mComponents[4] = value;
	}
		
	/**
	 * Returns the field value for serial
	 */
	public long getSerial () {
		// Unwraps to long without a null check. If slot 4 was never set, this throws
		// NullPointerException.
		return ((com.obvivia.asn1.INTEGER)(mComponents[4])).longValue();
	}
		
    
	/**
	 * Sets the field value for version
	 */
	public void setVersion (long value) {
		setVersion (new com.obvivia.asn1.INTEGER(value));
	}
		
    
	/**
	 * Sets the field value for version
	 */
	public void setVersion (com.obvivia.asn1.INTEGER value) {
		mComponents[5] = value;
	}
		
	/**
	 * Returns the field value for version
	 */
	public long getVersion () {
		// Unwraps to long without a null check. If slot 5 was never set, this throws
		// NullPointerException.
		return ((com.obvivia.asn1.INTEGER)(mComponents[5])).longValue();
	}
		
    
	/**
	 * Sets the field value for solutionName
	 */
	public void setSolutionName (com.obvivia.asn1.UTF8String16 value) {
		mComponents[6] = value;
	}
		
	/**
	 * Returns the field value for solutionName
	 */
	public com.obvivia.asn1.UTF8String16 getSolutionName () {
		return (com.obvivia.asn1.UTF8String16)(mComponents[6]);
	}
		
    
	/**
	 * Sets the field value for solutionVersion
	 */
	public void setSolutionVersion (com.obvivia.asn1.UTF8String16 value) {
		mComponents[7] = value;
	}
		
	/**
	 * Returns the field value for solutionVersion
	 */
	public com.obvivia.asn1.UTF8String16 getSolutionVersion () {
		return (com.obvivia.asn1.UTF8String16)(mComponents[7]);
	}
		
    
	/**
	 * Sets the field value for mode
	 */
	public void setMode (com.obvivia.asn1.UTF8String16 value) {
		mComponents[8] = value;
	}
		
	/**
	 * Returns the field value for mode
	 */
	public com.obvivia.asn1.UTF8String16 getMode () {
		return (com.obvivia.asn1.UTF8String16)(mComponents[8]);
	}
		
    
	/**
	 * Sets the field value for userCount
	 */
	public void setUserCount (long value) {
		setUserCount (new com.obvivia.asn1.INTEGER(value));
	}
		
    
	/**
	 * Sets the field value for userCount
	 */
	public void setUserCount (com.obvivia.asn1.INTEGER value) {
		mComponents[9] = value;
	}
		
	/**
	 * Returns the field value for userCount
	 */
	public long getUserCount () {
		// Unwraps to long without a null check. If slot 9 was never set, for example after the
		// default constructor, this throws NullPointerException.
		return ((com.obvivia.asn1.INTEGER)(mComponents[9])).longValue();
	}
		
    
}
