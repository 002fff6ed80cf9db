/*
 * Asks for a new certificate password and its confirmation through two secure keypad fields,
 * checks them and hands the result back through a ResultSender.
 * EnvironmentConfig.mMTransKeyEncryptionUsage selects the mode. When it is set, onCreate fills a
 * 20-byte random salt for the keypad helper, onResult stores encrypted strings and
 * checkEncryptedPassword checks them. Otherwise onData stores byte arrays and checkPasswordBytes
 * compares them byte by byte. Both onDone and the confirm button lead to onConfirm, which sends
 * the result and finishes on success.
 */
package com.nortevia.xecure.ui.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.security.SecureRandom;

import unnamed.ResultHelper;
import unnamed.XecureUtil;
import unnamed.TransKeyClickListener;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;
import unnamed.ResultSender;

public class RequestCertificateWithTransKey extends Activity implements ResultListener {

    /**
     * The constructor sets 1401, but onCreate overwrites it with the intent extra, or -1 when the
     * extra is missing. Only 101 and 1401 run the password checks.
     */
    public int mediaId;
    public byte[] password;
    public byte[] passwordConfirm;
    public String encryptedData;
    public String encryptedConfirm;

    public Spinner spinner;
    /**
     * Filled with random bytes only in encryption mode. It is then used as the keypad's key and
     * sent back in place of the password.
     */
    public byte[] randomSalt = new byte[20];
    
    public SecureKeypadHelper transkeyManager = new SecureKeypadHelper();
    /**
     * Parallel arrays, where one index describes one keypad field. Index 0 is the password and
     * index 1 the confirmation, matching the status codes used in onResult and onData.
     */
    public final int[] viewIds = {R.id.cert_password_input, R.id.transkey_password_confirm_input};
    public final int[] messageIds = {R.string.xk_cert_password_title, R.string.transkey_cert_password_confirm_title};
    public final int[] viewSizes = {150, 150};
    
    public ResultSender resultSender;
    /**
     * Stays -1 until onConfirm succeeds and sets 0. onDone then wipes the confirmation bytes.
     */
    public int status = -1;
    /**
     * Kept apart from the policy codes 1 to 5, which onConfirm maps to their own messages.
     */
    public final int codeEmptyInput = 10;
    public final int codeMismatch = 11;

    public RequestCertificateWithTransKey()
    {
        mediaId = 1401;
        password = null;
        passwordConfirm = null;
        encryptedData = null;
        encryptedConfirm = null;
    }

    public static void performConfirm(RequestCertificateWithTransKey activity, View view) {
        activity.onConfirm(view);
    }


    @Override
    public void onDone() {
        // The encryption flag decides which pair must be non-empty: the strings from onResult or
        // the bytes from onData.
        boolean result = (EnvironmentConfig.mMTransKeyEncryptionUsage) ? transkeyManager
                .allNonEmpty(encryptedData, encryptedConfirm) : transkeyManager.allNonEmptyBytes(
                password, passwordConfirm);

        // onDone only confirms automatically when both values of the active mode are non-empty.
        if (result) {
            onConfirm(null);
        }
        // 확인이 끝난 경우 확인용 비밀번호를 지운다
        if (status == 0) {
            XecureUtil.wipeArrays(new byte[][]{passwordConfirm});
        }
    }

    @Override
    public void onResult(int statusCode, String message) {
        switch (statusCode) {
            // Status 0 stores the encrypted password and status 1 its confirmation. A null message
            // keeps the earlier value.
            case 0:
                if (message != null)
                    encryptedData = message;
                break;
            case 1:
                if (message != null)
                    encryptedConfirm = message;
                break;
        }
    }

    @Override
    public void onData(int statusCode, byte[] data) {
        switch (statusCode) {
            case 0:
                if (data != null)
                    password = data.clone();
                break;
            case 1:
                if (data != null)
                    passwordConfirm = data.clone();
                break;
        }
    }

    public final void onConfirm(View unused) {
        int errorCode = -1;
        XTopView topView = (XTopView) findViewById(R.id.topview);

        // For any media id other than 101 and 1401, no check runs, password is set to null,
        // errorCode stays -1 and the default branch below sends a result.
        switch (mediaId) {
            case 101:
            case 1401:
                if (EnvironmentConfig.mMTransKeyEncryptionUsage)
                    errorCode = checkEncryptedPassword();
                else
                    errorCode = checkPasswordBytes();
                break;
            default:
                // password init.
                password = null;
                break;
        }

        switch (errorCode) {
            case 1:
                topView.setDescription(getString(R.string.transkey_pwd_policy_error_1));
                break;
            case 2:
                topView.setDescription(getString(R.string.transkey_pwd_policy_error_2));
                break;
            case 3:
                topView.setDescription(getString(R.string.transkey_pwd_policy_error_3));
                break;
            case 4:
                topView.setDescription(getString(R.string.transkey_pwd_policy_error_4));
                break;
            case 5:
                topView.setDescription(getString(R.string.transkey_pwd_policy_error_5));
                break;
            case codeEmptyInput:
                topView.setDescription(getString(R.string.enter_password));
                break;
            case codeMismatch:
                topView.setDescription(getString(R.string.export_password_mismatch));
                break;
            default:
                // On success the intent carries the media id. In encryption mode it also carries
                // the salt under the password key plus the encrypted string. Otherwise it carries
                // the raw password bytes. The result is then sent and the activity finishes.
                status = 0;
                Intent intent = new Intent();
                intent.putExtra("request_cert_window_mediaid_key", mediaId);
                if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
                    intent.putExtra("request_cert_window_password_key", randomSalt);
                    intent.putExtra("request_cert_window_e_ncrypted_data_key",
                            encryptedData);
                } else
                    intent.putExtra("request_cert_window_password_key", password);
                resultSender.sendResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public final int checkPasswordBytes() {
        // check password. 
        if (password == null || password.length == 0)
            return codeEmptyInput;
        // Returns 10 when empty. Any non-zero policy code is returned as is. Otherwise the
        // confirmation is compared.
        int ret = XecureUtil.validatePasswordBytes(password);
        if (ret != 0 )
            return ret;
        
        // check passwordConfirm. 
        if (passwordConfirm == null ||
                passwordConfirm.length == 0)
            ret = codeMismatch;
        else if (!(password.length == passwordConfirm.length)) {
            // 입력된 2개의 암호가 길이가 다르면 불일치
            ret = codeMismatch;
        } else {
            // compare password and passwordConfirm. 
            int idx = 0;
            // Stops at the first differing byte. For example, "abc1" against "abd1" differs at
            // index 2 and gives codeMismatch. Equal arrays leave ret at 0.
            while (idx < password.length) {
                if (password[idx] != passwordConfirm[idx]) {
                    ret = codeMismatch;
                    break;
                }
                ++idx;
            }
        }
        
        return ret;
    }
    
    public final int checkEncryptedPassword() {
        if (encryptedData == null ||
                encryptedData.length() == 0)
            return codeEmptyInput;

        // Checks the encrypted password against the policy using the salt and a fixed 2. A
        // non-zero code is returned as is.
        int ret = XecureUtil.checkPasswordPolicy(encryptedData, randomSalt, 2);
        if(ret != 0)
            return ret;

        // check passwordConfirm
        if (encryptedConfirm == null ||
                encryptedConfirm.length() == 0 ||
                !encryptedData.equals(encryptedConfirm))
        {
            // A missing confirmation or encrypted strings that are not equal give codeMismatch.
            ret = codeMismatch;
        }
        
        return ret;
    }
    
    public final void setupSpinner() {
        spinner = (Spinner) findViewById(R.id.transkey_media_spinner);
        // The media spinner is never used here, so it is hidden and shrunk to zero size.
        spinner.setVisibility(View.INVISIBLE);
        spinner.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    }
    
    @Override
    public void finish() {
        // Wipes only the confirmation copy, then releases the result sender obtained in onCreate.
        XecureUtil.wipeArrays(new byte[][]{passwordConfirm});
        ResultHelper.release(resultSender);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        transkeyManager.handleResult(this, requestCode, resultCode, data, viewIds);
    }

    @Override
    public void onBackPressed() {
        // Back wipes the password, the confirmation and the salt.
        XecureUtil.wipeArrays(password, passwordConfirm, randomSalt);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_certificate_with_transkey);

        setupSpinner();

        Intent intent = getIntent();
        mediaId = intent.getIntExtra("request_cert_window_mediaid_key", -1);
        // The sender is built from the launching intent. onConfirm sends through it and finish
        // releases it.
        resultSender = ResultHelper.obtain(this, intent);

        Button btn = (Button) findViewById(R.id.confirm_button);
        btn.setOnClickListener(new TransKeyClickListener(this));

        // Generate random key for password encryption using transkey.
        if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
            SecureRandom sr = new SecureRandom();
            sr.nextBytes(randomSalt);
            transkeyManager.setPbkdfRandKey(randomSalt);
        }

        transkeyManager.bindKeypads(this, viewIds, messageIds, viewSizes, null);
    }
}
