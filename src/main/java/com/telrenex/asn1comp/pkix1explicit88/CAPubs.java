package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 type:
 * CAPubs ::= SEQUENCE OF Certificate
 */
public class CAPubs extends SequenceOf {
    /** Type information for CAPubs. */
    public final static ContainerInfo c_typeinfo =
        new ContainerInfo(
            new Tags(
                new short[] { 0x10 },
                new XTags(
                    0,
                    null, // No ALIAS
                    "CAPubs",
                    null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CAPubs"),
            new QName("PKIX1Explicit88", "CAPubs"),
            0x12,
            null, // No Constraints
            null, // No EXTENSIONINFO
            new TypeInfoRef(
                new QName(
                    "com.telrenex.asn1comp.pkix1explicit88",
                    "Certificate")));

    /**
     * Default constructor for the CAPubs class.
     */
    public CAPubs() { }

    /**
     * Constructs the CAPubs class
     * from an array of elements.  Each element in the array represents a <i>Certificate</i>
     * @param elements contains an array of elements
     */
    public CAPubs(Certificate[] elements) {
        // Each array entry becomes one element, in order. The parameter type keeps every element a
        // Certificate, the element type named by the TypeInfoRef in c_typeinfo.
        super(elements);
    }
    /**
     * Returns the static metadata for this class.
     * @return TypeInfo instance containing metadata for type <i>CAPubs</i>
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Adds an element to the current set
     * @param element instance of <i>Certificate</i> to add
     */
    public synchronized void add(Certificate element) {
        // Synchronized like get, insert, remove and set, so a single add does not interleave with
        // them on the same instance.
        super.addElement(element);
    }
    /**
     * Creates default array element.
     * @return new instance of <i>Certificate</i>
     */
    public AbstractData createInstance() {
        // Element factory. It must return the type named in c_typeinfo, or the cast in get would
        // fail for elements built from it.
        return new Certificate();
    }
    /**
     * Retrieves an element.
     * @param i index of element to retrieve
     */
    public synchronized Certificate get(int i) {
        // The cast holds for elements added through this class, since each mutator here accepts
        // only Certificate.
        return (Certificate) super.getElement(i);
    }
    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Inserts an element at a specified position.
     * @param element Object Certificate to insert at position <i>i</i>
     * @param i index of position at which <i>element</i> is inserted
     */
    public synchronized void insert(Certificate element, int i) {
        // Synchronized for the same reason as add; the position is interpreted by the superclass.
        super.insertElement(element, i);
    }
    /**
     * Returns whether CAPubs class is a pdu.
     * @return <i>true</i> if pdu
     */
    public boolean isPDU() {
        return true;
    }
    /**
     * Removes an element.
     * @param element Object Certificate which is removed from the set
     */
    public synchronized void remove(Certificate element) {
        super.removeElement(element);
    }
    /**
     * Sets an element at a specified position.
     * @param element Object Certificate which replaces current element at index <i>i</i>
     * @param i index of element to replace
     */
    public synchronized void set(Certificate element, int i) {
        super.setElement(element, i);
    }
}
