/*
 * Models the body of a version-1 attribute certificate as an ASN.1 SEQUENCE of nine components
 * kept in the inherited mComponents array, where slot i holds the field with index i in
 * c_typeinfo. The static metadata drives the obvivia runtime: it names each field's type, gives
 * version a default, and supplies tag decoders that pick which field an incoming tag belongs to.
 * When the runtime needs empty values it calls createInstance for one slot or initComponents for
 * all of them. Callers read and write slots through the typed getters, setters, has and delete
 * methods. Two nested types model the subject CHOICE and the attributes SEQUENCE OF.
 */
package com.telrenex.asn1comp.attributecertificateversion1;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod;
import com.telrenex.asn1comp.pkixattributecertificate.IssuerSerial;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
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

public class AttributeCertificateInfoV1 extends Sequence {
    /**
     * Shared default of value 0, used as the metadata default of field 0 and by getVersion and
     * setVersionToDefault; getVersion hands out a clone of it rather than this object.
     */
    public final static AttCertVersionV1 version__default = new AttCertVersionV1(0);

    /**
     * Field entries run in slot order 0 to 8; the three flagged 3 (version, issuerUniqueID,
     * extensions) are exactly those this class can test and delete, and only version has a
     * default. The nine tag decoders read as one per field position, each mapping a tag to a field
     * index: at position 0, an INTEGER (universal tag 2) selects version, while either tag of
     * Subject's alternatives skips to subject. At position 7, a BIT STRING (tag 3) selects
     * issuerUniqueID, while a SEQUENCE (tag 16) skips straight to extensions.
     */
    public final static SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "AttributeCertificateInfoV1", null)),
            new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1"),
            new QName("AttributeCertificateVersion1", "AttributeCertificateInfoV1"),
            18, null,
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttCertVersionV1")),
                        "version", 0, 3, version__default
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1$Subject")),
                        "subject", 1, 2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")),
                        "issuer", 2, 2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                        "signature", 3, 2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")),
                        "serialNumber", 4, 2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttCertValidityPeriod")),
                        "attCertValidityPeriod", 5, 2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1$Attributes")),
                        "attributes", 6, 2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier")),
                        "issuerUniqueID", 7, 3, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions")),
                        "extensions", 8, 3, null
                )
            }),
            0, new TagDecoders(new TagDecoder[]{
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) -32768, 1),
                    new TagDecoderElement((short) -32767, 1),
                    new TagDecoderElement((short) 2, 0)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) -32768, 1),
                    new TagDecoderElement((short) -32767, 1)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 2)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 3)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 2, 4)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 5)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 6)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 3, 7),
                    new TagDecoderElement((short) 16, 8)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 8)
                })
            }), 0, null, null);

    /**
     * CHOICE between an IssuerSerial (baseCertificateID) and GeneralNames (subjectName); the
     * chosen flag equals the alternative's field index plus one, so field 0 uses flag 1 and field
     * 1 uses flag 2.
     */
    public static class Subject extends Choice {
        /**
         * Each alternative embeds its own type info with a two-tag list whose first tag tells the
         * alternatives apart, and the single TagDecoder maps -32768 to field 0 and -32767 to field
         * 1. The subjectName entry carries a size constraint with lower bound 1 and no upper
         * bound, so an empty name list falls outside it.
         */
        public final static ChoiceInfo c_typeinfo = new ChoiceInfo(
                new Tags((short[]) null, new XTags(0, null, "CHOICE", null)),
                new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1$Subject"),
                new QName("builtin", "CHOICE"), 18, null,
                new Fields(new FieldInfo[]{
                    new FieldInfo(
                            new TypeInfoRef(new SequenceInfo(
                                    new Tags(new short[]{-32768, 16}, new XTags(0, null, "IssuerSerial", null)),
                                    new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial"),
                                    new QName("PKIXAttributeCertificate", "IssuerSerial"), 18, null,
                                    new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0,
                                    new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")),
                                    0, null, null)),
                            "baseCertificateID", 0, 2
                    ),
                    new FieldInfo(
                            new TypeInfoRef(new ContainerInfo(
                                    new Tags(new short[]{-32767, 16}, new XTags(0, null, "GeneralNames", null)),
                                    new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
                                    new QName("PKIX1Implicit88", "GeneralNames"), 18,
                                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
                                    new Bounds(Long.valueOf(1L), null),
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))),
                            "subjectName", 1, 2
                    )
                }), 0, new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) -32768, 0),
                    new TagDecoderElement((short) -32767, 1)
                }), null);

        /**
         * The setters store these flags, the has methods compare against them, and createInstance
         * switches on the same numbers.
         */
        public final static int baseCertificateID_chosen = 1;
        public final static int subjectName_chosen = 2;

        public Subject() {
        }

        /**
         * Convenience factory: builds an empty Subject, then selects baseCertificateID with the
         * given value.
         */
        public static Subject createSubjectWithBaseCertificateID(IssuerSerial issuerserial) {
            Subject subject = new Subject();
            subject.setBaseCertificateID(issuerserial);
            return subject;
        }

        public static Subject createSubjectWithSubjectName(GeneralNames generalnames) {
            Subject subject = new Subject();
            subject.setSubjectName(generalnames);
            return subject;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * The runtime passes a chosen flag, not a field index: 1 gives an empty IssuerSerial and 2
         * gives an empty GeneralNames. Any other value, including 0, throws InternalError.
         */
        @Override
        public AbstractData createInstance(int i) {
            switch (i) {
            case 1:
                return new IssuerSerial();
            case 2:
                return new GeneralNames();
            default:
                throw new InternalError("Choice.createInstance()");
            }
        }

        @Override
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /**
         * True only while baseCertificateID is the selected alternative; a later setSubjectName
         * changes the flag, so this turns false.
         */
        public boolean hasBaseCertificateID() {
            return getChosenFlag() == baseCertificateID_chosen;
        }

        public boolean hasSubjectName() {
            return getChosenFlag() == subjectName_chosen;
        }

        /**
         * Writing the flag switches the choice, so hasSubjectName reports false afterwards.
         */
        public void setBaseCertificateID(IssuerSerial issuerserial) {
            setChosenValue(issuerserial);
            setChosenFlag(baseCertificateID_chosen);
        }

        public void setSubjectName(GeneralNames generalnames) {
            setChosenValue(generalnames);
            setChosenFlag(subjectName_chosen);
        }
    }

    /**
     * SEQUENCE OF Attribute_1 with no size bounds, since both constraint arguments in its metadata
     * are null; the typed methods below cast to or delegate to the untyped SequenceOf element
     * list.
     */
    public static class Attributes extends SequenceOf {
        public final static ContainerInfo c_typeinfo = new ContainerInfo(
                new Tags(new short[]{16}, new XTags(0, null, "SEQUENCE_OF", null)),
                new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1$Attributes"),
                new QName("builtin", "SEQUENCE OF"), 18, null, null,
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"))
        );

        public Attributes() {
        }

        /**
         * Builds the list from an array through the SequenceOf constructor.
         */
        public Attributes(Attribute_1[] aattribute_1) {
            super(aattribute_1);
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Appends at the end; like every typed accessor here, it is synchronized on this list
         * instance.
         */
        public synchronized void add(Attribute_1 attribute_1) {
            super.addElement(attribute_1);
        }

        /**
         * Supplies an empty Attribute_1 for each element the runtime decodes.
         */
        @Override
        public AbstractData createInstance() {
            return new Attribute_1();
        }

        /**
         * Casts the stored element, so an element of another type added through the inherited
         * untyped methods fails here with ClassCastException.
         */
        public synchronized Attribute_1 get(int i) {
            return (Attribute_1)super.getElement(i);
        }

        @Override
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /**
         * The element comes first and the index second, the reverse of many list APIs.
         */
        public synchronized void insert(Attribute_1 attribute_1, int i) {
            super.insertElement(attribute_1, i);
        }

        public synchronized void remove(Attribute_1 attribute_1) {
            super.removeElement(attribute_1);
        }

        public synchronized void set(Attribute_1 attribute_1, int i) {
            super.setElement(attribute_1, i);
        }
    }

    /**
     * Allocates nine empty slots; each getter except getVersion returns null until a setter or
     * initComponents fills its slot.
     */
    public AttributeCertificateInfoV1() {
        mComponents = new AbstractData[9];
    }

    /**
     * @param version AttCertVersionV1
     * @param subject Subject
     * @param issuer GeneralNames
     * @param signature AlgorithmIdentifier
     * @param serialNumber CertificateSerialNumber
     * @param attCertValidityPeriod AttCertValidityPeriod
     * @param attributes Attributes
     * @param issuerUniqueID UniqueIdentifier
     * @param extensions Extensions
     */
    public AttributeCertificateInfoV1(AttCertVersionV1 version, Subject subject, GeneralNames issuer, AlgorithmIdentifier signature, CertificateSerialNumber serialNumber, AttCertValidityPeriod attCertValidityPeriod, Attributes attributes, UniqueIdentifier issuerUniqueID, Extensions extensions) {
        // Fills every slot in field order; the setters store arguments as given, so a null
        // argument leaves that slot null.
        mComponents = new AbstractData[9];
        setVersion(version);
        setSubject(subject);
        setIssuer(issuer);
        setSignature(signature);
        setSerialNumber(serialNumber);
        setAttCertValidityPeriod(attCertValidityPeriod);
        setAttributes(attributes);
        setIssuerUniqueID(issuerUniqueID);
        setExtensions(extensions);
    }

    /**
     * @param subject Subject
     * @param issuer GeneralNames
     * @param signature AlgorithmIdentifier
     * @param serialNumber CertificateSerialNumber
     * @param attCertValidityPeriod AttCertValidityPeriod
     * @param attributes Attributes
     */
    public AttributeCertificateInfoV1(Subject subject, GeneralNames issuer, AlgorithmIdentifier signature, CertificateSerialNumber serialNumber, AttCertValidityPeriod attCertValidityPeriod, Attributes attributes) {
        // Constructor for the fields without the 3 flag: slots 0, 7 and 8 (version,
        // issuerUniqueID, extensions) stay null.
        mComponents = new AbstractData[9];
        setSubject(subject);
        setIssuer(issuer);
        setSignature(signature);
        setSerialNumber(serialNumber);
        setAttCertValidityPeriod(attCertValidityPeriod);
        setAttributes(attributes);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance(int i) {
        // Maps a slot index to a fresh empty component in c_typeinfo order; for example, 6 yields
        // an empty Attributes list. An index outside 0 to 8 throws InternalError.
        switch (i) {
        case 0:
            return new AttCertVersionV1();
        case 1:
            return new Subject();
        case 2:
            return new GeneralNames();
        case 3:
            return new AlgorithmIdentifier();
        case 4:
            return new CertificateSerialNumber();
        case 5:
            return new AttCertValidityPeriod();
        case 6:
            return new Attributes();
        case 7:
            return new UniqueIdentifier();
        case 8:
            return new Extensions();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Only the three fields flagged 3 have delete methods, each marking its slot absent: 8 here,
     * then 7 and 0 below.
     */
    public void deleteExtensions() {
        setComponentAbsent(8);
    }

    public void deleteIssuerUniqueID() {
        setComponentAbsent(7);
    }

    public void deleteVersion() {
        setComponentAbsent(0);
    }

    /**
     * Getters cast the slot directly with no presence check, so an unset slot reads as null.
     */
    public AttCertValidityPeriod getAttCertValidityPeriod() {
        return (AttCertValidityPeriod)mComponents[5];
    }

    public Attributes getAttributes() {
        return (Attributes)mComponents[6];
    }

    public Extensions getExtensions() {
        return (Extensions)mComponents[8];
    }

    public GeneralNames getIssuer() {
        return (GeneralNames)mComponents[2];
    }

    public UniqueIdentifier getIssuerUniqueID() {
        return (UniqueIdentifier)mComponents[7];
    }

    public CertificateSerialNumber getSerialNumber() {
        return (CertificateSerialNumber)mComponents[4];
    }

    public AlgorithmIdentifier getSignature() {
        return (AlgorithmIdentifier)mComponents[3];
    }

    public Subject getSubject() {
        return (Subject)mComponents[1];
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public AttCertVersionV1 getVersion() {
        // When slot 0 is not present, this returns a clone of the shared default rather than the
        // constant itself; when present, it returns the stored object.
        return (AttCertVersionV1)(hasVersion() ? mComponents[0] : version__default.clone());
    }

    /**
     * Always returns true, regardless of whether slot 0 is set or what it holds.
     */
    public boolean hasDefaultVersion() {
        return true;
    }

    public boolean hasExtensions() {
        return componentIsPresent(8);
    }

    public boolean hasIssuerUniqueID() {
        return componentIsPresent(7);
    }

    /**
     * getVersion branches on this inherited presence check for slot 0.
     */
    public boolean hasVersion() {
        return componentIsPresent(0);
    }

    /**
     * Fills all nine slots with new empty objects, including the three optional ones, replacing
     * anything set before.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new AttCertVersionV1();
        mComponents[1] = new Subject();
        mComponents[2] = new GeneralNames();
        mComponents[3] = new AlgorithmIdentifier();
        mComponents[4] = new CertificateSerialNumber();
        mComponents[5] = new AttCertValidityPeriod();
        mComponents[6] = new Attributes();
        mComponents[7] = new UniqueIdentifier();
        mComponents[8] = new Extensions();
    }

    /**
     * Setters assign the reference straight into the slot with no checks; passing null leaves the
     * slot null.
     */
    public void setAttCertValidityPeriod(AttCertValidityPeriod attcertvalidityperiod) {
        mComponents[5] = attcertvalidityperiod;
    }

    public void setAttributes(Attributes attributes) {
        mComponents[6] = attributes;
    }

    public void setExtensions(Extensions extensions) {
        mComponents[8] = extensions;
    }

    public void setIssuer(GeneralNames generalnames) {
        mComponents[2] = generalnames;
    }

    public void setIssuerUniqueID(UniqueIdentifier uniqueidentifier) {
        mComponents[7] = uniqueidentifier;
    }

    public void setSerialNumber(CertificateSerialNumber certificateserialnumber) {
        mComponents[4] = certificateserialnumber;
    }

    public void setSignature(AlgorithmIdentifier algorithmidentifier) {
        mComponents[3] = algorithmidentifier;
    }

    public void setSubject(Subject subject) {
        mComponents[1] = subject;
    }

    public void setVersion(AttCertVersionV1 attcertversionv1) {
        mComponents[0] = attcertversionv1;
    }

    /**
     * Stores the shared version__default object itself in slot 0, not a clone as getVersion
     * returns.
     */
    public void setVersionToDefault() {
        setVersion(version__default);
    }
}
