/*
 * Holds one information object with two slots: index 0 holds an ASN.1 type under the field name
 * Type, and index 1 holds an object identifier named id. Both constructors allocate the slot array
 * and set the inherited unique-field index to 1, the id slot. Getters cast slots back to their
 * types, and setters store the passed objects by reference. The descriptor lists the two fields in
 * the same order as the slots.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InfoObjectFieldInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ATTRIBUTE_2 extends InfoObject
{
    /**
     * The tag array is null, so no tag of its own is declared for this object class.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(null, new XTags(0, null, "fake", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "ATTRIBUTE_2"), new QName("PKIX1Explicit88", "ATTRIBUTE"), 18, null, new Fields(new InfoObjectFieldInfo[] { new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ASN1Type")), "Type", 0, 2, null), new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "id", 1, 66, null) }), 0, null, 0, null, null);
    
    public ATTRIBUTE_2() {
        this.mComponents = new AbstractData[2];
        this.mUniqueFieldIndex = 1;
    }
    
    public ATTRIBUTE_2(final ASN1Type type, final ObjectIdentifier id) {
        // The array must exist before the setters run, or they would fail writing into a null
        // array.
        this.mComponents = new AbstractData[2];
        this.mUniqueFieldIndex = 1;
        this.setType(type);
        this.setId(id);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return ATTRIBUTE_2.c_typeinfo;
    }
    
    public ObjectIdentifier getId() {
        return (ObjectIdentifier)this.mComponents[1];
    }
    
    public ASN1Type getType() {
        return (ASN1Type)this.mComponents[0];
    }
    
    public TypeInfo getTypeInfo() {
        return ATTRIBUTE_2.c_typeinfo;
    }
    
    /**
     * Replaces both slots with fresh empty values, discarding anything set earlier.
     */
    public void initComponents() {
        this.mComponents[0] = new ASN1Type();
        this.mComponents[1] = new ObjectIdentifier();
    }
    
    public void setId(final ObjectIdentifier id) {
        this.mComponents[1] = id;
    }
    
    public void setType(final ASN1Type type) {
        this.mComponents[0] = type;
    }
}
