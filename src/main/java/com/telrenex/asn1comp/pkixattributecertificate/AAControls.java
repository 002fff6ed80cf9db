/*
 * Holds the four components of an AAControls sequence in the inherited mComponents array, at index
 * 0 pathLenConstraint, 1 permittedAttrs, 2 excludedAttrs and 3 permitUnSpecified. The
 * constructors, setters, getters, has/delete pairs, createInstance and initComponents all depend
 * on that one index mapping, and c_typeinfo lists the fields in the same order for the library's
 * encoding. permitUnSpecified carries a default of true, which getPermitUnSpecified returns
 * whenever the component is absent.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ValueRangeConstraint;

public class AAControls extends com.obvivia.asn1.Sequence {
    
    public AAControls() {
	mComponents = new AbstractData[4];
    }
    
    /**
     * Wraps the primitive path length and flag in INTEGER and BOOLEAN objects and hands them to
     * the object constructor.
     */
    public AAControls( long lPathLenConstraint,
		   AttrSpec that_AttrSpec,
		   AttrSpec that_AttrSpec_A,
		   boolean boolPermitUnSpecified_A) {
	this(new com.obvivia.asn1.INTEGER(lPathLenConstraint), that_AttrSpec, that_AttrSpec_A, new com.obvivia.asn1.BOOLEAN(boolPermitUnSpecified_A));
    }
    
    public AAControls( com.obvivia.asn1.INTEGER that_INTEGER,
		   AttrSpec that_AttrSpec,
		   AttrSpec that_AttrSpec_A,
		   com.obvivia.asn1.BOOLEAN that_BOOLEAN) {
	// The array must exist before the setters run, because each setter writes straight into one of
	// its slots.
	mComponents = new AbstractData[4];
	setPathLenConstraint(that_INTEGER);
	setPermittedAttrs(that_AttrSpec);
	setExcludedAttrs(that_AttrSpec_A);
	setPermitUnSpecified(that_BOOLEAN);
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
	return c_typeinfo;
    }
    
    /**
     * Returns a fresh empty value for component index i, so the cases must stay in step with the
     * setters' indexes; any index outside 0 to 3 throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int i) {
	switch (i) {
	case 0:
	    return new com.obvivia.asn1.INTEGER();
	case 1:
	    return new AttrSpec();
	case 2:
	    return new AttrSpec();
	case 3:
	    return new com.obvivia.asn1.BOOLEAN();
	default:
	    throw new java.lang.InternalError("AbstractCollection.createInstance()");
	}
    }

    public void deleteExcludedAttrs() {
	setComponentAbsent(2);
    }

    public void deletePathLenConstraint() {
	setComponentAbsent(0);
    }

    public void deletePermitUnSpecified() {
	setComponentAbsent(3);
    }

    public void deletePermittedAttrs() {
	setComponentAbsent(1);
    }

    public AttrSpec getExcludedAttrs() {
	return (AttrSpec) mComponents[2];
    }

    /**
     * Reads slot 0 with no fallback for an absent value, unlike getPermitUnSpecified, so callers
     * should check hasPathLenConstraint first.
     */
    public long getPathLenConstraint() {
	return ((com.obvivia.asn1.INTEGER) mComponents[0]).longValue();
    }

    /**
     * Returns the stored flag when present, otherwise the static default; for example, when
     * hasPermitUnSpecified reports false the result is true, taken from
     * permitUnSpecified__default.
     */
    public boolean getPermitUnSpecified() {
	return (hasPermitUnSpecified() ? (com.obvivia.asn1.BOOLEAN) mComponents[3] : permitUnSpecified__default).booleanValue();
    }

    public AttrSpec getPermittedAttrs() {
	return (AttrSpec) mComponents[1];
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
	return c_typeinfo;
    }
    
    /**
     * Reports only that the field has a declared default, not whether the current value equals it,
     * so it returns true whatever slot 3 holds.
     */
    public boolean hasDefaultPermitUnSpecified() {
    	return true;
    }

    public boolean hasExcludedAttrs() {
	return componentIsPresent(2);
    }

    public boolean hasPathLenConstraint() {
	return componentIsPresent(0);
    }

    public boolean hasPermitUnSpecified() {
	return componentIsPresent(3);
    }

    public boolean hasPermittedAttrs() {
	return componentIsPresent(1);
    }

    /**
     * Fills every slot with a new empty object, the optional ones included, using the same types
     * that createInstance returns.
     */
    public void initComponents() {
	mComponents[0] = new com.obvivia.asn1.INTEGER();
	mComponents[1] = new AttrSpec();
	mComponents[2] = new AttrSpec();
	mComponents[3] = new com.obvivia.asn1.BOOLEAN();
    }

    public boolean isPDU() {
    	return true;
    }

    public void setExcludedAttrs(AttrSpec that_AttrSpec) {
	mComponents[2] = that_AttrSpec;
    }

    /**
     * Wraps the primitive in a new INTEGER; the zero-or-more range in c_typeinfo is not checked
     * here.
     */
    public void setPathLenConstraint(long lPathLenConstraint) {
	setPathLenConstraint(new com.obvivia.asn1.INTEGER(lPathLenConstraint));
    }

    public void setPathLenConstraint(com.obvivia.asn1.INTEGER that_INTEGER) {
	mComponents[0] = that_INTEGER;
    }

    public void setPermitUnSpecified(com.obvivia.asn1.BOOLEAN that_BOOLEAN) {
	mComponents[3] = that_BOOLEAN;
    }

    public void setPermitUnSpecified(boolean boolPermitUnSpecified) {
	setPermitUnSpecified(new com.obvivia.asn1.BOOLEAN(boolPermitUnSpecified));
    }

    /**
     * Stores the shared static default object itself rather than a new BOOLEAN, so slot 3 then
     * refers to the same instance as any other AAControls set to default.
     */
    public void setPermitUnSpecifiedToDefault() {
	setPermitUnSpecified(permitUnSpecified__default);
    }

    public void setPermittedAttrs(AttrSpec that_AttrSpec) {
	mComponents[1] = that_AttrSpec;
    }

    /**
     * Shared default for permitUnSpecified, also given to the fourth SequenceFieldInfo in
     * c_typeinfo so that the metadata and getPermitUnSpecified agree on true.
     */
    final public static com.obvivia.asn1.BOOLEAN permitUnSpecified__default = new com.obvivia.asn1.BOOLEAN(true);
    /**
     * Type metadata: pathLenConstraint is an INTEGER bounded below by 0 with no upper bound, the
     * two AttrSpec fields carry distinct tags, and permitUnSpecified references the default above.
     * TagDecoders holds one table per position, each mapping a tag to a field index; table i lists
     * only fields i and later, so the tables shrink from four entries to one.
     */
    final public static com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"AAControls",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","AAControls"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","AAControls"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[] {2},new com.obvivia.metadata.XTags(0,null,"INTEGER",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","INTEGER"),new com.obvivia.metadata.QName("builtin","INTEGER"),18,new ValueRangeConstraint(new AbstractBounds(new com.obvivia.asn1.INTEGER(0),null,0)),new Bounds(new java.lang.Long(0L),null),null)),"pathLenConstraint",0,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {-32768},new com.obvivia.metadata.XTags(0,null,"AttrSpec",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","AttrSpec"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","AttrSpec"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier")))),"permittedAttrs",1,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {-32767},new com.obvivia.metadata.XTags(0,null,"AttrSpec",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","AttrSpec"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","AttrSpec"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier")))),"excludedAttrs",2,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","BOOLEAN")),"permitUnSpecified",3,3,permitUnSpecified__default)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)-32767,2),new com.obvivia.metadata.TagDecoderElement((short)1,3),new com.obvivia.metadata.TagDecoderElement((short)2,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)-32767,2),new com.obvivia.metadata.TagDecoderElement((short)1,3)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)-32767,2),new com.obvivia.metadata.TagDecoderElement((short)1,3)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)1,3)})}),0,null,null);
}
