/*
 * Provides a typed, synchronized list of CMPCertificate elements over the inherited SequenceOf
 * storage, marked as a PDU through isPDU. Unlike Targets, its c_typeinfo carries a size constraint
 * and bounds with a lower limit of 1 and no upper limit (null). The add, insert, remove and set
 * wrappers only forward to the base class and do no count check of their own.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class CMPCertificates extends SequenceOf
{
	/**
	 * The ValueRangeConstraint inside SizeConstraint starts at INTEGER 1 with a null upper end.
	 * Bounds repeats the same range as Long 1 and null, and the two ranges match each other.
	 */
	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags (new short [] { 16 }, new XTags (0, null, "CMPCertificates", null)), new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificates"), new QName ("PKIXCMP", "CMPCertificates"), 18, new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null, 0))), new Bounds (new Long (1L), null), new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")));

    public CMPCertificates ()
    {
    }

    public CMPCertificates (CMPCertificate [] elements)
    {
        super (elements);
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * Forwards under the instance lock; the element is appended by reference, not copied, and a
     * list that starts empty is not refused by this method.
     */
    public synchronized void add (CMPCertificate value)
    {
        super.addElement (value);
    }

    @Override
    public AbstractData createInstance ()
    {
        return new CMPCertificate ();
    }

    public synchronized CMPCertificate get (int i)
    {
        return (CMPCertificate) super.getElement (i);
    }

    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    public synchronized void insert (CMPCertificate value, int i)
    {
        super.insertElement (value, i);
    }

    @Override
    public boolean isPDU ()
    {
        return true;
    }

    public synchronized void remove (CMPCertificate value)
    {
        super.removeElement (value);
    }

    public synchronized void set (CMPCertificate value, int i)
    {
        super.setElement (value, i);
    }
}
