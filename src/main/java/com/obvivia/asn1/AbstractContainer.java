/*
 * Keeps elements in a Vector whose add, insert, set and remove calls pass straight through, and
 * walks it for equality and copying. Hashing uses only the class and the size, which equal
 * containers of one class share.
 */
package com.obvivia.asn1;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base of SEQUENCE OF and SET OF values: the elements in order.
 */
public abstract class AbstractContainer extends AbstractData {

    protected Vector mElements = new Vector();

    public AbstractContainer() {
    }

    /**
     * A null array leaves the container empty; null entries are added as they are.
     */
    public AbstractContainer(AbstractData[] elements) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++)
                mElements.addElement(elements[i]);
        }
    }

    /**
     * A new, empty element.
     */
    public abstract AbstractData createInstance();

    public int getSize() {
        return mElements.size();
    }

    public AbstractData getElement(int index) {
        return (AbstractData)mElements.elementAt(index);
    }

    public void addElement(AbstractData value) {
        mElements.addElement(value);
    }

    /**
     * Vector bounds apply: index may range from 0 to getSize(), otherwise
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public void insertElement(AbstractData value, int index) {
        mElements.insertElementAt(value, index);
    }

    public void setElement(AbstractData value, int index) {
        mElements.setElementAt(value, index);
    }

    /**
     * Removes the first element that equals value, judged by equals rather than identity, so an
     * equal copy matches.
     */
    public void removeElement(AbstractData value) {
        mElements.removeElement(value);
    }

    public void removeAllElements() {
        mElements.removeAllElements();
    }

    public Enumeration elements() {
        return mElements.elements();
    }

    /**
     * Element by element equality, in order.
     */
    public boolean doEqualTo(AbstractContainer other) {
        if (this == other)
            return true;
        if (other == null || getSize() != other.getSize())
            return false;
        for (int i = 0; i < getSize(); i++) {
            AbstractData a = getElement(i);
            AbstractData b = other.getElement(i);
            // Two null elements at the same index match; a null on one side alone does not.
            if (a != b && (a == null || b == null || !a.abstractEqualTo(b)))
                return false;
        }
        return true;
    }

    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof AbstractContainer) && doEqualTo((AbstractContainer)other);
    }

    public int hashCode() {
        return getClass().hashCode() * 31 + getSize();
    }

    public Object clone() {
        AbstractContainer copy = (AbstractContainer)super.clone();
        // Fills a new Vector with each element cloned, so the copy and the original can be changed
        // apart.
        copy.mElements = new Vector(getSize());
        for (int i = 0; i < getSize(); i++) {
            AbstractData e = getElement(i);
            copy.mElements.addElement(e == null ? null : e.clone());
        }
        return copy;
    }

    public void delete() {
        removeAllElements();
    }
}
