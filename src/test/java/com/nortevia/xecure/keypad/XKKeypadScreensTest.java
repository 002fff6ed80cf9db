/*
 * Drives the screens that take input through XKEditText keypad fields. Two tests start a screen
 * the way the app does: ResultHelper.startForResult runs on a bridge thread, and its ResultSender
 * is read only after that thread is joined. The startForResult helper returns the recorded intent,
 * and each test builds the activity from it. Two further tests switch the keypad and its
 * encryption on through static EnvironmentConfig flags and reset those flags in finally. They
 * check the core's password result on a certificate saved by TestCertificates.
 */
package com.nortevia.xecure.keypad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.TestCertificates;
import com.nortevia.xecure.core.ShadowCoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgr;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrUser;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;
import com.telrenex.certrelay.android.global.PKIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.CertActionMenu;
import unnamed.CertStorage;
import unnamed.ResultHelper;
import unnamed.ResultSender;

/** The XK keypad screens, started through ResultHelper the way XecureSmart starts them. */
@RunWith(RobolectricTestRunner.class)
public class XKKeypadScreensTest {

    /** Starts cls for a result on a bridge thread and returns the intent the screen was started with. */
    private static Intent startForResult(Application app, Class<?> cls, Intent intent,
            AtomicReference<ResultSender> result, Thread[] bridge) throws Exception {
        // setClass names the screen, so the start that the shadow records points at cls.
        intent.setClass(app, cls);
        // The call runs off the test thread, so the test can still build and click the screen. Its
        // ResultSender lands in result only when the call returns.
        bridge[0] = new Thread(() -> result.set(ResultHelper.startForResult(app, intent)));
        bridge[0].start();
        Intent started = null;
        // Polls up to 200 times with 10 ms sleeps, about two seconds. It returns null if no start
        // was recorded in that time.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Messages appear in the top view's description text rather than in dialogs, so the tests read
     * them there.
     */
    private static String description(Activity activity, int topViewId) {
        XTopView top = (XTopView) activity.findViewById(topViewId);
        return ((TextView) top.findViewById(R.id.btop_txt_description)).getText().toString();
    }

    @Test
    public void vidScreenRefusesEmptyInputThenReturnsTheVid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<ResultSender> result = new AtomicReference<>();
        Thread[] bridge = new Thread[1];
        Intent started = startForResult(app, XecureSmartInputVIDWithXK.class, new Intent(), result, bridge);

        XecureSmartInputVIDWithXK screen = Robolectric.buildActivity(XecureSmartInputVIDWithXK.class, started).setup().get();
        // Clicking with nothing typed shows the empty-VID warning and leaves the screen open.
        screen.findViewById(R.id.btnLoginClick).performClick();
        assertEquals(screen.getString(R.string.str_warn_msg_usim_input_empty_vid), description(screen, R.id.description));
        assertFalse(screen.isFinishing());

        XKEditText vid = (XKEditText) screen.findViewById(R.id.vidPassword);
        vid.setText("80010112345678");   // one digit past the keypad's limit of 13
        // getData returns the 13 digits that the field kept, with the final 8 dropped.
        assertEquals("8001011234567", vid.getData());
        screen.findViewById(R.id.btnLoginClick).performClick();
        // The join waits up to five seconds for the bridge thread to receive the screen's result.
        bridge[0].join(5000);

        assertEquals(Activity.RESULT_OK, result.get().getResultCode());
        // The VID comes back as the bytes of the kept 13 digits under vid_key, not as a string.
        assertArrayEquals("8001011234567".getBytes(), result.get().getData().getByteArrayExtra("vid_key"));
    }

    @Test
    public void requestCertificateChecksTheNewPasswordTwice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<ResultSender> result = new AtomicReference<>();
        Thread[] bridge = new Thread[1];
        // Media ID 1401 goes in with the request and must come back unchanged in the result.
        Intent request = new Intent().putExtra("request_cert_window_mediaid_key", 1401);
        Intent started = startForResult(app, RequestCertificateWithXK.class, request, result, bridge);

        RequestCertificateWithXK screen = Robolectric.buildActivity(RequestCertificateWithXK.class, started).setup().get();
        XKEditText password = (XKEditText) screen.findViewById(R.id.xs_input_password);
        XKEditText confirm = (XKEditText) screen.findViewById(R.id.xs_input_password_confirm);

        // With both fields empty, the screen shows the empty_field message.
        screen.findViewById(R.id.xs_ok_button).performClick();
        assertEquals(screen.getString(R.string.empty_field), description(screen, R.id.xs_keypad_top));

        password.setText("new-pass12!x");
        // The two passwords differ only in their last character, which is enough to trigger the
        // mismatch message.
        confirm.setText("new-pass12!y");
        screen.findViewById(R.id.xs_ok_button).performClick();
        assertEquals(screen.getString(R.string.xd_mismatch_password), description(screen, R.id.xs_keypad_top));
        assertFalse(screen.isFinishing());

        confirm.setText("new-pass12!x");
        screen.findViewById(R.id.xs_ok_button).performClick();
        bridge[0].join(5000);

        assertEquals(Activity.RESULT_OK, result.get().getResultCode());
        assertEquals(1401, result.get().getData().getIntExtra("request_cert_window_mediaid_key", -1));
        // The accepted password is returned as raw bytes under request_cert_window_password_key.
        assertArrayEquals("new-pass12!x".getBytes(), result.get().getData().getByteArrayExtra("request_cert_window_password_key"));
    }

    /**
     * Owner check from the certificate manager with the XK keypad and its encryption on: the core
     * opens the password the keypad sealed and takes only the right one.
     */
    @Test
    public void encryptedPasswordIsTakenOnlyWhenRight() throws Exception {
        // The PKI layer is initialised before any screen asks the core to open a key.
        PKIUtil.initpki();
        Application app = RuntimeEnvironment.getApplication();
        // An idn is given here, so the certificate carries the virtual ID that the verify screen
        // matches against the typed number.
        TestCertificates.saveToAppData(app, TestCertificates.newKeys(), "cn=Kim Test,ou=Test,o=Example,c=KR", "right-pass1!", 77, "import",
                "8001011234567");
        // These are static flags shared by every test in the process. They switch the default
        // keypad off and the XK keypad and its encryption on.
        EnvironmentConfig.mBasicKeyUsage = false;
        EnvironmentConfig.mXecureKeypadNormalViewUsage = true;
        EnvironmentConfig.mXecureKeypadEncryptionUsage = true;
        try {
            XecureSmartCertMgr manager = Robolectric.buildActivity(XecureSmartCertMgr.class).setup().get();
            XecureSmartCertMgrUser user = Robolectric.buildActivity(XecureSmartCertMgrUser.class,
                    new Intent().setClass(manager, XecureSmartCertMgrUser.class)).setup().get();
            ListView list = user.getListView();
            // This click passes a real row view from the adapter, which the action menu is opened
            // from.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            // Menu button index 2 starts XecureSmartVerifyVidWithXK, which is built from the
            // recorded intent.
            CertActionMenu.getInstance(user).menuButtons.get(2).performClick();
            XecureSmartVerifyVidWithXK screen = Robolectric.buildActivity(XecureSmartVerifyVidWithXK.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            XKEditText password = (XKEditText) screen.findViewById(R.id.cert_password_input);
            ((XKEditText) screen.findViewById(R.id.vid_input)).setText("8001011234567");

            password.setText("wrong-pass1!");
            screen.findViewById(R.id.confirm_button).performClick();
            // A wrong password leaves ERR_PASSWORD in kpErrInfo and keeps the screen open for
            // another try.
            assertEquals(ShadowCoreWrapper.ERR_PASSWORD, screen.kpErrInfo.getCode());
            assertFalse(screen.isFinishing());

            // the key opens, and the typed number matches the virtual ID in the certificate
            password.setText("right-pass1!");
            screen.findViewById(R.id.confirm_button).performClick();
            assertEquals(0, screen.kpErrInfo.getCode());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The verify screen finishes with result 0 under xecure_smart_cert_mgr_result_key.
            assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_cert_mgr_result_key", -1));
        } finally {
            // The flags are reset in finally, so a failed assertion cannot leave the keypad on for
            // later tests.
            EnvironmentConfig.mBasicKeyUsage = true;
            EnvironmentConfig.mXecureKeypadNormalViewUsage = false;
            EnvironmentConfig.mXecureKeypadEncryptionUsage = false;
        }
    }

    /**
     * Copy to the SIM with the XK keypad and its encryption on: the SIM PIN is read as well, so a
     * filled form reaches the password check instead of the empty-input message.
     */
    @Test
    public void encryptedCopyToTheSimChecksThePasswordOfAFilledForm() throws Exception {
        PKIUtil.initpki();
        Application app = RuntimeEnvironment.getApplication();
        // No idn is given here. This test only needs a key for the password check.
        TestCertificates.saveToAppData(app, TestCertificates.newKeys(), "cn=Kim Test,ou=Test,o=Example,c=KR", "right-pass1!", 77, "import");
        EnvironmentConfig.mBasicKeyUsage = false;
        EnvironmentConfig.mXecureKeypadNormalViewUsage = true;
        EnvironmentConfig.mXecureKeypadEncryptionUsage = true;
        try {
            // The selected-certificate data is the first entry of the listing, split on the tab
            // and then on "$" into the string array the screen reads.
            Intent start = new Intent(app, CopyCertToUsimWithXK.class).putExtra("mSrcMediaID", 1401)
                    .putExtra("sign_cert_password_selected_cert_data_key",
                            CertStorage.getInstance().queryCerts(1401, 2, 0, 0, "", null).split("\\t")[0].split("\\$"));
            CopyCertToUsimWithXK screen = Robolectric.buildActivity(CopyCertToUsimWithXK.class, start).setup().get();
            ((XKEditText) screen.findViewById(R.id.edit_pin)).setText("wrong-pass1!");
            ((XKEditText) screen.findViewById(R.id.edit_usim_pin)).setText("12345678");
            screen.findViewById(R.id.button_ok).performClick();
            // The wrong certificate password yields ERR_PASSWORD. The title does not show the
            // enter-password prompt that an empty form would get.
            assertEquals(ShadowCoreWrapper.ERR_PASSWORD, screen.errorState.getCode());
            assertNotEquals(screen.getString(R.string.enter_password), description(screen, R.id.title_view));
        } finally {
            // As in the test above, finally resets the shared flags whatever the outcome.
            EnvironmentConfig.mBasicKeyUsage = true;
            EnvironmentConfig.mXecureKeypadNormalViewUsage = false;
            EnvironmentConfig.mXecureKeypadEncryptionUsage = false;
        }
    }
}
