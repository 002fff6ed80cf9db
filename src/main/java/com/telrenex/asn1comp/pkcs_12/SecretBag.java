package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * A PKCS-12 SecretBag SEQUENCE with two components at fixed positions: 0 secretTypeId and 1
 * secretValue. Those positions must match createInstance, the accessors and c_typeinfo.
 */
public class SecretBag extends Sequence
{
    /**
     * Create and initialize a new instance.
     */
    public SecretBag()
    {
        // Both slots start null until initComponents or the setters fill them.
        mComponents = new AbstractData[2];
    }

    /**
     * Create and initialize a new instance with fully-initialized components.
     */
    public SecretBag(ObjectIdentifier secretTypeId, OpenType secretValue)
    {
        mComponents = new AbstractData[2];
        
        setSecretTypeId(secretTypeId);
        setSecretValue(secretValue);
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with this data object
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Creates an empty component instance for the given field index.
     * @param fieldInfoIndex internal index
     * @return a newly allocated AbstractData of the appropriate class
     */
    public AbstractData createInstance(int fieldInfoIndex)
    {
        // fieldInfoIndex comes from the field order in c_typeinfo. Each case must return the class
        // declared for that field.
        switch (fieldInfoIndex)
        {
            case 0:  // "secretTypeId" index = 0
            {
                return new ObjectIdentifier();
            }
      
            case 1:  // "secretValue" index = 1
            {
                return new OpenType();
            }
      
        }
        // Only 0 and 1 are fields here, so any other index ends in InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Returns the data accessor for this type for the OBJECT_IDENTIFIER subtype.
     *
     * @return the data object for this type
     */
    public ObjectIdentifier getSecretTypeId()
    {
        return (ObjectIdentifier)mComponents[0];
    }

    /**
     * Returns the data accessor for this type for the OPEN_TYPE subtype.
     *
     * @return the data object for this type
     */
    public OpenType getSecretValue()
    {
        return (OpenType)mComponents[1];
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with the run-time instance of this data object
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Initialize the components of this instance.
     */
    public void initComponents()
    {
        // Replaces any held values with fresh, empty ones.
        mComponents[0] = new ObjectIdentifier();
    
        mComponents[1] = new OpenType();
    
    }

    /**
     * secretTypeId is table-constrained to column 0 of PKCS_12.secretTypes. secretValue is
     * constrained to column 1 through a component relation to field 0, so the secretTypeId value
     * chooses the type secretValue must hold. Tags 16 and 6 are SEQUENCE and OBJECT IDENTIFIER.
     * The decoder sends tag 6 to field 0.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "SecretBag", null)), 
        new QName("com.telrenex.asn1comp.pkcs_12", "SecretBag"),
        new QName("PKCS-12", "SecretBag"), 
        530, 
        null, 
        new Fields(new SequenceFieldInfo[]{
        new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{6}, new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKCS_12.secretTypes, 0), null)), "secretTypeId", 0, 274, null),
        new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(new short[]{-32768}, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKCS_12.secretTypes, 1), new ComponentRelations(new ComponentRelation[]{
        new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SecretBag"), 0), 1)})), new ComponentRelationConstraint(new TableConstraint(PKCS_12.secretTypes, 1), new ComponentRelations(new ComponentRelation[]{
        new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SecretBag"), 0), 1)})))), "secretValue", 1, 2, null)
    }), 
        0, 
        new TagDecoders(new TagDecoder[]{
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short) 6, 0)
            }),
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short) -32768, 1)
            })
        }), 
        0, 
        null, 
        null
    );

    /**
     * Sets the value for this type contained in the OBJECT_IDENTIFIER subtype.
     *
     * @param secretTypeId the value to set this element to
     */
    public void setSecretTypeId(ObjectIdentifier secretTypeId)
    {
        // Stores the caller's object itself, with no copy.
        mComponents[0] = secretTypeId;
    }

    /**
     * Sets the value for this type contained in the OPEN_TYPE subtype.
     *
     * @param secretValue the value to set this element to
     */
    public void setSecretValue(OpenType secretValue)
    {
        // Stores the caller's object itself, with no copy.
        mComponents[1] = secretValue;
    }
}
