package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * This class is the Java class hierarchy corresponding to the ASN.1 SEQUENCE construct.
 */

public abstract class Sequence
    extends AbstractCollection
{
    /**
     * Metadata information for the <code>Sequence</code> class.
     */

    public static final SequenceInfo c_typeinfo = new SequenceInfo(
                    new Tags(new short[] { 16 }),
                    new QName("com.obvivia.asn1", "Sequence"),
                    new QName("builtin", "SEQUENCE"),
                    0, null, null, 0, null, 0);

    /**
     * Compares the contained value in this SEQUENCE with the contained value
     * in another specified SEQUENCE.
     *
     * @return <code>true</code> if the value of the SEQUENCE represented by
     * this is equal to the value in the SEQUENCE represented by
     * <code>other</code>; otherwise this method returns
     * <code>false</code>.
     */
    public final boolean equalTo(Sequence other)
    {
        // Components are compared one by one in declaration order, through the shared collection
        // comparison.
        return super.doEqualTo(other);
    }

    /**
     * Every subclass reports this same built-in metadata, universal tag 16. Only getTypeInfo may
     * differ per subclass.
     */
    public TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor)
    {
        // The visitor sees this object as a plain SEQUENCE.
        return visitor.getPrimitive(this);
    }


}
