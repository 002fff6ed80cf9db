/*
 * Holds the nine components of a DVCS request-information sequence in the inherited mComponents
 * array, from slot 0 for version through slot 8 for extensions. Service in slot 1 has no has or
 * delete method; every other component can be tested and removed. When version is absent, it falls
 * back to a shared default of 1. The static block at the end builds the SequenceInfo: field
 * descriptions with per-field tag overrides, positional tag decoders and name-based decoders. Slot
 * numbers in the accessors, createInstance, initComponents and that metadata must stay in step.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

public class DVCSRequestInformation extends Sequence {

    /**
     * Assigned only in the static block below, after version__default, because the field list
     * there embeds that default.
     */
    public static final SequenceInfo c_typeinfo;

    /**
     * All nine slots start null.
     */
    public DVCSRequestInformation() {
        mComponents = new AbstractData[9];
    }

    public DVCSRequestInformation(long version, ServiceType service, Nonce nonce, DVCSTime requestTime, GeneralNames requester, PolicyInformation requestPolicy, GeneralNames dvcs, GeneralNames dataLocations, Extensions extensions)
    {
        // Wraps the primitive in a new INTEGER and delegates, so both full constructors fill the
        // slots the same way.
        this(new INTEGER(version), service, nonce, requestTime, requester, requestPolicy, dvcs, dataLocations, extensions);
    }

    public DVCSRequestInformation(INTEGER version, ServiceType service, Nonce nonce, DVCSTime requestTime, GeneralNames requester, PolicyInformation requestPolicy, GeneralNames dvcs, GeneralNames dataLocations, Extensions extensions)
    {
        mComponents = new AbstractData[9];

        setVersion(version);
        setService(service);
        setNonce(nonce);
        setRequestTime(requestTime);
        setRequester(requester);
        setRequestPolicy(requestPolicy);
        setDvcs(dvcs);
        setDataLocations(dataLocations);
        setExtensions(extensions);
    }

    /**
     * Sets only the service slot; the other eight stay null until their setters are called.
     */
    public DVCSRequestInformation(ServiceType service)
    {
        mComponents = new AbstractData[9];

        setService(service);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance(int componentNumber) {
        switch (componentNumber) {
        case 0:
            return new INTEGER();
        case 1:
            return ServiceType.cpd;
        case 2:
            return new Nonce();
        case 3:
            return new DVCSTime();
        case 4:
            return new GeneralNames();
        case 5:
            return new PolicyInformation();
        case 6:
            return new GeneralNames();
        case 7:
            return new GeneralNames();
        case 8:
            return new Extensions();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Each delete method passes its slot index to the base class's setComponentAbsent. The indexes
     * follow the field list: 7 dataLocations, 6 dvcs, 8 extensions, 2 nonce, 5 requestPolicy, 3
     * requestTime, 4 requester, 0 version.
     */
    public void deleteDataLocations() {
        setComponentAbsent(7);
    }

    public void deleteDvcs() {
        setComponentAbsent(6);
    }

    public void deleteExtensions() {
        setComponentAbsent(8);
    }

    public void deleteNonce() {
        setComponentAbsent(2);
    }

    public void deleteRequestPolicy() {
        setComponentAbsent(5);
    }

    public void deleteRequestTime() {
        setComponentAbsent(3);
    }

    public void deleteRequester() {
        setComponentAbsent(4);
    }

    /**
     * getVersion checks hasVersion, so once slot 0 counts as absent it reports the default 1
     * instead of any stored value.
     */
    public void deleteVersion() {
        setComponentAbsent(0);
    }

    public GeneralNames getDataLocations() {
        return (GeneralNames)mComponents[7];
    }

    public GeneralNames getDvcs() {
        return (GeneralNames)mComponents[6];
    }

    public Extensions getExtensions() {
        return (Extensions)mComponents[8];
    }

    public Nonce getNonce() {
        return (Nonce)mComponents[2];
    }

    public PolicyInformation getRequestPolicy() {
        return (PolicyInformation)mComponents[5];
    }

    public DVCSTime getRequestTime() {
        return (DVCSTime)mComponents[3];
    }

    public GeneralNames getRequester() {
        return (GeneralNames)mComponents[4];
    }

    public ServiceType getService() {
        return (ServiceType)mComponents[1];
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public long getVersion() {
        // Uses the stored INTEGER when hasVersion is true, otherwise version__default, then
        // converts to long. For example, with no version present the result is 1, and with an
        // INTEGER of 2 stored it is 2.
        return (hasVersion() ? (INTEGER)mComponents[0] : DVCSRequestInformation.version__default).longValue();
    }

    public boolean hasDataLocations() {
        return componentIsPresent(7);
    }

    /**
     * Constant true: version is the only field-list entry given a default value.
     */
    public boolean hasDefaultVersion() {
        return true;
    }

    public boolean hasDvcs() {
        return componentIsPresent(6);
    }

    public boolean hasExtensions() {
        return componentIsPresent(8);
    }

    public boolean hasNonce() {
        return componentIsPresent(2);
    }

    public boolean hasRequestPolicy() {
        return componentIsPresent(5);
    }

    public boolean hasRequestTime() {
        return componentIsPresent(3);
    }

    public boolean hasRequester() {
        return componentIsPresent(4);
    }

    public boolean hasVersion() {
        return componentIsPresent(0);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new INTEGER();
        mComponents[1] = ServiceType.cpd;
        mComponents[2] = new Nonce();
        mComponents[3] = new DVCSTime();
        mComponents[4] = new GeneralNames();
        mComponents[5] = new PolicyInformation();
        mComponents[6] = new GeneralNames();
        mComponents[7] = new GeneralNames();
        mComponents[8] = new Extensions();
    }

    public void setDataLocations(GeneralNames value) {
        mComponents[7] = value;
    }

    public void setDvcs(GeneralNames value) {
        mComponents[6] = value;
    }

    public void setExtensions(Extensions value) {
        mComponents[8] = value;
    }

    public void setNonce(Nonce value) {
        mComponents[2] = value;
    }

    public void setRequestPolicy(PolicyInformation value) {
        mComponents[5] = value;
    }

    public void setRequestTime(DVCSTime value) {
        mComponents[3] = value;
    }

    public void setRequester(GeneralNames value) {
        mComponents[4] = value;
    }

    public void setService(ServiceType value) {
        mComponents[1] = value;
    }

    /**
     * Wraps the long in a new INTEGER; a version equal to 1 is still stored in slot 0 rather than
     * left to the default.
     */
    public void setVersion(long version) {
        setVersion(new INTEGER(version));
    }

    public void setVersion(INTEGER value) {
        mComponents[0] = value;
    }

    /**
     * Stores the version__default object itself in slot 0, so getVersion returns 1 whether or not
     * slot 0 counts as present.
     */
    public void setVersionToDefault() {
        setVersion(DVCSRequestInformation.version__default);
    }

    /**
     * Default for version, holding 1. It is created in the static block and also given as the last
     * argument of the version field description.
     */
    public static final INTEGER version__default;

    static {
        short stags[] = { 0x0010 };

        XTags xtags = new XTags(0, null, "DVCSRequestInformation", null);
        Tags xtagsOuter = new Tags(stags, xtags);
        // Must be assigned before the field list below, which embeds it as the version default.
        version__default = new INTEGER(1);
        // Entries give type, name, slot index and a flag that is 2 only for service, the one
        // component without has and delete methods. Requester, dvcs and dataLocations all have
        // type GeneralNames, so each gets an inline ContainerInfo with its own tag code (0x8000,
        // 0x8002, 0x8003); requestPolicy and extensions get 0x8001 and 0x8004. These distinct
        // codes let the positional decoders tell the fields apart. Each container needs at least
        // one element, with no upper bound. requestPolicy reuses PolicyInformation's field list
        // and decoders through FieldsRef and TagDecodersRef, replacing only the outer tag.
        Fields fields = new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "version", 0, 3, version__default),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "ServiceType")), "service", 1, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "Nonce")), "nonce", 2, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSTime")), "requestTime", 3, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(
                new ContainerInfo(new Tags(new short[] {(short)0x8000}, new XTags(0, null, "GeneralNames", null)),
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
                    new QName("PKIX1Implicit88", "GeneralNames"), 18,
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
                    new Bounds(Long.valueOf(1), null),
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "requester", 4, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(
                new SequenceInfo(new Tags(new short[] {(short)0x8001}, new XTags(0, null, "PolicyInformation", null)),
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation"),
                    new QName("PKIX1Implicit88", "PolicyInformation"), 18, null,
                    new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")), 0,
                    new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")),
                    0, null, null)), "requestPolicy", 5, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(
                new ContainerInfo(new Tags(new short[] {(short)0x8002}, new XTags(0, null, "GeneralNames", null)),
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
                    new QName("PKIX1Implicit88", "GeneralNames"), 18,
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
                    new Bounds(Long.valueOf(1), null),
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "dvcs", 6, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(
                new ContainerInfo(new Tags(new short[] {(short)0x8003}, new XTags(0, null, "GeneralNames", null)),
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
                    new QName("PKIX1Implicit88", "GeneralNames"), 18,
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
                    new Bounds(Long.valueOf(1), null),
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "dataLocations", 7, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(
                new ContainerInfo(new Tags(new short[] {(short)0x8004}, new XTags(0, null, "Extensions", null)),
                    new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"),
                    new QName("PKIX1Explicit88", "Extensions"), 18,
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
                    new Bounds(Long.valueOf(1), null),
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extensions", 8, 3, null)});

        // Positional decoders: entry i lists the tag codes that may start the component met when
        // decoding is at position i, each paired with the slot it fills. Optional components can
        // be skipped, so each entry lists every slot still reachable from that position.
        TagDecoder tkelements[] = new TagDecoder[9];
        // Version is optional, so position 0 accepts either version's tag code (slot 0) or
        // service's tag code (slot 1).
        tkelements[0] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x0002, 0),
            new TagDecoderElement( (short)0x000a, 1)});
        tkelements[1] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x000a, 1)});
        // Position 2 accepts any of slots 2 to 8, since nonce and everything after it may be
        // missing. For example, if the next element carries 0x8002, decoding jumps straight to
        // dvcs in slot 6.
        tkelements[2] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8000, 4),
            new TagDecoderElement( (short)0x8001, 5),
            new TagDecoderElement( (short)0x8002, 6),
            new TagDecoderElement( (short)0x8003, 7),
            new TagDecoderElement( (short)0x8004, 8),
            new TagDecoderElement( (short)0x0002, 2),
            new TagDecoderElement( (short)0x0010, 3),
            new TagDecoderElement( (short)0x0018, 3)});
        // Same as position 2 minus nonce's tag code; requestTime in slot 3 is still reachable
        // through two different codes.
        tkelements[3] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8000, 4),
            new TagDecoderElement( (short)0x8001, 5),
            new TagDecoderElement( (short)0x8002, 6),
            new TagDecoderElement( (short)0x8003, 7),
            new TagDecoderElement( (short)0x8004, 8),
            new TagDecoderElement( (short)0x0010, 3),
            new TagDecoderElement( (short)0x0018, 3)});
        // From here only the five field-specific tag codes remain, and each later entry drops the
        // slot just passed, down to extensions alone at position 8.
        tkelements[4] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8000, 4),
            new TagDecoderElement( (short)0x8001, 5),
            new TagDecoderElement( (short)0x8002, 6),
            new TagDecoderElement( (short)0x8003, 7),
            new TagDecoderElement( (short)0x8004, 8)});
        tkelements[5] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8001, 5),
            new TagDecoderElement( (short)0x8002, 6),
            new TagDecoderElement( (short)0x8003, 7),
            new TagDecoderElement( (short)0x8004, 8)});
        tkelements[6] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8002, 6),
            new TagDecoderElement( (short)0x8003, 7),
            new TagDecoderElement( (short)0x8004, 8)});
        tkelements[7] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8003, 7),
            new TagDecoderElement( (short)0x8004, 8)});
        tkelements[8] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8004, 8)});

        TagDecoders tagDecoders = new TagDecoders(tkelements);

        // Name-based decoders, indexed by position like the tag decoders. Only positions 2 and 3
        // get one; the others are null.
        XTagDecoder xtElements[] = new XTagDecoder[9];
        xtElements[0] = null;
        xtElements[1] = null;
        {
            XTagDecoder xtSegments[] = new XTagDecoder[1];
            // Maps element names to slots at position 2, listed alphabetically rather than in slot
            // order, and covers every optional slot from 2 to 8.
            xtSegments[0] = new XTagDecoderSegment(null, new XTagDecoderElement[] {
                new XTagDecoderElement("dataLocations", 7),
                new XTagDecoderElement("dvcs", 6),
                new XTagDecoderElement("extensions", 8),
                new XTagDecoderElement("nonce", 2),
                new XTagDecoderElement("requestPolicy", 5),
                new XTagDecoderElement("requestTime", 3),
                new XTagDecoderElement("requester", 4)});
            xtElements[2] = new XSegmentedTagDecoder(xtSegments);
        }
        {
            XTagDecoder xtSegments[] = new XTagDecoder[1];
            // Same as position 2 minus nonce, because slot 2 lies before position 3.
            xtSegments[0] = new XTagDecoderSegment(null, new XTagDecoderElement[] {
                new XTagDecoderElement("dataLocations", 7),
                new XTagDecoderElement("dvcs", 6),
                new XTagDecoderElement("extensions", 8),
                new XTagDecoderElement("requestPolicy", 5),
                new XTagDecoderElement("requestTime", 3),
                new XTagDecoderElement("requester", 4)});
            xtElements[3] = new XSegmentedTagDecoder(xtSegments);
        }
        xtElements[4] = null;
        xtElements[5] = null;
        xtElements[6] = null;
        xtElements[7] = null;
        xtElements[8] = null;
        XTagDecoders xtagDecoders = new XTagDecoders(xtElements);

        // Unlike the DVCSRequest metadata, this call also passes the name-based decoders as its
        // last argument.
        c_typeinfo = new SequenceInfo(xtagsOuter,
                new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSRequestInformation"),
                new QName("PKIXDVCS", "DVCSRequestInformation"), 18, null, fields, 0, tagDecoders,
                0, null, xtagDecoders);

    }

}
