package com.telrenex.asn1comp.pkcs_1;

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
 * Represents {@code DigestAlgorithm} type.<br>
 * <i>From the PKCS-1 module:</i><br>
 * <pre>
 * DigestAlgorithm ::= SEQUENCE {
 *     algorithm  ALGORITHM-IDENTIFIER.&id ({pKCS1-v1-5DigestAlgorithms}),
 *     parameters ALGORITHM-IDENTIFIER.&Type
 *         ({pKCS1-v1-5DigestAlgorithms}{@algorithm}) OPTIONAL }
 * </pre>
 * 
 */
public class DigestAlgorithm extends Sequence
{
    /**
     * algorithm is constrained to the id column (0) of pKCS1_v1_5DigestAlgorithms. parameters
     * takes its type from the Type column (1) of the row whose id equals field 0 (algorithm), so
     * changing algorithm changes how parameters is read. Field 0 is matched by OBJECT IDENTIFIER
     * tag 6. The open type has no tag of its own, since its Tags list is null, so its decoder
     * entry is null.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "DigestAlgorithm", null)), new QName("com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm"), new QName("PKCS-1", "DigestAlgorithm"), 530, null, 
            new Fields(new SequenceFieldInfo[] {
                 new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {6}, new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKCS_1.pKCS1_v1_5DigestAlgorithms, 0), null)), "algorithm", 0, 274, null),
                 new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKCS_1.pKCS1_v1_5DigestAlgorithms, 1), new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm"), 0), 0)})), new ComponentRelationConstraint(new TableConstraint(PKCS_1.pKCS1_v1_5DigestAlgorithms, 1), new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm"), 0), 0)})))), "parameters", 1, 3, null)
             }), 0,
             new TagDecoders(new TagDecoder[] {
                 new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 6, 0)}),
                 null
             }), 0, null, null);

    /**
     * Zero-argument constructor.<br>
     */
    public DigestAlgorithm()
    {
        // Both slots start as null.
        mComponents = new AbstractData[2];
    }

    /**
     * Constructor. Sets initialized components according to the parameter
     * values.<br>
     * 
     * @param algorithmParam
     *            Initialization parameter for the {@code algorithm} field.
     * @param parametersParam
     *            Initialization parameter for the {@code parameters} field.
     */
    public DigestAlgorithm(final ObjectIdentifier algorithmParam, final OpenType parametersParam)
    {
        // Both values are stored as given. parameters is not checked against the table row that
        // algorithm selects.
        mComponents = new AbstractData[2];
        setAlgorithm(algorithmParam);
        setParameters(parametersParam);
    }

    /**
     * Constructor. Sets initialized components according to the parameter
     * values.<br>
     * 
     * @param algorithmParam
     *            Initialization parameter for the {@code algorithm} field.
     */
    public DigestAlgorithm(final ObjectIdentifier algorithmParam)
    {
        // parameters stays null.
        mComponents = new AbstractData[2];
        setAlgorithm(algorithmParam);
    }

    /**
     * Returns the static type information for this class.<br>
     * 
     * @return The static type information.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Used internally to create instances of the correct concrete AbstractData type for the specified ordinal index.<br>
     * @param index The index of the field.<br>
     * @return An instance of the concrete type of the field at the specified index.<br>
     */
    public AbstractData createInstance(int index)
    {
        switch (index)
        {
            case 0:
                return new ObjectIdentifier();
            case 1:
                // A bare OpenType. The concrete parameters type comes from the table lookup on
                // algorithm, not from this switch.
                return new OpenType();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks the optional {@code parameters} field as absent.
     */
    public void deleteParameters()
    {
        // Index 1 is parameters. algorithm is required and has no delete method.
        setComponentAbsent(1);
    }

    /**
     * Returns the value of the {@code algorithm} field.
     * @return The value of the {@code algorithm} field.
     */
    public ObjectIdentifier getAlgorithm()
    {
        return (ObjectIdentifier) mComponents[0];
    }

    /**
     * Returns the value of the {@code parameters} field.
     * @return The value of the {@code parameters} field.
     */
    public OpenType getParameters()
    {
        return (OpenType) mComponents[1];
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
     * Determines if there is a {@code parameters} value set for this sequence.
     * @return {@code true} if there is a {@code parameters} value set for this sequence.
     *         Otherwise, {@code false} is returned.
     */
    public boolean hasParameters()
    {
        return componentIsPresent(1);
    }

    /**
     * Initializes all fields to a non-NULL state.<br>
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        // A fresh OpenType with no content of its own.
        mComponents[1] = new OpenType();
    }

    /**
     * Sets the value of the {@code algorithm} field.
     * @param algorithmParam
     *     The value to set the {@code algorithm} field.
     */
    public void setAlgorithm(final ObjectIdentifier algorithmParam)
    {
        // Replacing algorithm does not touch parameters, so the two can end up pointing at
        // different table rows.
        mComponents[0] = algorithmParam;
    }

    /**
     * Sets the value of the {@code parameters} field.
     * @param parametersParam The value to set the {@code parameters} field.
     */
    public void setParameters(final OpenType parametersParam)
    {
        mComponents[1] = parametersParam;
    }

}
