/*
 * Holds an ordered, growable list of AlgorithmIdentifier values as an ASN.1 SEQUENCE OF, with
 * storage and encoding handled by the SequenceOf base class. The typed add, get, insert, remove
 * and set methods pass through to the base element methods, casting on the way out. They are
 * synchronized on the instance, so they serialize with one another. createInstance supplies an
 * empty element of the element type when the base asks for one, and c_typeinfo names that same
 * type, so both must change together.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ECCAlgorithms extends SequenceOf
{
    public ECCAlgorithms() {}
    public ECCAlgorithms(AlgorithmIdentifier[] cVals)
    {
        super(cVals);
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public synchronized void add(AlgorithmIdentifier val)
    {
        super.addElement(val);
    }

    public AbstractData createInstance()
    {
        return new AlgorithmIdentifier();
    }

    public synchronized AlgorithmIdentifier get(int iIndex)
    {
        return (AlgorithmIdentifier) super.getElement(iIndex);
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public synchronized void insert(AlgorithmIdentifier val, int iIndex)
    {
        super.insertElement(val, iIndex);
    }

    public synchronized void remove(AlgorithmIdentifier val)
    {
        super.removeElement(val);
    }

    public synchronized void set(AlgorithmIdentifier val, int iIndex)
    {
        super.setElement(val, iIndex);
    }

    /**
     * Tag 16 is the universal SEQUENCE tag; the element type is referenced by its qualified name
     * rather than by a direct object.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] { 16 },
        new XTags(0, null, "ECCAlgorithms", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECCAlgorithms"),
        new QName("SEC1-v1-9", "ECCAlgorithms"),
        18,
        null, null,
        new TypeInfoRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")));
}
