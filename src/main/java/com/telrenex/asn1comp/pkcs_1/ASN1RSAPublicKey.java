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
 * Represents {@code ASN1RSAPublicKey} type.
 * <pre>
 * ASN1RSAPublicKey ::= SEQUENCE {
 *  modulus HugeInteger, -- n
 *  publicExponent HugeInteger -- e
 * }
 * </pre>
 */
public class ASN1RSAPublicKey extends Sequence
{
    /**
     * Tag 16 is the universal SEQUENCE tag. Both fields decode under INTEGER tag 2, so modulus and
     * publicExponent are told apart only by their positions, 0 and 1.
     */
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(new Tags(new short[] {16}, new XTags(0, null, "ASN1RSAPublicKey", null)), new QName("com.telrenex.asn1comp.pkcs_1", "ASN1RSAPublicKey"), new QName("PKCS-1", "ASN1RSAPublicKey"), 18, null, 
             new Fields(new SequenceFieldInfo[] {
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "modulus", 0, 2, null),
                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "publicExponent", 1, 2, null)
              }), 0,
              new TagDecoders(new TagDecoder[] {
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 0)}),
                  new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 1)})
              }), 0, null, null);

    /**
     * Zero-argument constructor.<br>
     */
    public ASN1RSAPublicKey()
    {
        // Both slots start as null until the setters or initComponents fill them.
        mComponents = new AbstractData[2];
    }
    
    /**
     * Constructor. Sets initialized fields according to the parameter values.<br>
     * @param modulusParam Initialization parameter for the {@code modulus} component field.
     * @param publicExponentParam Initialization parameter for the {@code publicExponent} component field.
     */
    public ASN1RSAPublicKey(final HugeInteger modulusParam, final HugeInteger publicExponentParam)
    {
        // Here modulus is at index 0. In ASN1RSAPrivateKey it is at index 1, because version comes
        // first there.
        mComponents = new AbstractData[2];
        setModulus(modulusParam);
        setPublicExponent(publicExponentParam);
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
        switch (index)
        {
            case 0:
                return new HugeInteger();
            case 1:
                return new HugeInteger();
            default:
                // Only indices 0 and 1 exist. Any other index means the metadata and this switch
                // disagree.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }
    
    /**
     * Returns the value of the {@code modulus} field.
     * @return The value of the {@code modulus} field.
     */
    public HugeInteger getModulus()
    {
        return (HugeInteger) mComponents[0];
    }
    
    /**
     * Returns the value of the {@code publicExponent} field.
     * @return The value of the {@code publicExponent} field.
     */
    public HugeInteger getPublicExponent()
    {
        return (HugeInteger) mComponents[1];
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
     * Initializes all fields to a non-NULL state.<br>
     */
    public void initComponents()
    {
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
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
     * Sets the value of the {@code modulus} field.
     * @param modulusParam The value to set the {@code modulus} field.
     */
    public void setModulus(final HugeInteger modulusParam)
    {
        mComponents[0] = modulusParam;
    }
    
    /**
     * Sets the value of the {@code publicExponent} field.
     * @param publicExponentParam The value to set the {@code publicExponent} field.
     */
    public void setPublicExponent(final HugeInteger publicExponentParam)
    {
        // The value is stored by reference and not checked against the modulus. For example, e =
        // 17 pairs with n = 3233.
        mComponents[1] = publicExponentParam;
    }
    
}
