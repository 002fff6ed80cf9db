package unnamed;

// A DER message read from a file; content holds its bytes.
public class MessageBase {
    public byte[] content;

    public MessageBase(byte[] msg) throws CryptoException {
        if (msg == null || msg.length == 0) {
            throw new CryptoException(DerErrors.message(""));
        }
        content = msg;
    }
}
