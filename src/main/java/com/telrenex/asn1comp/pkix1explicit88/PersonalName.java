/*
 * Models a set of up to four printable-string name parts (surname, given name, initials and
 * generation qualifier) held in the four-slot component array inherited from Set. Each part has a
 * fixed slot, 0 to 3, and the constructors, accessors, createInstance, initComponents and the
 * static metadata all rely on that slot, so they must stay aligned. The metadata is built once by
 * _init and records each part's size bounds, permitted alphabet and tag, plus a decoder that maps
 * tags back to slots. Both type-info getters return that single shared object.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Set;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PersonalName extends Set {


    /**
     * Allocates all four slots as null and fills none of them, so each getter returns null until a
     * setter or initComponents runs.
     */
    public PersonalName() {
        mComponents = new AbstractData[4];
    }


    /**
     * Returns the same shared metadata as getTypeInfo, so callers can reach it without building an
     * instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * All four parts share one type, so any slot from 0 to 3 gets a fresh, empty PrintableString.
     * Any other index throws InternalError, so adding a fifth part needs a case here and a larger
     * array in every constructor.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
        switch (componentIndex) {
            case 0:
                return new com.obvivia.asn1.PrintableString();
            case 1:
                return new com.obvivia.asn1.PrintableString();
            case 2:
                return new com.obvivia.asn1.PrintableString();
            case 3:
                return new com.obvivia.asn1.PrintableString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }




    //
    // deleteGeneration_qualifier()
    //
    public void deleteGeneration_qualifier()
    {
        // Marks slot 3 through the inherited setComponentAbsent, and hasGeneration_qualifier reads
        // that presence back.
        setComponentAbsent(3);
    }

    //
    // getGeneration_qualifier() 
    //
    public com.obvivia.asn1.PrintableString getGeneration_qualifier()
    {
        // Casts the raw slot, so it yields null when slot 3 was never filled; every writer of this
        // slot shown here stores a PrintableString, which keeps the cast valid.
        return (com.obvivia.asn1.PrintableString)mComponents[3];
    }

    //
    // hasGeneration_qualifier()
    //
    public boolean hasGeneration_qualifier()
    {
        return componentIsPresent(3);
    }

    //
    // deleteGiven_name()
    //
    public void deleteGiven_name()
    {
        setComponentAbsent(1);
    }

    //
    // getGiven_name()
    //
    public com.obvivia.asn1.PrintableString getGiven_name()
    {
        return (com.obvivia.asn1.PrintableString)mComponents[1];
    }

    //
    // hasGiven_name()
    //
    public boolean hasGiven_name()
    {
        return componentIsPresent(1);
    }

    //
    // deleteInitials()
    //
    public void deleteInitials()
    {
        setComponentAbsent(2);
    }

    //
    // getInitials()
    //
    public com.obvivia.asn1.PrintableString getInitials()
    {
        return (com.obvivia.asn1.PrintableString)mComponents[2];
    }

    //
    // hasInitials()
    //
    public boolean hasInitials()
    {
        return componentIsPresent(2);
    }

    //
    // getSurname()
    //
    public com.obvivia.asn1.PrintableString getSurname()
    {
        // Surname is the only part with no has or delete method, so slot 0 changes only through
        // setSurname or a constructor.
        return (com.obvivia.asn1.PrintableString)mComponents[0];
    }


    /**
     * Returns the static c_typeinfo, so every instance shares one metadata object and none is
     * built per instance.
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Overwrites all four slots with new empty strings and discards any values set before; each
     * assignment writes its own slot, so their order does not matter.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new com.obvivia.asn1.PrintableString();
        mComponents[1] = new com.obvivia.asn1.PrintableString();
        mComponents[2] = new com.obvivia.asn1.PrintableString();
        mComponents[3] = new com.obvivia.asn1.PrintableString();
    }



    /**
     * Fills each slot through its setter and keeps the caller's objects by reference; a null
     * argument leaves that slot null.
     */
    public PersonalName(com.obvivia.asn1.PrintableString surname, com.obvivia.asn1.PrintableString given_name, com.obvivia.asn1.PrintableString initials, com.obvivia.asn1.PrintableString generation_qualifier) {
        this.mComponents = new AbstractData[4];
        this.setSurname(surname);
        this.setGiven_name(given_name);
        this.setInitials(initials);
        this.setGeneration_qualifier(generation_qualifier);
    }

    /**
     * Fills only slot 0, so the given name, initials and generation qualifier start unset (null)
     * until set.
     */
    public PersonalName(com.obvivia.asn1.PrintableString surname) {
        this.mComponents = new AbstractData[4];
        this.setSurname(surname);
    }

    //
    // setGeneration_qualifier(com.obvivia.asn1.PrintableString)
    //
    public void setGeneration_qualifier(com.obvivia.asn1.PrintableString generation_qualifier)
    {
        // Stores the reference itself, not a copy, so later edits to the passed object show
        // through this name; no size or alphabet check is made here.
        mComponents[3] = generation_qualifier;
    }

    //
    // setGiven_name(com.obvivia.asn1.PrintableString)
    //
    public void setGiven_name(com.obvivia.asn1.PrintableString given_name)
    {
        mComponents[1] = given_name;
    }

    //
    // setInitials(com.obvivia.asn1.PrintableString)
    //
    public void setInitials(com.obvivia.asn1.PrintableString initials)
    {
        mComponents[2] = initials;
    }

    //
    // setSurname(com.obvivia.asn1.PrintableString)
    //
    public void setSurname(com.obvivia.asn1.PrintableString surname)
    {
        mComponents[0] = surname;
    }


    /**
     * Initialized once when the class loads; _init uses only objects it creates and the shared
     * PrintableStringPAInfo tables, so it needs no instance state.
     */
    public static final SetInfo c_typeinfo = _init();


    /**
     * Builds the SET metadata in three steps: the outer tag list holding 17 with the type name,
     * one field entry per slot, and a tag decoder that ties each field tag back to its slot.
     */
    private static SetInfo _init() {
        Tags tags;
        short arr0[] = { 17 };
        tags = new Tags(arr0, new XTags(0, null, "PersonalName", null));

        SetInfo setinfo;
        Fields fields;
        TagDecoder tagDecoder;

        // Each entry's size constraint and its Bounds repeat the same limits, so changing a limit
        // means editing both. The number right after the field name equals the array position and
        // the accessor slot, and must stay equal to them.
        SequenceFieldInfo infos[] = new SequenceFieldInfo[4];
        // Surname allows 1 to 40 characters from the PrintableString alphabet.
        infos[0] = new SequenceFieldInfo(new TypeInfoRef(
                new KMCStringInfo(new Tags(new short[] {-32768},
                           new XTags(0, null,
                                     "PrintableString",
                                     null)),
                           new QName("com.obvivia.asn1", "PrintableString"),
                           new QName("builtin", "PrintableString"),
                           18,
                           new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(40), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                           new Bounds(new Long(1), new Long(40)),
                           PrintableStringPAInfo.paInfo)), "surname", 0, 2, null);
        // Given name allows 1 to 16 characters.
        infos[1] = new SequenceFieldInfo(new TypeInfoRef(
                new KMCStringInfo(new Tags(new short[] {-32767},
                           new XTags(0, null,
                                     "PrintableString",
                                     null)),
                           new QName("com.obvivia.asn1", "PrintableString"),
                           new QName("builtin", "PrintableString"),
                           18,
                           new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                           new Bounds(new Long(1), new Long(16)),
                           PrintableStringPAInfo.paInfo)), "given-name", 1, 3, null);
        // Initials allow 1 to 5 characters; for example, a six-letter value falls outside the
        // declared size range.
        infos[2] = new SequenceFieldInfo(new TypeInfoRef(
                new KMCStringInfo(new Tags(new short[] {-32766},
                           new XTags(0, null,
                                     "PrintableString",
                                     null)),
                           new QName("com.obvivia.asn1", "PrintableString"),
                           new QName("builtin", "PrintableString"),
                           18,
                           new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(5), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                           new Bounds(new Long(1), new Long(5)),
                           PrintableStringPAInfo.paInfo)), "initials", 2, 3, null);
        // Generation qualifier allows 1 to 3 characters, the tightest limit of the four.
        infos[3] = new SequenceFieldInfo(new TypeInfoRef(
                new KMCStringInfo(new Tags(new short[] {-32765},
                           new XTags(0, null,
                                     "PrintableString",
                                     null)),
                           new QName("com.obvivia.asn1", "PrintableString"),
                           new QName("builtin", "PrintableString"),
                           18,
                           new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(3), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                           new Bounds(new Long(1), new Long(3)),
                           PrintableStringPAInfo.paInfo)), "generation-qualifier", 3, 3, null);
        fields = new Fields(infos);

        // The four tags run consecutively from -32768 to -32765, and each maps to the slot of the
        // field that declares the same tag. A new field therefore needs a matching entry here as
        // well as in infos.
        TagDecoderElement tagDecoderElts[] = new TagDecoderElement[4];
        tagDecoderElts[0] = new TagDecoderElement((short) -32768, 0);
        tagDecoderElts[1] = new TagDecoderElement((short) -32767, 1);
        tagDecoderElts[2] = new TagDecoderElement((short) -32766, 2);
        tagDecoderElts[3] = new TagDecoderElement((short) -32765, 3);
        tagDecoder = new TagDecoder(tagDecoderElts);

        // Combines the outer tags, this Java class name, the schema-side name PKIX1Explicit88
        // PersonalName, the field list and the tag decoder into the SetInfo that c_typeinfo holds.
        setinfo = new SetInfo(tags,
                new QName("com.telrenex.asn1comp.pkix1explicit88", "PersonalName"),
                new QName("PKIX1Explicit88", "PersonalName"),
                131090,
                null,
                fields,
                0,
                tagDecoder,
                null,
                null);
        return setinfo;
    }
}
