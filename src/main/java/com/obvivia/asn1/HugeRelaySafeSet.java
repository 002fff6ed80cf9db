/*
 * Records, for a SET held in storage, the encodings of the extensions its decoder did not
 * recognise, each kept as a ByteStorage in the order added, together with a relay ID string.
 */
package com.obvivia.asn1;

import java.util.Vector;

/**
 * A SET too large for memory that keeps the extensions it did not know when
 * decoded, in storage.
 */
public abstract class HugeRelaySafeSet extends Set implements HugeRelaySafe {

    public Vector mUnknownExtensions = new Vector();
    public String mRelayID;

    public void addUnknownExtension(ByteStorage value) {
        mUnknownExtensions.addElement(value);
    }

    public ByteStorage getUnknownExtension(int index) {
        return (ByteStorage)mUnknownExtensions.elementAt(index);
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
        HugeRelaySafeSet copy = (HugeRelaySafeSet)super.clone();
        // The clone gets its own Vector, so adding or removing extensions on one object leaves the
        // other's list unchanged, though both lists still hold the same ByteStorage references.
        copy.mUnknownExtensions = new Vector(mUnknownExtensions);
        return copy;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
