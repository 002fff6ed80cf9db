/*
 * Hand-built ASN.1 types that the coder tests encode and decode. Each class returns its static
 * metadata from getTypeInfo, and the coders read the tags, names and fields from it. In Pair, the
 * field indexes 0 and 1 in the metadata, the mComponents slots, the createInstance choice and the
 * tag decoders all have to line up: tag 1 (BOOLEAN) selects field 0 and tag 2 (INTEGER) selects
 * field 1. Names holds IA5String elements that createInstance supplies while decoding.
 */
package com.obvivia.coders;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Two types built of built-in types alone, with the built-in types' flags (not rigorous), which
 * the coders' licence gate lets through: Pair ::= SEQUENCE { flag BOOLEAN, n INTEGER (0..255) }
 * and Names ::= SET OF IA5String.
 */
public final class BuiltinTypes {

    /**
     * Only a holder for the nested types.
     */
    private BuiltinTypes() {
    }

    public static class Pair extends Sequence {

        /**
         * Universal tag 16 marks a SEQUENCE. The XTags name "Pair" becomes the XER element name,
         * and each field's name (flag, n) names its child element.
         */
        public static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "Pair", null)),
            new QName("com.obvivia.coders", "BuiltinTypes$Pair"), new QName("Test", "Pair"), 0, null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(BOOLEAN.c_typeinfo), "flag", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {2}),
                    new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 0,
                    new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), new INTEGER(255), 0)),
                    new Bounds(0L, 255L), null)), "n", 1, 2, null)}),
            0, new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 1, 0)}),
                new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 1)})}), 0);

        /**
         * Both slots start null until they are filled by the two-argument constructor or by
         * initComponents.
         */
        public Pair() {
            mComponents = new AbstractData[2];
        }

        public Pair(boolean flag, long n) {
            this();
            mComponents[0] = new BOOLEAN(flag);
            mComponents[1] = new INTEGER(n);
        }

        /**
         * Any index other than 0 gets an INTEGER, so only indexes 0 and 1 are meaningful.
         */
        public AbstractData createInstance(int index) {
            return index == 0 ? new BOOLEAN() : new INTEGER();
        }

        /**
         * Puts default-constructed values into both slots, replacing whatever was there.
         */
        public void initComponents() {
            mComponents[0] = new BOOLEAN();
            mComponents[1] = new INTEGER();
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    public static class Names extends SetOf {

        /**
         * Universal tag 17 marks a SET OF, and the element type is IA5String.
         */
        public static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[] {17}, new XTags(0, null, "Names", null)),
            new QName("com.obvivia.coders", "BuiltinTypes$Names"), new QName("Test", "Names"), 0, null, null,
            new TypeInfoRef(IA5String.c_typeinfo));

        /**
         * Starts with no elements.
         */
        public Names() {
        }

        /**
         * Elements are added in argument order; BER encodes them in that order, while DER sorts
         * them.
         */
        public Names(String... names) {
            for (String n : names)
                addElement(new IA5String(n));
        }

        /**
         * Each element read while decoding starts as an empty IA5String.
         */
        public AbstractData createInstance() {
            return new IA5String();
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }
}
