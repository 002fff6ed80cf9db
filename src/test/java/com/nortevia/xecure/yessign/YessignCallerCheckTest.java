/*
 * Robolectric tests of the screens that move certificates between this app and a calling app
 * through yessign-cert-gw URIs. ImportCertificateToYessign handles certpush,
 * ExportCertificateToYessign handles certget, and ConnectToYessignApp handles the answer to a
 * certget. The caller check downloads a trust list from the URL in the system property
 * yessign.trustlist.url. Tests point that property at a closed port or at a local HttpServer.
 * Others stop the download by replacing the AsyncTask executor, then call ExportVerifyCallback or
 * ImportCallback by hand with a list naming the caller. Outcomes are read from the AlertDialog
 * awaitMessage finds, from result codes and extras, and from what CertStorage holds afterwards.
 */
package com.nortevia.xecure.yessign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.nortevia.xecure.R;
import com.nortevia.xecure.TestCertificates;
import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import unnamed.CertStorage;
import unnamed.ExportVerifyCallback;
import unnamed.ImportCallback;

/**
 * The yessign app pushes a certificate to ImportCertificateToYessign; with no trust list to be had
 * (nothing listens on the configured 127.0.0.1 address and nothing is stored) the caller is refused
 * and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class YessignCallerCheckTest {
    /**
     * Runs after every test, so the trust-list URL and the static certificate data never leak into
     * the next test.
     */
    @After
    public void clearSetting() {
        System.clearProperty("yessign.trustlist.url");
        ExportCertificateToYessign.setCertData(null);
    }

    /** Points the trust list at a 127.0.0.1 port nobody listens on. */
    private static void noTrustList() throws Exception {
        // Binding to port 0 yields a free port, which is released when the try block closes the
        // socket; later connections to it are refused as long as nothing else takes it.
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("yessign.trustlist.url", "http://127.0.0.1:" + closedPort + "/");
    }

    /** Installs the caller com.example.yessign, signed with a fixed signature. */
    private static Signature installYessignCaller(Application app) {
        // Fixed signature bytes; trustListNaming hashes exactly these bytes, so the list entry
        // matches the installed package.
        Signature signature = new Signature(new byte[] { 1, 2, 3 });
        PackageInfo caller = new PackageInfo();
        caller.packageName = "com.example.yessign";
        caller.signatures = new Signature[] { signature };
        // Installing the PackageInfo lets the screens read the caller's signatures through the
        // PackageManager.
        shadowOf(app.getPackageManager()).installPackage(caller);
        return signature;
    }

    /** The trust list's answer naming that caller: package and signing certificate hash. */
    private static byte[] trustListNaming(Signature signature) throws Exception {
        // One list line: a "GW-APP" tag, the package name, and the Base64 SHA-256 of the signing
        // certificate bytes, separated by semicolons.
        return ("GW-APP;com.example.yessign;"
                + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()))).getBytes();
    }

    /** The yessign app asks for a certificate (certget) and the user confirms the export. */
    private static ExportCertificateToYessign confirmExportFromYessign(Application app) {
        // The calling activity and package are set after setup but before the click, since the
        // screen checks its caller at confirm time.
        Intent get = new Intent(Intent.ACTION_VIEW, Uri.parse("yessign-cert-gw://localhost/certget"))
                .setClass(app, ExportCertificateToYessign.class);
        ExportCertificateToYessign screen = Robolectric.buildActivity(ExportCertificateToYessign.class, get).setup().get();
        shadowOf(screen).setCallingActivity(new ComponentName("com.example.yessign", "com.example.yessign.Main"));
        shadowOf(screen).setCallingPackage("com.example.yessign");
        screen.findViewById(R.id.exportcert_confirm_button).performClick();
        return screen;
    }

    /** Waits for the message dialog (not the progress one) the screen shows. */
    private static AlertDialog awaitMessage() throws InterruptedException {
        // Polls up to 500 times at 10 ms (about 5 seconds), running the main looper each time.
        // ProgressDialog extends AlertDialog, so it is excluded explicitly. Returns null if no
        // message appears.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        return null;
    }

    @Test
    public void pushFromAnUnverifiedCallerIsRefused() throws Exception {
        noTrustList();
        Application app = RuntimeEnvironment.getApplication();
        // The cert and key extras are short byte arrays and the KM extras are empty; the refusal
        // must come before any of them is stored.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("yessign-cert-gw://localhost/certpush"))
                .setClass(app, ImportCertificateToYessign.class)
                .putExtra("result", "00")
                .putExtra("cert", new byte[] { 0x30, 0x03, 0x02, 0x01, 0x01 })
                .putExtra("key", new byte[] { 0x30, 0x03, 0x02, 0x01, 0x02 })
                .putExtra("kmcert", new byte[0])
                .putExtra("kmkey", new byte[0]);
        ImportCertificateToYessign screen = Robolectric.buildActivity(ImportCertificateToYessign.class, push).setup().get();
        shadowOf(screen).setCallingActivity(new ComponentName("com.example.yessign", "com.example.yessign.Main"));
        shadowOf(screen).setCallingPackage("com.example.yessign");

        screen.findViewById(R.id.exportcert_confirm_button).performClick();
        AlertDialog message = awaitMessage();
        assertNotNull(message);
        String text = String.valueOf(shadowOf(message).getMessage());
        // A refused connection may be reported either as a download error or as no network, so
        // either message is accepted.
        assertTrue(text, text.startsWith(screen.getString(R.string.download_error))
                || text.equals(screen.getString(R.string.network_not_connected)));
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
        // An empty query result for 1401, 2, 0, 1 means nothing was saved.
        assertEquals("", CertStorage.getInstance().queryCerts(1401, 2, 0, 1, "", null));
    }

    /** Confirm on an export screen not opened for a result: the error is shown and no list is opened. */
    @Test
    public void exportWithNoCallingActivityShowsTheErrorAndOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent get = new Intent(Intent.ACTION_VIEW, Uri.parse("yessign-cert-gw://localhost/certget"))
                .setClass(app, ExportCertificateToYessign.class);
        ExportCertificateToYessign screen = Robolectric.buildActivity(ExportCertificateToYessign.class, get).setup().get();
        // No calling activity is set on this screen, so the click must stop at the error.
        screen.findViewById(R.id.exportcert_confirm_button).performClick();
        AlertDialog message = awaitMessage();
        assertNotNull(message);
        assertEquals(screen.getString(R.string.Error_ExportCert_CallingPackageNull), String.valueOf(shadowOf(message).getMessage()));
        // No activity was started for result, so the certificate list never opened.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    /** Confirm on an import screen not opened for a result: the error is shown. */
    @Test
    public void importWithNoCallingActivityShowsTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("yessign-cert-gw://localhost/certpush"))
                .setClass(app, ImportCertificateToYessign.class);
        // The push carries no extras and no caller, so the missing caller must be reported first.
        ImportCertificateToYessign screen = Robolectric.buildActivity(ImportCertificateToYessign.class, push).setup().get();
        screen.findViewById(R.id.exportcert_confirm_button).performClick();
        AlertDialog message = awaitMessage();
        assertNotNull(message);
        assertEquals(screen.getString(R.string.can_not_find_calling_info), String.valueOf(shadowOf(message).getMessage()));
    }

    /**
     * Export: the trust list's signature is refused, so the caller is not verified; the list still
     * answers when the password window is done, but the export does not go on and nothing is
     * handed back.
     */
    @Test
    public void exportRequestOpensTheListButACallerTheTrustListDoesNotVerifyGetsNothing() throws Exception {
        // Port 0 picks a free port. Paths ending in -sig.txt get a fixed 256-byte body encoded in
        // Base64, and every other path gets the text "trusted apps". The screen then rejects the
        // signature.
        HttpServer trustList = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        trustList.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith("-sig.txt")
                    ? Base64.getEncoder().encode(new byte[256]) : "trusted apps".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        trustList.start();
        System.setProperty("yessign.trustlist.url", "http://127.0.0.1:" + trustList.getAddress().getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // Saves one certificate so the export list has exactly one row; 1 and
        // "yessign-export-test" are passed as they stand.
        TestCertificates.saveToAppData(app, TestCertificates.newKeys(), "CN=Yessign Export,OU=Test,O=Example,C=KR",
                "export-pass1!", 1, "yessign-export-test");

        ExportCertificateToYessign screen = confirmExportFromYessign(app);

        // The list of certificates to export is opened while the caller is checked.
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectExportCertificateList.class.getName(), list.intent.getComponent().getClassName());
        // The list is started for result with request code 72800, which the screen is expected to
        // use.
        assertEquals(72800, list.requestCode);
        SelectExportCertificateList select = Robolectric.buildActivity(SelectExportCertificateList.class, list.intent).setup().get();
        assertEquals(1, select.getListAdapter().getCount());

        // The message arrives while the list is already open, so the caller check runs alongside
        // the selection.
        AlertDialog message = awaitMessage();
        // Stopped only after the message, since the screen needs both the list and its signature
        // file.
        trustList.stop(0);
        assertNotNull(message);
        assertEquals(screen.getString(R.string.download_signature_invalid), String.valueOf(shadowOf(message).getMessage()));

        // The certificate is picked; its password window answers as it does for an export (3).
        shadowOf(select.getListView()).performItemClick(0);
        ShadowActivity.IntentForResult ask = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(SignCertPasswordWindow.class.getName(), ask.intent.getComponent().getClassName());
        // The password window is answered with code 3 and no data; the list must then finish with
        // 1 in xecure_smart_result_key.
        shadowOf(select).receiveResult(ask.intent, 3, null);
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("xecure_smart_result_key", -1));
        // The list's result is handed to the export screen as it would arrive through
        // onActivityResult.
        shadowOf(screen).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // With the caller unverified, no export thread starts, no certificate data is kept, and
        // the caller receives RESULT_CANCELED.
        assertNull(screen.exportThread);
        assertNull(ExportCertificateToYessign.getCertData());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /**
     * Export for a caller the trust list names (package and signing certificate hash): the list's
     * answer comes only after the password step, and then the export goes on. The download is held
     * and the list given to the callback, past the list's signature check (it needs yessign's key).
     */
    @Test
    public void exportForATrustedCallerVerifiedAfterThePasswordStepReachesTheYessignApp() throws Exception {
        // An executor that drops every task, so the trust-list download never runs and the test
        // decides when the list answers.
        ShadowPausedAsyncTask.overrideExecutor(download -> { });
        Application app = RuntimeEnvironment.getApplication();
        Signature signature = installYessignCaller(app);
        // With null as the last argument, saveToAppData returns the certificate bytes, which the
        // caller must later receive in the "cert" extra.
        byte[] cert = TestCertificates.saveToAppData(app, TestCertificates.newKeys(), "CN=Yessign Late,OU=Test,O=Example,C=KR",
                "export-pass2!", 2, "yessign-export-late", null);

        ExportCertificateToYessign screen = confirmExportFromYessign(app);
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        SelectExportCertificateList select = Robolectric.buildActivity(SelectExportCertificateList.class, list.intent).setup().get();
        shadowOf(select.getListView()).performItemClick(0);
        ShadowActivity.IntentForResult ask = shadowOf(select).getNextStartedActivityForResult();
        SignCertPasswordWindow window = Robolectric.buildActivity(SignCertPasswordWindow.class, ask.intent).setup().get();
        ((EditText) window.findViewById(R.id.SignCertPasswordWindow_EditText_Input_Password)).setText("export-pass2!");
        // The top view's right button confirms the typed password.
        window.findViewById(R.id.XTopView_Button_Right).performClick();
        // Forwards the password window's actual result code to the list.
        shadowOf(select).receiveResult(ask.intent, shadowOf(window).getResultCode(), null);
        shadowOf(screen).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Selection and password are done, but the caller is not yet verified, so the export must
        // wait.
        assertNull(screen.exportThread);

        // Feeds the list naming the caller into the callback, which starts exportThread; join
        // waits for it to finish.
        new ExportVerifyCallback(screen, "com.example.yessign").onResult(trustListNaming(signature), null);
        screen.exportThread.join();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertArrayEquals(cert, shadowOf(screen).getResultIntent().getByteArrayExtra("cert"));
        // The "key" extra must equal the signPri.key file saved for this certificate under the
        // cache directory.
        assertArrayEquals(Files.readAllBytes(new File(app.getCacheDir(), "yessign-export-late/signPri.key").toPath()),
                shadowOf(screen).getResultIntent().getByteArrayExtra("key"));
    }

    /**
     * The yessign app sends no sign certificate, in a push from a trusted caller or in the answer to
     * a certget: each screen shows the failure instead of crashing, and nothing is imported.
     */
    @Test
    public void certificatesMissingFromTheYessignAppEndInTheFailure() throws Exception {
        // Same dropping executor, so only the hand-fed ImportCallback verifies the caller.
        ShadowPausedAsyncTask.overrideExecutor(download -> { });
        Application app = RuntimeEnvironment.getApplication();
        Signature signature = installYessignCaller(app);
        // The push carries "00" in result and no cert or key extras.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("yessign-cert-gw://localhost/certpush"))
                .setClass(app, ImportCertificateToYessign.class)
                .putExtra("result", "00");
        ImportCertificateToYessign screen = Robolectric.buildActivity(ImportCertificateToYessign.class, push).setup().get();
        shadowOf(screen).setCallingActivity(new ComponentName("com.example.yessign", "com.example.yessign.Main"));
        shadowOf(screen).setCallingPackage("com.example.yessign");
        screen.findViewById(R.id.exportcert_confirm_button).performClick();
        // The callback is given the list after the click, as the download would deliver it.
        new ImportCallback(screen, "com.example.yessign").onResult(trustListNaming(signature), null);
        AlertDialog message = awaitMessage();
        assertNotNull(message);
        // The fixed save-failure message, with no import thread left running.
        assertEquals("인증서 저장에 실패하였습니다.", String.valueOf(shadowOf(message).getMessage()));
        assertNull(screen.importThread);

        ConnectToYessignApp connect = Robolectric.buildActivity(ConnectToYessignApp.class, new Intent(app, ConnectToYessignApp.class)).setup().get();
        // Request code 1, RESULT_OK and result "00", with no certificates in the answer.
        connect.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "00"));
        // Polls up to 300 times at 10 ms, running the main looper, until the screen finishes.
        for (int i = 0; i < 300 && !connect.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(connect.isFinishing());
        // 3 in xecure_smart_result_key reports the failure to the caller of ConnectToYessignApp.
        assertEquals(3, shadowOf(connect).getResultIntent().getIntExtra("xecure_smart_result_key", -1));
        // Nothing was imported into the store.
        assertEquals("", CertStorage.getInstance().queryCerts(1401, 2, 0, 1, "", null));
    }

    /** The certget answer holds only a KM pair: nothing is imported, so the failure (3) is returned and no key stays in temp. */
    @Test
    public void aKmPairAloneFromTheYessignAppEndsInTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saving the KM certificate yields its bytes for the answer extra; 3 and "yessign-km" are
        // passed as they stand.
        byte[] kmCert = TestCertificates.saveToAppData(app, TestCertificates.newKeys(), "CN=Yessign KM,OU=Test,O=Example,C=KR",
                "km-pass1!", 3, "yessign-km", null);
        ConnectToYessignApp connect = Robolectric.buildActivity(ConnectToYessignApp.class, new Intent(app, ConnectToYessignApp.class)).setup().get();
        connect.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "00")
                .putExtra("kmcert", kmCert).putExtra("kmkey", new byte[] { 0x30, 0x03, 0x02, 0x01, 0x02 }));
        // The answer is saved on saveThread, so the test joins it and then runs the main looper
        // before checking that the screen finished.
        connect.saveThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connect.isFinishing());
        assertEquals(3, shadowOf(connect).getResultIntent().getIntExtra("xecure_smart_result_key", -1));
        // No KM private key file is left under temp in the app's files directory.
        assertFalse(new File(app.getFilesDir(), "temp/KmSignPri.key").exists());
    }
}
