package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * an instance of the ASN.1 type "IDNumber88.HashAlgorithm".
 *       
 * ASN.1:
 * ---------------------------------
 * 
 * HashAlgorithm ::= AlgorithmIdentifier
 * 
 * ---------------------------------
 *
 * @see AlgorithmIdentifier
 */
public class HashAlgorithm extends AlgorithmIdentifier
{


    // ===========================================================================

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
     * Only the names differ from AlgorithmIdentifier. Fields and tag decoders are referenced
     * through the AlgorithmIdentifier name, so both types encode and decode with the same
     * structure.
     */
    public static final SequenceInfo c_typeinfo;
    static
    {
        SequenceInfo ti = new SequenceInfo(new Tags(new short[] {16}, new XTags(0, null, "HashAlgorithm", null)), new QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm"), new QName("IDNumber88", "HashAlgorithm"), 18, null, new FieldsRef
                        (new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null); c_typeinfo = ti;
    }


    // ===========================================================================

    /**
     * Class constructor.
     *
     */
    public HashAlgorithm()
    {
        super();
    }

    /**
     * Class constructor that sets the <code>algorithm</code> property of this instance.
     *
     * @param algorithm the <code>ObjectIdentifier</code> corresponding
     * to the ASN.1 algorithm field.
     */
    public HashAlgorithm(ObjectIdentifier algorithm)
    {
        // Delegates unchanged; HashAlgorithm adds no fields or checks of its own.
        super(algorithm);
    }

    /** 
     * Class constructor that sets the <code>algorithm</code> and
     * <code>definedBy</code> properties of this instance. 
     *
     * @param algorithm the <code>ObjectIdentifier</code> corresponding
     * to the ASN.1 algorithm field. 
     * @param definedBy the algorithm matching parameters 
     * to the ASN.1 algorithm field.
     */
    public HashAlgorithm(ObjectIdentifier algorithm, OpenType definedBy)
    {
        // The algorithm and its parameters are passed on as given, with no check that they belong
        // together.
        super(algorithm, definedBy);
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
        // Overridden so instances report the HashAlgorithm metadata rather than the inherited
        // AlgorithmIdentifier one, even though the structure is shared.
        return c_typeinfo;
    }

}
