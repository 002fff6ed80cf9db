/*
 * Holds one of two ways to identify a recipient: an IssuerAndSerialNumber or a
 * SubjectKeyIdentifier. Each setter stores the value and then records which alternative it is as
 * chosen flag 1 or 2, and the has methods read that flag back. The two static factories are
 * shorthand for creating an instance and then calling the matching setter. Setting either
 * alternative replaces whatever was chosen before.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class RecipientIdentifier extends Choice {
    /**
     * Chosen-flag values start at 1. The FieldInfo entries and the tag decoder below number the
     * same alternatives from 0, so flag 1 is field 0 and flag 2 is field 1.
     */
    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int subjectKeyIdentifier_chosen = 2;
    public static final ChoiceInfo c_typeinfo;

    public RecipientIdentifier() {
    }

    public static RecipientIdentifier createRecipientIdentifierWithIssuerAndSerialNumber(IssuerAndSerialNumber issuerandserialnumber) {
        RecipientIdentifier recipientidentifier = new RecipientIdentifier();
        recipientidentifier.setIssuerAndSerialNumber(issuerandserialnumber);
        return recipientidentifier;
    }

    public static RecipientIdentifier createRecipientIdentifierWithSubjectKeyIdentifier(SubjectKeyIdentifier subjectkeyidentifier) {
        RecipientIdentifier recipientidentifier = new RecipientIdentifier();
        recipientidentifier.setSubjectKeyIdentifier(subjectkeyidentifier);
        return recipientidentifier;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Takes a chosen-flag value, not a field index: 1 gives an IssuerAndSerialNumber, 2 gives a
     * SubjectKeyIdentifier, and anything else raises InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {

        default:
            throw new InternalError("Choice.createInstance()");

        case 1:
            return new IssuerAndSerialNumber();

        case 2:
            return new SubjectKeyIdentifier();
        }
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasIssuerAndSerialNumber() {
        return getChosenFlag() == 1;
    }

    public boolean hasSubjectKeyIdentifier() {
        return getChosenFlag() == 2;
    }

    public void setIssuerAndSerialNumber(IssuerAndSerialNumber issuerandserialnumber) {
        setChosenValue(issuerandserialnumber);
        setChosenFlag(1);
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier subjectkeyidentifier) {
        setChosenValue(subjectkeyidentifier);
        setChosenFlag(2);
    }

    static  {
        // The choice has no outer tag of its own (its tag list is null), so the chosen
        // alternative's own tag is what identifies it. The subjectKeyIdentifier field carries tag
        // -32768 inline. The decoder maps that tag to field 1 and the SEQUENCE tag 16 to field 0,
        // which is how the two alternatives are told apart.
        c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "RecipientIdentifier", null)),
            new QName("com.telrenex.asn1comp.cms", "RecipientIdentifier"),
            new QName("CMS", "RecipientIdentifier"),
            18,
            null,
            new Fields(new FieldInfo[] {
                new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), "issuerAndSerialNumber", 0, 2), new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {
                    -32768
                }, new XTags(0, null, "SubjectKeyIdentifier", null)), new QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier"), new QName("CMS", "SubjectKeyIdentifier"), 18, null, null)), "subjectKeyIdentifier", 1, 2)
            }),
            0,
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)-32768, 1), new TagDecoderElement((short)16, 0)
            }),
            null);
    }
}
