/*
 * Serves an XSL stylesheet from a local HTTP server on a port the system picks and publishes that
 * server's base URL under the iros.url system property. It writes an XML file at the preview path,
 * starts the download screen with the stylesheet's path and name, and polls until that screen
 * starts the preview screen. It then checks the transformed HTML in the preview's extras and the
 * preview screen's title. startSite runs before the test and stopSite after it, so the server and
 * the property exist only for the test's run.
 */
package kr.go.norletix.sign.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import kr.go.norletix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CertificateUtil;

/** A downloaded XML document is shown through the site's XSL: download screen, then the preview screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Turns a /doc root into an HTML page whose h1 holds the title element's text, so
     * "<doc><title>Registry 7</title></doc>" becomes a page containing "<h1>Registry 7</h1>",
     * which the test looks for.
     */
    static final String XSL = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:template match=\"/doc\"><html><body><h1><xsl:value-of select=\"title\"/></h1></body></html></xsl:template>"
            + "</xsl:stylesheet>";
    HttpServer site;

    @Before
    public void startSite() throws Exception {
        // Port 0 asks the system for a free port, which is read back at startup; a backlog of 0
        // leaves the queue length to the system default.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/xsl/doc.xsl", exchange -> {
            byte[] bytes = XSL.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the character count, so it matches
            // what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        site.start();
        // The base URL carries the port actually bound, so the stylesheet path given as xsl_path
        // resolves against this server.
        System.setProperty("iros.url", "http://127.0.0.1:" + site.getAddress().getPort());
    }

    @After
    public void stopSite() {
        site.stop(0);
        // Clearing the property keeps a stopped server's address from reaching later tests in the
        // same JVM.
        System.clearProperty("iros.url");
    }

    @Test
    public void xmlIsShownThroughTheSitesXsl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The XML goes where CertificateUtil puts the preview for doc.xml, the same name passed as
        // server_file_name, and it is written before the screen starts.
        Files.write(Paths.get(CertificateUtil.getPreviewFilePath(context, "doc.xml")), "<doc><title>Registry 7</title></doc>".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(context, PreviewDownloadActivity.class)
                .putExtra("xecure_web_port", "443")
                .putExtra("xsl_path", "/xsl/doc.xsl")
                .putExtra("xsl_name", "doc.xsl")
                .putExtra("server_file_name", "doc.xml");
        PreviewDownloadActivity download = Robolectric.buildActivity(PreviewDownloadActivity.class, intent).setup().get();

        Intent preview = null;
        // Gives the download up to 250 rounds of 20 ms, about 5 s, and idles the main looper each
        // round so work posted back to it runs. It stops at the first started activity; if none
        // appears, preview stays null and the next assertion throws.
        for (int i = 0; i < 250 && preview == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(download).getNextStartedActivity();
        }
        assertEquals(PreviewOpenActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("html_data").contains("<h1>Registry 7</h1>"));
        assertTrue(download.isFinishing());
        // After the handoff to the preview, the progress text reads 100%.
        assertEquals("100%", download.percentText.getText().toString());

        PreviewOpenActivity open = Robolectric.buildActivity(PreviewOpenActivity.class, preview).setup().get();
        assertEquals(open.getString(R.string.xmlfile_preview), ((TextView) open.findViewById(R.id.home_title)).getText().toString());
    }
}
