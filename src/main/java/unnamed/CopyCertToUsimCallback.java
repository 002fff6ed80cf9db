/*
 * Reacts to two kinds of keypad results. Code 1 with result 0 asks the user, with YES and NO
 * buttons, to confirm saving the chosen certificate to the USIM. Code 1 with any other result
 * shows the vendor code and message. Code 3 with result 0 connects the session to a fixed
 * smart-certificate host and port. Code 3 with any other result shows a notice that the
 * smart-certification app is not installed, with the code in brackets. All other codes are
 * ignored.
 */
package unnamed;

import android.app.AlertDialog;

import com.nortevia.xecure.keypad.CopyCertToUsimWithXK;

public class CopyCertToUsimCallback implements ResultCallback {
    public final CopyCertToUsimWithXK owner;

    public CopyCertToUsimCallback(CopyCertToUsimWithXK copyCertToUsimWithXK) {
        this.owner = copyCertToUsimWithXK;
    }

    @Override
    public void onResult(int code, TranskeyResult result) {
        StringBuilder stringBuilder;
        String errorMessage;

        if (code != 1) {
            if (code == 3) {
                if (result.getCode() == 0) {
                    // Returns right after starting the connection, so no dialog or message is
                    // shown on this path.
                    CopyCertToUsimWithXK.accessSession(owner).connectSmartCert("203.0.113.10", 25189);
                    return;
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("스마트인증앱이 설치되지 않았습니다.\n확인 후 이용해 주시기 바랍니다.\n[");
                    stringBuilder.append(result.getCode());
                    stringBuilder.append("]");
                    errorMessage = stringBuilder.toString();
                    CopyCertToUsimWithXK.accessShowMessage(owner, errorMessage);
                    return;
                }
            }
            return;
        }

        if (result.getCode() == 0) {
            ConfirmSaveListener yesListener = new ConfirmSaveListener(this);
            CancelSaveListener noListener = new CancelSaveListener(this);
            new AlertDialog.Builder(owner)
                    .setTitle("알림")
                    .setMessage("선택하신 인증서를 USIM에 저장합니다. 계속하시겠습니까?")
                    .setPositiveButton("YES", yesListener)
                    .setNegativeButton("NO", noListener)
                    .show();
            return;
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append("바인드 실패공통 /Vendor 코드 : ");
            stringBuilder.append(result.getCode());
            stringBuilder.append("(");
            stringBuilder.append(result.getMessage());
            stringBuilder.append(")");
            errorMessage = stringBuilder.toString();
            CopyCertToUsimWithXK.accessShowMessage(owner, errorMessage);
            return;
        }
    }
}
