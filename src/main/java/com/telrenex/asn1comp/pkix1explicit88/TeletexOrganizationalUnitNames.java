package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ASN.1:
 * <pre>
 * TeletexOrganizationalUnitNames::= SEQUENCE SIZE (1..4) OF TeletexOrganizationalUnitName
 * </pre>
 */
public class TeletexOrganizationalUnitNames
    extends com.obvivia.asn1.SequenceOf
{
    /**
     * The SIZE (1..4) limit is the number of elements, not the length of each string. Each
     * element's own 1..32 limit comes from the referenced TeletexOrganizationalUnitName metadata.
     * Tag 16 is the universal SEQUENCE tag.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[]{16}, new XTags(0, null, "TeletexOrganizationalUnitNames", null)), 
        new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationalUnitNames"), 
        new QName("PKIX1Explicit88", "TeletexOrganizationalUnitNames"), 
        18, 
        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(4), 0))),
        new Bounds(1L, 4L),
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationalUnitName"))
    );

    /**
     * Constructor.
     */
    public TeletexOrganizationalUnitNames()
    {
        super();
    }

    /**
     * Constructor.
     */
    public TeletexOrganizationalUnitNames(TeletexOrganizationalUnitName init_array[])
    {
        super(init_array);
    }

    /**
     * For internal use only.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Append an element to this SequenceOf.
     */
    public synchronized void add(TeletexOrganizationalUnitName element)
    {
        // Neither this method nor insert checks the 1..4 count, so a fifth element can be appended
        // here.
        super.addElement(element);
    }

    /**
     * For internal use only.
     */
    public AbstractData createInstance()
    {
        // This supplies the element type built for each item, so every item made here carries the
        // element's 1..32 limit.
        return new TeletexOrganizationalUnitName();
    }

    /**
     * Get an element from this SequenceOf.
     */
    public synchronized TeletexOrganizationalUnitName get(int index)
    {
        // The element is cast to TeletexOrganizationalUnitName, so anything stored under another
        // type fails here rather than when it is added.
        return (TeletexOrganizationalUnitName)super.getElement(index);
    }

    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Inserts an element into the SequenceOf at specified position.
     */
    public synchronized void insert(TeletexOrganizationalUnitName element, int index)
    {
        super.insertElement(element, index);
    }
    
    /**
     * Return whether or not the type has the PDU property set to true.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Remove a specific element from this SequenceOf.
     */
    public synchronized void remove(TeletexOrganizationalUnitName element)
    {
        super.removeElement(element);
    }

    /**
     * Replace an element in this SequenceOf.
     */
    public synchronized void set(TeletexOrganizationalUnitName element, int index)
    {
        super.setElement(element, index);
    }
}
