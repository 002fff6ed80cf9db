package belnenia.pki.pkcs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Sets eof and notifies listeners the first time the wrapped stream reports end of data.
 */
public class NotifyEOFInputStream extends FilterInputStream {

    public boolean eof = false;
    public Vector listeners = new Vector();

    /**
     * Creates a new instance of NotifyEOFInputStream
     */
    public NotifyEOFInputStream(InputStream is) {
        super(is);
    }

    private void notifyEndOfFile() throws IOException {
        EOFListener listener;
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            listener = (EOFListener) e.nextElement();
            // A listener that throws stops the remaining listeners. Since eof is already set,
            // those listeners are never called.
            listener.notifyEOF();
        }
    }

    public void addEOFListener(EOFListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Reads the next byte of data from the input stream.
     *
     * @return <code>-1</code> if the end of the stream is reached,
     * otherwise the next byte from the stream.
     */
    public int read() throws IOException {
        // Once eof is set, the wrapped stream is no longer read. This keeps listeners from being
        // notified again.
        if (eof) return -1;
        int i = in.read();
        if (i == -1) {
            eof = true;
            notifyEndOfFile();
        }
        return i;
    }

    /**
     * Reads data from the input stream into the given array.
     *
     * @param b   the destination <code>byte[]</code> for the data.
     * @param off the offset within <CODE>b</CODE> to begin copying.
     * @param len the length of the data to be copied.
     * @return <code>-1</code> if the end of the stream is reached,
     * otherwise the number of bytes read.
     */
    public int read(byte b[], int off, int len) throws IOException {
        if (eof) return -1;
        // A len of 0 returns 0, not -1, so it never triggers notification.
        int i = in.read(b, off, len);
        if (i == -1) {
            eof = true;
            notifyEndOfFile();
        }
        return i;
    }


}
