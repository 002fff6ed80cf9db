/*
 * Holds a record of a CertPolicyId at index 0 and a PolicyQualifierInfos at index 1 of the
 * inherited mComponents array. Only the second field has delete and has methods, and the
 * one-argument constructor sets just the identifier. The static c_typeinfo refers to both field
 * types by name and gives the tag each field is decoded from.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class PolicyInformation extends Sequence {

    public PolicyInformation() {
        super();
        // Both slots begin null.
        mComponents = new AbstractData [2];
    }

    public PolicyInformation(CertPolicyId policyIdentifier) {
        super();
        mComponents = new AbstractData [2];
        // Leaves slot 1 untouched, so getPolicyQualifiers returns null until that field is set or
        // initComponents runs.
        setPolicyIdentifier(policyIdentifier);
    }

    public PolicyInformation(CertPolicyId policyIdentifier, PolicyQualifierInfos policyQualifiers) {
        super();
        mComponents = new AbstractData [2];
        setPolicyIdentifier(policyIdentifier);
        setPolicyQualifiers(policyQualifiers);
    }

    public CertPolicyId getPolicyIdentifier() {
        return (CertPolicyId)mComponents[0];
    }
    public void setPolicyIdentifier(CertPolicyId value) {
        mComponents[0] = value;
    }

    public PolicyQualifierInfos getPolicyQualifiers() {
        return (PolicyQualifierInfos)mComponents[1];
    }
    public void setPolicyQualifiers(PolicyQualifierInfos value) {
        mComponents[1] = value;
    }

    /**
     * Passes index 1 to setComponentAbsent, the index hasPolicyQualifiers checks.
     */
    public void deletePolicyQualifiers() {
        setComponentAbsent (1);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Index 0 yields a new CertPolicyId and index 1 a new PolicyQualifierInfos; any other index
     * throws InternalError.
     */
    public AbstractData createInstance (int index) {
        if (index < 0 || index > 1) {
            throw new InternalError ("AbstractCollection.createInstance()");
        }
        switch (index) {
            case 0: return new CertPolicyId();
            case 1: return new PolicyQualifierInfos();
        }
        throw new InternalError ("Sequence.createInstance (index)");
    }
    /**
     * Replaces both slots with new empty values, discarding earlier ones.
     */
    public void initComponents() {
        mComponents[0] = new CertPolicyId();
        mComponents[1] = new PolicyQualifierInfos();
    }

    public boolean hasPolicyQualifiers() {
        return componentIsPresent(1);
    }

    /**
     * The first tag decoder maps tag 0x6 to field 0 and the second maps 0x10 to field 1. The field
     * types are given only as names here, not defined inline as in NameConstraints.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo (
            new Tags (new short[] {(short)0x10}, new XTags (0, null, "PolicyInformation", null)),
            new QName ("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation"),
            new QName ("PKIX1Implicit88", "PolicyInformation"),
            18,
            null,
            new Fields (new SequenceFieldInfo[] {
                new SequenceFieldInfo (
                    new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId")),
                    "policyIdentifier",
                    0,
                    2,
                    null
                ),
                new SequenceFieldInfo (
                    new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "PolicyQualifierInfos")),
                    "policyQualifiers",
                    1,
                    3,
                    null
                ),
            }
        ),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)0x6, 0)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)0x10, 1)
            })
        }),
        0,
        null,
        null
    );

}
