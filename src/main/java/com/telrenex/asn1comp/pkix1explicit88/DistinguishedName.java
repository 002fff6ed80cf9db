/*
 * Gives the RDNSequence list of RelativeDistinguishedName elements its own name. Construction is
 * passed to RDNSequence, and this class adds a container description, SEQUENCE tag 16, whose
 * element type is found by QName, and marks the type as a PDU.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class DistinguishedName extends RDNSequence {

    /**
    * Default constructor
    */
    public DistinguishedName() {}


    /**
    * @param new_value the relative distinguished names.
    */
    public DistinguishedName(RelativeDistinguishedName[] new_value) {
        // The array is passed unchanged to the RDNSequence constructor.
        super(new_value);
    }


    /**
     * The element type is named by QName rather than embedded, so RelativeDistinguishedName's own
     * metadata defines each entry.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] {16}, new XTags(0, null, "DistinguishedName", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "DistinguishedName"),
        new QName("PKIX1Explicit88", "DistinguishedName"),
        18,
        null,
        null,
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName")));


    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Always true, so a DistinguishedName can be encoded or decoded as a top-level value.
     */
    @Override
    public boolean isPDU() {
        return true;
    }


    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
