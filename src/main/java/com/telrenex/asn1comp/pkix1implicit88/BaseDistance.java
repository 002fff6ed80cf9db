package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 INTEGER type BaseDistance.
*/
public class BaseDistance
extends com.obvivia.asn1.INTEGER
{
    /**
     * Shared metadata, built once; getTypeInfo returns it for every instance.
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
        // Lower bound 0 with no upper bound; negative distances fall outside the declared range.
        c_typeinfo = new com.obvivia.metadata.IntegerInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 2 },
                new com.obvivia.metadata.XTags(0, null, "BaseDistance", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "BaseDistance"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "BaseDistance"),
            18,
            new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new BaseDistance (0), null, 0)),
            new com.obvivia.metadata.Bounds(new Long(0L), null),
            null);
    }

    /**
    * Default Constructor
    */
    public BaseDistance ()
    {
    }

    /**
    * Create an object with a value of int.
    */
    public BaseDistance (
        int pValue)
    {
        super ( pValue );
    }

    /**
    * Create an object with a value of long.
    */
    public BaseDistance (
        long pValue)
    {
        super ( pValue );
    }

    /**
    * Create an object with a value of short.
    */
    public BaseDistance (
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
