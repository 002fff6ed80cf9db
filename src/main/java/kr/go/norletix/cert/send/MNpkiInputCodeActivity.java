/*
 * Collects the transfer code typed into three fields and sends the chosen certificate to a PC.
 * onCreate reads the subject DN and password from the intent extras and loads that DN's two
 * certificates and private keys from storage. When the joined code is long enough, createPfx packs
 * those four items with the password and code into PFX data. It then starts CertSendRunnable on a
 * new thread. Failures are posted to the CertSendResponseHandler in handler, and showDialog shows
 * a message whose OK button is handled by InputCodeDialogClickListener.
 */
package kr.go.norletix.cert.send;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrenex.certrelay.android.global.CertCommUtil;
import com.telrenex.certrelay.android.global.PKIUtil;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;

import belnenia.certificate.media.IStorage;
import belnenia.certificate.wrapper.PrivateKeyContainer;
import belnenia.pki.pkix.X509Certificate;

import unnamed.CertificateStorageManager;
import unnamed.CertSendRunnable;
import unnamed.CertSendResponseHandler;
import unnamed.InputCodeDialogClickListener;
import unnamed.MNpkiCodeResponseHandler;

public class MNpkiInputCodeActivity extends BaseActivity {
    public final String tag = MNpkiInputCodeActivity.class.getSimpleName();

    public final int stepOne   = 1;
    public final int stepTwo   = 2;
    public final int stepThree = 3;

    @BindView(R.id.cert_tab1)
    public EditText certTab1;
    @BindView(R.id.cert_tab2)
    public EditText certTab2;
    @BindView(R.id.cert_tab3)
    public EditText certTab3;
    @BindView(R.id.home_title)
    public TextView homeTitle;

    public AlertDialog.Builder         dialogBuilder;

    public String certDn = null;
    public String password = null;
    
    /**
     * These are filled in onCreate. Any item storage cannot supply stays null and reaches makePFX
     * as null.
     */
    public PrivateKeyContainer encPrivateKey = null;
    public X509Certificate     encCert       = null;
    public PrivateKeyContainer signPrivateKey = null;
    public X509Certificate     signCert       = null;

    public byte[] pfxData = null;
    public String certCode = "";

    public Handler handler = new CertSendResponseHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnpki_smartcert_inputcode);
        ButterKnife.bind(this);

        homeTitle.setText(getString(R.string.movecert_mainheader));
        homeTitle.setContentDescription("스마트폰에서 PC로 복사");

        AccessibilityManager mAccessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        if (mAccessibilityManager.isTouchExplorationEnabled()) {
            Toast.makeText(getApplicationContext(), "스마트폰에서 PC로 복사", Toast.LENGTH_LONG).show();
        }

        // Requires the launching intent to carry extras. "dn" selects the stored certificate, and
        // "password" is handed to makePFX.
        certDn = getIntent().getExtras().getString("dn");
        password = getIntent().getExtras().getString("password");

        // 인증서 송신을 위한 키 정보를 구한다.
        try {
            CertificateStorageManager.initialize(this);
            IStorage storage = CertificateStorageManager.getStorage();

            encCert       = storage.getCert(certDn, 2001);
            encPrivateKey = storage.getEncPrivateKey(certDn, 2002);
           
            signCert       = storage.getCert(certDn, 2003);
            signPrivateKey = storage.getEncPrivateKey(certDn, 2004);
        } catch (Exception e) {
            Log.e(tag, "인증서 송신을 위한 인증서 데이트 추출 실패");
        }

        // Registers this screen as the receiver of CertCommUtil replies through a
        // MNpkiCodeResponseHandler.
        CertCommUtil.setRequestHandler(new MNpkiCodeResponseHandler(this));
    }

    @OnClick(R.id.btn_send)
    public void onSend(View view) {
        String certTab1 = this.certTab1.getText().toString();
        String certTab2 = this.certTab2.getText().toString();
        String certTab3 = this.certTab3.getText().toString();

        // The three fields are joined in order with no separator; for example, "1234", "5678" and
        // "90123" give "1234567890123", which is 13 characters.
        certCode = certTab1 + certTab2 + certTab3;
        Log.d(tag, String.format(" 인증서 전송코드 길이 : %d", certCode.length()));

        // Only a joined code of 13 or more characters goes on to createPfx.
        if (certCode.length() == 0 || certCode.length() < 13) {

        } else {
            createPfx();
        }
    }

    public void createPfx() {
        try {
            // Each missing certificate or key is passed as null instead of its encoding. Both the
            // password and the transfer code go to makePFX.
            pfxData = PKIUtil.makePFX(encCert != null ? encCert.getEncoded() : null,
                                        encPrivateKey != null ? encPrivateKey.getEncoded() : null,
                                        signCert != null ? signCert.getEncoded() : null,
                                        signPrivateKey != null ? signPrivateKey.getEncoded() : null,
                                        password, certCode);
        } catch (Exception e) {
            Log.e(tag, " PFX 데이터 생성 실패 : " + e.getMessage());
            // On failure, empty message 3 goes to handler and pfxData keeps its earlier value.
            handler.sendEmptyMessage(3);
        }

        // The send runs on a new thread that is given this activity.
        Thread thread = new Thread(new CertSendRunnable(this));
        thread.start();
    }

    /**
     * Builds a new dialog on each call, titled with the app name and with a single neutral OK
     * button.
     */
    public final void showDialog(String message) {
        dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNeutralButton(getString(R.string.Ok), new InputCodeDialogClickListener(this));
        dialogBuilder.show();
    }
}
