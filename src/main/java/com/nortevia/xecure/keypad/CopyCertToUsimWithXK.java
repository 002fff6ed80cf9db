/*
 * Activity that takes one certificate selected earlier, checks its password, and copies the raw
 * signing certificate and key into a smart certificate store through a CertManager session.
 * onCreate reads the certificate fields from the intent, fills the views, and sets up two keypad
 * fields plus the OK button listener. submitPin reads both passwords and verifies the certificate
 * password, allowing at most three failures. It then opens a session and either installs the app
 * or connects. handleCertResult, reached from onActivityResult or through accessHandleCertResult,
 * exports the certificate and key and calls putCert, and it reports a result code in the result
 * intent. The static access* methods let helper classes built with this activity set certType,
 * read the session and call its instance methods. Sensitive arrays are wiped in the finish
 * override.
 */
package com.nortevia.xecure.keypad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.CertStorage;
import unnamed.CertSpinnerAdapter;
import unnamed.ButtonClickListener;
import unnamed.CopyCertToUsimCallback;
import unnamed.ErrorInfo;
import unnamed.IntentCodes;
import unnamed.MessageRunnable;
import unnamed.ResultCallback;
import unnamed.SpinnerSelectListener;
import unnamed.TranskeyResult;
import unnamed.XecureLog;
import unnamed.XecureUtil;

public class CopyCertToUsimWithXK extends Activity {

    /**
     * Holds at most one session. It stays null until a password check succeeds, and submitPin
     * closes and drops the old session before creating a new one.
     */
    public CertManager session = null;     /* 인증서 객체 */
    public CertFieldTable certInfo;        /* 인증서 정보 테이블 */
    /**
     * Taken from the intent extra "mSrcMediaID", defaulting to 1. The same value is passed to
     * password verification and to both raw exports.
     */
    public int mediaId;                    /* 인증서 미디어 */
    /**
     * Counts failed password checks and is never reset. When it reaches 3, the activity finishes
     * with result 2.
     */
    public int retryCount = 0;             /* 인증서 실패시 재시작 횟수 */
    /**
     * Going by submitPin, plainPin holds bytes from certPinField, the certificate password field,
     * and is filled only when keypad encryption is off. certPin holds bytes from pinField, the
     * smart certificate field, and is filled in both modes.
     */
    public byte[] plainPin = null;         /* 인증서 비밀번호 */
    public byte[] certPin = null;          /* 스마트인증 비밀번호 */
    /**
     * Defaults to 0 and is set from outside through accessSetCertType. Only the values 0 and 1
     * make submitPin create a session.
     */
    public int certType;                   /* 인증서 종류 */

    public Handler uiHandler = new Handler();
    public final String serverHost = "203.0.113.10";
    public final int serverPort = 25189;

    /**
     * Both request codes are routed in onActivityResult. resultRequestCode is also passed to
     * session.activateCert, so that activity's answer comes back here.
     */
    public final int closeRequestCode = 101;
    public final int resultRequestCode = 102;

    public byte[] signCert = null;
    public byte[] signKey = null;

    public ErrorInfo errorState = new ErrorInfo();

    public final int modeNone = 0x00;
    public final int modeSingle = 0x01;

    public final int kindNone = 0x00;
    public final int kindSingle = 0x01;
    
    public XKEditText pinField = null;
    public XKEditText certPinField = null;
    public String encryptedPin = null;
    /**
     * Refilled with 20 random bytes on each encrypted-mode attempt. The same seed is used both to
     * encrypt the keypad input and to verify it, so the two calls must stay paired.
     */
    public byte[] randomSeed = new byte[20];

    public ResultCallback callback = new CopyCertToUsimCallback(this);

    /**
     * Returns the value it stores, so a caller can use the assignment inline.
     */
    public static int accessSetCertType(CopyCertToUsimWithXK activity, int certType) {
        activity.certType = certType;
        return certType;
    }

    public static CertManager accessSession(CopyCertToUsimWithXK activity) {
        return activity.session;
    }

    public static void accessSubmitPin(CopyCertToUsimWithXK activity, View view) {
        activity.submitPin(view);
    }

    public static void accessShowMessage(CopyCertToUsimWithXK activity, String message) {
        activity.showMessage(message);
    }

    public static void accessHandleCertResult(CopyCertToUsimWithXK activity) {
        activity.handleCertResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_cert_to_usim_with_xk);
        // 선택된 인증서 정보
        mediaId = getIntent().getIntExtra("mSrcMediaID", 1);
        // Fields are read by position. Part 0 is the type ("0", "1" or "2"), parts 4 and 6 are
        // shown with their labels, and part 7 is the string used for the name, for password
        // verification and for the raw exports.
        certInfo = new CertFieldTable(getIntent().getStringArrayExtra("sign_cert_password_selected_cert_data_key"), 0);

        // 화면 인증서 정보
        // 뷰
        ImageView viewCertImage = (ImageView) findViewById(R.id.image_bg_cert);
        TextView viewCertName = (TextView) findViewById(R.id.text_cert_name);
        TextView viewLocalPath = (TextView) findViewById(R.id.text_cert_local_path);
        TextView viewExpireDate = (TextView) findViewById(R.id.text_cert_begin_date);

        // 인증서 종류
        if ("0".equals(certInfo.getPart(0))) {
            viewCertImage.setImageResource(R.drawable.cert_type_icon_0);
        } else if ("1".equals(certInfo.getPart(0))) {
            viewCertImage.setImageResource(R.drawable.cert_type_icon_1);
        } else if ("2".equals(certInfo.getPart(0))) {
            viewCertImage.setImageResource(R.drawable.cert_type_icon_2);
        }
        // 인증서 CN
        viewCertName.setText(XecureUtil.extractCommonName(certInfo.getPart(7)));
        // 인증서 상세 정보
        viewLocalPath.setText(certInfo.getLabel(4) + " : " + certInfo.getPart(4));
        viewExpireDate.setText(certInfo.getLabel(6) + " : " + certInfo.getPart(6));

        // 유심 선택 스피너
        if (EnvironmentConfig.mUsimUse == true)
            initCertSpinner();
        else {
            // The spinner is shrunk to 0x0 as well as hidden, because INVISIBLE alone would still
            // reserve its space in the layout.
            View spinner_cet_usim_id = ((View) (findViewById(R.id.spinner_cet_usim_id)));
            spinner_cet_usim_id.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            spinner_cet_usim_id.setVisibility(View.INVISIBLE);
        }

        initPinFields();

        // 확인버튼
        Button viewOK = (Button) findViewById(R.id.button_ok);
        viewOK.setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // 세션객체가 열려있으면 닫는다.
        if (session != null) {
            closeSession();
        }

        // 더이상 사용하지 않는 민감한 정보를 보호하기위해 삭제한다.
        XecureUtil.wipeArrays(randomSeed, plainPin, certPin);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch handles this activity's own request codes. The keypad checks below run
        // afterward for every result.
        switch (requestCode) {
        case closeRequestCode:
            closeSession();
            break;
        case resultRequestCode:
            if (resultCode == Activity.RESULT_OK) {
                handleCertResult();
            }
            break;
        }
        
        if(requestCode == IntentCodes.REQUEST_KEYPAD && resultCode == Activity.RESULT_CANCELED){
            return;
        } 
        // A keypad result of 200000 only shows a failure toast; no state changes.
        if(requestCode == IntentCodes.REQUEST_KEYPAD && resultCode == 200000){
            Toast.makeText(this, "인덱스 생성에 실패하였습니다.", Toast.LENGTH_SHORT).show();
        }
    }
    
    public final void submitPin(View view) {
        // Cleared at the start of every attempt, so any message shown below belongs to this
        // attempt.
        errorState.clear();
        XTopView viewTitle = (XTopView) findViewById(R.id.title_view);

        // 입력된 비밀번호를 읽는다.
        if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
            // A fresh seed is drawn before each encryption. In this mode the certificate password
            // exists here only as encryptedPin, while the smart PIN is still read as plain bytes.
            SecureRandom sr = new SecureRandom();
            sr.nextBytes(randomSeed);
            encryptedPin = certPinField.getEncryptedData(randomSeed);
            certPin = pinField.getData().getBytes();
        } else {
            plainPin = certPinField.getData().getBytes();
            certPin = pinField.getData().getBytes();
        }

        // An empty or missing value in either field prompts for input and returns without counting
        // a retry.
        if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
            if (encryptedPin == null || encryptedPin.length() == 0 || certPin == null || certPin.length == 0) {
                viewTitle.setDescription(getString(R.string.enter_password));
                return;
            }
        } else {
            if (plainPin == null || plainPin.length == 0 || certPin == null || certPin.length == 0) {
                viewTitle.setDescription(getString(R.string.enter_password));
                return;
            }
        }

        // 인증서 비밀번호를 확인한다.
        CertStorage cert = CertStorage.getInstance();

        int retCode;
        boolean isLoginValid = false;

        if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
            retCode = (encryptedPin == null && encryptedPin.length() == 0) ? 0 : cert.verifyEncryptedPassword(mediaId, certInfo.getPart(7), randomSeed, encryptedPin);
        } else {
            retCode = cert.verifyPassword(mediaId, 14, certInfo.getPart(7), plainPin);
        }

        // Any non-zero result from either verification counts as a failure.
        if (retCode == 0) {
            isLoginValid = true;
        } else {
            viewTitle.setDescription(errorState.getErrorMessage());

            // Example: the first and second failures only show the error message. The third raises
            // the count to 3, sets result 2 and finishes, and finish() then wipes certPin as well.
            if (++retryCount >= 3) {
                setResult(2);
                XecureUtil.wipeArrays(plainPin, randomSeed);
                finish();
            }
        }
        if (isLoginValid) {
            // Closes any earlier session so a second successful check doesn't leave the old
            // connection open.
            if (session != null) {
                closeSession();
                session = null;
            }

            // 세션 생성하고 initializing 한다.
            if (certType == 0) {
                session = CertManager.getInstance(CopyCertToUsimWithXK.this, callback, "www.vendor.example", "cpCode", 2);
            } else if (certType == 1) {
                session = CertManager.getInstance(CopyCertToUsimWithXK.this, callback, "www.vendor.example", "cpCode", 1);
            }

            // An unusable session stops here with a message unless its code is 2001. A 2001 result
            // falls through to install() below.
            if (!session.isUsable()) {
                TranskeyResult result = session.getResult();
                if (result.getCode() != 2001) {
                    showMessage("서비스 불가능 사용자" + result.getCode() + "/" + result.getSubCode());
                    return;
                }
            }

            if (!session.isUsable())
                session.install();
            else {
                // Only a usable session connects to the smart certificate server. The result is
                // handled outside this method.
                session.connectSmartCert(serverHost, serverPort);
            }
        }
    }

    public final void handleCertResult() {
        XTopView viewTitle = ((XTopView) (findViewById(R.id.title_view)));
        Intent intent = new Intent();
        // When checkVersion is true the copy runs now. Otherwise the session result decides
        // between activation, update or an error.
        if (session.checkVersion()) {
            signCert = CoreWrapper.getExportRawSignCert(mediaId, certInfo.getPart(7));
            signKey = CoreWrapper.getExportRawSignKey(mediaId, certInfo.getPart(7));

            // An empty certificate or key sets result 2 but does not finish, so the screen stays
            // open.
            if (signCert.length < 1 || signKey.length < 1) {
                viewTitle.setDescription("인증서 파일 읽기에 실패하였습니다.");
                setResult(2, intent);
                return;
            }

            TranskeyResult result = session.putCert(certPin, signCert, signKey, plainPin);

            if (result.getCode() != 0) {

                // Code 5001 only shows the PIN-mismatch text and returns, leaving the session open
                // for another try. Every other outcome uses the result key: 5002 gives 4, 5003
                // gives 5, other failures give 7 and success gives 6. All of these are sent with
                // RESULT_OK, so the caller must read the extra to tell success from failure.
                if (result.getCode() == 5001) {
                    viewTitle.setDescription(getString(R.string.pin_unmatched));
                    return;
                } else if (result.getCode() == 5002) {
                    intent.putExtra("xecure_smart_cert_mgr_result_key", 4);
                } else if (result.getCode() == 5003) {
                    intent.putExtra("xecure_smart_cert_mgr_result_key", 5);
                } else {
                    // 기타 실패
                    intent.putExtra("xecure_smart_cert_mgr_result_key", 7);
                }
            } else {
                // 인증서 유심 삽입 성공
                intent.putExtra("xecure_smart_cert_mgr_result_key", 6);
            }
            setResult(Activity.RESULT_OK, intent);
            closeSession();
            finish();
        } else {
            TranskeyResult result = session.getResult();

            // The order of checks matters. Sub-code 3001 is tested first and triggers activation
            // whatever the main code is. Main code 3002 comes next, and main code 3001 only
            // changes the message text.
            if (result.getSubCode() == 3001) {
                session.activateCert(resultRequestCode);
            } else if (result.getCode() == 3002) {
                // 반드시 업데이트 필요.
                closeSession();
                showMessage("스마트공인인증 앱 업데이트가 필요합니다." + "(" + result.getSubCode() + ")");
                // install() is called on the same session object right after it has been
                // disconnected.
                session.install();
            } else {
                if (result.getCode() == 3001) {
                    showMessage("허가되지 않은 앱이 접근하였습니다." + result.getCode() + "(" + result.getSubCode() + ")");
                } else {
                    showMessage(result.getCode() + "(" + result.getSubCode() + ")");
                }
                closeSession();
            }
        }
    }

    // UI 스레드에서 메시지를 처리하도록 전달한다.
    public final void showMessage(String strMessage){
        // Posting through uiHandler lets callers on non-UI threads, such as result callbacks, show
        // a message.
        CopyCertToUsimWithXK.this.uiHandler.post(new MessageRunnable(CopyCertToUsimWithXK.this, strMessage));
    }

    /**
     * Any exception from disconnect, including the NullPointerException thrown when session is
     * null, is logged and not rethrown.
     */
    public final void closeSession() {
        try {
            session.disconnect();
        } catch (Exception e) {
            XecureLog.error(e.getMessage());
        }
    }
    
    public final void initPinFields(){
        certPinField = ((XKEditText)(findViewById(R.id.edit_pin)));
        pinField = ((XKEditText)(findViewById(R.id.edit_usim_pin)));
        

        // Full view switches to view type 1 and gets subtitles. Normal view only swaps the layout
        // id and keeps type 0.
        int xkViewType = 0;
        if (EnvironmentConfig.mXecureKeypadFullViewUsage) {
            certPinField.setSubTitle("인증서 비밀번호");
            pinField.setSubTitle("스마트인증 비밀번호");
            xkViewType = 1;
        } else {
            if (EnvironmentConfig.mXecureKeypadNormalViewUsage) {
                certPinField.setLayoutIdentifier(R.id.layout_keypad_normal);
                pinField.setLayoutIdentifier(R.id.layout_keypad_normal);
            }
        }

        if (xkViewType == 1) {
            // 인증서 비밀번호 설정
            certPinField.setUseInputButton(true);
            // These resource subtitles replace the literal ones set a few lines above.
            certPinField.setSubTitle(getString(R.string.xk_cert_password_title));
            // Smart PIN 설정
            pinField.setUseInputButton(true);
            pinField.setSubTitle(getString(R.string.smart_cert_password));
        }

        // 인증서 Edittext
        certPinField.setXKViewType(xkViewType);
        // Both fields use keypad type 1 and share the view type chosen above.
        certPinField.setXKKeypadType(1);
        // Smart PIN Edittext
        pinField.setXKViewType(xkViewType);
        pinField.setXKKeypadType(1);
    }

    //유심리스트 스피너 객체 생성
    public final void initCertSpinner(){
    	// The spinner has a single fixed entry; each map holds an icon resource id and a label.
    	Spinner usimSpinner = (Spinner)findViewById(R.id.spinner_cet_usim_id);
    	//객체에 담을 스트링
    	String[] values = {"유심(드림)"};
    	//객체를 담을 리스트
    	ArrayList<HashMap<String,Object>> mData = new ArrayList<HashMap<String,Object>>();
    	HashMap<String,Object> userd;
    		
    		userd = new HashMap<String,Object>();
            userd.put("image", R.drawable.usim_spinner_icon);
            userd.put("text", values[0]);
            mData.add(userd);
    	
    	CertSpinnerAdapter msAdapter = new CertSpinnerAdapter(this, mData);
    	usimSpinner.setAdapter(msAdapter);
    	usimSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
    }
    

    /* 입력했던 예민정보를 애플리케이션에서 소거한다. */
    @Override
    public void finish() {
        // Runs on every exit path (back, retry limit, success), so the seed and both PIN arrays
        // are cleared before the activity ends.
        XecureUtil.wipeArrays(randomSeed, plainPin, certPin);
        super.finish();
    }
}
