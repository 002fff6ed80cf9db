// Stand-in for the push server's MQTT broker: Debian's mosquitto, started on 127.0.0.1 on a free port, stopped on close (and after 10 minutes at most).
package pushserver;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Picks a free port, writes a mosquitto config into a temp folder and starts it, polling a
 * connection every 50 ms for up to 10 s; close kills it and deletes the folder.
 */
public class Broker implements AutoCloseable {
    public final int port;
    private final Process process;
    private final File dir;

    public Broker() throws IOException, InterruptedException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        dir = Files.createTempDirectory("broker").toFile();
        File conf = new File(dir, "mosquitto.conf");
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n").getBytes());
        String mosquitto = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        process = new ProcessBuilder("timeout", "600", mosquitto, "-c", conf.getPath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "log.txt")).start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end || !process.isAlive()) {
                    process.destroy();
                    throw new IOException("mosquitto did not start: " + new String(Files.readAllBytes(new File(dir, "log.txt").toPath())));
                }
                Thread.sleep(50);
            }
        }
    }

    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }
}
