package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Represents {@code BigInteger} type of the PKCS-1 module.<br>
 */
public class BigInteger extends HugeInteger
{
    /**
     * Tag 2 is the universal INTEGER tag. This type carries its own metadata, so both getTypeInfo
     * and getStaticTypeInfo return it instead of HugeInteger's.
     */
    public static final HugeIntegerInfo c_typeinfo =
        new HugeIntegerInfo(new Tags(new short[] {2}, new XTags(0, null, "BigInteger", null)), new QName("com.telrenex.asn1comp.pkcs_1", "BigInteger"), new QName("PKCS-1", "BigInteger"), 18, null, null, null, null);

    /**
     * Zero-argument constructor.<br>
     */
    public BigInteger()
    {
        super();
    }

    /**
     * Constructor. Sets initialized components according to the parameter value.<br>
     * 
     * @param intParam The integer number.
     */
    public BigInteger(final java.math.BigInteger intParam)
    {
        // The parameter uses the fully qualified name because this class shadows
        // java.math.BigInteger inside the package.
        super(intParam);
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
     * Returns the type information for this object.<br>
     * @return The type information.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Indicates that this type is a PDU, i.e. can be encoded and decoded on its own.
     * @return Always {@code true}.
     */
    public boolean isPDU()
    {
        return true;
    }

}
