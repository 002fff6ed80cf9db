/*
 * Builds the slide-panel action buttons for one selected certificate and opens the screen for
 * whichever action the user taps. One shared instance is reused through getInstance, which rebinds
 * it to the latest activity. init must run before any action, since it stores the media id,
 * certificate fields and type that the open methods read. buildMenuItems picks the actions from
 * the certificate type, createMenuButton wires each button to a listener holding this menu, and
 * those listeners call back through the static access methods. Keypad screens are chosen from
 * EnvironmentConfig flags, and results return to the activity under fixed request codes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageButton;

import com.nortevia.xecure.R;
import com.nortevia.xecure.keypad.XecureSmartChangePasswordWithXK;
import com.nortevia.xecure.keypad.XecureSmartMoveCertificateToAppDataWithXK;
import com.nortevia.xecure.keypad.XecureSmartVerifyVidWithXK;
import com.nortevia.xecure.ui.crypto.CopyCertificate;
import com.nortevia.xecure.ui.crypto.XecureSmartCertDetailInfo;
import com.nortevia.xecure.ui.crypto.XecureSmartChangePassword;
import com.nortevia.xecure.ui.crypto.XecureSmartMoveCertificateToAppData;
import com.nortevia.xecure.ui.crypto.XecureSmartVerifyRoot;
import com.nortevia.xecure.ui.crypto.XecureSmartVerifyVid;
import com.nortevia.xecure.ui.menu.XSlideMenuPanel;
import com.nortevia.xecure.ui.transkey.XecureSmartChangePasswordWithTransKey;
import com.nortevia.xecure.ui.transkey.XecureSmartMoveCertificateToAppDataWithTransKey;
import com.nortevia.xecure.ui.transkey.XecureSmartVerifyVidWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.util.ArrayList;

public class CertActionMenu {

    // 인증서 데이터와 관련한 메뉴
    public ArrayList<ImageButton> menuButtons;

    public CertFieldTable certInfo;
    public int certType;
    /**
     * Shared across screens; volatile, together with the synchronized getInstance, lets a thread
     * that reads instance see a fully built menu.
     */
    public static volatile CertActionMenu instance;
    public Activity activity;
    public int mediaId;

    // 메뉴 타입
    public final int itemDetail = 1;
    public final int itemDelete = itemDetail + 1;
    public final int itemOwnerVerify = itemDelete + 1;
    public final int itemChangePassword = itemOwnerVerify + 1;
    public final int itemCopy = itemChangePassword + 1;
    public final int itemSign = itemCopy + 1;
    public final int itemRootVerify = itemSign + 1;
    public final int itemExport = itemRootVerify + 1;
    public final int itemMoveToAppData = itemExport + 1;

    /**
     * Bound to the Looper of the thread that constructs the menu, normally the first getInstance
     * caller, so showToast runs its work on that thread.
     */
    public Handler uiHandler;

    public static synchronized CertActionMenu getInstance(Activity _ctx) {

        if (instance == null) {
            instance = new CertActionMenu(_ctx);
        }

        // Runs on every call, not only on creation, so dialogs and intents always use the activity
        // passed most recently; the previous activity stays referenced until the next call.
        instance.activity = _ctx;
        return instance;
    }

    public CertActionMenu(Activity act) {
        uiHandler = new Handler();
        activity = act;
    }

    // Entry points used by the menu's listener classes
    public static void accessOpenCertDetail(CertActionMenu menu) {
        menu.openCertDetail();
    }

    public static void accessShowToast(CertActionMenu menu, String message) {
        menu.showToast(message);
    }

    public static void accessShowConfirmDialog(CertActionMenu menu) {
        menu.showConfirmDialog();
    }

    public static Activity accessActivity(CertActionMenu menu) {
        return menu.activity;
    }

    public static void accessOpenVerifyVid(CertActionMenu menu) {
        menu.openVerifyVid();
    }

    public static void accessOpenChangePassword(CertActionMenu menu) {
        menu.openChangePassword();
    }

    public static void accessShowErrorDialog(CertActionMenu menu) {
        menu.showErrorDialog();
    }

    public static void accessOpenRootVerify(CertActionMenu menu) {
        menu.openRootVerify();
    }

    public static void accessOpenCopyCertificate(CertActionMenu menu) {
        menu.openCopyCertificate();
    }

    public static int accessMediaId(CertActionMenu menu) {
        return menu.mediaId;
    }

    public static CertFieldTable accessCertInfo(CertActionMenu menu) {
        return menu.certInfo;
    }

    public static int accessCertType(CertActionMenu menu) {
        return menu.certType;
    }

    /**
     * Must be called before any button is tapped: the open methods read mediaId, certInfo and
     * certType set here, and the panel receives the rebuilt button list.
     */
    public void init(int _mediaID, CertFieldTable certFT, int certT, XSlideMenuPanel panel) {

        this.mediaId = _mediaID;
        this.certInfo = certFT;
        this.certType = certT;

        buildMenuItems(certT, panel);
        panel.setMenuItems(menuButtons);
    }

    // The certificate type decides which actions are offered
    public final void buildMenuItems(int _type, XSlideMenuPanel panel) {
        // The list is cleared and reused rather than replaced, so the same list object is handed
        // to the panel on every call.
        if (menuButtons == null) {
            menuButtons = new ArrayList<ImageButton>();
        } else {
            menuButtons.clear();
        }

        // Type 0 gets detail, delete, owner verify and change password, plus move-to-app-data when
        // mSDCardAppDataUse is set. Type 3 gets the same four without the move. Type 1 gets detail
        // and delete, and type 2 gets detail and root verify. Any other type leaves the list
        // empty.
        if (_type == 0) {
            menuButtons.add(createMenuButton(itemDetail, panel));
            menuButtons.add(createMenuButton(itemDelete, panel));
            menuButtons.add(createMenuButton(itemOwnerVerify, panel));
            menuButtons.add(createMenuButton(itemChangePassword, panel));
            if (EnvironmentConfig.mSDCardAppDataUse) {
                menuButtons.add(createMenuButton(itemMoveToAppData, panel));
            }
        } else if (3 == _type) {
            menuButtons.add(createMenuButton(itemDetail, panel));
            menuButtons.add(createMenuButton(itemDelete, panel));
            menuButtons.add(createMenuButton(itemOwnerVerify, panel));
            menuButtons.add(createMenuButton(itemChangePassword, panel));
        } else if (1 == _type) {
            menuButtons.add(createMenuButton(itemDetail, panel));
            menuButtons.add(createMenuButton(itemDelete, panel));
        } else if (2 == _type) {
            menuButtons.add(createMenuButton(itemDetail, panel));
            menuButtons.add(createMenuButton(itemRootVerify, panel));
        }
    }

    /**
     * Each branch sets the icon and a listener built with this menu, plus the panel for delete. An
     * id that matches no branch yields a plain button with neither. Only some actions set a
     * content description for accessibility.
     */
    public final ImageButton createMenuButton(int item, XSlideMenuPanel p) {
        ImageButton btn = new ImageButton(activity);

        if (itemDetail == item) {
            btn.setOnClickListener(new DetailClickListener(this));
            btn.setImageResource(R.drawable.menu_btn_detail);
            btn.setContentDescription("자세히 보기");
        } else if (itemDelete == item) {
            btn.setImageResource(R.drawable.menu_btn_delete);
            btn.setOnClickListener(new DeleteMenuClickListener(this, p));
            btn.setContentDescription("삭제");
        } else if (itemOwnerVerify == item) {
            btn.setImageResource(R.drawable.menu_btn_owner_verify);
            btn.setOnClickListener(new OwnerVerifyClickListener(this));
            btn.setContentDescription("소유자 검증");
        } else if (itemChangePassword == item) {
            btn.setImageResource(R.drawable.menu_btn_change_password);
            btn.setOnClickListener(new ChangePasswordClickListener(this));
            btn.setContentDescription("암호변경");
        } else if (itemCopy == item) {
            btn.setImageResource(R.drawable.menu_btn_copy);
            btn.setOnClickListener(new CopyMenuClickListener(this));
        } else if (itemSign == item) {
            btn.setImageResource(R.drawable.menu_btn_sign);
            btn.setOnClickListener(new ShowErrorDialogClickListener(this));
        } else if (itemRootVerify == item) {
            btn.setImageResource(R.drawable.menu_btn_root_verify);
            btn.setOnClickListener(new ActivityClickListener(this));
            btn.setContentDescription("루트인증기관검증");
        } else if (itemExport == item) {
            btn.setImageResource(R.drawable.menu_btn_export);
            btn.setOnClickListener(new ExportClickListener(this));
        } else if (itemMoveToAppData == item) {
            btn.setImageResource(R.drawable.menu_btn_move_appdata);
            btn.setOnClickListener(new MoveCertificateClickListener(this));
        }

        return btn;

    }

    public final void showToast(String message) {
        // Posting instead of acting directly means a caller on another thread still has the
        // ToastRunnable run on the handler's thread.
        uiHandler.post(new ToastRunnable(this, message));
    }

    public final void openRootVerify() {

        // Index 7 of the certificate fields is forwarded as it is to the root-verify screen; no
        // result is read back, so startActivity is used.
        String certAuthRDN = certInfo.getPart(7);

        Intent i = new Intent(activity, XecureSmartVerifyRoot.class);
        i.putExtra("verify_root_cert_subject_rdn_key", certAuthRDN);
        activity.startActivity(i);
    }

    public final void openCopyCertificate() {
        // With mediaId 5 the screen receives source 5 and destination 101. With 101 it receives
        // source 101 and destination 401. Media id 401 never reaches the intent because it gets
        // the not-supported dialog instead.
        if (mediaId == 401) {
            showErrorDialog();
        } else {
            Intent i = new Intent(activity, CopyCertificate.class);
            i.putExtra("copy_cert_src_media_id_key", mediaId);
            // copy to media 101, or from 101 to media 401
            i.putExtra("copy_cert_dst_media_id_key", mediaId != 101 ? 101 : 401);
            i.putExtra("copy_cert_selected_cert_data_key", certInfo.copyParts());
            // Request code 110000 identifies this result in the activity's onActivityResult.
            activity.startActivityForResult(i, 110000);
        }
    }

    public final void openChangePassword() {

        // Media id 401 is refused here, as in the copy action.
        if (mediaId == 401) {
            showErrorDialog();
        } else {
            Intent i = null;

            // Basic key input wins when it is set together with a keypad flag, then TransKey.
            if (EnvironmentConfig.mBasicKeyUsage) {
                i = new Intent(activity, XecureSmartChangePassword.class);
            } else if (EnvironmentConfig.mMTransKeyUsage) {
                i = new Intent(activity, XecureSmartChangePasswordWithTransKey.class);
            } else if (EnvironmentConfig.mXecureKeypadFullViewUsage || EnvironmentConfig.mXecureKeypadNormalViewUsage) {
                i = new Intent(activity, XecureSmartChangePasswordWithXK.class);
            }


            // The media id and the fields from copyParts travel as extras; request code 78000 tags
            // the result.
            i.putExtra("xecure_smart_changepw_media_id_key", mediaId);
            i.putExtra("xecure_smart_changepw_data_key", certInfo.copyParts());
            activity.startActivityForResult(i, 78000);
        }
    }

    /**
     * Unlike copy and change password, this action has no check for media id 401; it uses the same
     * keypad order and returns under request code 79000.
     */
    public final void openVerifyVid() {

        Intent i = null;

        if (EnvironmentConfig.mBasicKeyUsage) {
            i = new Intent(activity, XecureSmartVerifyVid.class);
        } else if (EnvironmentConfig.mMTransKeyUsage) {
            i = new Intent(activity, XecureSmartVerifyVidWithTransKey.class);
        } else if (EnvironmentConfig.mXecureKeypadFullViewUsage || EnvironmentConfig.mXecureKeypadNormalViewUsage) {
            i = new Intent(activity, XecureSmartVerifyVidWithXK.class);
        }

        i.putExtra("xecure_smart_verify_vid_media_id_key", mediaId);
        i.putExtra("xecure_smart_verify_vid_data_key", certInfo.copyParts());
        activity.startActivityForResult(i, 79000);
    }

    /**
     * Opens the detail screen with the certificate fields and media id; startActivity is used
     * because no result is read back.
     */
    public final void openCertDetail() {
        Intent i = new Intent(activity, XecureSmartCertDetailInfo.class);
        i.putExtra("parsed_xdetail_data_key", certInfo.copyParts());
        i.putExtra("cert_location_key", mediaId);
        activity.startActivity(i);
    }

    public void openMoveCertificate() {

        Intent i = null;
        if (EnvironmentConfig.mBasicKeyUsage) {
            i = new Intent(activity, XecureSmartMoveCertificateToAppData.class);
        } else if (EnvironmentConfig.mMTransKeyUsage) {
            i = new Intent(activity, XecureSmartMoveCertificateToAppDataWithTransKey.class);
        } else if (EnvironmentConfig.mXecureKeypadFullViewUsage || EnvironmentConfig.mXecureKeypadNormalViewUsage) {
            i = new Intent(activity, XecureSmartMoveCertificateToAppDataWithXK.class);
        }

        // Source 101 and destination 1401 are fixed and do not depend on mediaId, so only the
        // certificate fields vary between calls; request code 120000 tags the result.
        i.putExtra("mSrcMediaID", 101);
        i.putExtra("mDstMediaID", 1401);
        i.putExtra("sign_cert_password_selected_cert_data_key", certInfo.copyParts());
        activity.startActivityForResult(i, 120000);
    }

    /**
     * setCancelable(false) blocks dismissal by back press or outside touch, so the dialog closes
     * only through its OK button.
     */
    public final void showErrorDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_notice)
                .setMessage(R.string.cert_action_not_supported)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new OkClickListener(this)).show();
    }

    /**
     * Non-cancelable for the same reason, which forces an explicit OK or Cancel; what each choice
     * does is decided by the two listeners, both built with this menu.
     */
    public final void showConfirmDialog() {

        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_notice)
                .setMessage(R.string.cert_delete_confirm)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new PasswordDialogClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, new DeleteCancelClickListener(this)).show();
    }
}
