/*
 * Gives a TeletexString the PKIX1Explicit88 type TeletexOrganizationalUnitName, whose value must
 * be 1 to 32 characters long. The three constructors pass their argument straight to
 * TeletexString. Both type-info methods return the same static c_typeinfo, so the runtime gets the
 * tag and size limit through that one object.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1:
 * <pre>
 * TeletexOrganizationalUnitName::= TeletexString (SIZE (1..32))
 * </pre>
 */
public class TeletexOrganizationalUnitName
    extends com.obvivia.asn1.TeletexString
{
    /**
     * Tag 20 is the ASN.1 universal tag for TeletexString. The 1..32 limit appears twice, as a
     * SizeConstraint and as Bounds, so a change to the limit must update both.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[]{20}, new XTags(0, null, "TeletexOrganizationalUnitName", null)), 
        new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationalUnitName"), 
        new QName("PKIX1Explicit88", "TeletexOrganizationalUnitName"), 
        18, 
        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32), 0))),
        new Bounds(1L, 32L)
    );

    /**
     * Constructor.
     */
    public TeletexOrganizationalUnitName()
    {
        super();
    }
    
    /**
     * Constructor.
     */
    public TeletexOrganizationalUnitName(String str)
    {
        super(str);
    }

    /**
     * Constructor.
     */
    public TeletexOrganizationalUnitName(char data[])
    {
        super(data);
    }

    /**
     * For internal use only.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
}
