/*
 * Models the OCSP AcceptableResponses type as an ordered list of ObjectIdentifier values built on
 * the library's SequenceOf. Each typed add, get, insert, remove and set method holds the object's
 * lock and passes its call to the matching superclass element method. The one static c_typeinfo
 * describes the list.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class AcceptableResponses extends SequenceOf {

    public AcceptableResponses() {
    }

    public AcceptableResponses(ObjectIdentifier[] value) {
        super(value);
    }

    public synchronized void add(com.obvivia.asn1.ObjectIdentifier value) {
        super.addElement(value);
    }

    @Override
    public AbstractData createInstance() {
        // Returns a new, empty ObjectIdentifier on each call, the same element type that
        // c_typeinfo names in its TypeInfoRef.
        return new com.obvivia.asn1.ObjectIdentifier();
    }

    /**
     * Casts whatever the superclass holds at index, so a slot holding another type throws
     * ClassCastException here.
     */
    public synchronized com.obvivia.asn1.ObjectIdentifier get(int index) {
        return (com.obvivia.asn1.ObjectIdentifier) super.getElement(index);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(com.obvivia.asn1.ObjectIdentifier value, int index) {
        super.insertElement(value, index);
    }

    public boolean isPDU() {
        return true;
    }

    public synchronized void remove(com.obvivia.asn1.ObjectIdentifier value) {
        super.removeElement(value);
    }

    public synchronized void set(com.obvivia.asn1.ObjectIdentifier value, int index) {
        super.setElement(value, index);
    }

    /**
     * Shared by getStaticTypeInfo and getTypeInfo. Tag 16 is the universal ASN.1 SEQUENCE tag.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16}, new XTags(0, null, "AcceptableResponses", null)), new QName("com.telrenex.asn1comp.ocsp", "AcceptableResponses"), new QName("OCSP", "AcceptableResponses"), 18, null, null, new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")));
}
