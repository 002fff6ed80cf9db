/*
 * Holds the nine components of an ARC certificate body in the inherited mComponents array, in a
 * fixed slot order: version, serialNumber, issuer, dateOfIssue, dateOfExpiration, policy,
 * requestInfo, target and extentions. Typed getters and setters read and write those slots
 * directly. createInstance, initComponents and the static c_typeinfo metadata describe the same
 * order to the ASN.1 runtime this class extends, so all four must agree on every index. Only
 * version and extentions have has/delete accessors. A version that is not present reads back as a
 * copy of the shared default value 1.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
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
import com.obvivia.metadata.XTags;

public class ARCCertInfo extends Sequence
{
    /**
     * Shared default for the version component, value 1. c_typeinfo registers it as the field's
     * default and getVersion hands out clones of it, so it must never be changed in place.
     */
    public static final ARCVersion version__default = new ARCVersion(1);
    /**
     * Built once in the static block and returned by both getStaticTypeInfo and getTypeInfo, so
     * every instance shares the same description.
     */
    public static final SequenceInfo c_typeinfo;
    
    public static TypeInfo getStaticTypeInfo() {
        return ARCCertInfo.c_typeinfo;
    }
    
    /**
     * Creates an instance with nine null slots, which the setters or initComponents fill later.
     */
    public ARCCertInfo() {
        this.mComponents = new AbstractData[9];
    }
    
    /**
     * Fills every slot, including the optional version and extentions, through the setters so each
     * value lands at its fixed index. Arguments are stored as given, with no null checks.
     */
    public ARCCertInfo(final ARCVersion version, final HugeInteger serialNumber, final GeneralNames issuer, final GeneralizedTime dateOfIssue, final DateOfExpiration dateOfExpiration, final ARCCertificatePolicies policy, final RequestInfo requestInfo, final TargetToCertify target, final Extensions extentions) {
        this.mComponents = new AbstractData[9];
        this.setVersion(version);
        this.setSerialNumber(serialNumber);
        this.setIssuer(issuer);
        this.setDateOfIssue(dateOfIssue);
        this.setDateOfExpiration(dateOfExpiration);
        this.setPolicy(policy);
        this.setRequestInfo(requestInfo);
        this.setTarget(target);
        this.setExtentions(extentions);
    }
    
    /**
     * Sets only the seven components that have no has/delete accessors and leaves slots 0 and 8
     * null.
     */
    public ARCCertInfo(final HugeInteger serialNumber, final GeneralNames issuer, final GeneralizedTime dateOfIssue, final DateOfExpiration dateOfExpiration, final ARCCertificatePolicies policy, final RequestInfo requestInfo, final TargetToCertify target) {
        this.mComponents = new AbstractData[9];
        this.setSerialNumber(serialNumber);
        this.setIssuer(issuer);
        this.setDateOfIssue(dateOfIssue);
        this.setDateOfExpiration(dateOfExpiration);
        this.setPolicy(policy);
        this.setRequestInfo(requestInfo);
        this.setTarget(target);
    }
    
    @Override
    public AbstractData createInstance(final int compNum) {
        switch (compNum) {
            case 0: {
                return new ARCVersion();
            }
            case 1: {
                return new HugeInteger();
            }
            case 2: {
                return new GeneralNames();
            }
            case 3: {
                return new GeneralizedTime();
            }
            case 4: {
                return new DateOfExpiration();
            }
            case 5: {
                return new ARCCertificatePolicies();
            }
            case 6: {
                return new RequestInfo();
            }
            case 7: {
                return new TargetToCertify();
            }
            case 8: {
                return new Extensions();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    /**
     * Marks slot 8 absent through the inherited setComponentAbsent, which is what hasExtentions
     * then reports.
     */
    public void deleteExtentions() {
        this.setComponentAbsent(8);
    }
    
    public void deleteVersion() {
        this.setComponentAbsent(0);
    }
    
    /**
     * Getters cast their slot directly with no presence check, so a slot never set since
     * construction comes back as null.
     */
    public DateOfExpiration getDateOfExpiration() {
        return (DateOfExpiration)this.mComponents[4];
    }
    
    public GeneralizedTime getDateOfIssue() {
        return (GeneralizedTime)this.mComponents[3];
    }
    
    /**
     * Unlike getVersion, this getter has no fallback, so callers should test hasExtentions before
     * relying on the result.
     */
    public Extensions getExtentions() {
        return (Extensions)this.mComponents[8];
    }
    
    public GeneralNames getIssuer() {
        return (GeneralNames)this.mComponents[2];
    }
    
    public ARCCertificatePolicies getPolicy() {
        return (ARCCertificatePolicies)this.mComponents[5];
    }
    
    public RequestInfo getRequestInfo() {
        return (RequestInfo)this.mComponents[6];
    }
    
    public HugeInteger getSerialNumber() {
        return (HugeInteger)this.mComponents[1];
    }
    
    public TargetToCertify getTarget() {
        return (TargetToCertify)this.mComponents[7];
    }
    
    @Override
    public TypeInfo getTypeInfo() {
        return ARCCertInfo.c_typeinfo;
    }
    
    /**
     * Returns the stored version only when slot 0 is present; otherwise it returns a clone of
     * version__default. Because of the clone, editing the returned value never alters the shared
     * default.
     */
    public ARCVersion getVersion() {
        return this.hasVersion() ? ((ARCVersion)this.mComponents[0]) : ((ARCVersion)ARCCertInfo.version__default.clone());
    }
    
    /**
     * Constant true, because version is the one component declared with a default in c_typeinfo.
     */
    public boolean hasDefaultVersion() {
        return true;
    }
    
    public boolean hasExtentions() {
        return this.componentIsPresent(8);
    }
    
    public boolean hasVersion() {
        return this.componentIsPresent(0);
    }
    
    @Override
    public void initComponents() {
        this.mComponents[0] = new ARCVersion();
        this.mComponents[1] = new HugeInteger();
        this.mComponents[2] = new GeneralNames();
        this.mComponents[3] = new GeneralizedTime();
        this.mComponents[4] = new DateOfExpiration();
        this.mComponents[5] = new ARCCertificatePolicies();
        this.mComponents[6] = new RequestInfo();
        this.mComponents[7] = new TargetToCertify();
        this.mComponents[8] = new Extensions();
    }
    
    @Override
    public boolean isPDU() {
        return true;
    }
    
    /**
     * Setters store the reference exactly as given at their fixed index, with no check beyond the
     * parameter type.
     */
    public void setDateOfExpiration(final DateOfExpiration dateofexpiration) {
        this.mComponents[4] = dateofexpiration;
    }
    
    public void setDateOfIssue(final GeneralizedTime generalizedtime) {
        this.mComponents[3] = generalizedtime;
    }
    
    public void setExtentions(final Extensions extensions) {
        this.mComponents[8] = extensions;
    }
    
    public void setIssuer(final GeneralNames generalnames) {
        this.mComponents[2] = generalnames;
    }
    
    public void setPolicy(final ARCCertificatePolicies arccertificatepolicies) {
        this.mComponents[5] = arccertificatepolicies;
    }
    
    public void setRequestInfo(final RequestInfo requestinfo) {
        this.mComponents[6] = requestinfo;
    }
    
    public void setSerialNumber(final HugeInteger hugeinteger) {
        this.mComponents[1] = hugeinteger;
    }
    
    public void setTarget(final TargetToCertify targettocertify) {
        this.mComponents[7] = targettocertify;
    }
    
    public void setVersion(final ARCVersion arcversion) {
        this.mComponents[0] = arcversion;
    }
    
    /**
     * Stores the shared version__default object itself in slot 0; only getVersion's absent-slot
     * path makes a clone.
     */
    public void setVersionToDefault() {
        this.setVersion(ARCCertInfo.version__default);
    }
    
    static {
        // Runtime metadata: the sequence's own tags and names, then one SequenceFieldInfo per slot
        // in index order. Version carries an inline integer type with named values v1 = 1 and v2 =
        // 2 plus its default. Extentions carries an inline container that must hold at least one
        // Extension and has no upper size bound. Version and extentions are flagged 3, the others
        // 2. TagDecoders holds one decoder per position, mapping an incoming tag to the slot to
        // fill. The first decoder also maps serialNumber's tag to slot 1, so input without a
        // version still decodes. The requestInfo decoder accepts two tags and the target decoder
        // accepts three.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "ARCCertInfo", null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCCertInfo"), new QName("ARCCertificate", "ARCCertInfo"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] { Short.MIN_VALUE, 2 }, new XTags(0, null, "ARCVersion", null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCVersion"), new QName("ARCCertificate", "ARCVersion"), 18, null, null, new MemberList(new MemberListElement[] { new MemberListElement("v1", 1L), new MemberListElement("v2", 2L) }))), "version", 0, 3, version__default), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "serialNumber", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "issuer", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "dateOfIssue", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "DateOfExpiration")), "dateOfExpiration", 4, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCCertificatePolicies")), "policy", 5, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "RequestInfo")), "requestInfo", 6, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "TargetToCertify")), "target", 7, 2, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32767, 16 }, new XTags(0, null, "Extensions", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new QName("PKIX1Explicit88", "Extensions"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extentions", 8, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(Short.MIN_VALUE, 0), new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 3) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 5) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)5, 6), new TagDecoderElement((short)16, 6) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(Short.MIN_VALUE, 7), new TagDecoderElement((short)-32767, 7), new TagDecoderElement((short)-32766, 7) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32767, 8) }) }), 0, null, null);
    }
}
