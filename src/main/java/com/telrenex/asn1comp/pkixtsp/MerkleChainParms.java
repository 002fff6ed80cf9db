/*
 * Holds an ordered list of HashFunction values as an ASN.1 SEQUENCE OF, and its metadata declares
 * at least one entry. The typed mutators and accessors wrap the base list's element methods under
 * the list's own lock. createInstance gives the base class an empty HashFunction to fill.
 */
package com.telrenex.asn1comp.pkixtsp;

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

public class MerkleChainParms extends SequenceOf {
    /**
     * Declares a minimum of one HashFunction and no maximum, both in the size constraint and in
     * the Bounds; the element type is referenced by qualified name.
     */
    public static final ContainerInfo c_typeinfo =
        new ContainerInfo(new Tags(new short []{16},
                     new XTags(0,null,"MerkleChainParms",null)),new QName(
                        "com.telrenex.asn1comp.pkixtsp","MerkleChainParms"),new QName(
                        "PKIXTSP","MerkleChainParms"),18,new SizeConstraint(
                        new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                            null,0))),new Bounds(new Long(1),null),new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixtsp","HashFunction")));
    public MerkleChainParms() {
        super();
    }

    public MerkleChainParms(HashFunction[] functions) {
        super(functions);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void add(HashFunction function) {
        super.addElement(function);
    }

    public AbstractData createInstance() {
        return new HashFunction();
    }

    /**
     * The cast assumes the element at index is a HashFunction, as the typed add, insert and set
     * store.
     */
    public synchronized HashFunction get(int index) {
        return (HashFunction)super.getElement(index);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(HashFunction function, int index) {
        super.insertElement(function,index);
    }

    /**
     * Reports this list as a PDU; Links and Nodes in this package do not override this method.
     */
    public boolean isPDU() {
        return true;
    }

    public synchronized void remove(HashFunction function) {
        super.removeElement(function);
    }

    public synchronized void set(HashFunction function, int index) {
        super.setElement(function,index);
    }
}
