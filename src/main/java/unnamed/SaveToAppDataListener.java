/*
 * Confirming the dialog moves a certificate into app data. It saves the selected certificate from
 * the source media to the destination media with the entered password, then deletes it from the
 * source. Both steps must return 0 for the activity to report success and close. Otherwise a
 * message is shown, result 2 is set, and the activity stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.XecureSmartMoveCertificateToAppData;

public class SaveToAppDataListener implements DialogInterface.OnClickListener {

    public final XecureSmartMoveCertificateToAppData activity;

    public SaveToAppDataListener(XecureSmartMoveCertificateToAppData activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        XTopView topView = this.activity.findViewById(R.id.topMesseage);
        Intent resultIntent = new Intent();
        // The certificate is picked by serialIndex from certInfo, and the same part is used below
        // to delete it.
        int saveResult = CoreWrapper.saveCert(this.activity.certInfo.getPart(this.activity.serialIndex), this.activity.password.getBytes(), this.activity.srcMediaId, 3, 14, this.activity.dstMediaId);

        ErrorLogger.debug(SaveToAppDataListener.class.getName() + "::Save to APPDATA Cert result : " + saveResult);

        if (saveResult == 0) {
            // The certificate was copied, so remove it from the source media
            int deleteResult = CertStorage.getInstance().deleteCert(this.activity.srcMediaId, 3, this.activity.certInfo.getPart(this.activity.serialIndex));

            ErrorLogger.debug(SaveToAppDataListener.class.getName() + "::DeleteCert result : " + deleteResult);

            if (deleteResult == 0) {
                // Success is reported with result key 3 and RESULT_OK before finish, so the caller
                // receives this intent.
                resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 3);
                this.activity.setResult(Activity.RESULT_OK, resultIntent);
                this.activity.finish();
                return;
            }

            // The copy succeeded but the delete did not; unlike the success path, finish is not
            // called, so the screen stays open showing the message.
            topView.setDescription("인증서 삭제에 실패하였습니다.");
            this.activity.setResult(2, resultIntent);
            return;
        }

        topView.setDescription("APPDATA로 인증서 이동에 실패하였습니다.");
        this.activity.setResult(2, resultIntent);
    }
}
