package belnenia.pki.pkcs;

import java.io.IOException;

/**
 * Told by NotifyEOFInputStream when the content stream has been read to its end.
 */
public interface EOFListener {
   public void notifyEOF() throws IOException;
}
