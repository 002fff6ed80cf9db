package com.nortevia.xecure.usim;

import com.nortevia.xecure.TestCertificates;
import static org.junit.Assert.assertEquals;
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
import java.security.KeyPairGenerator;
import java.security.Signature;

import unnamed.CertManager;
import unnamed.CertManager2;
import unnamed.TranskeyResult;

/** The USIM screens, started with the CertManager that CopyCertToUsim leaves bound to the SIM service. */
@RunWith(RobolectricTestRunner.class)
public class UsimScreensTest {
    static final String PIN = "12345678";
    static final String[] DETAIL = { "1", "", "Usim Test", "", "", "2030-01-01", "cn=Usim Test" };

    Application app;
    CertManager manager;
    KeyPair keys;

    @Before
    public void putCertificateOnTheSim() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = CertManager.getInstance(app, (id, result) -> { }, "cert.service.example", "cpCode", 1);
        // A member of the SIM service (type 1), bound to it.
        manager.serviceType = 1;
        manager.memberState = 12;
        Raon_Usim_Api.Raon_Install_Package(app);
        manager.onServiceConnected(null, new IRemoteInterface.Stub() { });
        manager.checkVersion();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        keys = kpg.generateKeyPair();
        TranskeyResult put = manager.putCert(PIN.getBytes(), keys.getPublic().getEncoded(), keys.getPrivate().getEncoded(), new byte[] { 1 });
        assertEquals(0, put.getCode());
    }

    private Intent intent(Class<?> screen, int position) {
        return new Intent(app, screen)
                .putExtra("SmartUsim", new SmartUsimParcelable(manager))
                .putExtra("Position", position)
                .putExtra("parsed_xdetail_data_key", DETAIL);
    }

    private int delete(String pin) {
        UsimCertDelete screen = Robolectric.buildActivity(UsimCertDelete.class, intent(UsimCertDelete.class, 0)).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(pin);
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1);
    }

    @Test
    public void wrongPinKeepsTheCertificateAndTheRightPinDeletesIt() {
        int count = manager.queryCertCount();
        assertEquals(4, delete("87654321"));
        assertEquals(count, manager.queryCertCount());
        assertEquals(8, delete(PIN));
        assertEquals(count - 1, manager.queryCertCount());
    }

    @Test
    public void signWindowReturnsTheSimsSignatureOverThePlainText() throws Exception {
        int position = manager.queryCertCount() - 1;
        Intent start = intent(UsimSignCertPasswordWindow.class, position).putExtra("sign_plain_text_data", "pay 1000");
        UsimSignCertPasswordWindow screen = Robolectric.buildActivity(UsimSignCertPasswordWindow.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.password)).setText(PIN);
        screen.findViewById(R.id.cert_password_ok_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String hex = shadowOf(screen).getResultIntent().getStringExtra("sign_usim_cert_result");
        byte[] signature = new byte[hex.length() / 2];
        for (int i = 0; i < signature.length; i++) {
            signature[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update("pay 1000".getBytes());
        assertTrue(verifier.verify(signature));
    }

    @Test
    public void copyChecksTheCertPasswordThenWritesCertAndKeyToTheSim() throws Exception {
        String dn = "cn=Copy Test,ou=Test,o=Example,c=KR";
        String password = "copy-pass1!";
TestCertificates.saveToAppData(app, keys, dn, password, 92, "usim-copy-test");
        CertManager2 store = CertManager2.getInstance();
        // A phone on a known carrier (as the manager's context sees it), and the SIM service not bound yet: the screen binds it.
        TelephonyManager phone = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("01012345678");
        shadowOf(phone).setNetworkOperatorName("SKTelecom");
        manager.raonBound = false;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.dalleria.Usim_Mobile.SERVICE").setPackage("com.dalleria.Usim_Mobile"),
                new ComponentName("com.dalleria.Usim_Mobile", "Service"), new IRemoteInterface.Stub() { });
        IRemoteInterface sim = new IRemoteInterface.Stub() { };
        int count = Raon_Usim_Api.Raon_GetCertcount(app, sim);

        Intent start = new Intent(app, CopyCertToUsim.class).putExtra("mSrcMediaID", 1401)
                .putExtra("sign_cert_password_selected_cert_data_key", store.queryCerts(1401, 2, 0, 0, "", null).split("\\t")[0].split("\\$"));
        CopyCertToUsim screen = Robolectric.buildActivity(CopyCertToUsim.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(PIN);
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_password_data_field)).setText(password);
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(6, shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1));
        assertEquals(count + 1, Raon_Usim_Api.Raon_GetCertcount(app, sim));
    }

    @Test
    public void ownerCheckIsRefusedByTheSimAndReportedAsFailed() {
        Intent start = intent(UsimCertVerifyOwner.class, manager.queryCertCount() - 1);
        UsimCertVerifyOwner screen = Robolectric.buildActivity(UsimCertVerifyOwner.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(PIN);
        ((EditText) screen.findViewById(R.id.xecure_smart_verify_vid_confirm_data_field)).setText("8001011234567");
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(11, shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1));
    }

    @Test
    public void detailListsTheFilledFieldsUnderTheCertName() {
        UsimCertSeeDetailInfo screen = Robolectric.buildActivity(UsimCertSeeDetailInfo.class,
                intent(UsimCertSeeDetailInfo.class, 0)).setup().get();
        assertEquals("Usim Test", ((TextView) screen.findViewById(R.id.cert_select_list_item_name)).getText().toString());
        assertEquals(3, screen.getListAdapter().getCount());
        assertEquals("2030-01-01", ((java.util.Map<?, ?>) screen.getListAdapter().getItem(1)).get("valueText"));
    }
}
