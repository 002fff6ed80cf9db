package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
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
 * Represents {@code ASN1RSAPrivateKey} type.
 * <p>
 * <i>From the PKCS-1 module:</i><br>
 * <pre>
 * ASN1RSAPrivateKey ::= SEQUENCE {
 *   version        Version,
 *   modulus        HugeInteger,  -- n
 *   publicExponent HugeInteger,  -- e
 *   privateExponent  HugeInteger,  -- d
 *   prime1           HugeInteger,  -- p
 *   prime2           HugeInteger,  -- q
 *   exponent1        HugeInteger,  -- d mod (p - 1)
 *   exponent2        HugeInteger,  -- d mod (q - 1)
 *   coefficient      HugeInteger,  -- (inverse of q) mod p
 *   otherPrimeInfos  OtherPrimeInfos OPTIONAL
 * }
 * </pre>
 */
public class ASN1RSAPrivateKey extends Sequence
{
    /**
     * Outer tag 16 is the universal SEQUENCE tag. The field ordinals 0 to 9, the tag decoder
     * positions, the createInstance cases and the mComponents indices must all stay in the same
     * order. Reordering only one of them sends values to the wrong field. The first nine decoders
     * all accept only tag 2 (INTEGER), so those fields are told apart by position alone. Only
     * otherPrimeInfos, at index 9, is recognised by tag 16.
     */
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(new Tags(new short[] {16}, new XTags(0, null, "ASN1RSAPrivateKey", null)), new QName("com.telrenex.asn1comp.pkcs_1", "ASN1RSAPrivateKey"), new QName("PKCS-1", "ASN1RSAPrivateKey"), 18, null, 
             new Fields(new SequenceFieldInfo[] {
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "Version")), "version", 0, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "modulus", 1, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "publicExponent", 2, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "privateExponent", 3, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "prime1", 4, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "prime2", 5, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "exponent1", 6, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "exponent2", 7, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "coefficient", 8, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfos")), "otherPrimeInfos", 9, 3, null)
              }), 0,
              new TagDecoders(new TagDecoder[] {
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 0)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 1)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 2)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 3)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 4)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 5)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 6)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 7)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 8)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 16, 9)})
              }), 0, null, null);

    /**
     * Zero-argument constructor.<br>
     */
    public ASN1RSAPrivateKey()
    {
        // All ten slots start as null. The optional otherPrimeInfos is last, at index 9.
        mComponents = new AbstractData[10];
    }
    
    /**
     * Constructor. Sets initialized fields according to the parameter values.<br>
     * @param versionParam Initialization parameter for the {@code version} component field.
     * @param modulusParam Initialization parameter for the {@code modulus} component field.
     * @param publicExponentParam Initialization parameter for the {@code publicExponent} component field.
     * @param privateExponentParam Initialization parameter for the {@code privateExponent} component field.
     * @param prime1Param Initialization parameter for the {@code prime1} component field.
     * @param prime2Param Initialization parameter for the {@code prime2} component field.
     * @param exponent1Param Initialization parameter for the {@code exponent1} component field.
     * @param exponent2Param Initialization parameter for the {@code exponent2} component field.
     * @param coefficientParam Initialization parameter for the {@code coefficient} component field.
     */
    public ASN1RSAPrivateKey(final Version versionParam, final HugeInteger modulusParam, final HugeInteger publicExponentParam, final HugeInteger privateExponentParam, final HugeInteger prime1Param, final HugeInteger prime2Param, final HugeInteger exponent1Param, final HugeInteger exponent2Param, final HugeInteger coefficientParam)
    {
        // Index 9 is never assigned here, so otherPrimeInfos stays null.
        mComponents = new AbstractData[10];
        // Values are stored by reference in schema order. None is checked against the others.
        setVersion(versionParam);
        setModulus(modulusParam);
        setPublicExponent(publicExponentParam);
        setPrivateExponent(privateExponentParam);
        setPrime1(prime1Param);
        setPrime2(prime2Param);
        setExponent1(exponent1Param);
        setExponent2(exponent2Param);
        setCoefficient(coefficientParam);
    }
    
    /**
     * Constructor. Sets initialized fields according to the parameter values.<br>
     * @param versionParam Initialization parameter for the {@code version} component field.
     * @param modulusParam Initialization parameter for the {@code modulus} component field.
     * @param publicExponentParam Initialization parameter for the {@code publicExponent} component field.
     * @param privateExponentParam Initialization parameter for the {@code privateExponent} component field.
     * @param prime1Param Initialization parameter for the {@code prime1} component field.
     * @param prime2Param Initialization parameter for the {@code prime2} component field.
     * @param exponent1Param Initialization parameter for the {@code exponent1} component field.
     * @param exponent2Param Initialization parameter for the {@code exponent2} component field.
     * @param coefficientParam Initialization parameter for the {@code coefficient} component field.
     * @param otherPrimeInfosParam Initialization parameter for the {@code otherPrimeInfos} component field.
     */
    public ASN1RSAPrivateKey(final Version versionParam, final HugeInteger modulusParam, final HugeInteger publicExponentParam, final HugeInteger privateExponentParam, final HugeInteger prime1Param, final HugeInteger prime2Param, final HugeInteger exponent1Param, final HugeInteger exponent2Param, final HugeInteger coefficientParam, final OtherPrimeInfos otherPrimeInfosParam)
    {
        mComponents = new AbstractData[10];
        setVersion(versionParam);
        setModulus(modulusParam);
        setPublicExponent(publicExponentParam);
        setPrivateExponent(privateExponentParam);
        setPrime1(prime1Param);
        setPrime2(prime2Param);
        setExponent1(exponent1Param);
        setExponent2(exponent2Param);
        setCoefficient(coefficientParam);
        // This is the only constructor that fills index 9.
        setOtherPrimeInfos(otherPrimeInfosParam);
    }
    
    /**
     * Returns the static type information for this class.<br>
     * @return The static type information.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Used internally to create instances of the correct concrete AbstractData type for the specified ordinal index.<br>
     * @param index The index of the field.<br>
     * @return An instance of the concrete type of the field at the specified index.<br>
     */
    public AbstractData createInstance(int index)
    {
        // Each case must return the type declared at the same ordinal in c_typeinfo. Fields 1 to 8
        // all share HugeInteger, so swapping two of them here would go unnoticed.
        switch (index)
        {
            case 0:
                return new Version();
            case 1:
                return new HugeInteger();
            case 2:
                return new HugeInteger();
            case 3:
                return new HugeInteger();
            case 4:
                return new HugeInteger();
            case 5:
                return new HugeInteger();
            case 6:
                return new HugeInteger();
            case 7:
                return new HugeInteger();
            case 8:
                return new HugeInteger();
            case 9:
                return new OtherPrimeInfos();
            default:
                // An index outside 0 to 9 means the metadata and this switch disagree, so this
                // fails hard instead of returning a wrong type.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks the optional {@code otherPrimeInfos} field as absent.
     */
    public void deleteOtherPrimeInfos()
    {
        // Index 9 is the only optional field, so this is the only delete method.
        setComponentAbsent(9);
    }
    
    /**
     * Returns the value of the {@code coefficient} field.
     * @return The value of the {@code coefficient} field.
     */
    public HugeInteger getCoefficient()
    {
        // coefficient is (inverse of q) mod p. With p = 61 and q = 53, 53 × 38 = 2014 = 33 × 61 +
        // 1, so the value is 38.
        return (HugeInteger) mComponents[8];
    }
    
    /**
     * Returns the value of the {@code exponent1} field.
     * @return The value of the {@code exponent1} field.
     */
    public HugeInteger getExponent1()
    {
        // exponent1 is d mod (p − 1). With p = 61, q = 53, e = 17 and d = 2753, this gives 2753
        // mod 60 = 53.
        return (HugeInteger) mComponents[6];
    }
    
    /**
     * Returns the value of the {@code exponent2} field.
     * @return The value of the {@code exponent2} field.
     */
    public HugeInteger getExponent2()
    {
        // exponent2 is d mod (q − 1). For the same key, 2753 mod 52 = 49.
        return (HugeInteger) mComponents[7];
    }
    
    /**
     * Returns the value of the {@code modulus} field.
     * @return The value of the {@code modulus} field.
     */
    public HugeInteger getModulus()
    {
        // The modulus n is p × q. For example, 61 × 53 = 3233.
        return (HugeInteger) mComponents[1];
    }
    
    /**
     * Returns the value of the {@code otherPrimeInfos} field.
     * @return The value of the {@code otherPrimeInfos} field.
     */
    public OtherPrimeInfos getOtherPrimeInfos()
    {
        return (OtherPrimeInfos) mComponents[9];
    }
    
    /**
     * Returns the value of the {@code prime1} field.
     * @return The value of the {@code prime1} field.
     */
    public HugeInteger getPrime1()
    {
        return (HugeInteger) mComponents[4];
    }
    
    /**
     * Returns the value of the {@code prime2} field.
     * @return The value of the {@code prime2} field.
     */
    public HugeInteger getPrime2()
    {
        return (HugeInteger) mComponents[5];
    }
    
    /**
     * Returns the value of the {@code privateExponent} field.
     * @return The value of the {@code privateExponent} field.
     */
    public HugeInteger getPrivateExponent()
    {
        // d satisfies e × d ≡ 1 mod (p − 1)(q − 1). For example, 17 × 2753 = 46801 = 15 × 3120 +
        // 1.
        return (HugeInteger) mComponents[3];
    }
    
    /**
     * Returns the value of the {@code publicExponent} field.
     * @return The value of the {@code publicExponent} field.
     */
    public HugeInteger getPublicExponent()
    {
        return (HugeInteger) mComponents[2];
    }
    
    /**
     * Returns the type information for this object.<br>
     * @return The type information.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    /**
     * Returns the value of the {@code version} field.
     * @return The value of the {@code version} field.
     */
    public Version getVersion()
    {
        return (Version) mComponents[0];
    }
    
    /**
     * Determines if there is a {@code otherPrimeInfos} value set for this sequence.
     * @return {@code true} if there is a {@code otherPrimeInfos} value set for this sequence.
     *         Otherwise, {@code false} is returned.
     */
    public boolean hasOtherPrimeInfos()
    {
        return componentIsPresent(9);
    }
    
    /**
     * Initializes all fields to a non-NULL state.<br>
     */
    public void initComponents()
    {
        // Fills every slot with a fresh empty value, including the optional index 9.
        mComponents[0] = new Version();
        mComponents[1] = new HugeInteger();
        mComponents[2] = new HugeInteger();
        mComponents[3] = new HugeInteger();
        mComponents[4] = new HugeInteger();
        mComponents[5] = new HugeInteger();
        mComponents[6] = new HugeInteger();
        mComponents[7] = new HugeInteger();
        mComponents[8] = new HugeInteger();
        mComponents[9] = new OtherPrimeInfos();
    }
    
    /**
     * Indicates that this type is a PDU, i.e. can be encoded and decoded on its own.
     * @return Always {@code true}.
     */
    public boolean isPDU()
    {
        return true;
    }
    
    /**
     * Sets the value of the {@code coefficient} field.
     * @param coefficientParam The value to set the {@code coefficient} field.
     */
    public void setCoefficient(final HugeInteger coefficientParam)
    {
        // The setters store the value as given. Nothing here checks that the CRT values agree with
        // prime1, prime2 and privateExponent.
        mComponents[8] = coefficientParam;
    }
    
    /**
     * Sets the value of the {@code exponent1} field.
     * @param exponent1Param The value to set the {@code exponent1} field.
     */
    public void setExponent1(final HugeInteger exponent1Param)
    {
        mComponents[6] = exponent1Param;
    }
    
    /**
     * Sets the value of the {@code exponent2} field.
     * @param exponent2Param The value to set the {@code exponent2} field.
     */
    public void setExponent2(final HugeInteger exponent2Param)
    {
        mComponents[7] = exponent2Param;
    }
    
    /**
     * Sets the value of the {@code modulus} field.
     * @param modulusParam The value to set the {@code modulus} field
     */
    public void setModulus(final HugeInteger modulusParam)
    {
        mComponents[1] = modulusParam;
    }
    
    /**
     * Sets the value of the {@code otherPrimeInfos} field.
     * @param otherPrimeInfosParam The value to set the {@code otherPrimeInfos} field
     */
    public void setOtherPrimeInfos(final OtherPrimeInfos otherPrimeInfosParam)
    {
        // Passing null leaves index 9 empty, the same state the nine-argument constructor
        // produces.
        mComponents[9] = otherPrimeInfosParam;
    }
    
    /**
     * Sets the value of the {@code prime1} field.
     * @param prime1Param The value to set the {@code prime1} field
     */
    public void setPrime1(final HugeInteger prime1Param)
    {
        mComponents[4] = prime1Param;
    }
    
    /**
     * Sets the value of the {@code prime2} field.
     * @param prime2Param The value to set the {@code prime2} field
     */
    public void setPrime2(final HugeInteger prime2Param)
    {
        mComponents[5] = prime2Param;
    }
    
    /**
     * Sets the value of the {@code privateExponent} field.
     * @param privateExponentParam The value to set the {@code privateExponent} field
     */
    public void setPrivateExponent(final HugeInteger privateExponentParam)
    {
        mComponents[3] = privateExponentParam;
    }
    
    /**
     * Sets the value of the {@code publicExponent} field.
     * @param publicExponentParam The value to set the {@code publicExponent} field
     */
    public void setPublicExponent(final HugeInteger publicExponentParam)
    {
        mComponents[2] = publicExponentParam;
    }
    
    /**
     * Sets the value of the {@code version} field.
     * @param versionParam The value to set the {@code version} field
     */
    public void setVersion(final Version versionParam)
    {
        // Version is its own generated type, not HugeInteger, which matches case 0 of
        // createInstance.
        mComponents[0] = versionParam;
    }
    
}
