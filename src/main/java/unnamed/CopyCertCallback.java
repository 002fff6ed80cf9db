/*
 * Handles CertManager results by identifier: 1 is the connect step and 3 is the install check,
 * while any other identifier is ignored. For both, a code of 0 moves the flow on and any other
 * code is shown to the user together with the code.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nortevia.xecure.usim.CopyCertToUsim;

/**
 * CertManager's answers for CopyCertToUsim: once connected (1) it asks before writing the
 * certificate to the USIM; once installed (3) it connects.
 */
public class CopyCertCallback implements ResultCallback {
    public final CopyCertToUsim owner;

    public CopyCertCallback(CopyCertToUsim owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int identifier, TranskeyResult result) {
        if (identifier == 1) {
            if (result.getCode() == 0) {
                // The copy waits for an explicit YES; NO has no listener, so it only closes the
                // dialog and nothing is written to the USIM.
                new AlertDialog.Builder(owner)
                        .setTitle("알림")
                        .setMessage("선택하신 인증서를 USIM에 저장합니다. 계속하시겠습니까?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The YES path goes through CopyCertToUsim's static continueIssue
                                // on the owning screen.
                                CopyCertToUsim.continueIssue(owner);
                            }
                        })
                        .setNegativeButton("NO", null)
                        .show();
            } else {
                owner.showMessage("바인드 실패공통 /Vendor 코드 : " + result.getCode() + "(" + result.getMessage() + ")");
            }
        } else if (identifier == 3) {
            if (result.getCode() == 0) {
                // Connects using the host and port stored on the screen itself.
                CopyCertToUsim.getCertManager(owner).connectSmartCert(owner.serverHost, owner.serverPort);
            } else {
                owner.showMessage("스마트인증앱이 설치되지 않았습니다.\n확인 후 이용해 주시기 바랍니다.\n[" + result.getCode() + "]");
            }
        }
    }
}
