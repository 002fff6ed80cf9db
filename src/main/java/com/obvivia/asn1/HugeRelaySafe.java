package com.obvivia.asn1;

/**
 * A huge value that keeps the extensions it did not know when decoded (their encodings, in storage), so that it
 * can pass them on unchanged; the relay ID names the coder that decoded them.
 */
public interface HugeRelaySafe {

    public int numberOfUnknownExtensions();

    public ByteStorage getUnknownExtension(int index);

    public void addUnknownExtension(ByteStorage value);

    public void removeAllUnknownExtensions();

    public String getRelayID();

    public void setRelayID(String relayID);
}
