/*
 * Robolectric tests that drive a keypad screen end to end: focusing a field makes the screen start
 * the XK keypad for a result, the test captures that intent and builds XKKeypadActivity from it,
 * then clicks keys found by their content description. Each test then checks that the typed text
 * reached the original field and that the keypad closed with RESULT_OK. The field must be focused
 * before the started intent is read, since the intent is what links the keypad back to the field.
 */
package com.nortevia.xecurekeypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nortevia.xecure.R;
import com.nortevia.xecure.keypad.XecureSmartInputVIDWithXK;
import com.nortevia.xecure.keypad.XecureSmartMoveCertificateToAppDataWithXK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import unnamed.IntentCodes;

/** The XK keypad opened from a keypad screen's field: keys typed on it come back into the field. */
@RunWith(RobolectricTestRunner.class)
public class XKKeypadActivityTest {

    /** The key showing label, searched through the keypad rows. */
    private static View key(View view, String label) {
        // A key with no content description is compared as the empty string, so it never matches a
        // real label.
        if (view instanceof XKKeyButton && label.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        // Depth-first over children in index order, and the first match wins; null comes back when
        // no key has the label, so a missing key makes the later performClick throw
        // NullPointerException.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pinPadTypesDigitsIntoTheVidField() {
        XecureSmartInputVIDWithXK screen = Robolectric.buildActivity(XecureSmartInputVIDWithXK.class, new Intent()).setup().get();
        XKEditText vid = (XKEditText) screen.findViewById(R.id.vidPassword);
        vid.requestFocus();
        // The test expects focusing the field to have started the keypad for a result, with
        // REQUEST_KEYPAD as the request code.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(IntentCodes.REQUEST_KEYPAD, opened.requestCode);

        // The keypad is built from the captured intent rather than a new one, so it gets whatever
        // extras the screen put there.
        Activity keypad = Robolectric.buildActivity(XKKeypadActivity.class, opened.intent).setup().get();
        View rows = keypad.findViewById(R.id.xk_keypad_rows);
        for (String digit : new String[] {"8", "0", "0", "1", "9"}) {
            key(rows, digit).performClick();
        }
        // Backspace removes the last digit typed: 8,0,0,1,9 then backspace leaves 8001.
        key(rows, "백스페이스").performClick();
        key(rows, "엔터").performClick();

        assertEquals("8001", vid.getData());
        // Enter both commits the text and finishes the keypad.
        assertTrue(keypad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
    }

    @Test
    public void qwertyKeypadTypesCaseAndSymbolsIntoThePasswordField() {
        // The screen is given a certificate data array under this extra key, with every entry
        // holding the same string.
        String[] cert = new String[40];
        Arrays.fill(cert, "cn=test");
        Intent intent = new Intent().putExtra("sign_cert_password_selected_cert_data_key", cert);
        XecureSmartMoveCertificateToAppDataWithXK screen = Robolectric.buildActivity(XecureSmartMoveCertificateToAppDataWithXK.class, intent).setup().get();
        XKEditText password = (XKEditText) screen.findViewById(2131296739);
        password.requestFocus();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;

        Activity keypad = Robolectric.buildActivity(XKKeypadActivity.class, opened).setup().get();
        View rows = keypad.findViewById(R.id.xk_keypad_rows);
        key(rows, "q").performClick();
        // The case toggle must come before W, because the key is looked up by its label and the
        // test expects the label W only after the toggle.
        key(rows, "대소문자 전환").performClick();
        key(rows, "W").performClick();
        // After the symbol toggle, a key labelled ! is expected to be on the keypad.
        key(rows, "특수문자 전환").performClick();
        key(rows, "!").performClick();
        key(rows, "엔터").performClick();

        assertEquals("qW!", password.getData());
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
    }
}
