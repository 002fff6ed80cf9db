/*
 * Defines PhysicalDeliveryOrganizationName as a PDSParameter that differs only in its metadata.
 * Its SetInfo keeps its own outer tag, Java and schema names and tag decoder, and takes its field
 * list from PDSParameter by qualified name. The static and instance type-info getters return that
 * same object, built once, and isPDU returns true.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class PhysicalDeliveryOrganizationName extends PDSParameter
{


    @Override
    public boolean isPDU()
    {
        return true;
    }

    public PhysicalDeliveryOrganizationName()
    {
        super();
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Returns the SetInfo built below, so instances report this type's name while using
     * PDSParameter's fields.
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Passes both values to the PDSParameter constructor unchanged; this class keeps no fields of
     * its own.
     */
    public PhysicalDeliveryOrganizationName(com.obvivia.asn1.PrintableString printable, com.obvivia.asn1.TeletexString teletex)
    {
        super(printable, teletex);
    }


    public static final SetInfo c_typeinfo = _init();

    private static SetInfo _init()
    {
        Tags tags;
        short arr0[] = { 17 };
        tags = new Tags(arr0, new XTags(0, null, "PhysicalDeliveryOrganizationName", null));

        SetInfo setinfo;
        FieldsRef fields;
        TagDecoder tagDecoder;

        // Links to PDSParameter's field definitions by qualified name, so any change to those
        // fields also applies to this type.
        fields = new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter"));

        // Maps tag 19 to position 0 and tag 20 to position 1, which must agree with the field
        // order declared in PDSParameter.
        TagDecoderElement tagDecoderElts[] = new TagDecoderElement[2];
        tagDecoderElts[0] = new TagDecoderElement((short) 19, 0);
        tagDecoderElts[1] = new TagDecoderElement((short) 20, 1);
        tagDecoder = new TagDecoder(tagDecoderElts);

        setinfo = new SetInfo(tags, new QName("com.telrenex.asn1comp.pkix1explicit88", "PhysicalDeliveryOrganizationName"), new QName("PKIX1Explicit88", "PhysicalDeliveryOrganizationName"), 131090, null, fields, 0, tagDecoder, null, null);

        return setinfo;
    }

}
