package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * An instance of this class represents the token ID and the token driver list.
 */
public class TokenDistributionURL extends Sequence
{
    /**
     * Constructs an instance of this class.
     *
     * @see #TokenDistributionURL(IA5String, DriverInfo)
     *
     */
    public TokenDistributionURL()
    {
        // Two slots, matching the tokenID and driverInfo fields in c_typeinfo. Both are null until
        // set.
        mComponents = new AbstractData[2];
    }

    /**
     * Constructs an instance of this class with the specified values for the
     * fields.
     *
     * @param par_tokenID
     *   The ID of the token.
     *
     * @param par_driverInfo
     *   Token driver list.
     *
     * @see #TokenDistributionURL()
     *
     */
    public TokenDistributionURL(IA5String par_tokenID,
        DriverInfo par_driverInfo)
    {
        // The array must exist before the setters write into it.
        mComponents = new AbstractData[2];
        setTokenID(par_tokenID);
        setDriverInfo(par_driverInfo);
    }

    /**
     * The driverInfo field refers to the nested list class by its binary name,
     * "TokenDistributionURL$DriverInfo", not to the top-level DriverInfo. The tag table sends 0x16
     * (IA5String) to tokenID and 0x10 (SEQUENCE) to driverInfo.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {0x10},
            new XTags(0, null, "TokenDistributionURL", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert",
            "TokenDistributionURL"),
        new QName("ClientHSMCert", "TokenDistributionURL"),
        18,
        null,
        new Fields(new SequenceFieldInfo [] {
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1", "IA5String")),
                "tokenID", 0, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert",
                    "TokenDistributionURL$DriverInfo")), "driverInfo", 1, 2, null) }),
        0,
        new TagDecoders(new TagDecoder [] {
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x16, 0) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 1) }) }),
        0,
        null,
        null);

    /**
     * Returns a reference to the typeInfo object that describes this type.
     * @return typeInfo
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Creates an instance in the decoder.
     * @param index
     *   The index of the component to create.
     * @return
     *   An instance object for use during decode.
     */
    public AbstractData createInstance(int index)
    {
        // Inside this class the simple name DriverInfo means the nested list class, so case 1
        // builds the list, not a single top-level DriverInfo.
        switch(index) {
        case 0:
            return new IA5String();
        case 1:
            return new DriverInfo();
        }
        // Any index other than 0 or 1 means this switch and the two fields in c_typeinfo disagree.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Retrieves the value of the <i>driverInfo</i> component.
     */
    public DriverInfo getDriverInfo()
    {
        // Returns the nested list of drivers, not one top-level DriverInfo.
        return (DriverInfo)mComponents[1];
    }

    /**
     * Retrieves the value of the <i>tokenID</i> component.
     */
    public IA5String getTokenID()
    {
        return (IA5String)mComponents[0];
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
     * Initializes components
     */
    public void initComponents()
    {
        // Slot 1 receives an empty driver list, not null.
        mComponents[0] = new IA5String();
        mComponents[1] = new DriverInfo();
    }

    /**
     * Sets the value of the <i>driverInfo</i> component.
     * @param par_driverInfo
     *   Token driver list.
     */
    public void setDriverInfo(DriverInfo par_driverInfo)
    {
        // Stores the list itself, with no copy and no null check.
        mComponents[1] = par_driverInfo;
    }

    /**
     * Sets the value of the <i>tokenID</i> component.
     * @param par_tokenID
     *   The ID of the token.
     */
    public void setTokenID(IA5String par_tokenID)
    {
        mComponents[0] = par_tokenID;
    }

    /**
     * Token driver list.
     */
    public static class DriverInfo extends SequenceOf
    {
        /**
         * Constructs an instance of this class with an empty sequence.  Use
         * addElement to populate this sequence.
         *
         * @see #DriverInfo(com.telrenex.asn1comp.clienthsmcert.DriverInfo[])
         *
         */
        public DriverInfo()
        {
        }

        /**
         * Constructs an instance of this class using an initial array of
         * elements.
         *
         * @param par_elements
         *   The elements to place in this sequence.
         *
         * @see #DriverInfo()
         *
         */
        public DriverInfo(com.telrenex.asn1comp.clienthsmcert.DriverInfo[] par_elements)
        {
            // The elements are of the top-level DriverInfo type. It is named in full because,
            // inside this class, the simple name means this nested class.
            super(par_elements);
        }

        /**
         * The "builtin" "SEQUENCE OF" name marks a list type with no name of its own in the ASN.1
         * module. Its Java QName must stay "TokenDistributionURL$DriverInfo" so that it matches
         * the driverInfo field reference in the enclosing c_typeinfo.
         */
        public static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[] {0x10},
                new XTags(0, null, "SEQUENCE_OF", null)),
            new QName("com.telrenex.asn1comp.clienthsmcert",
                "TokenDistributionURL$DriverInfo"),
            new QName("builtin", "SEQUENCE OF"),
            18,
            null,
            null,
            new TypeInfoRef(
                new QName("com.telrenex.asn1comp.clienthsmcert",
                    "DriverInfo")));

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
         * @see #insert(com.telrenex.asn1comp.clienthsmcert.DriverInfo, int)
         *
         */
        public synchronized void add(com.telrenex.asn1comp.clienthsmcert.DriverInfo par_element)
        {
            // Takes the top-level DriverInfo. A simple name here would mean this list class.
            super.addElement(par_element);
        }

        /**
         * Creates an instance in the decoder.
         * @return
         *   An instance object for use during decode.
         */
        public AbstractData createInstance()
        {
            // Builds one top-level DriverInfo element for each decoded entry. Writing just
            // DriverInfo would build another list instead.
            return new com.telrenex.asn1comp.clienthsmcert.DriverInfo();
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
         * @see #insert(com.telrenex.asn1comp.clienthsmcert.DriverInfo, int)
         *
         */
        public synchronized com.telrenex.asn1comp.clienthsmcert.DriverInfo get(int par_index)
        {
            // The cast holds as long as elements come in only through the typed add, insert and
            // set.
            return (com.telrenex.asn1comp.clienthsmcert.DriverInfo)super.getElement(par_index);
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
         * @see #add(com.telrenex.asn1comp.clienthsmcert.DriverInfo)
         * @see #remove(com.telrenex.asn1comp.clienthsmcert.DriverInfo)
         * @see #set(com.telrenex.asn1comp.clienthsmcert.DriverInfo, int)
         *
         */
        public synchronized void insert(com.telrenex.asn1comp.clienthsmcert.DriverInfo par_element, int par_index)
        {
            super.insertElement(par_element, par_index);
        }

        /**
         * Removes the object from this sequence.
         *
         * @param par_element
         *   The object to remove from the sequence.
         *
         * @see #add(com.telrenex.asn1comp.clienthsmcert.DriverInfo)
         * @see #insert(com.telrenex.asn1comp.clienthsmcert.DriverInfo, int)
         *
         */
        public synchronized void remove(com.telrenex.asn1comp.clienthsmcert.DriverInfo par_element)
        {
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
         * @see #insert(com.telrenex.asn1comp.clienthsmcert.DriverInfo, int)
         *
         */
        public synchronized void set(com.telrenex.asn1comp.clienthsmcert.DriverInfo par_element, int par_index)
        {
            super.setElement(par_element, par_index);
        }

    }

}
