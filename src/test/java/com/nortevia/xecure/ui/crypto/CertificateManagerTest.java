/*
 * Tests the certificate manager's user tab on a certificate saved before each test into store
 * 1401. openUserTab builds the manager and then the user tab's activity from the tab's intent.
 * tapAction clicks the first row and one button of the CertActionMenu it opens. The tests check
 * the listing, deletion through a confirm dialog, and a password change checked back through
 * CertStorage.checkPassword. savedCertDetail and description read the store's listing and the top
 * view's message.
 */
package com.nortevia.xecure.ui.crypto;

import com.nortevia.xecure.TestCertificates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;


import unnamed.CertActionMenu;
import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.EntryParser;

/** The certificate manager and the sign picker, started the way the app starts them, on a certificate saved for the test. */
@RunWith(RobolectricTestRunner.class)
public class CertificateManagerTest {
    static final String DN = "cn=Kim Test,ou=Test,o=Example,c=KR";
    static final String PASSWORD = "right-pass1!";

    Application app;
    CertStorage store;

    @Before
    public void saveTestCertificate() throws Exception {
        app = RuntimeEnvironment.getApplication();
// Saved fresh before each test with serial 77 under the import directory.
TestCertificates.saveToAppData(app, TestCertificates.newKeys(), DN, PASSWORD, 77, "import");
        store = CertStorage.getInstance();
    }

    private String[] savedCertDetail() {
        // Returns the parts of the first entry that parseEntries finds in the listing of store
        // 1401.
        return EntryParser.parseEntries(store.queryCerts(1401, 2, 0, 0, "", null), 0).get(0).copyParts();
    }

    private static String description(Activity activity, int topViewId) {
        XTopView top = (XTopView) activity.findViewById(topViewId);
        return ((TextView) top.findViewById(R.id.btop_txt_description)).getText().toString();
    }

    /**
     * The user tab of the certificate manager as the navigator opens it. Robolectric does not run a
     * TabActivity's child activities, so the tab's activity is started from the tab's own intent.
     */
    private XecureSmartCertMgrUser openUserTab() {
        XecureSmartCertMgr manager = Robolectric.buildActivity(XecureSmartCertMgr.class,
                new Intent(app, XecureSmartCertMgr.class)).setup().get();
        // The manager must open on the first tab tag before the user tab is started.
        assertEquals(XecureSmartCertMgr.tabTag[0], manager.getTabHost().getCurrentTabTag());
        return Robolectric.buildActivity(XecureSmartCertMgrUser.class,
                new Intent().setClass(manager, XecureSmartCertMgrUser.class)).setup().get();
    }

    /** Taps the list row, then the action button at index in the slide menu it opens. */
    private void tapAction(XecureSmartCertMgrUser user, int index) {
        ListView list = user.getListView();
        // The click passes a real row view from the adapter, which the action menu opens from.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ArrayList<ImageButton> buttons = CertActionMenu.getInstance(user).menuButtons;
        buttons.get(index).performClick();
    }

    @Test
    public void certManagerListsTheSavedCertificate() {
        XecureSmartCertMgrUser user = openUserTab();
        ListAdapter adapter = user.getListView().getAdapter();
        assertEquals(1, adapter.getCount());
        // Part 2 of the listed row holds the subject, which contains the test name.
        assertTrue(((CertFieldTable) adapter.getItem(0)).getPart(2).contains("Kim Test"));
    }

    @Test
    public void deleteFromTheActionMenuRemovesTheCertificate() {
        XecureSmartCertMgrUser user = openUserTab();
        // Action index 1 opens a confirm dialog, and its positive button deletes the certificate.
        tapAction(user, 1);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted after the delete, so the emptied list can be
        // checked.
        ShadowLooper.idleMainLooper();

        assertEquals(0, user.getListView().getAdapter().getCount());
        assertEquals("", store.queryCerts(1401, 2, 0, 0, "", null));
    }

    @Test
    public void changePasswordThenTheCertificateOpensWithTheNewOne() {
        XecureSmartCertMgrUser user = openUserTab();
        // Action index 3 starts XecureSmartChangePassword, checked by class name before it is
        // built.
        tapAction(user, 3);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(XecureSmartChangePassword.class.getName(), started.getComponent().getClassName());
        XecureSmartChangePassword change = Robolectric.buildActivity(XecureSmartChangePassword.class, started).setup().get();

        // an empty, then a wrong current password is refused with its message
        change.findViewById(R.id.changepw_change_button).performClick();
        // An empty current password shows the certmgr_input_currentpassword prompt.
        assertEquals(change.getString(R.string.certmgr_input_currentpassword), description(change, R.id.changepw_topview_id));
        ((TextView) change.findViewById(R.id.changepw_current_id)).setText("wrong-pass1!");
        change.findViewById(R.id.changepw_change_button).performClick();
        // A wrong current password shows a different message, clears the field and keeps the
        // screen open.
        assertNotEquals(change.getString(R.string.certmgr_input_currentpassword), description(change, R.id.changepw_topview_id));
        assertEquals("", ((TextView) change.findViewById(R.id.changepw_current_id)).getText().toString());
        assertFalse(change.isFinishing());

        ((TextView) change.findViewById(R.id.changepw_current_id)).setText(PASSWORD);
        ((TextView) change.findViewById(R.id.changepw_new_id)).setText("new-pass12!");
        ((TextView) change.findViewById(R.id.changepw_confirm_id)).setText("new-pass12!");
        // With the right current password and matching new ones, the screen finishes with
        // RESULT_OK.
        change.findViewById(R.id.changepw_change_button).performClick();
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        // Element 7 of the stored entry is what checkPassword takes as the subject.
        String subject = savedCertDetail()[7];
        // Only the new password opens the key now. The old one returns nonzero.
        assertEquals(0, store.checkPassword(1401, 14, subject, "new-pass12!"));
        assertNotEquals(0, store.checkPassword(1401, 14, subject, PASSWORD));
    }
}
