/*
 * Models the PBEParameter SEQUENCE of module PKCS5v2-0: an octet-string salt in slot 0 and an
 * INTEGER iteration count in slot 1 of the inherited component array. The constructors allocate
 * the two slots before calling the setters, and the long overloads wrap their value in an INTEGER.
 * createInstance and initComponents produce empty values of the same classes. The static
 * c_typeinfo describes the tags, the field names, the salt size limit and which incoming tag maps
 * to which component.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;

public class PBEParameter extends Sequence {

    /**
     * These are slot indices. The literals 0 and 1 used elsewhere in the class must match them.
     */
    private final static int	SALT = 0;
    private final static int	ITERATIONCOUNT = 1;

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public PBEParameter() {
        mComponents = new AbstractData[2];
    }

    public PBEParameter(com.obvivia.asn1.OctetString aSalt, com.obvivia.asn1.INTEGER aIterationCount)
    {
        mComponents = new AbstractData[2];
        setSalt(aSalt);
        setIterationCount(aIterationCount);
    }

    public PBEParameter(com.obvivia.asn1.OctetString aSalt, long aIterationCount)
    {
        mComponents = new AbstractData[2];
        setSalt(aSalt);
        setIterationCount(aIterationCount);
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Index 0 gives an OctetString and index 1 an INTEGER; any other index throws InternalError.
     */
    @Override
    public AbstractData createInstance(int aIndex)
    {
        switch (aIndex) {
        case   0:
            return new com.obvivia.asn1.OctetString();
        case   1:
            return new com.obvivia.asn1.INTEGER();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    @Override
    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.OctetString();
        mComponents[1] = new com.obvivia.asn1.INTEGER();
    }

    public com.obvivia.asn1.OctetString getSalt()
    {
        return ((com.obvivia.asn1.OctetString)mComponents[0]);
    }

    public void setSalt(com.obvivia.asn1.OctetString aSalt)
    {
        mComponents[SALT] = aSalt;
    }

    /**
     * Reads slot 1 through longValue, so the iteration count must be set first. On an instance
     * built with PBEParameter() the slot is null and the call cannot succeed.
     */
    public long getIterationCount()
    {
        return ((INTEGER) mComponents[1]).longValue();
    }

    public void setIterationCount(com.obvivia.asn1.INTEGER aIterationCount)
    {
        mComponents[ITERATIONCOUNT] = aIterationCount;
    }

    /**
     * Wraps the primitive in a new INTEGER and stores it through the object overload; for example,
     * 2048 becomes INTEGER(2048).
     */
    public void setIterationCount(long aIterationCount)
    {
        setIterationCount(new INTEGER(aIterationCount));
    }

    /**
     * The salt metadata pairs a single-value size constraint of 8 with bounds of 8 to 8, so the
     * salt must be exactly eight octets. The tag decoders map universal tag 4 (OCTET STRING) to
     * component 0 and tag 2 (INTEGER) to component 1, which matches the slot constants.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo
    = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16}, 
        new com.obvivia.metadata.XTags(0, null, 
        "PBEParameter", null)), new com.obvivia.metadata.QName(
        "com.telrenex.asn1comp.pkcs5v2_0", "PBEParameter"), new com.obvivia.metadata.QName("PKCS5v2-0", 
        "PBEParameter"), 18, null, 
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]
        { 
                new com.obvivia.metadata.SequenceFieldInfo(
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(
                new short[]{4}, new com.obvivia.metadata.XTags(0, 
                null, "OCTET_STRING", null)),
                new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString"), new com.obvivia.metadata.QName("builtin", "OCTET STRING"),
                18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.SingleValueConstraint(new INTEGER(8))), new
                com.obvivia.metadata.Bounds(new Long(8L),new Long(8L)))), "salt", 0, 2,
                null), 
                
                new com.obvivia.metadata.SequenceFieldInfo(
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")), 
                "iterationCount", 1, 2, null) }), 
                
                0, new com.obvivia.metadata.TagDecoders(
                new com.obvivia.metadata.TagDecoder[]{
                new com.obvivia.metadata.TagDecoder( 
                new com.obvivia.metadata.TagDecoderElement[]{ 
                new com.obvivia.metadata.TagDecoderElement((short) 4, 0) }), 
                new com.obvivia.metadata.TagDecoder( 
                new com.obvivia.metadata.TagDecoderElement[]{ 
                new com.obvivia.metadata.TagDecoderElement((short) 2, 1) }) }), 
                0, null, null);
}
