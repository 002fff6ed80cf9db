/*
 * Holds a two-field record: an organization of type DisplayText at index 0 and a list of integers
 * at index 1, the list being the nested NoticeNumbers class. Field values sit in the inherited
 * mComponents array at those fixed indices, and the record's c_typeinfo refers to the nested list
 * type by name. Unlike NameConstraints and PolicyConstraints, this record has no has or delete
 * methods for either field.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class NoticeReference extends Sequence {

    public NoticeReference() {
        super();
        // Both slots start null; only the setters, the two-argument constructor or initComponents
        // put values in them.
        mComponents = new AbstractData [2];
    }

    public NoticeReference(DisplayText organization, NoticeNumbers noticeNumbers) {
        super();
        mComponents = new AbstractData [2];
        setOrganization(organization);
        setNoticeNumbers(noticeNumbers);
    }

    public DisplayText getOrganization() {
        return (DisplayText)mComponents[0];
    }
    public void setOrganization(DisplayText value) {
        mComponents[0] = value;
    }

    public NoticeNumbers getNoticeNumbers() {
        return (NoticeNumbers)mComponents[1];
    }
    public void setNoticeNumbers(NoticeNumbers value) {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Index 0 yields a new DisplayText and index 1 a new NoticeNumbers, matching the field order
     * in c_typeinfo; any index outside 0 to 1 throws InternalError.
     */
    public AbstractData createInstance (int index) {
        if (index < 0 || index > 1) {
            throw new InternalError ("AbstractCollection.createInstance()");
        }
        switch (index) {
            case 0: return new DisplayText();
            case 1: return new NoticeNumbers();
        }
        throw new InternalError ("Sequence.createInstance (index)");
    }
    /**
     * Replaces both slots with fresh empty values, discarding whatever was set before.
     */
    public void initComponents() {
        mComponents[0] = new DisplayText();
        mComponents[1] = new NoticeNumbers();
    }

    /**
     * The first tag decoder maps four distinct tags, 0xC, 0x16, 0x1A and 0x1E, all to field 0,
     * while the second maps only 0x10 to field 1. The name NoticeReference$NoticeNumbers is the
     * Java binary name of the nested class, so renaming or moving that class means changing the
     * name here and in the list's own c_typeinfo.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo (
            new Tags (new short[] {(short)0x10}, new XTags (0, null, "NoticeReference", null)),
            new QName ("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference"),
            new QName ("PKIX1Implicit88", "NoticeReference"),
            18,
            null,
            new Fields (new SequenceFieldInfo[] {
                new SequenceFieldInfo (
                    new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "DisplayText")),
                    "organization",
                    0,
                    2,
                    null
                ),
                new SequenceFieldInfo (
                    new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference$NoticeNumbers")),
                    "noticeNumbers",
                    1,
                    2,
                    null
                ),
            }
        ),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)0xC, 0),
                new TagDecoderElement((short)0x16, 0),
                new TagDecoderElement((short)0x1A, 0),
                new TagDecoderElement((short)0x1E, 0)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)0x10, 1)
            })
        }),
        0,
        null,
        null
    );

    /**
     * List of INTEGER values built on the SequenceOf base; its typed methods only cast or forward
     * to the untyped base methods.
     */
    public static class NoticeNumbers extends SequenceOf {

        public NoticeNumbers() {
            super();
        }

        public NoticeNumbers(INTEGER [] value) {
            super(value);
        }

        /**
         * Element factory: each call returns a new INTEGER, the element type named in c_typeinfo.
         */
        public AbstractData createInstance () {
            return new INTEGER();
        }

        /**
         * This method and the other four element methods are synchronized on the list, so calls
         * through them from different threads run one at a time; get casts the stored element to
         * INTEGER.
         */
        public synchronized INTEGER get(int index) {
            return (INTEGER)super.getElement (index);
        }

        public synchronized void add (INTEGER value) {
            super.addElement (value);
        }

        public synchronized void insert (INTEGER value, int index) {
            super.insertElement (value, index);
        }

        public synchronized void remove (INTEGER value) {
            super.removeElement (value);
        }

        public synchronized void set (INTEGER value, int index) {
            super.setElement (value, index);
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Both constraint arguments are null, so unlike the subtree lists in NameConstraints this
         * type info carries no size bound on how many integers the list holds.
         */
        public static final ContainerInfo c_typeinfo =
            new ContainerInfo (
                new Tags (new short[] {(short)0x10}, new XTags (0, null, "SEQUENCE_OF", null)),
                new QName ("com.telrenex.asn1comp.pkix1implicit88" , "NoticeReference$NoticeNumbers"),
                new QName ("builtin", "SEQUENCE OF"),
                18,
                null,
                null,
                new TypeInfoRef (new QName ("com.obvivia.asn1", "INTEGER"))
            );
    }

}
