/*
 * Holds an ASN.1 SEQUENCE of three components, hashAlgorithm, maskGenAlgorithm and
 * pSourceAlgorithm, in slots 0 to 2 of mComponents. c_typeinfo declares each of them with a static
 * default object. Each getter returns the stored slot when componentIsPresent reports it present,
 * and otherwise a clone of the matching default. The delete methods mark a slot absent, and the
 * ToDefault setters put the static default object into the slot. The nested field types are
 * referred to by name through FieldsRef and TagDecodersRef rather than described again here, and
 * createInstance builds empty nested values by index.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RSAES_OAEP_params extends Sequence
{
    /**
     * Default for field 0: a HashAlgorithm whose parameters open type wraps a SHA1Parameters
     * value. The three defaults are declared before c_typeinfo because static fields initialize in
     * source order and c_typeinfo reads them; moved below it, they would still be null when
     * c_typeinfo is built.
     */
    public static final HashAlgorithm hashAlgorithm__default = new HashAlgorithm(
            new ObjectIdentifier(new byte[] {}), new OpenType(
                    new SHA1Parameters()));

    /**
     * Default for field 1: a MaskGenAlgorithm whose parameters open type wraps its own nested
     * HashAlgorithm with SHA1Parameters. That nested object has the same shape as
     * hashAlgorithm__default but is a separate object.
     */
    public static final MaskGenAlgorithm maskGenAlgorithm__default = new MaskGenAlgorithm(
            new ObjectIdentifier(
                    new byte[] {} ),
                    new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[] {} ), new OpenType( new SHA1Parameters() ))));
    /**
     * Default for field 2: a PSourceAlgorithm whose parameters open type wraps an
     * EncodingParameters value built from a byte array.
     */
    public static final PSourceAlgorithm pSourceAlgorithm__default = new PSourceAlgorithm(new ObjectIdentifier(new byte[] { }), new OpenType(new EncodingParameters(new byte[] { })));

    /**
     * Metadata for the outer SEQUENCE. Each field is a nested SEQUENCE with a tag pair (0x8000,
     * 0x8001 or 0x8002, then 0x10) and takes its field list and tag decoders by name reference.
     * The matching static default is the last argument of each SequenceFieldInfo. The three tag
     * decoders at the end cover fields 0 to 2, 1 to 2, and 2 alone, each mapping a tag to its
     * field index. Those indices must stay in step with mComponents and createInstance.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(
            new short[] { 0x10 }, new XTags(
                    0, null,
                    "RSAES-OAEP-params", null)), new QName("",
            "RSAES_OAEP_params"), new QName("PKCS-1", "RSAES-OAEP-params"),
            0x12, null, new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(
                            new SequenceInfo(new Tags(new short[] {
                                    (short) 0x8000, 0x10 }, new XTags(
                                    0,
                                    null, "HashAlgorithm", null)), new QName(
                                    "", "HashAlgorithm"), new QName("PKCS-1",
                                    "HashAlgorithm"), 530, null, new FieldsRef(
                                    new QName("", "HashAlgorithm")), 0,
                                    new TagDecodersRef(new QName("",
                                            "HashAlgorithm")), 0, null, null)),
                            "hashAlgorithm", 0, 0x3, hashAlgorithm__default), 
                    new SequenceFieldInfo(new TypeInfoRef(
                            new SequenceInfo(new Tags(new short[] {
                                    (short) 0x8001, 0x10 }, new XTags(
                                    0,null, 
                                    "MaskGenAlgorithm", null)), 
                            new QName("",    "MaskGenAlgorithm"), 
                            new QName("PKCS-1",    "MaskGenAlgorithm"), 530, null, 
                            new FieldsRef(new QName("",    "MaskGenAlgorithm")), 
                            0,
                            new TagDecodersRef(new QName("","MaskGenAlgorithm")), 0, null, null)),
                            "maskGenAlgorithm", 
                            1, 
                            0x3,    maskGenAlgorithm__default), 
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                            new SequenceInfo(new Tags(new short[] {
                                    (short) 0x8002, 0x10 }, new XTags(
                                    0,null, 
                                    "PSourceAlgorithm", null)), 
                            new QName("",    "PSourceAlgorithm"), 
                            new QName("PKCS-1",    "PSourceAlgorithm"), 530, null, 
                            new FieldsRef(new QName("",    "PSourceAlgorithm")), 
                            0,
                            new TagDecodersRef(new QName("","PSourceAlgorithm")), 0, null, null)),
                            "pSourceAlgorithm", 
                            2, 
                            0x3,
                            pSourceAlgorithm__default)
                            }), 0, new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) 0x8000, 0),
                            new TagDecoderElement((short) 0x8001, 1),
                            new TagDecoderElement((short) 0x8002, 2)}),
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) 0x8001, 1),
                            new TagDecoderElement((short) 0x8002, 2)}),
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) 0x8002, 2)})}), 0, null, null);

    /**
     * RSAES_OAEP_params constructor. No component is initialized by this
     * constructor. To explicitly create a component, use the appropriate
     * "set" method.
     */
    public RSAES_OAEP_params()
    {
        // Three null slots; what the getters return for them depends on componentIsPresent for
        // each slot.
        mComponents = new AbstractData[3];
        return;
    }

    /**
     * RSAES_OAEP_params constructor. All components are initialized by this
     * constructor.
     */
    public RSAES_OAEP_params(HashAlgorithm hashAlgorithm,
            MaskGenAlgorithm maskGenAlgorithm,
            PSourceAlgorithm pSourceAlgorithm)
    {
        // Each argument is stored as given and never compared with its default, so a value equal
        // to a default still sits in its slot.
        mComponents = new AbstractData[3];
        setHashAlgorithm(hashAlgorithm);
        setMaskGenAlgorithm(maskGenAlgorithm);
        setPSourceAlgorithm(pSourceAlgorithm);
        return;
    }

    /**
     * Same metadata object as getTypeInfo, reachable without an instance.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Builds an empty nested value for field index i: 0 gives HashAlgorithm, 1 gives
     * MaskGenAlgorithm and 2 gives PSourceAlgorithm, in the order of c_typeinfo.
     */
    public AbstractData createInstance(int i)
    {
        switch (i)
        {
        case 0:
        {
            return (new HashAlgorithm());
        }
        case 1:
        {
            return (new MaskGenAlgorithm());
        }
        case 2:
        {
            return (new PSourceAlgorithm());
        }
        default:
        {
            // Any index outside 0 to 2 is rejected, so a new field needs a case here.
            throw new InternalError("AbstractCollection.createInstance()");
        }
        }
    }

    /**
     * Marks slot 0 absent; once componentIsPresent(0) reports false, getHashAlgorithm falls back
     * to the default.
     */
    public void deleteHashAlgorithm()
    {
        setComponentAbsent(0);
        return;
    }

    public void deleteMaskGenAlgorithm()
    {
        setComponentAbsent(1);
        return;
    }

    public void deletePSourceAlgorithm()
    {
        setComponentAbsent(2);
        return;
    }

    /**
     * If hasHashAlgorithm is true, slot 0 is returned as stored; otherwise the result is
     * hashAlgorithm__default.clone() cast back to HashAlgorithm, rather than the static field
     * itself.
     */
    public HashAlgorithm getHashAlgorithm()
    {
        return ((HashAlgorithm) (hasHashAlgorithm() ? mComponents[0]
                : hashAlgorithm__default.clone()));
    }

    /**
     * Same rule for slot 1: stored value when present, otherwise a clone of
     * maskGenAlgorithm__default.
     */
    public MaskGenAlgorithm getMaskGenAlgorithm()
    {
        return ((MaskGenAlgorithm) (hasMaskGenAlgorithm() ? mComponents[1]
                : maskGenAlgorithm__default.clone()));
    }

    /**
     * Same rule for slot 2: stored value when present, otherwise a clone of
     * pSourceAlgorithm__default.
     */
    public PSourceAlgorithm getPSourceAlgorithm()
    {
        return ((PSourceAlgorithm) (hasPSourceAlgorithm() ? mComponents[2]
                : pSourceAlgorithm__default.clone()));
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Constant true for all instances. It says the field has a default, hashAlgorithm__default,
     * not that the stored value equals it.
     */
    public boolean hasDefaultHashAlgorithm()
    {
        return true;
    }

    public boolean hasDefaultMaskGenAlgorithm()
    {
        return true;
    }

    public boolean hasDefaultPSourceAlgorithm()
    {
        return true;
    }

    /**
     * Drives the fallback in getHashAlgorithm; its answer comes from the inherited
     * componentIsPresent for slot 0.
     */
    public boolean hasHashAlgorithm()
    {
        return componentIsPresent(0);
    }

    public boolean hasMaskGenAlgorithm()
    {
        return componentIsPresent(1);
    }

    public boolean hasPSourceAlgorithm()
    {
        return componentIsPresent(2);
    }

    /**
     * Replaces all three slots with new empty nested values, overwriting any stored component.
     */
    public void initComponents()
    {
        mComponents[0] = new HashAlgorithm();
        mComponents[1] = new MaskGenAlgorithm();
        mComponents[2] = new PSourceAlgorithm();
        return;
    }

    public void setHashAlgorithm(HashAlgorithm value)
    {
        mComponents[0] = value;
        return;
    }

    /**
     * Puts the static hashAlgorithm__default object itself into slot 0, not a clone as
     * getHashAlgorithm returns, so the slot holds the same object that other instances use as
     * their default.
     */
    public void setHashAlgorithmToDefault()
    {
        setHashAlgorithm(hashAlgorithm__default);
        return;
    }

    public void setMaskGenAlgorithm(MaskGenAlgorithm value)
    {
        mComponents[1] = value;
        return;
    }

    /**
     * Like setHashAlgorithmToDefault: slot 1 receives the static maskGenAlgorithm__default object
     * itself.
     */
    public void setMaskGenAlgorithmToDefault()
    {
        setMaskGenAlgorithm(maskGenAlgorithm__default);
        return;
    }

    public void setPSourceAlgorithm(PSourceAlgorithm value)
    {
        mComponents[2] = value;
        return;
    }

    /**
     * Like setHashAlgorithmToDefault: slot 2 receives the static pSourceAlgorithm__default object
     * itself.
     */
    public void setPSourceAlgorithmToDefault()
    {
        setPSourceAlgorithm(pSourceAlgorithm__default);
        return;
    }

}
