/*
 * Models a three-field SEQUENCE: a required target token, an optional chain of one or more tokens
 * held in the nested Chain list, and an optional path-processing input. Fields live by position in
 * the inherited mComponents array. They are set through typed setters or built empty by
 * initComponents and createInstance, and read back through casting getters. The static c_typeinfo
 * ties each position to a field name, an optionality flag and the tag decoders that choose which
 * component an incoming tag belongs to.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class TargetEtcChain extends Sequence {
    @Override
    public void initComponents()
    {
        // The slot order 0, 1, 2 must match the field positions in c_typeinfo, the createInstance
        // cases and the getter casts.
        mComponents[0] = new CertEtcToken();
        mComponents[1] = new Chain();
        mComponents[2] = new PathProcInput();
    }

    @Override
    public AbstractData createInstance(int i)
    {
        AbstractData ad;
        switch (i)
        {
            case 0:
                ad = new CertEtcToken();
                break;

            case 1:
                ad = new Chain();
                break;

            case 2:
                ad = new PathProcInput();
                break;

            default:
                // Any index past 2, or a negative index, ends in an InternalError.
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return ad;
    }

    public TargetEtcChain() {
        super();
        // Creates three slots that start null, and fills none of them here.
        mComponents = new AbstractData[3];
    }

    public TargetEtcChain (CertEtcToken target)
    {
        super();
        mComponents = new AbstractData[3];
        // Sets only the required target, leaving chain and pathProcInput null.
        setTarget (target);
    }

    public TargetEtcChain (CertEtcToken target, TargetEtcChain.Chain chain, 
                           PathProcInput pathProcInput)
    {
        // Passing null for chain or pathProcInput stores null in that slot, because the setters do
        // no checking.
        super();
        mComponents = new AbstractData[3];
        setTarget (target);
        setChain (chain);
        setPathProcInput (pathProcInput);
    }

    public CertEtcToken getTarget() {
        return (CertEtcToken)mComponents[0];
    }

    public void setTarget(CertEtcToken target) {
        mComponents[0] = target;
    }

    public TargetEtcChain.Chain getChain() {
        // The cast throws ClassCastException if slot 1 holds something other than a Chain.
        return (TargetEtcChain.Chain)mComponents[1];
    }

    public void setChain(TargetEtcChain.Chain chain) {
        mComponents[1] = chain;
    }

    /**
     * Only chain and pathProcInput have has/delete pairs, and target has none, which matches the
     * flag 2 against 3 in c_typeinfo.
     */
    public boolean hasChain() {
        return componentIsPresent(1);
    }

    public void deleteChain() {
        setComponentAbsent(1);
    }

    public PathProcInput getPathProcInput() {
        return (PathProcInput)mComponents[2];
    }

    public void setPathProcInput(PathProcInput pathProcInput) {
        mComponents[2] = pathProcInput;
    }

    public boolean hasPathProcInput() {
        return componentIsPresent(2);
    }

    public void deletePathProcInput() {
        setComponentAbsent(2);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Holds a list of CertEtcToken elements. Its size constraint sets a lower bound of 1 and no
     * upper bound, so an empty Chain does not meet it.
     */
    public static class Chain extends com.obvivia.asn1.SequenceOf {

        // user-defined constructors
        public Chain() {
            super();
        }

        public Chain(CertEtcToken[] value) {
            super(value);
        }

        /**
         * Synchronized on the Chain instance, so the typed accessors do not interleave with one
         * another. The cast throws ClassCastException if an element of another type was stored
         * through the untyped base methods.
         */
        public synchronized CertEtcToken get(int index) {
             return (CertEtcToken)getElement(index);
        }

        public synchronized void add(CertEtcToken value) {
            addElement(value);
        }

        public synchronized void insert(CertEtcToken value, int index) {
            insertElement(value, index);
        }

        public synchronized void set(CertEtcToken value, int index) {
            setElement(value, index);
        }

        public synchronized void remove(CertEtcToken value) {
            removeElement(value);
        }

        /**
         * Returns a fresh empty token, which is the element type named in the TypeInfoRef of
         * c_typeinfo.
         */
        public AbstractData createInstance() {
            return new CertEtcToken();
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Tag 16 is the universal SEQUENCE tag. Bounds(1, null) and the SizeConstraint both set a
         * minimum of one element and leave the maximum open.
         */
        public final static ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {
                16
            }, new XTags(0, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain$Chain"), 
                                                                            new QName("builtin", "SEQUENCE OF"), 
                                                                            18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), 
                                                                            new Bounds(new Long(1), null), 
                                                                            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "CertEtcToken")));
    }

    /**
     * The pathProcInput field uses an inline SequenceInfo carrying tag -32768, which takes
     * PathProcInput's fields and decoders by name through FieldsRef and TagDecodersRef. Each
     * TagDecoderElement pairs a tag value with a component position. The first decoder sends ten
     * tags to position 0, the target. The second sends 16 to chain (1) and -32768 to pathProcInput
     * (2), so tag alone tells whether chain was omitted. The third accepts only -32768, for
     * position 2.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {
            16
        }, new XTags(0, null, "TargetEtcChain", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain"), 
                                                                      new QName("PKIXDVCS", "TargetEtcChain"), 
                                                                      18, null, new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "CertEtcToken")), "target", 0, 2, null), 
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain$Chain")), "chain", 1, 3, null), 
            new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
                    -32768
                }, new XTags(0, null, "PathProcInput", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "PathProcInput"), 
                                                                   new QName("PKIXDVCS", "PathProcInput"), 
                                                                   18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixdvcs", "PathProcInput")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixdvcs", "PathProcInput")), 0, null, null)), "pathProcInput", 2, 3, null)
        }), 0, new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)-32768, 0), new TagDecoderElement((short)-32767, 0), new TagDecoderElement((short)-32766, 0), new TagDecoderElement((short)-32765, 0), new TagDecoderElement((short)-32764, 0), new TagDecoderElement((short)-32763, 0), new TagDecoderElement((short)-32762, 0), new TagDecoderElement((short)-32761, 0), new TagDecoderElement((short)-32760, 0), new TagDecoderElement((short)16, 0)
            }), 
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)-32768, 2), new TagDecoderElement((short)16, 1)
            }), 
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)-32768, 2)
            })
        }), 0, null, null);
}
