/*
 * Models the ASN.1 CHOICE type TargetToCertify, which holds one of three alternatives: an
 * operation record, original-and-issued document info, or hashed data info. The factory methods
 * and setters store the chosen value together with a numeric flag (1, 2 or 3). The has* methods
 * test that flag, and createInstance builds an empty object of the alternative type for a given
 * flag. The static c_typeinfo metadata describes the alternatives and their tags to the runtime.
 */
package com.telrenex.asn1comp.arccertificate;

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

public class TargetToCertify extends Choice {

	/**
	 * Each flag equals the alternative's field index in c_typeinfo plus one: opRecord is field 0
	 * with flag 1, orgAndIssued is field 1 with flag 2, and dataHash is field 2 with flag 3.
	 */
	public static final int dataHash_chosen = 3;

    public static final int opRecord_chosen = 1;

    public static final int orgAndIssued_chosen = 2;

    public TargetToCertify() {
    }

    /**
     * Each create* factory returns a new choice with the given alternative already set through its
     * setter.
     */
    public static TargetToCertify createTargetToCertifyWithDataHash(HashedDataInfo v) {
        TargetToCertify o = new TargetToCertify();
        o.setDataHash(v);
        return o;
    }

    public static TargetToCertify createTargetToCertifyWithOpRecord(OperationRecord v) {
        TargetToCertify o = new TargetToCertify();
        o.setOpRecord(v);
        return o;
    }

    public static TargetToCertify createTargetToCertifyWithOrgAndIssued(
            OriginalAndIssuedDocumentInfo v) {
        TargetToCertify o = new TargetToCertify();
        o.setOrgAndIssued(v);
        return o;
    }

    /**
     * Maps a chosen flag to a fresh, empty instance of that alternative's type, and the cases
     * match the *_chosen constants. Any other identifier, such as 0 or 4, falls out of the switch
     * and throws InternalError.
     */
    public AbstractData createInstance(int identifier) {
        switch (identifier) {
            case 1:
                return new OperationRecord();
            case 2:
                return new OriginalAndIssuedDocumentInfo();
            case 3:
                return new HashedDataInfo();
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
     * The has* checks compare against literal flags that duplicate the *_chosen constants.
     * Changing a constant means changing these literals, the setters and the createInstance cases
     * as well.
     */
    public boolean hasDataHash() {
        return getChosenFlag() == 3;
    }

    public boolean hasOpRecord() {
        return getChosenFlag() == 1;
    }

    public boolean hasOrgAndIssued() {
        return getChosenFlag() == 2;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Each setter records the value first and then the flag through the base Choice methods. The
     * flag is what the has* methods later read back with getChosenFlag.
     */
    public void setDataHash(HashedDataInfo v) {
        setChosenValue(v);
        setChosenFlag(3);
    }

    public void setOpRecord(OperationRecord v) {
        setChosenValue(v);
        setChosenFlag(1);
    }

    public void setOrgAndIssued(OriginalAndIssuedDocumentInfo v) {
        setChosenValue(v);
        setChosenFlag(2);
    }

    /**
     * The three FieldInfo entries are listed in flag order (opRecord, orgAndIssued, dataHash) with
     * indexes 0 to 2. The TagDecoder at the end maps each alternative's tag value, the same short
     * used in that alternative's Tags, to its index. Adding an alternative therefore needs a new
     * FieldInfo, a matching TagDecoderElement, a flag constant, a setter and a createInstance
     * case.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "TargetToCertify", null)),
            new QName("com.telrenex.asn1comp.arccertificate", "TargetToCertify"),
            new QName("ARCCertificate", "TargetToCertify"), 18, null, new Fields(new FieldInfo[] {
                    new FieldInfo(new TypeInfoRef( new SequenceInfo(new Tags(
                            new short[]{-32768, 16}, new XTags(0, null, "OperationRecord", null)), new QName(
                            "com.telrenex.asn1comp.arccertificate", "OperationRecord"), new QName(
                            "ARCCertificate", "OperationRecord"), 18, null, new FieldsRef(
                            new QName("com.telrenex.asn1comp.arccertificate", "OperationRecord")), 0,
                            new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate",
                                    "OperationRecord")), 0, null, null)), "opRecord", 0, 2),
                    new FieldInfo(new TypeInfoRef( new SequenceInfo(new Tags(
                            new short[]{-32767, 16}, new XTags(0, null,
                                    "OriginalAndIssuedDocumentInfo", null)), new QName(
                            "com.telrenex.asn1comp.arccertificate", "OriginalAndIssuedDocumentInfo"),
                            new QName("ARCCertificate", "OriginalAndIssuedDocumentInfo"), 18, null,
                            new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate",
                                    "OriginalAndIssuedDocumentInfo")), 0, new TagDecodersRef(
                                    new QName("com.telrenex.asn1comp.arccertificate",
                                            "OriginalAndIssuedDocumentInfo")), 0, null, null)),
                            "orgAndIssued", 1, 2),
                    new FieldInfo(new TypeInfoRef( new SequenceInfo(new Tags(
                            new short[]{-32766, 16}, new XTags(0, null, "HashedDataInfo", null)),
                            new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo"),
                            new QName("ARCCertificate", "HashedDataInfo"), 18, null, new FieldsRef(
                                    new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo")),
                            0, new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate",
                                    "HashedDataInfo")), 0, null, null)), "dataHash", 2, 2) }),
            0, new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32768, 0),
                    new TagDecoderElement((short)-32767, 1),
                    new TagDecoderElement((short)-32766, 2) }), null);

}
