package kr.go.norletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nortevia.xecure.XApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kr.go.norletix.browser.ConfmDateActivity;
import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.browser.JavaScriptInterface;
import kr.go.norletix.browser.RealEstateInfoActivity;
import kr.go.norletix.cert.MNpkiDeleteActivity;
import kr.go.norletix.cert.MNpkiManagerActivity;
import kr.go.norletix.cert.receive.MNpkiShowCertActivity;
import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The app's start through to the browser, the page bridge's commands, and the confirm-date and real-estate screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    HttpServer site;
    String base;
    String verifyAnswer = "VSY:OK";

    @Before
    public void startSite() throws Exception {
        // the site's app-integrity pages, on this machine
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/m/common/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = exchange.getRequestURI().getPath().endsWith("PCOMAppProtectInitJ.jsp")
                    ? (body.contains("data=A") ? "CHALLENGE" : "ERR") : verifyAnswer;
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        site.createContext("/img/", exchange -> {
            byte[] bytes = "enveloped image".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        site.start();
        base = "http://127.0.0.1:" + site.getAddress().getPort();
        System.setProperty("iros.host", "127.0.0.1");
        System.setProperty("iros.url", base);
    }

    @After
    public void stopSite() {
        site.stop(0);
        System.clearProperty("iros.host");
        System.clearProperty("iros.url");
    }

    IROSBrowser browser() {
        return Robolectric.buildActivity(IROSBrowser.class).setup().get();
    }

    String lastUrl(IROSBrowser browser) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(browser.mWebView).getLastLoadedUrl();
    }

    @Test
    public void startReachesTheBrowserOnTheStartPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(777, scan.requestCode);
        assertEquals("com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity", scan.intent.getComponent().getClassName());

        ShadowActivity scanScreen = shadowOf(Robolectric.buildActivity(
                Class.forName(scan.intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), scan.intent).setup().get());
        assertEquals(1000, scanScreen.getResultCode());
        shadow.receiveResult(scan.intent, scanScreen.getResultCode(), scanScreen.getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadow.getNextStartedActivity();
        assertEquals(IROSBrowser.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        IROSBrowser browser = Robolectric.buildActivity(IROSBrowser.class, next).setup().get();
        assertEquals(base + "/m/main/PMainM.jsp", lastUrl(browser));
        ShadowWebView web = shadowOf(browser.mWebView);
        assertTrue(web.getJavascriptInterface("bridge") instanceof JavaScriptInterface);
        assertSame(browser.xecure, web.getJavascriptInterface("XecureWeb"));
    }

    @Test
    public void anyOtherScanResultEndsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1240, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedAppCheckShowsTheReinstallNotice() {
        verifyAnswer = "VNO:DENY";
        assertEquals(base + "/m/common/error/MPCOMNoticeReInstallAppJ.jsp", lastUrl(browser()));
    }

    void call(IROSBrowser browser, String command, String parameters, String callback) {
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(browser.mWebView).getJavascriptInterface("bridge");
        bridge.callNativeApi("{\"command\":\"" + command + "\",\"parameters\":" + parameters + ",\"callback\":\"" + callback + "\"}");
    }

    @Test
    public void screenCommandsOpenTheirScreens() {
        IROSBrowser browser = browser();
        ShadowActivity shadow = shadowOf(browser);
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
        assertEquals("PEM-FILTER", XApplication.f());
    }

    @Test
    public void pageCommandsLoadTheirPages() {
        IROSBrowser browser = browser();
        call(browser, "f_close", "\"N/A\"", "N/A");
        assertEquals(base + "/m/main/PMainM.jsp", lastUrl(browser));
        browser.mWebView.loadUrl(base + "/other");
        call(browser, "f_goHome", "\"N/A\"", "N/A");
        assertEquals(base + "/m/main/PMainM.jsp", lastUrl(browser));
    }

    @Test
    public void nativeApisHandTheirValueToTheCallback() {
        IROSBrowser browser = browser();
        call(browser, "saveUserId", "\"{\\\"pId\\\":\\\"hong\\\"}\"", "N/A");
        call(browser, "getUserId", "\"N/A\"", "f_setId");
        assertEquals("javascript:f_setId('hong');", lastUrl(browser));
        call(browser, "checkStoragePermission", "\"{\\\"toUrl\\\":\\\"/m/x.jsp\\\"}\"", "f_go");
        assertEquals("javascript:f_go('/m/x.jsp','0');", lastUrl(browser));
    }

    @Test
    public void malformedOrUnknownCommandsLoadNothing() {
        IROSBrowser browser = browser();
        shadowOf(browser).clearNextStartedActivities();
        String before = lastUrl(browser);
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(browser.mWebView).getJavascriptInterface("bridge");
        bridge.callNativeApi("{not json");
        bridge.callNativeApi("{\"command\":\"f_MCopy\"}");
        call(browser, "noSuchApi", "\"N/A\"", "f_cb");
        assertEquals(before, lastUrl(browser));
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void confirmDateAndRealEstateLoadTheirPagesWithTheBridge() {
        kr.go.norletix.util.CommonUtils.setIsDeny(false);
        ConfmDateActivity confm = Robolectric.buildActivity(ConfmDateActivity.class).setup().get();
        assertTrue(shadowOf(confm.mWebView).getLastLoadedUrl().startsWith(base + "/m/"));
        assertTrue(shadowOf(confm.mWebView).getJavascriptInterface("bridge") instanceof JavaScriptInterface);

        RealEstateInfoActivity estate = Robolectric.buildActivity(RealEstateInfoActivity.class).setup().get();
        assertTrue(shadowOf(estate.mWebView).getLastLoadedUrl().startsWith(base + "/m/"));
        assertFalse(shadowOf(estate.mWebView).getLastLoadedUrl().equals(shadowOf(confm.mWebView).getLastLoadedUrl()));
    }

    @Test
    public void callImgDownloadsTheImageAndShowsItInTheViewer() throws Exception {
        IROSBrowser browser = browser();
        shadowOf(browser).clearNextStartedActivities();
        call(browser, "callImg", "\"{\\\"strWebFileDir\\\":\\\"" + base + "/img/doc_001.png\\\",\\\"strIrOrIc\\\":\\\"iris\\\","
                + "\\\"iImgcnt\\\":\\\"3\\\",\\\"strRealKncd\\\":\\\"1\\\"}\"", "N/A");
        Intent viewer = null;
        for (int i = 0; i < 250 && viewer == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            viewer = shadowOf(browser).getNextStartedActivity();
        }
        assertEquals(CallDrmImgA.class.getName(), viewer.getComponent().getClassName());
        java.util.List<String> value = viewer.getStringArrayListExtra("value");
        assertEquals(base + "/img/doc_001.png", value.get(0));
        assertEquals("3", value.get(1));
        assertEquals("iris", value.get(2));
        assertEquals("doc_001.png", value.get(3));
        assertEquals("1", value.get(5));
        assertTrue(new java.io.File(unnamed.CertificateUtil.getFilePath(browser, "doc_001.png.env")).exists());
        assertTrue(browser.isFinishing());

        // the decrypted image is shown, then removed
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.File shown = new java.io.File(unnamed.CertificateUtil.getFilePath(browser, "doc_001.png"));
        try (OutputStream os = new java.io.FileOutputStream(shown)) {
            image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        CallDrmImgA drm = Robolectric.buildActivity(CallDrmImgA.class, viewer).setup().get();
        assertTrue(drm.photoView.getDrawable() != null);
        assertFalse(shown.exists());
        assertEquals("\ud604\uc7ac\ud398\uc774\uc9c0 1/3", drm.pageText.getText().toString());
        assertEquals(android.view.View.GONE, drm.buttons[6].getVisibility());
    }


    @Test
    public void backTwiceOnTheStartPageLogsOutAndCloses() {
        IROSBrowser browser = browser();
        browser.mWebView.loadUrl(base + "/m/other.jsp");
        browser.onBackPressed();
        assertEquals("javascript:f_getBackUrl()", lastUrl(browser));
        browser.mWebView.loadUrl(base + "/m/main/PMainM.jsp");
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertEquals("javascript:document.location='/m/login/MlogOut.jsp'", lastUrl(browser));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void fileViewStopsWhereTheCoreHasNoSecureSession() {
        IROSBrowser browser = browser();
        shadowOf(browser).clearNextStartedActivities();
        // a file with fewer than two fields is an invalid request
        call(browser, "f_fileView", "\"{\\\"fileNm\\\":\\\"doc.pdf\\\"}\"", "N/A");
        assertEquals(browser.getString(R.string.ERROR_INVALID_REQUEST),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // a real request: the download's request string cannot be encrypted by the stand-in core, so no screen opens
        call(browser, "f_fileView", "\"{\\\"fileNm\\\":\\\"d/doc.pdf|T|7\\\"}\"", "N/A");
        assertEquals(10000023, browser.xecure.LastErrCode());
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void confirmWriteDownloadsThenAsksThePassword() throws Exception {
        IROSBrowser browser = browser();
        ShadowActivity shadow = shadowOf(browser);
        while (shadow.getNextStartedActivityForResult() != null) {
            // the start's permission request
        }
        // with files to sign, the download stops at the stand-in core's refusal and the password screen never opens
        call(browser, "f_confirmWrite", "\"{\\\"signedData\\\":\\\"S\\\",\\\"fileInfo\\\":\\\"F\\\",\\\"list\\\":"
                + "[{\\\"fileName\\\":\\\"a.xml\\\",\\\"fileUrl\\\":\\\"/d/a.xml\\\",\\\"viewFileKey\\\":\\\"K\\\"}]}\"", "N/A");
        boolean failed = false;
        for (int i = 0; i < 250 && !failed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("[JavaScriptInterface]")) {
                failed |= item.msg.equals("download failed: index=0 result=-1");
            }
        }
        assertTrue(failed);
        assertEquals(10000023, browser.xecure.LastErrCode());
        assertEquals("a.xml", browser.signFiles.get(0).getFileName());
        assertNull(shadow.getNextStartedActivityForResult());

        // with nothing to download, the password screen opens; no certificate is saved, so the signature check fails
        call(browser, "f_confirmWrite", "\"{\\\"signedData\\\":\\\"S\\\",\\\"fileInfo\\\":\\\"F\\\",\\\"list\\\":[]}\"", "N/A");
        ShadowActivity.IntentForResult password = shadow.getNextStartedActivityForResult();
        assertEquals(kr.go.norletix.cert.MNpkiPasswordActivity.class.getName(), password.intent.getComponent().getClassName());
        assertEquals(12, password.requestCode);
        assertEquals("sign", password.intent.getStringExtra("from"));
        shadow.receiveResult(password.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("password", "pass1!"));
        assertEquals("javascript:f_certResult('fail1')", lastUrl(browser));
    }

}
