// Stand-in for the site's XecureWeb session server: on 127.0.0.1 with its own RSA key and certificate, it takes each session's key, reads the encrypted requests, serves files of a folder encrypted in the session and keeps what is uploaded.
package xecureserver;

import com.nortevia.xecure.core.XecureSession;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.cms.CMSAlgorithm;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.spongycastle.cms.jcajce.JceKEKRecipientInfoGenerator;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * GET /xecure/cert: the server certificate (PEM). POST /xecure/key?id=ID: the session key, RSA-encrypted under it.
 * GET any path?q=TEXT: the file named by the request's "filename", encrypted in the session.
 * POST any path?q=TEXT&amp;file=NAME: the file (encrypted in the session) is kept in uploads; the answer is "OK", encrypted.
 * GET /s/ID/PATH.env: the folder's file PATH as a session file ("name\n" + Base64 CMS, key wrapped under the session key).
 */
public class XecureWebServer {
    /**
     * Generates a 2048-bit RSA key and a self-signed certificate valid from a day back for a year,
     * then serves HTTP on a free loopback port. Session keys arrive RSA-encrypted and are stored
     * by id as SEED keys; later requests find theirs through the id XecureSession.idOf takes from
     * q, and any exception while handling becomes a 403 carrying the exception text.
     */
    private final HttpServer server;
    private final KeyPair keys;
    private final byte[] certificate;
    private final Map<Long, SecretKey> sessionKeys = new ConcurrentHashMap<Long, SecretKey>();
    /** where the served files are */
    public final File folder;
    /** file name -> content of what was uploaded, decrypted */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();

    public XecureWebServer(File folder) throws Exception {
        this.folder = folder;
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        keys = kpg.generateKeyPair();
        X500Principal name = new X500Principal("cn=xecure session server,c=KR");
        certificate = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(System.currentTimeMillis() - 86400000L),
                new Date(System.currentTimeMillis() + 86400000L * 365), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                answer(exchange, 403, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String certificatePem() {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(certificate)
                + "\n-----END CERTIFICATE-----\n";
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (path.equals("/xecure/cert")) {
            answer(exchange, 200, certificatePem().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/xecure/key")) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            sessionKeys.put(Long.parseLong(params.get("id")), new SecretKeySpec(rsa.doFinal(body), "SEED"));
            answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/s/") && path.endsWith(".env")) {
            // With limit 4, /s/7/docs/a.txt.env splits into parts[2] = "7" and parts[3] =
            // "docs/a.txt.env", so PATH may hold slashes; the trailing ".env" is then cut off.
            String[] parts = path.split("/", 4);
            long id = Long.parseLong(parts[2]);
            File file = new File(folder, parts[3].substring(0, parts[3].length() - 4));
            CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
            gen.addRecipientInfoGenerator(new JceKEKRecipientInfoGenerator(Long.toString(id).getBytes(StandardCharsets.UTF_8),
                    key(id)).setProvider(XecureSession.SC));
            byte[] env = gen.generate(new CMSProcessableByteArray(Files.readAllBytes(file.toPath())),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.SEED_CBC).setProvider(XecureSession.SC).build()).getEncoded();
            answer(exchange, 200, (file.getName() + "\n" + Base64.getEncoder().encodeToString(env)).getBytes(StandardCharsets.UTF_8));
        } else {
            String q = params.get("q");
            long id = XecureSession.idOf(q);
            Map<String, String> request = params(new String(XecureSession.fromText(key(id), q), StandardCharsets.UTF_8));
            if ("POST".equals(exchange.getRequestMethod())) {
                // The upload is stored under the plain query parameter file, not under a name from
                // the decrypted request.
                uploads.put(params.get("file"), XecureSession.unseal(key(id), body));
                answer(exchange, 200, XecureSession.toText(id, key(id), "OK".getBytes(StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(folder, request.get("filename"));
                if (!file.isFile()) {
                    answer(exchange, 404, new byte[0]);
                    return;
                }
                answer(exchange, 200, XecureSession.seal(key(id), Files.readAllBytes(file.toPath())));
            }
        }
    }

    private SecretKey key(long id) throws IOException {
        SecretKey key = sessionKeys.get(id);
        if (key == null) {
            throw new IOException("no session " + id);
        }
        return key;
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
