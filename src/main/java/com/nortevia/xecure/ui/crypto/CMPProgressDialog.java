/*
 * Runs a certificate management operation on a worker thread while showing a progress message,
 * then reports the outcome through a handler. onCreate opens a result session and builds the
 * CMPResultHandler. It then copies the launching Intent's extras into static fields with
 * loadExtras and calls startProgress, which sets the message text and starts ProgressTask.
 * ProgressTask reads those static fields and picks a CMPClient call by cmpType and by whether
 * either keypad-encryption flag in EnvironmentConfig is set. It posts message code resultOk or
 * resultFail to the handler, and finish releases the session.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.util.EnvironmentConfig;

import unnamed.ResultHelper;
import unnamed.CMPResultHandler;
import unnamed.CMPClient;
import unnamed.ResultSender;

/** CMP 작업을 수행하는 윈도우 */
public class CMPProgressDialog extends Activity
{
    // 입력 파라미터
    public static int cmpType;                   // CMP 종류 (0, 1, 2)
    public static int caPort;                    // CA 포트
    public static String caAddr;                 // CA 주소
    public static int mediaId;                   // 매체 ID
    public static int caType;                    // CA 종류
    /**
     * Static like the other input fields, so its value outlives the activity and is shared by
     * every instance; loadExtras sets it only for cmpType 0 and 1, and the type 2 calls never read
     * it.
     */
    public static int option;                    // CMP 동작 옵션
    
    public static String refNum;                 // 참조번호
    public static String authCode;               // 권한부여번호
    public static byte[] password;               // 패스워드
    
    public static String caName;                 // CMP 대상이 된 인증서의 CA 이름
    public static String raName;                 // CMP 대상이 된 인증서의 RA 이름
    
    // CMP 종류 1에서 사용
    public static String subjectDn;              // 인증서의 subjectDn
    /**
     * Used only by the non-keypad update call; in keypad mode the old and new passwords arrive as
     * encryptedData and newEncryptedData instead.
     */
    public static byte[] oldPassword;            // 인증서의 이전 패스워드
    public static byte[] newPassword;            // 인증서의 새 패스워드
    
    // 가상키패드 관련 변수
    public byte[] randomValue = null;
    /**
     * Filled only when a keypad-encryption flag is set, otherwise left null; ProgressTask tests
     * the same flags, so it then uses the plain password fields instead.
     */
    public String encryptedData = null;
    public String newEncryptedData = null;
    
    public ResultSender session = null;
    public Handler handler = null;               
    /**
     * Message codes posted to handler when ProgressTask ends: 2 when the CMPClient call returned
     * 0, 3 for any other return value.
     */
    public int resultOk = 2;                     // 성공
    public int resultFail = 3;                   // 실패

    @Override
    public void finish()
    {
        // Releases the result session opened in onCreate before the activity closes.
        ResultHelper.release(session);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmp_progress);
        session = ResultHelper.create(this, getIntent());
        // The handler must exist before startProgress, because the worker thread posts to it as
        // soon as the CMPClient call returns.
        handler = new CMPResultHandler(this);

        // loadExtras must run before startProgress: the thread reads the static fields, and
        // Thread.start makes the values written here visible to it.
        loadExtras();
        startProgress();
    }
    
    /**
     * Back presses are swallowed, so the user cannot leave the window while the operation thread
     * is still running.
     */
    @Override
    public void onBackPressed()
    {
        // do nothing
    }
    
    /** Intent로 넘어온 정보를 변수에 저장 */
    public final void loadExtras()
    {
        Intent intent = getIntent();

        // Each numeric extra defaults to -1 when absent; a missing cmp_type_key matches no case
        // below, loads no type-specific fields, and ProgressTask later reports it as success.
        cmpType = intent.getIntExtra("cmp_type_key", -1);
        caPort = intent.getIntExtra("ca_port_key", -1);
        caAddr = intent.getStringExtra("ca_addr_key");
        mediaId = intent.getIntExtra("media_id_key", -1);
        caType = intent.getIntExtra("ca_type_key", -1);

        switch (cmpType) {
            case 0:
                refNum = intent.getStringExtra("ref_num_key");
                authCode = intent.getStringExtra("auth_code_key");
                password = intent.getByteArrayExtra("password_key");
                option = intent.getIntExtra("option_key", -1);
                caName = intent.getStringExtra("ca_name_key");
                raName = intent.getStringExtra("ra_name_key");
                
                break;
            case 1:
                subjectDn = intent.getStringExtra("subject_dn_key");
                oldPassword = intent.getByteArrayExtra("old_password_key");
                newPassword = intent.getByteArrayExtra("new_password_key");
                option = intent.getIntExtra("option_key", -1);
                break;
            case 2:
                refNum = intent.getStringExtra("ref_num_key");
                authCode = intent.getStringExtra("auth_code_key");
                password = intent.getByteArrayExtra("password_key");
                break;
        }
        
        // The same flag test appears in ProgressTask, so the keypad values read here are exactly
        // the ones a keypad call will receive.
        if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage) {
            randomValue = intent.getByteArrayExtra("random_value_key");
            encryptedData = intent.getStringExtra("e_ncrypted_data_key");
            newEncryptedData = intent.getStringExtra("new_e_ncrypted_data_key");
        }
    }

    /** Progress 이벤트 실행 */
    public final void startProgress()
    {
        Thread thread = new Thread(new ProgressTask());
        TextView textView = (TextView)findViewById(R.id.cmp_progress_text);
        
        // Starts empty so an unknown cmpType leaves the text view blank rather than showing a
        // wrong description.
        String descriptionText = "";
        switch (cmpType)
        {
            case 0:
                descriptionText = getString(R.string.CMP_PROGRESS_DESCRIPTION);
                break;
            case 1:
                descriptionText = getString(R.string.CMP_PROGRESS_MOVE_DESCRIPTION);
                break;
            case 2:
                descriptionText = getString(R.string.CMP_PROGRESS_LOCAL_DESCRIPTION);
                break;
        }
        textView.setText(descriptionText);
        
        // Started only after the text is set; the thread touches no view and reports back only
        // through handler.
        thread.start();
    }

    /** CMP 작업을 수행하는 쓰레드 */
    private class ProgressTask implements Runnable
    {
        // 생성자
        public ProgressTask()
        {
            super();
        }

        @Override
        public void run()
        {
            CMPClient cmpOperator = new CMPClient();
            // 알 수 없는 CMP 종류는 성공으로 처리된다.
            int result = 0;
            
            // Example: cmpType 1 with neither keypad flag set calls updateCertificate with
            // oldPassword and newPassword; with a flag set, updateCertificateWithKeypad gets
            // randomValue plus both encrypted strings instead.
            switch (cmpType)
            {
                case 0:
                    if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage)
                        result = cmpOperator.issueCertificateWithKeypad(caPort, caAddr, mediaId, refNum, authCode, caType, randomValue, encryptedData, option, caName, raName);
                    else
                        result = cmpOperator.issueCertificate(caPort, caAddr, mediaId, refNum, authCode, caType, password, option, caName, raName);
                    break;
                case 1:
                    if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage)
                        result = cmpOperator.updateCertificateWithKeypad(caPort, caAddr, subjectDn, mediaId, caType, randomValue, encryptedData, newEncryptedData, option);
                    else
                        result = cmpOperator.updateCertificate(caPort, caAddr, subjectDn, mediaId, caType, oldPassword, newPassword, option);
                    break;
                case 2:
                    if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage)
                        result = cmpOperator.requestCertificateWithKeypad(caPort, caAddr, mediaId, refNum, authCode, caType, randomValue, encryptedData);
                    else
                        result = cmpOperator.requestCertificate(caPort, caAddr, mediaId, refNum, authCode, caType, password);
                    break;
            }
            
            // Any nonzero return code counts as failure; the code itself is not forwarded, only
            // resultOk or resultFail.
            if (result == 0) {
                handler.sendMessage(handler.obtainMessage(resultOk));
            } else {
                handler.sendMessage(handler.obtainMessage(resultFail));
            }
        }
    }

}
