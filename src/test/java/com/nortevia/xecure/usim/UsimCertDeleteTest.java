package com.nortevia.xecure.usim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dalleria.api.Raon_Usim_Api;
import com.dalleria.service.IRemoteInterface;
import com.nortevia.xecure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import unnamed.CertManager;
import unnamed.TranskeyResult;

/** Deleting a certificate from the USIM through UsimCertDelete, as the certificate list starts it. */
@RunWith(RobolectricTestRunner.class)
public class UsimCertDeleteTest {
    static final byte[] PIN = "12345678".getBytes();

    private static Intent deleteIntent(Application app, CertManager manager) {
        return new Intent(app, UsimCertDelete.class)
                .putExtra("SmartUsim", new SmartUsimParcelable(manager))
                .putExtra("Position", 0)
                .putExtra("parsed_xdetail_data_key", new String[] { "1", "", "Usim Test", "", "", "2030-01-01", "CN=Usim Test" });
    }

    private static int delete(Application app, CertManager manager, String pin) {
        UsimCertDelete screen = Robolectric.buildActivity(UsimCertDelete.class, deleteIntent(app, manager)).setup().get();
        ((EditText) screen.findViewById(R.id.xecure_smart_cert_pin_data_field)).setText(pin);
        screen.findViewById(R.id.cert_password_change_confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1);
    }

    @Test
    public void wrongPinKeepsTheCertificateAndTheRightPinDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CertManager manager = CertManager.getInstance(app, (id, result) -> { }, "cert.service.example", "cpCode", 1);
        // The state CopyCertToUsim leaves: a member of the SIM service (type 1), bound to it.
        manager.serviceType = 1;
        manager.memberState = 12;
        Raon_Usim_Api.Raon_Install_Package(app);
        manager.onServiceConnected(null, new IRemoteInterface.Stub() { });
        manager.checkVersion();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        KeyPair keys = kpg.generateKeyPair();
        TranskeyResult put = manager.putCert(PIN.clone(), keys.getPublic().getEncoded(), keys.getPrivate().getEncoded(), new byte[] { 1 });
        assertEquals(0, put.getCode());
        assertEquals(1, manager.queryCertCount());

        assertEquals(4, delete(app, manager, "87654321"));
        assertEquals(1, manager.queryCertCount());

        assertEquals(8, delete(app, manager, "12345678"));
        assertEquals(0, manager.queryCertCount());
    }
}
