/*
 * Models an AlgorithmIdentifier restricted to the OAEP/PSS digest table, with slot 0 holding the
 * algorithm OBJECT IDENTIFIER and slot 1 an open-type parameters value. The static initializer
 * builds metadata that ties both fields to PKCS_1.oAEP_PSSDigestAlgorithms: the algorithm must
 * appear in the table, and the table row it matches selects the type of parameters. Accessors read
 * and write the two-element mComponents array directly. hasParameters and deleteParameters query
 * and clear the presence of slot 1 through the Sequence base class. getTypeInfo and
 * getStaticTypeInfo both return the single c_typeinfo built when the class loads.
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

/**
 * HashAlgorithm ::= AlgorithmIdentifier {{OAEP-PSSDigestAlgorithms}}
 */

public class HashAlgorithm extends Sequence {

    public static final SequenceInfo c_typeinfo;

    static {
        // Fields wraps this array further down, so both entries must be filled before c_typeinfo
        // is built. That is why the field entries come first and c_typeinfo last.
        SequenceFieldInfo[] fieldinfos = new SequenceFieldInfo[2];
        TypeInfoRef algorithmRef;

        // Tag 6 is the universal OBJECT IDENTIFIER tag. The table constraint with column 0 limits
        // the OID to values in the first column of PKCS_1.oAEP_PSSDigestAlgorithms.
        algorithmRef = new TypeInfoRef(
            new VectorInfo(
            new Tags(
                new short[] { 6 },
                new XTags(0, null, "OBJECT_IDENTIFIER", null)),
            new QName("com.obvivia.asn1", "ObjectIdentifier"),
            new QName("builtin", "OBJECT IDENTIFIER"),
            18,
            new TableConstraint(PKCS_1.oAEP_PSSDigestAlgorithms, 0),
            null));
        fieldinfos[0] = new SequenceFieldInfo(
            algorithmRef, "algorithm", 0,
            274, null);

        // The open type has a null tag array, so it has no fixed tag. Its concrete type comes from
        // column 1 of the same table, in the row picked by the component relation that points at
        // field 0 of HashAlgorithm, which is the algorithm OID. In effect, the algorithm value
        // decides how parameters is typed.
        fieldinfos[1] = new SequenceFieldInfo(
            new TypeInfoRef(
                new OpenTypeInfo(
                    new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                    new QName("com.obvivia.asn1", "OpenType"),
                    new QName("builtin", "OpenType"),
                    18,
                    new ComponentRelationConstraint(
                        new TableConstraint(PKCS_1.oAEP_PSSDigestAlgorithms, 1),
                            new ComponentRelations(
                                    new ComponentRelation[] { 
                                        new ComponentRelation(0, 
                                            new FieldInfoRef(
                                                new QName("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm"), 
                                                0), 
                                                0) 
                                    }
                                )
                    ),
                    new ComponentRelationConstraint(
                        new TableConstraint(PKCS_1.oAEP_PSSDigestAlgorithms, 1),
                            new ComponentRelations(
                                    new ComponentRelation[] { 
                                        new ComponentRelation(0, 
                                            new FieldInfoRef(
                                                new QName("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm"), 
                                                0), 
                                                0) 
                                    }
                                )
                    )
                )
            ),
            "parameters", 1, 3, null);
        // Only field 0 gets a tag decoder entry (tag 6, index 0). The entry for field 1 is null
        // because the open type declares no tag to match on.
        c_typeinfo =
            new SequenceInfo(
                new Tags(new short[] { 16 }, new XTags(0, null, "HashAlgorithm", null)),
                new QName("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm"),
                new QName("PKCS-1", "HashAlgorithm"),
                530,
                null,
                new Fields(fieldinfos),
                0,
                new TagDecoders(
                    new TagDecoder[] {
                        new TagDecoder(
                            new TagDecoderElement[] {
                                new TagDecoderElement((short) 6, 0)
                            }),
                        null
                     }),
                0, null, null);
    }

    public HashAlgorithm() {
        super();
        // Both slots start null until set, or until initComponents fills them.
        super.mComponents = new AbstractData[2];
    }

    /**
     * Slot 1 is left null.
     */
    public HashAlgorithm(ObjectIdentifier algorithm) {
        super();
        super.mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
    }

    public HashAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
        super();
        super.mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        setParameters(parameters);
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Any index other than 0 or 1 throws InternalError. The indexes must stay in step with
     * fieldinfos and with the array size.
     */
    public AbstractData createInstance(int i) {
        switch (i) {
            case 0:
                return new ObjectIdentifier();
            case 1:
                return new OpenType();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    public ObjectIdentifier getAlgorithm() {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setAlgorithm(ObjectIdentifier algorithm) {
        mComponents[0] = algorithm;
    }

    public OpenType getParameters() {
        return (OpenType)mComponents[1];
    }

    public boolean hasParameters() {
        return (componentIsPresent(1));
    }

    /**
     * Stores the reference as given, replacing any earlier value in slot 1.
     */
    public void setParameters(OpenType parameters) {
        mComponents[1] = parameters;
    }

    /**
     * Clears presence through the Sequence base class rather than by writing to mComponents
     * directly.
     */
    public void deleteParameters() {
        setComponentAbsent(1);
    }
}
