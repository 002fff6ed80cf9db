/*
 * Holds the seven components of an ARC certificate request in the inherited mComponents array, in
 * a fixed order: version, requester, requestTime, policy, target, nonce and extentions. Setters
 * and getters address those slots by index. createInstance, initComponents and the static
 * c_typeinfo must use the same indices for the runtime to build and read the object. Version and
 * extentions are the only components with has/delete accessors. A version that is not present
 * reads back as a clone of the default value 1.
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

public class ARCCertRequest extends Sequence
{
    /**
     * Shared default version, value 1, registered in c_typeinfo and cloned by getVersion. Changing
     * it in place would change what every request without a stored version reports.
     */
    public static final ARCVersion version__default = new ARCVersion(1);
    public static final SequenceInfo c_typeinfo;
    
    public static TypeInfo getStaticTypeInfo() {
        return ARCCertRequest.c_typeinfo;
    }
    
    public ARCCertRequest() {
        // Creates an instance with seven null slots.
        this.mComponents = new AbstractData[7];
    }
    
    /**
     * Fills all seven slots, the optional ones included, through the setters in slot order,
     * storing each argument unchanged.
     */
    public ARCCertRequest(final ARCVersion version, final GeneralNames requester, final GeneralizedTime requestTime, final ARCCertificatePolicies policy, final Target target, final HugeInteger nonce, final Extensions extentions) {
        this.mComponents = new AbstractData[7];
        this.setVersion(version);
        this.setRequester(requester);
        this.setRequestTime(requestTime);
        this.setPolicy(policy);
        this.setTarget(target);
        this.setNonce(nonce);
        this.setExtentions(extentions);
    }
    
    /**
     * Sets only the five components without has/delete accessors; slots 0 and 6 stay null.
     */
    public ARCCertRequest(final GeneralNames requester, final GeneralizedTime requestTime, final ARCCertificatePolicies policy, final Target target, final HugeInteger nonce) {
        this.mComponents = new AbstractData[7];
        this.setRequester(requester);
        this.setRequestTime(requestTime);
        this.setPolicy(policy);
        this.setTarget(target);
        this.setNonce(nonce);
    }
    
    @Override
    public AbstractData createInstance(final int compNum) {
        switch (compNum) {
            case 0: {
                return new ARCVersion();
            }
            case 1: {
                return new GeneralNames();
            }
            case 2: {
                return new GeneralizedTime();
            }
            case 3: {
                return new ARCCertificatePolicies();
            }
            case 4: {
                return new Target();
            }
            case 5: {
                return new HugeInteger();
            }
            case 6: {
                return new Extensions();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    /**
     * Clears presence of slot 6 through the inherited setComponentAbsent, which hasExtentions
     * reads back.
     */
    public void deleteExtentions() {
        this.setComponentAbsent(6);
    }
    
    public void deleteVersion() {
        this.setComponentAbsent(0);
    }
    
    /**
     * Returns slot 6 without any presence check or fallback, so test hasExtentions first.
     */
    public Extensions getExtentions() {
        return (Extensions)this.mComponents[6];
    }
    
    /**
     * Getters cast their slot directly and return null for any slot never set since construction.
     */
    public HugeInteger getNonce() {
        return (HugeInteger)this.mComponents[5];
    }
    
    public ARCCertificatePolicies getPolicy() {
        return (ARCCertificatePolicies)this.mComponents[3];
    }
    
    public GeneralizedTime getRequestTime() {
        return (GeneralizedTime)this.mComponents[2];
    }
    
    public GeneralNames getRequester() {
        return (GeneralNames)this.mComponents[1];
    }
    
    public Target getTarget() {
        return (Target)this.mComponents[4];
    }
    
    @Override
    public TypeInfo getTypeInfo() {
        return ARCCertRequest.c_typeinfo;
    }
    
    /**
     * Returns the stored version only when slot 0 is present, and otherwise a clone of
     * version__default, so callers can modify the result without touching the shared default.
     */
    public ARCVersion getVersion() {
        return this.hasVersion() ? ((ARCVersion)this.mComponents[0]) : ((ARCVersion)ARCCertRequest.version__default.clone());
    }
    
    /**
     * Constant true, since version is declared with a default in c_typeinfo.
     */
    public boolean hasDefaultVersion() {
        return true;
    }
    
    public boolean hasExtentions() {
        return this.componentIsPresent(6);
    }
    
    public boolean hasVersion() {
        return this.componentIsPresent(0);
    }
    
    @Override
    public void initComponents() {
        this.mComponents[0] = new ARCVersion();
        this.mComponents[1] = new GeneralNames();
        this.mComponents[2] = new GeneralizedTime();
        this.mComponents[3] = new ARCCertificatePolicies();
        this.mComponents[4] = new Target();
        this.mComponents[5] = new HugeInteger();
        this.mComponents[6] = new Extensions();
    }
    
    @Override
    public boolean isPDU() {
        return true;
    }
    
    /**
     * Setters store the given reference unchanged at their fixed index.
     */
    public void setExtentions(final Extensions extensions) {
        this.mComponents[6] = extensions;
    }
    
    public void setNonce(final HugeInteger hugeinteger) {
        this.mComponents[5] = hugeinteger;
    }
    
    public void setPolicy(final ARCCertificatePolicies arccertificatepolicies) {
        this.mComponents[3] = arccertificatepolicies;
    }
    
    public void setRequestTime(final GeneralizedTime generalizedtime) {
        this.mComponents[2] = generalizedtime;
    }
    
    public void setRequester(final GeneralNames generalnames) {
        this.mComponents[1] = generalnames;
    }
    
    public void setTarget(final Target target) {
        this.mComponents[4] = target;
    }
    
    public void setVersion(final ARCVersion arcversion) {
        this.mComponents[0] = arcversion;
    }
    
    /**
     * Puts the shared default object itself into slot 0; getVersion clones only when the slot is
     * absent.
     */
    public void setVersionToDefault() {
        this.setVersion(ARCCertRequest.version__default);
    }
    
    static {
        // Metadata in slot order: version is referenced by name with its default, and extentions
        // is an inline container requiring at least one Extension. Its tag pair differs from the
        // one ARCCertInfo uses for the same type. Version and extentions are flagged 3, the others
        // 2. The first tag decoder accepts both version's tag and requester's tag, sending the
        // latter to slot 1, so decoding continues when version is left out. The decoder for target
        // accepts two tags.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "ARCCertRequest", null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCCertRequest"), new QName("ARCCertificate", "ARCCertRequest"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCVersion")), "version", 0, 3, version__default), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "requester", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "requestTime", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCCertificatePolicies")), "policy", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "Target")), "target", 4, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "nonce", 5, 2, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { Short.MIN_VALUE, 16 }, new XTags(0, null, "Extensions", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new QName("PKIX1Explicit88", "Extensions"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extentions", 6, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0), new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 3) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(Short.MIN_VALUE, 4), new TagDecoderElement((short)16, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 5) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(Short.MIN_VALUE, 6) }) }), 0, null, null);
    }
}
