package com.nortevia.xecure.yessign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.nortevia.xecure.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CertManager2;

/**
 * The yessign app pushes a certificate to ImportCertificateToYessign; with no trust list to be had
 * (nothing listens on the configured 127.0.0.1 address and nothing is stored) the caller is refused
 * and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class YessignCallerCheckTest {
    @After
    public void clearSetting() {
        System.clearProperty("yessign.trustlist.url");
    }

    @Test
    public void pushFromAnUnverifiedCallerIsRefused() throws Exception {
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("yessign.trustlist.url", "http://127.0.0.1:" + closedPort + "/");
        Application app = RuntimeEnvironment.getApplication();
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
        AlertDialog message = null;
        for (int i = 0; i < 500 && message == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
                message = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(message);
        String text = String.valueOf(shadowOf(message).getMessage());
        assertTrue(text, text.startsWith(screen.getString(R.string.download_error))
                || text.equals(screen.getString(R.string.network_not_connected)));
        assertFalse(screen.isFinishing());
        assertEquals("", CertManager2.getInstance().queryCerts(1401, 2, 0, 1, "", null));
    }
}
