/*
 * Models a pair of PrintableStrings as a two-slot SEQUENCE, with slot 0 as the type and slot 1 as
 * the value. The accessors and constructors read and write the positional mComponents array
 * directly. The static c_typeinfo declares the limits that apply: 1 to 8 characters for the type
 * and 1 to 128 for the value, both restricted to the PrintableString alphabet.
 * BuiltInDomainDefinedAttributes collects these pairs into a list of one to four.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BuiltInDomainDefinedAttribute extends Sequence {

    // Returns null on an instance from the no-argument constructor until slot 0 is set.
    public PrintableString getType() {
        return (PrintableString)(mComponents[0]);
    }
    
    // Does no length or alphabet check: a nine-character string is stored even though the declared
    // size range for the type is 1 to 8.
    public void setType(PrintableString aType) {
        mComponents[0] = aType;
    }

    public PrintableString getValue() {
        return (PrintableString)(mComponents[1]);
    }
    
    // Likewise unchecked here against the declared 1 to 128 range for the value.
    public void setValue(PrintableString aValue) {
        mComponents[1] = aValue;
    }

    // Leaves both slots null; fill them with the setters or initComponents before reading.
    public BuiltInDomainDefinedAttribute() {
        mComponents = new AbstractData[2];
    }

    public BuiltInDomainDefinedAttribute(PrintableString type, PrintableString value) {
        mComponents = new AbstractData[2];
        setType(type);
        setValue(value);
    }

    // Puts fresh empty PrintableStrings in both slots and overwrites any values already set; an
    // empty string is below the declared minimum size of 1 for both fields.
    public void initComponents() {
        mComponents[0] = new PrintableString();
        mComponents[1] = new PrintableString();
    }

    // Both valid positions yield a PrintableString, in the same order as c_typeinfo; any index
    // other than 0 or 1 throws InternalError.
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new PrintableString();
            case 1:
                return new PrintableString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    // SEQUENCE metadata (universal tag 16). Each field intersects a size range with the
    // PrintableString permitted alphabet, and the Bounds objects repeat the same ranges as longs:
    // 1..8 for the type and 1..128 for the value. Both tag decoders key on tag 19
    // (PrintableString), so the two fields share a tag and only their position, field 0 then field
    // 1, tells them apart.
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(
                new short[] { 16 }, 
                new XTags(0, null, "BuiltInDomainDefinedAttribute", null)), 
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttribute"), 
            new com.obvivia.metadata.QName("PKIX1Explicit88", "BuiltInDomainDefinedAttribute"), 
            18, null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(
                                new short[] { 19 }, 
                                new XTags(0, null, "PrintableString", null)), 
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"), 
                            new com.obvivia.metadata.QName("builtin", "PrintableString"), 
                            18,
                            new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                        new AbstractBounds(
                                            new INTEGER(1), new INTEGER(8), 
                                            0))),
                                new PermittedAlphabetConstraint(
                                    com.obvivia.metadata.PrintableStringPAInfo.pa)),
                            new Bounds(new Long(1L), new Long(8L)),
                            PrintableStringPAInfo.paInfo)),
                    "type",
                    0, 2, null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(
                                new short[] { 19 }, 
                                new XTags(0, null, "PrintableString", null)), 
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"), 
                            new com.obvivia.metadata.QName("builtin", "PrintableString"), 
                            18,
                            new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                        new AbstractBounds(
                                            new INTEGER(1), new INTEGER(128), 
                                            0))),
                                new PermittedAlphabetConstraint(
                                    com.obvivia.metadata.PrintableStringPAInfo.pa)),
                            new Bounds(new Long(1L), new Long(128L)),
                            PrintableStringPAInfo.paInfo)),
                    "value",
                    1, 2, null)
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) 19, 0)
                        }),
                        new TagDecoder(new TagDecoderElement[] {
                            new TagDecoderElement((short) 19, 1)
                        })
                }), 
            0, null, null);

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
