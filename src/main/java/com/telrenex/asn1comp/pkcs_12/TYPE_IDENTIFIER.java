/*
 * Models one information object of the TYPE-IDENTIFIER class as a two-slot component array. Slot 0
 * holds the identifying ObjectIdentifier and slot 1 holds the ASN1Type it names. The constructors
 * size the array and mark slot 0 as the unique field. The getters, setters and initComponents read
 * or fill those same two slots. The static c_typeinfo describes both fields to the library by the
 * same indexes.
 */
package com.telrenex.asn1comp.pkcs_12;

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

/*
 * MODULE CLASS DEFINITION
 */
public class TYPE_IDENTIFIER extends InfoObject
{
    public TYPE_IDENTIFIER()
    {
        mComponents = new AbstractData[2];
        
        // The "id" field (index 0) is the unique field.
        mUniqueFieldIndex = 0;
    }

    public TYPE_IDENTIFIER(ObjectIdentifier Id, ASN1Type aType)
    {
        mComponents = new AbstractData[2];
        
        // The "id" field (index 0) is the unique field.
        mUniqueFieldIndex = 0;
        
        // The setters store the given references directly, so a null argument leaves that slot
        // null.
        setId(Id);
        setType(aType);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public ObjectIdentifier getId()
    {
        return (ObjectIdentifier)mComponents[0];
    }

    public ASN1Type getType()
    {
        return (ASN1Type)mComponents[1];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Replaces both slots with fresh empty objects, discarding anything set earlier.
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
    
        mComponents[1] = new ASN1Type();
    
    }

    /**
     * Field indexes 0 and 1 must match the slots the accessors use, or the metadata would describe
     * the wrong component.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(null, new XTags(0, null, "fake", null)), 
        new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER"),
        new QName("PKCS-12", "TYPE-IDENTIFIER"), 
        18, 
        null, 
        new Fields(new InfoObjectFieldInfo[]{
        new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "id", 0, 66, null),
        new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ASN1Type")), "Type", 1, 2, null)
    }), 
        0,
        null, 
        0, 
        null, 
        null
    );

    public void setId(ObjectIdentifier Id)
    {
        mComponents[0] = Id;
    }

    public void setType(ASN1Type aType)
    {
        mComponents[1] = aType;
    }

}
