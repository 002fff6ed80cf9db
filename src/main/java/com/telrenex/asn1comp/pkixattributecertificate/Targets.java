/*
 * Wraps the inherited SequenceOf list so that callers can add, read, insert, remove and replace
 * Target elements by type. c_typeinfo names Target as the element type and sets no size
 * constraint, since its constraint and bounds arguments are null. Each wrapper is synchronized on
 * the Targets instance and only forwards to, or casts the result of, the matching inherited
 * element method.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Targets extends SequenceOf
{
	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags (new short [] { 16 }, new XTags (0, null, "Targets", null)), new QName ("com.telrenex.asn1comp.pkixattributecertificate", "Targets"), new QName ("PKIXAttributeCertificate", "Targets"), 18, null, null, new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "Target")));

    public Targets ()
    {
    }

    public Targets (Target [] elements)
    {
        super (elements);
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    public synchronized void add (Target value)
    {
        super.addElement (value);
    }

    /**
     * Returns a new empty Target on each call; Target is the only element type this list creates.
     */
    @Override
    public AbstractData createInstance ()
    {
        return new Target ();
    }

    public synchronized Target get (int i)
    {
        return (Target) super.getElement (i);
    }

    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    public synchronized void insert (Target value, int i)
    {
        super.insertElement (value, i);
    }

    public synchronized void remove (Target value)
    {
        super.removeElement (value);
    }

    public synchronized void set (Target value, int i)
    {
        super.setElement (value, i);
    }
}
