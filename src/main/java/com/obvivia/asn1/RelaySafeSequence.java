/*
 * Holds the octets of unknown extensions in a list, in the order they are added, together with a
 * relay ID. clone gives the copy its own list and its own copy of each octet array, so changing
 * one value's extensions leaves the other's alone.
 */
package com.obvivia.asn1;

import java.util.Vector;

/**
 * A SEQUENCE that keeps the extensions it did not know when decoded.
 */
public abstract class RelaySafeSequence extends Sequence implements RelaySafe {

    public Vector mUnknownExtensions = new Vector();
    public String mRelayID;

    public void addUnknownExtension(byte[] value) {
        mUnknownExtensions.addElement(value);
    }

    public byte[] getUnknownExtension(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to
        // numberOfUnknownExtensions() - 1.
        return (byte[])mUnknownExtensions.elementAt(index);
    }

    public int numberOfUnknownExtensions() {
        return mUnknownExtensions.size();
    }

    public void removeAllUnknownExtensions() {
        mUnknownExtensions.removeAllElements();
    }

    public String getRelayID() {
        return mRelayID;
    }

    public void setRelayID(String relayID) {
        mRelayID = relayID;
    }

    public Object clone() {
        RelaySafeSequence copy = (RelaySafeSequence)super.clone();
        // Replaces whatever list the copy got from super.clone(), so the two values never share
        // it; a null element stays null.
        copy.mUnknownExtensions = new Vector();
        for (int i = 0; i < numberOfUnknownExtensions(); i++) {
            byte[] e = getUnknownExtension(i);
            copy.mUnknownExtensions.addElement(e == null ? null : e.clone());
        }
        return copy;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
