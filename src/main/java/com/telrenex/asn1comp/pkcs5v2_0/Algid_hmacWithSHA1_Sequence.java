/*
 * Models a two-component ASN.1 SEQUENCE: an object identifier named algorithm, and an open-type
 * parameters value whose allowed type is tied to the algorithm. The accessors read and write slots
 * 0 and 1 of the inherited component array, so each constructor first allocates that two-slot
 * array. initComponents and createInstance fill the same slots with empty values of the matching
 * classes. The static block builds c_typeinfo, which describes the tags, the field names and the
 * relation from parameters back to algorithm.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.AbstractData;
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
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;

public class Algid_hmacWithSHA1_Sequence extends Sequence {

    /**
     * These are slot indices into the component array. createInstance, initComponents and the
     * getters use the literals 0 and 1, so those literals must stay in step with these constants.
     */
    private final static int	ALGORITHM = 0;
    private final static int	PARAMETERS = 1;

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Both slots stay null until a setter or initComponents fills them.
     */
    public Algid_hmacWithSHA1_Sequence() {
        mComponents = new AbstractData[2];
    }

    public Algid_hmacWithSHA1_Sequence(com.obvivia.asn1.ObjectIdentifier aAlgorithm)
    {
        mComponents = new AbstractData[2];
        setAlgorithm(aAlgorithm);
    }

    public Algid_hmacWithSHA1_Sequence(com.obvivia.asn1.ObjectIdentifier aAlgorithm, com.obvivia.asn1.OpenType aParameters)
    {
        mComponents = new AbstractData[2];
        setAlgorithm(aAlgorithm);
        setParameters(aParameters);
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns a new empty value for the given slot: index 0 gives an ObjectIdentifier and index 1
     * an OpenType. Any other index, such as 2, throws InternalError because the sequence has only
     * two components.
     */
    @Override
    public AbstractData createInstance(int aIndex)
    {
        switch (aIndex) {
        case   0:
            return new com.obvivia.asn1.ObjectIdentifier();
        case   1:
            return new com.obvivia.asn1.OpenType();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    @Override
    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
        mComponents[1] = new com.obvivia.asn1.OpenType();
    }

    /**
     * Returns the algorithm slot cast to ObjectIdentifier, or null if nothing has been set there
     * yet.
     */
    public com.obvivia.asn1.ObjectIdentifier getAlgorithm()
    {
        return ((com.obvivia.asn1.ObjectIdentifier)mComponents[0]);
    }

    public void setAlgorithm(com.obvivia.asn1.ObjectIdentifier aAlgorithm)
    {
        mComponents[ALGORITHM] = aAlgorithm;
    }

    public com.obvivia.asn1.OpenType getParameters() {
        return (OpenType) mComponents[1];
    }

    /**
     * The presence check for slot 1 is handed to the superclass.
     */
    public boolean hasParameters()
    {
        return componentIsPresent(PARAMETERS);
    }

    public void setParameters(com.obvivia.asn1.OpenType aParameters)
    {
        mComponents[PARAMETERS] = aParameters;
    }

    /**
     * Marks parameters as absent through the superclass instead of writing the slot directly.
     */
    public void deleteParameters()
    {
        setComponentAbsent(PARAMETERS);
    }

    public static final com.obvivia.metadata.SequenceInfo c_typeinfo;
    static
    {
        // Tag 16 is the universal SEQUENCE tag, and tag 6 below is the universal OBJECT IDENTIFIER
        // tag.
        short[] tagCodes1 = { 16 };
        Tags rootTags1 = new Tags(tagCodes1);
        QName qName1 = new QName("com.telrenex.asn1comp.pkcs5v2_0", "Algid_hmacWithSHA1_Sequence");
        QName qName2 = new QName("builtin", "SEQUENCE");
        SequenceFieldInfo[] rootComponents = new SequenceFieldInfo[2];
    short[] tagCodes3 = { 6 };
    Tags rootTags3 = new Tags(tagCodes3);
        QName qName3 = new QName("com.obvivia.asn1", "ObjectIdentifier");
        QName qName4 = new QName("builtin", "OBJECT IDENTIFIER");
        TableConstraint objectSet3 = new TableConstraint(null, 0);
        VectorInfo containerField3 = new VectorInfo(rootTags3, qName3, qName4, 18, objectSet3, null);
        TypeInfoRef typeRef3 = new TypeInfoRef(containerField3);
        rootComponents[0] = new SequenceFieldInfo(typeRef3, "algorithm", 0, 18, null);
    // The parameters field gets a null tag array, because an open type has no fixed tag.
    Tags rootTags4 = new Tags((short[]) null);
        QName qName5 = new QName("com.obvivia.asn1", "OpenType");
        QName qName6 = new QName("builtin", "OpenType");
        TableConstraint objectSet4 = new TableConstraint(null, 1);
        // Each relation points at field 0 of this same sequence, the algorithm, so the permitted
        // parameters type is selected by the algorithm value. The same constraint is built twice,
        // once for each of the two constraint arguments of OpenTypeInfo.
        ComponentRelation[] refs5 = new ComponentRelation[1];
    QName qName7 = new QName("com.telrenex.asn1comp.pkcs5v2_0", "Algid_hmacWithSHA1_Sequence");
    FieldInfoRef fieldRef8 = new FieldInfoRef(qName7, 0);
        refs5[0] = new ComponentRelation(0, fieldRef8, 0);
        ComponentRelations refs6 = new ComponentRelations(refs5);
        ComponentRelationConstraint componentRelationConstraint1 = new ComponentRelationConstraint(objectSet4, refs6);
        TableConstraint objectSet5 = new TableConstraint(null, 1);
        ComponentRelation[] refs7 = new ComponentRelation[1];
    QName qName9 = new QName("com.telrenex.asn1comp.pkcs5v2_0", "Algid_hmacWithSHA1_Sequence");
    FieldInfoRef fieldRef10 = new FieldInfoRef(qName9, 0);
        refs7[0] = new ComponentRelation(0, fieldRef10, 0);
        ComponentRelations refs8 = new ComponentRelations(refs7);
        ComponentRelationConstraint componentRelationConstraint2 = new ComponentRelationConstraint(objectSet5, refs8);
        OpenTypeInfo containerField5 = new OpenTypeInfo(rootTags4, qName5, qName6, 18, 
            componentRelationConstraint1, componentRelationConstraint2);
        TypeInfoRef typeRef5 = new TypeInfoRef(containerField5);
        rootComponents[1] = new SequenceFieldInfo(typeRef5, "parameters", 1, 3, null);
        Fields rootFields = new Fields(rootComponents);
        c_typeinfo =
            new SequenceInfo(rootTags1, qName1, qName2, 530,
            null, rootFields, 0, null, 0);
    }
}
