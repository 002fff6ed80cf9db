/*
 * Collects the password for a certificate request and returns it, with the media id it was given,
 * through a ResultSender session. onCreate hides the media spinner, reads the media id from the
 * Intent and opens the session. onConfirm validates the password for media 101 and 1401 and uses
 * an empty password for any other media. It sends RESULT_OK before finish releases the session.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import unnamed.ResultHelper;
import unnamed.XecureUtil;
import unnamed.RequestCertConfirmClickListener;
import unnamed.ResultSender;

/** 인증서 요청 시 매체와 패스워드를 입력받는 윈도우 */
public class RequestCertificate extends Activity
{
    /**
     * The initializer is overwritten in onCreate; a missing extra gives -1, which is neither 101
     * nor 1401 and so skips the password checks.
     */
    public int mediaId = 1401;
    public String password = null;
    public String passwordConfirm = null;
    public ResultSender session;
    public Spinner mediaSpinner; 

    @Override
    public void finish()
    {
        ResultHelper.release(session);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_certificate);
        
        hideMediaSpinner();
        
        Intent data = getIntent();
        mediaId = data.getIntExtra("request_cert_window_mediaid_key", -1);
        session = ResultHelper.create(this, data);
        ((Button)findViewById(R.id.confirm_button)).setOnClickListener(new RequestCertConfirmClickListener(this));
    }
    
    /** 매체를 선택하기 위한 화면을 숨긴다. */
    public final void hideMediaSpinner()
    {
        mediaSpinner = (Spinner)findViewById(R.id.media);
        mediaSpinner.setVisibility(View.INVISIBLE);
        // A zero-size layout is set as well, since INVISIBLE alone still keeps the spinner's space
        // in the layout.
        mediaSpinner.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    }

    /** 입력된 패스워드의 유효성을 확인 */
    public final void onConfirm(View v)
    {
        if (mediaId == 101 || mediaId == 1401)
        {
            XTopView description = (XTopView)findViewById(R.id.password_fail_menu);
            EditText textView = (EditText)findViewById(R.id.pin);
            EditText textViewConfirm = (EditText)findViewById(R.id.pin_confirm);
            password = textView.getText().toString();
            passwordConfirm = textViewConfirm.getText().toString();
            
            if (password.length() == 0) {
                description.setDescription(getString(R.string.ACCESS_PASSWORD_ENTER_PASSWORD));
                return;
            } else {
                // 패스워드 복잡도 및 일치 여부를 체크한다.
                int passwordValidation = XecureUtil.validatePassword(password);
                
                // Only codes 3, 4 and 5 have messages; any other nonzero code falls through to the
                // match check and can pass.
                if (passwordValidation != 0) {
                    if (passwordValidation == 3)
                    {
                        description.setDescription(getString(R.string.NOTIFY_PASSWORD_TOO_SHORT));
                        return;
                    } else if (passwordValidation == 4) {
                        description.setDescription(getString(R.string.NOTIFY_PASSWORD_UNMATCHED_TYPE));
                        return;
                    } else if (passwordValidation == 5) {
                        description.setDescription(getString(R.string.NOTIFY_PASSWORD_TOO_LONG));
                        return;
                    }
                }
                
                // 모든 패스워드의 유효성이 문제가 없음을 확인된 이후에는 패스워드의 일치여부를 확인
                if (!password.equals(passwordConfirm))
                {
                    // Checked last, so a mismatch is reported only for a password that passed the
                    // length and type rules above.
                    description.setDescription(getString(R.string.ENTER_PASSWORD_CHECK_DESCRIPTION));
                    return;
                }
            }
        } else {
            // Other media send an empty password, which becomes a zero-length byte array in the
            // result.
            password = "";
        }

        // 선택된 매체와 패스워드를 결과로 넘겨준다.
        Intent intent = new Intent();
        intent.putExtra("request_cert_window_mediaid_key", mediaId);
        // Returned as bytes in the platform default charset; the caller receives no String form of
        // the password.
        intent.putExtra("request_cert_window_password_key", password.getBytes());
        session.sendResultData(Activity.RESULT_OK, intent);
        finish();
    }
}
