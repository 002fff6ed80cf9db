/*
 * Identifies a key by a required SubjectKeyIdentifier (slot 0), plus an optional GeneralizedTime
 * date (slot 1) and an optional OtherKeyAttribute (slot 2). Getters and setters read and write
 * mComponents directly. Presence of the two optional slots is queried and cleared through
 * componentIsPresent and setComponentAbsent, using the same indices. The static SequenceInfo ties
 * those indices to field names, tags and optionality.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.Sequence;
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

public class RecipientKeyIdentifier extends Sequence {
    public static final SequenceInfo c_typeinfo;

    public RecipientKeyIdentifier() {
        mComponents = new AbstractData[3];
    }

    /**
     * Leaves date and other null, for callers that only have the identifier.
     */
    public RecipientKeyIdentifier(SubjectKeyIdentifier subjectkeyidentifier) {
        mComponents = new AbstractData[3];
        setSubjectKeyIdentifier(subjectkeyidentifier);
    }

    /**
     * Stores all three references as passed.
     */
    public RecipientKeyIdentifier(SubjectKeyIdentifier subjectkeyidentifier, GeneralizedTime generalizedtime, OtherKeyAttribute otherkeyattribute) {
        mComponents = new AbstractData[3];
        setSubjectKeyIdentifier(subjectkeyidentifier);
        setDate(generalizedtime);
        setOther(otherkeyattribute);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Takes field index 0, 1 or 2 in slot order; any other value raises InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {

        default:
            throw new InternalError("AbstractCollection.createInstance()");

        case 0:
            return new SubjectKeyIdentifier();

        case 1:
            return new GeneralizedTime();

        case 2:
            return new OtherKeyAttribute();
        }
    }

    /**
     * Uses the same index as getDate, setDate and hasDate, so all four must agree if the fields
     * are reordered.
     */
    public void deleteDate() {
        setComponentAbsent(1);
    }

    public void deleteOther() {
        setComponentAbsent(2);
    }

    public GeneralizedTime getDate() {
        return (GeneralizedTime)mComponents[1];
    }

    public OtherKeyAttribute getOther() {
        return (OtherKeyAttribute)mComponents[2];
    }

    public SubjectKeyIdentifier getSubjectKeyIdentifier() {
        return (SubjectKeyIdentifier)mComponents[0];
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasDate() {
        return componentIsPresent(1);
    }

    public boolean hasOther() {
        return componentIsPresent(2);
    }

    /**
     * Fills all three slots with fresh empty values, including the two optional ones.
     */
    public void initComponents() {
        mComponents[0] = new SubjectKeyIdentifier();
        mComponents[1] = new GeneralizedTime();
        mComponents[2] = new OtherKeyAttribute();
    }

    public void setDate(GeneralizedTime generalizedtime) {
        mComponents[1] = generalizedtime;
    }

    public void setOther(OtherKeyAttribute otherkeyattribute) {
        mComponents[2] = otherkeyattribute;
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier subjectkeyidentifier) {
        mComponents[0] = subjectkeyidentifier;
    }

    static  {
        // In the Fields list, subjectKeyIdentifier carries 2, while date and other carry 3; only
        // those last two have has and delete methods. The decoder list has one entry per field.
        // The first accepts tag 4 (OCTET STRING) for field 0. The second accepts 24
        // (GeneralizedTime) for date or 16 (SEQUENCE) for other, so an encoding without a date
        // still reaches other. The third accepts only 16.
        c_typeinfo = new SequenceInfo(new Tags(new short[] {
            16
        }, new XTags(0, null, "RecipientKeyIdentifier", null)),
            new QName("com.telrenex.asn1comp.cms", "RecipientKeyIdentifier"),
            new QName("CMS", "RecipientKeyIdentifier"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier")), "subjectKeyIdentifier", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "date", 1, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "OtherKeyAttribute")), "other", 2, 3, null)
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)4, 0)
                }), new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)16, 2), new TagDecoderElement((short)24, 1)
                }), new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)16, 2)
                })
            }),
            0,
            null,
            null);
    }
}
