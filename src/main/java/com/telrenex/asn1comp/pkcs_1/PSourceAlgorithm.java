/*
 * Holds an ASN.1 SEQUENCE with two components: an OBJECT IDENTIFIER named algorithm and an
 * open-type value named parameters. They live in slots 0 and 1 of the inherited mComponents array.
 * The static c_typeinfo metadata describes both fields to the library and binds them to the table
 * PKCS_1.pKCS1PSourceAlgorithms, so the content of parameters is related to the algorithm field
 * through that table. Constructors, setters and initComponents fill the slots, and createInstance
 * builds an empty value for a slot chosen by index. Whether parameters is present is left to the
 * inherited componentIsPresent and setComponentAbsent.
 */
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

public class PSourceAlgorithm extends Sequence
{
    /**
     * Type metadata for the outer SEQUENCE (tag 0x10, ASN.1 name PSourceAlgorithm in module
     * PKCS-1). Field 0, algorithm, is an OBJECT IDENTIFIER tied to column 0 of
     * PKCS_1.pKCS1PSourceAlgorithms. Field 1, parameters, is an open type tied to column 1 of the
     * same table, with a component relation pointing back at field 0 of PSourceAlgorithm, so the
     * table row chosen by the algorithm value governs the parameters content. The one tag decoder,
     * followed by a null entry, maps tag 0x6 to field 0. Field indices here must agree with the
     * mComponents slots and with createInstance.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(
            new short[] { 0x10 }, new com.obvivia.metadata.XTags(
                    0, null,
                    "PSourceAlgorithm", null)), new QName("",
            "PSourceAlgorithm"), new QName("PKCS-1", "PSourceAlgorithm"),
            530, null, new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new VectorInfo(
                                            new Tags(
                                                    new short[] { 0x6 },
                                                    new XTags(
                                                            0,
                                                            null,
                                                            "OBJECT_IDENTIFIER",
                                                            null)),
                                            new QName("",
                                                    "ObjectIdentifier"),
                                            new QName(
                                                    "builtin",
                                                    "OBJECT IDENTIFIER"),
                                            18,
                                            new TableConstraint(
                                                    PKCS_1.pKCS1PSourceAlgorithms,
                                                    0), null)), "algorithm",
                            0, 0x112, null), new SequenceFieldInfo(
                            new TypeInfoRef(new OpenTypeInfo(new Tags(null,
                                    new XTags(0, null,
                                            "OPEN_TYPE",
                                            null)), new QName("",
                                    "OpenType"),
                                    new QName("builtin",
                                            "OpenType"),
                                    18, 
                                    new ComponentRelationConstraint(
                                    new TableConstraint(PKCS_1.pKCS1PSourceAlgorithms, 1), 
                                    new ComponentRelations(new ComponentRelation[] {
                                            new ComponentRelation(0,
                                                    new FieldInfoRef(
                                                            new QName("","PSourceAlgorithm"),
                                                            0), 0) })),
                                    new ComponentRelationConstraint(
                                            new TableConstraint(PKCS_1.pKCS1PSourceAlgorithms, 1), 
                                            new ComponentRelations(new ComponentRelation[] {
                                                    new ComponentRelation(0,
                                                            new FieldInfoRef(
                                                                    new QName("","PSourceAlgorithm"),
                                                                    0), 0) })))),
                            "parameters", 1, 0x3, null) }), 0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                            (short) 0x6, 0) }), null }), 0, null, null);

    /**
     * PSourceAlgorithm constructor. No component is initialized by this
     * constructor. To explicitly create a component, use the appropriate
     * "set" method.
     */
    public PSourceAlgorithm()
    {
        // One slot per field, both left null until a setter, initComponents or the library fills
        // them.
        mComponents = new AbstractData[2];
        return;
    }

    /**
     * PSourceAlgorithm constructor. Only the required component is
     * initialized by this constructor. The optional component can be
     * referenced using the appropriate has() "get" or "set" methods.
     */
    public PSourceAlgorithm(ObjectIdentifier algorithm)
    {
        mComponents = new AbstractData[2];
        // Only slot 0 is filled; slot 1 stays null until setParameters or initComponents is
        // called.
        setAlgorithm(algorithm);
        return;
    }

    /**
     * PSourceAlgorithm constructor. All components are initialized by this
     * constructor.
     */
    public PSourceAlgorithm(ObjectIdentifier algorithm, OpenType parameters)
    {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        // Both arguments are stored as given, with no null check, so a null argument leaves its
        // slot empty.
        setParameters(parameters);
        return;
    }

    /**
     * Returns the same c_typeinfo object as getTypeInfo, but needs no instance.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Builds an empty value for the field at index i, in the field order of c_typeinfo: 0 gives an
     * ObjectIdentifier and 1 gives an OpenType. Any other index throws InternalError, so a new
     * field needs a new case here.
     */
    public AbstractData createInstance(int i)
    {
        switch (i)
        {
        case 0:
            return (new ObjectIdentifier());
        case 1:
            return (new OpenType());
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks slot 1 absent through the inherited setComponentAbsent; slot 0 has no matching delete
     * method.
     */
    public void deleteParameters()
    {
        setComponentAbsent(1);
        return;
    }

    /**
     * Returns slot 0 cast to ObjectIdentifier. It is null if no constructor argument, setter or
     * initComponents has filled it.
     */
    public ObjectIdentifier getAlgorithm()
    {
        return ((ObjectIdentifier) (mComponents[0]));
    }

    /**
     * Returns slot 1 as stored, with no presence check and no default, so the result may be null.
     */
    public OpenType getParameters()
    {
        return ((OpenType) (mComponents[1]));
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Presence is decided by the inherited componentIsPresent for slot 1, not by any test in this
     * class.
     */
    public boolean hasParameters()
    {
        return componentIsPresent(1);
    }

    /**
     * Replaces both slots with new empty values, overwriting whatever was set before.
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
        return;
    }

    /**
     * Stores the reference as given; this method does not check the value against the table
     * constraint.
     */
    public void setAlgorithm(ObjectIdentifier value)
    {
        mComponents[0] = value;
        return;
    }

    /**
     * Stores the reference as given, with no check that its content matches the row selected by
     * the algorithm value.
     */
    public void setParameters(OpenType value)
    {
        mComponents[1] = value;
        return;
    }

}
