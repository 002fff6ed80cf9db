/*
 * Holds a two-field SEQUENCE value: an object identifier followed by an open-type parameters
 * value, both stored by position in the inherited mComponents array. The constructors size that
 * array and fill it through the typed setters, and the getters cast each slot back to its type.
 * The static c_typeinfo gives the tags and field layout, and createInstance builds each component
 * by index.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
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

public class SMIMECapability extends Sequence {
    @Override
    public void initComponents()
    {
        // Fills both slots with new empty values. Index 0 must stay the identifier and index 1 the
        // parameters, to match the field positions in c_typeinfo and the casts in the getters.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    @Override
    public AbstractData createInstance(int i)
    {
        AbstractData ad;
        switch (i)
        {
            case 0:
                ad = new ObjectIdentifier();
                break;

            case 1:
                ad = new OpenType();
                break;

            default:
                // Only indices 0 and 1 exist, so any other index, such as 2, ends in an
                // InternalError.
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return ad;
    }

    public SMIMECapability() {
        super();
        // Gives two slots, one per field, which stay null until initComponents or a setter fills
        // them.
        mComponents = new AbstractData[2];
    }

    public SMIMECapability (com.obvivia.asn1.ObjectIdentifier capabilityID)
    {
        super();
        mComponents = new AbstractData[2];
        // Leaves the parameters slot null.
        setCapabilityID (capabilityID);
    }

    public SMIMECapability (com.obvivia.asn1.ObjectIdentifier capabilityID, 
                            com.obvivia.asn1.OpenType parameters)
    {
        super();
        mComponents = new AbstractData[2];
        setCapabilityID (capabilityID);
        setParameters (parameters);
    }

    public ObjectIdentifier getCapabilityID() {
        // The cast throws ClassCastException if slot 0 was filled with some other AbstractData
        // through the inherited array.
        return (ObjectIdentifier)mComponents[0];
    }

    public void setCapabilityID(ObjectIdentifier capabilityID) {
        mComponents[0] = capabilityID;
    }

    public OpenType getParameters() {
        return (OpenType)mComponents[1];
    }

    public void setParameters(OpenType parameters) {
        mComponents[1] = parameters;
    }

    /**
     * The inherited componentIsPresent decides presence for slot 1. capabilityID has no has/delete
     * pair, which matches its flag of 2 against 3 for parameters in c_typeinfo.
     */
    public boolean hasParameters() {
        return componentIsPresent(1);
    }

    public void deleteParameters() {
        setComponentAbsent(1);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Tag 16 is the ASN.1 universal SEQUENCE tag and tag 6 is OBJECT IDENTIFIER. The first decoder
     * pairs tag 6 with component 0. The second position has a null decoder, which fits an open
     * type that may carry any tag.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {
            16
        }, new XTags(0, null, "SMIMECapability", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "SMIMECapability"), 
                                                                      new QName("PKIXDVCS", "SMIMECapability"), 
                                                                      18, null, new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "capabilityID", 0, 2, null), 
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OpenType")), "parameters", 1, 3, null)
        }), 0, new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)6, 0)
            }), 
            null
        }), 0, null, null);
}
