/*
 * Wraps the library SequenceOf as a list of AlgorithmIdentifier elements. Its c_typeinfo points
 * the element type at the pkix1explicit88 AlgorithmIdentifier description. The add, get, insert,
 * remove and set methods forward to the untyped base methods while holding this object's monitor,
 * and get casts the result back. createInstance supplies a new empty AlgorithmIdentifier for
 * elements, and isPDU returns true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class EncKeyPairTypesValue extends SequenceOf {
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
    	new Tags(
    		new short[] { 16 },
    		new XTags(
    			0,
    			null,
    			"EncKeyPairTypesValue",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "EncKeyPairTypesValue"),
    	new QName("PKIXCMP", "EncKeyPairTypesValue"),
    	18,
    	null,
    	null,
    	new TypeInfoRef(
    		new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
    	)
    );

    public EncKeyPairTypesValue() {
    }

    public EncKeyPairTypesValue(AlgorithmIdentifier[] aOfAlgorithmIdentifier) {
        super(aOfAlgorithmIdentifier);
    }

    public synchronized void add(AlgorithmIdentifier algorithmIdentifier) {
       super.addElement(algorithmIdentifier);
    }

    @Override
    public AbstractData createInstance() {
        return new AlgorithmIdentifier();
    }

    /**
     * The cast expects an AlgorithmIdentifier at that index; any other element type stored through
     * the base class would raise ClassCastException here.
     */
    public synchronized AlgorithmIdentifier get(int index) {
    	return (AlgorithmIdentifier) super.getElement(index);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The element comes before the index, as in set.
     */
    public synchronized void insert(AlgorithmIdentifier algorithmIdentifier, int index) {
    	super.insertElement(algorithmIdentifier, index);
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    public synchronized void remove(AlgorithmIdentifier algorithmIdentifier) {
    	super.removeElement(algorithmIdentifier);
    }

    public synchronized void set(AlgorithmIdentifier algorithmIdentifier, int index) {
    	super.setElement(algorithmIdentifier, index);
    }

}
