/*
 * Holds a list of pair records, each pair being the nested Sequence_ class with an issuer and a
 * subject CertPolicyId. The outer SequenceOf has typed, synchronized get, add, insert, remove and
 * set methods that forward to the untyped base. Its c_typeinfo requires at least one element and
 * names the element type by the nested class's binary name. The nested record keeps its two
 * policies at indices 0 and 1 of mComponents.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PolicyMappings extends SequenceOf {

    public PolicyMappings() {
        super();
    }

    public PolicyMappings(Sequence_ [] value) {
        super(value);
    }

    /**
     * Element factory: each call returns a new Sequence_ whose two slots are both null.
     */
    public AbstractData createInstance () {
        return new Sequence_();
    }

    /**
     * This method and the other four element methods are synchronized on this list, so calls
     * through them from different threads run one at a time; the result is cast to Sequence_.
     */
    public synchronized Sequence_ get(int index) {
        return (Sequence_)super.getElement (index);
    }

    public synchronized void add (Sequence_ value) {
        super.addElement (value);
    }

    public synchronized void insert (Sequence_ value, int index) {
        super.insertElement (value, index);
    }

    public synchronized void remove (Sequence_ value) {
        super.removeElement (value);
    }

    public synchronized void set (Sequence_ value, int index) {
        super.setElement (value, index);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this list type as a PDU; the nested Sequence_ does not override this method.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * The size bound is at least 1 with no upper limit, so an empty list, with 0 elements, falls
     * outside the described range. The element reference PolicyMappings$Sequence_ is the Java
     * binary name of the nested class and must change with it.
     */
    public static final ContainerInfo c_typeinfo =
        new ContainerInfo (
            new Tags (new short[] {(short)0x10}, new XTags (0, null, "PolicyMappings", null)),
            new QName ("com.telrenex.asn1comp.pkix1implicit88" , "PolicyMappings"),
            new QName ("PKIX1Implicit88", "PolicyMappings"),
            18,
            new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null , 0))),
            new Bounds (new Long (1), null),
            new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "PolicyMappings$Sequence_"))
        );

    /**
     * Pair record with issuerDomainPolicy at index 0 and subjectDomainPolicy at index 1, both of
     * type CertPolicyId; it has no has or delete methods.
     */
    public static class Sequence_ extends Sequence {

        public Sequence_() {
            super();
            mComponents = new AbstractData [2];
        }

        public Sequence_(CertPolicyId issuerDomainPolicy, CertPolicyId subjectDomainPolicy) {
            super();
            mComponents = new AbstractData [2];
            setIssuerDomainPolicy(issuerDomainPolicy);
            // Arguments are stored without checks, so a null argument leaves its slot null.
            setSubjectDomainPolicy(subjectDomainPolicy);
        }

        public CertPolicyId getIssuerDomainPolicy() {
            return (CertPolicyId)mComponents[0];
        }
        public void setIssuerDomainPolicy(CertPolicyId value) {
            mComponents[0] = value;
        }

        public CertPolicyId getSubjectDomainPolicy() {
            return (CertPolicyId)mComponents[1];
        }
        public void setSubjectDomainPolicy(CertPolicyId value) {
            mComponents[1] = value;
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Indices 0 and 1 both yield a new CertPolicyId because the two fields share that type;
         * any other index throws InternalError.
         */
        public AbstractData createInstance (int index) {
            if (index < 0 || index > 1) {
                throw new InternalError ("AbstractCollection.createInstance()");
            }
            switch (index) {
                case 0: return new CertPolicyId();
                case 1: return new CertPolicyId();
            }
            throw new InternalError ("Sequence.createInstance (index)");
        }
        /**
         * Overwrites both slots with new empty CertPolicyId values.
         */
        public void initComponents() {
            mComponents[0] = new CertPolicyId();
            mComponents[1] = new CertPolicyId();
        }

        /**
         * Both tag decoders list the same tag 0x6, the first mapping it to field 0 and the second
         * to field 1. Which field a 0x6 tag fills is therefore fixed by which decoder is used, not
         * by the tag itself. The type's own name, PolicyMappings$Sequence_, matches the element
         * reference in the outer list's c_typeinfo.
         */
        public static final SequenceInfo c_typeinfo =
            new SequenceInfo (
                new Tags (new short[] {(short)0x10}, new XTags (0, null, "SEQUENCE", null)),
                new QName ("com.telrenex.asn1comp.pkix1implicit88", "PolicyMappings$Sequence_"),
                new QName ("builtin", "SEQUENCE"),
                18,
                null,
                new Fields (new SequenceFieldInfo[] {
                    new SequenceFieldInfo (
                        new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId")),
                        "issuerDomainPolicy",
                        0,
                        2,
                        null
                    ),
                    new SequenceFieldInfo (
                        new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId")),
                        "subjectDomainPolicy",
                        1,
                        2,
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
                    new TagDecoderElement((short)0x6, 1)
                })
            }),
            0,
            null,
            null
        );
    }

}
