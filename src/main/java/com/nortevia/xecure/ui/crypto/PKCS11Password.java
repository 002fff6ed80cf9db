/*
 * Verifies the PIN of the "Nortevia PKCS#11" token and reports success or cancellation to whatever
 * started the window. onCreate takes a one-time PKCS11Callback out of CallbackRegistry and opens a
 * ResultSender session only when the Intent carries activity_data_param_key; without a session the
 * plain activity result is used. If the token reports no PIN set, a notice dialog appears first.
 * onConfirm checks complexity, logs in, counts failures and shows a retry-limit dialog on the
 * third.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevia.xecure.R;

import unnamed.ResultHelper;
import unnamed.PKCS11Callback;
import unnamed.ErrorInfo;
import unnamed.XecureUtil;
import unnamed.CallbackRegistry;
import unnamed.PKCS11ConfirmClickListener;
import unnamed.PKCS11CancelClickListener;
import unnamed.PKCS11PinNoticeCancelListener;
import unnamed.PKCS11PinNoticeConfirmListener;
import unnamed.PKCS11RetryLimitListener;
import unnamed.PKCS11WrongPinListener;
import unnamed.ResultSender;

public class PKCS11Password extends Activity
{
    /**
     * Counts failed confirmations for this instance only; it starts at 0 each time the window
     * opens.
     */
    public int failCount = 0;
    public PKCS11Callback callback = null;
    public ResultSender session = null;
    
    @Override
    public void finish()
    {
        // session stays null when the launching Intent had no activity_data_param_key, so release
        // is skipped then.
        if (session != null)
        {
            ResultHelper.release(session);
        }
        
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pkcs11_password);
        
        Button confirmButton = (Button)findViewById(R.id.ok_button);
        Button cancelButton = (Button)findViewById(R.id.cancel_button);

        confirmButton.setOnClickListener(new PKCS11ConfirmClickListener(this));
        cancelButton.setOnClickListener(new PKCS11CancelClickListener(this));
        
        Intent intent = getIntent();
        
        String callbackKey = intent.getStringExtra("callback");
        if (callbackKey != null) {
            callback = (PKCS11Callback) CallbackRegistry.callbacks.get(callbackKey);
            // The entry is removed as soon as it is read, so each registered callback is handed to
            // one window only.
            CallbackRegistry.callbacks.remove(callbackKey);
        }
        
        if (intent.getStringExtra("activity_data_param_key") != null) {
            session = ResultHelper.create(this, intent);
        }
        
        // PKCS#11 PIN 설정 여부 체크
        if (ErrorInfo.getInstance().isPinNotSet()) {
            new AlertDialog.Builder(this)
            .setTitle(R.string.TOKEN_NOTICE)
            .setPositiveButton(R.string.OK, new PKCS11PinNoticeConfirmListener(this, this))
            .setNegativeButton(R.string.CANCEL, new PKCS11PinNoticeCancelListener(this))
            .setMessage(getString(R.string.TOKEN_NOT_SET_PIN))
            .show();
        }
    }
    

    /**
     * 확인 버튼 클릭시 패스워드 검증 진행
     */
    public final void onConfirm(View v)
    {
        TextView textView = (TextView)findViewById(R.id.input_password);
        String pin = textView.getText().toString();

        // An empty entry does nothing: no message, no result and no failure count.
        if (pin.length() > 0)
        {
            // 패스워드 복잡도와 지정한 패스워드가 맞는지 확인
            if (XecureUtil.checkPasswordComplexity(pin) == 0 && ErrorInfo.getInstance().login("Nortevia PKCS#11", pin) == 0) {
                if (callback != null) {
                    callback.onVerified();
                }
                
                // Uses the same channel chosen in onCreate: the session if one exists, else
                // setResult.
                if (session == null) {
                    setResult(Activity.RESULT_OK);
                } else {
                    session.sendResult(Activity.RESULT_OK);
                }
                finish();
            } else {
                if (session == null) {
                    // RESULT_CANCELED is recorded although the window stays open, so a later close
                    // without success reports cancel.
                    setResult(Activity.RESULT_CANCELED);
                } else {
                    session.sendResult(Activity.RESULT_CANCELED);
                }
                
                failCount++;
                // Only the exact third failure calls onPinRetryLimit and shows its dialog; the
                // first, second and any later failures show the wrong-PIN dialog.
                if (failCount == 3)
                {
                    // 3회 틀렸을 경우 안내 메시지 띄움
                    ErrorInfo.getInstance().onPinRetryLimit();
                    new AlertDialog.Builder(this)
                    .setTitle(R.string.TOKEN_NOTICE)
                    .setPositiveButton(R.string.OK, new PKCS11RetryLimitListener(this))
                    .setMessage(R.string.TOKEN_THREE_TIMES_FAIL_PIN)
                    .show();
                }
                else
                {
                    new AlertDialog.Builder(this)
                    .setTitle(R.string.TOKEN_NOTICE)
                    .setPositiveButton(R.string.OK, new PKCS11WrongPinListener(this))
                    .setMessage(getString(R.string.TOKEN_DIFF_PIN))
                    .show();
                }
            }
        }
    }
}
