/*
 * Holds a personal name as an ASN.1 SET of four TeletexString fields: surname, given name,
 * initials and generation qualifier. They live in a four-slot mComponents array whose indices 0 to
 * 3 follow the field order in c_typeinfo. Each getter, setter, has and delete method works on one
 * fixed slot, so its index must match both the Fields list and the TagDecoder. createInstance and
 * initComponents supply empty TeletexString objects for the slots, while the setters store the
 * caller's objects directly. Only surname lacks a delete method, matching its place as the one
 * field not marked OPTIONAL.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1:
 * <pre>
 * TeletexPersonalName::= SET
 * {
 *      surname
 *          [0]TeletexString(SIZE (1..40)),
 *      given-name
 *          [1]TeletexString(SIZE (1..16)) OPTIONAL,
 *      initials
 *          [2]TeletexString(SIZE (1..5)) OPTIONAL,
 *      generation-qualifier
 *          [3]TeletexString(SIZE (1..3)) OPTIONAL
 * }
 * </pre>
 */
public class TeletexPersonalName
    extends com.obvivia.asn1.Set
{
    /**
     * Each field carries its own TeletexString VectorInfo with its length limit: surname 1..40,
     * given-name 1..16, initials 1..5, generation-qualifier 1..3. The TagDecoder pairs each field
     * tag with component index 0 to 3, the same index the accessors use, so reordering fields here
     * means updating every accessor too.
     */
    public static final SetInfo c_typeinfo = new SetInfo(
        new Tags(new short[]{17}, new XTags(0, null, "TeletexPersonalName", null)), 
        new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexPersonalName"), 
        new QName("PKIX1Explicit88", "TeletexPersonalName"), 
        131090, 
        null, 
        new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(
                    new Tags(new short[]{-32768}, new XTags(0, null, "TeletexString", null)), 
                    new QName("com.obvivia.asn1", "TeletexString"), 
                    new QName("builtin", "TeletexString"), 
                    18, 
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(40), 0))),
                    new Bounds(1L, 40L)
                )), 
                "surname", 
                0, 
                2,
                null
            ), 
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(
                    new Tags(new short[]{-32767}, new XTags(0, null, "TeletexString", null)), 
                    new QName("com.obvivia.asn1", "TeletexString"), 
                    new QName("builtin", "TeletexString"), 
                    18, 
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))),
                    new Bounds(1L, 16L)
                )), 
                "given-name", 
                1, 
                3, 
                null
            ), 
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(
                    new Tags(new short[]{-32766}, new XTags(0, null, "TeletexString", null)), 
                    new QName("com.obvivia.asn1", "TeletexString"), 
                    new QName("builtin", "TeletexString"), 
                    18, 
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(5), 0))),
                    new Bounds(1L, 5L)
                )), 
                "initials", 
                2, 
                3, 
                null
            ), 
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(
                    new Tags(new short[]{-32765}, new XTags(0, null, "TeletexString", null)), 
                    new QName("com.obvivia.asn1", "TeletexString"), 
                    new QName("builtin", "TeletexString"), 
                    18, 
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(3), 0))),
                    new Bounds(1L, 3L)
                )), 
                "generation-qualifier", 
                3, 
                3, 
                null
            )
        }), 
        0, 
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short)-32768, 0), 
            new TagDecoderElement((short)-32767, 1), 
            new TagDecoderElement((short)-32766, 2), 
            new TagDecoderElement((short)-32765, 3)
        }), 
        null, 
        null
    );

    /**
     * Constructor.
     */
    public TeletexPersonalName()
    {
        // A new array starts with four null slots, so every getter returns null until a setter
        // runs.
        mComponents = new AbstractData[4];
    }

    /**
     * Constructor.
     */
    public TeletexPersonalName(com.obvivia.asn1.TeletexString surname)
    {
        this();

        // Only surname is filled; the three optional slots stay null.
        setSurname(surname);
    }

    /**
     * Constructor.
     */
    public TeletexPersonalName(com.obvivia.asn1.TeletexString surname,
                               com.obvivia.asn1.TeletexString given_name,
                               com.obvivia.asn1.TeletexString initials,
                               com.obvivia.asn1.TeletexString generation_qualifier)
    {
        this();

        // Each argument is stored as given, including null, so passing null for an optional part
        // leaves that slot empty.
        setSurname(surname);
        setGiven_name(given_name);
        setInitials(initials);
        setGeneration_qualifier(generation_qualifier);
    }

    /**
     * For internal use only.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * For internal use only.
     */
    public AbstractData createInstance(int component)
    {
        // Each valid component index yields a fresh, empty TeletexString, because all four fields
        // share that type; the length limits are not applied here but are recorded in c_typeinfo.
        switch(component)
        {
            case 0: return new com.obvivia.asn1.TeletexString();

            case 1: return new com.obvivia.asn1.TeletexString();

            case 2: return new com.obvivia.asn1.TeletexString();

            case 3: return new com.obvivia.asn1.TeletexString();

            // An index outside 0..3 has no field, so it raises InternalError instead of returning
            // null.
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Remove generation-qualifier.
     */
    public void deleteGeneration_qualifier()
    {
        // Index 3 is the generation-qualifier slot, the same index its getter, setter and has
        // method use.
        setComponentAbsent(3);
    }

    /**
     * Remove given-name.
     */
    public void deleteGiven_name()
    {
        setComponentAbsent(1);
    }

    /**
     * Remove initials.
     */
    public void deleteInitials()
    {
        setComponentAbsent(2);
    }

    /**
     * Get generation-qualifier.
     */
    public com.obvivia.asn1.TeletexString getGeneration_qualifier()
    {
        // Casts slot 3 with no presence check, so it returns null when the field was never set.
        return (com.obvivia.asn1.TeletexString)mComponents[3];
    }

    /**
     * Get given-name.
     */
    public com.obvivia.asn1.TeletexString getGiven_name()
    {
        return (com.obvivia.asn1.TeletexString)mComponents[1];
    }

    /**
     * Get initials.
     */
    public com.obvivia.asn1.TeletexString getInitials()
    {
        return (com.obvivia.asn1.TeletexString)mComponents[2];
    }

    /**
     * Get surname.
     */
    public com.obvivia.asn1.TeletexString getSurname()
    {
        // Surname is slot 0; on an object made by the no-argument constructor and never set, this
        // returns null.
        return (com.obvivia.asn1.TeletexString)mComponents[0];
    }

    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Test whether has generation-qualifier.
     * @return True if has generation-qualifier.
     */
    public boolean hasGeneration_qualifier()
    {
        // Presence is decided by the superclass's componentIsPresent for slot 3, not by a null
        // test here.
        return componentIsPresent(3);
    }

    /**
     * Test whether has given-name.
     * @return True if has given-name.
     */
    public boolean hasGiven_name()
    {
        return componentIsPresent(1);
    }

    /**
     * Test whether has initials.
     * @return True if has initials.
     */
    public boolean hasInitials()
    {
        return componentIsPresent(2);
    }

    /**
     * For internal use only.
     */
    public void initComponents()
    {
        // Overwrites all four slots with new empty strings, dropping any values already held,
        // including the optional ones.
        mComponents[0] = new com.obvivia.asn1.TeletexString();
        mComponents[1] = new com.obvivia.asn1.TeletexString();
        mComponents[2] = new com.obvivia.asn1.TeletexString();
        mComponents[3] = new com.obvivia.asn1.TeletexString();
    }

    /**
     * Return whether or not the type has the PDU property set to true.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Set generation-qualifier.
     */
    public void setGeneration_qualifier(com.obvivia.asn1.TeletexString generation_qualifier)
    {
        // Stores the caller's object itself, not a copy, so later changes to it show in this name;
        // no length check runs here.
        mComponents[3] = generation_qualifier;
    }

    /**
     * Set given-name.
     */
    public void setGiven_name(com.obvivia.asn1.TeletexString given_name)
    {
        // Given name goes in slot 1; passing null leaves the slot as it looks when the field was
        // never set.
        mComponents[1] = given_name;
    }

    /**
     * Set initials.
     */
    public void setInitials(com.obvivia.asn1.TeletexString initials)
    {
        mComponents[2] = initials;
    }

    /**
     * Set surname.
     */
    public void setSurname(com.obvivia.asn1.TeletexString surname)
    {
        // Slot 0 holds the one required field; its 1..40 limit is recorded in c_typeinfo and is
        // not enforced by this setter.
        mComponents[0] = surname;
    }
}
