package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * This is the TokenDistributionURL object to be signed.
 */
public class TDUToBeSigned extends SequenceOf
{
    /**
     * Constructs an instance of this class with an empty sequence.  Use
     * addElement to populate this sequence.
     *
     * @see #TDUToBeSigned(TokenDistributionURL[])
     *
     */
    public TDUToBeSigned()
    {
    }

    /**
     * Constructs an instance of this class using an initial array of
     * elements.
     *
     * @param par_elements
     *   The elements to place in this sequence.
     *
     * @see #TDUToBeSigned()
     *
     */
    public TDUToBeSigned(TokenDistributionURL[] par_elements)
    {
        super(par_elements);
    }

    /**
     * A SEQUENCE OF (tag 0x10) whose elements are all TokenDistributionURL. The element reference
     * must name the same class that createInstance builds and get casts to.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] {0x10},
            new XTags(0, null, "TDUToBeSigned", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "TDUToBeSigned"),
        new QName("ClientHSMCert", "TDUToBeSigned"),
        18,
        null,
        null,
        new TypeInfoRef(
            new QName("com.telrenex.asn1comp.clienthsmcert",
                "TokenDistributionURL")));

    /**
     * Returns a reference to the typeInfo object that describes this type.
     * @return typeInfo
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Adds an object to the end of this sequence.
     *
     * @param par_element
     *   The object to append to the sequence.
     *
     * @see #insert(TokenDistributionURL, int)
     *
     */
    public synchronized void add(TokenDistributionURL par_element)
    {
        // All typed wrappers in this class lock this instance, so add, insert, remove, set and get
        // on one list do not interleave with each other.
        super.addElement(par_element);
    }

    /**
     * Creates an instance in the decoder.
     * @return
     *   An instance object for use during decode.
     */
    public AbstractData createInstance()
    {
        // There is only one element type, so no index is needed. Decoding calls this once for each
        // element it reads.
        return new TokenDistributionURL();
    }

    /**
     * Fetch the object at the specified index.
     *
     * @param par_index
     *   The index of the object to return.
     *
     * @return
     *   The object at the specified index.
     *
     * @see #insert(TokenDistributionURL, int)
     *
     */
    public synchronized TokenDistributionURL get(int par_index)
    {
        // The cast assumes every element is a TokenDistributionURL, which the typed add, insert
        // and set keep true.
        return (TokenDistributionURL)super.getElement(par_index);
    }

    /**
     * Obtains the <code>typeInfo</code> metadata for this type.
     *
     * @return
     *   The type information for this object.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Inserts the object at the specified index.  Inserting at the end
     * of this collection is equivalent to add.
     *
     * @param par_element
     *   The object to insert into the sequence.
     * @param par_index
     *   The index this element will be placed at in the sequence.
     *   Subsequent elements will be successively moved down.
     *
     * @exception IndexOutOfBoundsException
     *   Thrown if the specified index is greater than the size of this
     *   sequence.
     *
     * @see #add(TokenDistributionURL)
     * @see #remove(TokenDistributionURL)
     * @see #set(TokenDistributionURL, int)
     *
     */
    public synchronized void insert(TokenDistributionURL par_element,
        int par_index)
    {
        super.insertElement(par_element, par_index);
    }

    /**
     * Indicates true if this is an ASN.1 module-level type declaration.
     * @return
     *   True if this type corresponds to a top-level type reference in
     *   some ASN.1 module, otherwise false.
     */
    public boolean isPDU()
    {
        // True lets this list be encoded and decoded as a type of its own.
        return true;
    }

    /**
     * Removes the object from this sequence.
     *
     * @param par_element
     *   The object to remove from the sequence.
     *
     * @see #add(TokenDistributionURL)
     * @see #insert(TokenDistributionURL, int)
     *
     */
    public synchronized void remove(TokenDistributionURL par_element)
    {
        // Removes by element, not by index.
        super.removeElement(par_element);
    }

    /**
     * Sets the object at the specified index.
     *
     * @param par_element
     *   The object to set in the sequence.
     * @param par_index
     *   The index this element will be placed at in the sequence.
     *
     * @exception IndexOutOfBoundsException
     *   Thrown if the specified index is greater than the size of this
     *   sequence.
     *
     * @see #insert(TokenDistributionURL, int)
     *
     */
    public synchronized void set(TokenDistributionURL par_element,
        int par_index)
    {
        super.setElement(par_element, par_index);
    }

}
