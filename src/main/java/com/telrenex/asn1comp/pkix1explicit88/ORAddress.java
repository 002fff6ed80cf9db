/*
 * Models an ASN.1 SEQUENCE of three components kept in a fixed array, where slot 0 holds the
 * built-in standard attributes, slot 1 the built-in domain-defined attributes and slot 2 the
 * extension attributes. The getters cast their slot, and only slots 1 and 2 have has and delete
 * methods. createInstance and initComponents build empty values by slot number, and c_typeinfo
 * describes the same three fields by index, name and type. The slot numbers must therefore agree
 * across the accessors, createInstance, initComponents and the field list.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ORAddress extends Sequence {

    public ORAddress() {
        super();
        // Every constructor allocates the three-slot array before anything else, since each
        // accessor indexes it directly; the no-argument form leaves all three slots unset.
        mComponents = new AbstractData[3];
    }

    /**
     * Fills only slot 0 and leaves both later components unset.
     */
    public ORAddress(BuiltInStandardAttributes builtInStandardAttributes) {
        super();
        mComponents = new AbstractData[3];
        this.setBuilt_in_standard_attributes(builtInStandardAttributes);
    }
    /**
     * Sets all three slots in order through the ordinary setters.
     */
    public ORAddress(BuiltInStandardAttributes builtInStandardAttributes, BuiltInDomainDefinedAttributes builtInDomainDefinedAttributes,
             ExtensionAttributes extensionAttributes) {
        super();
        mComponents = new AbstractData[3];
        this.setBuilt_in_standard_attributes(builtInStandardAttributes);
        this.setBuilt_in_domain_defined_attributes(builtInDomainDefinedAttributes);
        this.setExtension_attributes(extensionAttributes);
    }

    public BuiltInStandardAttributes getBuilt_in_standard_attributes() {
        // The cast matches what the setter and createInstance(0) place in this slot, so a
        // different type stored here would fail when read.
        return (BuiltInStandardAttributes) mComponents[0];
    }
    public void setBuilt_in_standard_attributes(BuiltInStandardAttributes builtInStandardAttributes) {
        mComponents[0] = builtInStandardAttributes;
    }

    public BuiltInDomainDefinedAttributes getBuilt_in_domain_defined_attributes() {
        return (BuiltInDomainDefinedAttributes) mComponents[1];
    }
    /**
     * Presence is decided by Sequence through componentIsPresent on slot 1; slot 0 has no such
     * check.
     */
    public boolean hasBuilt_in_domain_defined_attributes() {
        return componentIsPresent(1);
    }
    public void setBuilt_in_domain_defined_attributes(BuiltInDomainDefinedAttributes builtInDomainDefinedAttributes) {
        mComponents[1] = builtInDomainDefinedAttributes;
    }
    public void deleteBuilt_in_domain_defined_attributes() {
        setComponentAbsent(1);
    }

    public ExtensionAttributes getExtension_attributes() {
        return (ExtensionAttributes) mComponents[2];
    }
    public boolean hasExtension_attributes() {
        return componentIsPresent(2);
    }
    public void setExtension_attributes(ExtensionAttributes extensionAttributes) {
        mComponents[2] = extensionAttributes;
    }
    public void deleteExtension_attributes() {
        setComponentAbsent(2);
    }

    /**
     * Replaces all three slots with new empty values, discarding any components already set.
     */
    public void initComponents() {
        mComponents[0] = new BuiltInStandardAttributes();
        mComponents[1] = new BuiltInDomainDefinedAttributes();
        mComponents[2] = new ExtensionAttributes();
    }

    /**
     * Builds an empty component for a slot index: 0, 1 and 2 map to the three attribute types, and
     * any other index throws InternalError.
     */
    public AbstractData createInstance(int fieldValue) {
        switch(fieldValue){
            case 0:
                return new BuiltInStandardAttributes();
            case 1:
                return new BuiltInDomainDefinedAttributes();
            case 2:
                return new ExtensionAttributes();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public static final SequenceInfo c_typeinfo;
    static {
        // Component types are referenced by qualified name through TypeInfoRef. The three tag
        // decoders say what each position may hold: position 0 expects tag 16, position 1 accepts
        // tag 16 for field 1 or tag 17 for field 2, and position 2 expects tag 17. For example,
        // when the domain-defined attributes are left out, a tag 17 met right after the standard
        // attributes is routed to field 2, the extension attributes.
        c_typeinfo = new SequenceInfo(
                new Tags(new short[] { 16 }, new XTags(0, null, "ORAddress", null)),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "ORAddress"),
                new QName("PKIX1Explicit88", "ORAddress"), 18, null, new Fields( new SequenceFieldInfo[] { new SequenceFieldInfo( new TypeInfoRef(
                 new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInStandardAttributes")), "built-in-standard-attributes", 0, 2, null),
                 new SequenceFieldInfo( new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttributes")),
                  "built-in-domain-defined-attributes", 1, 3, null), new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttributes")), "extension-attributes", 2, 3, null) }), 0,
                  new TagDecoders( new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 0) }),
                  new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 1), new TagDecoderElement((short) 17, 2) }),
                  new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 17, 2) }) }), 0, null, null);
    }
}
