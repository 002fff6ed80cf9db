package belnenia.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.pkix.TelrenexPBKDF;
import belnenia.pki.util.JetsUtil;

/** Pages served through EncryptionFilter in an embedded Jetty on 127.0.0.1. */
public class EncryptionFilterTest {
    static Server server;
    static String base;

    /**
     * Only the text between the encryption tags is marked; the text around it must come back
     * unchanged.
     */
    static final String PAGE = "<html><body>open <encryption>secret block</encryption> end</body></html>";

    @BeforeClass
    public static void start() throws Exception {
        JeTS.setprintDetail(false);
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        // SESSIONS turns on HttpSession support, which the start path needs to create a session
        // and its id.
        ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
        // REQUEST dispatch only, so the filter sees client requests but not forwards or includes.
        ctx.addFilter(EncryptionFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        ctx.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                resp.setContentType("text/html;charset=UTF-8");
                // getPathInfo is the part after /p; for example, /p/start gives "/start".
                if (req.getPathInfo().equals("/start"))
                    resp.getWriter().write(req.getSession(true).getId());
                else
                    resp.getWriter().write(PAGE);
            }
        }), "/p/*");
        server.setHandler(ctx);
        server.start();
        // No port was set on the connector, so it binds a free one, and getLocalPort is read only
        // after start.
        base = "http://127.0.0.1:" + connector.getLocalPort() + "/p/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    static String get(String path, String cookie, String[] setCookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) {
            if (setCookie != null)
                setCookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void markedBlocksAreEncryptedUnderTheSessionKeyAndOtherTextPassesUnchanged() throws Exception {
        String[] cookie = new String[1];
        String sessionId = get("start", null, cookie);
        assertFalse(sessionId.isEmpty());

        String page = get("page", cookie[0], null);
        assertFalse(page, page.contains("secret block"));
        Matcher m = Pattern.compile("<html><body>open <SCRIPT language=\"JAVASCRIPT\">telrenex_Decrypt\\(\"([^\"]+)\"\\); </SCRIPT> end</body></html>").matcher(page);
        assertTrue(page, m.matches());

        TelrenexPBKDF kdf = new TelrenexPBKDF();
        // The key is derived from the session id with 128 iterations.
        kdf.setIteration(128);
        kdf.generateKey(sessionId);
        byte[] key = kdf.getKeyBytes();
        Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", "JeTS");
        // The derived bytes serve as both the SEED key and the IV.
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "SEED"), new IvParameterSpec(key));
        assertEquals("secret block", new String(c.doFinal(JetsUtil.base64ToBytes(m.group(1))), StandardCharsets.UTF_8));
    }
}
