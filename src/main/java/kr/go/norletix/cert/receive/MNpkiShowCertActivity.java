/*
 * Runs the screen that receives a certificate copied from a PC. On each resume or button tap it
 * asks the CertCommUtil relay for a code on a daemon thread. A second task, started by
 * startCertRequest, asks for the certificate under requestCode. Replies from the library go to the
 * CertResponseHandler registered in onCreate, and request failures are posted as messages to the
 * CertReceiveHandler held in handler. A RESULT_OK from a child screen is handed back to the caller
 * and broadcast before this screen closes.
 */
package kr.go.norletix.cert.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrenex.certrelay.android.global.CertCommUtil;

import java.io.IOException;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;

import unnamed.CertReceiveHandler;
import unnamed.CertResponseHandler;

public class MNpkiShowCertActivity extends BaseActivity {
    public final String tag = MNpkiShowCertActivity.class.getSimpleName();

    public final int stepOne = 1;
    public final int stepTwo = 2;
    public final int stepThree = 3;
    public final int stepFour = 4;
    public final int stepFive = 5;

    @BindView(R.id.cert_tab1)
    public TextView certTab1;
    @BindView(R.id.cert_tab2)
    public TextView certTab2;
    @BindView(R.id.cert_tab3)
    public TextView certTab3;
    @BindView(R.id.home_title)
    public TextView homeTitle;
    /**
     * Counts code requests. Each requestCertCode call adds one, and only onCreate resets it to
     * zero.
     */
    public int retryCount;
    public Context context;
    /**
     * Sent by CertRequestTask as it stands when the task runs. It is an empty string unless
     * something assigns it first.
     */
    public String requestCode = "";
    public String text = "";
    public int pollIntervalMs = 3000; //3 Seconds
    public int timeoutMs = 180000; //180 Seconds (3 Minutes)

    public byte[] pfxData = null;

    /**
     * Built with this activity when the object is constructed. Both request tasks post their
     * failure messages to it from their worker threads.
     */
    public Handler handler = new CertReceiveHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retryCount = 0;
        context = this;
        setContentView(R.layout.activity_mnpki_receivecert);
        ButterKnife.bind(this);

        homeTitle.setText(R.string.movecert_title);
        homeTitle.setContentDescription("PC에서 스마트폰으로 복사");

        AccessibilityManager mAccessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // The title is also shown as a long toast, but only when touch exploration is on. This
        // adds a spoken cue beside the title's content description.
        if (mAccessibilityManager.isTouchExplorationEnabled()) {
            Toast.makeText(getApplicationContext(), "PC에서 스마트폰으로 복사", Toast.LENGTH_LONG).show();
        }

        // Registers a fresh response handler with the static CertCommUtil each time the screen is
        // created, so library replies reach this instance.
        CertCommUtil.setRequestHandler(new CertResponseHandler(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(tag, " 액티비티 Resume ");
        // Requests a new code on every resume, including the first one after onCreate and every
        // return from another screen, so retryCount rises on each resume too.
        requestCertCode();
    }

    @OnClick(R.id.btn_getcert)
    public void btn_getcert(View view) {
        requestCertCode();
    }

    /**
     * Counts the attempt, then runs the request on a daemon thread. This keeps the network call
     * off the UI thread, and the thread cannot keep the process alive.
     */
    public void requestCertCode() {
        retryCount++;

        Thread thread = new Thread(new CertCodeRequestTask());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Calls CertCommUtil.GetCertCode. On IOException it posts message code 3 with the failure text
     * to handler. A successful reply is not handled in this task.
     */
    class CertCodeRequestTask implements Runnable {
        @Override
        public void run() {
            try {
                Log.d(tag, " 인증코드 요청");
                CertCommUtil.GetCertCode();
            } catch (IOException io) {
                Log.e(tag, " 인증코드 요청 실패 : " + io.getMessage());
                // API 오류 시 처리
                Message message = Message.obtain();
                message.what = 3;
                message.obj = "인증코드 요청에 실패하였습니다.";
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Calls CertCommUtil.Net_RcvPFX with requestCode. On IOException it posts message code 2 with
     * the failure text to handler.
     */
    class CertRequestTask implements Runnable {
        @Override
        public void run() {
            try {
                Log.d(tag, "인증서 요청, 요청코드 : " + requestCode);
                CertCommUtil.Net_RcvPFX(requestCode);
            } catch (IOException io) {
                Log.e(tag, " 인증서 요청 실패 : " + io.getMessage());
                // API 오류 시 처리
                Message message = Message.obtain();
                message.what = 2;
                message.obj = "인증서 요청에 실패하였습니다.";
                handler.sendMessage(message);
            }
        }
    }

    public void startCertRequest() {
        Thread thread = new Thread(new CertRequestTask());
        thread.setDaemon(true);
        thread.start();
    }

    public void showToast() {
        Toast.makeText(this, getString(R.string.movecert_retryerr), Toast.LENGTH_SHORT).show();
    }

    /**
     * Spells each digit as its Sino-Korean word and drops every other character. For example,
     * "4072" becomes "사영칠이" and "12-3" becomes "일이삼".
     */
    public final String toKoreanDigits(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            switch (text.charAt(i)) {
                case '0':
                    builder.append("영");
                    break;
                case '1':
                    builder.append("일");
                    break;
                case '2':
                    builder.append("이");
                    break;
                case '3':
                    builder.append("삼");
                    break;
                case '4':
                    builder.append("사");
                    break;
                case '5':
                    builder.append("오");
                    break;
                case '6':
                    builder.append("육");
                    break;
                case '7':
                    builder.append("칠");
                    break;
                case '8':
                    builder.append("팔");
                    break;
                case '9':
                    builder.append("구");
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(tag, "resultCode : " + resultCode);
        Log.d(tag, "requestCode : " + requestCode);

        // Acts only on RESULT_OK (-1): the result data is returned to the caller, broadcast
        // unchanged, and the screen closes. Any other result leaves this screen open.
        switch (resultCode) {
            case -1:
                setResult(RESULT_OK, data);
                sendBroadcast(data);
                finish();
                break;
        }
    }
}
