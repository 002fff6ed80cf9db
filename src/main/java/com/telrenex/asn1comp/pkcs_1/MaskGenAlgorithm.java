/*
 * Models an AlgorithmIdentifier restricted to the mask generation function table, with slot 0
 * holding the algorithm OBJECT IDENTIFIER and slot 1 an open-type parameters value whose presence
 * can be queried and cleared. The static initializer links both fields to
 * PKCS_1.pKCS1MGFAlgorithms: the OID must come from the table's first column, and the row it
 * matches gives the parameters type from the second column. The layout, constructors and accessors
 * match HashAlgorithm, and only the table and names differ. Both getTypeInfo and getStaticTypeInfo
 * hand back the single c_typeinfo created at class load.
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
 * MaskGenAlgorithm ::= AlgorithmIdentifier {{PKCS1MGFAlgorithms}}
 */

public class MaskGenAlgorithm extends Sequence {
    public static final SequenceInfo c_typeinfo;
    
    static {
        // Fields wraps this array below, so the two field entries are filled before c_typeinfo is
        // assigned.
        SequenceFieldInfo[] fieldinfos = new SequenceFieldInfo[2];
        TypeInfoRef algorithmRef;
        
        // Tag 6 is the universal OBJECT IDENTIFIER tag. The column-0 table constraint allows only
        // OIDs listed in the first column of PKCS_1.pKCS1MGFAlgorithms.
        algorithmRef = new TypeInfoRef(
            new VectorInfo(
            new Tags(
                new short[] { 6 },
                new XTags(0, null, "OBJECT_IDENTIFIER", null)),
            new QName("com.obvivia.asn1", "ObjectIdentifier"),
            new QName("builtin", "OBJECT IDENTIFIER"),
            18,
            new TableConstraint(PKCS_1.pKCS1MGFAlgorithms, 0),
            null));
        fieldinfos[0] = new SequenceFieldInfo(
            algorithmRef, "algorithm", 0,
            274, null);
        
        // The open type carries no tag of its own (null tag array). Its type is looked up in
        // column 1 of the same table, in the row selected by the component relation to field 0 of
        // MaskGenAlgorithm, which is the algorithm OID. Changing the algorithm therefore changes
        // which type parameters is read as.
        fieldinfos[1] = new SequenceFieldInfo(
            new TypeInfoRef(
                new OpenTypeInfo(
                    new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                    new QName("com.obvivia.asn1", "OpenType"),
                    new QName("builtin", "OpenType"),
                    18,
                    new ComponentRelationConstraint(
                        new TableConstraint(PKCS_1.pKCS1MGFAlgorithms, 1),
                            new ComponentRelations(
                                    new ComponentRelation[] { 
                                        new ComponentRelation(0, 
                                            new FieldInfoRef(
                                                new QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"), 
                                                0), 
                                                0) 
                                    }
                                )
                    ),
                    new ComponentRelationConstraint(
                        new TableConstraint(PKCS_1.pKCS1MGFAlgorithms, 1),
                            new ComponentRelations(
                                    new ComponentRelation[] { 
                                        new ComponentRelation(0, 
                                            new FieldInfoRef(
                                                new QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"), 
                                                0), 
                                                0) 
                                    }
                                )
                    )
                )
            ),
            "parameters", 1, 3, null);
        // The tag decoders cover only field 0, matching tag 6. The slot for field 1 is null since
        // the open type has no tag to decode by.
        c_typeinfo =
            new SequenceInfo(
                new Tags(new short[] { 16 }, new XTags(0, null, "MaskGenAlgorithm", null)),
                new QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"),
                new QName("PKCS-1", "MaskGenAlgorithm"),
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

    public MaskGenAlgorithm() {
        super();
        // Slots start null until a setter or initComponents fills them.
        super.mComponents = new AbstractData[2];
    }

    /**
     * Only the algorithm is set here, so slot 1 stays null.
     */
    public MaskGenAlgorithm(ObjectIdentifier algorithm) {
        super();
        super.mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
    }

    public MaskGenAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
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
     * Indexes other than 0 and 1 throw InternalError. Keep this switch aligned with fieldinfos and
     * with the array length.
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
     * Stores the reference as given, overwriting any previous parameters object.
     */
    public void setParameters(OpenType parameters) {
        mComponents[1] = parameters;
    }

    /**
     * Marks slot 1 absent through the Sequence base class instead of assigning into mComponents.
     */
    public void deleteParameters() {
        setComponentAbsent(1);
    }
}
