package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * A PKCS-12 SafeBag SEQUENCE whose three components sit in mComponents at fixed positions: 0
 * bagId, 1 bagValue, 2 bagAttributes. These positions must agree with createInstance, every
 * accessor, and the field indexes in c_typeinfo.
 */
public class SafeBag extends Sequence
{
    /**
     * Create and initialize a new instance.
     */
    public SafeBag()
    {
        // All three slots start null. Only initComponents or the setters fill them.
        mComponents = new AbstractData[3];
    }

    /**
     * Create and initialize a new instance with fully-initialized components.
     */
    public SafeBag(ObjectIdentifier bagId, OpenType bagValue)
    {
        // This form sets bagId and bagValue only, so slot 2 (bagAttributes) stays null.
        mComponents = new AbstractData[3];
        
        setBagId(bagId);
        setBagValue(bagValue);
    }

    /**
     * Create and initialize a new instance with fully-initialized components.
     */
    public SafeBag(ObjectIdentifier bagId, OpenType bagValue, SafeBag.BagAttributes bagAttributes)
    {
        mComponents = new AbstractData[3];
        
        setBagId(bagId);
        setBagValue(bagValue);
        setBagAttributes(bagAttributes);
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with this data object
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Creates an empty component instance for the given field index.
     * @param fieldInfoIndex internal index
     * @return a newly allocated AbstractData of the appropriate class
     */
    public AbstractData createInstance(int fieldInfoIndex)
    {
        // fieldInfoIndex is a field position from c_typeinfo. Each case must return the class that
        // field declares, or a decoded value ends up in the wrong type.
        switch (fieldInfoIndex)
        {
            case 0:  // "bagId" index = 0
            {
                return new ObjectIdentifier();
            }
      
            case 1:  // "bagValue" index = 1
            {
                return new OpenType();
            }
      
            case 2:  // "bagAttributes" index = 2
            {
                return new BagAttributes();
            }
        }
        // Any index other than 0, 1 or 2 names no field and ends in InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Each component may have whose value may be present or absent.
     * Some types, such as ASN.1 UNIVERSAL INTEGER type, may always be initialized
     * and be always-present.  For those types, this method is meaningless
     *
     * <p>
     * This method turns the "present/absent" state of an element for a given component off.
     * </p>
     */
    public void deleteBagAttributes()
    {
        // bagAttributes is the optional component of a PKCS-12 SafeBag, which is why only slot 2
        // has delete and has methods.
        setComponentAbsent(2);
    }

    /**
     * Returns the data accessor for the bagAttributes component.
     *
     * @return the data object for this component
     */
    public BagAttributes getBagAttributes()
    {
        // Returns whatever slot 2 holds, which is null if neither a setter nor initComponents has
        // filled it.
        return (BagAttributes)mComponents[2];
    }

    /**
     * Returns the data accessor for this type for the OBJECT_IDENTIFIER subtype.
     *
     * @return the data object for this type
     */
    public ObjectIdentifier getBagId()
    {
        return (ObjectIdentifier)mComponents[0];
    }

    /**
     * Returns the data accessor for this type for the OPEN_TYPE subtype.
     *
     * @return the data object for this type
     */
    public OpenType getBagValue()
    {
        return (OpenType)mComponents[1];
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with the run-time instance of this data object
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Each component's value may be present or absent.
     * Some types, such as ASN.1 UNIVERSAL INTEGER type, may always be initialized
     * and be always-present.  For those types, this method is meaningless
     *
     * @return true if it was decoded, or if the set* method was called
     */
    public boolean hasBagAttributes()
    {
        return componentIsPresent(2);
    }

    /**
     * Initialize the components of this instance.
     */
    public void initComponents()
    {
        // Replaces any values already held with fresh, empty ones, so earlier contents are
        // dropped.
        mComponents[0] = new ObjectIdentifier();
    
        mComponents[1] = new OpenType();
    
        mComponents[2] = new BagAttributes();
    
    }

    /**
     * The field order (bagId, bagValue, bagAttributes) and the index in each SequenceFieldInfo
     * must match the mComponents positions. Tags 16, 6 and 17 are the ASN.1 universal tags for
     * SEQUENCE, OBJECT IDENTIFIER and SET. bagId is table-constrained to column 0 of
     * PKCS_12.pKCS12BagSet. bagValue is constrained to column 1 through a component relation to
     * field 0, so the bagId value picks the type bagValue must hold. The tag decoders map tag 6 to
     * field 0 and tag 17 to field 2.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "SafeBag", null)), 
        new QName("com.telrenex.asn1comp.pkcs_12", "SafeBag"),
        new QName("PKCS-12", "SafeBag"), 
        530, 
        null, 
        new Fields(new SequenceFieldInfo[]{
        new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{6}, new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKCS_12.pKCS12BagSet, 0), null)), "bagId", 0, 274, null),
        new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(new short[]{-32768}, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKCS_12.pKCS12BagSet, 1), new ComponentRelations(new ComponentRelation[]{
        new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SafeBag"), 0), 1)})), new ComponentRelationConstraint(new TableConstraint(PKCS_12.pKCS12BagSet, 1), new ComponentRelations(new ComponentRelation[]{
        new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SafeBag"), 0), 1)})))), "bagValue", 1, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SafeBag$BagAttributes")), "bagAttributes", 2, 3, null)
    }), 
        0, 
        new TagDecoders(new TagDecoder[]{
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short) 6, 0)
            }),
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short) -32768, 1)
            }),
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short) 17, 2)
            })
        }), 
        0, 
        null, 
        null
    );

    /**
     * Each component may have whose value may be present or absent.
     * Some types, such as ASN.1 UNIVERSAL INTEGER type, may always be initialized
     * and be always-present.  For those types, this method is meaningless
     *
     * @param bagAttributes the value to set this component to
     */
    public void setBagAttributes(BagAttributes bagAttributes)
    {
        // Stores the caller's object itself, so later changes to that object show through this
        // bag.
        mComponents[2] = bagAttributes;
    }

    /**
     * Sets the value for this type contained in the OBJECT_IDENTIFIER subtype.
     *
     * @param bagId the value to set this element to
     */
    public void setBagId(ObjectIdentifier bagId)
    {
        mComponents[0] = bagId;
    }

    /**
     * Sets the value for this type contained in the OPEN_TYPE subtype.
     *
     * @param bagValue the value to set this element to
     */
    public void setBagValue(OpenType bagValue)
    {
        mComponents[1] = bagValue;
    }
    
    /**
     * The SET OF PKCS12Attribute that bagAttributes holds. It is tagged 17 and refers to
     * PKCS12Attribute by name, so that class name must keep matching.
     */
    public static class BagAttributes extends SetOf
    {
        public BagAttributes()
        {
        }
        
        public BagAttributes(PKCS12Attribute[] initialValue)
        {
            super(initialValue);
        }
        
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }
        
        /**
         * synchronized, so these typed wrappers lock the same instance monitor for every element
         * change or read.
         */
        public synchronized void add(PKCS12Attribute element)
        {
            super.addElement(element);
        }
        
        /**
         * Each new element is an empty PKCS12Attribute.
         */
        public AbstractData createInstance()
        {
            return new PKCS12Attribute();
        }
        
        public synchronized PKCS12Attribute get(int index)
        {
            return (PKCS12Attribute)super.getElement(index);
        }
        
        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }
        
        public synchronized void insert(PKCS12Attribute element, int i)
        {
            super.insertElement(element, i);
        }
        
        public synchronized void remove(PKCS12Attribute element)
        {
            super.removeElement(element);
        }
        
        public synchronized void set(PKCS12Attribute element, int i)
        {
            super.setElement(element, i);
        }
        
        public static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[]{17}, new XTags(0, null, "SET_OF", null)), 
            new QName("com.telrenex.asn1comp.pkcs_12", "SafeBag$BagAttributes"), 
            new QName("builtin", "SET OF"), 
            18, 
            null, 
            null, 
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"))
        );
    }
    
}
