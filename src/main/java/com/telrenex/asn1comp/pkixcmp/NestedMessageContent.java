/*
 * Gives the PKIMessages list its own type name, NestedMessageContent, and its own metadata while
 * inheriting the list behaviour. The static block describes a list of PKIMessage elements with a
 * size lower bound of 1 and an outer tag list holding only 16. getTypeInfo is overridden to return
 * this object, so instances report this name rather than the parent's. isPDU returns true.
 */
package com.telrenex.asn1comp.pkixcmp;

public class NestedMessageContent extends PKIMessages {
    /**
     * Built once in the static block; the getTypeInfo override returns it for every instance.
     */
    public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

    static {
        short tagList[] = new short[1];
        tagList[0] = 16;
        com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(0, null, "NestedMessageContent", null);
        com.obvivia.metadata.Tags tags1 = new com.obvivia.metadata.Tags(tagList, xtags);
        com.obvivia.metadata.QName qname = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "NestedMessageContent");
        com.obvivia.metadata.QName qname1 = new com.obvivia.metadata.QName("PKIXCMP", "NestedMessageContent");
        com.obvivia.asn1.INTEGER integer = new com.obvivia.asn1.INTEGER(1);
        // Lower bound 1 with a null upper bound, repeated as a Long in the Bounds below.
        com.obvivia.metadata.AbstractBounds abstractbounds = new com.obvivia.metadata.AbstractBounds(integer, null, 0);
        com.obvivia.metadata.ValueRangeConstraint valuerangeconstraint = new com.obvivia.metadata.ValueRangeConstraint(abstractbounds);
        com.obvivia.metadata.SizeConstraint sizeconstraint = new com.obvivia.metadata.SizeConstraint(valuerangeconstraint);
        Long long1 = new Long(1L);
        com.obvivia.metadata.Bounds bounds = new com.obvivia.metadata.Bounds(long1, null);
        com.obvivia.metadata.QName qname2 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage");
        com.obvivia.metadata.TypeInfoRef typeinforef = new com.obvivia.metadata.TypeInfoRef(qname2);
        c_typeinfo = new com.obvivia.metadata.ContainerInfo(tags1, qname, qname1, 18, sizeconstraint, bounds, typeinforef);
    }

    // Construction
    public NestedMessageContent() {
    }

    /**
     * Passes the array straight to the PKIMessages constructor.
     */
    public NestedMessageContent(PKIMessage messages[]) {
        super(messages);
    }

    // Methods
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }

}
