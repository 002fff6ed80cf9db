/*
 * Models an attribute as a two-slot SEQUENCE: slot 0 holds an OBJECT IDENTIFIER naming the
 * attribute and slot 1 holds a SET OF open-type values. The accessors, both constructors and
 * createInstance all work on the positional mComponents array. The static c_typeinfo metadata
 * describes the same two slots with their tags, field names and constraints. The nested Values set
 * declares each element's open type as related to slot 0 through the
 * PKIX1Explicit88.supportedAttributes table, so the OID chosen for the type governs how the values
 * are meant to be interpreted.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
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

@SuppressWarnings({"unchecked", "rawtypes"})
public class Attribute_1 extends Sequence {

    // Casts slot 0; on an instance from the no-argument constructor this returns null until
    // setType or initComponents fills the slot.
    public ObjectIdentifier getType() {
        return (ObjectIdentifier)(mComponents[0]);
    }
    
    // Stores the reference as given, with no check against the supportedAttributes table.
    public void setType(ObjectIdentifier aType) {
        mComponents[0] = aType;
    }

    // The cast succeeds for anything stored through setValues or initComponents, since both put a
    // Values in slot 1.
    public Values getValues() {
        return (Values)(mComponents[1]);
    }
    
    public void setValues(Values aValues) {
        mComponents[1] = aValues;
    }

    // Allocates exactly two slots and leaves both null, so getters return null until the setters
    // or initComponents run.
    public Attribute_1() {
        mComponents = new AbstractData[2];
    }

    // Arguments are stored as passed; a null type or values is not rejected here.
    public Attribute_1(ObjectIdentifier type, Values values) {
        mComponents = new AbstractData[2];
        setType(type);
        setValues(values);
    }

    // Replaces both slots with fresh empty instances, discarding any values set earlier.
    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new Values();
    }

    // Builds an empty component for a field position in the same order as c_typeinfo: index 0
    // gives an ObjectIdentifier, index 1 gives a Values, and any other index, for example 2,
    // throws InternalError.
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new ObjectIdentifier();
            case 1:
                return new Values();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    // SEQUENCE metadata (universal tag 16) with the Java and ASN.1 names and the fields in slot
    // order. The type field carries a table constraint over PKIX1Explicit88.supportedAttributes.
    // The values field refers to Attribute_1$Values by name, which has to match the nested class's
    // binary name. The tag decoders map tag 6 (OBJECT IDENTIFIER) to field 0 and tag 17 (SET) to
    // field 1, so renumbering the fields means updating both lists.
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(
                new short[] { 16 }, 
                new XTags(0, null, "Attribute", null)), 
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"), 
            new com.obvivia.metadata.QName("PKIX1Explicit88", "Attribute"), 
            530, null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new VectorInfo(
                            new Tags(
                                new short[] { 6 }, 
                                new XTags(0, null, "OBJECT_IDENTIFIER", null)), 
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"), 
                            new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"), 
                            18,
                            new TableConstraint(PKIX1Explicit88.supportedAttributes, 1), null)),
                    "type",
                    0, 274, null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1$Values")),
                    "values", 
                    1, 2, null)
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 6, 0)
                    }),
                    new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 17, 1)
                    })
            }), 
            0, null, null);

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    // SET OF open-type values; each typed wrapper delegates to the SetOf element storage while
    // holding this instance's lock.
    public static class Values extends SetOf {

        public Values() {}
        public Values(OpenType[] value) { super(value); }

        public synchronized void add(OpenType value) { super.addElement(value); }

        public synchronized OpenType get(int index) { return (OpenType)(super.getElement(index));}

        public synchronized void insert(OpenType value, int index) { super.insertElement(value, index); }

        public synchronized void remove(OpenType value) { super.removeElement(value); }

        public synchronized void set(OpenType value, int index) { super.setElement(value, index); }

        /**
         * Creates an empty OpenType for each new element; nothing here picks the concrete value
         * type.
         */
        public AbstractData createInstance() {
            return new OpenType();
        }

        /**
         * SET metadata (universal tag 17) with a size lower bound of 1 and no upper bound,
         * repeated as Bounds(1, null): an empty set falls outside the range, while one or more
         * elements fall inside it. Each element is an open type whose component relation points at
         * field 0 of Attribute_1, the type OID, through the supportedAttributes table. This ties
         * every value to the attribute's identifier.
         */
        public static final ContainerInfo c_typeinfo = 
            new ContainerInfo(
                new Tags(
                    new short[] { 17 }, 
                    new XTags(0, null, "SET_OF", null)), 
                new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88", 
                    "Attribute_1$Values"), 
                new com.obvivia.metadata.QName("builtin", "SET OF"), 18,
                new SizeConstraint(
                    new ValueRangeConstraint(
                        new AbstractBounds(
                            new INTEGER(1), null,
                            0))),
                new Bounds(new Long(1L), null),
                new TypeInfoRef(
                    new OpenTypeInfo(
                        new Tags(null, new XTags(0, null, "OPEN_TYPE", null)), 
                        new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), 
                        new com.obvivia.metadata.QName("builtin", "OpenType"),
                        18,
						new ComponentRelationConstraint(
                                new TableConstraint(PKIX1Explicit88.supportedAttributes,0), 
                                new ComponentRelations(new ComponentRelation[] {
                                	new ComponentRelation(
			                            1,
			                            new FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"), 0),
			                            1),
		                                })),
		                    new ComponentRelationConstraint(
		                            new TableConstraint(PKIX1Explicit88.supportedAttributes,0), 
		                            new ComponentRelations(new ComponentRelation[] {
                                    	new ComponentRelation(
				                            1,
				                            new FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"), 0),
				                            1),
		                                }))))
		                
		                );

        public TypeInfo getTypeInfo() { return c_typeinfo; }

        public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    }

}
