package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 INTEGER type BaseCRLNumber.
*/
public class BaseCRLNumber
extends CRLNumber
{
    /**
     * This metadata hides CRLNumber.c_typeinfo, so getTypeInfo reports the name BaseCRLNumber
     * while the declared range stays the same.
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
        // Lower bound 0 and no upper bound, so negative numbers fall outside the declared range.
        c_typeinfo = new com.obvivia.metadata.IntegerInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 2 },
                new com.obvivia.metadata.XTags(0, null, "BaseCRLNumber", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "BaseCRLNumber"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "BaseCRLNumber"),
            18,
            new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new BaseCRLNumber (0), null, 0)),
            new com.obvivia.metadata.Bounds(new Long(0L), null),
            null);
    }

    /**
    * Default Constructor
    */
    public BaseCRLNumber ()
    {
    }

    /**
    * Create an object with a value of int.
    */
    public BaseCRLNumber (
        int pValue)
    {
        super ( pValue );
    }

    /**
    * Create an object with a value of long.
    */
    public BaseCRLNumber (
        long pValue)
    {
        super ( pValue );
    }

    /**
    * Create an object with a value of short.
    */
    public BaseCRLNumber (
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

    /**
    * Determine if this object is also a PDU root.
    *
    * @return true if this object is also a PDU root.
    */
    public boolean isPDU ()
    {
        // True lets this type be encoded or decoded on its own as a top-level value.
        return true;
    }
}
