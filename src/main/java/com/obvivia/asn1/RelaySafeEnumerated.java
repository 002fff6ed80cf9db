package com.obvivia.asn1;

/**
 * An ENUMERATED that keeps an enumerator it did not know when decoded: an unknown enumerator
 * holds the number that was decoded and the relay ID of the coder that decoded it.
 */
public abstract class RelaySafeEnumerated extends Enumerated implements RelaySafe {

    public boolean mUnknown;
    public byte[] mUnknownExtension;
    public String mRelayID;

    public RelaySafeEnumerated() {
    }

    public RelaySafeEnumerated(long value) {
        super(value);
    }

    /**
     * A new unknown enumerator of this type for the decoded number <code>value</code>.
     */
    public Enumerated getUnknownEnumerator(int value, String relayID) {
        try {
            RelaySafeEnumerated e = (RelaySafeEnumerated)getClass().newInstance();
            e.mValue = value;
            e.mUnknown = true;
            e.mRelayID = relayID;
            return e;
        } catch (Exception ex) {
            throw new IllegalStateException(getClass().getName() + ": " + ex);
        }
    }

    public boolean isUnknownEnumerator() {
        return mUnknown;
    }

    public void addUnknownExtension(byte[] value) {
        mUnknownExtension = value;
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
