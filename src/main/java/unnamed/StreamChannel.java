/*
 * Contract for a channel that supplies an input and an output stream and can be started and
 * stopped, where each step may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamChannel {
    public InputStream openInputStream() throws IOException;

    public OutputStream openOutputStream() throws IOException;

    public void start() throws IOException, IY;

    public void stop() throws IOException;
}
