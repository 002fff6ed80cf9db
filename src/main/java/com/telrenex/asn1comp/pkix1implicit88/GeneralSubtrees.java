/*
 * Models a SEQUENCE OF GeneralSubtree values on top of the runtime library's SequenceOf base,
 * which holds the elements. The typed methods here only narrow its untyped element calls to
 * GeneralSubtree. Each mutator and get is synchronized on the instance, so calls through these
 * methods on one list do not interleave. The static c_typeinfo describes the type to the library
 * and is shared by every instance.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class GeneralSubtrees extends com.obvivia.asn1.SequenceOf {
    public synchronized void add(GeneralSubtree elem) {
        super.addElement(elem);
    }
    
    public GeneralSubtrees(GeneralSubtree[] elems) {
        super(elems);
    }
    
    public GeneralSubtrees() { }
    
    /**
     * Returns a new, empty GeneralSubtree, the element type named in c_typeinfo.
     */
    public com.obvivia.asn1.AbstractData createInstance() {
        return new GeneralSubtree();
    }
    
    /**
     * Gets the element at the given index.
     */
    
    public synchronized GeneralSubtree get(int index) {
        return (GeneralSubtree)super.getElement(index);
    }
    
    /**
     *  Gets the metadata information for this type.
     */
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    public synchronized void insert(GeneralSubtree elem, int index) {
        super.insertElement(elem, index);
    }
    
    public synchronized void remove(GeneralSubtree elem) {
        super.removeElement(elem);
    }
    
    public synchronized void set(GeneralSubtree elem, int index) {
        super.setElement(elem, index);
    }
    
    public static final com.obvivia.metadata.ContainerInfo c_typeinfo;
    
    static {
    
        // Tag 16 is the universal SEQUENCE tag; the size constraint and Bounds both give a lower
        // limit of one element and a null, open upper limit.
        c_typeinfo = new com.obvivia.metadata.ContainerInfo(
                new com.obvivia.metadata.Tags(new short[]{16}, new com.obvivia.metadata.XTags(0, null, "GeneralSubtrees", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtrees"),
                new com.obvivia.metadata.QName("PKIX1Implicit88", "GeneralSubtrees"), 18,
                new com.obvivia.metadata.SizeConstraint(
                    new com.obvivia.metadata.ValueRangeConstraint(
                        new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0 ))
                ),
                new com.obvivia.metadata.Bounds(new Long(1), null  ),
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"))
            );
    }
}
