package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 SEQUENCE <tt>PBKDF2-params</tt>.
 */
public class PBKDF2_params extends Sequence {
    /**
     * Shared default for the prf field. setPrfToDefault stores this very instance rather than a
     * copy, so changes made to a Prf obtained after that call also reach this constant and every
     * other holder of it.
     */
    public static final Prf prf__default = new Prf(new ObjectIdentifier(new byte[] {42, -122, 72, -122, -9, 13, 2, 7}), new OpenType(new Null()));
    /**
     * Field order is salt (0), iterationCount (1), keyLength (2), prf (3). These indexes must
     * match the slots in mComponents and the cases in createInstance. Both INTEGER fields have a
     * lower bound of 1 and no upper bound. Each tag decoder maps universal tags (2 INTEGER, 4
     * OCTET STRING, 16 SEQUENCE) to a field index. Salt is an untagged CHOICE, so both 4 and 16
     * lead to field 0. At the third position, tag 2 means keyLength is present, while tag 16 means
     * keyLength was omitted and prf follows.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "PBKDF2-params", null)),
            new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params"),
            new QName("PKCS5v2-0", "PBKDF2-params"),
            18, null,
            new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt")), "salt", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(
                            new Tags(new short[] {2}, new XTags(0, null, "INTEGER", null)),
                            new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18,
                            new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0)),
                            new Bounds(new Long(1L), null), null)), "iterationCount", 1, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(
                            new Tags(new short[] {2}, new XTags(0, null, "INTEGER", null)),
                            new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18,
                            new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0)),
                            new Bounds(new Long(1L), null), null)), "keyLength", 2, 3, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf")), "prf", 3, 3, prf__default)}),
            0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 4, 0), new TagDecoderElement((short) 16, 0)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 1)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 2, 2), new TagDecoderElement((short) 16, 3)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 16, 3)})}),
            0, null, null);

    /**
     * The default constructor used when decoding a value.
     */
    public PBKDF2_params() {
        // All four slots stay null here. Decoding fills them through createInstance.
        mComponents = new AbstractData[4];
    }

    /**
     * Creates a new <code>PBKDF2_params</code> with defaults for <tt>DEFAULT</tt> fields.
     *
     * @param salt the value for the <tt>salt</tt> field
     * @param iterationCount the value for the <tt>iterationCount</tt> field
     */
    public PBKDF2_params(final Salt salt, final long iterationCount) {
        // keyLength and prf are left null. getKeyLength on such an object would throw
        // NullPointerException when it unboxes the null slot. getPrf takes its absent branch only
        // if hasPrf reports the slot as absent.
        mComponents = new AbstractData[4];
        setSalt(salt);
        setIterationCount(iterationCount);
    }

    /**
     * Creates a new <code>PBKDF2_params</code> with specified values.
     *
     * @param salt the value for the <tt>salt</tt> field
     * @param iterationCount the value for the <tt>iterationCount</tt> field
     * @param keyLength the value for the <tt>keyLength</tt> field
     * @param prf the value for the <tt>prf</tt> field
     */
    public PBKDF2_params(final Salt salt, final long iterationCount, final long keyLength, final Prf prf) {
        // Only wraps the primitives. No range check is done, so 0 or negative values are stored
        // even though the type info declares a lower bound of 1.
        this(salt, new INTEGER(iterationCount), new INTEGER(keyLength), prf);
    }

    /**
     * Creates a new <code>PBKDF2_params</code> with specified values.
     *
     * @param salt the value for the <tt>salt</tt> field
     * @param iterationCount the value for the <tt>iterationCount</tt> field
     * @param keyLength the value for the <tt>keyLength</tt> field
     * @param prf the value for the <tt>prf</tt> field
     */
    public PBKDF2_params(final Salt salt, final INTEGER iterationCount, final INTEGER keyLength, final Prf prf) {
        // Stores the given references as they are. A null keyLength or prf leaves that slot unset,
        // just like the two-argument constructor.
        mComponents = new AbstractData[4];
        setSalt(salt);
        setIterationCount(iterationCount);
        setKeyLength(keyLength);
        setPrf(prf);
    }

    /**
     * Same object as getTypeInfo, reachable without an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Creates an empty instance of the component type specified by index.
     *
     * @return a new instance of the component type specified by index.
     */
    public AbstractData createInstance(int index) {
        // Case numbers are the field indexes declared in c_typeinfo. A new or reordered field must
        // be changed in both places.
        switch (index) {
            case 0:
                return new PBKDF2_params.Salt();
            case 1:
                return new INTEGER();
            case 2:
                return new INTEGER();
            case 3:
                return new PBKDF2_params.Prf();
        }
        // Reached only when the index is outside 0..3, which means the type info and this switch
        // disagree.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Remove the <tt>keyLength</tt> field from this <code>PBKDF2_params</code> and set its value to absent.
     */
    public void deleteKeyLength() {
        // Only keyLength and prf have delete methods. salt and iterationCount have none.
        setComponentAbsent(2);
    }

    /**
     * Remove the <tt>prf</tt> field from this <code>PBKDF2_params</code> and set its value to absent.
     */
    public void deletePrf() {
        setComponentAbsent(3);
    }

    /**
     * Gets the <tt>iterationCount</tt> field.
     *
     * @return the <tt>iterationCount</tt> field.
     */
    public long getIterationCount() {
        // Reads slot 1 unchecked. If it is null, the cast passes and longValue throws
        // NullPointerException.
        return (((INTEGER) mComponents[1]).longValue());
    }

    /**
     * Gets the <tt>keyLength</tt> field.
     *
     * @return the <tt>keyLength</tt> field.
     */
    public long getKeyLength() {
        // No presence check is done. Call hasKeyLength first, because an unset slot throws
        // NullPointerException here.
        return (((INTEGER) mComponents[2]).longValue());
    }

    /**
     * Gets the <tt>prf</tt> field.
     *
     * @return the <tt>prf</tt> field.
     */
    public Prf getPrf() {
        // When prf is absent, callers get a clone of prf__default, so editing the result cannot
        // alter the shared default. When prf is present, the stored instance itself is returned.
        return (Prf) (hasPrf() ? mComponents[3] : prf__default.clone());
    }

    /**
     * Gets the <tt>salt</tt> field.
     *
     * @return the <tt>salt</tt> field.
     */
    public Salt getSalt() {
        // Returns the stored Salt itself, not a copy.
        return (Salt) mComponents[0];
    }

    /**
     * Returns the meta data definition of this <code>PBKDF2_params</code>.
     *
     * @return the meta data definition of this <code>PBKDF2_params</code>.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Indicates that the <tt>prf</tt> field has a DEFAULT value.
     *
     * @return always true.
     */
    public boolean hasDefaultPrf() {
        // Fixed at true because prf is declared with a default value (prf__default) in c_typeinfo.
        return true;
    }

    /**
     * Checks to see if the <tt>keyLength</tt> field is present in this <code>PBKDF2_params</code>.
     *
     * @return true if the <tt>keyLength</tt> field is present in the data, false otherwise.
     */
    public boolean hasKeyLength() {
        // Presence is tracked by the base class, not by a null check in this class.
        return componentIsPresent(2);
    }

    /**
     * Checks to see if the <tt>prf</tt> field is present in this <code>PBKDF2_params</code>.
     *
     * @return true if the <tt>prf</tt> field is present in the data, false otherwise.
     */
    public boolean hasPrf() {
        return componentIsPresent(3);
    }

    /**
     * Initializes the fields of this <code>PBKDF2_params</code> to their default values.
     */
    public void initComponents() {
        // Fills every slot with an empty value. keyLength and prf get empty instances here, not
        // prf__default.
        mComponents[0] = new PBKDF2_params.Salt();
        mComponents[1] = new INTEGER();
        mComponents[2] = new INTEGER();
        mComponents[3] = new PBKDF2_params.Prf();
    }

    /**
     * Sets the <tt>iterationCount</tt> field using a primitive <code>long</code>.
     *
     * @param iterationCount the <tt>iterationCount</tt> field.
     */
    public void setIterationCount(final long iterationCount) {
        // No range check is done: a value below 1 is accepted here even though the field's bound
        // is 1.
        setIterationCount(new INTEGER(iterationCount));
    }

    /**
     * Sets the <tt>iterationCount</tt> field using a <code>INTEGER</code> reference.
     */
    public void setIterationCount(final INTEGER iterationCount) {
        // Keeps the reference, so later changes to the passed INTEGER show through this object.
        mComponents[1] = iterationCount;
    }

    /**
     * Sets the <tt>keyLength</tt> field using a primitive <code>long</code>.
     *
     * @param keyLength the <tt>keyLength</tt> field.
     */
    public void setKeyLength(final long keyLength) {
        setKeyLength(new INTEGER(keyLength));
    }

    /**
     * Sets the <tt>keyLength</tt> field using a <code>INTEGER</code> reference.
     */
    public void setKeyLength(final INTEGER keyLength) {
        // A null argument leaves keyLength unset, and getKeyLength would then throw
        // NullPointerException.
        mComponents[2] = keyLength;
    }

    /**
     * Sets the <tt>prf</tt> field using a <code>Prf</code> reference.
     *
     * @param prf the <tt>prf</tt> field.
     */
    public void setPrf(final Prf prf) {
        // Keeps the reference, not a copy.
        mComponents[3] = prf;
    }

    /**
     * Sets the <tt>prf</tt> field to the default value for this DEFAULT field.
     */
    public void setPrfToDefault() {
        // Stores the shared constant itself. See prf__default before changing the value returned
        // by getPrf afterwards.
        setPrf(prf__default);
    }

    /**
     * Sets the <tt>salt</tt> field using a <code>Salt</code> reference.
     *
     * @param salt the <tt>salt</tt> field.
     */
    public void setSalt(final Salt salt) {
        // Keeps the reference. A Salt with no alternative chosen is stored as given.
        mComponents[0] = salt;
    }

    /**
     * ASN.1 nested SEQUENCE <tt>PBKDF2-params$Prf</tt>.
     */
    public static class Prf extends Sequence {
        /**
         * algorithm (field 0) must match column 0 of PKCS5v2_0.pBKDF2_PRFs. parameters (field 1)
         * is an open type whose real type comes from column 1 of the table row selected by
         * algorithm. Only the first position has a tag decoder (6, OBJECT IDENTIFIER), because an
         * open type has no fixed tag of its own.
         */
        public static final SequenceInfo c_typeinfo = new SequenceInfo(
                new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE", null)),
                new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf"),
                new QName("builtin", "SEQUENCE"),
                18, null,
                new Fields(new SequenceFieldInfo[] {
                        new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(
                                new Tags(new short[] {6}, new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                                new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18,
                                new TableConstraint(PKCS5v2_0.pBKDF2_PRFs, 0), null)), "algorithm", 0, 274, null),
                        new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(
                                new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                                new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18,
                                new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBKDF2_PRFs, 1),
                                        new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0,
                                                new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf"), 0), 0)})),
                                new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBKDF2_PRFs, 1),
                                        new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0,
                                                new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf"), 0), 0)})))),
                                "parameters", 1, 3, null)}),
                0,
                new TagDecoders(new TagDecoder[] {
                        new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 6, 0)}),
                        null}),
                0, null, null);

        /**
         * The default constructor used when decoding a value.
         */
        public Prf() {
            // Both slots stay null until decoding or a setter fills them.
            mComponents = new AbstractData[2];
        }

        /**
         * Creates a new <code>PBKDF2_params$Prf</code> with defaults for <tt>DEFAULT</tt> fields.
         *
         * @param algorithm the value for the <tt>algorithm</tt> field
         */
        public Prf(final ObjectIdentifier algorithm) {
            // parameters is left unset, so getParameters returns null until it is set.
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
        }

        /**
         * Creates a new <code>PBKDF2_params$Prf</code> with specified values.
         *
         * @param algorithm the value for the <tt>algorithm</tt> field
         * @param parameters the value for the <tt>parameters</tt> field
         */
        public Prf(final ObjectIdentifier algorithm, final OpenType parameters) {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
            setParameters(parameters);
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Creates an empty instance of the component type specified by index.
         *
         * @return a new instance of the component type specified by index.
         */
        public AbstractData createInstance(int index) {
            // Indexes 0 and 1 match the field order in c_typeinfo.
            switch (index) {
                case 0:
                    return new ObjectIdentifier();
                case 1:
                    return new OpenType();
            }
            // Reached only for an index outside 0..1.
            throw new InternalError("AbstractCollection.createInstance()");
        }

        /**
         * Remove the <tt>parameters</tt> field from this <code>Prf</code> and set its value to absent.
         */
        public void deleteParameters() {
            // parameters is the only field of Prf that can be removed.
            setComponentAbsent(1);
        }

        /**
         * Gets the <tt>algorithm</tt> field.
         *
         * @return the <tt>algorithm</tt> field.
         */
        public ObjectIdentifier getAlgorithm() {
            return (ObjectIdentifier) mComponents[0];
        }

        /**
         * Gets the <tt>parameters</tt> field.
         *
         * @return the <tt>parameters</tt> field.
         */
        public OpenType getParameters() {
            // Returns the stored OpenType as is. Its content is interpreted through the table row
            // that algorithm selects.
            return (OpenType) mComponents[1];
        }

        /**
         * Returns the meta data definition of this <code>Prf</code>.
         *
         * @return the meta data definition of this <code>Prf</code>.
         */
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Checks to see if the <tt>parameters</tt> field is present in this <code>Prf</code>.
         *
         * @return true if the <tt>parameters</tt> field is present in the data, false otherwise.
         */
        public boolean hasParameters() {
            return componentIsPresent(1);
        }

        /**
         * Initializes the fields of this <code>Prf</code> to their default values.
         */
        public void initComponents() {
            // Gives empty placeholders. The algorithm is an empty ObjectIdentifier that matches no
            // table row until it is set.
            mComponents[0] = new ObjectIdentifier();
            mComponents[1] = new OpenType();
        }

        /**
         * Sets the <tt>algorithm</tt> field using a <code>ObjectIdentifier</code> reference.
         *
         * @param algorithm the <tt>algorithm</tt> field.
         */
        public void setAlgorithm(final ObjectIdentifier algorithm) {
            // Changing algorithm does not touch parameters, so the two can end up describing
            // different table rows.
            mComponents[0] = algorithm;
        }

        /**
         * Sets the <tt>parameters</tt> field using a <code>OpenType</code> reference.
         *
         * @param parameters the <tt>parameters</tt> field.
         */
        public void setParameters(final OpenType parameters) {
            mComponents[1] = parameters;
        }
    }

    /**
     * ASN.1 nested CHOICE <tt>PBKDF2-params$Salt</tt>.
     */
    public static class Salt extends Choice {
        /**
         * The ASN.1 index for the <tt>otherSource</tt> alternative in the <tt>Salt</tt> CHOICE.
         */
        public final static int otherSource_chosen = 2;

        /**
         * The ASN.1 index for the <tt>specified</tt> alternative in the <tt>Salt</tt> CHOICE.
         */
        public final static int specified_chosen = 1;

        /**
         * Carries no tag of its own, so the tag of the chosen alternative appears directly in the
         * encoding. The field info indexes are 0 (specified) and 1 (otherSource), and tag 4
         * decodes to index 0 while tag 16 decodes to index 1. The specified_chosen and
         * otherSource_chosen flags are these indexes plus one.
         */
        public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
                new Tags(null, new XTags(0, null, "CHOICE", null)),
                new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt"),
                new QName("builtin", "CHOICE"),
                18, null,
                new Fields(new FieldInfo[] {
                        new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "specified", 0, 2),
                        new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource")), "otherSource", 1, 2)}),
                0,
                new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 4, 0), new TagDecoderElement((short) 16, 1)}),
                null);

        /**
         * Returns a new Salt with otherSource already chosen.
         */
        public static Salt createSaltWithOtherSource(final OtherSource otherSource) {
            Salt o = new Salt();
            o.setOtherSource(otherSource);
            return (o);
        }

        /**
         * Returns a new Salt with specified already chosen.
         */
        public static Salt createSaltWithSpecified(final OctetString specified) {
            Salt o = new Salt();
            o.setSpecified(specified);
            return (o);
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Creates an empty instance of the component type specified by index.
         *
         * @return a new instance of the component type specified by index.
         */
        public AbstractData createInstance(final int index) {
            // Switches on the chosen flags (1 and 2), not on the 0-based field info indexes.
            switch (index) {
                case specified_chosen:
                    return new OctetString();
                case otherSource_chosen:
                    return new Salt.OtherSource();
            }
            // Reached only for a flag other than 1 or 2.
            throw new InternalError("Choice.createInstance()");
        }

        /**
         * Returns the meta data definition of this <code>Salt</code>.
         *
         * @return the meta data definition of this <code>Salt</code>.
         */
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Checks to see if the chosen field is an <tt>otherSource</tt>.
         *
         * @return true if the chosen field is an <tt>otherSource</tt>.
         */
        public boolean hasOtherSource() {
            // Looks only at the flag, not at whether the stored value is null.
            return getChosenFlag() == otherSource_chosen;
        }

        /**
         * Checks to see if the chosen field is an <tt>specified</tt>.
         *
         * @return true if the chosen field is an <tt>specified</tt>.
         */
        public boolean hasSpecified() {
            return getChosenFlag() == specified_chosen;
        }

        /**
         * Sets the chosen field to <tt>otherSource</tt>.
         *
         * @param otherSource the <tt>otherSource</tt>.
         */
        public void setOtherSource(Salt.OtherSource otherSource) {
            // The value and the flag are set together, so the flag always names the alternative
            // whose value was stored last.
            setChosenValue(otherSource);
            setChosenFlag(otherSource_chosen);
        }

        /**
         * Sets the chosen field to <tt>specified</tt>.
         *
         * @param specified the <tt>specified</tt>.
         */
        public void setSpecified(OctetString specified) {
            // Replaces any earlier otherSource value, because a CHOICE holds one alternative at a
            // time.
            setChosenValue(specified);
            setChosenFlag(specified_chosen);
        }

        /**
         * ASN.1 nested SEQUENCE <tt>PBKDF2-params$Salt$OtherSource</tt>.
         */
        public static class OtherSource extends Sequence {
            /**
             * algorithm (field 0) must match column 0 of PKCS5v2_0.pBKDF2_SaltSources. The type of
             * parameters comes from column 1 of the row selected by algorithm. Only the algorithm
             * position has a tag decoder (6), because the open type has no fixed tag.
             */
            public static final SequenceInfo c_typeinfo = new SequenceInfo(
                    new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE", null)),
                    new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource"),
                    new QName("builtin", "SEQUENCE"),
                    18, null,
                    new Fields(new SequenceFieldInfo[] {
                            new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(
                                    new Tags(new short[] {6}, new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                                    new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18,
                                    new TableConstraint(PKCS5v2_0.pBKDF2_SaltSources, 0), null)), "algorithm", 0, 274, null),
                            new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(
                                    new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                                    new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18,
                                    new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBKDF2_SaltSources, 1),
                                            new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0,
                                                    new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource"), 0), 0)})),
                                    new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBKDF2_SaltSources, 1),
                                            new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0,
                                                    new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource"), 0), 0)})))),
                                    "parameters", 1, 3, null)}),
                    0,
                    new TagDecoders(new TagDecoder[] {
                            new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 6, 0)}),
                            null}),
                    0, null, null);

            /**
             * The default constructor used when decoding a value.
             */
            public OtherSource() {
                // Both slots stay null until decoding or a setter fills them.
                mComponents = new AbstractData[2];
            }

            /**
             * Creates a new <code>PBKDF2_params$Salt$OtherSource</code> with defaults for <tt>DEFAULT</tt> fields.
             *
             * @param algorithm the value for the <tt>algorithm</tt> field
             */
            public OtherSource(final ObjectIdentifier algorithm) {
                // parameters stays unset, so getParameters returns null until it is set.
                mComponents = new AbstractData[2];
                setAlgorithm(algorithm);
            }

            /**
             * Creates a new <code>PBKDF2_params$Salt$OtherSource</code> with specified values.
             *
             * @param algorithm the value for the <tt>algorithm</tt> field
             * @param parameters the value for the <tt>parameters</tt> field
             */
            public OtherSource(final ObjectIdentifier algorithm, final OpenType parameters) {
                mComponents = new AbstractData[2];
                setAlgorithm(algorithm);
                setParameters(parameters);
            }

            public static TypeInfo getStaticTypeInfo() {
                return c_typeinfo;
            }

            /**
             * Creates an empty instance of the component type specified by index.
             *
             * @return a new instance of the component type specified by index.
             */
            public AbstractData createInstance(int index) {
                // Indexes follow the field order in c_typeinfo: 0 is algorithm, 1 is parameters.
                switch (index) {
                    case 0:
                        return new ObjectIdentifier();
                    case 1:
                        return new OpenType();
                }
                // Reached only for an index outside 0..1.
                throw new InternalError("AbstractCollection.createInstance()");
            }

            /**
             * Remove the <tt>parameters</tt> field from this <code>OtherSource</code> and set
             * its value to absent.
             */
            public void deleteParameters() {
                // parameters is the only removable field of OtherSource.
                setComponentAbsent(1);
            }

            /**
             * Gets the <tt>algorithm</tt> field.
             *
             * @return the <tt>algorithm</tt> field.
             */
            public ObjectIdentifier getAlgorithm() {
                return (ObjectIdentifier) mComponents[0];
            }

            /**
             * Gets the <tt>parameters</tt> field.
             *
             * @return the <tt>parameters</tt> field.
             */
            public OpenType getParameters() {
                return (OpenType) mComponents[1];
            }

            /**
             * Returns the meta data definition of this <code>OtherSource</code>.
             *
             * @return the meta data definition of this <code>OtherSource</code>.
             */
            public TypeInfo getTypeInfo() {
                return c_typeinfo;
            }

            /**
             * Checks to see if the <tt>parameters</tt> field is present in this <code>OtherSource</code>.
             *
             * @return true if the <tt>parameters</tt> field is present in the data, false otherwise.
             */
            public boolean hasParameters() {
                return componentIsPresent(1);
            }

            /**
             * Initializes the fields of this <code>OtherSource</code> to their default values.
             */
            public void initComponents() {
                // The empty algorithm matches no row of PKCS5v2_0.pBKDF2_SaltSources until it is
                // set.
                mComponents[0] = new ObjectIdentifier();
                mComponents[1] = new OpenType();
            }

            /**
             * Sets the <tt>algorithm</tt> field using a <code>ObjectIdentifier</code> reference.
             *
             * @param algorithm the <tt>algorithm</tt> field.
             */
            public void setAlgorithm(final ObjectIdentifier algorithm) {
                // Changing algorithm does not touch parameters, so the two can end up describing
                // different table rows.
                mComponents[0] = algorithm;
            }

            /**
             * Sets the <tt>parameters</tt> field using a <code>OpenType</code> reference.
             *
             * @param parameters the <tt>parameters</tt> field.
             */
            public void setParameters(final OpenType parameters) {
                mComponents[1] = parameters;
            }
        }
    }
}
