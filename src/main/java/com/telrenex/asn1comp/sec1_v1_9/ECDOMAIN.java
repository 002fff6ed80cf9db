/*
 * Models an information object with a single id field, an ObjectIdentifier kept in slot 0 of the
 * mComponents array inherited from InfoObject. Both constructors size that array to one and set
 * the unique-field index to 0, which is the id slot. The default constructor leaves the slot null
 * until initComponents or setId fills it. ECDOMAIN_OSET creates instances of this class through
 * its createInstance.
 */
package com.telrenex.asn1comp.sec1_v1_9;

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

public class ECDOMAIN extends InfoObject
{
    public ECDOMAIN()
    {
        mComponents = new AbstractData[1];
        mUniqueFieldIndex = 0;
    }

    public ECDOMAIN(ObjectIdentifier id)
    {
        mComponents = new AbstractData[1];
        mUniqueFieldIndex = 0;
        setId(id);
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
    /**
     * Returns null if neither setId nor initComponents has run on this instance.
     */
    public ObjectIdentifier getId()
    {
        return (ObjectIdentifier) mComponents[0];
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
    }

    public void setId(ObjectIdentifier val)
    {
        mComponents[0] = val;
    }

    /**
     * The single field entry describes id at index 0, the same slot that getId and setId use.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(null,
        new XTags(0, null, "fake", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDOMAIN"),
        new QName("SEC1-v1-9", "ECDOMAIN"),
        18,
        null,
        new Fields(new InfoObjectFieldInfo[]
        {
            new InfoObjectFieldInfo(
                new TypeInfoRef(
                    new QName("com.obvivia.asn1", "ObjectIdentifier")),
                "id",
                0,
                66,
                null)
        }),
        0,
        null,
        0,
        null,
        null);
}
