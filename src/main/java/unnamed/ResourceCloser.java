/*
 * Keeps named resources in a map. closeAll marks the holder closed, closes each value that is
 * Closeable while holding the map's lock, and then calls the onCleared hook.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ResourceCloser {
    public final Map<String, Object> resources = new HashMap<>();
    public volatile boolean closed = false;

    /**
     * Values that are not Closeable are skipped.
     */
    public static void closeQuietly(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                // Rethrowing stops closeAll, so later resources stay open and onCleared is not
                // called.
                throw new RuntimeException(e);
            }
        }
    }

    public final void closeAll() {
        // Set before closing, so a failure part way through still leaves the holder marked closed.
        this.closed = true;
        if (this.resources != null) {
            synchronized (this.resources) {
                for (Object next : this.resources.values()) {
                    closeQuietly(next);
                }
            }
        }
        onCleared();
    }

    public void onCleared() {
    }
}
