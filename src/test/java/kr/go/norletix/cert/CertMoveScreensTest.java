/*
 * Exercises the certificate screens: receiving a certificate from a PC through a local relay,
 * listing certificates to move, signing through the library's picker, packing one to send,
 * checking the password and deleting. Before each test, the click debounce is re-enabled, and a
 * JeTS provider from another class loader is swapped for this sandbox's; restoreJeTS puts it back
 * afterwards. stopRelay stops any relay a test started and clears its URL property.
 * storeCertificate saves a certificate and an encrypted key from bundled resources through the
 * storage manager. await pumps the main looper while background threads finish their work.
 */
package kr.go.norletix.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevia.xecure.TestCertificates;
import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.ui.crypto.SignCertSelectWindow;
import com.telrenex.certrelay.android.global.CertCommUtil;
import com.telrenex.certrelay.server.CertRelayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kr.go.norletix.R;
import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;
import kr.go.norletix.cert.send.MNpkiInputCodeActivity;
import kr.go.norletix.cert.receive.MNpkiSaveActivity;
import kr.go.norletix.cert.receive.MNpkiShowCertActivity;

import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.pkix.X509Certificate;

import unnamed.CertificateStorageManager;
import unnamed.CmsEngine;

/** The certificate screens as the browser starts them, on certificates made for the tests. */
@RunWith(RobolectricTestRunner.class)
public class CertMoveScreensTest {
    /**
     * The password that storeCertificate encrypts the key under, and the one the password and
     * picker screens accept.
     */
    static final String PASSWORD = "right-pass1!";
    /**
     * Started only by the tests that talk to a relay; null otherwise, which stopRelay checks.
     */
    CertRelayServer relay;

    /** ButterKnife's click debounce is static; a click left pending by another test class blocks ours. */
    @Before
    public void enableClicks() throws Exception {
        // The flag is private and static, so it is reached by reflection and set with a null
        // target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // a JeTS installed by a plain JUnit test belongs to another class loader than this sandbox's:
        // put this sandbox's in its place for the test, and the other back afterwards
        java.security.Provider installed = java.security.Security.getProvider("JeTS");
        // Only a JeTS of another class is replaced; one already from this sandbox is left as it
        // is.
        if (installed != null && !(installed instanceof belnenia.crypto.provider.JeTS)) {
            outsideJeTS = installed;
            java.security.Security.removeProvider("JeTS");
            belnenia.crypto.provider.JeTS.installProvider();
            // If installProvider did not register one, a new instance is added directly.
            if (java.security.Security.getProvider("JeTS") == null)
                java.security.Security.addProvider(new belnenia.crypto.provider.JeTS());
        }
    }

    /**
     * The outside provider kept aside until the test ends; null when none was replaced.
     */
    java.security.Provider outsideJeTS;

    @After
    public void restoreJeTS() {
        if (outsideJeTS != null) {
            // This sandbox's JeTS is removed first, because a provider with the same name would
            // not be added again.
            java.security.Security.removeProvider("JeTS");
            java.security.Security.addProvider(outsideJeTS);
        }
    }

    @After
    public void stopRelay() {
        if (relay != null) relay.stop();
        // Clears the relay URL, so a later test without a relay never reaches a stopped server.
        System.clearProperty("certrelay.url");
    }

    static byte[] res(String name) throws Exception {
        // Reads from /belnenia/pkcs/ on the test class path; for a missing name, in is null and
        // readAllBytes throws NullPointerException.
        try (InputStream in = CertMoveScreensTest.class.getResourceAsStream("/belnenia/pkcs/" + name)) {
            return in.readAllBytes();
        }
    }

    static void await(BooleanSupplier done) throws Exception {
        // Allows 20 seconds of wall time, idling the main looper every 20 ms so results posted
        // from background threads can run.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void receiveTakesTheCodeFromTheRelayAndOpensTheSaveScreenWithWhatThePcPosted() throws Exception {
        relay = new CertRelayServer(1, 60000);
        System.setProperty("certrelay.url", relay.url());
        CertCommUtil.setURL("http://certrelay.belnenia.net");
        CertCommUtil.setGroupID("irosGroup");

        MNpkiShowCertActivity show = Robolectric.buildActivity(MNpkiShowCertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MNpkiShowCertActivity.class)).setup().get();
        // The code arrives from the relay asynchronously; the first field holds 4 characters once
        // it has come.
        await(() -> show.certTab1.getText().length() == 4);
        // show.text holds the whole code: its first four characters fill the first field, and the
        // rest after index 8 equals requestCode.
        assertEquals(show.text.substring(8), show.requestCode);
        assertEquals(show.text.substring(0, 4), show.certTab1.getText().toString());

        // the PC side posts the certificate under the code shown on the phone
        byte[] pfx = res("signer.der");
        // Posts the certificate under the full code text, as the PC side does.
        CertCommUtil.Net_SndPFX(show.text, pfx);

        ShadowActivity shadow = shadowOf(show);
        // Waits until the screen starts the save screen in response to the posted certificate.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent save = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MNpkiSaveActivity.class.getName(), save.getComponent().getClassName());
        assertArrayEquals(pfx, save.getByteArrayExtra("pfx"));
        assertEquals(show.text, save.getStringExtra("certcode"));
        // handed over once: the slot is gone
        assertTrue(relay.slots.isEmpty());

        // the save screen refuses a password ending in a space, whatever spaces come before it
        MNpkiSaveActivity saver = Robolectric.buildActivity(MNpkiSaveActivity.class, save).setup().get();
        // Both entries match, so only the rule about the trailing space can reject them.
        saver.mPassword[0] = saver.mPassword[1] = "a bcdefgh1 ";
        saver.btnPWSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(saver.getString(R.string.msg_privacy_password_space), message.getText().toString());
    }

    /** A certificate with its key under PASSWORD, saved through the phone's own storage as the receive screen saves one; returns its DN. */
    static String storeCertificate() throws Exception {
        CertificateStorageManager.initialize(RuntimeEnvironment.getApplication()); // as the screens do
        X509Certificate cert = new X509Certificate(res("signer.der"));
        String dn = cert.getSubjectDNStr();
        CertificateStorageManager.getStorage().saveCert(dn, 2001, cert);
        // The key is stored encrypted under PASSWORD; 2001 and 2002 are passed as they stand.
        CertificateStorageManager.getStorage().savePrivateKeyWithEncryption(dn, 2002, new RSAPrivateKey(res("signer.pk8")), PASSWORD);
        return dn;
    }

    @Test
    public void movingListsTheCertificatesStoredOnThePhoneAndThoseTheCoreMade() throws Exception {
        String dn = storeCertificate();
        // A second certificate saved into app data, with an identification value as the last
        // argument.
        TestCertificates.saveToAppData(RuntimeEnvironment.getApplication(), TestCertificates.newKeys(),
                "cn=Core Made,ou=Test,o=Example,c=KR", "core-pass1!", 5, "core-made", "8001011234567");

        MNpkiChoiceCertActivity choice = Robolectric.buildActivity(MNpkiChoiceCertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MNpkiChoiceCertActivity.class)).setup().get();
        // One certificate from the storage and one from app data make two rows.
        assertEquals(2, choice.listviewCertList.getAdapter().getCount());
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (belnenia.certificate.CertificateInfo info : choice.certificates) {
            listed.add(info.getSubjectDNStr());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(dn, "cn=Core Made,ou=Test,o=Example,c=KR")), listed);
        assertEquals(View.VISIBLE, choice.layoutItemCert.getVisibility());
        shadowOf(choice.listviewCertList).populateItems();
        // The list's order is not fixed, so the stored certificate's row is found by its DN.
        int stored = choice.certificates.get(0).getSubjectDNStr().equals(dn) ? 0 : 1;
        TextView expiry = choice.listviewCertList.getChildAt(stored).findViewById(R.id.txt_cert_expire_date);
        // The stored certificate's text ends with its expiry date, 2049-12-31.
        assertTrue(expiry.getText().toString(), expiry.getText().toString().endsWith("2049-12-31"));
        // the core's certificate shows the real name of its identification data
        TextView name = choice.listviewCertList.getChildAt(1 - stored).findViewById(R.id.txt_cert_name);
        assertEquals("cn=Core Made,ou=Test,o=Example,c=KR", name.getText().toString());
    }

    @Test
    public void aCertificateTheStorageSavedSignsThroughXecureWebsPicker() throws Exception {
        storeCertificate();
        android.app.Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> signed = new AtomicReference<>();
        // the page calls the bridge (made afresh, as in this app's process) from its own thread, which waits for the picker
        XecureSmart bridge = new XecureSmart();
        // The page thread blocks inside SignDataAdd until the picker is confirmed, so the test
        // thread can drive the picker in the meantime.
        Thread page = new Thread(() -> signed.set(bridge.SignDataAdd("", "", "pay 1000", 0, "", 0)));
        page.start();
        // The picker is started through the application, not through an activity.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SignCertSelectWindow picker = Robolectric.buildActivity(SignCertSelectWindow.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = picker.getListView();
        assertEquals(1, list.getAdapter().getCount());
        // Selects the only row with the view the adapter makes for it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((TextView) picker.findViewById(com.nortevia.xecure.R.id.sign_cert_select_password)).setText(PASSWORD);
        picker.findViewById(com.nortevia.xecure.R.id.sign_cert_select_confirm).performClick();
        // Waits up to five seconds for the page thread to return the signature.
        page.join(5000);
        assertEquals("pay 1000", new CmsEngine().verifySignedData(signed.get(), 0, null));
    }

    @Test
    public void sendPacksTheStoredPairUnderTheCodeAsFarAsTheHiddenPfxStringsLetIt() throws Exception {
        String dn = storeCertificate();
        relay = new CertRelayServer(1, 60000);
        System.setProperty("certrelay.url", relay.url());
        CertCommUtil.setURL("http://certrelay.belnenia.net");
        CertCommUtil.setGroupID("irosGroup");
        // Asks the relay for a code directly and keeps only the digits that follow cert_code=.
        String relayCode = relay.getCertCode(java.util.Collections.singletonMap("group", "irosGroup"))
                .replaceAll("(?s).*cert_code=(\\d+).*", "$1");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), MNpkiInputCodeActivity.class);
        start.putExtra("dn", dn);
        start.putExtra("password", PASSWORD);
        MNpkiInputCodeActivity send = Robolectric.buildActivity(MNpkiInputCodeActivity.class, start).setup().get();
        // The screen has already encrypted both the certificate and the key when it starts.
        assertNotNull(send.encCert);
        assertNotNull(send.encPrivateKey);

        // The first two fields take any digits; the third must hold the relay's code, because the
        // slot is looked up by it.
        send.certTab1.setText("1234");
        send.certTab2.setText("5678");
        send.certTab3.setText(relayCode);
        send.findViewById(R.id.btn_send).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // the PFX maker stops at its hidden provider names: the user is told, nothing reaches the relay
        assertEquals(null, send.pfxData);
        // The slot under group/code exists but holds zero bytes.
        assertEquals(0, relay.slots.get("irosGroup/" + relayCode).length);
    }

    @Test
    public void passwordCheckRefusesAWrongPasswordAndHandsTheRightOneToTheSendScreen() throws Exception {
        String dn = storeCertificate();
        // the choice screen hands the picked certificate on to the password screen
        MNpkiChoiceCertActivity choice = Robolectric.buildActivity(MNpkiChoiceCertActivity.class).setup().get();
        // Picking row 0 passes that certificate on to the password screen.
        choice.onListItemClick(0);
        Intent start = shadowOf(choice).getNextStartedActivity();
        MNpkiPasswordActivity pw = Robolectric.buildActivity(MNpkiPasswordActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(pw);
        // the keypad's scroll on a screen 2560 pixels high keeps its 38 dp as they are
        pw.getResources().getDisplayMetrics().heightPixels = 2560;
        assertEquals(38f, kr.go.norletix.util.CommonUtils.convertDpToPixel(pw, 38f), 0f);

        pw.password = "wrong-pass1!"; // as the keypad's done() leaves it
        pw.btnPWSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password shows a toast and starts no screen.
        assertEquals("비밀번호가 틀립니다. 다시 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadow.getNextStartedActivity());

        pw.password = PASSWORD;
        pw.btnPWSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right password starts the send screen for a result, with the dn and password extras.
        Intent next = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MNpkiInputCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dn, next.getStringExtra("dn"));
        assertEquals(PASSWORD, next.getStringExtra("password"));
    }

    @Test
    public void deleteRemovesTheConfirmedCertificateTheCoreMade() throws Exception {
        TestCertificates.saveToAppData(RuntimeEnvironment.getApplication(), TestCertificates.newKeys(),
                "cn=Core Made,ou=Test,o=Example,c=KR", "core-pass1!", 5, "core-made");
        // The app-data save keeps the certificate in a folder under NPKI named by its organization
        // and DN.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "NPKI/Example/USER/cn=Core Made,ou=Test,o=Example,c=KR");
        assertTrue(dir.isDirectory());

        MNpkiDeleteActivity delete = Robolectric.buildActivity(MNpkiDeleteActivity.class).setup().get();
        // Only the certificate in app data is listed, so there is one row.
        assertEquals(1, delete.listviewCert.getAdapter().getCount());
        shadowOf(delete.listviewCert).populateItems();
        View row = delete.listviewCert.getChildAt(0);
        row.findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation first, and the positive button carries out the removal.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dir.exists());
        // After the deletion, the list is empty and the no-certificate view is shown.
        assertEquals(0, delete.certs.size());
        assertEquals(View.VISIBLE, delete.noCert.getVisibility());
    }
}
