/*
 * Holds one of five recipient forms: key transport, key agreement, key-encryption key, password,
 * or other, numbered by chosen flags 1 to 5. Each setXxx stores the value and then its flag, each
 * hasXxx compares the flag, and each static createRecipientInfoWithXxx creates an instance and
 * calls the matching setter. createInstance and the static ChoiceInfo use the same numbering
 * shifted by one (field index equals flag minus 1). The constants, switch cases, Fields order and
 * decoder entries must all be kept in step.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RecipientInfo extends Choice {
    /**
     * Flag order follows the Fields list, not the alphabetical order of the factory and accessor
     * methods: ktri 1, kari 2, kekri 3, pwri 4, ori 5.
     */
    public static final int ktri_chosen = 1;
    public static final int kari_chosen = 2;
    public static final int kekri_chosen = 3;
    public static final int pwri_chosen = 4;
    public static final int ori_chosen = 5;
    public static final ChoiceInfo c_typeinfo;

    public RecipientInfo() {
    }

    public static RecipientInfo createRecipientInfoWithKari(KeyAgreeRecipientInfo keyagreerecipientinfo) {
        RecipientInfo recipientinfo = new RecipientInfo();
        recipientinfo.setKari(keyagreerecipientinfo);
        return recipientinfo;
    }

    public static RecipientInfo createRecipientInfoWithKekri(KEKRecipientInfo kekrecipientinfo) {
        RecipientInfo recipientinfo = new RecipientInfo();
        recipientinfo.setKekri(kekrecipientinfo);
        return recipientinfo;
    }

    public static RecipientInfo createRecipientInfoWithKtri(KeyTransRecipientInfo keytransrecipientinfo) {
        RecipientInfo recipientinfo = new RecipientInfo();
        recipientinfo.setKtri(keytransrecipientinfo);
        return recipientinfo;
    }

    public static RecipientInfo createRecipientInfoWithOri(OtherRecipientInfo otherrecipientinfo) {
        RecipientInfo recipientinfo = new RecipientInfo();
        recipientinfo.setOri(otherrecipientinfo);
        return recipientinfo;
    }

    public static RecipientInfo createRecipientInfoWithPwri(PasswordRecipientInfo passwordrecipientinfo) {
        RecipientInfo recipientinfo = new RecipientInfo();
        recipientinfo.setPwri(passwordrecipientinfo);
        return recipientinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Maps a chosen flag to an empty instance of that alternative. For example, flag 4 yields a
     * PasswordRecipientInfo, while 0 or 6 raises InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {

        default:
            throw new InternalError("Choice.createInstance()");

        case 1:
            return new KeyTransRecipientInfo();

        case 2:
            return new KeyAgreeRecipientInfo();

        case 3:
            return new KEKRecipientInfo();

        case 4:
            return new PasswordRecipientInfo();

        case 5:
            return new OtherRecipientInfo();
        }
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasKari() {
        return getChosenFlag() == 2;
    }

    public boolean hasKekri() {
        return getChosenFlag() == 3;
    }

    public boolean hasKtri() {
        return getChosenFlag() == 1;
    }

    public boolean hasOri() {
        return getChosenFlag() == 5;
    }

    public boolean hasPwri() {
        return getChosenFlag() == 4;
    }

    /**
     * Stores the value first and then the flag. A later call to any other setter overwrites both,
     * so only the last alternative set is kept.
     */
    public void setKari(KeyAgreeRecipientInfo keyagreerecipientinfo) {
        setChosenValue(keyagreerecipientinfo);
        setChosenFlag(2);
    }

    public void setKekri(KEKRecipientInfo kekrecipientinfo) {
        setChosenValue(kekrecipientinfo);
        setChosenFlag(3);
    }

    public void setKtri(KeyTransRecipientInfo keytransrecipientinfo) {
        setChosenValue(keytransrecipientinfo);
        setChosenFlag(1);
    }

    public void setOri(OtherRecipientInfo otherrecipientinfo) {
        setChosenValue(otherrecipientinfo);
        setChosenFlag(5);
    }

    public void setPwri(PasswordRecipientInfo passwordrecipientinfo) {
        setChosenValue(passwordrecipientinfo);
        setChosenFlag(4);
    }

    static  {
        // The choice has no outer tag. ktri refers to KeyTransRecipientInfo's own descriptor, and
        // the decoder maps the SEQUENCE tag 16 to it as field 0. The other four each build a new
        // SequenceInfo whose outer tag is replaced by -32767, -32766, -32765 or -32764. These
        // still point at the named type's fields and tag decoders through FieldsRef and
        // TagDecodersRef, so the inner layout stays shared with the standalone type. The final
        // TagDecoder maps each tag to its field index; for example, -32765 maps to 3, which is
        // pwri, chosen flag 4.
        c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "RecipientInfo", null)),
            new QName("com.telrenex.asn1comp.cms", "RecipientInfo"),
            new QName("CMS", "RecipientInfo"),
            18,
            null,
            new Fields(new FieldInfo[] {
                new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "KeyTransRecipientInfo")), "ktri", 0, 2), new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
                    -32767
                }, new XTags(0, null, "KeyAgreeRecipientInfo", null)), new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo"), new QName("CMS", "KeyAgreeRecipientInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo")), 0, null, null)), "kari", 1, 2), new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
                    -32766
                }, new XTags(0, null, "KEKRecipientInfo", null)), new QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo"), new QName("CMS", "KEKRecipientInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo")), 0, null, null)), "kekri", 2, 2), new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
                    -32765
                }, new XTags(0, null, "PasswordRecipientInfo", null)), new QName("com.telrenex.asn1comp.cms", "PasswordRecipientInfo"), new QName("CMS", "PasswordRecipientInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "PasswordRecipientInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "PasswordRecipientInfo")), 0, null, null)), "pwri", 3, 2), new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
                    -32764
                }, new XTags(0, null, "OtherRecipientInfo", null)), new QName("com.telrenex.asn1comp.cms", "OtherRecipientInfo"), new QName("CMS", "OtherRecipientInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "OtherRecipientInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "OtherRecipientInfo")), 0, null, null)), "ori", 4, 2)
            }),
            0,
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)-32767, 1), new TagDecoderElement((short)-32766, 2), new TagDecoderElement((short)-32765, 3), new TagDecoderElement((short)-32764, 4), new TagDecoderElement((short)16, 0)
            }),
            null);
    }
}
