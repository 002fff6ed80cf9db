package com.quarira.transkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.transkey.XecureSmartInputVIDWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.util.SecurityCheck;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LicenseManager;
import unnamed.ResultHelper;
import unnamed.ResultSender;

/** TransKey: the keypad as the certificate screens and the app's password screens open it, and its licence check. */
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

    private static int digitKey(char c) {
        return c == '0' ? 9 : c - '1';
    }

    /**
     * Opens the TransKey VID screen as XecureSmart does (waiting for its result), taps the field,
     * types the VID on the TransKeyActivity it starts and hands the keypad result back.
     */
    private static ResultSender typeVidOnScreen(String vid, Intent[] keypadIntent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final ResultSender[] sent = new ResultSender[1];
        Thread caller = new Thread(() -> sent[0] = ResultHelper.startForResult(app,
                new Intent(app, XecureSmartInputVIDWithTransKey.class)));
        caller.start();
        Intent screenIntent = null;
        for (int i = 0; i < 200 && screenIntent == null; i++) {
            screenIntent = shadowOf(app).getNextStartedActivity();
            if (screenIntent == null) Thread.sleep(10);
        }
        assertNotNull(screenIntent);

        XecureSmartInputVIDWithTransKey screen =
                Robolectric.buildActivity(XecureSmartInputVIDWithTransKey.class, screenIntent).setup().get();
        screen.findViewById(R.id.transkey_keypad_vid).performClick();
        ShadowActivity.IntentForResult keypadRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TransKeyActivity.class.getName(), keypadRequest.intent.getComponent().getClassName());
        assertEquals(9000000, keypadRequest.requestCode);
        assertEquals(4, keypadRequest.intent.getIntExtra("mTK_keypadType", 0));
        keypadIntent[0] = keypadRequest.intent;

        TransKeyActivity keypad = Robolectric.buildActivity(TransKeyActivity.class, keypadRequest.intent).setup().get();
        for (char c : vid.toCharArray()) keypad.keypad.getKeyAt(digitKey(c)).performClick();
        assertEquals("*************", keypad.inputView.getText().toString());
        keypad.keypad.getCompleteButton().performClick();
        assertTrue(keypad.isFinishing());
        Intent typed = shadowOf(keypad).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
        assertEquals(vid.length(), typed.getIntExtra("mTK_dataLength", 0));

        shadowOf(screen).receiveResult(keypadRequest.intent, Activity.RESULT_OK, typed);
        shadowOf(Looper.getMainLooper()).idle();
        caller.join(5000);
        assertTrue(screen.isFinishing());
        return sent[0];
    }

    /** VID screen: the digits typed on TransKey come back through SecureKeypadHelper to the caller. */
    @Test
    public void vidScreenTypesThroughTransKeyAndHandsTheVidBack() throws Exception {
        String vid = "8001011234567";
        ResultSender sent = typeVidOnScreen(vid, new Intent[1]);
        assertEquals(Activity.RESULT_OK, sent.getResultCode());
        assertArrayEquals(vid.getBytes(), sent.getData().getByteArrayExtra("vid_key"));
    }

    /**
     * With TransKey encryption on, the screen gets the VID re-encrypted under a PBKDF2 key (through
     * onFailure, the name the screens implement) and hands it on with its random value.
     */
    @Test
    public void encryptedModeHandsOnTheReEncryptedVid() throws Exception {
        EnvironmentConfig.mMTransKeyEncryptionUsage = true;
        try {
            String vid = "8001011234567";
            Intent[] keypadIntent = new Intent[1];
            ResultSender sent = typeVidOnScreen(vid, keypadIntent);
            assertEquals(Activity.RESULT_OK, sent.getResultCode());
            assertNull(sent.getData().getByteArrayExtra("vid_key"));
            assertEquals(20, sent.getData().getByteArrayExtra("random_value_key").length);

            byte[] secureKey = keypadIntent[0].getByteArrayExtra("mTK_secureKey");
            byte[] key = PBKDF.pbkdf2("HmacSHA1", secureKey, new byte[]{}, 1024, 16);
            Cipher seed = Cipher.getInstance("SEED/ECB/NoPadding", TransKeyCipher.PROVIDER);
            seed.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "SEED"));
            byte[] plain = seed.doFinal(TransKeyCipher.fromHexString(sent.getData().getStringExtra("e_ncrypted_data_key")));
            assertEquals(vid, new String(plain, 0, vid.length()));
        } finally {
            EnvironmentConfig.mMTransKeyEncryptionUsage = false;
        }
    }

    /**
     * The app's password screen: TransKeyCtrl builds its keypad, but showing it stops at the key
     * images, whose resource names are hidden strings (the screen's showKeypad throws); a key
     * pressed on the built keypad stops at the encryption, whose algorithm name is hidden too, and
     * the session ends as done with no entered data, so the screen gets no password.
     */
    @Test
    public void passwordScreenKeypadStopsAtTheHiddenNames() {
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
            fail("key images found");
        } catch (Resources.NotFoundException e) {
            assertTrue(e.getMessage().contains("0x0"));
        }
        assertEquals(5, ctrl.keypad.keyPadType);
        assertEquals(0, host.container.getChildCount());

        ctrl.keypad.getKeyAt(10).performClick();

        assertEquals(1, host.done.size());
        assertEquals(0, host.done.get(0).getIntExtra("mTK_dataLength", 0));
        assertNull(host.done.get(0).getStringExtra("mTK_cipherDataEx"));
        assertEquals(0, ctrl.getInputLength());
        assertEquals(View.GONE, host.container.getVisibility());
    }

    /**
     * Licence: the app has no TransKey licence, and LicenseManager refuses the one asked for; but
     * SecurityCheck's caller check matches every caller (its marker names are hidden strings), so
     * it returns before asking and the keypads go on with result 0.
     */
    @Test
    public void licenceIsRefusedButTheCallerCheckReturnsFirst() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LicenseManager.ERROR_NO_LICENSE,
                LicenseManager.getInstance(app).verifyAssetLicense("license_mtk_iros"));
        assertFalse(LicenseManager.getInstance(app).hasRequiredFields());

        SecurityCheck check = new SecurityCheck(app, "license_mtk_iros");
        assertTrue(check.isBlockedCaller());
        assertEquals(0, check.getResult());
        assertEquals(0, check.verify());
    }
}
