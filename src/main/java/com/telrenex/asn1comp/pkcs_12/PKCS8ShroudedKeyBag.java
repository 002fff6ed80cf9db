package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.pkcs_8.EncryptedData;
import com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * PKCS8ShroudedKeyBag ::= EncryptedPrivateKeyInfo
 */
public class PKCS8ShroudedKeyBag extends EncryptedPrivateKeyInfo {
    /**
     * Creates an uninitialized object of this class.
     */
    public PKCS8ShroudedKeyBag()
    {
        super();
    }

    /**
     * Creates an initialized object of this class.
     *
     * @param encryptionAlgorithm
     * @param encryptedData
     */
    public PKCS8ShroudedKeyBag(EncryptedPrivateKeyInfo.EncryptionAlgorithm encryptionAlgorithm,
        EncryptedData encryptedData)
    {
        // All state is held by EncryptedPrivateKeyInfo. This class only substitutes its own
        // metadata.
        super(encryptionAlgorithm, encryptedData);
    }


    /** Returns a TypeInfo object describing this data type. */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /** Return metadata about this object */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /** Returns true if this object is a PDU protocol data unit. */
    public boolean isPDU()
    {
        // The bag can be handled as a top-level unit on its own.
        return true;
    }

    /**
     * Fields and tag decoders are references to EncryptedPrivateKeyInfo's metadata. Any change to
     * that type therefore changes this one, and only the names differ.
     */
    public static final SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags((short)0, null, "PKCS8ShroudedKeyBag", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PKCS8ShroudedKeyBag"), new com.obvivia.metadata.QName("PKCS-12", "PKCS8ShroudedKeyBag"), (short)18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo")), (short)0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo")), (short)0, null, null);
}
