/*
 * Models a CMS signer-information record as a seven-slot sequence of typed components and
 * describes that record to the obvivia ASN.1 runtime. Values live in the inherited mComponents
 * array: slot 0 is version, 1 sid, 2 digestAlgorithm, 3 signedAttrs, 4 signatureAlgorithm, 5
 * signature and 6 unsignedAttrs. The constructors, typed getters and setters, createInstance and
 * initComponents all use this same numbering. The static block builds c_typeinfo once, at class
 * load, from per-field descriptors and a per-slot tag decoder table, and getTypeInfo and
 * getStaticTypeInfo both return it. Only slots 3 and 6 have has and delete methods.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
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

public class SignerInfo extends Sequence {

    /**
     * Built once in the static block below and shared by every instance; because it is final, the
     * static block is the one place that assigns it.
     */
    public static final SequenceInfo c_typeinfo;

    /**
     * Creates a new instance of SignerInfo.
     */
    public SignerInfo() {
        // Seven slots, one per component, numbered as in createInstance. All start null, so
        // getters return null until a setter, a constructor or initComponents fills them.
        mComponents = new AbstractData[7];
    }

    /**
     * Creates a new instance of SignerInfo.
     *
     * @param version Initial value for version
     * @param sid Initial value for sid
     * @param digestAlgorithm Initial value for digestAlgorithm
     * @param signatureAlgorithm Initial value for signatureAlgorithm
     * @param signature Initial value for signature
     */
    public SignerInfo(CMSVersion version, SignerIdentifier sid, DigestAlgorithmIdentifier digestAlgorithm, SignatureAlgorithmIdentifier signatureAlgorithm, SignatureValue signature) {
        // Sets the five components that have no has/delete pair; slots 3 and 6 stay null.
        mComponents = new AbstractData[7];
        setVersion(version);
        setSid(sid);
        setDigestAlgorithm(digestAlgorithm);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
    }

    /**
     * Fills all seven slots in component order. Passing null for signedAttrs or unsignedAttrs
     * stores null in slot 3 or 6.
     */
    public SignerInfo(CMSVersion version, SignerIdentifier sid, DigestAlgorithmIdentifier digestAlgorithm, SignedAttributes signedAttrs, SignatureAlgorithmIdentifier signatureAlgorithm, SignatureValue signature, UnsignedAttributes unsignedAttrs) {
        mComponents = new AbstractData[7];
        setVersion(version);
        setSid(sid);
        setDigestAlgorithm(digestAlgorithm);
        setSignedAttrs(signedAttrs);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
        setUnsignedAttrs(unsignedAttrs);
    }

    public static TypeInfo getStaticTypeInfo() {

        return c_typeinfo;
    }

    /**
     * Returns a fresh empty component for a slot index, using the same numbering as mComponents;
     * for example, 3 yields a SignedAttributes. An index outside 0 to 6 throws InternalError,
     * which is an Error rather than an Exception, so a catch(Exception) block does not stop it.
     */
    public AbstractData createInstance(int componentId) {
        AbstractData instance = null;

        switch (componentId) {
            case 0:

                instance = new CMSVersion();

                break;
            case 1:

                instance = new SignerIdentifier();

                break;
            case 2:

                instance = new DigestAlgorithmIdentifier();

                break;
            case 3:

                instance = new SignedAttributes();

                break;
            case 4:

                instance = new SignatureAlgorithmIdentifier();

                break;
            case 5:

                instance = new SignatureValue();

                break;
            case 6:

                instance = new UnsignedAttributes();

                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return instance;
    }

    /**
     * Deletes the signedAttrs component of this instance.
     */
    public void deleteSignedAttrs() {
        // Marks slot 3 through the inherited setComponentAbsent. The 3 must stay in step with
        // getSignedAttrs, setSignedAttrs and hasSignedAttrs.
        setComponentAbsent(3);
    }

    /**
     * Same as deleteSignedAttrs, but for slot 6.
     */
    public void deleteUnsignedAttrs() {
        setComponentAbsent(6);
    }

    /**
     * Getter method for the digestAlgorithm component.
     *
     * @return The digestAlgorithm component
     */
    public DigestAlgorithmIdentifier getDigestAlgorithm() {
        // Returns the stored reference itself, not a copy, so changes made to the returned object
        // show up in this instance; the same holds for every getter here.
        return ((DigestAlgorithmIdentifier) (mComponents[2]));
    }

    /**
     * Getter method for the sid component.
     *
     * @return The sid component
     */
    public SignerIdentifier getSid() {
        return ((SignerIdentifier) (mComponents[1]));
    }

    /**
     * Getter method for the signature component.
     *
     * @return The signature component
     */
    public SignatureValue getSignature() {
        return ((SignatureValue) (mComponents[5]));
    }

    /**
     * Getter method for the signatureAlgorithm component.
     *
     * @return The signatureAlgorithm component
     */
    public SignatureAlgorithmIdentifier getSignatureAlgorithm() {
        return ((SignatureAlgorithmIdentifier) (mComponents[4]));
    }

    /**
     * Getter method for the signedAttrs component.
     *
     * @return The signedAttrs component
     */
    public SignedAttributes getSignedAttrs() {
        return ((SignedAttributes) (mComponents[3]));
    }

    /**
     * Returns the same object as getStaticTypeInfo, reached through an instance instead of the
     * class.
     */
    public TypeInfo getTypeInfo() {

        return c_typeinfo;
    }

    public UnsignedAttributes getUnsignedAttrs() {
        return ((UnsignedAttributes) (mComponents[6]));
    }

    /**
     * Getter method for the version component.
     *
     * @return The version component
     */
    public CMSVersion getVersion() {
        return ((CMSVersion) (mComponents[0]));
    }

    /**
     * Determines if the signedAttrs component is present.
     *
     * @return <code>true</code> if the signedAttrs component is present
     */
    public boolean hasSignedAttrs() {
        return (componentIsPresent(3));
    }

    /**
     * Checks slot 6 through the inherited componentIsPresent, as hasSignedAttrs does for slot 3.
     */
    public boolean hasUnsignedAttrs() {
        return (componentIsPresent(6));
    }

    /**
     * Fills every slot, including 3 and 6, with new empty values and replaces whatever was stored
     * before.
     */
    public void initComponents() {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new SignerIdentifier();
        mComponents[2] = new DigestAlgorithmIdentifier();
        mComponents[3] = new SignedAttributes();
        mComponents[4] = new SignatureAlgorithmIdentifier();
        mComponents[5] = new SignatureValue();
        mComponents[6] = new UnsignedAttributes();
    }

    /**
     * Setter method for the digestAlgorithm component.
     *
     * @param value New value for the <code>digestAlgorithm</code> component
     */
    public void setDigestAlgorithm(DigestAlgorithmIdentifier value) {
        // Stores the reference as given, null included; the setters do no checks beyond the
        // parameter type.
        mComponents[2] = value;
    }

    /**
     * Setter method for the sid component.
     *
     * @param value New value for the <code>sid</code> component
     */
    public void setSid(SignerIdentifier value) {
        mComponents[1] = value;
    }

    /**
     * Setter method for the signature component.
     *
     * @param value New value for the <code>signature</code> component
     */
    public void setSignature(SignatureValue value) {
        mComponents[5] = value;
    }

    /**
     * Setter method for the signatureAlgorithm component.
     *
     * @param value New value for the <code>signatureAlgorithm</code> component
     */
    public void setSignatureAlgorithm(SignatureAlgorithmIdentifier value) {
        mComponents[4] = value;
    }

    /**
     * Setter method for the signedAttrs component.
     *
     * @param value New value for the <code>signedAttrs</code> component
     */
    public void setSignedAttrs(SignedAttributes value) {
        mComponents[3] = value;
    }

    public void setUnsignedAttrs(UnsignedAttributes value) {
        mComponents[6] = value;
    }

    /**
     * Setter method for the version component.
     *
     * @param value New value for the <code>version</code> component
     */
    public void setVersion(CMSVersion value) {
        mComponents[0] = value;
    }

    static {
        XTags commonTags38 = new XTags(0, null, "SignerInfo", null);

        // 16 is the ASN.1 universal tag number for SEQUENCE; the XTags object built just above,
        // carrying the type name, is chained in with it.
        Tags commonTags37 = new Tags(new short[] {16}, commonTags38);

        QName commonQName38 = new QName("com.telrenex.asn1comp.cms", "SignerInfo");
        // Each type gets two names: one is the Java package plus the class name, the other is the
        // CMS module plus the ASN.1 type name.
        QName commonQName44 = new QName("CMS", "SignerInfo");
        QName commonQName39 = new QName("com.telrenex.asn1comp.cms", "CMSVersion");
        QName commonQName40 = new QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier");
        SequenceFieldInfo seqInfo51 = null;
        SequenceFieldInfo seqInfo53 = null;
        QName commonQName41 = new QName("com.telrenex.asn1comp.cms", "SignatureAlgorithmIdentifier");
        SequenceFieldInfo seqInfo54 = null;
        SequenceFieldInfo seqInfo55 = null;
        SequenceFieldInfo seqInfo56 = null;

        QName commonQName42 = new QName("com.telrenex.asn1comp.cms", "SignatureValue");
        TagDecoderElement[] tagDecElm_20 = null;
        TagDecoderElement[] tagDecElm_21 = null;

        // Each SequenceFieldInfo takes a type reference by name, the field name and its slot
        // index, which must match mComponents and createInstance. The mandatory fields pass 2
        // here, where signedAttrs and unsignedAttrs pass 3.
        seqInfo51 = new SequenceFieldInfo(new TypeInfoRef(commonQName39), "version", 0, 2, null);
        seqInfo53 = new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "SignerIdentifier")), "sid", 1, 2, null);
        seqInfo54 = new SequenceFieldInfo(new TypeInfoRef(commonQName40), "digestAlgorithm", 2, 2, null);

        // signedAttrs is described inline with its own tag value, -32768, instead of referring to
        // the SignedAttributes class by name. The same tag value appears again in the decoder
        // entries for slots 1 and 3.
        short[] commonTags61 = new short[] {-32768};
        Tags commonTags62 = new Tags(commonTags61, new XTags(0, null, "SignedAttributes", null));
        // Size bounds start at 1 and have no upper value (null), matching the Bounds(1, null)
        // passed alongside.
        SizeConstraint sizeConstraint13 = new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0)));
        QName commonQName43 = new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1");
        SequenceFieldInfo seqInfo52 = new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(commonTags62, new QName("com.telrenex.asn1comp.cms", "SignedAttributes"), new QName("CMS", "SignedAttributes"), 18, sizeConstraint13, new Bounds(new Long(1), null), new TypeInfoRef(commonQName43))), "signedAttrs", 3, 3, null);

        seqInfo55 = new SequenceFieldInfo(new TypeInfoRef(commonQName41), "signatureAlgorithm", 4, 2, null);
        seqInfo56 = new SequenceFieldInfo(new TypeInfoRef(commonQName42), "signature", 5, 2, null);

        // unsignedAttrs is built the same way with tag value -32767. UnsignedAttributes.c_typeinfo
        // has the same names, element type and bounds, but tag 17, the universal SET tag.
        short[] commonTags63 = new short[] {-32767};
        Tags commonTags64 = new Tags(commonTags63, new XTags(0, null, "UnsignedAttributes", null));
        SizeConstraint sizeConstraint14 = new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0)));
        QName commonQName45 = new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1");
        SequenceFieldInfo seqInfo59 = new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(commonTags64, new QName("com.telrenex.asn1comp.cms", "UnsignedAttributes"), new QName("CMS", "UnsignedAttributes"), 18, sizeConstraint14, new Bounds(new Long(1), null), new TypeInfoRef(commonQName45))), "unsignedAttrs", 6, 3, null);
        // The array runs by slot index 0 to 6, not by variable number: seqInfo52 (signedAttrs,
        // index 3) sits fourth.
        Fields fields13 = new Fields(new SequenceFieldInfo[] {seqInfo51, seqInfo53, seqInfo54, seqInfo52, seqInfo55, seqInfo56, seqInfo59});

        // Each slot gets one TagDecoder, whose entries pair a tag value with a slot index. Slot 0
        // accepts tag 2, the universal INTEGER tag.
        tagDecElm_20 = new TagDecoderElement[] {new TagDecoderElement((short)2, 0)};
        TagDecoder[] tagDec_10 = new TagDecoder[] {new TagDecoder(tagDecElm_20), null, null, null, null, null, null};
        // Slot 1 lists two tag values, and both lead to slot 1.
        tagDecElm_21 = new TagDecoderElement[] {new TagDecoderElement((short)-32768, 1), new TagDecoderElement((short)16, 1)};
        tagDec_10[1] = new TagDecoder(tagDecElm_21);
        // Reusing tagDecElm_20 does no harm, because each TagDecoder already holds the array it
        // was given; reassigning the variable leaves that array alone.
        tagDecElm_20 = new TagDecoderElement[] {new TagDecoderElement((short)16, 2)};
        tagDec_10[2] = new TagDecoder(tagDecElm_20);
        // Slot 3 lists tag -32768 for slot 3 and tag 16 for slot 4, the same entry that slot 4's
        // own decoder holds, so at this position either signedAttrs or signatureAlgorithm can be
        // named.
        TagDecoderElement[] tagDecElm_22 = new TagDecoderElement[] {new TagDecoderElement((short)-32768, 3), new TagDecoderElement((short)16, 4)};
        tagDec_10[3] = new TagDecoder(tagDecElm_22);
        tagDecElm_20 = new TagDecoderElement[] {new TagDecoderElement((short)16, 4)};
        tagDec_10[4] = new TagDecoder(tagDecElm_20);
        // Tag 4 is the universal OCTET STRING tag, here for signature.
        tagDecElm_20 = new TagDecoderElement[] {new TagDecoderElement((short)4, 5)};
        tagDec_10[5] = new TagDecoder(tagDecElm_20);
        // Slot 6 has a single entry, tag -32767 to slot 6, matching the tag given to unsignedAttrs
        // above.
        tagDecElm_20 = new TagDecoderElement[] {new TagDecoderElement((short)-32767, 6)};
        tagDec_10[6] = new TagDecoder(tagDecElm_20);
        TagDecoders decoders4 = new TagDecoders(tagDec_10);

        // Joins the SEQUENCE tags, both names, the field list and the decoder table into the
        // shared descriptor. This runs once, before any instance method can read c_typeinfo.
        c_typeinfo = new SequenceInfo(commonTags37, commonQName38, commonQName44, 18, null, fields13, 0, decoders4, 0, null, null);

    }

}
