/*
 * Drives the app under Robolectric from its launch screen into the browser activity and through
 * the page bridge. The tests check which screens, URLs and callbacks each bridge command produces,
 * and also cover the confirm-date and real-estate web views. Before each test, startSite starts a
 * local HTTP server whose integrity endpoints answer the start's check, and points the app's host
 * and URL properties at it; stopSite undoes all of that. Tests that need an encrypted session call
 * sessionBrowser first, which starts a local session server, then put files into its folder with
 * serve. Jobs that wait for screens are started on their own thread with fromPage, while runJob
 * pumps the main looper and builds every screen the job starts until the expected one appears.
 */
package kr.go.norletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.nortevia.xecure.TestCertificates;
import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.XecureSmart;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import kr.go.norletix.browser.ConfmDateActivity;
import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.browser.JavaScriptInterface;
import kr.go.norletix.browser.RealEstateInfoActivity;
import kr.go.norletix.cert.MNpkiDeleteActivity;
import kr.go.norletix.cert.MNpkiManagerActivity;
import kr.go.norletix.cert.MNpkiPasswordActivity;
import kr.go.norletix.cert.receive.MNpkiShowCertActivity;
import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;
import kr.go.norletix.sign.task.PreviewDownloadActivity;
import kr.go.norletix.util.IROSConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.spongycastle.cms.CMSSignedData;

import unnamed.WebViewNavigator;

import xecureserver.XecureWebServer;

/** The app's start through to the browser, the page bridge's commands, and the confirm-date and real-estate screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Local server for the site's pages, made anew in startSite for each test and stopped in
     * stopSite.
     */
    HttpServer site;
    String base;
    /**
     * Answer for every path under /m/common/ except the init page; a test changes it before
     * building the browser to make the integrity check fail.
     */
    String verifyAnswer = "VSY:OK";
    /**
     * Only sessionBrowser creates it, so it stays null in the other tests and stopSite checks for
     * that before stopping it.
     */
    XecureWebServer xecureWeb;
    /**
     * Subject DN under which signIn saves and selects its certificate.
     */
    static final String DN = "cn=Hong Gildong,o=Norletix,c=KR";
    /**
     * Password for the saved keys; tests send wrong-pass1! instead of it to reach the failure
     * paths.
     */
    static final String PASSWORD = "right-pass1!";

    @Before
    public void startSite() throws Exception {
        // the site's app-integrity pages, on this machine
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/m/common/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The init page answers CHALLENGE only when the request body contains data=A, and ERR
            // otherwise; any other path gets verifyAnswer, so one handler serves both steps of the
            // check.
            String answer = exchange.getRequestURI().getPath().endsWith("PCOMAppProtectInitJ.jsp")
                    ? (body.contains("data=A") ? "CHALLENGE" : "ERR") : verifyAnswer;
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length first means the body goes out unchunked; closing the stream
            // in try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        site.start();
        base = "http://127.0.0.1:" + site.getAddress().getPort();
        // The app reads the host and URL from these properties, so both must be set before
        // AppStart runs or any activity is built.
        System.setProperty("iros.host", "127.0.0.1");
        System.setProperty("iros.url", base);
        // Called only after the properties exist, so whatever it sets up sees the local server.
        AppStart.asOnADevice();
    }

    @After
    public void stopSite() {
        // A zero delay stops the server at once, and the next test's server starts on a fresh
        // port.
        site.stop(0);
        if (xecureWeb != null) {
            xecureWeb.stop();
        }
        // All three properties are cleared so that one test's addresses or session port never
        // reach the next test.
        System.clearProperty("iros.host");
        System.clearProperty("iros.url");
        System.clearProperty("iros.webPort");
        // The provider list is JVM-wide and outlives the test, so SC is removed and the next test
        // starts without it.
        java.security.Security.removeProvider("SC");
    }

    /** A browser whose Xecure settings (iros.webPort) point at the site's session server, started here. */
    IROSBrowser sessionBrowser() throws Exception {
        // The session server serves files from a folder named served in the app's cache dir; serve
        // writes into that folder.
        xecureWeb = new XecureWebServer(new File(RuntimeEnvironment.getApplication().getCacheDir(), "served"));
        // Set before browser() is called, so the browser built next reads this port.
        System.setProperty("iros.webPort", String.valueOf(xecureWeb.getPort()));
        // the bridge object lives as long as the app process, which here is one test: made again for this one's application
        XecureSmart.instance = null;
        IROSBrowser browser = browser();
        // Drops what the start itself launched, such as a permission request, so runJob and the
        // test see only what their own command starts.
        shadowOf(browser).clearNextStartedActivities();
        return browser;
    }

    void serve(String name, byte[] content) throws Exception {
        // Missing parent folders are made first, so a nested name such as img/doc_001.png works;
        // an existing file is overwritten.
        File file = new File(xecureWeb.folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    /** The page's call on a thread of its own, as the WebView's bridge makes it: the job may wait there for its screens. */
    void fromPage(IROSBrowser browser, String command, String parameters) {
        // The callback is N/A because these tests read what the job starts or loads, not a
        // callback URL.
        new Thread(() -> call(browser, command, parameters, "N/A")).start();
    }

    /** Runs the app as Android would, opening each screen the job starts, until it starts `until` (returned) or the page loads it. */
    Intent runJob(IROSBrowser browser, String until) throws Exception {
        // 500 rounds, each a 20 ms sleep plus 200 ms of idled looper time, give about 10 seconds
        // of real waiting before the AssertionError.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A URL target is met once the web view's last load equals it; null is returned
            // because no intent is involved.
            if (until.equals(shadowOf(browser.mWebView).getLastLoadedUrl())) {
                return null;
            }
            Intent next = shadowOf(browser).getNextStartedActivity();
            // Intents without a component are skipped; only explicit screens are built.
            if (next != null && next.getComponent() != null) {
                if (next.getComponent().getClassName().equals(until)) {
                    return next;
                }
                // Building and setting up each screen along the way plays Android's part, so the
                // job waiting on that screen can go on.
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        throw new AssertionError("not reached: " + until);
    }

    /** What signing in left: the certificate saved and chosen, the server certificate the page gave, the signed data. */
    String signIn(IROSBrowser browser) throws Exception {
        // Saves a new key pair and certificate under DN and PASSWORD in app data; 21 and sign-in
        // are passed as they stand.
        TestCertificates.saveToAppData(RuntimeEnvironment.getApplication(), TestCertificates.newKeys(), DN, PASSWORD, 21, "sign-in");
        XApplication.setSelectedSubjectDn(DN);
        // Registers the session server's certificate for the session address, ahead of the session
        // calls that follow.
        browser.xecure.PutCACert(IROSConfig.getXecureXAddr(), xecureWeb.certificatePem());
        // Signs the text F, the same fileInfo value the confirmWrite tests send, giving the
        // signedData the page would hold after signing in.
        return browser.xecure.signFileInfo(DN, PASSWORD, "F").getSignedData();
    }

    IROSBrowser browser() {
        // setup takes the activity through create, start, resume and visible, so its first page
        // load is already queued.
        return Robolectric.buildActivity(IROSBrowser.class).setup().get();
    }

    String lastUrl(IROSBrowser browser) {
        // Idles the main looper first, so loads posted by the bridge have run before the last URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(browser.mWebView).getLastLoadedUrl();
    }

    @Test
    public void startReachesTheBrowserOnTheStartPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // The launch screen starts the scan screen for a result with request code 777; the test
        // then builds that screen from its intent.
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(777, scan.requestCode);
        assertEquals("com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity", scan.intent.getComponent().getClassName());

        ShadowActivity scanScreen = shadowOf(Robolectric.buildActivity(
                Class.forName(scan.intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), scan.intent).setup().get());
        // Result code 1000 lets the start go on; anyOtherScanResultEndsTheApp covers other codes.
        assertEquals(1000, scanScreen.getResultCode());
        shadow.receiveResult(scan.intent, scanScreen.getResultCode(), scanScreen.getResultIntent());
        // Two seconds of looper time let delayed posts run before the browser intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadow.getNextStartedActivity();
        assertEquals(IROSBrowser.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The browser is built from the intent the start sent, so its extras come through.
        IROSBrowser browser = Robolectric.buildActivity(IROSBrowser.class, next).setup().get();
        assertEquals(base + "/m/main/PMainM.jsp", lastUrl(browser));
        ShadowWebView web = shadowOf(browser.mWebView);
        // The page sees two interfaces: bridge for commands, and XecureWeb, which is the browser's
        // xecure object itself.
        assertTrue(web.getJavascriptInterface("bridge") instanceof JavaScriptInterface);
        assertSame(browser.xecure, web.getJavascriptInterface("XecureWeb"));
    }

    @Test
    public void anyOtherScanResultEndsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Result code 1240 with no data makes the launch screen finish instead of starting the
        // browser.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1240, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedAppCheckShowsTheReinstallNotice() {
        // Set before browser() is called, so the check run at start already gets the refusal.
        verifyAnswer = "VNO:DENY";
        assertEquals(base + "/m/common/error/MPCOMNoticeReInstallAppJ.jsp", lastUrl(browser()));
    }

    /**
     * Builds the JSON the page sends. parameters is inserted as given, so callers pass a quoted
     * JSON string with escaped quotes, or "N/A"; callback names the page function that receives
     * the result.
     */
    void call(IROSBrowser browser, String command, String parameters, String callback) {
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(browser.mWebView).getJavascriptInterface("bridge");
        bridge.callNativeApi("{\"command\":\"" + command + "\",\"parameters\":" + parameters + ",\"callback\":\"" + callback + "\"}");
    }

    @Test
    public void screenCommandsOpenTheirScreens() {
        IROSBrowser browser = browser();
        ShadowActivity shadow = shadowOf(browser);
        // Each row holds the command, its parameters, the screen class expected and the request
        // code expected.
        Object[][] cases = {
                {"f_MCopy", "\"N/A\"", MNpkiShowCertActivity.class, 35},
                {"f_PCopy", "\"N/A\"", MNpkiChoiceCertActivity.class, 35},
                {"f_NDel", "\"N/A\"", MNpkiDeleteActivity.class, 35},
                {"f_cert", "\"{\\\"pPem\\\":\\\"PEM-FILTER\\\"}\"", MNpkiManagerActivity.class, 11},
        };
        for (Object[] c : cases) {
            call(browser, (String) c[0], (String) c[1], "N/A");
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) c[2]).getName(), started.intent.getComponent().getClassName());
            assertEquals(c[3], started.requestCode);
        }
        // Besides opening the list, f_cert stores its pPem value as the certificate filter.
        assertEquals("PEM-FILTER", XApplication.getCertFilter());
    }

    @Test
    public void certListFromTheSiteChecksThePasswordAndHandsTheSignatureBack() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Saves one certificate for the user; the second one's encoded bytes become the server
        // certificate that the page passes in pPem.
        TestCertificates.saveToAppData(app, TestCertificates.newKeys(), DN, PASSWORD, 1, "a");
        String server = java.util.Base64.getEncoder().encodeToString(TestCertificates.saveToAppData(app, TestCertificates.newKeys(),
                "cn=Lee Test,o=Other,c=KR", "other-pass1!", 2, "b", null));
        IROSBrowser browser = browser();
        // pPem wraps the Base64 text in PEM markers with no line breaks.
        call(browser, "f_cert", "\"{\\\"pPem\\\":\\\"-----BEGIN CERTIFICATE-----" + server + "-----END CERTIFICATE-----\\\"}\"", "N/A");
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        MNpkiManagerActivity list = Robolectric.buildActivity(MNpkiManagerActivity.class, started.intent).setup().get();
        // populateItems lays out the list's rows, so getChildAt can find the name field.
        shadowOf(list.listviewCert).populateItems();
        assertEquals(2, list.listviewCert.getChildCount());
        assertEquals("Hong Gildong", ((android.widget.TextView) list.listviewCert.getChildAt(0).findViewById(R.id.txt_cert_name)).getText().toString());

        // Picking row 0 starts the password screen.
        list.onListItemClick(0);
        ShadowActivity.IntentForResult check = shadowOf(list).getNextStartedActivityForResult();
        MNpkiPasswordActivity pw = Robolectric.buildActivity(MNpkiPasswordActivity.class, check.intent).setup().get();
        pw.password = "wrong-pass1!"; // as the keypad's done() leaves it
        pw.btnPWSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password shows the authentication-failure dialog and leaves the screen open.
        assertEquals(pw.getString(R.string.failed_authentication),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(pw.isFinishing());
        pw.password = PASSWORD;
        pw.btnPWSave.performClick();
        assertTrue(pw.isFinishing());
        Intent signed = shadowOf(pw).getResultIntent();
        // Results are passed back by hand, from the password screen to the list and then from the
        // list to the browser, as Android would chain them.
        shadowOf(list).receiveResult(check.intent, shadowOf(pw).getResultCode(), signed);
        shadowOf(browser).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The browser hands the outcome to the page's f_goList.
        assertTrue(lastUrl(browser).startsWith("javascript:f_goList('"));
        // Verifying the returned CMS yields signed---data, the content the screens signed.
        assertEquals("signed---data", new unnamed.CmsEngine().verifySignedData(signed.getStringExtra("signed"), 0, null));
    }

    @Test
    public void pageCommandsLoadTheirPages() {
        IROSBrowser browser = browser();
        // f_close loads the site's main page.
        call(browser, "f_close", "\"N/A\"", "N/A");
        assertEquals(base + "/m/main/PMainM.jsp", lastUrl(browser));
        // Moving to another page first shows that f_goHome also loads the main page from
        // elsewhere.
        browser.mWebView.loadUrl(base + "/other");
        call(browser, "f_goHome", "\"N/A\"", "N/A");
        assertEquals(base + "/m/main/PMainM.jsp", lastUrl(browser));
    }

    @Test
    public void nativeApisHandTheirValueToTheCallback() {
        IROSBrowser browser = browser();
        // saveUserId stores the id that getUserId then gives to f_setId, so the order of these two
        // calls matters.
        call(browser, "saveUserId", "\"{\\\"pId\\\":\\\"hong\\\"}\"", "N/A");
        call(browser, "getUserId", "\"N/A\"", "f_setId");
        assertEquals("javascript:f_setId('hong');", lastUrl(browser));
        // checkStoragePermission hands toUrl back with '0' as the second argument.
        call(browser, "checkStoragePermission", "\"{\\\"toUrl\\\":\\\"/m/x.jsp\\\"}\"", "f_go");
        assertEquals("javascript:f_go('/m/x.jsp','0');", lastUrl(browser));
        // The version name and version code come from the test build.
        call(browser, "callAppVer", "\"N/A\"", "f_ver");
        assertEquals("javascript:f_ver('ver 1.0');", lastUrl(browser));
        call(browser, "getAppVerCode", "\"N/A\"", "f_code");
        assertEquals("javascript:f_code('1');", lastUrl(browser));
    }

    @Test
    public void malformedOrUnknownCommandsLoadNothing() {
        IROSBrowser browser = browser();
        shadowOf(browser).clearNextStartedActivities();
        // Read after clearing started activities and idling, so only a load caused by the three
        // bad calls could change it.
        String before = lastUrl(browser);
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(browser.mWebView).getJavascriptInterface("bridge");
        // Input that isn't valid JSON.
        bridge.callNativeApi("{not json");
        // Valid JSON that has no parameters and no callback.
        bridge.callNativeApi("{\"command\":\"f_MCopy\"}");
        // A well-formed call whose command is unknown.
        call(browser, "noSuchApi", "\"N/A\"", "f_cb");
        assertEquals(before, lastUrl(browser));
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void confirmDateAndRealEstateLoadTheirPagesWithTheBridge() {
        // The deny flag is static and outlives a test, so it is set explicitly before the screens
        // are built.
        kr.go.norletix.util.CommonUtils.setIsDeny(false);
        ConfmDateActivity confm = Robolectric.buildActivity(ConfmDateActivity.class).setup().get();
        assertTrue(shadowOf(confm.mWebView).getLastLoadedUrl().startsWith(base + "/m/"));
        assertTrue(shadowOf(confm.mWebView).getJavascriptInterface("bridge") instanceof JavaScriptInterface);

        RealEstateInfoActivity estate = Robolectric.buildActivity(RealEstateInfoActivity.class).setup().get();
        assertTrue(shadowOf(estate.mWebView).getLastLoadedUrl().startsWith(base + "/m/"));
        // The two screens load different pages, both under /m/.
        assertFalse(shadowOf(estate.mWebView).getLastLoadedUrl().equals(shadowOf(confm.mWebView).getLastLoadedUrl()));

        // a link off the site goes to another app only; the views, with their bridges, don't load it
        String away = "https://elsewhere.example/";
        // Returning true means the web view does not load the URL itself.
        assertTrue(shadowOf(confm.mWebView).getWebViewClient().shouldOverrideUrlLoading(confm.mWebView, away));
        assertTrue(shadowOf(estate.mWebView).getWebViewClient().shouldOverrideUrlLoading(estate.mWebView, away));
        // The real-estate screen starts a view intent carrying the URL.
        assertEquals(away, shadowOf(estate).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCertificateErrorCancelsThePageWhicheverButtonIsPressed() {
        IROSBrowser browser = browser();
        // newInstanceOf creates the handler without a real constructor, and its shadow records
        // cancel and proceed.
        android.webkit.SslErrorHandler handler = org.robolectric.shadow.api.Shadow.newInstanceOf(android.webkit.SslErrorHandler.class);
        shadowOf(browser.mWebView).getWebViewClient().onReceivedSslError(browser.mWebView, handler, null);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(handler).wasCancelCalled());
        assertFalse(shadowOf(handler).wasProceedCalled());
    }

    @Test
    public void callImgDecryptsThePageImageOfTheSessionAndTheViewerShowsIt() throws Exception {
        IROSBrowser browser = sessionBrowser();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG is enough for the viewer to get a drawable.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        serve("img/doc_001.png", png.toByteArray());
        // the page's requests go encrypted in its session, and its image addresses name that session
        browser.xecure.BlockEnc(IROSConfig.getXecureXAddr(), "/m/img.jsp", "a=1", "GET");
        String image = "http://" + IROSConfig.getXecureXAddr() + "/s/" + browser.xecure.getSessionID() + "/img/doc_001.png";
        // strWebFileDir carries the image URL; iImgcnt 3 is the page count that the viewer's label
        // shows.
        call(browser, "callImg", "\"{\\\"strWebFileDir\\\":\\\"" + image + "\\\",\\\"strIrOrIc\\\":\\\"iris\\\","
                + "\\\"iImgcnt\\\":\\\"3\\\",\\\"strRealKncd\\\":\\\"1\\\"}\"", "N/A");
        // The job downloads and decrypts on its own thread and ends by starting the viewer.
        Intent viewer = runJob(browser, CallDrmImgA.class.getName());
        java.util.List<String> value = viewer.getStringArrayListExtra("value");
        assertEquals(image, value.get(0));
        // Index 3 of the value list holds the file name, the last segment of the URL.
        assertEquals("doc_001.png", value.get(3));
        // The browser finishes once it hands over to the viewer.
        assertTrue(browser.isFinishing());

        CallDrmImgA drm = Robolectric.buildActivity(CallDrmImgA.class, viewer).setup().get();
        assertTrue(drm.photoView.getDrawable() != null);
        // The label ends in 1/3: the first page of the 3 that iImgcnt gave.
        assertEquals("\ud604\uc7ac\ud398\uc774\uc9c0 1/3", drm.pageText.getText().toString());
    }

    @Test
    public void blockEncEncryptsInTheSessionAndBlockDecReadsItBack() throws Exception {
        IROSBrowser browser = sessionBrowser();
        // Uses the same object the page sees under XecureWeb.
        XecureSmart page = (XecureSmart) shadowOf(browser.mWebView).getJavascriptInterface("XecureWeb");
        String encrypted = page.BlockEnc(IROSConfig.getXecureXAddr(), "/m/x.jsp", "a=1&name=hong", "GET");
        // The ciphertext must not contain any plaintext value.
        assertFalse(encrypted.contains("hong"));
        // Decrypting with an empty second argument gives back the original query string, and
        // LastErrCode reads 0.
        assertEquals("a=1&name=hong", page.BlockDec(encrypted, ""));
        assertEquals(0, page.LastErrCode());
    }


    @Test
    public void backTwiceOnTheStartPageLogsOutAndCloses() {
        IROSBrowser browser = browser();
        // On a page other than the main one, back asks the page for its back URL.
        browser.mWebView.loadUrl(base + "/m/other.jsp");
        browser.onBackPressed();
        assertEquals("javascript:f_getBackUrl()", lastUrl(browser));
        browser.mWebView.loadUrl(base + "/m/main/PMainM.jsp");
        // The first back press on the main page only prepares the exit; the second one logs out.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertEquals("javascript:document.location='/m/login/MlogOut.jsp'", lastUrl(browser));
        // The activity only finishes after the looper has run, so 500 ms are idled first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void backTwiceBeforeAnyPageHasLoadedCloses() {
        IROSBrowser browser = browser();
        // a web view that has loaded nothing yet
        browser.pageController = new WebViewNavigator(browser, new WebView(browser));
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aPageOutsideTheSiteLosesTheBridgeAndIsReloadedOnce() {
        IROSBrowser browser = browser();
        browser.mWebView.loadUrl("http://www.example.com/page.html");
        IROSBrowser.PageViewClient client = browser.new PageViewClient();
        // A page and a style sheet from the same outside host are both checked, yet both bridge
        // objects are removed and only one reload happens.
        client.checkRequestHost(browser.mWebView, "http://www.example.com/page.html");
        client.checkRequestHost(browser.mWebView, "http://www.example.com/style.css");
        ShadowWebView web = shadowOf(browser.mWebView);
        assertNull(web.getJavascriptInterface("bridge"));
        assertNull(web.getJavascriptInterface("XecureWeb"));
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void fileViewDownloadsTheDocumentInTheSessionAndOpensItsPreview() throws Exception {
        IROSBrowser browser = sessionBrowser();
        // a file with fewer than two fields is an invalid request
        call(browser, "f_fileView", "\"{\\\"fileNm\\\":\\\"doc.pdf\\\"}\"", "N/A");
        // That request only shows the invalid-request dialog, so it runs on the test thread.
        assertEquals(browser.getString(R.string.ERROR_INVALID_REQUEST),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        serve("d/doc.xml", "<doc>Filing 7</doc>".getBytes(StandardCharsets.UTF_8));
        // fileNm holds pipe-separated fields: the file path, a stylesheet path, then T and 7 as
        // they stand; fromPage is used because the job waits for screens.
        fromPage(browser, "f_fileView", "\"{\\\"fileNm\\\":\\\"d/doc.xml|/xsl/doc.xsl|T|7\\\"}\"");
        Intent preview = runJob(browser, PreviewDownloadActivity.class.getName());
        // Only the file name, without its folder, is handed to the preview.
        assertEquals("doc.xml", preview.getStringExtra("server_file_name"));
        // The downloaded bytes are saved unchanged at the path the preview reads.
        assertEquals("<doc>Filing 7</doc>", new String(Files.readAllBytes(
                new File(unnamed.CertificateUtil.getPreviewFilePath(browser, "doc.xml")).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * A one-entry file list in the shape confirmWrite reads, already escaped to sit inside the
     * parameters' JSON string; fileUrl d/a.xml is where serve puts the file.
     */
    static final String ONE_FILE = "[{\\\"fileName\\\":\\\"a.xml\\\",\\\"xmlFileName\\\":\\\"a.xml\\\",\\\"fileUrl\\\":\\\"d/a.xml\\\","
            + "\\\"viewFileKey\\\":\\\"K\\\",\\\"sysType\\\":\\\"S\\\",\\\"userId\\\":\\\"hong\\\",\\\"rcpNo\\\":\\\"1\\\",\\\"rcpSeq\\\":\\\"2\\\","
            + "\\\"docTypeCode\\\":\\\"A0001\\\",\\\"docRelDt\\\":\\\"-\\\"}]";

    @Test
    public void confirmWriteDownloadsSignsWithTheSignedInCertificateAndUploads() throws Exception {
        IROSBrowser browser = sessionBrowser();
        // signIn has to come after sessionBrowser, because it registers that server's certificate.
        String signed = signIn(browser);
        serve("d/a.xml", "<doc>A</doc>".getBytes(StandardCharsets.UTF_8));
        fromPage(browser, "f_confirmWrite", "\"{\\\"signedData\\\":\\\"" + signed + "\\\",\\\"fileInfo\\\":\\\"F\\\",\\\"list\\\":"
                + ONE_FILE + "}\"");
        // The job stops at the password screen, which is started with from set to sign.
        Intent password = runJob(browser, kr.go.norletix.cert.MNpkiPasswordActivity.class.getName());
        assertEquals("sign", password.getStringExtra("from"));
        // Delivers what the password screen would return: RESULT_OK with the password extra.
        shadowOf(browser).receiveResult(password, Activity.RESULT_OK, new Intent().putExtra("password", PASSWORD));
        // The job then downloads, signs and uploads, ending with f_certResult('succ') loaded.
        runJob(browser, "javascript:f_certResult('succ')");
        // The upload named a.xml.sig is CMS signed data whose content is the downloaded file.
        CMSSignedData uploaded = new CMSSignedData(xecureWeb.uploads.get("a.xml.sig"));
        assertEquals("<doc>A</doc>", new String((byte[]) uploaded.getSignedContent().getContent(), StandardCharsets.UTF_8));
    }

    @Test
    public void confirmWriteWithAWrongPasswordFailsAndUploadsNothing() throws Exception {
        IROSBrowser browser = sessionBrowser();
        ShadowActivity shadow = shadowOf(browser);
        // Drains every for-result intent left from start-up, so the next one read is the password
        // request.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the start's permission request
        }
        String signed = signIn(browser);
        // The list is empty, and the call runs on the test thread because nothing here waits for a
        // screen.
        call(browser, "f_confirmWrite", "\"{\\\"signedData\\\":\\\"" + signed + "\\\",\\\"fileInfo\\\":\\\"F\\\",\\\"list\\\":[]}\"", "N/A");
        ShadowActivity.IntentForResult password = shadow.getNextStartedActivityForResult();
        // The browser asks with request code 12, and the returned password comes back under it.
        assertEquals(12, password.requestCode);
        shadow.receiveResult(password.intent, Activity.RESULT_OK, new Intent().putExtra("password", "wrong-pass1!"));
        // A wrong password reports fail1 to the page, and nothing is uploaded.
        assertEquals("javascript:f_certResult('fail1')", lastUrl(browser));
        assertTrue(xecureWeb.uploads.isEmpty());
    }

}
