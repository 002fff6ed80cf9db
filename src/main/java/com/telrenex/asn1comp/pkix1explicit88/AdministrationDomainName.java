/*
 * Models AdministrationDomainName as a choice between a numeric string and a printable string. The
 * chosen flag is 1 for numeric and 2 for printable, one more than each alternative's index in the
 * descriptor's field list. Setters store the value and then the flag, the has methods compare the
 * flag, and createInstance builds an empty alternative for a given flag. The two factory methods
 * wrap construction plus one setter.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class AdministrationDomainName extends Choice
{
    /**
     * These are flag values, not field indexes: numeric is field 0 and printable is field 1 in the
     * descriptor.
     */
    public static final int numeric_chosen = 1;
    public static final int printable_chosen = 2;
    public static final ChoiceInfo c_typeinfo;
    
    static {
        // Each alternative is limited to 0 to 16 characters from its permitted alphabet, with
        // matching bounds 0..16. The tag decoder sends universal tag 18 (NumericString) to field 0
        // and tag 19 (PrintableString) to field 1, so a decoder picks the alternative from the tag
        // it reads.
        c_typeinfo = new ChoiceInfo(new Tags(new short[] { 16386 }, new XTags(0, null, "AdministrationDomainName", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "AdministrationDomainName"), new QName("PKIX1Explicit88", "AdministrationDomainName"), 18, null, new Fields(new FieldInfo[] { new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { 18 }, new XTags(0, null, "NumericString", null)), new QName("com.obvivia.asn1", "NumericString"), new QName("builtin", "NumericString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), new INTEGER(16), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds(new Long(0L), new Long(16L)), NumericStringPAInfo.paInfo)), "numeric", 0, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { 19 }, new XTags(0, null, "PrintableString", null)), new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), new INTEGER(16), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(0L), new Long(16L)), PrintableStringPAInfo.paInfo)), "printable", 1, 2) }), 0, new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)18, 0), new TagDecoderElement((short)19, 1) }), null);
    }
    
    /**
     * Builds an empty choice and selects numeric, storing the given string as is.
     */
    public static AdministrationDomainName createAdministrationDomainNameWithNumeric(final NumericString numericString) {
        final AdministrationDomainName administrationDomainName = new AdministrationDomainName();
        administrationDomainName.setNumeric(numericString);
        return administrationDomainName;
    }
    
    public static AdministrationDomainName createAdministrationDomainNameWithPrintable(final PrintableString printableString) {
        final AdministrationDomainName administrationDomainName = new AdministrationDomainName();
        administrationDomainName.setPrintable(printableString);
        return administrationDomainName;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return AdministrationDomainName.c_typeinfo;
    }
    
    /**
     * Switches on the chosen flag: 1 yields an empty NumericString, 2 an empty PrintableString,
     * and any other value, including 0, throws InternalError.
     */
    public AbstractData createInstance(final int n) {
        switch (n) {
            case 1: {
                return new NumericString();
            }
            case 2: {
                return new PrintableString();
            }
            default: {
                throw new InternalError("Choice.createInstance()");
            }
        }
    }
    
    public TypeInfo getTypeInfo() {
        return AdministrationDomainName.c_typeinfo;
    }
    
    public boolean hasNumeric() {
        return this.getChosenFlag() == 1;
    }
    
    public boolean hasPrintable() {
        return this.getChosenFlag() == 2;
    }
    
    /**
     * Calling setPrintable afterwards sets the flag to 2, so hasNumeric turns false; the flag
     * records one alternative at a time.
     */
    public void setNumeric(final NumericString chosenValue) {
        this.setChosenValue(chosenValue);
        this.setChosenFlag(1);
    }
    
    public void setPrintable(final PrintableString chosenValue) {
        this.setChosenValue(chosenValue);
        this.setChosenFlag(2);
    }
}
