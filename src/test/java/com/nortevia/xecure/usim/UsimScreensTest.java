/*
 * Robolectric tests of the USIM activities, all working on one CertManager singleton. Setup marks
 * the manager as a member of the SIM service and gives its phone a number and an operator name. It
 * then installs the SIM API package, registers a stub remote service, saves a certificate in the
 * app store and copies it to the SIM through CopyCertToUsim. Finally it completes the service
 * binding and the version check. Later screens receive the manager through a SmartUsimParcelable
 * extra built by intent, along with a position and DETAIL. Each screen is driven by typing the PIN
 * or password and clicking confirm, and its outcome is read from its result extras.
 */
package com.nortevia.xecure.usim;

import com.nortevia.xecure.TestCertificates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.api.Raon_Usim_Api;
import com.dalleria.service.IRemoteInterface;
import com.nortevia.xecure.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.Signature;

import unnamed.CertManager;
import unnamed.CertStorage;

/** The USIM screens, started with the CertManager that CopyCertToUsim leaves bound to the SIM service. */
@RunWith(RobolectricTestRunner.class)
public class UsimScreensTest {
    /**
     * PIN the copy gives the SIM; every later screen must be typed this value to succeed, and
     * "87654321" serves as the wrong one.
     */
    static final String PIN = "12345678";
    /**
     * Fixed detail handed to screens as parsed_xdetail_data_key. The detail test expects index 2
     * as the shown name, three list rows, and index 5 as the value of the second row.
     */
    static final String[] DETAIL = { "1", "", "Usim Test", "", "", "2030-01-01", "cn=Usim Test" };

    /**
     * Protects the certificate saved in the app store; the copy screen must be given it to read
     * the private key.
     */
    static final String PASSWORD = "copy-pass1!";

    Application app;
    /**
     * The singleton every screen reaches through SmartUsimParcelable; its public fields are set
     * directly by the tests.
     */
    CertManager manager;
    /**
     * Kept so signatures made on the SIM can be verified with the copied key pair's public key.
     */
    KeyPair keys;

    /** A certificate in the app's store, copied to the SIM through CopyCertToUsim; the manager is then bound to the SIM service. */
    @Before
    public void copyCertificateToTheSim() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // getInstance with a listener that ignores every result, since setup checks results
        // through the screen's result intent instead.
        manager = CertManager.getInstance(app, (id, result) -> { }, "cert.service.example", "cpCode", 1);
        // A member of the SIM service (type 1), on a phone of a known carrier (as the manager's context sees it).
        manager.serviceType = 1;
        manager.memberState = 12;
        Raon_Usim_Api.Raon_Install_Package(app);
        // Uses the manager's own context, so the number and operator set on this shadow are the
        // ones the manager reads.
        TelephonyManager phone = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("01012345678");
        shadowOf(phone).setNetworkOperatorName("SKTelecom");
        // Any bind to this service intent resolves to the stub, so the screens' bindService calls
        // connect without a real service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.dalleria.Usim_Mobile.SERVICE").setPackage("com.dalleria.Usim_Mobile"),
                new ComponentName("com.dalleria.Usim_Mobile", "Service"), new IRemoteInterface.Stub() { });
        keys = TestCertificates.newKeys();
        // The arguments 92 and "usim-copy-test" are passed as they stand.
        TestCertificates.saveToAppData(app, keys, "cn=Copy Test,ou=Test,o=Example,c=KR", PASSWORD, 92, "usim-copy-test");
        IRemoteInterface sim = new IRemoteInterface.Stub() { };
        // Certificate count on the SIM before the copy, compared after it.
        int count = Raon_Usim_Api.Raon_GetCertcount(app, sim);

        // The SIM service not bound yet: the screen binds it.
        manager.raonBound = false;
        // The copy screen must return 6 and leave one more certificate on the SIM than before.
        assertEquals(6, copy());
        assertEquals(count + 1, Raon_Usim_Api.Raon_GetCertcount(app, sim));
        // The binding the screen requested is completed by hand before checkVersion, so the
        // manager has a connected service when the tests start.
        manager.onServiceConnected(null, new IRemoteInterface.Stub() { });
        manager.checkVersion();
    }

    /** CopyCertToUsim with the certificate password, then the SIM's PIN, confirmed: its result. */
    private int copy() {
        // The screen's data extra is the first tab-separated entry of the store query, split on
        // "$" into its parts.
        Intent start = new Intent(app, CopyCertToUsim.class).putExtra("mSrcMediaID", 1401)
                .putExtra("sign_cert_password_selected_cert_data_key", CertStorage.getInstance().queryCerts(1401, 2, 0, 0, "", null).split("\\t")[0].split("\\$"));
        CopyCertToUsim screen = Robolectric.buildActivity(CopyCertToUsim.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(PIN);
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_password_data_field)).setText(PASSWORD);
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        // Runs the work the click queued, so the confirmation dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button queued before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screens after it use the manager with a listener of their own.
        manager.setListener((id, result) -> { });
        // The copy outcome travels in the result extra; -1 means the extra was missing.
        return shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1);
    }

    /** The sign window on the SIM's last certificate: a wrong PIN is refused, the right one signs; the signature checks out with the copied certificate's key. */
    private void signWithWrongThenRightPin() throws Exception {
        // The last position among the SIM's certificates, and "pay 1000" is the text to sign.
        Intent start = intent(UsimSignCertPasswordWindow.class, manager.queryCertCount() - 1).putExtra("sign_plain_text_data", "pay 1000");
        UsimSignCertPasswordWindow screen = Robolectric.buildActivity(UsimSignCertPasswordWindow.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.password)).setText("87654321");
        screen.findViewById(R.id.cert_password_ok_button).performClick();
        // A wrong PIN keeps the screen open and leaves signResult null.
        assertFalse(screen.isFinishing());
        assertEquals(null, screen.signResult);
        ((EditText) screen.findViewById(R.id.password)).setText(PIN);
        screen.findViewById(R.id.cert_password_ok_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The signature comes back as hex; each pair of characters is parsed base 16 into one
        // byte, so a 512-character string gives 256 bytes.
        String hex = shadowOf(screen).getResultIntent().getStringExtra("sign_usim_cert_result");
        byte[] signature = new byte[hex.length() / 2];
        for (int i = 0; i < signature.length; i++) {
            signature[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // SHA256withRSA with the public key generated in setup, so only a signature made with the
        // copied private key verifies.
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update("pay 1000".getBytes());
        assertTrue(verifier.verify(signature));
    }

    /**
     * Wraps the shared manager in a SmartUsimParcelable and adds the position and DETAIL every
     * USIM screen reads.
     */
    private Intent intent(Class<?> screen, int position) {
        return new Intent(app, screen)
                .putExtra("SmartUsim", new SmartUsimParcelable(manager))
                .putExtra("Position", position)
                .putExtra("parsed_xdetail_data_key", DETAIL);
    }

    /**
     * Deletes the certificate at position 0 with the given PIN. The screen reports RESULT_OK even
     * when it refuses, so the outcome is read from the result key.
     */
    private int delete(String pin) {
        UsimCertDelete screen = Robolectric.buildActivity(UsimCertDelete.class, intent(UsimCertDelete.class, 0)).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(pin);
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screens after it use the manager with a listener of their own.
        manager.setListener((id, result) -> { });
        return shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1);
    }

    @Test
    public void wrongPinKeepsTheCertificateAndTheRightPinDeletesIt() {
        int count = manager.queryCertCount();
        // 4 for the wrong PIN, with the count unchanged.
        assertEquals(4, delete("87654321"));
        assertEquals(count, manager.queryCertCount());
        // 8 for the right PIN, with one certificate fewer.
        assertEquals(8, delete(PIN));
        assertEquals(count - 1, manager.queryCertCount());
    }

    @Test
    public void signWindowSignsWithTheCopiedCertificateForTheRightPinOnly() throws Exception {
        signWithWrongThenRightPin();
    }

    /** The same copy and signing on the other SIM SDK (SmartCert), which the screen installs and connects. */
    @Test
    public void copyAndSignOnTheSmartCertSdk() throws Exception {
        // Drops the connection made in setup before switching serviceType to 2, so the copy goes
        // through the other SDK.
        manager.disconnect();
        manager.serviceType = 2;
        assertEquals(6, copy());
        // Connects the SmartCert side; smartCertReady must be true before signing through it.
        manager.connectSmartCert("cert.service.example", 0);
        assertTrue(manager.smartCertReady);
        signWithWrongThenRightPin();
    }

    @Test
    public void ownerCheckIsRefusedByTheSimAndReportedAsFailed() {
        Intent start = intent(UsimCertVerifyOwner.class, manager.queryCertCount() - 1);
        UsimCertVerifyOwner screen = Robolectric.buildActivity(UsimCertVerifyOwner.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(PIN);
        ((EditText) screen.findViewById(R.id.xecure_smart_verify_vid_confirm_data_field)).setText("8001011234567");
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        // RESULT_OK is set even though the owner check fails; the failure itself is the 11 in the
        // result key.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(11, shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1));
    }

    @Test
    public void detailListsTheFilledFieldsUnderTheCertName() {
        UsimCertSeeDetailInfo screen = Robolectric.buildActivity(UsimCertSeeDetailInfo.class,
                intent(UsimCertSeeDetailInfo.class, 0)).setup().get();
        assertEquals("Usim Test", ((TextView) screen.findViewById(R.id.cert_select_list_item_name)).getText().toString());
        // Three rows for DETAIL, with the name shown above the list instead of as a row.
        assertEquals(3, screen.getListAdapter().getCount());
        assertEquals("2030-01-01", ((java.util.Map<?, ?>) screen.getListAdapter().getItem(1)).get("valueText"));
    }
}
