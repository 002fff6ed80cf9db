package com.quarira.transkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.transkey.XecureSmartInputVIDWithTransKey;
import com.nortevia.xecure.ui.transkey.XecureSmartMoveCertificateToAppDataWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.quarira.transkey.pbkdf.DefaultKeyCipher;
import com.quarira.transkey.pbkdf.PbkdfHmacSha1KeyCipher;
import com.quarira.transkey.sha.HmacSha1;
import com.quarira.transkey.util.SecurityCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.LicenseManager;

/** TransKey: the keypad as the certificate screens and the app's password screens open it, stopping at its licence check. */
@RunWith(RobolectricTestRunner.class)
public class TransKeyTest {

    /** Hosts TransKeyCtrl with the views and listeners MNpkiPasswordActivity gives it. */
    public static class PasswordHost extends Activity
            implements ITransKeyActionListener, ITransKeyActionListenerEx, ITransKeyCallbackListener {
        final List<Intent> done = new ArrayList<Intent>();
        final List<Intent> cancelled = new ArrayList<Intent>();
        FrameLayout container;
        EditText password;
        HorizontalScrollView scroll;
        LinearLayout keys;
        ImageButton clear;
        RelativeLayout balloon;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            password = new EditText(this);
            scroll = new HorizontalScrollView(this);
            keys = new LinearLayout(this);
            scroll.addView(keys);
            clear = new ImageButton(this);
            balloon = new RelativeLayout(this);
            container = new FrameLayout(this);
            root.addView(password);
            root.addView(scroll, new LinearLayout.LayoutParams(200, 50));
            root.addView(clear);
            root.addView(balloon);
            root.addView(container);
            setContentView(root);
        }

        @Override public void done(Intent intent) { done.add(intent); }
        @Override public void cancel(Intent intent) { cancelled.add(intent); }
        @Override public void input(int type) { }
        @Override public void minTextSizeCallback() { }
        @Override public void maxTextSizeCallback() { }
    }

    /**
     * VID screen: tapping the field asks TransKey for the VID's 13 digits; the app has no TransKey
     * licence, so the keypad stops at its licence check and the screen gets no VID.
     */
    @Test
    public void vidScreenAsksTheKeypadFor13DigitsAndTheKeypadStopsAtItsLicence() {
        XecureSmartInputVIDWithTransKey screen = Robolectric.buildActivity(XecureSmartInputVIDWithTransKey.class,
                new Intent(RuntimeEnvironment.getApplication(), XecureSmartInputVIDWithTransKey.class)).setup().get();
        screen.findViewById(R.id.transkey_keypad_vid).performClick();
        ShadowActivity.IntentForResult keypadRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TransKeyActivity.class.getName(), keypadRequest.intent.getComponent().getClassName());
        assertEquals(9000000, keypadRequest.requestCode);
        assertEquals(13, keypadRequest.intent.getIntExtra("mTK_maxLength", 0));

        TransKeyActivity keypad = Robolectric.buildActivity(TransKeyActivity.class, keypadRequest.intent).setup().get();
        assertTrue(keypad.isFinishing());
        assertNull(keypad.keypad);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(keypad).getResultCode());
        Intent refused = shadowOf(keypad).getResultIntent();
        assertEquals(LicenseManager.ERROR_NO_LICENSE, refused.getIntExtra("mTK_error", 0));

        shadowOf(screen).receiveResult(keypadRequest.intent, Activity.RESULT_CANCELED, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.vid);
        assertFalse(screen.isFinishing());
    }

    /**
     * VID screen with keypad encryption on: the keypad ends without input, and the random value
     * the screen will send stays the one handed to the keypad.
     */
    @Test
    public void vidScreenKeepsTheKeypadsRandomValueAfterEmptyInput() {
        EnvironmentConfig.mMTransKeyEncryptionUsage = true;
        try {
            XecureSmartInputVIDWithTransKey screen = Robolectric.buildActivity(XecureSmartInputVIDWithTransKey.class,
                    new Intent(RuntimeEnvironment.getApplication(), XecureSmartInputVIDWithTransKey.class)).setup().get();
            assertArrayEquals(keypadEndsWithoutInput(screen, R.id.transkey_keypad_vid).getByteArrayExtra("mTK_Pbkdf_randkey"), screen.randomValue);
        } finally {
            EnvironmentConfig.mMTransKeyEncryptionUsage = false;
        }
    }

    /** The move screen likewise keeps the keypad's random value when the keypad ends without input. */
    @Test
    public void moveScreenKeepsTheKeypadsRandomValueAfterEmptyInput() {
        String[] cert = new String[40];
        Arrays.fill(cert, "cn=test");
        EnvironmentConfig.mMTransKeyEncryptionUsage = true;
        try {
            XecureSmartMoveCertificateToAppDataWithTransKey screen = Robolectric.buildActivity(XecureSmartMoveCertificateToAppDataWithTransKey.class,
                    new Intent().putExtra("sign_cert_password_selected_cert_data_key", cert)).setup().get();
            assertArrayEquals(keypadEndsWithoutInput(screen, R.id.transkey_keypad_old_pw).getByteArrayExtra("mTK_Pbkdf_randkey"), screen.randomValue);
        } finally {
            EnvironmentConfig.mMTransKeyEncryptionUsage = false;
        }
    }

    /** Opens the keypad behind the given button and lets it end without input; gives the keypad's intent. */
    private static Intent keypadEndsWithoutInput(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult keypadRequest = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(keypadRequest.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return keypadRequest.intent;
    }

    /**
     * The app's password screen: TransKeyCtrl builds no keypad without a licence; showing it
     * cancels the session with the licence error (and then stops at the cursor image, whose
     * resource name is hidden), so the screen gets no password.
     */
    @Test
    public void passwordScreenKeypadStopsAtItsLicence() {
        PasswordHost host = Robolectric.buildActivity(PasswordHost.class).setup().get();
        Intent intent = new Intent(host, TransKeyActivity.class);
        intent.putExtra("mTK_license_file_name", "license_mtk_iros");
        intent.putExtra("mTK_keypadType", 5);
        intent.putExtra("mTK_inputType", 1);
        intent.putExtra("mTK_maxLength", 100);
        intent.putExtra("mTK_minLength", 10);
        intent.putExtra("mTK_showCursor", true);

        TransKeyCtrl ctrl = new TransKeyCtrl(host);
        ctrl.init(intent, host.container, host.password, host.scroll, host.keys, host.clear, host.balloon);
        ctrl.setReArrangeKeypad(true);
        ctrl.setTransKeyListener(host);
        ctrl.setTransKeyListenerEx(host);
        ctrl.setTransKeyListenerCallback(host);
        try {
            ctrl.showKeypad(5);
            fail("cursor image found");
        } catch (Resources.NotFoundException e) {
            // After the refusal, showKeypad goes on to the cursor, whose image name is hidden.
            assertTrue(e.getMessage().contains("0x0"));
        }

        assertNull(ctrl.keypad);
        assertEquals(1, host.cancelled.size());
        assertEquals(0, host.done.size());
        assertEquals(String.valueOf(LicenseManager.ERROR_NO_LICENSE), ShadowToast.getTextOfLatestToast());
    }

    /** Capture prevention asked for the keypad dialog is set on the dialog's own window, where the keypad is drawn. */
    @Test
    public void dialogKeypadPreventsCaptureOfItsOwnWindow() {
        PasswordHost host = Robolectric.buildActivity(PasswordHost.class).setup().get();
        Intent intent = new Intent(host, TransKeyActivity.class);
        intent.putExtra("mTK_Prevent_Capture", true);
        TransKeyDialog dialog = new TransKeyDialog(host);
        dialog.init(intent);
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    /**
     * Licence: the caller check's marker names are hidden (empty) strings, which mark no caller, so
     * SecurityCheck asks LicenseManager, which refuses: the app has no TransKey licence.
     */
    @Test
    public void licenceIsAskedAndRefused() {
        SecurityCheck check = new SecurityCheck(RuntimeEnvironment.getApplication(), "license_mtk_iros");
        assertFalse(check.isBlockedCaller());
        assertEquals(LicenseManager.ERROR_NO_LICENSE, check.getResult());
        assertEquals(LicenseManager.ERROR_NO_LICENSE, check.verify());
    }

    /** The keypads' HMAC-SHA1 (on the data they hand out) is the standard one, as the side that checks it computes it. */
    @Test
    public void hmacSha1MatchesTheStandardOne() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        assertArrayEquals(mac.doFinal("abc".getBytes()), HmacSha1.hmac("abc", key, 16));
    }

    /** Work factor 31 would be 2^31 PBKDF2 iterations, more than an int holds; it is refused, not derived with one iteration. */
    @Test(expected = IllegalArgumentException.class)
    public void pbkdfKeyCipherRefusesWorkFactor31() throws Exception {
        new PbkdfHmacSha1KeyCipher().initFromPassword("password", 31);
    }

    /** The same for the keys derived one per algorithm: work factor 31 is refused. */
    @Test(expected = IllegalArgumentException.class)
    public void defaultKeyCipherRefusesWorkFactor31() throws Exception {
        DefaultKeyCipher.deriveKey("HmacSHA1", "AES", "password", new byte[8], 31, 256);
    }

    /** Auto-hide of the clear button is off by default, so the keypad shows its clear button; one turned off stays hidden. */
    @Test
    public void clearButtonShowsWhenAutoHideIsOff() {
        PasswordHost host = Robolectric.buildActivity(PasswordHost.class).setup().get();
        Intent intent = new Intent(host, TransKeyActivity.class);
        new TransKeyCtrl(host).init(intent, host.container, host.password, host.scroll, host.keys, host.clear, host.balloon);
        assertEquals(View.VISIBLE, host.clear.getVisibility());

        intent.putExtra("mTK_Use_ClearButton", false);
        new TransKeyCtrl(host).init(intent, host.container, host.password, host.scroll, host.keys, host.clear, host.balloon);
        assertFalse(host.clear.getVisibility() == View.VISIBLE);
    }
}
