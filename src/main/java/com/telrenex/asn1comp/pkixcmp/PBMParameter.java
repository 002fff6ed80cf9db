/*
 * Models a four-field ASN.1 SEQUENCE holding a salt, a one-way function algorithm, an iteration
 * count and a MAC algorithm, stored in the inherited mComponents array. The static metadata,
 * createInstance, initComponents and the getters and setters all share one slot numbering: 0 salt,
 * 1 owf, 2 iterationCount, 3 mac. Moving a field in one place means moving it everywhere else too,
 * or values land in the wrong slot.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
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

public class PBMParameter extends Sequence {

    /**
     * Universal tag 16 marks a SEQUENCE. Each field entry and each tag decoder carries the slot
     * index used throughout the class. The decoders pair slot 0 with tag 4 (OCTET STRING) and slot
     * 2 with tag 2 (INTEGER), but give both slot 1 and slot 3 tag 16, so owf and mac cannot be
     * told apart by tag alone.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "PBMParameter", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "PBMParameter"),
        new QName("PKIXCMP", "PBMParameter"),
        18, null, new Fields(
            new SequenceFieldInfo[]{
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "salt", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "owf", 1, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "iterationCount", 2, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "mac", 3, 2, null),
            }),
        0, new TagDecoders(
            new TagDecoder[]{
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 0)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 1)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 2)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 3)}),
            }),
        0, null, null
    );

    /**
     * Leaves all four slots null until the setters or initComponents fill them.
     */
    public PBMParameter() {
        mComponents = new AbstractData[4];
    }

    /**
     * Wraps the primitive count in a new INTEGER and delegates, so both constructors fill the
     * slots the same way.
     */
    public PBMParameter(OctetString salt, AlgorithmIdentifier owf, long iterationCount, AlgorithmIdentifier mac) {
        this(salt, owf, new INTEGER(iterationCount), mac);
    }

    /**
     * Stores the given objects themselves rather than copies, so later changes to them show
     * through this sequence.
     */
    public PBMParameter(OctetString salt, AlgorithmIdentifier owf, INTEGER iterationCount, AlgorithmIdentifier mac) {
        mComponents = new AbstractData[4];
        setSalt(salt);
        setOwf(owf);
        setIterationCount(iterationCount);
        setMac(mac);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance(int i) {
        // Returns a fresh, empty component for slot i, typed to match the field metadata; any
        // index outside 0 to 3 throws InternalError.
        switch (i) {
            case 0: return new OctetString();
            case 1: return new AlgorithmIdentifier();
            case 2: return new INTEGER();
            case 3: return new AlgorithmIdentifier();
            default: break;
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public long getIterationCount() {
        return ((INTEGER)mComponents[2]).longValue();
    }

    public AlgorithmIdentifier getMac() {
        return (AlgorithmIdentifier)mComponents[3];
    }

    public AlgorithmIdentifier getOwf() {
        return (AlgorithmIdentifier)mComponents[1];
    }

    public OctetString getSalt() {
        return (OctetString)mComponents[0];
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public void initComponents() {
        // Replaces every slot with a new empty instance, discarding whatever the slots held
        // before.
        mComponents[0] = new OctetString();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new INTEGER();
        mComponents[3] = new AlgorithmIdentifier();
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    public void setIterationCount(long iterationCount) {
        setIterationCount(new INTEGER(iterationCount));
    }

    public void setIterationCount(INTEGER iterationCount) {
        mComponents[2] = iterationCount;
    }

    public void setMac(AlgorithmIdentifier mac) {
        mComponents[3] = mac;
    }

    public void setOwf(AlgorithmIdentifier owf) {
        mComponents[1] = owf;
    }

    public void setSalt(OctetString salt) {
        mComponents[0] = salt;
    }
}
