/*
 * Describes a SET type that reuses PDSParameter's two string fields, a PrintableString and a
 * TeletexString, under its own type name. Its SetInfo refers to PDSParameter's field list instead
 * of redefining it. The tag decoder routes tag 0x13 to field 0 and 0x14 to field 1, the order the
 * two-argument constructor passes values to the superclass.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class LocalPostalAttributes extends PDSParameter {

    /**
     * Tag 17 is the universal SET tag. Because the FieldsRef names PDSParameter, the fields of
     * this type follow that class's field definitions.
     */
    public static final SetInfo c_typeinfo =
        new SetInfo(
                new Tags(new short[] { 17, }, new XTags(0, null, "LocalPostalAttributes", null)),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "LocalPostalAttributes"),
                new QName("PKIX1Explicit88", "LocalPostalAttributes"),
                131090,
                null,
                new FieldsRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")),
                0,
                // Tag decoder for set
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)0x13, 0), // tag# + field index
                        new TagDecoderElement((short)0x14, 1), // tag# + field index
                    }),
                null,
                null);

    public LocalPostalAttributes() {
    }

    public LocalPostalAttributes(PrintableString printableString, TeletexString teletexString) {
        // Values go straight to PDSParameter's constructor in printableString, teletexString
        // order, matching field indexes 0 and 1.
        super(printableString, teletexString);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }

}
