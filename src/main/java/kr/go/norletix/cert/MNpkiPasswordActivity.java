/*
 * Runs the password screen for a selected certificate, with behaviour chosen by the "from" extra.
 * onCreate sets the mode and loads MOVE key material or the VERIFI XecureSmart instance. It then
 * binds views, reads the server RSA key for the secure keypad, and fills the certificate card
 * through showCertInfo. Touching the password field opens the keypad, and its done callback
 * decrypts the entry into the password field. saveCert reads that field, so it does nothing until
 * done has succeeded. The code-input screen's result comes back through onActivityResult, which
 * forwards it as this screen's result and as a package-scoped broadcast.
 */
package kr.go.norletix.cert;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrenex.certrelay.android.exception.KeyPairValidationException;
import com.telrenex.certrelay.android.global.CertCommUtil;
import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.XecureSmart;
import com.quarira.transkey.Global;
import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.ITransKeyCallbackListener;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.io.InputStream;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.StringTokenizer;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;
import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

import belnenia.certificate.media.IStorage;
import belnenia.certificate.wrapper.PrivateKeyContainer;
import belnenia.certificate.wrapper.PrivateKeyInstance;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.CertificateStorageManager;
import unnamed.DateUtil;
import unnamed.EncryptedPreferences;
import unnamed.EntryParser;
import unnamed.ScrollRunnable;
import unnamed.ServerPath;
import unnamed.SignResult;
import unnamed.XecureUtil;

/**
 * Password screen for a stored certificate. The "from" extra picks the mode. MOVE checks the key
 * pair and opens the code input screen. VERIFI signs through XecureSmart and returns "signed" and
 * "vid". SIGN compares the password with XApplication.getVerifiedPassword().
 */
public class MNpkiPasswordActivity extends BaseActivity
        implements View.OnClickListener,
        View.OnTouchListener, ITransKeyActionListener, ITransKeyActionListenerEx, ITransKeyCallbackListener {
    /**
     * Tag used by every Log call in this class except the two in done; getTag exposes it to other
     * code.
     */
    public final String logTag = MNpkiPasswordActivity.class.getSimpleName();
    /**
     * SharedPreferences file name that onCreate wraps in EncryptedPreferences; the VERIFI branch
     * of saveCert writes "signed" and "vid" into it.
     */
    public final String prefName = "pref";
    @BindView(R.id.tx_header)
    public TextView txHeader;
    /**
     * Set only in MOVE mode from storage; checkKeyPair takes its public key, so in other modes a
     * MOVE check would fail with code 20.
     */
    public X509Certificate certificate = null;
    /**
     * Encrypted private key for the current DN, set only in MOVE mode; checkKeyPair decrypts it
     * with the entered password.
     */
    public PrivateKeyContainer privateKeyContainer = null;
    /**
     * Obtained only in VERIFI mode; saveCert's VERIFI branch signs through it.
     */
    public XecureSmart xecureSmart;
    @BindView(R.id.txt_certName)
    public TextView txtCertName;
    @BindView(R.id.txt_cert_auth)
    public TextView txtCertAuth;
    @BindView(R.id.txt_cert_issueDate)
    public TextView txtCertIssueDate;
    @BindView(R.id.txt_cert_expireDate)
    public TextView txtCertExpireDate;
    @BindView(R.id.img_cert)
    public ImageView imgCert;
    @BindView(R.id.rl_cert_item)
    public RelativeLayout rlCertItem;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    /**
     * Rebuilt as a new list on each showCertInfo call; loadCerts only appends to it.
     */
    public ArrayList<CertFieldTable> certList;
    public SharedPreferences prefs;
    public String fromAction;
    /**
     * Base for loadCerts' index query, which passes requestCode - 1: 100 by default, or 1400 once
     * loadCerts sees API 29+ without legacy external storage. It is not the code given to
     * startActivityForResult, which is 35.
     */
    public int requestCode = 101;

    @BindView(R.id.btn_PWCancel)
    public Button btnPWCancel;
    @BindView(R.id.btn_PWSave)
    public Button btnPWSave;

    /**
     * Must be assigned before loadCerts runs; showCertInfo sets it immediately before calling it.
     */
    public CertStorage certRepository;

    /**
     * Re-read from XApplication at each save and passed both to the code input screen and to
     * signFileInfo.
     */
    public String subjectDn;

    /**
     * NONE stays in effect when the "from" extra is missing or unrecognised; saveCert's switch has
     * no NONE branch, so saving then does nothing.
     */
    public enum Mode {MOVE, VERIFI, SIGN, NONE}

    public Mode mode = Mode.NONE;

    public static String getTag(MNpkiPasswordActivity activity) {
        return activity.logTag;
    }

    /**
     * Joins a label and a value, for example "A" and "B" give "A B".
     */
    public final String joinWithSpace(String res, String str) {
        return res + " " + str;
    }

    /**
     * Fetches a list of indexes, then fetches and parses the entries for each index into certList.
     * Tokens are split on tab or newline, so "3\t5\n" yields indexes 3 and 5. A non-numeric token
     * throws NumberFormatException.
     */
    public final void loadCerts() {
        // Environment.isExternalStorageLegacy exists only from API 29, hence the version guard
        // before calling it.
        if (Build.VERSION.SDK_INT >= 29) {
            if (!Environment.isExternalStorageLegacy()) {
                requestCode = 1401;
            }
        }
        // With the default field this queries with 100; after the switch above it queries with
        // 1400, and the field keeps that value for later calls.
        String indexStr = certRepository.queryIndexes(requestCode - 1, 1, 1);
        StringTokenizer st = new StringTokenizer(indexStr, "\t\n");
        while (st.hasMoreTokens()) {
            int index = Integer.parseInt(st.nextToken());
            String result = certRepository.queryEntries(index, 2, 0, 0, "", null);
            certList.addAll(EntryParser.parseEntriesWithRange(result, 0, index));
        }
    }

    /**
     * Posting ScrollRunnable defers the scroll until after the current UI pass, when the keypad
     * has been shown.
     */
    public void showKeypad(int type) {
        transKeyCtrl.showKeypad(type);
        scrollView.post(new ScrollRunnable(this));
    }

    /**
     * Converts checkKeyPair's codes into the ones saveCert shows: 10 (decrypt failed) becomes 1
     * and 20 (pair check failed) becomes 3. Any other KeyPairValidationException code falls
     * through and the method returns false. Any other exception becomes code 1.
     */
    public final boolean verifyPassword(String pin) throws KeyPairValidationException {
        boolean result = false;
        try {
            result = this.checkKeyPair(pin, this.certificate, this.privateKeyContainer);
        } catch (KeyPairValidationException e) {
            if (e.getCode() == 10) {
                throw new KeyPairValidationException(1);
            } else {
                if (e.getCode() == 20) {
                    throw new KeyPairValidationException(3);

                }
            }
        } catch (Exception e) {
            throw new KeyPairValidationException(1);
        }
        return result;
    }

    /**
     * Decrypts the private key with the PIN, pairs it with the certificate's public key, and runs
     * both RSA pairwise checks. Only the signature check's result is returned. A decrypt exception
     * gives code 10; a null key gives false. Any exception while pairing or checking gives code
     * 20, including a null certificate.
     */
    public boolean checkKeyPair(String pin, X509Certificate x509Cert,
                                PrivateKeyContainer privateKeyContainer) throws KeyPairValidationException {
        PrivateKeyInstance privateKey = null;
        try {
            privateKey = privateKeyContainer.decrypt(pin.toCharArray());
        } catch (Exception e) {
            throw new KeyPairValidationException(10);
        }

        if (privateKey == null)
            return false;

        boolean isCheckKeyPair = false;

        try {
            KeyPair keyPair = new KeyPair(x509Cert.getPublicKey(), privateKey);
            // The return value is discarded; only an exception from this encryption check changes
            // the outcome, by producing code 20.
            CertCommUtil.RSAESCorePairWise(keyPair);
            isCheckKeyPair = CertCommUtil.RSASSACorePairWise(keyPair);
        } catch (Exception e) {
            throw new KeyPairValidationException(20);
        }

        return isCheckKeyPair;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wraps the private "pref" file so the values saveCert writes go through
        // EncryptedPreferences.
        prefs = new EncryptedPreferences(this, getSharedPreferences(prefName,
                Context.MODE_PRIVATE));


        Bundle bundle = getIntent().getExtras();
        // With no extras, fromAction stays null and mode stays NONE. The "verify" check below is
        // false for null, so bundle is never dereferenced.
        if (bundle != null) {
            fromAction = bundle.getString("from");
        }


        // Only the verify flow takes the DN and index from the extras and stores them globally;
        // other modes rely on values already held by XApplication. getInt gives 0 when "index" is
        // absent.
        if ("verify".equals(fromAction)) {
            XApplication.setSelectedSubjectDn(bundle.getString("dn"));
            XApplication.setSelectedCertIndex(bundle.getInt("index"));
        }
        certIndex = XApplication.getSelectedCertIndex();
        currentSubjectDn = XApplication.getSelectedSubjectDn();

        Log.d(logTag, "onCreate:mSubjectDn:" + currentSubjectDn);
        if ("move".equals(fromAction)) {
            mode = Mode.MOVE;
        } else if ("verify".equals(fromAction)) {
            mode = Mode.VERIFI;
        } else if ("sign".equals(fromAction)) {
            mode = Mode.SIGN;
        }
        switch (mode) {
            case SIGN:

                break;
            case VERIFI:
                xecureSmart = XecureSmart.getInstance();
                break;
            case MOVE:
                // Loads the certificate and the encrypted private key for the current DN. On any
                // failure it shows a toast and calls finish(), but onCreate keeps running the view
                // setup below.
                try {
                    IStorage storage = null;
                    CertificateStorageManager.initialize(this);
                    storage = CertificateStorageManager.getStorage();
                    certificate = storage.getCert(currentSubjectDn, 2001);
                    privateKeyContainer = storage.getEncPrivateKey(currentSubjectDn, 2002);
                } catch (Exception e) {
                    Log.d(logTag, "" + e.getMessage());
                    Toast.makeText(this, "인증서가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

        }


        // The layout must be set before ButterKnife.bind; every @BindView field is null until
        // then, and the code below uses them.
        setContentView(R.layout.activity_mnpki_password);
        ButterKnife.bind(this);
        AccessibilityManager am = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // When touch exploration is on, the header text is also shown as a toast, so it is heard
        // as the screen opens.
        boolean isTouchExploration = am.isTouchExplorationEnabled();
        InputStream inStreamCert = null;
        try {
            // Created here so that initTransKeyPad reuses this instance instead of making its own.
            transKeyCtrl = new TransKeyCtrl(this);
            // Reads the bundled server certificate and turns its public key into DER bytes, then
            // into Base64. Base64.DEFAULT includes line breaks. getIntentParam passes the result
            // as mTK_rsa_public_key; if reading fails, publicKeyBase64 stays null and null is
            // passed.
            inStreamCert = this.getResources().openRawResource(R.raw.server_public);
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inStreamCert);
            PublicKey publicKey = certificate.getPublicKey();
            publicKeyBase64 = new String(Base64.encode(publicKey.getEncoded(), Base64.DEFAULT));
        } catch (Exception e) {
            Log.d("error", "exception : " + e.getMessage());
        } finally {
            if (inStreamCert != null) {
                try {
                    inStreamCert.close();
                } catch (Exception ignored) {
                }
            }
        }
        txHeader.setText(getString(R.string.select_check_item_password));
        if (isTouchExploration) {
            CharSequence charSequence = txHeader.getText();
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(getApplicationContext(), charSequence, 1).show();
        }


        // The field gets both listeners. onTouch consumes ACTION_DOWN on it, so the field usually
        // does not see that gesture as a click; the keypad opens from onTouch.
        etPassword.setOnClickListener(this);
        etPassword.setOnTouchListener(this);

        // 가상키패드 라인 클릭 이벤트
        keyscroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);

        // Keypad type 5 matches showKeypad(5), and the maximum length is 100. true becomes
        // setReArrangeKeypad and the final false becomes mTK_Use_ATM_Mode. The leading 0 is only
        // logged.
        initTransKeyPad(0, 5, 1, "공인인증서 비밀번호 입력",
                getString(R.string.input_device_password), 100, "최대 글자 100자를 입력하셨습니다.", 5, true, container, etPassword, (HorizontalScrollView) keyscroll,
                (LinearLayout) keyLayout, btnClear, keypadBallon, false);

        // Runs last because it writes into the views bound above.
        showCertInfo();
    }

    /**
     * Finds the stored entry for the selected DN and shows its name, issuer and validity. By the
     * code's use, part 4 is the issuer, 5 and 6 are the start and end dates, and 7 is the subject.
     * Names are cut to fit the card, and the icon shows whether the end date has passed.
     */
    public final void showCertInfo() {
        rlCertItem.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.GONE);

        certList = new ArrayList<CertFieldTable>();
        certRepository = CertStorage.getInstance();
        loadCerts();

        CertFieldTable selectedCert = null;
        // Picks the entry whose subject RDN (part 7) equals XApplication.getSelectedSubjectDn(). If several match,
        // the last one wins.
        for (CertFieldTable cert : certList) {
            // 7: subject RDN
            String rdn = cert.getPart(7);
            Log.d(logTag, "@@===>>> XDetailData.CERT_KEY.SUBJECT_RDN=" + rdn);
            Log.d(logTag, "@@===>>> subjectDN" + XApplication.getSelectedSubjectDn());
            // Exact string match against the DN kept in XApplication, not the currentSubjectDn
            // field.
            if (rdn.equals(XApplication.getSelectedSubjectDn())) {
                selectedCert = cert;
            }
        }

        // With no match the card stays visible with its layout defaults and no data filled in.
        if (selectedCert == null) {
            return;
        }
        String endDay = selectedCert.getPart(6);
        String validFromString = joinWithSpace(getString(R.string.valid_from), DateUtil.formatDate(selectedCert.getPart(5)));
        String validToString = joinWithSpace(getString(R.string.valid_to), DateUtil.formatDate(endDay));
        String userName = XecureUtil.extractCommonName(selectedCert.getPart(7));
        String caName = joinWithSpace(getString(R.string.certificate_name), XecureUtil.extractCommonName(selectedCert.getPart(4)));

        // Caps the subject common name at 12 characters, so a 20-character name shows its first
        // 12.
        int userNameTextSize = userName.length() <= 12 ? userName.length() : 12;
        // The 15-character cap counts the label plus its space, so a long label leaves little room
        // for the issuer name.
        int caNameSize = caName.length() <= 15 ? caName.length() : 15;

        /*본문*/
        txtCertName.setText(userName.subSequence(0, userNameTextSize));
        txtCertAuth.setText(caName.subSequence(0, caNameSize));
        txtCertIssueDate.setText(validFromString);
        txtCertExpireDate.setText(validToString);


        // A negative time left means the certificate has expired and gets the "off" icon.
        if (DateUtil.getTimeLeft(endDay) < 0L) {
            imgCert.setImageResource(R.mipmap.cart_off);
        } else {
            imgCert.setImageResource(R.mipmap.cart_on);
        }
    }

    /**
     * Goes through onBackPressed, so with the keypad open this only closes the keypad.
     */
    @OnClick(R.id.btn_PWCancel)
    public void canccleCert(View view) {
        onBackPressed();
    }


    @OnClick(R.id.btn_PWSave)
    public void saveCert(View view) {

        // Completes the keypad input first. password is set only if done ran earlier with data and
        // decrypted successfully; otherwise the method returns below.
        transKeyCtrl.done();
        subjectDn = XApplication.getSelectedSubjectDn();
        if (password == null) {
            return;
        }
        switch (mode) {
            case MOVE:
                boolean isVerify = false;
                try {
                    isVerify = verifyPassword(password);
                } catch (KeyPairValidationException e) {
                    transKeyCtrl.cancel();
                    // The length check comes first, so any password under 10 characters gets the
                    // length message whatever the error code. For example, a 6-character wrong
                    // password shows the length message, not the wrong-password one.
                    if(password.length()<10){
                        Toast.makeText(MNpkiPasswordActivity.this, "10 글자 미만입니다", Toast.LENGTH_SHORT).show();
                    }else if (e.getCode() == 1) {
                        Toast.makeText(MNpkiPasswordActivity.this, "비밀번호가 틀립니다. 다시 입력하세요.", Toast.LENGTH_SHORT).show();

                    } else if (e.getCode() == 3) {
                        Toast.makeText(MNpkiPasswordActivity.this, "인증서 키쌍 검증에 실패하였습니다.", Toast.LENGTH_SHORT).show();
                    }
                }
                // A false result without an exception leaves the screen with no message. That
                // happens when the key decrypts to null or the signature check fails.
                if (isVerify) {
                    Intent intent = new Intent(this, MNpkiInputCodeActivity.class);

                    intent.putExtra("index", certIndex);
                    intent.putExtra("dn", subjectDn);
                    intent.putExtra("password", password);
                    // Request code 35; onActivityResult ends this screen whatever the child
                    // returns.
                    startActivityForResult(intent, 35);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    onPause();

                }
                break;
            case VERIFI:
                String xfiltering = XApplication.getCertFilter();
                Log.d(logTag, "mCertPerm" + xfiltering);
                // Signs with the stored DN, the typed password and the global certificate filter.
                SignResult signedInfo = xecureSmart.signFileInfo(subjectDn, password, xfiltering);
                // Success needs a result with both signed data and vid. They are saved to prefs,
                // and the password is stored as the verified one that SIGN mode later compares
                // against.
                if (signedInfo != null && signedInfo.getSigned() != null && signedInfo.getVid() != null) {
                    //인증완료

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("signed", signedInfo.getSigned());
                    editor.putString("vid", signedInfo.getVid());
                    editor.apply();
                    XApplication.setVerifiedPassword(password);

                    Intent intent = new Intent();
                    intent.putExtra("signed", signedInfo.getSigned());
                    intent.putExtra("vid", signedInfo.getVid());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    transKeyCtrl.cancel();
                    String msg = getString(R.string.failed_authentication);
                    showWarnning(msg);
                }
                break;
            case SIGN:
                // SIGN succeeds only on an exact match with the password saved by an earlier
                // successful VERIFI.
                if (password != null && XApplication.getVerifiedPassword().equals(password)) {
                    Intent intent = new Intent();
                    intent.putExtra("password", password);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    transKeyCtrl.cancel();
                    String msg = getString(R.string.failed_authentication);
                    showWarnning(msg);
                }
                break;
        }

    }

    /**
     * Builds the configuration intent for TransKeyCtrl.init. The minimum length of 10 here matches
     * the length check in saveCert. useAtmMode is fed from initTransKeyPad's allDelete argument,
     * and autoFocus is false unless changed elsewhere.
     */
    public Intent getIntentParam(int keypadType, int inputType, String label, String setHint,
                                 int maxLength, String maxLengthMessage, int encText,
                                 int setEditCharReduceRate, boolean useAtmMode) {
        Intent intent = new Intent(this.getApplicationContext(), TransKeyActivity.class);
        intent.putExtra("mTK_license_file_name", "license_mtk_iros");
        intent.putExtra("mTK_keypadType", keypadType);
        intent.putExtra("mTK_inputType", inputType);
        intent.putExtra("mTK_label", label);

        intent.putExtra("mTK_maxLength", maxLength);
        intent.putExtra("mTK_maxLengthMessage", maxLengthMessage);
        intent.putExtra("mTK_setHint", setHint);
        intent.putExtra("mTK_setHintTextSize", 0);
        intent.putExtra("mTK_showCursor", true);


        intent.putExtra("mTK_SetEditCharReduceRate", setEditCharReduceRate);
        // 심볼키 사용 유무 설정.
        intent.putExtra("mTK_disableSymbol", false);
        // 심볼키 사용 불가시 메시지 설정.
        intent.putExtra("mTK_disableSymbolMessage", "심볼키는 사용할 수 없습니다.");
        intent.putExtra("mTK_UseTalkBack", true);
        intent.putExtra("mTK_SupportSpeakPassword", true);
        intent.putExtra("mTK_Prevent_Capture", false);
        intent.putExtra("mTK_Hide_Timer_Delay", 6);
        intent.putExtra("mTK_Use_ATM_Mode", useAtmMode);
        intent.putExtra("mTK_SameKeyEncrypt", false);
        intent.putExtra("mTK_minLength", 10); //최소 입력 길이
        intent.putExtra("mTK_minLengthMessage", "비밀번호는 10글자 이상으로 입력해 주시기 바랍니다.");

        intent.putExtra("mTK_alertdialog_title", getString(R.string.label_notice));
        intent.putExtra("mTK_rsa_public_key", publicKeyBase64); // Base64 Encoded Key
        intent.putExtra("mTK_use_auto_focusing", autoFocus);
        return intent;
    }

    /**
     * Creates the controller only if onCreate did not, initialises it with the bound views, and
     * registers this activity for the three listener interfaces. Any failure is logged only when
     * Global.debug is set, leaving the keypad uninitialised.
     */
    public final void initTransKeyPad(int mode, int kpType, int inputType, String label, String hint,
                                 int maxLength, String maxLengthMessage, int encText, boolean upperAlphaFirst,
                                 FrameLayout layout, EditText editText,
                                 HorizontalScrollView transKeyHScrollView, LinearLayout transKeyLayout,
                                 ImageButton deleteButton, RelativeLayout balloonLayout, boolean allDelete) {
        Log.d(logTag, "initTransKeyPad > index = " + mode);
        try {
            if (transKeyCtrl == null) {
                transKeyCtrl = new TransKeyCtrl(this);
            }
            // 30 is passed as mTK_SetEditCharReduceRate.
            Intent intent = getIntentParam(kpType, inputType, label, hint, maxLength, maxLengthMessage, encText, 30, allDelete);
            transKeyCtrl.init(intent, layout, editText, transKeyHScrollView,
                    transKeyLayout, deleteButton, balloonLayout);

            transKeyCtrl.setReArrangeKeypad(upperAlphaFirst);
            transKeyCtrl.setTransKeyListener(this);

            transKeyCtrl.setTransKeyListenerEx(MNpkiPasswordActivity.this);
            transKeyCtrl.setTransKeyListenerCallback(MNpkiPasswordActivity.this);
        } catch (Exception e) {
            if (Global.debug) {
                Log.d(logTag, e.getStackTrace().toString());
            }
        }
    }

    @Override
    public void input(int arg0) {
        // Reports only the length; the typed characters stay inside the keypad until done.
        int curLength = transKeyCtrl.getInputLength();

        Log.d(logTag, "input:currentLength:" + curLength);
    }

    /**
     * Clears keypad data and the shown flag; a password decrypted earlier stays set.
     */
    @Override
    public void cancel(Intent intent) {
        keypadShown = false;
        transKeyCtrl.ClearAllData();
    }


    @Override
    public void minTextSizeCallback() {
        Log.d(logTag, "call minTextSizeCallback()");
    }

    @Override
    public void maxTextSizeCallback() {
        Log.d(logTag, "call maxTextSizeCallback()");
    }

    /**
     * Relays the code input screen's result. On RESULT_OK the same data becomes this screen's
     * result and is sent as a broadcast limited to this app's package through setPackage. Any
     * other result code becomes RESULT_CANCELED. finish() runs in both cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(logTag, "resultCode : " + resultCode);
        Log.d(logTag, "requestCode : " + requestCode);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            Intent broadcast = new Intent(data);
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever the global security level equals ServerPath.HOME, this screen closes on every
        // resume, including after returning from the code input screen.
        if (XApplication.getSecurityLevel() == ServerPath.HOME) {
            finish();
        }
    }

    // 가상키패드 관련
    public boolean keypadShown = false;

    // TransKey Control
    public TransKeyCtrl transKeyCtrl = null; // 가상키패드를 사용하기 위한 객체
    /**
     * Keypad cipher text kept by setData and written out in onSaveInstanceState.
     */
    public String cipherText = "";
    public String dummyText = "";
    public String publicKeyBase64;
    /**
     * Saved as "curViewIndex"; the class changes it nowhere else.
     */
    public int viewIndex = 0;
    public boolean autoFocus = false;
    /**
     * Plain-text password from done; null until a keypad entry decrypts successfully.
     */
    public String password = null;
    /**
     * Filled from XApplication in onCreate and passed to the code input screen as "index".
     */
    public int certIndex = -1;
    public String currentSubjectDn = "";

    @BindView(R.id.et_keypad_password)
    public EditText etPassword;
    @BindView(R.id.btn_clearpw)
    public ImageButton btnClear;
    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.keypad_scroll) public ViewGroup keyscroll;
    @BindView(R.id.keypad_layout) public ViewGroup keyLayout;
    @BindView(R.id.keypad_ballon) public RelativeLayout keypadBallon;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the keypad buffers under fixed keys before calling super.
        outState.putString("cipherTextBuf", cipherText);
        outState.putString("dummyTextBuf", dummyText);
        outState.putInt("curViewIndex", viewIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        Object tagObject = v.getTag();
        if (tagObject != null) {
            // A tag is assumed to be an Integer and is only logged.
            int tagValue = (Integer) tagObject;
            Log.d(logTag, "onTouch:tagValue:" + tagValue);
        }

        // On ACTION_DOWN on the keypad area or the field, this closes any open keypad, focuses the
        // field and shows a fresh one. It returns true to consume the event; everything else
        // returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (id == R.id.keypad_layout || id == R.id.keypad_scroll || id == R.id.et_keypad_password) {
                transKeyCtrl.finishTransKey(true);
                etPassword.requestFocus();
                showKeypad(5); // 가상키패드 표시
                keypadShown = true;
                return true;
            }

        }
        return false;
    }

    /**
     * 뷰 클릭 이벤트 처리
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Object tagObject = view.getTag();
        if (tagObject != null) {
            int tagValue = (Integer) tagObject;
            Log.d(logTag, "onClick:tagValue:" + tagValue);
        }

        // The click path for the scroll area, which has no touch listener, mirrors the ACTION_DOWN
        // case in onTouch.
        if (id == R.id.keypad_scroll || id == R.id.et_keypad_password) {
            transKeyCtrl.finishTransKey(true);
            etPassword.requestFocus();
            showKeypad(5);
            keypadShown = true;
        }
    }


    @Override
    public void done(Intent data) {
        // The flag is cleared even when the method returns early. A null intent or zero length
        // leaves the previous password unchanged.
        keypadShown = false;
        if (data == null) return;
        String cipherData = data.getStringExtra("mTK_cipherData");
        String cipherDataEx = data.getStringExtra("mTK_cipherDataEx");
        String cipherDataExPadding = data.getStringExtra("mTK_cipherDataExPadding");
        String dummyData = data.getStringExtra("mTK_dummyData");

        byte[] seedKey = data.getByteArrayExtra("mTK_secureKey");
        int dataLength = data.getIntExtra("mTK_dataLength", 0);
        if (dataLength == 0) return;

        String saRsaDataFormat = data.getStringExtra("mTK_rsa_data_format");

        Log.d("TAG", "done:cipherDataexp:" + cipherDataExPadding);
        Log.d("TAG", "done:encryptedData:" + saRsaDataFormat);


        try {
            // Decrypts with SEED using the keypad's secure key. A buffer of exactly dataLength
            // bytes receives the plain text, which becomes password only if decryption reports
            // success.
            TransKeyCipher keyCipher = new TransKeyCipher("SEED");
            keyCipher.setSecureKey(seedKey);

            // Its return value is not kept.
            keyCipher.getPBKDF2DataEncryptCipherData(cipherData);
            byte[] decPlainDatatEx = new byte[dataLength];
            if (keyCipher.getDecryptCipherDataEx(cipherDataEx, decPlainDatatEx))
                password = new String(decPlainDatatEx);

        } catch (Exception e) {
            if (Global.debug) Log.d(logTag, e.getStackTrace().toString());
        }
        // Runs even when decryption failed, so the stored cipher buffers always reflect the latest
        // done call.
        setData(0, cipherDataEx, dummyData);

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open keypad; only a second press leaves the screen with the
        // slide-right animation.
        if (keypadShown) {
            transKeyCtrl.finishTransKey(true);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
        }
    }

    /**
     * index is only logged; the two buffers are what onSaveInstanceState writes.
     */
    public final void setData(int index, String cipherData, String dummyData) {
        cipherText = cipherData;
        dummyText = dummyData;
        Log.d(logTag, "> setData > index = " + index);
    }
}
