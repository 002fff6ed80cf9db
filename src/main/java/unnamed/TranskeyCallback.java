/*
 * Handles Transkey results for copying a certificate to a USIM, keyed by request identifier, where
 * result code 0 means success. On success, identifier 1 asks the user to confirm in a YES/NO
 * dialog, and identifier 3 opens a smart-cert connection through the activity's session. On
 * failure, both identifiers post an error that includes the result code.
 */
package unnamed;

import android.app.AlertDialog;

import com.nortevia.xecure.ui.transkey.CopyCertToUsimWithTranskey;

public class TranskeyCallback implements ResultCallback {
    public final CopyCertToUsimWithTranskey activity;

    public TranskeyCallback(CopyCertToUsimWithTranskey activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int identifier, TranskeyResult result) {
        switch (identifier) {
            case 1:
                if (result.getCode() == 0) {
                    new AlertDialog.Builder(activity)
                            .setTitle("알림")
                            .setMessage("선택하신 인증서를 USIM에 저장합니다. 계속하시겠습니까?")
                            .setPositiveButton("YES", new DialogYesListener(this))
                            .setNegativeButton("NO", null)
                            .show();
                    return;
                }
                // The error text carries the vendor code and message, so the failure can be
                // traced.
                CopyCertToUsimWithTranskey.postError(activity,
                        "바인드 실패공통 /Vendor 코드 : " + result.getCode() +
                                "(" + result.getMessage() + ")"
                );
                return;

            case 3:
                if (result.getCode() == 0) {
                    CopyCertToUsimWithTranskey
                            .getSession(activity)
                            .connectSmartCert("203.0.113.10", 25189);
                    return;
                }
                CopyCertToUsimWithTranskey.postError(activity,
                        "스마트인증앱이 설치되지 않았습니다.\n확인 후 이용해 주시기 바랍니다.\n" +
                                "[" + result.getCode() + "]"
                );
                return;

            // Other identifiers are ignored.
            default:
                return;
        }
    }
}
