/*
 * Static helpers close streams and swallow IOException. extract unpacks a zip stream into a
 * directory through a 4 KB buffer and refuses any entry whose canonical path falls outside that
 * directory. process unpacks a file into its own parent directory.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// Closes streams and unpacks the engine's zip archives.
public final class StreamCloser {
    public static void close(Closeable c) {
        closeQuietly(c);
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Close failures are dropped, so a call in a finally block cannot replace an exception
            // already in flight.
            c.close();
        } catch (IOException e) {
        }
    }

    // Unpacks a zip stream into dir.
    public void extract(InputStream in, File dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        try {
            byte[] buf = new byte[4096];
            for (ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry()) {
                File out = new File(dir, entry.getName());
                String base = dir.getCanonicalPath();
                String path = out.getCanonicalPath();
                // Canonical paths resolve ".." and links. An entry such as "../x" lands outside
                // dir and stops the whole extraction with IOException, while files written before
                // it stay on disk.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an archive may list files without separate directory
                // entries.
                out.getParentFile().mkdirs();
                FileOutputStream fout = new FileOutputStream(out);
                try {
                    for (int n = zin.read(buf); n > 0; n = zin.read(buf)) {
                        fout.write(buf, 0, n);
                    }
                } finally {
                    closeQuietly(fout);
                }
            }
        } finally {
            // Closing the ZipInputStream also closes the stream passed in, including the
            // FileInputStream that process opens.
            closeQuietly(zin);
        }
    }

    // Unpacks a downloaded zip file next to itself.
    public void process(File file) throws IOException {
        extract(new FileInputStream(file), file.getParentFile());
    }
}
