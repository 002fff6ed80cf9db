/*
 * Holds exactly one of three certificate states: good with a Null value, revoked with a
 * RevokedInfo, or unknown with an UnknownInfo. A setter stores the value and then records the
 * chosen alternative as a flag from 1 to 3. The has methods compare that flag, and createInstance
 * builds an empty value for a flag number. The static create methods make a new instance and apply
 * the matching setter.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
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

public class CertStatus extends Choice {

    /**
     * Keyed by the chosen flag (1 good, 2 revoked, 3 unknown), not by the zero-based field
     * positions in c_typeinfo. Any other value raises InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
        	case 1:
        		return new com.obvivia.asn1.Null();

        	case 2:
        		return new RevokedInfo();

        	case 3:
        		return new UnknownInfo();
        }
        throw new InternalError("Choice.createInstance()");
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Each has method tests the single flag against a different number, so at most one of them
     * returns true for an instance.
     */
    public boolean hasGood() {
        return getChosenFlag() == 1;
    }

    public boolean hasRevoked() {
        return getChosenFlag() == 2;
    }

    public boolean hasUnknown() {
        return getChosenFlag() == 3;
    }

    /**
     * Replaces any earlier choice, since every setter writes the same chosen value and flag.
     */
    public void setGood(com.obvivia.asn1.Null value) {
        setChosenValue(value);
        setChosenFlag(1);
    }

    public void setRevoked(RevokedInfo value) {
        setChosenValue(value);
        setChosenFlag(2);
    }

    public void setUnknown(UnknownInfo value) {
        setChosenValue(value);
        setChosenFlag(3);
    }

    /**
     * The three chosen constants equal the literals 1, 2 and 3 used by the has, set and
     * createInstance methods. Changing one means changing those literals too.
     */
    public static final int good_chosen = 1;
    /**
     * Each alternative has its own decoder tag: -32768 for good, -32767 for revoked and -32766 for
     * unknown, mapped to field positions 0 to 2. The choice's own Tags array is null, unlike every
     * other type in these files.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "CertStatus", null)), new QName("com.telrenex.asn1comp.ocsp", "CertStatus"), new QName("OCSP", "CertStatus"), 18, null, new Fields(new FieldInfo[]
    	    {new FieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[]{-32768}, new XTags(0, null, "NULL", null)), new QName("com.obvivia.asn1", "Null"), new QName("builtin", "NULL"), 18, null)), "good", 0, 2),
    	     new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{-32767}, new XTags(0, null, "RevokedInfo", null)), new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo"), new QName("OCSP", "RevokedInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo")), 0, null, null)), "revoked", 1, 2),
    	     new FieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[]{-32766}, new XTags(0, null, "UnknownInfo", null)), new QName("com.telrenex.asn1comp.ocsp", "UnknownInfo"), new QName("OCSP", "UnknownInfo"), 18, null)), "unknown", 2, 2)}), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 0),
    	                                                                                                                                                                                                                                                                                                new TagDecoderElement((short)-32767, 1),
    	                                                                                                                                                                                                                                                                                                new TagDecoderElement((short)-32766, 2)}), null);
    public static final int revoked_chosen = 2;
    public static final int unknown_chosen = 3;

    /**
     * Passes the given Null straight to setGood. None of the three factories checks its argument
     * for null.
     */
    public static CertStatus createCertStatusWithGood(com.obvivia.asn1.Null value) {
        CertStatus tmp = new CertStatus();
        tmp.setGood(value);
        return tmp;
    }

    public static CertStatus createCertStatusWithRevoked(RevokedInfo value) {
        CertStatus tmp = new CertStatus();
        tmp.setRevoked(value);
        return tmp;
    }

    public static CertStatus createCertStatusWithUnknown(UnknownInfo value) {
        CertStatus tmp = new CertStatus();
        tmp.setUnknown(value);
        return tmp;
    }

}
