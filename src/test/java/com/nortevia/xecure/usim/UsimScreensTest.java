package com.nortevia.xecure.usim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dalleria.api.Raon_Usim_Api;
import com.dalleria.service.IRemoteInterface;
import com.nortevia.xecure.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import unnamed.CertManager;
import unnamed.TranskeyResult;

/** The USIM screens, started with the CertManager that CopyCertToUsim leaves bound to the SIM service. */
@RunWith(RobolectricTestRunner.class)
public class UsimScreensTest {
    static final String PIN = "12345678";
    static final String[] DETAIL = { "1", "", "Usim Test", "", "", "2030-01-01", "CN=Usim Test" };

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
}
