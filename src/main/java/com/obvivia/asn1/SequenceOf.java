package com.obvivia.asn1;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * This class is the Java class hierarchy corresponding to the ASN.1 SEQUENCE OF 
 * construct.
 */
public abstract class SequenceOf
    extends AbstractContainer
{

    /**
     * Metadata information for the <code>SequenceOf</code> class.
     */

    public static final ContainerInfo c_typeinfo = new ContainerInfo(
                    new Tags(new short[] {16}),
                    new QName("com.obvivia.asn1", "SequenceOf"),
                    new QName("builtin", "SEQUENCE OF"),
                    0, null, null, null);

    /**
     * Creates an empty SequenceOf instance.
     */
    public SequenceOf()
    {
    }

    /**
     * Creates a SequenceOf instance holding the given elements.
     *
     * @param newContents The original array of AbstractData instances used
     * to initialize the SequenceOf.
     */
    public SequenceOf(AbstractData[] newContents)
    {
        // Element order in this array is the order that equalTo later compares.
        super(newContents);
    }


    /**
     * Compares the contained value in this SEQUENCE OF with the contained
     * value in another specified SEQUENCE OF.
     *
     * @return <code>true</code> if the value of the SEQUENCE OF represented
     * by this is equal to the value in the SEQUENCE OF represented by
     * <code>other</code>; otherwise this method returns
     * <code>false</code>.
     */
    public final boolean equalTo(SequenceOf other)
    {
        // Order matters. Two SEQUENCE OF values with the same elements in a different order are
        // unequal, unlike the matching SetOf.equalTo does between two SET OF values.
        return super.doEqualTo(other);
    }


    /**
     * Return type information for the object. This method will usually be
     * the same as the getTypeInfo() method unless information overridding
     * otherwise is available.
     *
     * @return The TypeInfo subclass instance for the object.
     */
    public final TypeInfo getBuiltinTypeInfo()
    {
        // Final, so subclasses cannot change the built-in type. Tag 16 is shared with SEQUENCE,
        // and only the names in the metadata tell them apart.
        return c_typeinfo;
    }

    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }
}
