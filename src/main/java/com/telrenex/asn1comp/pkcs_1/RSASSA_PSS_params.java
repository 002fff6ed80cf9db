/*
 * Models the RSASSA-PSS-params ASN.1 SEQUENCE. It has four components: hash algorithm, mask
 * generation algorithm, salt length and trailer field, held at indexes 0 to 3 of the inherited
 * mComponents array. Each component has a static default. The has methods report whether a
 * component is present, the getters fall back to the default when it is absent, and the delete
 * methods mark it absent. createInstance and initComponents build empty component objects in the
 * same index order. c_typeinfo describes the tags, names, defaults and per-position tag decoders
 * to the library.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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

public class RSASSA_PSS_params extends Sequence
{
    /**
     * Allocates the four slots and leaves them unset; a decoder, initComponents or the setters
     * fill them later.
     */
    public RSASSA_PSS_params()
    {
        mComponents = new AbstractData[4];
    }

    /**
     * Wraps the primitive salt length in a new INTEGER and delegates, so both full constructors
     * store components the same way.
     */
    public RSASSA_PSS_params(HashAlgorithm hashAlgorithm, MaskGenAlgorithm maskGenAlgorithm,
            long saltLength, TrailerField trailerField)
    {
        this(hashAlgorithm, maskGenAlgorithm, new INTEGER(saltLength), trailerField);
    }

    /**
     * The slot array is allocated before any setter runs because each setter writes straight into
     * it by index; the arguments are stored as given.
     */
    public RSASSA_PSS_params(HashAlgorithm hashAlgorithm, MaskGenAlgorithm maskGenAlgorithm,
            INTEGER saltLength, TrailerField trailerField)
    {
        mComponents = new AbstractData[4];

        setHashAlgorithm(hashAlgorithm);

        setMaskGenAlgorithm(maskGenAlgorithm);

        setSaltLength(saltLength);

        setTrailerField(trailerField);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Maps a component index to a fresh empty object of that component's type, in the same order
     * as the slots and the c_typeinfo fields; for example, index 2 yields a plain INTEGER for
     * saltLength.
     */
    public AbstractData createInstance(int unnamedIndex)
    {
        switch (unnamedIndex)
        {
            case 0:
                return new HashAlgorithm();

            case 1:
                return new MaskGenAlgorithm();

            case 2:
                return new INTEGER();

            case 3:
                return new TrailerField();

        }

        // Any index outside 0 to 3 has no component, so the method ends in an InternalError rather
        // than returning null.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Each delete method asks the base class to mark its index absent; after that, the matching
     * getter returns its default.
     */
    public void deleteHashAlgorithm()
    {
        setComponentAbsent(0);
    }

    public void deleteMaskGenAlgorithm()
    {
        setComponentAbsent(1);
    }

    public void deleteSaltLength()
    {
        setComponentAbsent(2);
    }

    public void deleteTrailerField()
    {
        setComponentAbsent(3);
    }

    public HashAlgorithm getHashAlgorithm()
    {
        // When the component is present, the stored object itself is returned, so changes to it
        // are seen by this sequence. When it is absent, the result of clone() on the static
        // default is returned instead of the shared default instance.
        return (HashAlgorithm) (hasHashAlgorithm() ? mComponents[0]
                : hashAlgorithm__default.clone());
    }

    public MaskGenAlgorithm getMaskGenAlgorithm()
    {
        return (MaskGenAlgorithm) (hasMaskGenAlgorithm() ? mComponents[1]
                : maskGenAlgorithm__default.clone());
    }

    public long getSaltLength()
    {
        // Reads a long from either the stored INTEGER or saltLength__default, so an absent salt
        // length reads as 20.
        return (hasSaltLength() ? (INTEGER) mComponents[2] : saltLength__default).longValue();
    }

    public TrailerField getTrailerField()
    {
        return (TrailerField) (hasTrailerField() ? mComponents[3]
                : trailerField__default.clone());
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * All four components declare a default, so each of these four methods returns true
     * unconditionally.
     */
    public boolean hasDefaultHashAlgorithm()
    {
        return true;
    }

    public boolean hasDefaultMaskGenAlgorithm()
    {
        return true;
    }

    public boolean hasDefaultSaltLength()
    {
        return true;
    }

    public boolean hasDefaultTrailerField()
    {
        return true;
    }

    public boolean hasHashAlgorithm()
    {
        return componentIsPresent(0);
    }

    public boolean hasMaskGenAlgorithm()
    {
        return componentIsPresent(1);
    }

    public boolean hasSaltLength()
    {
        return componentIsPresent(2);
    }

    public boolean hasTrailerField()
    {
        return componentIsPresent(3);
    }

    /**
     * Replaces all four slots with new empty objects and discards any values set before.
     */
    public void initComponents()
    {
        mComponents[0] = new HashAlgorithm();

        mComponents[1] = new MaskGenAlgorithm();

        mComponents[2] = new INTEGER();

        mComponents[3] = new TrailerField();
    }

    public void setHashAlgorithm(HashAlgorithm newValue)
    {
        mComponents[0] = newValue;
    }

    /**
     * Puts the shared static default object itself into slot 0, not a clone as the getter returns,
     * so every sequence set this way refers to that one instance.
     */
    public void setHashAlgorithmToDefault()
    {
        setHashAlgorithm(hashAlgorithm__default);
    }

    public void setMaskGenAlgorithm(MaskGenAlgorithm newValue)
    {
        mComponents[1] = newValue;
    }

    public void setMaskGenAlgorithmToDefault()
    {
        setMaskGenAlgorithm(maskGenAlgorithm__default);
    }

    /**
     * Boxes the long into a new INTEGER; for example, 32 becomes INTEGER(32) in slot 2.
     */
    public void setSaltLength(long newValue)
    {
        setSaltLength(new INTEGER(newValue));
    }

    public void setSaltLength(INTEGER newValue)
    {
        mComponents[2] = newValue;
    }

    public void setSaltLengthToDefault()
    {
        setSaltLength(saltLength__default);
    }

    public void setTrailerField(TrailerField newValue)
    {
        mComponents[3] = newValue;
    }

    public void setTrailerFieldToDefault()
    {
        setTrailerField(trailerField__default);
    }

    /**
     * The default hash algorithm pairs an ObjectIdentifier with SHA1Parameters wrapped in an
     * OpenType as its parameters.
     */
    public static final HashAlgorithm hashAlgorithm__default = new HashAlgorithm(
            new ObjectIdentifier(new byte[] {}), new OpenType(new SHA1Parameters()));

    /**
     * The default mask generation algorithm nests a whole HashAlgorithm, itself carrying
     * SHA1Parameters, inside its OpenType parameter.
     */
    public static final MaskGenAlgorithm maskGenAlgorithm__default =
            new MaskGenAlgorithm(new ObjectIdentifier(new byte[] {}), new OpenType(
                    new HashAlgorithm(new ObjectIdentifier(new byte[] {}), new OpenType(
                            new SHA1Parameters()))));

    /**
     * getSaltLength returns this value whenever slot 2 is absent, and setSaltLengthToDefault
     * stores this same instance.
     */
    public static final INTEGER saltLength__default = new INTEGER(20);

    /**
     * Holds the same value, 1, as TrailerField.trailerFieldBC.
     */
    public static final TrailerField trailerField__default = new TrailerField(1);

    /**
     * Metadata read by the library: the outer tag and both type names, then one SequenceFieldInfo
     * per component giving its type info, field name, index and default, with indexes 0 to 3
     * matching mComponents. The TagDecoders hold four lists, where list i maps one tag to each
     * component index from i to 3. For example, list 0 covers all four components and list 3
     * covers only the trailer field.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "RSASSA-PSS-params", null)), new QName("",
                    "RSASSA_PSS_params"), new QName("PKCS-1", "RSASSA-PSS-params"), 18, null,
            new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(
                            new short[] { -32768, 16 }, new XTags(0, null, "HashAlgorithm", null)),
                            new QName("", "HashAlgorithm"), new QName("PKCS-1", "HashAlgorithm"),
                            530, null, new FieldsRef(new QName("", "HashAlgorithm")), 0,
                            new TagDecodersRef(new QName("", "HashAlgorithm")), 0,
                            null, null)), "hashAlgorithm", 0, 3, hashAlgorithm__default),
                    new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
                            -32767, 16
                    }, new XTags(0, null, "MaskGenAlgorithm", null)), new QName("",
                            "MaskGenAlgorithm"), new QName("PKCS-1", "MaskGenAlgorithm"), 530,
                            null, new FieldsRef(new QName("", "MaskGenAlgorithm")), 0,
                            new TagDecodersRef(new QName("", "MaskGenAlgorithm")), 0
                            , null, null)), "maskGenAlgorithm", 1, 3,
                            maskGenAlgorithm__default),
                    new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {
                            -32766, 2
                    }, new XTags(0, null, "INTEGER", null)), new QName("", "INTEGER"),
                            new QName("builtin", "INTEGER"), 18, null, null, null)), "saltLength",
                            2, 3, saltLength__default),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new IntegerInfo(
                                            new Tags(new short[] { -32765, 2 }, new XTags(0, null,
                                                    "TrailerField", null)),
                                            new QName("", "TrailerField"), new QName("PKCS-1",
                                                    "TrailerField"), 18, null, null,
                                            new MemberList(
                                                    new MemberListElement[] { new MemberListElement(
                                                            "trailerFieldBC", 1L) }))),
                            "trailerField", 3, 3, trailerField__default) }), 0,
            new TagDecoders(
                    new TagDecoder[] {
                            new TagDecoder(new TagDecoderElement[] {
                                    new TagDecoderElement((short) -32768, 0),
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3) }),
                            new TagDecoder(new TagDecoderElement[] {
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3) }),
                            new TagDecoder(new TagDecoderElement[] {
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3) }),
                            new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                    (short) -32765, 3) }) }), 0, null, null);

}
