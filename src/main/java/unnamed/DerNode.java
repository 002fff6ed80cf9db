package unnamed;

// One parsed DER element (see DerDecoder).
public final class DerNode {
    public int size;
    public int length;
    public byte[] content;
    public boolean booleanValue;
    public int unusedBits;
    public int intValue;
    public int tagNumber;
}
