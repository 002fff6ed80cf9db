/*
 * Collects a new certificate password twice through two secure on-screen keypads, checks it, and
 * then stores the PFX certificate passed in the launching intent. Each keypad controller reports
 * back through the done, cancel and input callbacks. Those callbacks write into slot onClickIndex
 * of the shared arrays mPassword, cipherTextBuf and dummyTextBuf, where slot 0 is the new password
 * and slot 1 the confirmation. onTouch and onClick choose the slot by reading the view's tag.
 * onCreate must allocate these arrays and read publicKey before initTransKeyPad runs, because the
 * keypad intent carries publicKey. saveCert requires both slots to hold at least 10 characters
 * before it compares them, applies checkPasswordRule and extracts the PFX into storage.
 */
package kr.go.norletix.cert.receive;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrenex.certrelay.android.global.PKIUtil;
import com.quarira.transkey.Global;
import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.ITransKeyCallbackListener;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;

import belnenia.certificate.media.IStorage;
import belnenia.pki.exception.CertPasswordFormatException;
import belnenia.pki.pkix.X509Certificate;

import unnamed.CertificateStorageManager;
import unnamed.CertSaveConfirmListener;
import unnamed.FinishActivityClickListener;
import unnamed.ShowErrorRunnable;
import unnamed.ShowErrorDismissListener;
import unnamed.CertSaveDismissListener;

public class MNpkiSaveActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ITransKeyActionListener, ITransKeyActionListenerEx, ITransKeyCallbackListener {

    /**
     * Fields filled by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.fl_container) public FrameLayout container;
    @BindView(R.id.keypadBallon) public RelativeLayout keypadBallon;

    @BindView(R.id.btn_pw_cancel) public Button btnPWCancel;
    @BindView(R.id.btn_pw_save) public Button btnPWSave;
    @BindView(R.id.tx_header) public TextView txHeader;

    /**
     * Set to true when onTouch or onClick opens a keypad, and cleared by done and cancel;
     * onBackPressed checks it to decide between closing the keypads and leaving the screen.
     */
    public boolean isViewCtrlKeypad = false;

    /**
     * The views for slot 0 (suffix 01) and slot 1 (suffix 02) carry tags 0 and 1, which route
     * touches and clicks to the matching controller and array slot.
     */
    public EditText etPassword01;
    public EditText etPassword02;
    public ViewGroup keyLayout01;
    public ViewGroup keyLayout02;
    public ViewGroup keyscroll01;
    public ViewGroup keyscroll02;
    public ImageButton btnClear01;
    public ImageButton btnClear02;
    public String mCertNM;
    public byte[] mPFX;
    /**
     * Encrypted and dummy keypad output per slot, stored by done through setData and written out
     * by onSaveInstanceState.
     */
    public String[] cipherTextBuf = null;
    public String[] dummyTextBuf = null;
    public TransKeyCtrl[] mTransKeyCtrl = null;
    public boolean isUseAutoFocusing = false;

    /**
     * Base64 text of the public key read from the bundled raw certificate, passed to each keypad
     * as mTK_rsa_public_key.
     */
    public String publicKey;
    /**
     * Decrypted password per slot; it stays null until done decrypts successfully and is reset to
     * null by cancel.
     */
    public String[] mPassword = null;
    /**
     * Selects the slot and controller that the keypad callbacks act on.
     */
    public int onClickIndex = 0;

    /**
     * Returns true when three consecutive bytes of the default-charset encoding are equal, e.g.
     * "xaaab" gives true at i=1 while "aabb" gives false; a string shorter than 3 never enters the
     * loop and gives false.
     */
    private boolean checkDuplicationChar(String pw) {
        int length = pw.length();
        byte[] bpw = pw.getBytes();

        for (int i = 0; i < length - 2; i++) {
            if (bpw[i] == bpw[i + 1] && bpw[i] == bpw[i + 2])
                return true;
        }

        return false;
    }

    /**
     * The rules are checked in a fixed order and only the first failure is reported through
     * showWarnning. For example, "ab|" fails on length before the pipe is ever checked. The method
     * returns true only when all four checks pass.
     */
    private boolean checkPasswordRule(String pw) {
        int resId = 0;
        if (pw.length() < 10) {
            resId = R.string.msg_privacy_password_length;
        } else if (haveRestrictChar(pw)) {
            resId = R.string.msg_privacy_password_sp;
        } else if (checkDuplicationChar(pw)) {
            resId = R.string.msg_privacy_password_dup;
        } else if (findSpace(pw)) {
            resId = R.string.msg_privacy_password_space;
        } else {
            return true;
        }

        showWarnning(getString(resId));
        return false;
    }

    // True when a space is the leading or trailing character.
    private boolean findSpace(String pw) {
        int length = pw.length();

        // With "a b " the inner space at index 1 is skipped and the trailing space gives true.
        for (int i = 0; i < length; i++) {
            if (pw.charAt(i) == ' ' && (i == 0 || i == length - 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The character class matches a single quote, a double quote, a backslash or a pipe, so
     * "ab|cd" gives true; find succeeds on any occurrence.
     */
    private boolean haveRestrictChar(String pw) {
        String regex = ".*['\"\\\\|]+.*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(pw);

        return m.find();
    }

    /**
     * Builds or rebinds the keypad for one slot. Registering this activity as all three listener
     * types is what routes done, cancel and input back here. Any exception is logged and
     * swallowed, so a failed setup leaves the slot without a working listener.
     */
    private void initTransKeyPad(final int index, final int keypadType, final int inputType,
            final String label, final String title, final int maxLength,
            final String maxLengthMsg, final int showCursor, final boolean useCSAD,
            final FrameLayout fl, final EditText et, final HorizontalScrollView hsv,
            final LinearLayout ll, final ImageButton ib, final RelativeLayout rb,
            final boolean useATMMode) {
        Intent intent;

        try {
            // A controller is created only once per slot, so the later calls from saveCert reuse
            // it and only re-run init with a fresh intent.
            if (mTransKeyCtrl[index] == null) {
                // The dialog theme is applied before the controller is built from this context.
                setTheme(R.style.AppCompatAlertDialogStyle);
                mTransKeyCtrl[index] = new TransKeyCtrl(this);
            }

            intent =
                    getIntentParam(keypadType, inputType, label, title, maxLength, maxLengthMsg,
                            showCursor, 30, useATMMode);
            mTransKeyCtrl[index].init(intent, fl, et, hsv, ll, ib, rb);
            mTransKeyCtrl[index].setReArrangeKeapad(useCSAD);
            mTransKeyCtrl[index].setTransKeyListener(this);
            mTransKeyCtrl[index].setTransKeyListenerEx(this);
            mTransKeyCtrl[index].setTransKeyListenerCallback(this);

        } catch (Exception e) {
            Log.e("MNpkiSave", "error " + e.getMessage());
        }
    }

    private void setData(int index, String cipherTExt, String dummyText) {
        cipherTextBuf[index] = cipherTExt;
        dummyTextBuf[index] = dummyText;
    }

    public final void showError() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(MNpkiSaveActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.pw_title);
        builder.setMessage(R.string.pw_diff);
        builder.setPositiveButton(R.string.ok, new ShowErrorDismissListener(this));
        builder.show();
    }

    public final void showNoti() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(MNpkiSaveActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.noti_title);
        builder.setMessage(R.string.pw_msg_saved);
        builder.setPositiveButton(R.string.ok, new CertSaveDismissListener(this));
        builder.show();
    }

    @OnClick(R.id.btn_pw_cancel)
    public void canccleCert(View v) {
        onBackPressed();
    }

    @Override
    public void cancel(Intent intent) {
        isViewCtrlKeypad = false;
        mTransKeyCtrl[onClickIndex].ClearAllData();
        mPassword[onClickIndex] = null;
    }

    @Override
    public void done(Intent intent) {
        isViewCtrlKeypad = false;

        if (intent == null)
            return;

        // security keypad에 입력한 데이터 처리
        String cipherTExt = intent.getStringExtra("mTK_cipherDataEx");
        String dummyText = intent.getStringExtra("mTK_dummyData");
        byte[] secureKey = intent.getByteArrayExtra("mTK_secureKey");

        int dataLength = intent.getIntExtra("mTK_dataLength", 0);

        // A length of zero means nothing was typed; the method returns before setData, so the slot
        // keeps its earlier buffers.
        if (dataLength == 0)
            return;

        try {
            TransKeyCipher xk = new TransKeyCipher("SEED");
            xk.setSecureKey(secureKey);

            // The plaintext buffer is sized by the reported length, e.g. 12 typed characters give
            // a 12-byte array that is then turned into a String.
            byte[] ret = new byte[dataLength];

            if (xk.getDecryptCipherDataEx(cipherTExt, ret)) {
                mPassword[onClickIndex] = new String(ret);
            }
        } catch (Exception e) {
            if (Global.debug) Log.d("STACKTRACE", e.getStackTrace().toString());
        }

        setData(onClickIndex, cipherTExt, dummyText);
    }

    /**
     * Packs the keypad settings as extras for TransKeyActivity. The minimum length of 10 agrees
     * with the checks in checkPasswordRule and saveCert. The values for the public key and
     * auto-focusing come from fields, so those fields must be set before this runs.
     */
    public Intent getIntentParam(int keypadType, int inputType, String label, String title,
            int maxlength, String maxlengthmessage, int showCursor, int reduceRate,
            boolean useATMMode) {

        Intent intent = new Intent(getApplicationContext(), TransKeyActivity.class);

        intent.putExtra("mTK_license_file_name", "license_mtk_iros");
        intent.putExtra("mTK_keypadType", keypadType);
        intent.putExtra("mTK_inputType", inputType);
        intent.putExtra("mTK_label", label);

        intent.putExtra("mTK_maxLength", maxlength);
        intent.putExtra("mTK_maxLengthMessage", maxlengthmessage);
        intent.putExtra("mTK_setHint", title);
        intent.putExtra("mTK_setHintTextSize", 0); // hint text size

        intent.putExtra("mTK_showCursor", true);
        intent.putExtra("mTK_SetEditCharReduceRate", reduceRate);
        intent.putExtra("mTK_disableSymbol", false);
        intent.putExtra("mTK_disableSymbolMessage", "심볼키는 사용할 수 없습니다.");

        intent.putExtra("mTK_UseTalkBack", true);
        intent.putExtra("mTK_SupportSpeakPassword", true);
        intent.putExtra("mTK_Prevent_Capture", false);
        intent.putExtra("mTK_Hide_Timer_Delay", 6);

        intent.putExtra("mTK_Use_ATM_Mode", useATMMode);
        intent.putExtra("mTK_SameKeyEncrypt", false);

        intent.putExtra("mTK_minLength", 10);
        intent.putExtra("mTK_minLengthMessage",
                "비밀번호는 10글자 이상으로 입력해 주시기 바랍니다.");

        intent.putExtra("mTK_alertdialog_title",
                getString(R.string.msg_err_password_diff));

        intent.putExtra("mTK_rsa_public_key", publicKey);
        intent.putExtra("mTK_use_auto_focusing", isUseAutoFocusing);

        return intent;
    }

    @Override
    public void input(int length) {
        Log.d("MNpkiSaveActivity", "TranskeyOnInput : "
                + mTransKeyCtrl[onClickIndex].getInputLength());
    }

    @Override
    public void maxTextSizeCallback() {
    }

    @Override
    public void minTextSizeCallback() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        Object tag = v.getTag();
        int index = 0;

        // Tags are set as autoboxed ints in onCreate; a view without a tag falls back to slot 0.
        if (tag != null)
            index = (Integer) tag;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Both password blocks use the same child ids (et, keylayer, keyscroll), so only the
            // tag tells them apart; a touch on etPassword02 (tag 1) falls to the second branch.
            if ((id == R.id.keylayer && index == 0) || (id == R.id.keyscroll && index == 0)
                    || (id == R.id.et && index == 0)) {

                if (!mTransKeyCtrl[0].isShown()) {
                    mTransKeyCtrl[1].finishTransKey(true);
                    etPassword01.requestFocus();

                    Log.d(MNpkiSaveActivity.class.getSimpleName(), ">>> m_tkMngr ERR");

                    Log.d(MNpkiSaveActivity.class.getSimpleName(), ">>> m_tkMngr[0] = "
                            + mTransKeyCtrl[0]);

                    mTransKeyCtrl[0].showKeypad(5, 0);

                    Log.d(MNpkiSaveActivity.class.getSimpleName(), ">>> m_tkMngr1");

                    onClickIndex = 0;
                    isViewCtrlKeypad = true;

                    Log.d(MNpkiSaveActivity.class.getSimpleName(), ">>> m_tkMngr2");
                    return true;
                }
            } else if ((id == R.id.keylayer && index == 1) || (id == R.id.keyscroll && index == 1)
                    || (id == R.id.et && index == 1)) {
                if (!mTransKeyCtrl[1].isShown()) {
                    mTransKeyCtrl[0].finishTransKey(true);
                    etPassword02.requestFocus();

                    mTransKeyCtrl[1].showKeypad(5, 1);

                    onClickIndex = 1;
                    isViewCtrlKeypad = true;
                    return true;
                }
            }

        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mCertNM = intent.getStringExtra("certcode");
        mPFX = intent.getByteArrayExtra("pfx");

        setContentView(R.layout.activity_mnpki_save);
        ButterKnife.bind(this);

        try {
            mTransKeyCtrl = new TransKeyCtrl[2];
            mPassword = new String[2];

            cipherTextBuf = new String[2];
            dummyTextBuf = new String[2];

            try (InputStream input = getResources().openRawResource(R.raw.signcert)) {
                X509Certificate certs =
                        (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                                input);
                PublicKey key = certs.getPublicKey();

                // Base64.DEFAULT inserts line breaks into the encoded key text.
                publicKey = new String(Base64.encode(key.getEncoded(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Log.d("error", "exception : " + e.getMessage());
        }

        txHeader.setText(getString(R.string.pw_title));

        AccessibilityManager manager =
                (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // When touch exploration is on, the screen title is also announced as a long toast.
        if (manager.isTouchExplorationEnabled()) {
            Toast.makeText(getApplicationContext(), getString(R.string.pw_title),
                    Toast.LENGTH_LONG).show();
        }

        // Lookups are scoped to each including container because the shared child ids would
        // otherwise resolve to the first block only.
        RelativeLayout newPassword = (RelativeLayout) findViewById(R.id.v_newPassword);
        etPassword01 = (EditText) newPassword.findViewById(R.id.et);
        keyLayout01 = (ViewGroup) newPassword.findViewById(R.id.keylayer);
        keyscroll01 = (ViewGroup) newPassword.findViewById(R.id.keyscroll);
        btnClear01 = (ImageButton) newPassword.findViewById(R.id.keyRemove);

        etPassword01.setTag(0);
        keyLayout01.setTag(0);
        keyscroll01.setTag(0);
        btnClear01.setTag(0);

        // The field gets both click and touch listeners, the scroll area only click, and the key
        // layer only touch.
        etPassword01.setOnClickListener(this);
        etPassword01.setOnTouchListener(this);
        keyscroll01.setOnClickListener(this);
        keyLayout01.setOnTouchListener(this);

        RelativeLayout confirmPassword = (RelativeLayout) findViewById(R.id.v_rePassword);
        etPassword02 = (EditText) confirmPassword.findViewById(R.id.et);
        keyLayout02 = (ViewGroup) confirmPassword.findViewById(R.id.keylayer);
        keyscroll02 = (ViewGroup) confirmPassword.findViewById(R.id.keyscroll);
        btnClear02 = (ImageButton) confirmPassword.findViewById(R.id.keyRemove);

        etPassword02.setTag(1);
        keyLayout02.setTag(1);
        keyscroll02.setTag(1);
        btnClear02.setTag(1);

        etPassword02.setOnClickListener(this);
        etPassword02.setOnTouchListener(this);
        keyscroll02.setOnClickListener(this);
        keyLayout02.setOnTouchListener(this);

        // Slot 0 gets the new-password hint and slot 1 the confirmation hint; both use keypad type
        // 5, a 100-character limit, rearranged keys and ATM mode off.
        initTransKeyPad(0, 5, 1, "인증서 비밀번호 입력",
                getString(R.string.msg_password_new), 100, "최대 글자 100자를 입력하셨습니다.", 0, true,
                container, etPassword01, (HorizontalScrollView) keyscroll01, (LinearLayout) keyLayout01, btnClear01,
                keypadBallon, false);
        initTransKeyPad(1, 5, 1, "인증서 비밀번호 입력",
                getString(R.string.msg_err_password_new), 100, "최대 글자 100자를 입력하셨습니다.", 0, true,
                container, etPassword02, (HorizontalScrollView) keyscroll02, (LinearLayout) keyLayout02, btnClear02,
                keypadBallon, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (int i = 0; i < 2; i++) {
            outState.putString("cipherTextBuf" + i, cipherTextBuf[i]);
            outState.putString("dummyTextBuf" + i, dummyTextBuf[i]);
        }

        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.btn_pw_save)
    public void saveCert(View v) {

        mTransKeyCtrl[1].finishTransKey(true);

        if (mPassword[0] == null || mPassword[0].length() < 10) {
            mTransKeyCtrl[0].done();
        } else if (mPassword[1] == null || mPassword[1].length() < 10) {
            mTransKeyCtrl[1].done();
        } else {
            Log.d("Password =====>>>>>> ", "password entered");

            // Both values are already known to be non-null from the length checks above.
            if (mPassword[0] != null && mPassword[1] != null) {
                if (mPassword[0].equals(mPassword[1])) {
                    if (checkPasswordRule(mPassword[1])) {
                        try {
                            Log.d("MNpkiSave", "password checked");
                            CertificateStorageManager.initialize(this);
                            IStorage storage = CertificateStorageManager.getStorage();

                            String result =
                                    PKIUtil.extractPFX(mPFX, mPassword[1], mCertNM, storage);

                            if (result == null || "".equals(result)) {
                                PKIUtil.copyPFX(storage);
                                showNoti();
                            } else {
                                AlertDialog.Builder b = new AlertDialog.Builder(this);
                                b.setMessage(result);
                                b.setPositiveButton("확인", new CertSaveConfirmListener(this, storage));
                                b.setNegativeButton("취소", new FinishActivityClickListener(this));
                                b.show();
                            }
                        } catch (CertPasswordFormatException e) {
                            // A password format rejection from the extraction is shown as a
                            // warning with the exception's own text.
                            showWarnning(e.getMessage());
                        } catch (Exception e) {
                            // Any other failure is reported through a runnable posted to the UI
                            // thread.
                            runOnUiThread(new ShowErrorRunnable(this));
                        }
                    }
                } else {
                    showError();
                }
            }

            initTransKeyPad(0, 5, 1, "인증서 비밀번호 입력",
                    getString(R.string.msg_password_new), 100, "최대 글자 100자를 입력하셨습니다.", 0,
                    true, container, etPassword01, (HorizontalScrollView) keyscroll01,
                    (LinearLayout) keyLayout01, btnClear01, keypadBallon, false);
            initTransKeyPad(1, 5, 1, "인증서 비밀번호 입력",
                    getString(R.string.msg_err_password_new), 100, "최대 글자 100자를 입력하셨습니다.", 0,
                    true, container, etPassword02, (HorizontalScrollView) keyscroll02,
                    (LinearLayout) keyLayout02, btnClear02, keypadBallon, false);
        }
    }

    /**
     * Uses the one-argument showKeypad, unlike onTouch and onClick, which pass a slot index as
     * well.
     */
    public void showTransKeyPad(int keypadType, int index) {
        mTransKeyCtrl[index].showKeypad(keypadType);
    }

    @Override
    public void onBackPressed() {
        if (isViewCtrlKeypad) {
            mTransKeyCtrl[0].finishTransKey(true);
            mTransKeyCtrl[1].finishTransKey(true);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        int index = 0;

        if (tag != null)
            index = (Integer) tag;

        switch (index) {
        case 0:
            etPassword01.requestFocus();
            mTransKeyCtrl[0].showKeypad(5, 0);
            onClickIndex = 0;
            break;
        case 1:
            etPassword02.requestFocus();
            mTransKeyCtrl[1].showKeypad(5, 1);
            onClickIndex = 1;
            break;

        default:
            return;
        }

        isViewCtrlKeypad = true;
    }

}
