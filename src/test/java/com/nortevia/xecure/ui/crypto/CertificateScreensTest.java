/*
 * Robolectric tests that drive the certificate activities and the XecureSmart bridge against one
 * certificate saved into the app data before each test. Each test builds an activity from an
 * intent the way a caller would, types into its fields and clicks its buttons. It then checks the
 * result code, the shown message, the files written or the value the bridge returns. Some bridge
 * calls block until a screen answers. Those calls run on a background thread, nextStarted polls
 * for the activity they start, and the test thread drives that activity. savedCertDetail reads
 * back the saved certificate's detail so tests can hand it to screens and compare answers with it.
 */
package com.nortevia.xecure.ui.crypto;

import com.nortevia.xecure.TestCertificates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.ui.XTopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;

import java.util.concurrent.atomic.AtomicReference;


import unnamed.CertStorage;
import unnamed.CmsEngine;
import unnamed.EntryParser;
import unnamed.ErrorInfo;
import unnamed.ResultHelper;
import unnamed.ResultSender;

/** The certificate screens, started the way the app starts them, on a certificate saved for the test. */
@RunWith(RobolectricTestRunner.class)
public class CertificateScreensTest {
    /**
     * Subject of the test certificate; its CN part is the base name of the PFX file the export
     * test opens afterwards.
     */
    static final String DN = "cn=Kim Test,ou=Test,o=Example,c=KR";
    /**
     * Password the saved private key is protected with; the export, picker, file sign and VID
     * tests type it as the correct one.
     */
    static final String PASSWORD = "right-pass1!";

    Application app;
    CertStorage store;

    /**
     * Runs before each test, so every test finds a freshly generated key pair saved under DN and
     * PASSWORD; the arguments 77 and "import" are passed as they stand. The picker test expects
     * the store's list to hold exactly one entry after this step.
     */
    @Before
    public void saveTestCertificate() throws Exception {
        app = RuntimeEnvironment.getApplication();
TestCertificates.saveToAppData(app, TestCertificates.newKeys(), DN, PASSWORD, 77, "import");
        // Kept so savedCertDetail can query the same singleton store the screens read.
        store = CertStorage.getInstance();
    }

    /**
     * Queries the store with 1401, 2, 0, 0 and an empty search, parses the returned text with
     * EntryParser and returns the parts of the first entry. The export screen takes this array as
     * its certificate data, and the picker test compares element 7 with the subject RDN in the
     * picker's answer.
     */
    private String[] savedCertDetail() {
        return EntryParser.parseEntries(store.queryCerts(1401, 2, 0, 0, "", null), 0).get(0).copyParts();
    }

    /**
     * Screens show prompts and errors in the description text of their XTopView, so tests read it
     * from there and compare it with string resources.
     */
    private static String description(Activity activity, int topViewId) {
        XTopView top = (XTopView) activity.findViewById(topViewId);
        return ((TextView) top.findViewById(R.id.btop_txt_description)).getText().toString();
    }

    /**
     * Three clicks on one screen. An empty password only sets the enter_password prompt. A wrong
     * password shows some other non-empty message, clears the field and keeps the screen open. The
     * right password with matching new passwords ends in RESULT_OK and a readable PKCS12 file.
     */
    @Test
    public void exportRefusesEmptyAndWrongPasswordThenWritesThePfxOnExternalStorage() throws Exception {
        Intent intent = new Intent(app, XecureSmartCertExport.class);
        intent.putExtra("xecure_smart_export_media_id_key", 1401);
        intent.putExtra("xecure_smart_export_cert_data_key", savedCertDetail());
        XecureSmartCertExport export = Robolectric.buildActivity(XecureSmartCertExport.class, intent).setup().get();

        // No password typed yet, so this click must stop at the prompt.
        export.findViewById(R.id.confirm_button).performClick();
        assertEquals(export.getString(R.string.enter_password), description(export, R.id.topview));

        TextView password = (TextView) export.findViewById(R.id.cert_password_input);
        password.setText("wrong-pass1!");
        export.findViewById(R.id.confirm_button).performClick();
        String message = description(export, R.id.topview);
        assertFalse(message.isEmpty());
        assertNotEquals(export.getString(R.string.enter_password), message);
        // After a refused password the field is emptied, so the next attempt starts from nothing.
        assertEquals("", password.getText().toString());
        assertFalse(export.isFinishing());

        // the right password and a new one twice: the core writes /sdcard/<CN>.pfx, the device's external storage
        password.setText(PASSWORD);
        ((TextView) export.findViewById(R.id.new_password)).setText("pfx-pass12!");
        ((TextView) export.findViewById(R.id.new_password_confirm)).setText("pfx-pass12!");
        export.findViewById(R.id.confirm_button).performClick();
        // RESULT_OK is set only after the export succeeds; the checks below then open the written
        // file.
        assertEquals(Activity.RESULT_OK, shadowOf(export).getResultCode());
        // KeyStore.load on a PKCS12 stream fails when the password is wrong, so loading with the
        // new password proves the file was protected with it.
        java.security.KeyStore pfx = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(new java.io.File(app.getExternalFilesDir(null), "Kim Test.pfx"))) {
            pfx.load(in, "pfx-pass12!".toCharArray());
        }
        // The first alias must be a key entry, which means the private key was exported along with
        // the certificate.
        assertTrue(pfx.isKeyEntry(pfx.aliases().nextElement()));
    }

    /**
     * Each toggle must set its own setting to 1 and leave the other untouched. The path dialog
     * must store its text in ErrorInfo without starting another activity.
     */
    @Test
    public void configTogglesAndPathRowReachTheirOwnSettings() {
        XecureSmartConfig config = Robolectric.buildActivity(XecureSmartConfig.class,
                new Intent(app, XecureSmartConfig.class)).setup().get();
        config.findViewById(R.id.crl_revocation_toggle_id).performClick();
        assertEquals(1, config.settings.getCrlCheck());
        // OCSP is still 0 after the CRL click, which shows the two toggles are not wired to the
        // same setting.
        assertEquals(0, config.settings.getOcspCheck());
        config.findViewById(R.id.ocsp_toggle_id).performClick();
        assertEquals(1, config.settings.getOcspCheck());

        config.findViewById(R.id.config_localpath_id).performClick();
        // The path row opens a dialog; the latest dialog is the one that click created.
        Dialog pathDialog = ShadowDialog.getLatestDialog();
        ((TextView) pathDialog.findViewById(R.id.config_local_path_id)).setText("/sdcard/certs");
        pathDialog.findViewById(R.id.config_local_path_next).performClick();
        assertEquals("/sdcard/certs", ErrorInfo.getInstance().getLocalPath());
        // A null next activity shows that confirming the path only saves it and navigates nowhere.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void pickerReturnsTheChosenCertificateToTheSign() throws Exception {
        // The bridge opens the picker from its own thread and waits for the answer.
        final Intent request = new Intent(app, SignCertSelectWindow.class);
        // The extras mirror the bridge's request; the picker's answer is expected to echo the same
        // 1401 in media_id_key.
        request.putExtra("media_id_key", 1401);
        request.putExtra("cert_type_key", 2);
        request.putExtra("media_type_key", 20);
        request.putExtra("search_value_key", "");
        request.putExtra("call_mode_key", "call_mode_sign");
        // Carries the picker's answer from the bridge thread to the test thread; the join further
        // down makes the value visible here.
        final AtomicReference<ResultSender> answer = new AtomicReference<ResultSender>();
        Thread bridge = new Thread(new Runnable() {
            public void run() {
                // startForResult blocks until the started screen answers, so it cannot run on the
                // test thread, which has to drive the picker.
                answer.set(ResultHelper.startForResult(app, request));
            }
        });
        bridge.start();
        // nextStarted waits for the intent the bridge thread starts, and the picker is built from
        // that intent as a launched activity would be.
        SignCertSelectWindow picker = Robolectric.buildActivity(SignCertSelectWindow.class, nextStarted()).setup().get();
        // One row: the certificate saved in saveTestCertificate.
        assertEquals(1, picker.getListView().getAdapter().getCount());

        ListView list = picker.getListView();
        // performItemClick needs a row view, so getView(0, null, list) builds a fresh one for
        // position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((TextView) picker.findViewById(R.id.sign_cert_select_password)).setText(PASSWORD);
        picker.findViewById(R.id.sign_cert_select_confirm).performClick();
        // Confirming with the right password finishes the picker, which releases the blocked
        // bridge thread.
        assertTrue(picker.isFinishing());

        // The 5-second timeout keeps a picker that never answers from hanging the test; answer
        // would then still be null.
        bridge.join(5000);
        ResultSender result = answer.get();
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(1401, result.getData().getIntExtra("media_id_key", -1));
        // The subject RDN in the answer must equal element 7 of the saved detail.
        assertEquals(savedCertDetail()[7], result.getData().getStringExtra("subject_rdn_key"));
        // The password comes back as bytes in password_key and must match the one typed.
        assertEquals(PASSWORD, new String(result.getData().getByteArrayExtra("password_key")));
    }

    /**
     * The background thread starts the activity at an unknown moment. This polls every 20 ms, up
     * to 100 times (about 2 seconds), and returns null if nothing was started.
     */
    private Intent nextStarted() throws Exception {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void fileEnvelopedWithAPasswordOpensWithThePasswordThePageGives() throws Exception {
        // The plain file and the envelope live in different directories, so the decrypted output
        // can be told apart from the original.
        java.io.File plain = new java.io.File(app.getFilesDir(), "notice.txt");
        java.nio.file.Files.write(plain.toPath(), "notice 1".getBytes("UTF-8"));
        java.io.File outDir = new java.io.File(app.getCacheDir(), "received");
        // The envelope is written into this directory, so it must exist before
        // envelopeFileWithPasswd runs.
        outDir.mkdirs();
        java.io.File env = new java.io.File(outDir, "notice.env");
        // Option 1 and the password bytes are passed to the core as they stand; 0 is the expected
        // return.
        assertEquals(0, com.nortevia.xecure.core.CoreWrapper.envelopeFileWithPasswd(1, plain.getPath(), env.getPath(), "file-pass1!".getBytes()));

        // The bridge call gets only the envelope path and the password, with empty strings and
        // zeros for the rest.
        assertEquals(0, new XecureSmart().FileDeEnvelop("", "", env.getPath(), 0, "file-pass1!", 0));
        // The decrypted file is expected next to the envelope, under the plain file's name, with
        // the original text.
        assertEquals("notice 1", new String(java.nio.file.Files.readAllBytes(new java.io.File(outDir, "notice.txt").toPath()), "UTF-8"));
    }

    @Test
    public void fileSignSignsWithTheOptionThePageGives() throws Exception {
        java.io.File plain = new java.io.File(app.getFilesDir(), "notice.txt");
        java.nio.file.Files.write(plain.toPath(), "notice 1".getBytes("UTF-8"));
        java.io.File signed = new java.io.File(app.getCacheDir(), "notice.sig");
        final XecureSmart bridge = new XecureSmart();
        final AtomicReference<Integer> result = new AtomicReference<Integer>();
        // FileSign blocks while the file sign screen is open, so it runs on its own thread. DN and
        // the password bytes select the saved certificate; 1401, 1 and 0 are passed as they stand.
        Thread page = new Thread(() -> result.set(bridge.FileSign("", plain.getPath(), signed.getPath(), 4, DN,
                PASSWORD.getBytes(), 1401, 1, 0)));
        page.start();
        XecureSmartFileSign sign = Robolectric.buildActivity(XecureSmartFileSign.class, nextStarted()).setup().get();
        // The option 4 given by the page must reach the screen's signOption field unchanged.
        assertEquals(4, sign.signOption);
        // Up to 100 rounds, each running the main looper's queued work for 100 ms and then waiting
        // 20 ms on the page thread. The page thread is expected to end once the screen's work has
        // run.
        for (int i = 0; i < 100 && page.isAlive(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            page.join(20);
        }
        // FileSign returns 0 here, and the signature file must be non-empty.
        assertEquals(Integer.valueOf(0), result.get());
        assertTrue(signed.length() > 0);
    }

    @Test
    public void vidSerialSignEnvelopsTheNumberTypedOnTheVidScreen() throws Exception {
        // the page names the server certificate (PEM) to envelop for; the VID option is 4 (neither 8 nor 0x10)
        String server = "-----BEGIN CERTIFICATE-----\n" + java.util.Base64.getEncoder().encodeToString(
                getClass().getResourceAsStream("/belnenia/pkcs/signer.der").readAllBytes()) + "\n-----END CERTIFICATE-----";
        // Kept in a variable because GetVidInfo is read from this same instance after signing.
        final XecureSmart bridge = new XecureSmart();
        final AtomicReference<String> signed = new AtomicReference<String>();
        // The call blocks through two screens, first the picker and then the VID input. It returns
        // the signed data as a string.
        Thread page = new Thread(() -> signed.set(bridge.SignDataWithVID_Serial("", "", "", 0, "pay 1000", server, 4, "", 0)));
        page.start();
        SignCertSelectWindow picker = Robolectric.buildActivity(SignCertSelectWindow.class, nextStarted()).setup().get();
        ListView list = picker.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((TextView) picker.findViewById(R.id.sign_cert_select_password)).setText(PASSWORD);
        picker.findViewById(R.id.sign_cert_select_confirm).performClick();
        // The second started activity is the VID input screen, opened after the picker confirms.
        XecureSmartInputVID vid = Robolectric.buildActivity(XecureSmartInputVID.class, nextStarted()).setup().get();
        ((TextView) vid.findViewById(R.id.editText1)).setText("8001011234567");
        vid.findViewById(R.id.ConfirmButton).performClick();
        // Waits for the page thread so the signed result and the VID info are ready.
        page.join(5000);

        // verifySignedData returns the signed content, so the signature must carry the text the
        // page passed.
        assertEquals("pay 1000", new CmsEngine().verifySignedData(signed.get(), 0, null));
        // Private key paired with the server certificate resource; it is needed to open the
        // envelope the bridge built for that certificate.
        java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(
                getClass().getResourceAsStream("/belnenia/pkcs/signer.pk8").readAllBytes()));
        // GetVidInfo returns Base64 CMS enveloped data, and the MIME decoder tolerates line breaks
        // in it. The first recipient is opened with the server key.
        byte[] idn = new CMSEnvelopedData(java.util.Base64.getMimeDecoder().decode(bridge.GetVidInfo())).getRecipientInfos()
                .getRecipients().iterator().next().getContent(new JceKeyTransEnvelopedRecipient(key));
        // The decrypted content is an ASN.1 sequence whose first element is the number typed on
        // the VID screen.
        assertEquals("8001011234567", ((ASN1String) ASN1Sequence.getInstance(idn).getObjectAt(0)).getString());
    }
}
