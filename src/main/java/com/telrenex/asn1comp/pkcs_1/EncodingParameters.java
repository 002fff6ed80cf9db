/*
 * Defines EncodingParameters as an OCTET STRING subtype that adds only its own type metadata,
 * while byte storage and handling come from OctetString.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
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
 * EncodingParameters ::= OCTET STRING (SIZE(0..MAX))
 */

public class EncodingParameters extends OctetString {
    /**
     * Tag 4 is the universal OCTET STRING tag. The size constraint and Bounds both set a lower
     * limit of 0 and no upper limit (null), matching SIZE(0..MAX), so an empty byte array
     * satisfies it.
     */
    public static final VectorInfo c_typeinfo = 
        new VectorInfo(
            new Tags(new short[] { 4 }, 
            new XTags(0, null, "EncodingParameters", null)), 
            new QName("com.telrenex.asn1comp.pkcs_1", "EncodingParameters"), 
            new QName("PKCS-1", "EncodingParameters"), 
            18, 
            new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(
                        new INTEGER(0), 
                        null, 
                        0))), 
            new Bounds(
                new Long(0L), 
                null));

    public EncodingParameters() {
    }

    /**
     * Passes the array straight to the OctetString constructor.
     */
    public EncodingParameters(byte [] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
