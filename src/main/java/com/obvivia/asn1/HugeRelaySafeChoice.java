package com.obvivia.asn1;

/**
 * A CHOICE too large for memory that keeps an alternative it did not know when decoded (its encoding, in storage).
 */
public abstract class HugeRelaySafeChoice extends Choice implements HugeRelaySafe {

    public ByteStorage mUnknownExtension;
    public String mRelayID;

    /**
     * Keeps the encoding of an unknown alternative, decoded by the coder <code>relayID</code>.
     */
    public void addUnknownExtension(ByteStorage value, String relayID) {
        mUnknownExtension = value;
        mRelayID = relayID;
    }

    public void addUnknownExtension(ByteStorage value) {
        mUnknownExtension = value;
    }

    public ByteStorage getUnknownExtension() {
        return mUnknownExtension;
    }

    public ByteStorage getUnknownExtension(int index) {
        if (index != 0 || mUnknownExtension == null)
            throw new ArrayIndexOutOfBoundsException(index);
        return mUnknownExtension;
    }

    public int numberOfUnknownExtensions() {
        return mUnknownExtension == null ? 0 : 1;
    }

    public void removeAllUnknownExtensions() {
        mUnknownExtension = null;
    }

    public boolean hasUnknownExtension() {
        return mUnknownExtension != null;
    }

    public String getRelayID() {
        return mRelayID;
    }

    public void setRelayID(String relayID) {
        mRelayID = relayID;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
