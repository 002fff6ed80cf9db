package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/**
 * Represents a set of {@code ALGORITHM-IDENTIFIER} information objects.<br>
 */
public class ALGORITHM_IDENTIFIER_OSET extends InfoObjectSet
{
    /**
     * The element type of the set is resolved through this reference to ALGORITHM_IDENTIFIER.
     */
    public static final ContainerInfo c_typeinfo = 
        new ContainerInfo(null, new QName("com.telrenex.asn1comp.pkcs_1", "ALGORITHM_IDENTIFIER_OSET"), new QName("PKCS-1", "ALGORITHM-IDENTIFIER"), 0, null, null, 
              new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "ALGORITHM_IDENTIFIER")));

    /**
     * Zero-argument constructor.<br>
     */
    public ALGORITHM_IDENTIFIER_OSET()
    {
        super();
    }

    /**
     * Creates the set from the given information objects; the remaining
     * arguments are passed unchanged to {@link InfoObjectSet}.<br>
     *
     * @param elements The information objects in the set.
     * @param keyIndex Index of the key field within the information objects.
     * @param open     Passed to the superclass constructor.
     * @param example  Passed to the superclass constructor.
     */
    public ALGORITHM_IDENTIFIER_OSET(final ALGORITHM_IDENTIFIER[] elements, final int keyIndex, final String open, final String example)
    {
        // ALGORITHM_IDENTIFIER keeps its UNIQUE id field at index 0, which is the key a caller
        // would pass as keyIndex.
        super(elements, keyIndex, open, example);
    }

    /**
     * Returns the same metadata as getTypeInfo, but without needing an instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Creates an instance of
     * {@link com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER}.
     * 
     * @return An instance of
     *         {@link com.telrenex.asn1comp.pkcs_1.ALGORITHM_IDENTIFIER}.
     */
    public AbstractData createInstance()
    {
        // The new element has both fields null, and id is already marked as its unique field.
        return new ALGORITHM_IDENTIFIER();
    }

    /**
     * Returns the ASN.1 type information.<br>
     *
     * @return The type information object describing the ASN.1 type.
     * @see com.obvivia.metadata.TypeInfo
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

}
