package com.obvivia.asn1;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.util.Enumeration;

/**
 * This class is the Java class hierarchy corresponding to the ASN.1 SET OF construct.
 */

public abstract class SetOf
    extends AbstractContainer
{
    /**
     * Metadata information for the <code>SetOf</code> class.
     */

    public static final ContainerInfo c_typeinfo = new ContainerInfo(
                    new Tags(new short[]{17}),
                    new QName("com.obvivia.asn1", "SetOf"),
                    new QName("builtin", "SET OF"),
                    0, null, null, null);

    /**
     * Creates an empty <code>SetOf</code> instance.
     */
    public SetOf()
    {
    }

    /**
     * Creates a <code>SetOf</code> instance holding the given elements.
     *
     * @param originalContents The original array of
     * <code>AbstractData</code> instances used to initialize the
     * <code>SetOf</code>.
     */
    public SetOf(AbstractData[] originalContents)
    {
        super(originalContents);
    }

    /**
     * Compares for equality with another object.
     *
     * @param obj The object to compare against.
     *
     * @return <code>true</code> if this object is the same as the obj
     * argument; <code>false</code> otherwise.
     */
    public final boolean doEqualTo (AbstractContainer obj)
    {
        // A SEQUENCE OF is compared element by element in order; another
        // SET OF is compared without regard to element order.

        if (obj instanceof SequenceOf)
            return super.doEqualTo(obj);
        // Other container kinds and null fall through to false.
        if (obj instanceof SetOf)
            return equalTo((SetOf) obj);

        return false;
    }

    /**
     * <p>Compares the contained value in this SET OF with the contained value
     * in another specified SET OF.</p>
     *
     * @param other The reference object with which to compare.
     *
     * @return <code>true</code> if the value of the SET OF represented by this
     * &quot;this&quot; is equal to the value in the SET OF represented by
     * &quot;other&quot;; otherwise this method returns
     * <code>false</code>.
     */
    public final boolean equalTo(SetOf other)
    {
        // "SetOf" treats values as unordered sets. If the number of elements
        // is equal and every element of this value has its own equal element in
        // the other value, the values are considered equal
        if (this == other)
        {
            return true;
        }
        else if (other == null)
        {
            // A non-null SET OF value cannot be equal to a null SET OF value.
            return false;
        }

        Enumeration entries;
        int count;
        int otherCount = other.getSize();

        entries = elements();
        count = getSize();

        // If the number of elements in the values is different, these values
        // cannot be equal
        if (count != otherCount)
        {
            return false;
        }

        boolean isEqual = true;
        boolean[] matched = new boolean[otherCount];

        // Each element of this value scans the other value from its start. This costs up to count
        // * count comparisons, for example 10,000 for 100 elements.
        while (isEqual && entries.hasMoreElements())
        {
            AbstractData value = (AbstractData)entries.nextElement();
            // Reset for each element. The outer loop stops at the first element that has no match.
            isEqual = false;
            Enumeration otherEntries = other.elements();
            int index = 0;

            while (!isEqual && otherEntries.hasMoreElements())
            {
                AbstractData otherValue
                        = (AbstractData)otherEntries.nextElement();
                // Two null elements match each other, and a null element in this value never
                // matches a non-null one.
                isEqual = !matched[index] &&
                          ((value == otherValue) ||
                           (value != null && value.abstractEqualTo(otherValue)));
                if (isEqual)
                    matched[index] = true;
                index++;
            }
        }

        // Two empty values are equal: the loop never runs and isEqual stays true.
        return isEqual;
    }

    /**
     * Return type information for the object. This method will usually be
     * the same as the getTypeInfo() method unless information overridding
     * otherwise is available.
     *
     * @return The TypeInfo subclass instance for the object
     */
    public final TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Convert an object to a primitive object by selecting a
     * primitive object based on the visitor's implementation.
     *
     * @return The primitive object
     */

    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }

}
