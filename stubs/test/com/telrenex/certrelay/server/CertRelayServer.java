// Stand-in for the certificate relay server (not available): keeps a PFX posted under a relay code and hands it to the other side, on 127.0.0.1.
package com.telrenex.certrelay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * POST /GetCertCode (group) issues a 5-digit code and opens a slot for it;
 * POST /SndPFX (group, code, pfx in base64) fills the slot; POST /RcvPFX (group, code) answers
 * code=10 while the slot is empty and hands the PFX over once (code=00). Answers are "key=value"
 * lines. The server stops by itself after maxLifeMillis.
 */
public class CertRelayServer {
    public final HttpServer server;
    public final Map<String, byte[]> slots = new ConcurrentHashMap<>();
    public final int pollingSeconds;
    private static final byte[] EMPTY = new byte[0];
    private final SecureRandom random = new SecureRandom();

    public CertRelayServer(int pollingSeconds, long maxLifeMillis) throws IOException {
        this.pollingSeconds = pollingSeconds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/GetCertCode", ex -> answer(ex, getCertCode(form(ex))));
        server.createContext("/SndPFX", ex -> answer(ex, sndPfx(form(ex))));
        server.createContext("/RcvPFX", ex -> answer(ex, rcvPfx(form(ex))));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        Thread stopper = new Thread(() -> {
            try {
                Thread.sleep(maxLifeMillis);
            } catch (InterruptedException ignored) {
            }
            stop();
        });
        stopper.setDaemon(true);
        stopper.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String getCertCode(Map<String, String> f) {
        String code;
        do {
            code = String.format("%05d", random.nextInt(100000));
        } while (slots.containsKey(f.get("group") + "/" + code));
        slots.put(f.get("group") + "/" + code, EMPTY);
        return "code=00\nmessage=OK\npolling_time=" + pollingSeconds + "\ncert_code=" + code + "\n";
    }

    synchronized String sndPfx(Map<String, String> f) {
        String key = f.get("group") + "/" + f.get("code");
        byte[] pfx = f.get("pfx") == null ? EMPTY : java.util.Base64.getDecoder().decode(f.get("pfx"));
        if (!slots.containsKey(key) || slots.get(key).length > 0) {
            return "code=01\nmessage=인증코드가 올바르지 않습니다.\n";
        }
        if (pfx.length == 0) {
            return "code=03\nmessage=인증서가 없습니다.\n";
        }
        slots.put(key, pfx);
        return "code=00\nmessage=OK\n";
    }

    synchronized String rcvPfx(Map<String, String> f) {
        String key = f.get("group") + "/" + f.get("code");
        byte[] pfx = slots.get(key);
        if (pfx == null) {
            return "code=02\nmessage=인증코드가 올바르지 않습니다.\n";
        }
        if (pfx.length == 0) {
            return "code=10\nmessage=WAIT\n";
        }
        slots.remove(key);
        return "code=00\nmessage=OK\npfx=" + java.util.Base64.getEncoder().encodeToString(pfx) + "\n";
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        Map<String, String> f = new HashMap<>();
        for (String pair : buf.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    static void answer(HttpExchange ex, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws Exception {
        CertRelayServer s = new CertRelayServer(3, Long.MAX_VALUE);
        System.out.println(s.url());
    }
}
