/*
 * Holds an ASN.1 CHOICE among five string types: UTF8, Printable, Teletex, Universal and BMP. Each
 * alternative is limited to a size of 1 to 128. A value carries exactly one alternative, set
 * through a set* method or a static factory. Each setter stores the value and records a chosen
 * flag from the *_chosen constants, and each has* method compares the current flag with that same
 * number. The static block builds a shared ChoiceInfo that lists the five fields in positions 0 to
 * 4 and maps each universal string tag to one of those positions. createInstance switches on the
 * flag numbers, not on these field positions.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Standard components:
 * <ul>
 * <li>uTF8String: {@link UTF8String16}</li>
 * <li>printableString: {@link PrintableString}</li>
 * <li>teletexString: {@link TeletexString}</li>
 * <li>universalString: {@link UniversalString}</li>
 * <li>bmpString: {@link BMPString}</li>
 * </ul>
 */
public class CaseIgnoreMatch_SYNTAX extends Choice
{
	/**
	 * The flag numbers run from 1 to 5, in the order uTF8String, printableString, teletexString,
	 * universalString, bmpString. Each has* method, setter and createInstance case uses the
	 * literal matching its constant, so changing a value here means changing those literals too.
	 */
	public static final int bmpString_chosen = 5;
	public static final int printableString_chosen = 2;
	public static final int teletexString_chosen = 3;
	public static final int uTF8String_chosen = 1;
	public static final int universalString_chosen = 4;

    // ----------------------------------------
    // FACTORIES
    // ----------------------------------------

	public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithBmpString(
        BMPString bmpString)
	{
		// Every factory follows the same pattern: it creates an empty choice and calls the single
		// matching setter. The result therefore reports true only from the corresponding has*
		// method, for example hasBmpString.
		CaseIgnoreMatch_SYNTAX result = new CaseIgnoreMatch_SYNTAX();
		result.setBmpString(bmpString);

		return result;
	}

	public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithPrintableString(
        PrintableString printableString)
	{
		CaseIgnoreMatch_SYNTAX result = new CaseIgnoreMatch_SYNTAX();
		result.setPrintableString(printableString);

		return result;
	}

	public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithTeletexString(
        TeletexString teletexString)
	{
		CaseIgnoreMatch_SYNTAX result = new CaseIgnoreMatch_SYNTAX();
		result.setTeletexString(teletexString);

		return result;
	}

	public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithUTF8String(
        UTF8String16 uTF8String)
	{
		CaseIgnoreMatch_SYNTAX result = new CaseIgnoreMatch_SYNTAX();
		result.setUTF8String(uTF8String);

		return result;
	}

	public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithUniversalString(
        UniversalString universalString)
	{
		CaseIgnoreMatch_SYNTAX result = new CaseIgnoreMatch_SYNTAX();
		result.setUniversalString(universalString);

		return result;
	}

    // ----------------------------------------
    // STATIC MEMBERS
    // ----------------------------------------

    public static final ChoiceInfo c_typeinfo;

    static {
        Tags p1;
        {
            XTags x1 = new XTags(0, null, "CHOICE", null);
            // No tag array is given, so the choice adds no tag of its own, and each alternative is
            // recognised by its own string tag.
            p1 = new Tags((short[])null, x1);
        }
        QName p3 = new QName("com.telrenex.asn1comp.pkcs_12", "CaseIgnoreMatch_SYNTAX");
        QName p4 = new QName("builtin", "CHOICE");
        Fields p6;
        {
            // Array position is the field index, and the tag decoder below refers to fields by
            // these same positions 0 to 4.
            FieldInfo c_fields[] = new FieldInfo[5];
            // UTF8String (tag 12) has only a size constraint of 1 to 128, with no permitted
            // alphabet and no separate Bounds object.
            c_fields[0] =
                new FieldInfo(new TypeInfoRef(new VectorInfo(
                new Tags(new short[] { 12 }, new XTags(0, null,
                "UTF8String", null)),
                new QName("com.obvivia.asn1", "UTF8String16"),
                new QName("builtin", "UTF8String16"),
                18,
                new SizeConstraint(
                new ValueRangeConstraint(
                new AbstractBounds(
                new INTEGER(1),
                new INTEGER(128),
                0))), null)), "uTF8String", 0, 2);
            // PrintableString (tag 19) intersects the 1 to 128 size limit with the PrintableString
            // permitted alphabet. It also passes explicit Bounds of 1 and 128 plus the alphabet
            // info for the encoder.
            c_fields[1] =
                new FieldInfo(new TypeInfoRef(new KMCStringInfo(
                new Tags(new short[] { 19 }, new XTags(0, null,
                "PrintableString", null)),
                new QName("com.obvivia.asn1", "PrintableString"),
                new QName("builtin", "PrintableString"),
                18,
                new Intersection(
                new SizeConstraint(
                new ValueRangeConstraint(
                new AbstractBounds(
                new INTEGER(1),
                new INTEGER(128),
                0))),
                new PermittedAlphabetConstraint(
                PrintableStringPAInfo.pa)),
                new Bounds(
                new Long(1), new Long(128)),
                PrintableStringPAInfo.paInfo)), "printableString", 1, 2);
            // TeletexString (tag 20) gets size Bounds of 1 to 128 but no permitted-alphabet
            // constraint.
            c_fields[2] =
                new FieldInfo(new TypeInfoRef(new VectorInfo(
                new Tags(new short[] { 20 }, new XTags(0, null,
                "TeletexString", null)),
                new QName("com.obvivia.asn1", "TeletexString"),
                new QName("builtin", "TeletexString"),
                18,
                new SizeConstraint(
                new ValueRangeConstraint(
                new AbstractBounds(
                new INTEGER(1),
                new INTEGER(128),
                0))),
                new Bounds(
                new Long(1), new Long(128)))), "teletexString", 2, 2);
            // UniversalString (tag 28) uses the same size-and-alphabet intersection as
            // PrintableString, with the UniversalString alphabet.
            c_fields[3] =
                new FieldInfo(new TypeInfoRef(new KMCStringInfo(
                new Tags(new short[] { 28 }, new XTags(0, null,
                "UniversalString", null)),
                new QName("com.obvivia.asn1", "UniversalString"),
                new QName("builtin", "UniversalString"),
                18,
                new Intersection(
                new SizeConstraint(
                new ValueRangeConstraint(
                new AbstractBounds(
                new INTEGER(1),
                new INTEGER(128),
                0))),
                new PermittedAlphabetConstraint(
                UniversalStringPAInfo.pa)),
                new Bounds(
                new Long(1), new Long(128)),
                UniversalStringPAInfo.paInfo)), "universalString", 3, 2);
            // BMPString (tag 30) also intersects the 1 to 128 size limit with its own permitted
            // alphabet.
            c_fields[4] =
                new FieldInfo(new TypeInfoRef(new KMCStringInfo(
                new Tags(new short[] { 30 }, new XTags(0, null,
                "BMPString", null)),
                new QName("com.obvivia.asn1", "BMPString"),
                new QName("builtin", "BMPString"),
                18,
                new Intersection(
                new SizeConstraint(
                new ValueRangeConstraint(
                new AbstractBounds(
                new INTEGER(1),
                new INTEGER(128),
                0))),
                new PermittedAlphabetConstraint(
                BMPStringPAInfo.pa)),
                new Bounds(
                new Long(1), new Long(128)),
                BMPStringPAInfo.paInfo)), "bmpString", 4, 2);
            p6 = new Fields(c_fields);
        }
        TagDecoder p7;
        {
            // Each tag maps to the field position declared above. For example, tag 20 leads to
            // field 2, teletexString, so a new alternative needs both a field entry and a decoder
            // element with matching indices.
            TagDecoderElement c_elements[] = new TagDecoderElement[5];
            c_elements[0] = new TagDecoderElement((short)12, 0);
            c_elements[1] = new TagDecoderElement((short)19, 1);
            c_elements[2] = new TagDecoderElement((short)20, 2);
            c_elements[3] = new TagDecoderElement((short)28, 3);
            c_elements[4] = new TagDecoderElement((short)30, 4);
            p7 = new TagDecoder(
                c_elements);
        }
        c_typeinfo =
            new ChoiceInfo(p1, p3, p4, 18, null,
            p6, 0, p7, null);
    };

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    // ----------------------------------------
    // METHODS
    // ----------------------------------------

    public AbstractData createInstance(int componentIndex)
    {
        // This switch keys on the same numbers as the *_chosen constants. For example, 2 gives an
        // empty PrintableString, and 0 or anything above 5 throws InternalError.
        switch(componentIndex) {

            case 1:
                return new UTF8String16();

            case 2:
                return new PrintableString();

            case 3:
                return new TeletexString();

            case 4:
                return new UniversalString();

            case 5:
                return new BMPString();

            default:
                throw new java.lang.InternalError("Choice.createInstance()");
        }
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public boolean hasBmpString()
    {
        // Only the last setter called decides the result, because every setter overwrites the
        // single chosen flag.
        return (getChosenFlag() == 5);
    }

    public boolean hasPrintableString()
    {
        return (getChosenFlag() == 2);
    }

    public boolean hasTeletexString()
    {
        return (getChosenFlag() == 3);
    }

    public boolean hasUTF8String()
    {
        return (getChosenFlag() == 1);
    }

    public boolean hasUniversalString()
    {
        return (getChosenFlag() == 4);
    }

    public void setBmpString(
        BMPString value)
    {
        // Any earlier alternative is replaced. The value is stored before the flag, and null is
        // stored as is without a check.
        setChosenValue(value);
        setChosenFlag(5);
    }

    public void setPrintableString(
        PrintableString value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    public void setTeletexString(
        TeletexString value)
    {
        setChosenValue(value);
        setChosenFlag(3);
    }

    public void setUTF8String(
        UTF8String16 value)
    {
        setChosenValue(value);
        setChosenFlag(1);
    }

    public void setUniversalString(
        UniversalString value)
    {
        setChosenValue(value);
        setChosenFlag(4);
    }
}
