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
 * This class represents the LicenseFormat ASN.1 type.
 *
 */
public class LicenseFormat extends com.obvivia.asn1.Sequence  {

	/**
	 * Default constructor for LicenseFormat.
	 */    
    public LicenseFormat () {
        super ();
        // Seven slots, one per field in declaration order. Indexes 0 to 6 must stay in step with
        // initComponents, createInstance, the field table and the tag decoders. Every slot starts
        // null until a setter or initComponents fills it.
        mComponents = new AbstractData[7];
    }
    
    /**
     * Constructor for LicenseFormat taking all required fields.
     */
    public LicenseFormat (
        com.obvivia.asn1.UTF8String16 companyName,
        com.obvivia.asn1.OctetString allowIPs,
        com.obvivia.asn1.UTCTime notBefore,
        com.obvivia.asn1.UTCTime notAfter,
        com.obvivia.asn1.OctetString serial) {
        // Only the five required fields are set here, so slots 5 (version) and 6 (solutionName)
        // stay null.
        mComponents = new AbstractData[7];
        setCompanyName(companyName);
        setAllowIPs(allowIPs);
        setNotBefore(notBefore);
        setNotAfter(notAfter);
        setSerial(serial);
    }
        
    /**
     * Constructor for LicenseFormat taking all fields.
     */
    public LicenseFormat (
        com.obvivia.asn1.UTF8String16 companyName,
        com.obvivia.asn1.OctetString allowIPs,
        com.obvivia.asn1.UTCTime notBefore,
        com.obvivia.asn1.UTCTime notAfter,
        com.obvivia.asn1.OctetString serial,
        long version,
        com.obvivia.asn1.OctetString solutionName) {
        // The long is wrapped in a new INTEGER, so any long value is accepted for version.
        this (companyName, allowIPs, notBefore, notAfter, serial, new com.obvivia.asn1.INTEGER(version), solutionName);
    }
		
    /**
     * Constructor for LicenseFormat taking all fields.
     */
    public LicenseFormat (
        com.obvivia.asn1.UTF8String16 companyName,
        com.obvivia.asn1.OctetString allowIPs,
        com.obvivia.asn1.UTCTime notBefore,
        com.obvivia.asn1.UTCTime notAfter,
        com.obvivia.asn1.OctetString serial,
        com.obvivia.asn1.INTEGER version,
        com.obvivia.asn1.OctetString solutionName) {
        mComponents = new AbstractData[7];
        setCompanyName(companyName);
        setAllowIPs(allowIPs);
        setNotBefore(notBefore);
        setNotAfter(notAfter);
        setSerial(serial);
        setVersion(version);
        setSolutionName(solutionName);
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
		// Fills every slot with an empty value, including the optional version and solutionName,
		// and replaces whatever was stored before.
		mComponents[0] = new com.obvivia.asn1.UTF8String16();
		mComponents[1] = new com.obvivia.asn1.OctetString();
		mComponents[2] = new com.obvivia.asn1.UTCTime();
		mComponents[3] = new com.obvivia.asn1.UTCTime();
		mComponents[4] = new com.obvivia.asn1.OctetString();
		mComponents[5] = new com.obvivia.asn1.INTEGER();
		mComponents[6] = new com.obvivia.asn1.OctetString();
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
        // Returns a fresh empty value of the type held at that slot. Each case must match the type
        // placed in the same slot by initComponents.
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
                return new com.obvivia.asn1.OctetString ();
            case 5:
                return new com.obvivia.asn1.INTEGER ();
            case 6:
                return new com.obvivia.asn1.OctetString ();
        }
        // Any index outside 0 to 6 ends here with InternalError.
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
		// Entry i describes slot i of mComponents, and its third argument repeats that index. Only
		// version and solutionName carry 3 in the fourth argument, matching that only they have
		// has and delete methods below. The other fields carry 2.
		SequenceFieldInfo[] fieldInfos = new SequenceFieldInfo[7];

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
                new QName ("com.obvivia.asn1", "OctetString")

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
            3,
            null
        );
		/* Set values for field 6 */
		fieldInfos[6] = new SequenceFieldInfo (
            new TypeInfoRef (
                new QName ("com.obvivia.asn1", "OctetString")

            ),
            "solutionName",
            6,
            3,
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
							(short)4, /* com.obvivia.asn1.OctetString */
							4 /* serial */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)2, /* com.obvivia.asn1.INTEGER */
							5 /* version */
						),
						new TagDecoderElement (
							(short)4, /* com.obvivia.asn1.OctetString */
							6 /* solutionName */
						)
					}
				),
				new TagDecoder (
					new TagDecoderElement[]{
						new TagDecoderElement (
							(short)4, /* com.obvivia.asn1.OctetString */
							6 /* solutionName */
						)
					}
				)
			}
		);

        // T0 holds one decoder per position, keyed by universal tag: 12 UTF8String, 4 OCTET
        // STRING, 23 UTCTime, 2 INTEGER. Version is optional, so at position 5 the next element
        // may be either INTEGER (version) or OCTET STRING (solutionName). When version is absent,
        // the element after serial has tag 4 and maps to field 6. Serial and solutionName share
        // tag 4, so position alone tells them apart. Tag 16 below is the universal SEQUENCE tag.
        c_typeinfo = new SequenceInfo (
            new Tags (
                new short[]{16},
                new XTags (
                    0,
                    null,
                    "LicenseFormat",
                    null
                )
            ),
            new QName ("com.telrenex.asn1comp.license", "LicenseFormat"),
            new QName ("License", "LicenseFormat"),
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
	public void setSerial (com.obvivia.asn1.OctetString value) {
		mComponents[4] = value;
	}
		
	/**
	 * Returns the field value for serial
	 */
	public com.obvivia.asn1.OctetString getSerial () {
		return (com.obvivia.asn1.OctetString)(mComponents[4]);
	}
		
    
    /**
     * Sets the field value for version.
     *
     * @param value the value to set
     */
    public void setVersion (long value) {
		setVersion (new com.obvivia.asn1.INTEGER(value));
	}
		
    
    /**
     * Sets the field value for version.
     *
     * @param value the value to set
     */
    public void setVersion (com.obvivia.asn1.INTEGER value) {
		mComponents[5] = value;
	}
		
    
    /**
     * Returns the field value for version.
     */
    public long getVersion (){
    	// Does not check presence first. If slot 5 is null, for example after the five-field
    	// constructor, this throws NullPointerException.
    	return ((com.obvivia.asn1.INTEGER)(mComponents[5])).longValue();
	}
		
    
    /**
     * Checks whether field version is present or absent.
     *
     * @return  the presence state
     */
    public boolean hasVersion () {
		// Check this before getVersion, since getVersion does not test presence itself.
		return componentIsPresent(5);
	}
		
    
    /**
     * Removes "version" from this data type.
     */
    public void deleteVersion () {
		setComponentAbsent(5);
	}
		
    
    /**
     * Sets the field value for solutionName.
     *
     * @param value the value to set
     */
    public void setSolutionName (com.obvivia.asn1.OctetString value) {
		mComponents[6] = value;
	}
		
    
    /**
     * Returns the field value for solutionName.
     */
    public com.obvivia.asn1.OctetString getSolutionName (){
    	// May return null when solutionName was never set, for example after the five-field
    	// constructor.
    	return ((com.obvivia.asn1.OctetString)(mComponents[6]));
	}
		
    
    /**
     * Checks whether field solutionName is present or absent.
     *
     * @return  the presence state
     */
    public boolean hasSolutionName () {
		return componentIsPresent(6);
	}
		
    
    /**
     * Removes "solutionName" from this data type.
     */
    public void deleteSolutionName () {
		setComponentAbsent(6);
	}
		
    
}
