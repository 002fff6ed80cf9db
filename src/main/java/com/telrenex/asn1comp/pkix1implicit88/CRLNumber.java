package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 INTEGER type CRLNumber.
*/
public class CRLNumber
extends com.obvivia.asn1.INTEGER
{
    /**
     * Shared metadata, built once. Subclasses such as BaseCRLNumber declare their own field, which
     * hides this one.
     */
    public static final com.obvivia.metadata.IntegerInfo c_typeinfo;

    /**
    * Get the static type information describing this type.
    *
    * @return An instance of IntegerInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    static
    {
        // Lower bound 0 with no upper bound; negative CRL numbers fall outside the declared range.
        c_typeinfo = new com.obvivia.metadata.IntegerInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 2 },
                new com.obvivia.metadata.XTags(0, null, "CRLNumber", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "CRLNumber"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "CRLNumber"),
            18,
            new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new CRLNumber (0), null, 0)),
            new com.obvivia.metadata.Bounds(new Long(0L), null),
            null);
    }

    /**
    * Default Constructor
    */
    public CRLNumber ()
    {
    }

    /**
    * Create an object with a value of int.
    */
    public CRLNumber (
        int pValue)
    {
        super ( pValue );
    }

    /**
    * Create an object with a value of long.
    */
    public CRLNumber (
        long pValue)
    {
        super ( pValue );
    }

    /**
    * Create an object with a value of short.
    */
    public CRLNumber (
        short pValue)
    {
        super ( pValue );
    }

    /**
    * Get the IntegerInfo object describing this Integer.
    *
    * @return An instance of IntegerInfo describing this type.
    */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
}
