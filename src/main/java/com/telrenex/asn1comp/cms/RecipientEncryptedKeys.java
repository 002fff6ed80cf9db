/*
 * A typed list of RecipientEncryptedKey values built on SequenceOf. Each public mutator is a
 * synchronized wrapper that forwards to the matching untyped superclass call, and get casts what
 * the superclass returns. createInstance returns a fresh empty RecipientEncryptedKey as the
 * per-element factory. The static ContainerInfo gives outer tag 16 with no size limit and names
 * RecipientEncryptedKey as the element type.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RecipientEncryptedKeys extends SequenceOf {
    public static final ContainerInfo c_typeinfo;

    public RecipientEncryptedKeys() {
    }

    public RecipientEncryptedKeys(RecipientEncryptedKey arecipientencryptedkey[]) {
        super(arecipientencryptedkey);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void add(RecipientEncryptedKey recipientencryptedkey) {
        super.addElement(recipientencryptedkey);
    }

    public AbstractData createInstance() {
        return new RecipientEncryptedKey();
    }

    /**
     * Casts the stored element, so anything added through the untyped superclass methods must also
     * be a RecipientEncryptedKey, or this call throws ClassCastException.
     */
    public synchronized RecipientEncryptedKey get(int i) {
        return (RecipientEncryptedKey)super.getElement(i);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(RecipientEncryptedKey recipientencryptedkey, int i) {
        super.insertElement(recipientencryptedkey, i);
    }

    public synchronized void remove(RecipientEncryptedKey recipientencryptedkey) {
        super.removeElement(recipientencryptedkey);
    }

    public synchronized void set(RecipientEncryptedKey recipientencryptedkey, int i) {
        super.setElement(recipientencryptedkey, i);
    }

    static  {
        c_typeinfo = new ContainerInfo(new Tags(new short[] {
            16
        }, new XTags(0, null, "RecipientEncryptedKeys", null)),
            new QName("com.telrenex.asn1comp.cms", "RecipientEncryptedKeys"),
            new QName("CMS", "RecipientEncryptedKeys"),
            18,
            null,
            null,
            new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "RecipientEncryptedKey")));
    }
}
