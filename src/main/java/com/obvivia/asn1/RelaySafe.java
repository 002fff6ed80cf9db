package com.obvivia.asn1;

/**
 * A value that keeps the extensions it did not know when decoded (their encodings), so that it
 * can pass them on unchanged; the relay ID names the coder that decoded them.
 */
public interface RelaySafe {

    public int numberOfUnknownExtensions();

    public byte[] getUnknownExtension(int index);

    public void addUnknownExtension(byte[] value);

    public void removeAllUnknownExtensions();

    public String getRelayID();

    public void setRelayID(String relayID);
}
