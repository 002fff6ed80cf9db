/*
 * Models one encrypted-key entry as an ordered pair: a KeyAgreeRecipientIdentifier in slot 0 and
 * an EncryptedKey in slot 1 of the inherited mComponents array. The accessors, setters,
 * createInstance and the static type metadata all address fields by these same two indices. The
 * array length, the switch cases and the Fields list must therefore change together. The
 * c_typeinfo descriptor is built once when the class loads and is what getTypeInfo and
 * getStaticTypeInfo return.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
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

public class RecipientEncryptedKey extends Sequence {
    public static final SequenceInfo c_typeinfo;

    public RecipientEncryptedKey() {
        // Two slots, one per field; both stay null until a setter or initComponents fills them.
        mComponents = new AbstractData[2];
    }

    public RecipientEncryptedKey(KeyAgreeRecipientIdentifier keyagreerecipientidentifier, EncryptedKey encryptedkey) {
        mComponents = new AbstractData[2];
        setRid(keyagreerecipientidentifier);
        setEncryptedKey(encryptedkey);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns an empty instance for field index i, numbered as in the Fields list (0 is rid, 1 is
     * encryptedKey); any other index raises InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {

        default:
            throw new InternalError("AbstractCollection.createInstance()");

        case 0:
            return new KeyAgreeRecipientIdentifier();

        case 1:
            return new EncryptedKey();
        }
    }

    public EncryptedKey getEncryptedKey() {
        return (EncryptedKey)mComponents[1];
    }

    public KeyAgreeRecipientIdentifier getRid() {
        return (KeyAgreeRecipientIdentifier)mComponents[0];
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public void initComponents() {
        mComponents[0] = new KeyAgreeRecipientIdentifier();
        mComponents[1] = new EncryptedKey();
    }

    public void setEncryptedKey(EncryptedKey encryptedkey) {
        mComponents[1] = encryptedkey;
    }

    public void setRid(KeyAgreeRecipientIdentifier keyagreerecipientidentifier) {
        mComponents[0] = keyagreerecipientidentifier;
    }

    static  {
        // Outer tag 16 is the universal SEQUENCE tag. There is one TagDecoder per field. The first
        // maps either tag -32768 or tag 16 to field 0, so rid is accepted in either form. The
        // second maps tag 4, the universal OCTET STRING tag, to field 1.
        c_typeinfo = new SequenceInfo(new Tags(new short[] {
            16
        }, new XTags(0, null, "RecipientEncryptedKey", null)),
            new QName("com.telrenex.asn1comp.cms", "RecipientEncryptedKey"),
            new QName("CMS", "RecipientEncryptedKey"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientIdentifier")), "rid", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "EncryptedKey")), "encryptedKey", 1, 2, null)
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32768, 0), new TagDecoderElement((short)16, 0)
                }), new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)4, 1)
                })
            }),
            0,
            null,
            null);
    }
}
