package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 SEQUENCE OF DistributionPoint.
*/
public class CRLDistributionPoints
extends com.obvivia.asn1.SequenceOf
{
    public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

    /**
    * Get the static type information describing this type.
    *
    * @return An instance of ContainerInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    static
    {
        // SIZE of at least 1 with no upper bound, so an empty list does not meet the declared
        // constraint. Each element is resolved by name as DistributionPoint.
        c_typeinfo = new com.obvivia.metadata.ContainerInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 16 },
                new com.obvivia.metadata.XTags(0, null, "CRLDistributionPoints", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "CRLDistributionPoints"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "CRLDistributionPoints"),
            18,
            new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
            new com.obvivia.metadata.Bounds(new Long(1L), null),
            new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPoint")));
    }

    /**
    * Default Constructor
    */
    public CRLDistributionPoints()
    {
        super();
    }

    /**
    * Create a CRLDistributionPoints with an array of elements.
    *
    * @param array Elements to initialize the SequenceOf object.
    */
    public CRLDistributionPoints(
        DistributionPoint[] array)
    {
        super(array);
    }

    /**
    * Add an element to the end of the SequenceOf.
    *
    * @param element An element to add to this SequenceOf.
    */
    public synchronized void add(
        DistributionPoint element)
    {
        // Appends at the end. This and the other element methods are synchronized on this object.
        super.addElement(element);
    }

    /**
    * @return Created element object.
    */
    public com.obvivia.asn1.AbstractData createInstance()
    {
        // Supplies a new empty element when a DistributionPoint is needed, for example while
        // reading one element.
        return new DistributionPoint();
    }

    /**
    * Retrieve an element from the SequenceOf.
    *
    * @param index Retrieve an element based on its index.
    *
    * @return The element at the specified index.
    */
    public synchronized DistributionPoint get(
        int index)
    {
        // Casts whatever is stored at index to DistributionPoint.
        return (DistributionPoint)super.getElement(index);
    }

    /**
    * Get the ContainerInfo describing this SequenceOf.
    *
    * @return An instance of ContainerInfo describing this type.
    */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
    * Insert an element into the SequenceOf.
    *
    * @param element An element to insert into this SequenceOf.
    *
    * @param index Insert the element based on its index.
    */
    public synchronized void insert(
        DistributionPoint element,
        int index)
    {
        // Inserts element at index.
        super.insertElement(element,index);
    }

    /**
    * Determine if this object is also a PDU root.
    *
    * @return true if this object is also a PDU root.
    */
    public boolean isPDU()
    {
        // True lets this type be encoded or decoded on its own as a top-level value.
        return true;
    }

    /**
    * Remove an element from the SequenceOf.
    *
    * @param element Remove a specific element.
    */
    public synchronized void remove(
        DistributionPoint element)
    {
        // Removes the given element.
        super.removeElement(element);
    }

    /**
    * Replace an element of the SequenceOf.
    *
    * @param element The new element.
    *
    * @param index Replace the element based on its index.
    */
    public synchronized void set(
        DistributionPoint element,
        int index)
    {
        // Replaces the element at index.
        super.setElement(element,index);
    }
}
