// Stand-in for the certificate copy server (PC to phone; not available), on 127.0.0.1: the session, token and certificate hand-over that CertCopyChannel speaks (port 9500), the one-time-number import that CertClient speaks (port 10500), and handOver for the PC program's side.
package copyserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A phone asks for a token (CertCopyChannel after giving its VID, CertClient with no VID) and waits
 * under it; the user types the token into the PC program, which hands the certificate and its key
 * over (handOver) together with the owner's VID. A phone that gave a VID gets them only when the
 * PC's VID is the same; otherwise its session is closed. A phone waits at most 180 s.
 */
public class CopyServer {
    public static final int CHANNEL_PORT = 9500;
    public static final int SIMPLE_PORT = 10500;

    interface Session {
        void run(Socket socket) throws Exception;
    }

    /** A waiting phone: the VID it gave (null for the simple import) and what the PC hands over (null: refused). */
    static final class Waiting {
        final String vid;
        final CompletableFuture<byte[][]> handed = new CompletableFuture<>();

        Waiting(String vid) {
            this.vid = vid;
        }
    }

    public final Map<String, Waiting> waiting = new ConcurrentHashMap<>();
    private final List<ServerSocket> listeners = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public CopyServer() throws IOException {
        listen(CHANNEL_PORT, this::channel);
        listen(SIMPLE_PORT, this::simple);
    }

    private void listen(int port, Session session) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        listeners.add(server);
        daemon(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    daemon(() -> {
                        try (Socket s = socket) {
                            session.run(s);
                        } catch (Exception e) {
                            // the phone went away, timed out or sent what this server does not take
                        }
                    });
                }
            } catch (IOException closed) {
                // stop()
            }
        });
    }

    private static void daemon(Runnable body) {
        Thread t = new Thread(body);
        t.setDaemon(true);
        t.start();
    }

    public void stop() throws IOException {
        for (ServerSocket server : listeners) {
            server.close();
        }
        waiting.values().forEach(w -> w.handed.complete(null));
    }

    /** The PC program's side: true when a phone waits under token and takes the certificate (once). */
    public boolean handOver(String token, String vid, byte[] cert, byte[] key) {
        Waiting w = waiting.get(token);
        boolean taken = w != null && (w.vid == null || w.vid.equals(vid));
        return w != null && w.handed.complete(taken ? new byte[][] { cert, key } : null) && taken;
    }

    private String issue(String vid) {
        String token;
        do {
            token = String.format("%08d", random.nextInt(100_000_000));
        } while (waiting.putIfAbsent(token, new Waiting(vid)) != null);
        return token;
    }

    /** Waits for the PC's hand-over under token (null: refused or none), then drops the token. */
    private byte[][] handed(String token) throws Exception {
        Waiting w = waiting.get(token);
        try {
            return w == null ? null : w.handed.get(180, TimeUnit.SECONDS);
        } finally {
            waiting.remove(token);
        }
    }

    /**
     * CertCopyChannel: packets [command][length, 2 bytes][data]. Init (client nonce 16 + VID) gets
     * status 0 + server nonce 16; the session key is SHA-256(client nonce, server nonce, VID) cut to
     * 16 bytes. Then, sealed under it: the token request (the VID), the token, "READY", and once
     * handed over, the certificate and the key.
     */
    private void channel(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        byte[] init = packet(in);
        String vid = new String(init, 16, init.length - 16, StandardCharsets.UTF_8);
        byte[] serverNonce = new byte[16];
        random.nextBytes(serverNonce);
        send(out, 1, ByteBuffer.allocate(20).putInt(0).put(serverNonce).array());
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(init, 0, 16);
        md.update(serverNonce);
        md.update(vid.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(), 16), "AES");

        if (!vid.equals(new String(open(key, packet(in)), StandardCharsets.UTF_8))) {
            return;
        }
        String token = issue(vid);
        send(out, 0x65, seal(key, token.getBytes(StandardCharsets.UTF_8)));
        if (!"READY".equals(new String(open(key, packet(in)), StandardCharsets.UTF_8))) {
            waiting.remove(token);
            return;
        }
        byte[][] handed = handed(token);
        if (handed != null) {
            send(out, 0x67, seal(key, handed[0]));
            send(out, 0x67, seal(key, handed[1]));
        }
    }

    /** CertClient: "RANDOMNUMBER" gets SC200 and a token; "IMPORT" and the token wait for the PC, then SC201, certificate, key. */
    private void simple(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        String request = in.readUTF();
        if ("RANDOMNUMBER".equals(request)) {
            out.writeUTF("SC200");
            out.writeUTF("OK");
            out.writeUTF(issue(null));
        } else if ("IMPORT".equals(request)) {
            byte[][] handed = handed(in.readUTF());
            out.writeUTF(handed == null ? "EC404" : "SC201");
            out.writeUTF(handed == null ? "no certificate under this number" : "OK");
            for (int i = 0; handed != null && i < 2; i++) {
                out.writeInt(handed[i].length);
                out.write(handed[i]);
            }
        }
        out.flush();
    }

    private static byte[] packet(DataInputStream in) throws IOException {
        in.readUnsignedByte();
        byte[] data = new byte[in.readUnsignedShort()];
        in.readFully(data);
        return data;
    }

    private static void send(OutputStream out, int command, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(3 + data.length).put((byte) command).putShort((short) data.length).put(data).array());
        out.flush();
    }

    /** IV (16) + AES-CBC, as ProtocolBase seals. */
    private byte[] seal(SecretKeySpec key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = c.doFinal(plain);
        return ByteBuffer.allocate(16 + body.length).put(iv).put(body).array();
    }

    private static byte[] open(SecretKeySpec key, byte[] sealed) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(sealed, 0, 16));
        return c.doFinal(sealed, 16, sealed.length - 16);
    }
}
