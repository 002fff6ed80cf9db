/*
 * Models an ASN.1 SEQUENCE of six optional fields: a distribution point name, four boolean flags
 * that fall back to false, and a set of reason bits. Each field lives in a fixed slot of the
 * inherited mComponents array. Every get, set, has and delete method uses that slot number. The
 * same number is the field index in c_typeinfo and the case in createInstance. c_typeinfo
 * describes the fields, their tags, names and defaults for the Sequence base class. createInstance
 * and initComponents build empty field objects by slot index.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;

/**
 * Slot layout used by every accessor: 0 distributionPoint, 1 onlyContainsUserCerts, 2
 * onlyContainsCACerts, 3 onlySomeReasons, 4 indirectCRL, 5 onlyContainsAttributeCerts. Reordering
 * fields means changing c_typeinfo, createInstance, initComponents and every accessor together.
 */
public class IssuingDistributionPoint extends Sequence {
    /**
     * Shared false value with three uses: getOnlyContainsUserCerts returns it when the field is
     * absent, c_typeinfo lists it as the field's default, and setOnlyContainsUserCertsToDefault
     * stores it. It is one object referenced by every instance that uses it.
     */
    public static final BOOLEAN onlyContainsUserCerts__default = new BOOLEAN(
            false);

    /**
     * Same role as onlyContainsUserCerts__default, for onlyContainsCACerts in slot 2.
     */
    public static final BOOLEAN onlyContainsCACerts__default = new BOOLEAN(
            false);

    /**
     * Same role as onlyContainsUserCerts__default, for indirectCRL in slot 4.
     */
    public static final BOOLEAN indirectCRL__default = new BOOLEAN(false);

    /**
     * Same role as onlyContainsUserCerts__default, for onlyContainsAttributeCerts in slot 5.
     */
    public static final BOOLEAN onlyContainsAttributeCerts__default = new BOOLEAN(
            false);

    /**
     * Static description of the type: outer tag 16 (the ASN.1 SEQUENCE tag), the Java and module
     * names, and one SequenceFieldInfo per slot in slot order. Each entry gives the field's type,
     * name, index and default object: null for distributionPoint and onlySomeReasons, the static
     * false BOOLEANs for the four flags. Field tags run consecutively from -32768 for slot 0 to
     * -32763 for slot 5. TagDecoder k maps the tags of slots k to 5 onto their indices, so a
     * lookup begun at position k cannot match an earlier field. The name decoder lists the six
     * field names alphabetically, not in slot order.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(
            new short[] { 16 }, new XTags(0, null,
                    "IssuingDistributionPoint", null)), new QName(
            "com.telrenex.asn1comp.pkix1implicit88", "IssuingDistributionPoint"),
            new QName("PKIX1Implicit88", "IssuingDistributionPoint"), 18,
            null, new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(
                            new Tags(new short[] { -32768 }, new XTags(0,
                                    null, "DistributionPointName", null)),
                            new QName("com.telrenex.asn1comp.pkix1implicit88",
                                    "DistributionPointName"), new QName(
                                    "PKIX1Implicit88", "DistributionPointName"),
                            18, null, new FieldsRef(new QName(
                                    "com.telrenex.asn1comp.pkix1implicit88",
                                    "DistributionPointName")),
                            0,
                            new TagDecoder(new TagDecoderElement[] {
                                    new TagDecoderElement((short) -32768, 0),
                                    new TagDecoderElement((short) -32767, 1) }),
                            null)), "distributionPoint", 0, 3, null),
                    new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(
                            new Tags(new short[] { -32767 }, new XTags(
                                    4194304, null, "BOOLEAN",
                                    new XTagsProperties(null, null, null, null,
                                            null, new MemberList(
                                                    new MemberListElement[] {
                                                            new MemberListElement(
                                                                    "false", 0), new MemberListElement(
                                                                    "true", 1) }),
                                            null, null))), new QName(
                            "com.obvivia.asn1", "BOOLEAN"), new QName("builtin",
                            "BOOLEAN"), 18, null)),
                            "onlyContainsUserCerts", 1, 3,
                            onlyContainsUserCerts__default),
                    new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(
                            new Tags(new short[] { -32766 }, new XTags(
                                    4194304, null, "BOOLEAN",
                                    new XTagsProperties(null, null, null, null,
                                            null, new MemberList(
                                                    new MemberListElement[] {
                                                            new MemberListElement(
                                                                    "false", 0),
                                                            new MemberListElement(
                                                                    "true", 1) }),
                                            null, null))), new QName(
                            "com.obvivia.asn1", "BOOLEAN"), new QName("builtin",
                            "BOOLEAN"), 18, null)), "onlyContainsCACerts", 2,
                            3, onlyContainsCACerts__default),
                    new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(
                            new Tags(new short[] { -32765 }, new XTags(0, null,
                                    "ReasonFlags", null)), new QName(
                                    "com.telrenex.asn1comp.pkix1implicit88",
                                    "ReasonFlags"), new QName(
                                    "PKIX1Implicit88", "ReasonFlags"), 18,
                            null, null, new MemberList(
                                    new MemberListElement[] {
                                            new MemberListElement("unused", 0),
                                            new MemberListElement(
                                                    "keyCompromise", 1),
                                            new MemberListElement(
                                                    "cACompromise", 2),
                                            new MemberListElement(
                                                    "affiliationChanged", 3),
                                            new MemberListElement("superseded",
                                                    4),
                                            new MemberListElement(
                                                    "cessationOfOperation", 5),
                                            new MemberListElement(
                                                    "certificateHold", 6),
                                            new MemberListElement(
                                                    "privilegeWithdrawn", 7),
                                            new MemberListElement(
                                                    "aACompromise", 8) }))),
                            "onlySomeReasons", 3, 3, null),
                    new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(
                            new Tags(new short[] { -32764 }, new XTags(
                                    4194304, null, "BOOLEAN",
                                    new XTagsProperties(null, null, null, null,
                                            null, new MemberList(
                                                    new MemberListElement[] {
                                                            new MemberListElement(
                                                                    "false", 0),
                                                            new MemberListElement(
                                                                    "true", 1) }),
                                            null, null))), new QName(
                            "com.obvivia.asn1", "BOOLEAN"), new QName("builtin",
                            "BOOLEAN"), 18, null)), "indirectCRL", 4, 3,
                            indirectCRL__default),
                    new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(
                            new Tags(new short[] { -32763 }, new XTags(
                                    4194304, null, "BOOLEAN",
                                    new XTagsProperties(null, null, null, null,
                                            null, new MemberList(
                                                    new MemberListElement[] {
                                                            new MemberListElement(
                                                                    "false", 0),
                                                            new MemberListElement(
                                                                    "true", 1) }),
                                            null, null))), new QName(
                            "com.obvivia.asn1", "BOOLEAN"), new QName("builtin",
                            "BOOLEAN"), 18, null)),
                            "onlyContainsAttributeCerts", 5, 3,
                            onlyContainsAttributeCerts__default) }),
            0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement((short) -32768, 0),
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3),
                                    new TagDecoderElement((short) -32764, 4),
                                    new TagDecoderElement((short) -32763, 5) }),
                    new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3),
                                    new TagDecoderElement((short) -32764, 4),
                                    new TagDecoderElement((short) -32763, 5) }),
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) -32766, 2),
                            new TagDecoderElement((short) -32765, 3),
                            new TagDecoderElement((short) -32764, 4),
                            new TagDecoderElement((short) -32763, 5) }),
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) -32765, 3),
                            new TagDecoderElement((short) -32764, 4),
                            new TagDecoderElement((short) -32763, 5) }),
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) -32764, 4),
                            new TagDecoderElement((short) -32763, 5) }),
                    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                            (short) -32763, 5) }) }), 0, null, new XTagDecoders(
            new XTagDecoder[] {
                    new XSegmentedTagDecoder(
                            new XTagDecoder[] { new XTagDecoderSegment(null,
                                    new XTagDecoderElement[] {
                                            new XTagDecoderElement(
                                                    "distributionPoint", 0),
                                            new XTagDecoderElement(
                                                    "indirectCRL", 4),
                                            new XTagDecoderElement(
                                                    "onlyContainsAttributeCerts",
                                                    5),
                                            new XTagDecoderElement(
                                                    "onlyContainsCACerts", 2),
                                            new XTagDecoderElement(
                                                    "onlyContainsUserCerts", 1),
                                            new XTagDecoderElement(
                                                    "onlySomeReasons", 3) }) }),
                    null, null, null, null, null }));

    /**
     * Allocates the six slots and leaves each one null; the array length must equal the field
     * count in c_typeinfo, since every accessor indexes it directly.
     */
    public IssuingDistributionPoint() {
        this.mComponents = new AbstractData[6];
    }

    /**
     * Stores each argument in its slot through the matching setter, as given, with no copy or null
     * check, so passing null leaves that slot null.
     */
    public IssuingDistributionPoint(DistributionPointName distributionPoint,
            BOOLEAN onlyContainsUserCerts, BOOLEAN onlyContainsCACerts,
            ReasonFlags onlySomeReasons, BOOLEAN indirectCRL,
            BOOLEAN onlyContainsAttributeCerts) {
        // The array has to exist before the setters run, because each setter writes straight into
        // it.
        this.mComponents = new AbstractData[6];
        this.setDistributionPoint(distributionPoint);
        this.setOnlyContainsUserCerts(onlyContainsUserCerts);
        this.setOnlyContainsCACerts(onlyContainsCACerts);
        this.setOnlySomeReasons(onlySomeReasons);
        this.setIndirectCRL(indirectCRL);
        this.setOnlyContainsAttributeCerts(onlyContainsAttributeCerts);
    }

    /**
     * Wraps each primitive flag in a new BOOLEAN, so all four flags are stored explicitly even
     * when they equal the default; for example, false for indirectCRL puts a new BOOLEAN(false) in
     * slot 4 instead of leaving it empty.
     */
    public IssuingDistributionPoint(DistributionPointName distributionPoint,
            boolean onlyContainsUserCerts, boolean onlyContainsCACerts,
            ReasonFlags onlySomeReasons, boolean indirectCRL,
            boolean onlyContainsAttributeCerts) {
        this(distributionPoint, new BOOLEAN(onlyContainsUserCerts),
                new BOOLEAN(onlyContainsCACerts), onlySomeReasons,
                new BOOLEAN(indirectCRL), new BOOLEAN(onlyContainsAttributeCerts));
    }

    /**
     * Gives callers without an instance the same c_typeinfo object that getTypeInfo returns.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Builds an empty object of the type held in slot fi, for fi from 0 to 5; the cases must
     * follow the slot order of c_typeinfo, so fi 3 gives a ReasonFlags for onlySomeReasons.
     */
    public AbstractData createInstance(int fi) {
        switch(fi) {
        case 0:
            return new DistributionPointName();

        case 1:
            return new BOOLEAN();

        case 2:
            return new BOOLEAN();

        case 3:
            return new ReasonFlags();

        case 4:
            return new BOOLEAN();

        case 5:
            return new BOOLEAN();

        // An index outside 0 to 5 names no field, so it raises an InternalError instead of
        // returning null.
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Each delete method marks one slot absent through the base class: slot 0 here, 4 for
     * indirectCRL, 5 for onlyContainsAttributeCerts, 2 for onlyContainsCACerts, 1 for
     * onlyContainsUserCerts and 3 for onlySomeReasons.
     */
    public void deleteDistributionPoint() {
        this.setComponentAbsent(0);
    }

    public void deleteIndirectCRL() {
        this.setComponentAbsent(4);
    }

    public void deleteOnlyContainsAttributeCerts() {
        this.setComponentAbsent(5);
    }

    public void deleteOnlyContainsCACerts() {
        this.setComponentAbsent(2);
    }

    public void deleteOnlyContainsUserCerts() {
        this.setComponentAbsent(1);
    }

    public void deleteOnlySomeReasons() {
        this.setComponentAbsent(3);
    }

    /**
     * Returns slot 0 as stored, with no default to fall back on, unlike the flag getters; check
     * hasDistributionPoint first when presence matters.
     */
    public DistributionPointName getDistributionPoint() {
        return (DistributionPointName) this.mComponents[0];
    }

    /**
     * Reads slot 4 only when hasIndirectCRL reports it present and otherwise uses
     * indirectCRL__default, so an absent field reads as false. After deleteIndirectCRL this
     * returns false; after setIndirectCRL(true) it returns true.
     */
    public boolean getIndirectCRL() {
        return (this.hasIndirectCRL()
            ? (BOOLEAN) this.mComponents[4]
            : IssuingDistributionPoint.indirectCRL__default).booleanValue();
    }

    /**
     * Same fallback as getIndirectCRL, using slot 5 and onlyContainsAttributeCerts__default.
     */
    public boolean getOnlyContainsAttributeCerts() {
        return (this.hasOnlyContainsAttributeCerts()
                ? (BOOLEAN) this.mComponents[5]
                : IssuingDistributionPoint.onlyContainsAttributeCerts__default).booleanValue();
    }

    /**
     * Same fallback as getIndirectCRL, using slot 2 and onlyContainsCACerts__default.
     */
    public boolean getOnlyContainsCACerts() {
        return (this.hasOnlyContainsCACerts()
            ? (BOOLEAN) this.mComponents[2]
            : IssuingDistributionPoint.onlyContainsCACerts__default).booleanValue();
    }

    /**
     * Same fallback as getIndirectCRL, using slot 1 and onlyContainsUserCerts__default.
     */
    public boolean getOnlyContainsUserCerts() {
        return (this.hasOnlyContainsUserCerts()
                ? (BOOLEAN) this.mComponents[1]
                : IssuingDistributionPoint.onlyContainsUserCerts__default).booleanValue();
    }

    /**
     * Returns slot 3 as stored, with no default; the ReasonFlags bit names in c_typeinfo run from
     * unused at 0 to aACompromise at 8.
     */
    public ReasonFlags getOnlySomeReasons() {
        return (ReasonFlags) this.mComponents[3];
    }

    /**
     * Instance form of getStaticTypeInfo; every IssuingDistributionPoint shares the one static
     * c_typeinfo.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns a constant true because indirectCRL has a default object in c_typeinfo. The other
     * three hasDefault methods do the same for the other flags; distributionPoint and
     * onlySomeReasons have no default and no such method.
     */
    public boolean hasDefaultIndirectCRL() {
        return true;
    }

    public boolean hasDefaultOnlyContainsAttributeCerts() {
        return true;
    }

    public boolean hasDefaultOnlyContainsCACerts() {
        return true;
    }

    public boolean hasDefaultOnlyContainsUserCerts() {
        return true;
    }

    /**
     * Each has method asks the base class whether one slot is present, using the same slot numbers
     * as the delete methods.
     */
    public boolean hasDistributionPoint() {
        return this.componentIsPresent(0);
    }

    public boolean hasIndirectCRL() {
        return this.componentIsPresent(4);
    }

    public boolean hasOnlyContainsAttributeCerts() {
        return this.componentIsPresent(5);
    }

    public boolean hasOnlyContainsCACerts() {
        return this.componentIsPresent(2);
    }

    public boolean hasOnlyContainsUserCerts() {
        return this.componentIsPresent(1);
    }

    public boolean hasOnlySomeReasons() {
        return this.componentIsPresent(3);
    }

    /**
     * Fills every slot with a new empty object of the field's type, the same types createInstance
     * builds, and replaces whatever the slots held before.
     */
    public void initComponents() {
        this.mComponents[0] = new DistributionPointName();
        this.mComponents[1] = new BOOLEAN();
        this.mComponents[2] = new BOOLEAN();
        this.mComponents[3] = new ReasonFlags();
        this.mComponents[4] = new BOOLEAN();
        this.mComponents[5] = new BOOLEAN();
    }

    /**
     * Returns true, as KeyUsage does; KeyIdentifier and KeyPurposeId in this package do not
     * override it.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * The setters store the given reference in the slot with no copy or null check, so the BOOLEAN
     * overloads share the caller's object.
     */
    public void setDistributionPoint(DistributionPointName v) {
        this.mComponents[0] = v;
    }

    public void setIndirectCRL(BOOLEAN v) {
        this.mComponents[4] = v;
    }

    /**
     * Wraps the primitive in a new BOOLEAN, so the stored object is never shared with another
     * instance.
     */
    public void setIndirectCRL(boolean v) {
        this.setIndirectCRL(new BOOLEAN(v));
    }

    /**
     * Stores the shared static indirectCRL__default object itself, not a new BOOLEAN, so the slot
     * holds a false value instead of being left empty.
     */
    public void setIndirectCRLToDefault() {
        this.setIndirectCRL(IssuingDistributionPoint.indirectCRL__default);
    }

    public void setOnlyContainsAttributeCerts(BOOLEAN v) {
        this.mComponents[5] = v;
    }

    public void setOnlyContainsAttributeCerts(boolean v) {
        this.setOnlyContainsAttributeCerts(new BOOLEAN(v));
    }

    /**
     * Stores the shared onlyContainsAttributeCerts__default object, as setIndirectCRLToDefault
     * does for its field.
     */
    public void setOnlyContainsAttributeCertsToDefault() {
        this.setOnlyContainsAttributeCerts(IssuingDistributionPoint.onlyContainsAttributeCerts__default);
    }

    public void setOnlyContainsCACerts(BOOLEAN v) {
        this.mComponents[2] = v;
    }

    public void setOnlyContainsCACerts(boolean v) {
        this.setOnlyContainsCACerts(new BOOLEAN(v));
    }

    /**
     * Stores the shared onlyContainsCACerts__default object, as setIndirectCRLToDefault does for
     * its field.
     */
    public void setOnlyContainsCACertsToDefault() {
        this.setOnlyContainsCACerts(IssuingDistributionPoint.onlyContainsCACerts__default);
    }

    public void setOnlyContainsUserCerts(BOOLEAN v) {
        this.mComponents[1] = v;
    }

    public void setOnlyContainsUserCerts(boolean v) {
        this.setOnlyContainsUserCerts(new BOOLEAN(v));
    }

    /**
     * Stores the shared onlyContainsUserCerts__default object, as setIndirectCRLToDefault does for
     * its field.
     */
    public void setOnlyContainsUserCertsToDefault() {
        this.setOnlyContainsUserCerts(IssuingDistributionPoint.onlyContainsUserCerts__default);
    }

    public void setOnlySomeReasons(ReasonFlags v) {
        this.mComponents[3] = v;
    }
}
