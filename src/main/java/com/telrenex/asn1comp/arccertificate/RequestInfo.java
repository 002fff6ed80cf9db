/*
 * Models the CHOICE RequestInfo between an ASN.1 NULL and an ARCCertRequest. A value holds one
 * alternative at a time: each setter stores the value and then records which alternative it is in
 * the chosen flag, and each has method compares that flag. The flag numbers 1 and 2 are what
 * createInstance switches on, while the field indices in c_typeinfo are 0 and 1, one lower in each
 * case.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RequestInfo extends com.obvivia.asn1.Choice
{
    public RequestInfo() {}

    /**
     * Shortcut that builds an empty choice and selects the NULL alternative in one call.
     */
    public static RequestInfo createRequestInfoWith_null( final Null value )
    {
        RequestInfo ret = new RequestInfo();
        ret.set_null(value);
        return ret;
    }

    public static RequestInfo createRequestInfoWithArcCertRequest( final ARCCertRequest value )
    {
        RequestInfo ret = new RequestInfo();
        ret.setArcCertRequest(value);
        return ret;
    }

    /**
     * Chosen flags begin at 1, and each is one more than the matching field index in c_typeinfo.
     */
    static public final int _null_chosen = 1;
    public boolean has_null()
    {
        return getChosenFlag() == _null_chosen;
    }

    public void set_null(final Null value)
    {
        // Stores the value and then marks the alternative, so a later set_null replaces an earlier
        // ARCCertRequest and hasArcCertRequest turns false.
        setChosenValue(value);
        setChosenFlag(_null_chosen);
    }

    static public final int arcCertRequest_chosen = 2;
    public boolean hasArcCertRequest()
    {
        return getChosenFlag() == arcCertRequest_chosen;
    }

    public void setArcCertRequest(final ARCCertRequest value)
    {
        setChosenValue(value);
        setChosenFlag(arcCertRequest_chosen);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    /**
     * Takes a chosen flag, not a field index: 1 returns a new Null, 2 a new ARCCertRequest, and 0
     * or 3 end in InternalError.
     */
    public AbstractData createInstance(int chosenID)
    {
        switch (chosenID)
        {
            case _null_chosen:
                return new com.obvivia.asn1.Null();
            case arcCertRequest_chosen:
                return new com.telrenex.asn1comp.arccertificate.ARCCertRequest();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }

    /**
     * The null tag array means the choice carries no tag of its own. The tag decoder maps 0x0005,
     * the universal NULL tag, to field 0 and 0x0010, the universal SEQUENCE tag, to field 1, so
     * the two alternatives are told apart by their first tag.
     */
    public static final ChoiceInfo c_typeinfo =
            new ChoiceInfo(
                    new Tags(null,
                            new XTags(0, null, "RequestInfo", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "RequestInfo"),
                    new QName("ARCCertificate", "RequestInfo"),
                    18,
                    /* Identification tags*/ null,
                    new Fields(new FieldInfo[] {
                            new FieldInfo(
                                    new TypeInfoRef (new QName("com.obvivia.asn1", "Null")),
                                    "null",
                                    0,
                                    2),
                            new FieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.arccertificate", "ARCCertRequest")),
                                    "arcCertRequest",
                                    1,
                                    2)}),
                    /* Max extended index   */ 0,
                    new TagDecoder (new TagDecoderElement [] {
                            new TagDecoderElement((short)0x0005, (short)0x0000),
                            new TagDecoderElement((short)0x0010, (short)0x0001)}),
                    /* Identification octets*/ null);
}
