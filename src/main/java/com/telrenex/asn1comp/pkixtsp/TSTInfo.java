/*
 * Holds one TSTInfo record as a ten-slot component array inherited from Sequence, with typed
 * getters, setters, presence tests and delete methods that each address a fixed slot index. The
 * static c_typeinfo describes the fields in slot order and supplies per-position tag tables, and
 * createInstance builds an empty value for a slot by the same index. The first five slots are
 * filled by the short constructor, and the last five can be absent. The nested Version type is an
 * INTEGER with one named value, v1 = 1.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class TSTInfo extends Sequence {
    /**
     * Shared value reported by getOrdering when the ordering slot is absent, and attached as the
     * default to the ordering field entry in c_typeinfo.
     */
    public static final BOOLEAN ordering__default = new BOOLEAN(false);
    /**
     * Field entries are listed in slot order, and each entry's third argument equals the
     * mComponents index its accessors use. The first five entries carry 2 in the fourth argument
     * and the last five carry 3, matching the split between the five fields set by the short
     * constructor and the five with has and delete methods. The ten tag decoders are keyed by
     * position. Decoder 5 maps tag 2 to field 7, so an INTEGER read right after genTime becomes
     * the nonce, with accuracy and ordering skipped. Decoder 9 accepts only the entry for field 9.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "TSTInfo", null)), new QName("com.telrenex.asn1comp.pkixtsp", "TSTInfo"), new QName("PKIXTSP", "TSTInfo"), 18, null,
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "TSTInfo$Version")), "version", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "TSAPolicyId")), "policy", 1, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "MessageImprint")), "messageImprint", 2, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "serialNumber", 3, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "genTime", 4, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Accuracy")), "accuracy", 5, 3, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BOOLEAN")), "ordering", 6, 3, ordering__default),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "nonce", 7, 3, null),
                new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[]{-32768}, new XTags(0, null, "GeneralName", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"), new QName("PKIX1Implicit88", "GeneralName"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), 0,
                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0), new TagDecoderElement((short) -32767, 1), new TagDecoderElement((short) -32766, 2), new TagDecoderElement((short) -32765, 3), new TagDecoderElement((short) -32764, 4), new TagDecoderElement((short) -32763, 5), new TagDecoderElement((short) -32762, 6), new TagDecoderElement((short) -32761, 7), new TagDecoderElement((short) -32760, 8)}),
                        new XSegmentedTagDecoder(new XTagDecoder[]{new XTagDecoderSegment(null, new XTagDecoderElement[]{new XTagDecoderElement("dNSName", 2), new XTagDecoderElement("directoryName", 4), new XTagDecoderElement("ediPartyName", 5), new XTagDecoderElement("iPAddress", 7), new XTagDecoderElement("otherName", 0), new XTagDecoderElement("registeredID", 8), new XTagDecoderElement("rfc822Name", 1), new XTagDecoderElement("uniformResourceIdentifier", 6), new XTagDecoderElement("x400Address", 3)})}))), "tsa", 8, 3, null),
                new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32767}, new XTags(0, null, "Extensions", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new QName("PKIX1Explicit88", "Extensions"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(Long.valueOf(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extensions", 9, 3, null)}),
            0,
            new TagDecoders(new TagDecoder[]{
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 0)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 6, 1)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 2)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 3)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 24, 4)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 8), new TagDecoderElement((short) -32767, 9), new TagDecoderElement((short) 1, 6), new TagDecoderElement((short) 2, 7), new TagDecoderElement((short) 16, 5)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 8), new TagDecoderElement((short) -32767, 9), new TagDecoderElement((short) 1, 6), new TagDecoderElement((short) 2, 7)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 8), new TagDecoderElement((short) -32767, 9), new TagDecoderElement((short) 2, 7)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 8), new TagDecoderElement((short) -32767, 9)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32767, 9)})}),
            0, null, null);
    
    /**
     * Allocates all ten slots as null, so the getters return null until a value is set or
     * initComponents runs.
     */
    public TSTInfo() {
        mComponents = new AbstractData[10];
    }
    
    /**
     * Sets only the five leading fields and leaves slots 5 to 9 null.
     */
    public TSTInfo(Version version, TSAPolicyId policy, MessageImprint messageImprint, HugeInteger serialNumber, GeneralizedTime genTime) {
        this();
        setVersion(version);
        setPolicy(policy);
        setMessageImprint(messageImprint);
        setSerialNumber(serialNumber);
        setGenTime(genTime);
    }
    
    public TSTInfo(Version version, TSAPolicyId policy, MessageImprint messageImprint, HugeInteger serialNumber, GeneralizedTime genTime, Accuracy accuracy, BOOLEAN ordering, HugeInteger nonce, GeneralName tsa, Extensions extensions) {
        this();
        setVersion(version);
        setPolicy(policy);
        setMessageImprint(messageImprint);
        setSerialNumber(serialNumber);
        setGenTime(genTime);
        setAccuracy(accuracy);
        setOrdering(ordering);
        setNonce(nonce);
        setTsa(tsa);
        setExtensions(extensions);
    }
    
    public TSTInfo(Version version, TSAPolicyId policy, MessageImprint messageImprint, HugeInteger serialNumber, GeneralizedTime genTime, Accuracy accuracy, boolean ordering, HugeInteger nonce, GeneralName tsa, Extensions extensions) {
        // Wraps the primitive in a new BOOLEAN and delegates, so ordering is always stored as an
        // object, even when it equals the default.
        this(version, policy, messageImprint, serialNumber, genTime, accuracy, new BOOLEAN(ordering), nonce, tsa, extensions);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Index i must match the slot order used in c_typeinfo. Any value outside 0 to 9 falls through
     * the switch and throws InternalError. Slots 3 and 7 both yield a HugeInteger, because
     * serialNumber and nonce share that type.
     */
    public AbstractData createInstance(int i) {
        switch(i) {
        case 6:
            return new BOOLEAN();
        case 0:
            return new Version();
        case 1:
            return new TSAPolicyId();
        case 2:
            return new MessageImprint();
        case 3:
            return new HugeInteger();
        case 4:
            return new GeneralizedTime();
        case 5:
            return new Accuracy();
        case 7:
            return new HugeInteger();
        case 8:
            return new GeneralName();
        case 9:
            return new Extensions();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }
    
    /**
     * Removal goes through the base class rather than writing mComponents directly. Only the five
     * trailing fields have delete methods.
     */
    public void deleteAccuracy() {
        setComponentAbsent(5);
    }
    
    public void deleteExtensions() {
        setComponentAbsent(9);
    }
    
    public void deleteNonce() {
        setComponentAbsent(7);
    }
    
    public void deleteOrdering() {
        setComponentAbsent(6);
    }
    
    public void deleteTsa() {
        setComponentAbsent(8);
    }
    
    public Accuracy getAccuracy() {
        // This cast, like the casts in the other getters, returns whatever the slot holds,
        // including null, with no presence check.
        return (Accuracy)mComponents[5];
    }
    
    public Extensions getExtensions() {
        return (Extensions)mComponents[9];
    }
    
    public GeneralizedTime getGenTime() {
        return (GeneralizedTime)mComponents[4];
    }
    
    public MessageImprint getMessageImprint() {
        return (MessageImprint)mComponents[2];
    }
    
    public HugeInteger getNonce() {
        return (HugeInteger)mComponents[7];
    }
    
    public boolean getOrdering() {
        // Unlike the other getters, this one never returns null for an absent field. When
        // hasOrdering reports the slot as absent, it yields false from ordering__default.
        return (hasOrdering()) ? ((BOOLEAN)mComponents[6]).booleanValue() : ordering__default.booleanValue();
    }
    
    public TSAPolicyId getPolicy() {
        return (TSAPolicyId)mComponents[1];
    }
    
    public HugeInteger getSerialNumber() {
        return (HugeInteger)mComponents[3];
    }
    
    public GeneralName getTsa() {
        return (GeneralName)mComponents[8];
    }
    
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public Version getVersion() {
        return (Version)mComponents[0];
    }
    
    public boolean hasAccuracy() {
        return componentIsPresent(5);
    }
    
    /**
     * Returns true regardless of state, because ordering is the only field in c_typeinfo that
     * declares a default value.
     */
    public boolean hasDefaultOrdering() {
        return true;
    }
    
    public boolean hasExtensions() {
        return componentIsPresent(9);
    }
    
    public boolean hasNonce() {
        return componentIsPresent(7);
    }
    
    public boolean hasOrdering() {
        return componentIsPresent(6);
    }
    
    public boolean hasTsa() {
        return componentIsPresent(8);
    }
    
    /**
     * Puts a fresh empty instance in every slot, optional ones included, so every getter
     * afterwards returns an object rather than null. Slot 6 gets an unset BOOLEAN, not the default
     * value.
     */
    public void initComponents() {
        mComponents[6] = new BOOLEAN();
        mComponents[0] = new Version();
        mComponents[1] = new TSAPolicyId();
        mComponents[2] = new MessageImprint();
        mComponents[3] = new HugeInteger();
        mComponents[4] = new GeneralizedTime();
        mComponents[5] = new Accuracy();
        mComponents[7] = new HugeInteger();
        mComponents[8] = new GeneralName();
        mComponents[9] = new Extensions();
    }
    
    public boolean isPDU() {
        return true;
    }
    
    /**
     * The setters store the given reference as is, without copying it or checking it for null.
     */
    public void setAccuracy(Accuracy accuracy) {
        mComponents[5] = accuracy;
    }
    
    public void setExtensions(Extensions extensions) {
        mComponents[9] = extensions;
    }
    
    public void setGenTime(GeneralizedTime genTime) {
        mComponents[4] = genTime;
    }
    
    public void setMessageImprint(MessageImprint messageImprint) {
        mComponents[2] = messageImprint;
    }
    
    public void setNonce(HugeInteger nonce) {
        mComponents[7] = nonce;
    }
    
    public void setOrdering(BOOLEAN ordering) {
        mComponents[6] = ordering;
    }
    
    /**
     * Each call allocates a new BOOLEAN, so the stored object is never the shared default, even
     * for false.
     */
    public void setOrdering(boolean ordering) {
        setOrdering(new BOOLEAN(ordering));
    }
    
    public void setOrderingToDefault() {
        // Stores the shared ordering__default instance itself, so ordering becomes explicitly
        // present and holds false.
        setOrdering(ordering__default);
    }
    
    public void setPolicy(TSAPolicyId policy) {
        mComponents[1] = policy;
    }
    
    public void setSerialNumber(HugeInteger serialNumber) {
        mComponents[3] = serialNumber;
    }
    
    public void setTsa(GeneralName tsa) {
        mComponents[8] = tsa;
    }
    
    public void setVersion(Version version) {
        mComponents[0] = version;
    }
    
    /**
     * Accepts any integer value, and the named-number list only labels 1 as v1.
     */
    public static class Version extends INTEGER {
        public static final boolean cLinearNumbers = false;
        public static final long cFirstNumber = 1L;
        /**
         * Declared before the static block so that it is already built when cNamedNumbers is
         * filled. Static initialisation runs in text order, so moving this line below the block
         * would place null in the array.
         */
        public static final Version v1 = new Version(1);
        public static final Version[] cNamedNumbers;
        public static final IntegerInfo c_typeinfo;
        
        static {
            cNamedNumbers = new Version[]{Version.v1};
            // The local name is TSTInfo$Version, which matches the reference in the version field
            // entry of the outer c_typeinfo, while the ASN.1 name is the builtin INTEGER with
            // member v1 bound to 1.
            c_typeinfo = new IntegerInfo(new Tags(new short[]{2}, new XTags(0, null, "INTEGER", null)), new QName("com.telrenex.asn1comp.pkixtsp", "TSTInfo$Version"), new QName("builtin", "INTEGER"), 18, null, null, new MemberList(new MemberListElement[]{new MemberListElement("v1", 1L)}));
        }
        
        public Version() {
        }
        
        /**
         * The int, long and short overloads all pass the value to INTEGER unchanged.
         */
        public Version(int value) {
            super(value);
        }
        
        public Version(long value) {
            super(value);
        }
        
        public Version(short value) {
            super(value);
        }
        
        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
        
        public long getFirstNumber() {
            // Returns 1, the value bound to the single named number v1.
            return cFirstNumber;
        }
        
        public INTEGER[] getNamedNumbers() {
            // Returns the shared static array itself, so a caller that changes its elements
            // changes what every Version instance reports.
            return cNamedNumbers;
        }
        
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
        
        public boolean hasLinearNumbers() {
            // Reports false from cLinearNumbers, the same for every Version instance.
            return cLinearNumbers;
        }
    }
}
