/*
 * Holds a byte array together with a mode, a locked flag and a hidden flag. setData and setLocked
 * throw IllegalStateException unless open is true; open starts true, and nothing in this class
 * clears it.
 */
package unnamed;

public class SecureBuffer {

    public byte[] data;
    public boolean open = true;

    public int mode = 1;
    public boolean locked = false;
    public boolean hidden = false;


    public SecureBuffer() {
        setData(new byte[0]);
    }


    /**
     * Valid modes are 0, 1 and 2, and the default is 1.
     */
    public static void checkRange(int mode) {
        if (mode < 0 || mode > 2) {
            throw new IllegalArgumentException();
        }
    }

    public void ensureOpen() throws IllegalStateException {
        if (!open) {
            throw new IllegalStateException();
        }
    }


    public void setMode(int mode) {
        // Errors from both checks are swallowed, so setMode(3), or a call while open is false,
        // leaves the mode as it was.
        try {
            ensureOpen();
            checkRange(mode);
            this.mode = mode;
        } catch (Exception e) {

        }
    }

    /**
     * Unlike setData and setLocked, this setter does not require the buffer to be open.
     */
    public void setHidden(boolean h) {
        hidden = h;
    }

    public void setData(byte[] data) {
        ensureOpen();
        this.data = data;
    }

    public void setLocked(boolean locked) {
        ensureOpen();
        this.locked = locked;
    }

    public byte[] getData() throws PayloadException {
        return data;
    }

    public int getMode() {
        return mode;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public String toString() {
        // Decodes the bytes with the platform default charset, so a fresh buffer yields an empty
        // string.
        return new String(data);
    }
}
