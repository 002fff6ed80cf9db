/*
 * Models a sequence of three certificate values, each a CMPCertificate, held at mComponents slots
 * 0, 1 and 2 under the names oldWithNew, newWithOld and newWithNew. All three fields carry the
 * flag 2 in c_typeinfo, and the class has no has or delete methods, so each slot is only read and
 * replaced through its getter and setter. The three slots share one type, so the compiler will not
 * catch a value passed to the wrong setter or constructor position. Only the index inside each
 * method tells the slots apart.
 */
package com.telrenex.asn1comp.pkixcmp;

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

public class CAKeyUpdAnnContent extends Sequence
{
	/**
	 * Each of the three tag decoder lists maps the same single tag value to its own position's
	 * slot, so position n only ever selects slot n.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags (new short [] { 16 }, new XTags (0, null, "CAKeyUpdAnnContent", null)), new QName ("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent"), new QName ("PKIXCMP", "CAKeyUpdAnnContent"), 18, null, new Fields (new SequenceFieldInfo [] { new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")), "oldWithNew", 0, 2, null), new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")), "newWithOld", 1, 2, null), new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")), "newWithNew", 2, 2, null) }), 0, new TagDecoders (new TagDecoder [] { new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 0) }), new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 1) }), new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 2) }) }), 0, null, null);

    {
        mComponents = new AbstractData [3];
    }

    public CAKeyUpdAnnContent ()
    {
    }

    public CAKeyUpdAnnContent (CMPCertificate oldWithNew, CMPCertificate newWithOld, CMPCertificate newWithNew)
    {
        setOldWithNew (oldWithNew);
        setNewWithOld (newWithOld);
        setNewWithNew (newWithNew);
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * All three indexes give the same type, but the switch still lists each one so that any other
     * index falls through to the InternalError.
     */
    @Override
    public AbstractData createInstance (int idx)
    {
        switch (idx)
        {
        case 0:
            return new CMPCertificate ();

        case 1:
            return new CMPCertificate ();

        case 2:
            return new CMPCertificate ();
        
        default:
            throw new InternalError ("AbstractCollection.createInstance()");
        }
    }

    public CMPCertificate getNewWithNew ()
    {
        return (CMPCertificate) mComponents [2];
    }

    public CMPCertificate getNewWithOld ()
    {
        return (CMPCertificate) mComponents [1];
    }

    public CMPCertificate getOldWithNew ()
    {
        return (CMPCertificate) mComponents [0];
    }

    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * Fills every slot with a new, empty CMPCertificate, replacing any earlier values.
     */
    @Override
    public void initComponents ()
    {
        mComponents [0] = new CMPCertificate ();

        mComponents [1] = new CMPCertificate ();

        mComponents [2] = new CMPCertificate ();
    }

    /**
     * Stores the reference in slot 2 without copying it; a null argument leaves the slot null.
     */
    public void setNewWithNew (CMPCertificate newWithNew)
    {
        mComponents [2] = newWithNew;
    }

    public void setNewWithOld (CMPCertificate newWithOld)
    {
        mComponents [1] = newWithOld;
    }

    public void setOldWithNew (CMPCertificate oldWithNew)
    {
        mComponents [0] = oldWithNew;
    }
}
