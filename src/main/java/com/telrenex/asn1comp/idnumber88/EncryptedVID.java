package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
* an instance of the ASN.1 type "IDNumber88.EncryptedVID".
*      
* ASN.1:
* ---------------------------------
* 
* EncryptedVID ::= SEQUENCE {
*     version [0] INTEGER DEFAULT 0,
*     vidHashAlg [1] VIDHashAlgorithm OPTIONAL,
*     vidEncAlg [2] VIDEncryptionAlgorithm,
*     certID [3] IssuerAndSerialNumber,
*     encryptedVID [4] OCTET STRING
* }
* 
* ---------------------------------
*
* @see IssuerAndSerialNumber
* @see INTEGER
* @see VIDEncryptionAlgorithm
* @see VIDHashAlgorithm
*/
public class EncryptedVID extends Sequence
{

    // ===========================================================================
    public static final INTEGER version__default = new INTEGER(0);

    /**
     * This static method returns an instance of TypeInfo class describing ASN.1 
     * structure of this class.
     *
     * @return The TypeInfo instance describing ASN.1 structure of this class.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Shared by getStaticTypeInfo and getTypeInfo, so every instance reports the same metadata,
     * built once in the static block below.
     */
    public static final SequenceInfo c_typeinfo;
    static
    {
        // Field order here is version, vidHashAlg, vidEncAlg, certID, encryptedVID, as indices 0
        // to 4. It must match createInstance, initComponents and the mComponents slots used by the
        // accessors. Fields declared OPTIONAL or DEFAULT in the ASN.1 carry 3 after their index
        // and mandatory ones carry 2. Only version also carries version__default. Decoder i lists
        // the fields that may come next when field i is expected: {0,1,2}, {1,2}, {2}, {3}, {4}.
        // This is because only version and vidHashAlg can be skipped. Each decoder entry repeats
        // the short tag value of the field it names, so a changed tag has to be changed in both
        // places.
        SequenceInfo ti = new SequenceInfo(new Tags(new short[] {16}, new XTags(0, null, "EncryptedVID", null)), new QName("com.telrenex.asn1comp.idnumber88", "EncryptedVID"), new QName("IDNumber88", "EncryptedVID"), 18, null, new Fields(new SequenceFieldInfo[] {new SequenceFieldInfo
                        (new TypeInfoRef(new IntegerInfo(new Tags(new short[] {-32768, 2}, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, null, null, null)), "version", 0, 3, version__default), new SequenceFieldInfo
                        (new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32767, 16}, new XTags(0, null, "VIDHashAlgorithm", null)), new QName("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm"), new QName("IDNumber88", "VIDHashAlgorithm"), 18, null, new FieldsRef(new QName
                        ("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm")), 0, null, null)), "vidHashAlg", 1, 3, null), new SequenceFieldInfo
                        (new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32766, 16}, new XTags(0, null, "VIDEncryptionAlgorithm", null)), new QName("com.telrenex.asn1comp.idnumber88", "VIDEncryptionAlgorithm"), new QName("IDNumber88", "VIDEncryptionAlgorithm"), 18, null, new FieldsRef(new QName
                        ("com.telrenex.asn1comp.idnumber88", "VIDEncryptionAlgorithm")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.idnumber88", "VIDEncryptionAlgorithm")), 0, null, null)), "vidEncAlg", 2, 2, null), new SequenceFieldInfo
                        (new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32765, 16}, new XTags(0, null, "IssuerAndSerialNumber", null)), new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber"), new QName("CMS", "IssuerAndSerialNumber"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", 
                        "IssuerAndSerialNumber")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 0, null, null)), "certID", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {-32764, 4}, new XTags(0, null, "OCTET_STRING", null)), new QName
                        ("com.obvivia.asn1", "OctetString"), new QName("builtin", "OCTET STRING"), 18, null, null)), "encryptedVID", 4, 2, null)}), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32768, 0), new TagDecoderElement((short)-32767, 1), new
                        TagDecoderElement((short)-32766, 2)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32767, 1), new TagDecoderElement((short)-32766, 2)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32766, 2)}), new TagDecoder(new TagDecoderElement[] {new
                        TagDecoderElement((short)-32765, 3)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32764, 4)})}), 0, null, null); c_typeinfo = ti;
    }


    // ===========================================================================

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.
     *
     */
    public EncryptedVID()
    {
        // Five slots, one per field of the SEQUENCE, and none is filled here.
        super();
        // allocate component array 
        mComponents = new AbstractData[5];
    }

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.  
     *
     * @param vidEncAlg This <code>VIDEncryptionAlgorithm</code> corresponds to 
     * the ASN.1 <code>vidEncAlg</code> field.
     * @param certID This <code>IssuerAndSerialNumber</code> corresponds
     * to the ASN.1 <code>certID</code> field. 
     * @param encryptedVID This <code>OctetString</code> corresponds
     * to the ASN.1 <code>encryptedVID</code> field. 
     */
    public EncryptedVID(
        VIDEncryptionAlgorithm vidEncAlg, 
        IssuerAndSerialNumber certID, 
        OctetString encryptedVID)
    {
        // Only the mandatory fields are set and slots 0 and 1 stay unassigned. getVersion then
        // falls back to version__default whenever hasVersion reports false.
        super();

        // allocate component array 
        mComponents = new AbstractData[5];

        // Arguments are stored by reference without checks, so a null here leaves a mandatory
        // field unset.
        setVidEncAlg(vidEncAlg);
        setCertID(certID);
        setEncryptedVID(encryptedVID);
    }

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.  
     *
     * @param version This <code>INTEGER</code> corresponds
     * to the ASN.1 <code>version</code> field.
     * @param vidHashAlg This <code>VIDHashAlgorithm</code> corresponds
     * to the ASN.1 <code>vidHashAlg</code> field.
     * @param vidEncAlg This <code>VIDEncryptionAlgorithm</code> corresponds to 
     * the ASN.1 <code>vidEncAlg</code> field.
     * @param certID This <code>IssuerAndSerialNumber</code> corresponds
     * to the ASN.1 <code>certID</code> field. 
     * @param encryptedVID This <code>OctetString</code> corresponds
     * to the ASN.1 <code>encryptedVID</code> field. 
     */
    public EncryptedVID(
        INTEGER version, 
        VIDHashAlgorithm vidHashAlg, 
        VIDEncryptionAlgorithm vidEncAlg, 
        IssuerAndSerialNumber certID, 
        OctetString encryptedVID)
    {
        super();
        // allocate component array 
        mComponents = new AbstractData[5];

        // Each argument goes straight into its slot, nulls included. Pass a value for version or
        // vidHashAlg only when that field should be present.
        setVersion(version);
        setVidHashAlg(vidHashAlg);
        setVidEncAlg(vidEncAlg);
        setCertID(certID);
        setEncryptedVID(encryptedVID);
    }

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.  
     *
     * @param version This <code>long</code> corresponds
     * to the ASN.1 <code>version</code> field.
     * @param vidHashAlg This <code>VIDHashAlgorithm</code> corresponds
     * to the ASN.1 <code>vidHashAlg</code> field.
     * @param vidEncAlg This <code>VIDEncryptionAlgorithm</code> corresponds to 
     * the ASN.1 <code>vidEncAlg</code> field.
     * @param certID This <code>IssuerAndSerialNumber</code> corresponds
     * to the ASN.1 <code>certID</code> field. 
     * @param encryptedVID This <code>OctetString</code> corresponds
     * to the ASN.1 <code>encryptedVID</code> field. 
     */
    public EncryptedVID(
        long version, 
        VIDHashAlgorithm vidHashAlg, 
        VIDEncryptionAlgorithm vidEncAlg, 
        IssuerAndSerialNumber certID, 
        OctetString encryptedVID)
    {
        // Wraps the long in a new INTEGER and delegates, so both overloads store the same kind of
        // component.
        this(new INTEGER(version), vidHashAlg, vidEncAlg, certID,  encryptedVID);
    }


    /**
     * Returns a new instance of the component type at the given index.
     *
     * @param index Index of the component to create.
     *
     * @return A new instance of the component type.
     */
    @Override
    public AbstractData createInstance(int index)
    {

        // The index follows the field order of c_typeinfo, and any index outside 0 to 4 ends in
        // InternalError.
        switch(index)
        {
        case 0:
            return new INTEGER();
        case 1:
            return new VIDHashAlgorithm();
        case 2:
            return new VIDEncryptionAlgorithm();
        case 3:
            return new IssuerAndSerialNumber();
        case 4:
            return new OctetString();
        }
        throw new InternalError("AbstractCollection.createInstance()");

    }

    /**
     * Deletes the <code>version</code> property of this instance.
     *
     */
    public void deleteVersion()
    {
        // Afterwards getVersion returns 0 from version__default. An absent version and an explicit
        // 0 therefore read the same through getVersion; use hasVersion to tell them apart.
        setComponentAbsent(0);
    }

    /**
     * Deletes the <code>vidHashAlg</code> property of this instance.
     *
     */
    public void deleteVidHashAlg()
    {
        setComponentAbsent(1);
    }

    /** 
     * Access method for the <code>certID</code> property of this instance. 
     *
     * @return IssuerAndSerialNumber The value of the <code>certID</code> property.
     *
     * @see #setCertID 
     */  
    public IssuerAndSerialNumber getCertID()
    {
        return (IssuerAndSerialNumber)mComponents[3];
    }

    /** 
     * Access method for the <code>encryptedVID</code> property of this instance. 
     *
     * @return OctetString The value of the <code>encryptedVID</code> property.
     *
     * @see #setEncryptedVID 
     */  
    public OctetString getEncryptedVID()
    {
        return (OctetString)mComponents[4];
    }

    /**
     * Implements the abstract method of <code>AbstractData</code> to retrieve the 
     * <code>TypeInfo</code> object describing the type of this object.
     *
     * @return TypeInfo describing the ASN.1 type corresponding to this object.
     */
    @Override
    public TypeInfo getTypeInfo() 
    {
        return c_typeinfo;
    }

    /** 
     * Access method for the <code>version</code> property of this instance. 
     *
     * <p>
     * The presence of the <code>INTEGER</code> can be checked by calling {@link #hasVersion}.
     * If it is present the value can be obtained by calling {@link #getVersion}.
     * If it is already present and is not intended to be used anymore it should be removed by calling {@link #deleteVersion}.
     * If it is absent but it is intended to be used, a new {@link #setVersion} method can be called.
     * If it is absent, the default value is returned.
     * </p>
     *
     * @return long The value of the <code>version</code> property.
     *
     * @see #setVersion 
     */  
    public long getVersion()
    {
        // Falls back to the shared default, so an absent version reads as 0 and is never an error.
        return (hasVersion() ? (INTEGER)mComponents[0] : version__default).longValue();
    }

    /** 
     * Access method for the <code>vidEncAlg</code> property of this instance. 
     *
     * @return VIDEncryptionAlgorithm The value of the <code>vidEncAlg</code> property.
     *
     * @see #setVidEncAlg 
     */  
    public VIDEncryptionAlgorithm getVidEncAlg()
    {
        return (VIDEncryptionAlgorithm)mComponents[2];
    }

    /** 
     * Access method for the <code>vidHashAlg</code> property of this instance. 
     * <p>
     * The presence of the <code>VIDHashAlgorithm</code> can be checked by calling {@link #hasVidHashAlg}.
     * If it is present the value can be obtained by calling {@link #getVidHashAlg}.
     * If it is already present and is not intended to be used anymore it should be removed by calling {@link #deleteVidHashAlg}.
     * If it is absent but it is intended to be used, a new {@link #setVidHashAlg} method can be called.
     * </p>
     *
     * @return VIDHashAlgorithm The value of the <code>vidHashAlg</code> property.
     *
     * @see #setVidHashAlg 
     */  
    public VIDHashAlgorithm getVidHashAlg()
    {
        // Returns the slot as stored without consulting hasVidHashAlg, so check presence first
        // because the field is optional.
        return (VIDHashAlgorithm)mComponents[1];
    }

    /** 
     * Tells whether the <code>version</code> property has a default value.
     *
     * @return boolean always true
     */  
    public boolean hasDefaultVersion()
    {
        // Constant because version is declared DEFAULT 0; no other field of this type has a
        // default.
        return true;
    }

    /** 
     * Checks the presence of the property <code>version</code> of this instance.
     *
     * It will return <code>true</code> if the value has been set for the property <code>version</code> by method {@link #setVersion}.
     *
     * @return boolean True if the value has been set for the property <code>version</code>.
     *
     * @see #setVersion
     */  
    public boolean hasVersion()
    {
        return componentIsPresent(0);
    }

    /** 
     * Checks the presence of the property <code>vidHashAlg</code> of this instance.
     *
     * It will return <code>true</code> if the value has been set for the property <code>vidHashAlg</code> by method {@link #setVidHashAlg}.
     *
     * @return boolean True if the value has been set for the property <code>vidHashAlg</code>.
     *
     * @see #setVidHashAlg
     */  
    public boolean hasVidHashAlg()
    {
        return componentIsPresent(1);
    }

    /**
     * Initialize components array of the class.
     */
    @Override
    public void initComponents()
    {
        // Fills every slot with an empty value of the type createInstance gives for the same
        // index. This includes the optional version and vidHashAlg and discards anything set
        // before.
        mComponents[0] = new INTEGER();
        mComponents[1] = new VIDHashAlgorithm();
        mComponents[2] = new VIDEncryptionAlgorithm();
        mComponents[3] = new IssuerAndSerialNumber();
        mComponents[4] = new OctetString();
    }

    /**
     * This method returns boolean value, indicating whether or not the
     * type is PDU type.
     *
     * @return boolean value, indicating whether or not the type is PDU type.
     */
    @Override
    public boolean isPDU()
    {
        return true; 
    }

        
    /**
     * This method sets the value of the <code>certID</code> property of this instance.
     *
     * @param certID The value for the <code>certID</code> property.
     */
    public void setCertID(IssuerAndSerialNumber certID)
    {
        // Stored by reference with no copy or null check, so the caller and this instance share
        // the object.
        mComponents[3] = certID;
    }
        
    /**
     * This method sets the value of the <code>encryptedVID</code> property of this instance.
     *
     * @param encryptedVID The value for the <code>encryptedVID</code> property.
     *
     * @see #getEncryptedVID
     */
    public void setEncryptedVID(OctetString encryptedVID)
    {
        mComponents[4] = encryptedVID;
    }
        
    /**  
     * This method sets the value of the <code>version</code> property of this instance.
     *
     * @param version The value for the <code>version</code> property.
     *
     * @see #getVersion
     */
    public void setVersion(INTEGER version)
    {
        mComponents[0] = version;
    }
        
    /**  
     * This method sets the value of the <code>version</code> property of this instance.
     *
     * @param version The value for the <code>version</code> property.
     *
     * @see #getVersion
     */
    public void setVersion(long version)
    {
        setVersion(new INTEGER(version));
    }
        
    /**
     * This method sets the value of the <code>version</code> property to the default of this instance.
     *
     * @see #getVersion
     */
    public void setVersionToDefault()
    {
        // Stores the shared static version__default object itself, not a new INTEGER. Any change
        // later made to the INTEGER in slot 0 reaches every other user of that default, including
        // the field metadata.
        setVersion(version__default);
    }
        
    /**
     * This method sets the value of the <code>vidEncAlg</code> property of this instance.
     *
     * @param vidEncAlg The value for the <code>vidEncAlg</code> property.
     *
     * @see #getVidEncAlg
     */
    public void setVidEncAlg(VIDEncryptionAlgorithm vidEncAlg)
    {
        mComponents[2] = vidEncAlg;
    }
        
    /**
     * This method sets the value of the <code>vidHashAlg</code> property of this instance.
     *
     * @param vidHashAlg The value for the <code>vidHashAlg</code> property.
     *
     * @see #getVidHashAlg
     */
    public void setVidHashAlg(VIDHashAlgorithm vidHashAlg)
    {
        mComponents[1] = vidHashAlg;
    }
        
}
