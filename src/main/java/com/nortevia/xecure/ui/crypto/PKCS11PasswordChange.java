/*
 * Changes the software token PIN after checking the current one. onConfirm runs its checks in a
 * fixed order and stops at the first failure, showing its message in the XTopView. The order is:
 * current PIN entered, current PIN accepted by CoreWrapper.loginPKCS11, new PIN entered, new PIN
 * complexity, confirmation match. Only then does it call CoreWrapper.changeSoftwareTokenPIN and,
 * on success, show the done dialog. A notice dialog appears at creation when the token reports no
 * PIN set.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;

import unnamed.ErrorInfo;
import unnamed.XecureUtil;
import unnamed.PinChangeConfirmClickListener;
import unnamed.PinChangeNoticeCancelListener;
import unnamed.PinChangeNoticeConfirmListener;
import unnamed.PinChangeRetryLimitListener;
import unnamed.PinChangeDoneListener;

public class PKCS11PasswordChange extends Activity
{
    /**
     * Counts wrong current PINs for this instance; only the third failure triggers the retry-limit
     * dialog.
     */
    public int failCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {   
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pkcs11_password_change);

        Button confirmButton = (Button)findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new PinChangeConfirmClickListener(this));
        
        // PKCS#11 PIN 설정 여부 체크
        if (ErrorInfo.getInstance().isPinNotSet()) {
            new AlertDialog.Builder(this)
            .setTitle(R.string.TOKEN_NOTICE)
            .setPositiveButton(R.string.OK, new PinChangeNoticeConfirmListener(this, this))
            .setNegativeButton(R.string.CANCEL, new PinChangeNoticeCancelListener(this))
            .setMessage(getString(R.string.TOKEN_NOT_SET_PIN))
            .show();
         }
    }

    public final void onConfirm(View v)
    {
        XTopView topView = (XTopView)findViewById(R.id.password_fail_menu);
        TextView currentPIN = (TextView)findViewById(R.id.pin);
        String currentPassword = currentPIN.getText().toString();

        String newPassword;
        String newPasswordConfirm;
        
        // 설정한 패스워드를 입력했는지 확인
        if (currentPassword.length() <= 0)
        {
            topView.setDescription(getString(R.string.ACCESS_PASSWORD_ENTER_PASSWORD));
            return;
        }
        
        // 지정한 패스워드가 맞는지 확인
        if (CoreWrapper.loginPKCS11("Nortevia PKCS#11", currentPassword) != 0) {
            failCount++;
            
            if (failCount == 3) {
                // 3회 틀렸을 경우 안내 메시지 띄움
                ErrorInfo.getInstance().onPinRetryLimit();
                new AlertDialog.Builder(this)
                .setTitle(R.string.TOKEN_NOTICE)
                .setPositiveButton(R.string.OK, new PinChangeRetryLimitListener(this))
                .setMessage(R.string.TOKEN_THREE_TIMES_FAIL_PIN)
                .show();
                // Returning here leaves the current PIN field as typed; only the other login
                // failures clear it.
                return;
            }
            
            topView.setDescription(getString(R.string.TOKEN_DIFF_PIN));
            // Clears only the current PIN field; the new PIN fields keep their text.
            currentPIN.setText("");
            return;
        }

        // 새로 설정할 패스워드가 유효한지 확인한다.
        // 1. 패스워드를 입력하지 않았는지 확인
        TextView newPIN = (TextView)findViewById(R.id.password);
        TextView newPINConfirm = (TextView)findViewById(R.id.password_confirm);
        newPassword = newPIN.getText().toString();
        newPasswordConfirm = newPINConfirm.getText().toString();
        
        if (newPassword.length() == 0) {
            topView.setDescription(getString(R.string.ACCESS_PASSWORD_ENTER_PASSWORD));
            return;
        }
        
        //2. 패스워드 복잡도 확인
        int validation = XecureUtil.checkPasswordComplexity(newPassword);
        // Only codes 1 and 2 block here; 0 and any other value, e.g. 3, go on to the confirmation
        // check.
        if (validation == 1){
            topView.setDescription(getString(R.string.NOTIFY_PASSWORD_MIN_LENGTH));
            return;
        } else if (validation == 2) {
            topView.setDescription((getString(R.string.NOTIFY_PASSWORD_IN_CORRECT_COMBINATION)));
            return;
        }
        
        //3. 패스워드 일치 확인
        if (!newPassword.equals(newPasswordConfirm))
        {
            // Checked after complexity, so a weak new PIN is reported as weak even when the two
            // entries differ.
            topView.setDescription(getString(R.string.ENTER_PASSWORD_CHECK_DESCRIPTION));
            return;
        }
        
        // RESULT_OK on 0 and the done dialog; on any other return 2, and the error is shown here.
        if (CoreWrapper.changeSoftwareTokenPIN(currentPassword, newPassword) == 0)
            setResult(RESULT_OK);
        else {
            setResult(2);
            topView.setDescription(ErrorInfo.getInstance().getErrorMessage());
            return;
        }

        // Reached only after a successful change, since the failure branch returns;
        // PinChangeDoneListener handles the OK press.
        new AlertDialog.Builder(this)
        .setMessage(R.string.CP_USE_AFTER_CHANGE_PIN).setPositiveButton(getString(R.string.OK), new PinChangeDoneListener(this))
        .show();
    }

}
