/*
 * Wraps a raw message through MessageBase; buildPacket builds a new DerErrors from the inherited
 * content on each call.
 */
package unnamed;

public class SessionMessage extends MessageBase {

	public String suffix = "";
        
        public SessionMessage(byte[] msg) throws CryptoException {
            super(msg);
        }

        public DerErrors buildPacket() throws CryptoException {
            DerErrors exts;
            exts = new DerErrors(super.content);

            return exts;
        }

}
