package com.obvivia.asn1;

/**
 * A CHOICE that keeps an alternative it did not know when decoded (its encoding).
 */
public abstract class RelaySafeChoice extends Choice implements RelaySafe {

    public byte[] mUnknownExtension;
    public String mRelayID;

    /**
     * Keeps the encoding of an unknown alternative, decoded by the coder <code>relayID</code>.
     */
    public void addUnknownExtension(byte[] value, String relayID) {
        mUnknownExtension = value;
        mRelayID = relayID;
    }

    public void addUnknownExtension(byte[] value) {
        mUnknownExtension = value;
    }

    public byte[] getUnknownExtension() {
        return mUnknownExtension;
    }

    public byte[] getUnknownExtension(int index) {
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
