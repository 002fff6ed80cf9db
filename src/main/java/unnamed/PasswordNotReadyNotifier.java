/*
 * Tells the user that the smart certificate password has been reset and must be set in the smart
 * certificate app. The same long toast is shown twice in a row, and any exception while showing it
 * is only printed.
 */
package unnamed;

import android.widget.Toast;

import com.soltato.usim.smartcert3rd.client.SmartCertAidl;

public final class PasswordNotReadyNotifier implements Runnable {
    public final SmartCertAidl aidlService;

    public PasswordNotReadyNotifier(SmartCertAidl aidlService) {
        this.aidlService = aidlService;
    }

    @Override
    public final void run() {
        try {
            // The literal 1 is Toast.LENGTH_LONG.
            Toast.makeText(aidlService.context, "스마트인증 비밀번호가 초기화 되어 있습니다.\n스마트공인인증을 실행하여 비밀번호를 설정하여 주세요.", 1).show();
            Toast.makeText(aidlService.context, "스마트인증 비밀번호가 초기화 되어 있습니다.\n스마트공인인증을 실행하여 비밀번호를 설정하여 주세요.", 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
