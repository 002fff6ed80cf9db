package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InfoObjectFieldInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Represents {@code ALGORITHM-IDENTIFIER} information object class.
 * 
 * <i>From the PKCS-1 module:</i><br>
 * <pre>
 * ALGORITHM-IDENTIFIER ::= CLASS {
 *   &id    OBJECT IDENTIFIER UNIQUE,
 *   &Type  OPTIONAL
 * }
 * </pre>
 */
public class ALGORITHM_IDENTIFIER extends InfoObject
{
    /**
     * Runtime metadata for this class. Field ordinals 0 (id) and 1 (Type) must match the
     * mComponents indices that every accessor below uses.
     */
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(null, new XTags(0, null, "fake", null)), new QName("com.telrenex.asn1comp.pkcs_1", "ALGORITHM_IDENTIFIER"), new QName("PKCS-1", "ALGORITHM-IDENTIFIER"), 18, null, 
            new Fields(new InfoObjectFieldInfo[] {
                 new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "id", 0, 66, null),
                 new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ASN1Type")), "Type", 1, 3, null)
             }), 0, null, 0, null, null);
    
    /**
     * Zero-argument constructor.<br>
     */
    public ALGORITHM_IDENTIFIER()
    {
        // One slot for each field of the class definition. Both slots start as null.
        mComponents = new AbstractData[2];
        // Marks id, ordinal 0, as the UNIQUE field the class definition declares. Every
        // constructor sets this.
        mUniqueFieldIndex = 0;
    }
    
    /**
     * Constructor. Sets initialized components according to the parameter values.<br>
     * @param IdParam Initialization parameter for the {@code id} field.
     */
    public ALGORITHM_IDENTIFIER(final ObjectIdentifier IdParam)
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(IdParam);
    }

    /**
     * Constructor. Sets initialized components according to the parameter values.<br>
     * @param IdParam Initialization parameter for the {@code id} field.
     * @param TypeParam Initialization parameter for the {@code Type} field.
     */
    public ALGORITHM_IDENTIFIER(final ObjectIdentifier IdParam, final ASN1Type TypeParam)
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(IdParam);
        setType(TypeParam);
    }

    /**
     * Returns the static type information for this class.<br>
     * @return The static type information.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Marks the optional {@code Type} field as absent.
     */
    public void deleteType()
    {
        // Index 1 is Type. id has no delete method because it is not optional.
        setComponentAbsent(1);
    }

    /**
     * Retrieves the {@code id} field of the information object class.
     * @return The {@code id} field of the information object class. 
     */
    public ObjectIdentifier getId()
    {
        return (ObjectIdentifier) mComponents[0];
    }

    /**
     * Retrieves the {@code Type} field of the information object class.
     * @return The {@code Type} field of the information object class. 
     */
    public ASN1Type getType()
    {
        return (ASN1Type) mComponents[1];
    }

    /**
     * Returns the type information for this object.<br>
     * @return The type information.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Determines if there is a {@code Type} field in the information object class.
     * @return {@code true} if there is a {@code Type} field in the information object class.
     *         Otherwise, {@code false} is returned.
     */
    public boolean hasType()
    {
        return componentIsPresent(1);
    }

    /**
     * Initializes all components to a non-NULL state.<br>
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        // Type gets a bare ASN1Type placeholder, not a concrete value.
        mComponents[1] = new ASN1Type();
    }

    /**
     * Sets the {@code id} field of the information object class.
     */
    public void setId(final ObjectIdentifier id)
    {
        // Stores the reference as given. A null is not rejected here.
        mComponents[0] = id;
    }

    /**
     * Sets the {@code Type} field of the information object class.
     */
    public void setType(final ASN1Type Type)
    {
        // Stores the reference as given. A null is not rejected here.
        mComponents[1] = Type;
    }

}
