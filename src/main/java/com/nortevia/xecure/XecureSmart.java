/*
 * Exposes certificate management, CMS signing and enveloping, block-cipher, hashing and file
 * transfer operations to WebView page script through @JavascriptInterface methods, normally on the
 * shared instance from getInstance. A typical call clears the last error, opens one or more
 * screens through ResultHelper.startForResult, and reads the result code and extras from the
 * shared activityResult field. It then hands the chosen media id, subject DN and secret to
 * CmsEngine, CertStorage, DataBuffer or a file screen. EnvironmentConfig flags pick the keypad
 * screen and whether plain password bytes or a random value plus encrypted string travel on.
 * Failures return -1 or "" and leave a code in errorLog for LastErrCode and LastErrMsg.
 */
package com.nortevia.xecure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.nortevia.xecure.keypad.RequestCertificateWithXK;
import com.nortevia.xecure.keypad.XecureSmartInputVIDWithXK;
import com.nortevia.xecure.ui.crypto.CMPProgressDialog;
import com.nortevia.xecure.ui.crypto.EnvelopInputPassword;
import com.nortevia.xecure.ui.crypto.PKCS11Password;
import com.nortevia.xecure.ui.crypto.RequestCertificate;
import com.nortevia.xecure.ui.crypto.SignCertSelectWindow;
import com.nortevia.xecure.ui.crypto.SignMessageConfirm;
import com.nortevia.xecure.ui.crypto.XecureSmartFileDeenvelopWithCert;
import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;
import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithCert;
import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPEM;
import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPasswd;
import com.nortevia.xecure.ui.crypto.XecureSmartFileSign;
import com.nortevia.xecure.ui.crypto.XecureSmartFileUpload;
import com.nortevia.xecure.ui.crypto.XecureSmartInputVID;
import com.nortevia.xecure.ui.transkey.RequestCertificateWithTransKey;
import com.nortevia.xecure.ui.transkey.XecureSmartInputVIDWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

import kr.go.norletix.util.IROSConfig;

import unnamed.BlockCrypto;
import unnamed.CertStorage;
import unnamed.CmsEngine;
import unnamed.DataBuffer;
import unnamed.EnvelopSession;
import unnamed.ErrorInfo;
import unnamed.FileCrypto;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.SessionStore;
import unnamed.SignResult;
import unnamed.XecureLog;
import unnamed.XecureUtil;

/**
 * Keeps one session id for its lifetime and tags every attribute, sign, envelop and file call with
 * it. Script and native screens share state only through this instance, the static mediaType and
 * the activityResult of the last screen shown.
 */
public class XecureSmart {

    /**
     * Assigned only by getInstance. It is volatile so a reader on another thread sees the fully
     * assigned reference, while creation itself is serialized by the synchronized getter.
     */
    public static volatile XecureSmart instance;

    /**
     * Taken from hashCode() in the constructor, so it is an int value widened to long. It keys
     * attributes in errorLog and is passed to every signing, envelop and file screen.
     */
    public long sessionId;
    public Context context;
    public BlockCrypto blockCipher;
    public DataBuffer buffer;
    public CertStorage certStore;
    public FileCrypto fileCrypto;
    public EnvelopSession fileEnvelop;
    public CmsEngine cmsEngine;
    public SessionStore certParser;
    public ErrorInfo errorLog;
    /**
     * Outcome of the most recent screen launched through ResultHelper.startForResult. Each dialog
     * overwrites it, so a method must read the extras it needs before opening the next screen. It
     * is null until the first screen is shown.
     */
    public ResultSender activityResult;

    /**
     * These ten strings are plain storage for the paired getters and setters at the end of the
     * class, and nothing else in this class reads them. secOption is separate from the
     * "sec_option" attribute that isShowSelectCertWindow reads.
     */
    public String secOption;
    public String secDesc;
    public String secKeyStroke;
    public String secContext;
    public String limitPinNum;
    public String p11Providers;
    public String cspProviders;
    public String certLocation;
    public String language;
    public String funcLicense;

    /**
     * Static NFC connection and port number written by setmToken; being static, they are shared by
     * every instance.
     */
    public static IsoDep nfcToken;
    public static int tokenSlot;

    /**
     * Storage media id shared by every instance. It is 1401 by default and set to 101 by the
     * constructor when EnvironmentConfig.mSDCardOnlyUse is on. DeleteCertificate,
     * DeleteCertificateWithSubjectDN and the certificate branch of FileDeEnvelop pass it on.
     */
    public static int mediaType = 1401;

    public XecureSmart() {
        // Every Intent below is built against this application context, and every
        // ResultHelper.startForResult call receives it.
        context = XApplication.getContext();
        sessionId = hashCode();

        // BlockCrypto, CertStorage and SessionStore are obtained from getInstance accessors, while
        // DataBuffer, EnvelopSession, CmsEngine and ErrorInfo are constructed for this instance.
        // fileCrypto is left null here and is only created by FileDeEnvelop.
        blockCipher = BlockCrypto.getInstance();
        buffer = new DataBuffer();
        certStore = CertStorage.getInstance();
        fileEnvelop = new EnvelopSession(sessionId);
        cmsEngine = new CmsEngine();
        certParser = SessionStore.getInstance();
        errorLog = new ErrorInfo();

        // The flags are checked in order, and only the first one set decides the
        // "securekeypad_vendor" attribute; with none set, the attribute is not written. These
        // calls must stay after errorLog is assigned, because SetAttribute writes through errorLog
        // keyed by sessionId.
        if (EnvironmentConfig.mNfilterUsage) {
            SetAttribute("securekeypad_vendor", "nfilter");
        }
        else if (EnvironmentConfig.mMTransKeyUsage) {
            SetAttribute("securekeypad_vendor","transkey");
        }
        else if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
            SetAttribute("securekeypad_vendor", "xkeypad");
        }

        // The static mediaType is reassigned on every construction, so a later instance resets it
        // for all callers. Most API methods below repeat the same 101/1401 rule locally.
        if (EnvironmentConfig.mSDCardOnlyUse) {
            mediaType = 101;
        }
        else {
            mediaType = 1401;
        }
    }

    /**
     * Lazily creates the shared instance. It is synchronized so that concurrent first calls cannot
     * build two instances with different session ids.
     */
    public static synchronized XecureSmart getInstance() {
        if (instance == null) {
            instance = new XecureSmart();
        }

        return instance;
    }

    public void setBlockMgrCallersContext(Context context) {
    }

    /**
     * Decides whether a signing call must open the certificate selection window. The "sec_option"
     * attribute has the form "number:rest", and only the number before the first colon is used.
     * Example: "0:hard:iccard" gives 0, bit 0x200 is clear, so the result is true.
     * "512:hard:removable:iccard" gives 512, bit 0x200 is set, so the cached certificate state
     * decides. A missing, empty, empty-prefix or non-numeric option shows the window.
     */
    private boolean isShowSelectCertWindow(long sessionId, String xaddr) {
        // seek option value
        String SecOption = errorLog.getAttribute(this.sessionId, "sec_option");
        String strSK = XecureSmart.class.getName() + "::SecOption" + SecOption;
        XecureLog.debug (strSK);

        // Null or empty means no flags are set, so the window is shown.
        if (SecOption == null || "".equals(SecOption)) return true;

        int pos = SecOption.indexOf(':');

        String secOption = SecOption.substring(0, pos);
        int nSecOption = 0;
        try {
            if (secOption.length() == 0) return true;
            nSecOption = Integer.valueOf(secOption).intValue();
        } catch (NumberFormatException e) {
            return true;
        }

        // option bit 0x200: hide the selection window when the certificate is already cached
        if( (nSecOption & 0x200) != 0 ){
            XecureLog.debug (getClass().getName() + "::SecOption" + SecOption);

            // Only a cached state of exactly 1 for this session and address suppresses the window;
            // any other value keeps it.
            int ret = certStore.getCachedCertState(this.sessionId, xaddr);

            if( ret == 1 ) {
                XecureLog.debug (getClass().getName() + "::SecOption" + SecOption);
                return false;
            }
        }

        return true;
    }

    /**
     * Stores the NFC token and its port number in the static fields. No instance is involved, so
     * it can be called before getInstance.
     */
    public static void setmToken(IsoDep mToken, int mPortNumber) {
        nfcToken = mToken;
        tokenSlot = mPortNumber;
    }

    /**
     * Returns true only when target resolves strictly below base. Canonical paths remove ".."
     * segments and resolve links before the prefix test. The appended separator stops a sibling
     * such as /data/outX from matching /data/out. Example: base /sdcard/in and target
     * /sdcard/in/../x.bin resolve to /sdcard/x.bin, which fails. A target equal to base also fails
     * because the prefix ends with a separator. Any IOException during resolution yields false.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Launches SignCertSelectWindow with the mode and search parameters as extras, and stores the
     * outcome in activityResult instead of returning it. Callers read getResultCode() and the
     * extras right afterwards: media_id_key, subject_rdn_key, and either password_key or
     * random_value_key plus e_ncrypted_data_key. The codes callers check are RESULT_CANCELED,
     * RESULT_OK, 2 and, in some flows, 3.
     */
    private void showCertSelectWindow(String aCallMode,
                                      long aSessionID,
                                      String aXAddr,
                                      int aMediaID,
                                      int aCertType,
                                      int aMediaType,
                                      String aSearchValue,
                                      String aSearchSerial,
                                      int aSearchType,
                                      String aSignPlainTextData,
                                      int aSignOption) {
        Intent mIntent;
        mIntent = new Intent(context, SignCertSelectWindow.class);
        mIntent.putExtra("plugin_session_id_key", aSessionID);
        mIntent.putExtra("xaddr_key", aXAddr);
        mIntent.putExtra("media_id_key", aMediaID);
        mIntent.putExtra("cert_type_key", aCertType);
        mIntent.putExtra("media_type_key", aMediaType);
        mIntent.putExtra("search_value_key", aSearchValue);
        mIntent.putExtra("search_serial_key", aSearchSerial);
        mIntent.putExtra("call_mode_key", aCallMode);
        mIntent.putExtra("sign_plain_text_data", aSignPlainTextData);
        mIntent.putExtra("sign_option", aSignOption);
        activityResult = ResultHelper.startForResult(context, mIntent);

    }

    /*
    ########################################

                    Crypt API

    ########################################
    */
    @JavascriptInterface
    public String BlockDec(String aEncData, String aEncType) {
        // Each API entry clears the last error first, so LastErrCode and LastErrMsg describe only
        // the most recent call.
        errorLog.clearError();

        // An empty IV string is passed; BlockDecEx makes the same call with a caller-supplied IV.
        return blockCipher.decrypt(aEncData, aEncType, "");
    }

    /**
     * Returns raw bytes instead of a string, and no IV argument exists on this path.
     */
    @JavascriptInterface
    public byte[] BlockDecBin(String aEncData, String aEncType) {
        errorLog.clearError();

        return blockCipher.decryptBinary(aEncData, aEncType);
    }

    @JavascriptInterface
    public String BlockDecEx(String aEncData, String aEncType, String ivValue) {
        errorLog.clearError();

        return blockCipher.decrypt(aEncData, aEncType, ivValue);
    }

    @JavascriptInterface
    public String BlockEnc(String aAlgorithm, String aEncType, String aKey, String aXData) {
        errorLog.clearError();

        // Delegates with an empty IV, so BlockEnc and BlockEncEx differ only in that argument;
        // BlockEncEx clears the error again, which has no further effect.
        return BlockEncEx(aAlgorithm, aEncType, aKey, aXData, "");
    }

    /**
     * Takes the key as bytes plus an explicit data length, and is tagged with this instance's
     * sessionId like the string variant.
     */
    @JavascriptInterface
    public String BlockEncBin(String aAlgorithm, String aEncType, byte[] aKey, int dataLength, String ivValue, String aXData) {
        errorLog.clearError();

        return blockCipher.encryptBinary(sessionId, aAlgorithm, aEncType, aKey, dataLength, ivValue, aXData);
    }

    @JavascriptInterface
    public String BlockEncEx(String aAlgorithm, String aEncType, String aKey, String aXData, String ivValue) {
        errorLog.clearError();

        return blockCipher.encrypt(sessionId, aAlgorithm, aEncType, aKey, aXData, ivValue);
    }



    /*
    ########################################

                    Platform API

    ########################################
    */
    public String GetExternalPath() {
        // Falls back to "/sdcard" when errorLog has no external path or an empty one; otherwise
        // the stored value is read a second time and returned.
        String retString;

        retString = errorLog.getExternalPath();
        if ((retString == null)||retString.equals(""))
        {
            retString = "/sdcard";
        }
        else {
            retString = errorLog.getExternalPath();
        }
        return retString;
    }

    @JavascriptInterface
    public void SetExternalPath(String aPath) {
        String path;

        // Null or empty input stores "/sdcard", the same default GetExternalPath reports, so the
        // two agree.
        if (aPath == null || aPath.equals("")) {
            path = "/sdcard";
        } else {
            path = aPath;
        }

        errorLog.setExternalPath(path);
        // The media reload is called after setExternalPath, so any read of the path during the
        // reload gets the new value.
        certStore.reloadMedia(100, 0, 1);
    }

    /*
    ########################################

                    Certificate API

    ########################################
    */
    @JavascriptInterface
    public int ClearCachedData(String aType, int aMode) {
        errorLog.clearError();

        return certStore.clearCachedData(aType, aMode);
    }

    @JavascriptInterface
    public int DeleteCertificate(String aName, String aID) {
        errorLog.clearError();

        // Deletes on the shared static media id with certificate type 2, the same type that every
        // selection window in this class is opened with.
        return certStore.deleteCertificate(XecureSmart.mediaType,
                2,
                aName,
                aID);
    }

    @JavascriptInterface
    public int DeleteCertificateWithSubjectDN(String aSubjectDN) {
        errorLog.clearError();

        return certStore.deleteCertificateWithSubjectDN( XecureSmart.mediaType, 2, aSubjectDN );
    }

    @JavascriptInterface
    public boolean HasCertificate(String aSubjectDN) {
        errorLog.clearError();
        return certStore.hasCertificate(aSubjectDN);
    }

    @JavascriptInterface
    public int PutCACert(String aXAddr, String aData) {
        errorLog.clearError();

        return certStore.putCACert(1, aXAddr, aData);
    }

    /**
     * Runs two screens in sequence. First an entry screen collects the password and may change the
     * media id. Then CMPProgressDialog with cmp_type_key 2 performs the reissue using the
     * reference number and authorization code. A non-OK entry screen records 10000010 and returns
     * -1. A non-OK progress dialog returns -1 without setting a code here. Success returns 0.
     */
    @JavascriptInterface
    public int ReissueCertificate(int aCAPort,
                                  String aCAAddress,
                                  String aRefNum,
                                  String aAuthCode,
                                  int aCAType) {
        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();

        Intent mIntent;
        int mediaid;

        // Uses the constructor's storage rule: 101 when only SD card storage is configured,
        // otherwise 1401. This is only the initial media offered to the entry screen.
        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        // Only the TransKey flag selects a different screen here; every other keypad configuration
        // gets the basic RequestCertificate screen.
        if(EnvironmentConfig.mMTransKeyUsage)
            mIntent = new Intent(context, RequestCertificateWithTransKey.class);
        else
            mIntent = new Intent(context, RequestCertificate.class);

        mIntent.putExtra("request_cert_window_mediaid_key", mediaid);
        activityResult = ResultHelper.startForResult(context, mIntent);
        // Any code other than RESULT_OK counts as an abort here.
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            errorLog.setLastError(10000010); // user cancel
            return -1;
        }

        // The entry screen reports the media id the user ended with, or -1 when the extra is
        // absent.
        mediaid = activityResult.getData().getIntExtra("request_cert_window_mediaid_key", -1);

        byte[] password = null;
        byte[] randomValue = null;
        String ed = null;

        // With keypad encryption on, the "request_cert_window_password_key" extra holds the random
        // value that pairs with the encrypted string, not a plain password. Only one of password
        // or randomValue/ed is filled.
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            randomValue = activityResult.getData().getByteArrayExtra("request_cert_window_password_key");
            ed = activityResult.getData().getStringExtra("request_cert_window_e_ncrypted_data_key");
        }
        else{
            password = activityResult.getData().getByteArrayExtra("request_cert_window_password_key");
        }

        // The progress dialog receives either the plain password or the random value plus
        // encrypted string, never both, mirroring the branch above.
        mIntent = new Intent(context, CMPProgressDialog.class);
        mIntent.putExtra("cmp_type_key", 2);
        mIntent.putExtra("ca_port_key", aCAPort);
        mIntent.putExtra("ca_addr_key", aCAAddress);
        mIntent.putExtra("media_id_key", mediaid);
        mIntent.putExtra("ref_num_key", aRefNum);
        mIntent.putExtra("auth_code_key", aAuthCode);
        mIntent.putExtra("ca_type_key", aCAType);

        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            mIntent.putExtra("random_value_key", randomValue);
            mIntent.putExtra("e_ncrypted_data_key", ed);
        }
        else{
            mIntent.putExtra("password_key", password);
        }

        activityResult = ResultHelper.startForResult(context, mIntent);
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return -1;
        }

        // Both arrays go to wipeArrays; one of them is null, depending on the keypad mode.
        XecureUtil.wipeArrays(password, randomValue);

        return 0;
    }

    @JavascriptInterface
    public int RenewCertificate(int aCAPort,
                                String aCAAddress,
                                int aCAType,
                                int aSearchType) {
        // Renews with option 0; everything else is handled by RenewCertificateEx.
        return RenewCertificateEx(aCAPort, aCAAddress, 0, aCAType, aSearchType);
    }

    /**
     * Renewal flow. The selection window in renew mode picks a certificate and collects the old
     * and new passwords or their encrypted forms. CMPProgressDialog with cmp_type_key 1 then
     * performs the renewal. The method returns 0 only when the progress dialog reports RESULT_OK.
     */
    @JavascriptInterface
    public int RenewCertificateEx(int aCAPort,
                                  String aCAAddress,
                                  int aOption,
                                  int aCAType,
                                  int aSearchType) {
        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();

        int clientMediaType = 1401;

        if(EnvironmentConfig.mSDCardOnlyUse) {
            clientMediaType = 101;
        }else{
            clientMediaType = 1401;
        }

        // A CA type of 101 opens the window with media type 50, and any other CA type passes 0.
        // Example: aCAType 101 gives 50, aCAType 1 gives 0.
        int aMediaTypeX = 0;
        if ( aCAType == 101 )
            aMediaTypeX = 50;

        showCertSelectWindow("call_mode_renew",
                sessionId,
                "", // X address
                clientMediaType,
                2,
                aMediaTypeX,
                "", // search value
                "", // search serial
                aSearchType,
                "", // plain text data
                0);

        // RESULT_CANCELED records 10000007 and result code 2 records 10000013. Only these two
        // codes abort here; every other code goes on to read the selection extras.
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            errorLog.setLastError(10000007); // user cancel
            return -1;
        } else if (activityResult.getResultCode() == 2) {
            errorLog.setLastError(10000013);
            return -1;
        }

        int mediaid = activityResult.getData().getIntExtra("media_id_key", -1);
        String subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");

        byte[] oldPassword = null;
        byte[] newPassword = null;
        byte[] randomValue = null;
        String ed = null;
        String ned = null;

        // Encrypted mode carries one random value with two encrypted strings, the current one and
        // new_e_ncrypted_data_key. Plain mode carries old_password_key and password_key, and the
        // latter is forwarded as new_password_key.
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            randomValue = activityResult.getData().getByteArrayExtra("random_value_key");
            ed = activityResult.getData().getStringExtra("e_ncrypted_data_key");
            ned = activityResult.getData().getStringExtra("new_e_ncrypted_data_key");
        }
        else{
            oldPassword = activityResult.getData().getByteArrayExtra("old_password_key");
            newPassword = activityResult.getData().getByteArrayExtra("password_key");
        }

        Intent mIntent = new Intent(context, CMPProgressDialog.class);
        mIntent.putExtra("cmp_type_key", 1);
        mIntent.putExtra("ca_port_key", aCAPort);
        mIntent.putExtra("ca_addr_key", aCAAddress);
        mIntent.putExtra("subject_dn_key", subjectDN);
        mIntent.putExtra("media_id_key", mediaid);
        mIntent.putExtra("ca_type_key", aCAType);
        mIntent.putExtra("option_key", aOption);

        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            mIntent.putExtra("random_value_key", randomValue);
            mIntent.putExtra("e_ncrypted_data_key", ed);
            mIntent.putExtra("new_e_ncrypted_data_key", ned);
        }
        else{
            mIntent.putExtra("old_password_key", oldPassword);
            mIntent.putExtra("new_password_key", newPassword);
        }

        activityResult = ResultHelper.startForResult(context, mIntent);
        int result = activityResult.getResultCode() == Activity.RESULT_OK ? 0 : -1;

        // The new and old password arrays are wiped; in encrypted mode both are null.
        XecureUtil.wipeArrays(newPassword, oldPassword);

        return result;
    }

    @JavascriptInterface
    public int RequestCertificate(int aCAPort,
                                  String aCAAddress,
                                  String aRefNum,
                                  String aAuthCode,
                                  int aCAType) {
        // Delegates with option 0 and empty CA and RA names.
        return RequestCertificateEx(aCAPort, aCAAddress, aRefNum, aAuthCode, aCAType, 0, "", "");
    }

    /**
     * New-certificate flow. A keypad-specific entry screen chooses the media and collects the
     * password. Media 401 needs an extra PIN screen. Then CMPProgressDialog with cmp_type_key 0
     * issues the certificate, passing the reference number, authorization code, option and CA and
     * RA names through. A non-OK entry screen records 10000010 and returns -1.
     */
    @JavascriptInterface
    public int RequestCertificateEx(int aCAPort,
                                    String aCAAddress,
                                    String aRefNum,
                                    String aAuthCode,
                                    int aCAType,
                                    int aOption,
                                    String aCAName,
                                    String aRAName) {
        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();

        int mediaid = 1401;

        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        Intent mIntent = null;
        // The screen follows the keypad configuration in priority order: TransKey first, then
        // basic keys, then either keypad view mode.
        if(EnvironmentConfig.mMTransKeyUsage){
            mIntent = new Intent(context, RequestCertificateWithTransKey.class);
            mIntent.putExtra("request_cert_window_mediaid_key", mediaid);
        }
        else if(EnvironmentConfig.mBasicKeyUsage){
            mIntent = new Intent(context, RequestCertificate.class);
            mIntent.putExtra("request_cert_window_mediaid_key", mediaid);
        }
        else if(EnvironmentConfig.mXecureKeypadFullViewUsage
                || EnvironmentConfig.mXecureKeypadNormalViewUsage){
            mIntent = new Intent(context, RequestCertificateWithXK.class);
            mIntent.putExtra("request_cert_window_mediaid_key", mediaid);
        }

        activityResult = ResultHelper.startForResult(context, mIntent);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {

            // The entry screen may change the media id. When the extra is absent the value is -1,
            // which skips both media-401 steps.
            mediaid = activityResult.getData().getIntExtra("request_cert_window_mediaid_key", -1);

            byte[] password = null;
            byte[] randomValue = null;
            String ed = null;

            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                randomValue = activityResult.getData().getByteArrayExtra("request_cert_window_password_key");
                ed = activityResult.getData().getStringExtra("request_cert_window_e_ncrypted_data_key");
            }
            else{
                password = activityResult.getData().getByteArrayExtra("request_cert_window_password_key");
            }

            // Media id 401 requires a PKCS11Password screen before issuance. Result code 100
            // records 10000141 through ErrorInfo.getInstance() rather than the errorLog field, and
            // any non-OK code then stops with -1.
            if (401 == mediaid) {
                Context context = this.context;
                ResultSender pinResult = ResultHelper.startForResult(context, new Intent(context, PKCS11Password.class));
                if (pinResult.getResultCode() == 100)
                {
                    ErrorInfo.getInstance().setLastError(10000141);
                }
                if (pinResult.getResultCode() != Activity.RESULT_OK) {
                    return -1;
                }
            }

            // All three CMP flows use the same CMPProgressDialog: this one sends cmp_type_key 0,
            // RenewCertificateEx sends 1 and ReissueCertificate sends 2.
            mIntent = new Intent(context, CMPProgressDialog.class);
            mIntent.putExtra("cmp_type_key", 0);
            mIntent.putExtra("ca_port_key", aCAPort);
            mIntent.putExtra("ca_addr_key", aCAAddress);
            mIntent.putExtra("media_id_key", mediaid);
            mIntent.putExtra("ref_num_key", aRefNum);
            mIntent.putExtra("auth_code_key", aAuthCode);
            mIntent.putExtra("ca_type_key", aCAType);
            mIntent.putExtra("option_key", aOption);
            mIntent.putExtra("ca_name_key", aCAName);
            mIntent.putExtra("ra_name_key", aRAName);


            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                mIntent.putExtra("random_value_key", randomValue);
                mIntent.putExtra("e_ncrypted_data_key", ed);
            }
            else{
                mIntent.putExtra("password_key", password);
            }

            activityResult = ResultHelper.startForResult(context, mIntent);
            boolean res = (activityResult.getResultCode() == Activity.RESULT_OK);

            // For media 401, certStore.reloadMedia runs once the progress dialog returns, whatever
            // its result code.
            if (401 == mediaid) {
                certStore.reloadMedia(400, 0, 1);
            }

            XecureUtil.wipeArrays(password, randomValue);

            // Returns 0 on an OK progress dialog and -1 otherwise; within this branch the secrets
            // are wiped before either return.
            return res ? 0 : -1;
        } else {
            errorLog.setLastError(10000010); // user cancel
            return -1;
        }
    }

    /**
     * Revocation selects the certificate in revoke mode, then calls DataBuffer directly instead of
     * a progress screen. The return value is whatever revokeCertificate or
     * revokeCertificateEncrypted yields.
     */
    @JavascriptInterface
    public int RevokeCertificate(int aReason,
                                 String aCAAddress,
                                 int aRAPort,
                                 int aRAAddress,
                                 int aCAType,
                                 int aMediaType) {
        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();

        int clientMediaType = 1401;

        if(EnvironmentConfig.mSDCardOnlyUse) {
            clientMediaType = 101;
        }else{
            clientMediaType = 1401;
        }

        int aMediaTypeX = 0;
        if ( aCAType == 101 )
            aMediaTypeX = 50;

        // aMediaType goes in the window's search-type slot. The window's media type comes from
        // aCAType as in renewal: 101 gives 50, anything else gives 0.
        showCertSelectWindow( "call_mode_revoke",
                sessionId,
                "", // X address
                clientMediaType,
                2,
                aMediaTypeX,
                "", // search value
                "", // search serial
                aMediaType,
                "", // plain text data
                0);

        // RESULT_CANCELED records 10000007 and code 2 records 10000013; other codes continue to
        // the revocation call.
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            errorLog.setLastError(10000007); // user cancel
            return -1;
        } else if (activityResult.getResultCode() == 2) {
            errorLog.setLastError(10000013);
            return -1;
        }

        int mediaid       = activityResult.getData().getIntExtra("media_id_key", -1);
        String subjectDN    = activityResult.getData().getStringExtra("subject_rdn_key");

        byte[] password = null;
        byte[] randomValue = null;
        String ed = null;

        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            randomValue = activityResult.getData().getByteArrayExtra("random_value_key");
            ed = activityResult.getData().getStringExtra("e_ncrypted_data_key");
        }
        else{
            password = activityResult.getData().getByteArrayExtra("password_key");
        }

        // The keypad mode decides whether DataBuffer gets the random value and encrypted string or
        // the plain password bytes.
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage)
            return buffer.revokeCertificateEncrypted(aReason,
                    aCAAddress,
                    subjectDN,
                    mediaid,
                    aRAPort,
                    aRAAddress,
                    aCAType,
                    randomValue,
                    ed);
        else
            return buffer.revokeCertificate(aReason,
                    aCAAddress,
                    subjectDN,
                    mediaid,
                    aRAPort,
                    aRAAddress,
                    aCAType,
                    password);
    }

    @JavascriptInterface
    public int SetIssuerConvertTable(String aSrcIssuer,
                                     String aSrcSerialStart,
                                     String aSrcSerialEnd,
                                     int aDestIssuer) {
        errorLog.clearError();

        return certStore.setIssuerConvertTable(aSrcIssuer, aSrcSerialStart, aSrcSerialEnd, aDestIssuer);
    }

    /*
    ########################################

                        CMS API

    ########################################
    */
    @JavascriptInterface
    public String DeEnvelopData(String aXAddr,
                                String aSearchValue,
                                String aEnvelopedData,
                                int aSearchCertReason,
                                String aPassword,
                                String aVid,
                                int aEnvelopCert) {
        // Decrypts an envelope with either a certificate or a password, depending on the envelope
        // type the engine reads first. getEnvelopType fills the one-element arrays as
        // out-parameters: EnvType[0] and the recipient serial SerialNumber[0]. Type 1 opens the
        // decryption window searching by that serial, with search type 3 and media type 20. Any
        // other type uses aPassword, or prompts for one when it is empty. A cancel records
        // 10000011 and returns "".
        int[] EnvType = new int[1];
        String[] SerialNumber = new String[1];
        int mediaType=XecureSmart.mediaType;
        errorLog.clearError();

        int aSearchMedia = 1401;

        if(EnvironmentConfig.mSDCardOnlyUse) {
            aSearchMedia = 101;
        }else{
            aSearchMedia = 1401;
        }

        String pinCode;
        cmsEngine.getEnvelopType(aEnvelopedData, EnvType, SerialNumber);
        if (EnvType[0] == 1) {
            showCertSelectWindow("call_mode_decryption",
                    sessionId,
                    aXAddr,
                    aSearchMedia,  // media_id
                    2,
                    20,            // media_type
                    aSearchValue,  // search value
                    SerialNumber[0],        // search serial number
                    3,              // search type
                    "",             // plain text data
                    0);             // sign option


            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000011); // user cancel
                return "";
            } else if (activityResult.getResultCode() == 2) {
                errorLog.setLastError(10000013);
                return "";
            }

            byte[] password = null;
            byte[] randomValue = null;
            String ed = null;

            int mediaid = activityResult.getData().getIntExtra("media_id_key", -1);
            String subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");

            // In encrypted keypad mode the engine gets the random value and encrypted string;
            // otherwise it gets the plain password bytes from password_key.
            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                randomValue = activityResult.getData().getByteArrayExtra("random_value_key");
                ed = activityResult.getData().getStringExtra("e_ncrypted_data_key");

                return cmsEngine.deEnvelopWithEncryptedPassword(aEnvelopedData, mediaid, subjectDN,
                        randomValue, ed);
            }
            else{
                password = activityResult.getData().getByteArrayExtra("password_key");

                return cmsEngine.deEnvelopWithCert(aEnvelopedData, mediaid, subjectDN, password);
            }
        } else {
            // An empty aPassword means none was supplied, so EnvelopInputPassword asks the user; a
            // non-empty one is used as given without any screen.
            if (aPassword.length() == 0) {
                Context context = this.context;
                Intent mIntent = new Intent(context, EnvelopInputPassword.class);
                activityResult = ResultHelper.startForResult(context, mIntent);

                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    pinCode = activityResult.getData().getStringExtra("input_password_password_key");
                } else {
                    errorLog.setLastError(10000011); // user cancel
                    return "";
                }
            } else {
                pinCode = aPassword;
            }

            return cmsEngine.deEnvelopWithPassword(aEnvelopedData, pinCode);
        }
    }

    /**
     * Builds an envelope in one of three modes picked from aCertType and aVid. aCertType 0 is
     * first rewritten to 2, which leaves bit 0x1 clear, so mode 2 (password) follows. aCertType 1
     * with aVid "abc" gives mode 1, enveloping to the certificate data in aVid. aCertType 1 with
     * an empty aVid gives mode 0 through the selection window. 0x101 does the same, but takes
     * media and subject from certParser for aXAddr.
     */
    @JavascriptInterface
    public String EnvelopData(String aXAddr,
                              String aSearchValue,
                              String aPlainData,
                              int aCertType,
                              String aPassword,
                              String aVid,
                              String aSearchSerialNumber,
                              int aSearchCertReason,
                              String aExtra,
                              int aEnvelopCert) {
        int mediaType=XecureSmart.mediaType;
        errorLog.clearError();

        // 0: selected certificate, 1: given certificate data, 2: password
        int envelopMode = 1;
        int mediaid = 1401;

        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        String selectedName;
        String selectedExtra;
        String envelopPassword;

        // Zero means no type was given; 2 keeps bit 0x1 clear and so selects the password path
        // below.
        if (aCertType == 0) aCertType = 2;

        // Bit 0x1 clear means password-based enveloping, whatever the other bits hold.
        if ((aCertType & 1) == 0)
        {
            if (aPassword.length() == 0) {
                Context context = this.context;
                Intent mIntent = new Intent(context, EnvelopInputPassword.class);
                activityResult = ResultHelper.startForResult(context, mIntent);
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    envelopPassword = activityResult.getData().getStringExtra("input_password_password_key");
                } else {
                    errorLog.setLastError(10000011); // user cancel
                    return "";
                }
            } else {
                envelopPassword = aPassword;
            }
            selectedName = "";
            selectedExtra = "";
            envelopMode = 2;
        }
        else if (aVid.length() > 0)
        {
            envelopPassword = aPassword;
            selectedName = "";
            selectedExtra = "";
        }
        else
        {
            String searchValue;
            int certMediaType;
            // Bit 0x100 takes the media id and subject DN recorded for aXAddr in certParser and
            // opens the window with media type 14. Otherwise the window searches aSearchValue with
            // media type 20. The sign methods make the same 14/20 split on bit 0x2.
            if ((aCertType & 0x100) != 0) {
                mediaid = certParser.getMediaId(aXAddr);
                searchValue = certParser.getSubjectDN(aXAddr);
                certMediaType = 14;
            } else {
                searchValue = aSearchValue;
                certMediaType = 20;
            }

            // Search type 0 and no plain data are sent; the serial filter comes from
            // aSearchSerialNumber.
            showCertSelectWindow("call_mode_envelop",
                    sessionId,
                    aXAddr,
                    mediaid,           // media_id
                    2,
                    certMediaType,     // media_type
                    searchValue,       // search
                    aSearchSerialNumber,      // search serial number
                    0,                 // search type
                    "",                // plain text data
                    0);                // sign option


            // Unlike the sign and decrypt flows, result code 2 is handled like a cancel here and
            // also records 10000011.
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED
                    || activityResult.getResultCode() == 2) {
                errorLog.setLastError(10000011); // user cancel
                return "";
            }

            // The chosen media id is passed on as a decimal string, so 1401 becomes "1401", with
            // the subject DN as the extra value.
            selectedName = String.valueOf(activityResult.getData().getIntExtra("media_id_key", -1));
            selectedExtra = activityResult.getData().getStringExtra("subject_rdn_key");
            envelopPassword = aPassword;
            envelopMode = 0;
        }

        // envelopPassword is only consumed in mode 2; modes 0 and 1 pass the cert type with either
        // the selection or aVid.
        if (envelopMode == 1) {
            return cmsEngine.envelopWithCertData(aPlainData, aCertType, aVid);
        } else if (envelopMode == 2) {
            return cmsEngine.envelopWithPassword(aPlainData, aCertType, envelopPassword);
        }
        else {
            return cmsEngine.envelopWithSelectedCert(aPlainData, aCertType, selectedName, selectedExtra);
        }
    }

    @JavascriptInterface
    public String GetCertInfo(String aCert, int aPort, int aType) {
        errorLog.clearError();

        // Passes an empty second argument and 0 as the last one; only the certificate, port and
        // type come from the caller.
        return cmsEngine.getCertInfo(aCert, "", aPort, aType, 0);
    }

    @JavascriptInterface
    public int SetIDNum(String aIdNum) {
        errorLog.clearError();

        // The VID sign flows call the same engine method with "" when bit 0x10 is set, and
        // MultiSignDataVID calls this wrapper before signing its last token.
        return cmsEngine.setIdNum(aIdNum);
    }

    /**
     * Adds a signature to data that already carries one. With bit 0x1 set, extractSignedMessage
     * splits aPlainData into the plain message and signed info, failing with 10000006, and only
     * the plain message is shown for confirmation. Bit 0x2 takes media and search value from
     * certParser. When the selection window is skipped, an empty subject DN and password are
     * passed.
     */
    @JavascriptInterface
    public String SignDataAdd(String aXAddr,
                              String aSearchValue,
                              String aPlainData,
                              int aSignOption,
                              String aPassword,
                              int aSearchType) {


        int mediaid=1401;
        int mediaType=XecureSmart.mediaType;
        errorLog.clearError();

        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        String subjectDN;
        String mPasswordVal;


        if ((aSignOption & 1) != 0)
        {
            String[] plainMessage = new String[1];
            String[] signedInfo = new String[1];
            if (cmsEngine.extractSignedMessage(aPlainData, plainMessage, signedInfo) != 0) {
                errorLog.setLastError(10000006);
                return "";
            }

            Intent mIntent = new Intent(context, SignMessageConfirm.class);
            mIntent.putExtra("sign_message_confirm_plain_message_key", plainMessage[0]);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED)
            {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
        }

        if ((aSignOption & 2) != 0)    {
            mediaid = certParser.getMediaId(aXAddr);
            aSearchValue = certParser.getSubjectDN(aXAddr);
        }

        mPasswordVal = "";
        subjectDN = "";

        if (isShowSelectCertWindow(sessionId, aXAddr )){
            showCertSelectWindow("call_mode_sign",
                    sessionId,
                    aXAddr,
                    mediaid,
                    2,
                    20,
                    aSearchValue,
                    "",
                    aSearchType,    // search type
                    "",             // plain text data
                    0);             // sign option

            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
            else if (activityResult.getResultCode() == 2)
            {
                errorLog.setLastError(10000013);
                return "";
            }

            // The password extra is decoded to a String with the platform default charset. The
            // default media id here is 1, not -1 as in the certificate flows.
            mediaid = activityResult.getData().getIntExtra("media_id_key", 1);
            aPassword = new String(activityResult.getData().getByteArrayExtra("password_key"));
            subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");
            mPasswordVal = new String(activityResult.getData().getByteArrayExtra("password_key"));
        }

        // The constant 14 and aSignOption are passed unchanged; unlike SignDataCMSWithSerial, 512
        // is not added here.
        return cmsEngine.signDataAdd(sessionId,
                aXAddr,
                mediaid,
                subjectDN,
                mPasswordVal,
                aPlainData,
                14,
                aSignOption);
    }

    /**
     * Thin wrapper that signs with no serial filter and sign type 1; MultiSignData and
     * MultiSignDataVID call it once per token.
     */
    @JavascriptInterface
    public String SignDataCMS(String aXAddr,
                              String aSearchValue,
                              String aPlainData,
                              int aSignOption,
                              String aPassword,
                              int aSearchOption) {

        return SignDataCMSWithSerial(aXAddr,
                aSearchValue,
                "",     // search serial
                1,
                aPlainData,
                aSignOption,
                aPassword,
                aSearchOption);
    }

    /**
     * Main CMS signing path, in four steps. First, optional confirmation of aPlainData on bit 0x1.
     * Second, optional lookup of media and subject from certParser on bit 0x2, which switches the
     * window to media type 14 instead of 20. Third, the selection window, unless sec_option bit
     * 0x200 and a cached certificate allow skipping it. Fourth, signData or signDataEncrypted
     * depending on the keypad mode.
     */
    @JavascriptInterface
    @SuppressLint("NewApi")
    public String SignDataCMSWithSerial(String aXAddr,
                                        String aSearchValue,
                                        String aSearchSerial,
                                        int aSignType,
                                        String aPlainData,
                                        int aSignOption,
                                        String aPassword,
                                        int aSearchOption) {

        int mediaType = XecureSmart.mediaType;
        int mediaid = 1401;
        String ret;

        errorLog.clearError();
        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        // Bit 0x1 shows the raw aPlainData on SignMessageConfirm; only RESULT_CANCELED aborts,
        // recording 10000006.
        if ((aSignOption & 1)!=0)   {
            Intent mIntent = new Intent(context, SignMessageConfirm.class);
            mIntent.putExtra("sign_message_confirm_plain_message_key", aPlainData);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
        }


        int certMediaType;
        // Bit 0x2 reuses the certificate recorded for aXAddr; for example, aSignOption 3 both
        // confirms and reuses it.
        if ((aSignOption & 2)!=0){
            mediaid = certParser.getMediaId(aXAddr);
            aSearchValue = certParser.getSubjectDN(aXAddr);
            certMediaType = 14;
        }
        else
            certMediaType = 20;

        byte[] mPasswordVal = null;
        byte[] mRandomVal;
        String mSubjectDN;
        String mTrasnkeyPasswordVal;

        // When the window is skipped, the engine receives an empty subject DN and null secrets
        // together with sessionId and aXAddr.
        if (isShowSelectCertWindow(sessionId, aXAddr)){
            showCertSelectWindow("call_mode_sign",
                    sessionId,
                    aXAddr,
                    mediaid,           // media_id
                    2,
                    certMediaType,     // cert Type
                    aSearchValue,      // search
                    aSearchSerial,      // search serial number
                    aSearchOption, // search type,
                    aPlainData,     // plain text data
                    aSignOption);  // sign option
            // Cancel records 10000006, and result codes 2 and 3 both record 10000013.
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED)    {
                errorLog.setLastError(10000006); // user cancel
                return "";
            } else if (activityResult.getResultCode() == 2) {
                errorLog.setLastError(10000013);
                return "";
            } else if (activityResult.getResultCode() == 3) {
                errorLog.setLastError(10000013);
                return "";
            }


            // The media id defaults to 1 when the extra is absent.
            mediaid = activityResult.getData().getIntExtra("media_id_key", 1);
            mSubjectDN = activityResult.getData().getStringExtra("subject_rdn_key");
            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                mRandomVal = activityResult.getData().getByteArrayExtra("random_value_key");
                mTrasnkeyPasswordVal = activityResult.getData().getStringExtra("e_ncrypted_data_key");
            }
            else{
                mPasswordVal = activityResult.getData().getByteArrayExtra("password_key");
                mTrasnkeyPasswordVal = null;
                mRandomVal = null;
            }
        } else {
            mSubjectDN = "";
            mTrasnkeyPasswordVal = null;
            mRandomVal = null;
        }

        // The option is raised by 512 (0x200) before signing, so aSignOption 3 becomes 515.
        // Because this is an addition, an input that already has 512 set becomes 1024.
        int signOption = aSignOption + 512;
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            ret = cmsEngine.signDataEncrypted(sessionId,
                    aXAddr,
                    mediaid,
                    mSubjectDN,
                    mRandomVal,
                    mTrasnkeyPasswordVal,
                    aPlainData,
                    signOption);
        }
        else {
            ret = cmsEngine.signData(sessionId,
                    aXAddr,
                    mediaid,
                    mSubjectDN,
                    mPasswordVal,
                    aPlainData,
                    14,
                    signOption);
        }

        // Both arrays are wiped after signing; either may be null, depending on the mode and on
        // whether the window was shown.
        XecureUtil.wipeArrays(mPasswordVal, mRandomVal);

        return ret;
    }

    /**
     * Signs, then binds an identity number (VID) to the signature. Confirmation, lookup and
     * selection work as in SignDataCMSWithSerial. Unless bit 0x8 or 0x10 is set, a keypad-specific
     * screen then collects the VID. With bit 0x10 the method instead calls setIdNum("") and
     * returns "" if that fails. The signature comes from the engine, or for media 901/902 from the
     * saved selection result.
     */
    @JavascriptInterface
    public String SignDataWithVID(String aXAddr,
                                  String aSearchValue,
                                  String aPlainData,
                                  String aVID,
                                  int aSignOption,
                                  String aVIDNum,
                                  int aSearchOption)
    {
        int mediaType = XecureSmart.mediaType;
        int mediaid = 1401;
        errorLog.clearError();

        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        String subjectDN;
        byte[] mPasswordVal;
        byte[] mRandomVal;
        String mTrasnkeyPasswordVal;
        String ret;

        if ((aSignOption & 1)!=0){
            Intent mIntent = new Intent(context, SignMessageConfirm.class);
            mIntent.putExtra("sign_message_confirm_plain_message_key", aPlainData);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED){
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
        }


        int certMediaType;
        if ((aSignOption & 2)!=0){
            mediaid = certParser.getMediaId(aXAddr);
            aSearchValue = certParser.getSubjectDN(aXAddr);
            certMediaType = 14;
        }
        else
            certMediaType = 20;

        if (isShowSelectCertWindow(sessionId, aXAddr ) ){
            showCertSelectWindow("call_mode_sign",
                    sessionId,
                    aXAddr,
                    mediaid,           // media_id
                    2,
                    certMediaType,     // media_type
                    aSearchValue,      // search
                    "",      // search serial number
                    aSearchOption, // search type,
                    aPlainData,     // plain text data
                    aSignOption);  // sign option

            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            } else if (activityResult.getResultCode() == 2) {
                errorLog.setLastError(10000013);
                return "";
            } else if (activityResult.getResultCode() == 3) {
                errorLog.setLastError(10000013);
                return "";
            }

            mediaid = activityResult.getData().getIntExtra("media_id_key", 1);
            subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");
            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                mRandomVal = activityResult.getData().getByteArrayExtra("random_value_key");
                mTrasnkeyPasswordVal = activityResult.getData().getStringExtra("e_ncrypted_data_key");
                mPasswordVal = null;
            }
            else{
                mPasswordVal = activityResult.getData().getByteArrayExtra("password_key");
                mRandomVal = null;
                mTrasnkeyPasswordVal = null;
            }
        } else {
            subjectDN = "";
            mPasswordVal = null;
            mRandomVal = null;
            mTrasnkeyPasswordVal = null;
        }
        // The selection result is saved here because the VID screen below overwrites
        // activityResult, and the 901/902 branch reads its sign_usim_cert_result extra.
        ResultSender selectResult = activityResult;

        // VID 전자서명
        if ((aSignOption & 8) == 0 && (aSignOption & 0x10) == 0) {
            // Reached only with bits 0x8 and 0x10 both clear. For example, aSignOption 4 prompts
            // for the VID, while 8 or 20 do not. The screen receives the plain data as its input
            // extra.
            Intent mIntent;
            if(EnvironmentConfig.mBasicKeyUsage)
                mIntent = new Intent(context, XecureSmartInputVID.class);
            else if(EnvironmentConfig.mMTransKeyUsage)
                mIntent = new Intent(context, XecureSmartInputVIDWithTransKey.class);
            else if(EnvironmentConfig.mXecureKeypadFullViewUsage
                    || EnvironmentConfig.mXecureKeypadNormalViewUsage){
                mIntent = new Intent(context, XecureSmartInputVIDWithXK.class);
            }
            else
                mIntent = null;

            mIntent.putExtra("xecure_smart_input_vid_key", aPlainData );
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() != Activity.RESULT_OK) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }

            // Encrypted keypads store the VID as a random value plus encrypted string through
            // setEncryptedVid; otherwise the raw bytes from vid_key go to setVid.
            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                byte[] randomVID = activityResult.getData().getByteArrayExtra("random_value_key");
                String edVID = activityResult.getData().getStringExtra("e_ncrypted_data_key");
                cmsEngine.setEncryptedVid(randomVID, edVID);
            }
            else{
                byte[] vid = activityResult.getData().getByteArrayExtra("vid_key");
                cmsEngine.setVid(vid);
            }
        } else if ((aSignOption & 0x10) != 0 && cmsEngine.setIdNum("") != 0) {
            // Bit 0x10 with a non-zero setIdNum("") result ends the call with "" and no error code
            // set here.
            return "";
        }

        // media 901/902: the signature is returned by the selection window
        if (mediaid != 901 && mediaid != 902) {
            // The keypad mode picks the encrypted or plain signing call, and aSignOption passes
            // unchanged, without the 512 added in SignDataCMSWithSerial.
            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                ret = cmsEngine.signDataEncrypted(sessionId,
                        aXAddr,
                        mediaid,
                        subjectDN,
                        mRandomVal,
                        mTrasnkeyPasswordVal,
                        aPlainData,
                        aSignOption);
            }
            else {
                ret = cmsEngine.signData(sessionId,
                        aXAddr,
                        mediaid,
                        subjectDN,
                        mPasswordVal,
                        aPlainData,
                        14,
                        aSignOption);
            }
        } else {
            ret = selectResult.getData().getStringExtra("sign_usim_cert_result");
        }

        // Bit 0x4 envelops aVID under the same certificate and secrets; ret still holds the
        // signature produced above.
        if ((aSignOption & 4) != 0) {
            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                cmsEngine.envelopIdNumEncrypted(sessionId, aXAddr, mediaid, subjectDN, mRandomVal, mTrasnkeyPasswordVal, aVID);
            }
            else{
                cmsEngine.envelopIdNum(sessionId, aXAddr, mediaid, subjectDN, mPasswordVal, 14, aVID);
            }
        }

        return ret;
    }

    /**
     * Serial-filtered VID signing that works only with plain strings. The password extra becomes a
     * String, and the VID screen is always the basic XecureSmartInputVID whatever the keypad
     * configuration. Signing and id-number enveloping go through signDataWithPin and
     * envelopIdNumWithPin. The selection window here gets neither plain data nor sign option, and
     * only RESULT_CANCELED and code 2 abort.
     */
    @JavascriptInterface
    public String SignDataWithVID_Serial(String aXAddr,
                                         String aSearchValue,
                                         String aSerialNumber,
                                         int aSignType,
                                         String aPlainData,
                                         String aVID,
                                         int aSignOption,
                                         String aPassword,
                                         int aSearchOption)
    {
        int mediaType = XecureSmart.mediaType;
        int mediaid = 1401;
        errorLog.clearError();
        if(EnvironmentConfig.mSDCardOnlyUse) {
            mediaid = 101;
        }else{
            mediaid = 1401;
        }

        String mPasswordVal;
        String ret;
        if ((aSignOption & 1) !=0)
        {
            Intent mIntent = new Intent(context, SignMessageConfirm.class);
            mIntent.putExtra("sign_message_confirm_plain_message_key", aPlainData);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED)
            {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
        }

        int certMediaType;
        if ((aSignOption & 2)!=0)
        {
            mediaid = certParser.getMediaId(aXAddr);
            aSearchValue = certParser.getSubjectDN(aXAddr);
            certMediaType = 14;
        }
        else
        {
            aSearchValue = aSearchValue;
            certMediaType = 20;
        }

        String subjectDN;

        if (isShowSelectCertWindow(sessionId, aXAddr )){
            showCertSelectWindow("call_mode_sign",
                    sessionId,
                    aXAddr,
                    mediaid,           // media_id
                    2,
                    certMediaType,     // media_type
                    aSearchValue,      // search
                    aSerialNumber,      // search serial number
                    aSearchOption, // search type,
                    "",
                    0);

            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }

            else if (activityResult.getResultCode() == 2)
            {
                errorLog.setLastError(10000013);
                return "";
            }

            mediaid = activityResult.getData().getIntExtra("media_id_key", 1);
            activityResult.getData().getByteArrayExtra("password_key");
            subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");
            // Decoded with the platform default charset; when the window is skipped, an empty
            // password string is used instead.
            mPasswordVal = new String(activityResult.getData().getByteArrayExtra("password_key"));
        }
        else {
            mPasswordVal = "";
            subjectDN = "";
        }

        // VID 전자서명
        if ((aSignOption & 8) == 0 && (aSignOption & 0x10) == 0)
        {
            Intent mIntent = new Intent(context, XecureSmartInputVID.class);
            mIntent.putExtra("xecure_smart_input_vid_key", aPlainData );
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() != Activity.RESULT_OK)
            {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
            byte[] vid = activityResult.getData().getByteArrayExtra("vid_key");
            cmsEngine.setVid(vid);
        }
        else if ((aSignOption & 0x10) != 0 && cmsEngine.setIdNum("") != 0) {
            return "";
        }

        // The constant 14 and aSignOption are passed unchanged, as in SignDataWithVID.
        ret = cmsEngine.signDataWithPin(sessionId,
                aXAddr,
                mediaid,
                subjectDN,
                mPasswordVal,                                     // password
                aPlainData,
                14,
                aSignOption);

        if ((aSignOption & 4) != 0) {
            cmsEngine.envelopIdNumWithPin(sessionId, aXAddr, mediaid, subjectDN, mPasswordVal, 14, aVID);
        }

        return ret;
    }

    /**
     * Signs a description of a file rather than its content. After an optional confirmation, the
     * selection window in file-sign-info mode returns the issuer, serial and a cert-info string.
     * XecureUtil.findConfigValue extracts the entry for aFileInfo from that string, and the result
     * is prefixed with aSiteID and a pipe. aPortNo is sent as the window's search type and
     * aSignTime as its sign option.
     */
    @JavascriptInterface
    public String SignFileInfo(String aXADDR,
                               String aSearchValue,
                               String aSiteID,
                               String aFileInfo,
                               int aSignTime,
                               String aConnectID,
                               int aPortNo,
                               String aProtocol){

        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();

        int mediaid = 1401;
        if(EnvironmentConfig.mSDCardOnlyUse)
            mediaid = 101;
        else
            mediaid = 1401;

        // Bit 0x1 of aSignTime triggers the confirmation, which is sent with a null message extra.
        if (((aSignTime & 1)!=0))  {
            Intent mIntent = new Intent(context, SignMessageConfirm.class);
            mIntent.putExtra("sign_message_confirm_plain_message_key", (String)null);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
        }

        showCertSelectWindow( "call_mode_file_sign_info",
                sessionId,
                aXADDR,
                mediaid,           // media_id
                2,
                20,
                aSearchValue,      // search
                null,              // search serial number
                aPortNo,           // search type
                null,       // plain text data
                aSignTime);      // sign option

        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            errorLog.setLastError(10000006); // user cancel
            return "";
        }
        else if (activityResult.getResultCode() == 2) {
            errorLog.setLastError(10000013);
            return "";
        }
        else if (activityResult.getResultCode() == 3) {
            errorLog.setLastError(10000013);
            return "";
        }

        // The media id defaults to 1 when absent; issuer and serial identify the certificate for
        // the sign call instead of a subject DN.
        int aMediaID=activityResult.getData().getIntExtra("media_id_key", 1);
        String aIssuer = activityResult.getData().getStringExtra("issuer_rdn_key");
        String aSerial = activityResult.getData().getStringExtra("cert_serial_key");
        String aFileSignData;

        aFileSignData = XecureUtil.findConfigValue(activityResult.getData().getStringExtra("sign_file_cert_info"), aFileInfo);

        // A missing or empty entry returns "" without recording an error code.
        if((aFileSignData == null) || (aFileSignData.length() <= 0))
        {
            return "";
        }

        // Example: aSiteID "S01" and entry "abc" give "S01|abc" as the data to sign.
        aFileSignData =  aSiteID + "|" + aFileSignData;

        byte[] mPasswordVal;
        byte[] randomValue;
        String ed;
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            randomValue = activityResult.getData().getByteArrayExtra("random_value_key");
            ed = activityResult.getData().getStringExtra("e_ncrypted_data_key");
            mPasswordVal = null;
        }
        else{
            mPasswordVal = activityResult.getData().getByteArrayExtra("password_key");
            randomValue = null;
            ed = null;
        }

        // The keypad mode decides between the encrypted and plain file-info sign calls, with the
        // same issuer, serial, data and aSignTime.
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            return cmsEngine.signFileInfoEncrypted(sessionId, aXADDR, aMediaID, aIssuer, aSerial,
                    randomValue, ed, aFileSignData, aSignTime);
        }
        return cmsEngine.signFileInfo(sessionId, aXADDR, aMediaID, aIssuer, aSerial,
                mPasswordVal, aFileSignData, aSignTime);
    }

    /**
     * Performs the same file-info signing as SignFileInfo, then envelops aIdNum for the chosen
     * certificate on every path that reaches the end. The VID comes from aVID when it has more
     * than one character. Otherwise a keypad-specific entry screen collects it and is shown the
     * site-prefixed data.
     */
    @JavascriptInterface
    public String SignFileInfoWithVID(String aXADDR,
                                      String aSearchValue,
                                      String aSiteID,
                                      String aFileInfo,
                                      int aSignTime,
                                      String aConnectID,
                                      int aPortNo,
                                      String aVID,
                                      String aIdNum,
                                      String aProtocol){

        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();

        int mediaid = 1401;
        if(EnvironmentConfig.mSDCardOnlyUse)
            mediaid = 101;
        else
            mediaid = 1401;

        // mIntent is reused further down for the VID screen when aVID is too short.
        Intent mIntent;
        if (((aSignTime & 1)!=0))  {
            mIntent = new Intent(context, SignMessageConfirm.class);
            mIntent.putExtra("sign_message_confirm_plain_message_key", (String)null);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }
        } else {
            mIntent = null;
        }

        showCertSelectWindow( "call_mode_file_sign_info",
                sessionId,
                aXADDR,
                mediaid,           // media_id
                2,
                20,
                aSearchValue,      // search
                null,              // search serial number
                aPortNo,           // search type
                null,       // plain text data
                aSignTime);      // sign option

        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            errorLog.setLastError(10000006); // user cancel
            return "";
        }
        else if (activityResult.getResultCode() == 2) {
            errorLog.setLastError(10000013);
            return "";
        }
        else if (activityResult.getResultCode() == 3) {
            errorLog.setLastError(10000013);
            return "";
        }

        int aMediaID=activityResult.getData().getIntExtra("media_id_key", 1);
        String aIssuer = activityResult.getData().getStringExtra("issuer_rdn_key");
        String aSerial = activityResult.getData().getStringExtra("cert_serial_key");
        String aFileSignCertInfo = activityResult.getData().getStringExtra("sign_file_cert_info");
        String subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");

        byte[] mPasswordVal;
        byte[] randomValue;
        String ed;
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            randomValue = activityResult.getData().getByteArrayExtra("random_value_key");
            ed = activityResult.getData().getStringExtra("e_ncrypted_data_key");
            mPasswordVal = null;
        }
        else{
            mPasswordVal = activityResult.getData().getByteArrayExtra("password_key");
            randomValue = null;
            ed = null;
        }

        // Same lookup and site prefix as SignFileInfo, done here after the secrets have been read.
        String aFileSignData = XecureUtil.findConfigValue(aFileSignCertInfo, aFileInfo);

        if((aFileSignData == null) || (aFileSignData.length() <= 0))
        {
            return "";
        }

        aFileSignData =  aSiteID + "|" + aFileSignData;

        // The length must exceed 1, so an empty or one-character aVID goes to the entry screen.
        // Longer values are converted with the platform default charset.
        if (aVID != null && aVID.length() > 1) {
            byte[] vidBuffer = new byte[aVID.length()];
            byte[] vidBytes = aVID.getBytes();
            cmsEngine.setVid(vidBytes);
        } else {
            if(EnvironmentConfig.mBasicKeyUsage)
                mIntent = new Intent(context, XecureSmartInputVID.class);
            else if(EnvironmentConfig.mMTransKeyUsage)
                mIntent = new Intent(context, XecureSmartInputVIDWithTransKey.class);
            else if(EnvironmentConfig.mXecureKeypadFullViewUsage
                    || EnvironmentConfig.mXecureKeypadNormalViewUsage)
                mIntent = new Intent(context, XecureSmartInputVIDWithXK.class);

            mIntent.putExtra("xecure_smart_input_vid_key", aFileSignData );
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() != Activity.RESULT_OK) {
                errorLog.setLastError(10000006); // user cancel
                return "";
            }

            if(EnvironmentConfig.mMTransKeyEncryptionUsage
                    || EnvironmentConfig.mXecureKeypadEncryptionUsage){
                byte[] randomVID = activityResult.getData().getByteArrayExtra("random_value_key");
                String edVID = activityResult.getData().getStringExtra("e_ncrypted_data_key");
                cmsEngine.setEncryptedVid(randomVID, edVID);
            }
            else{
                byte[] vid = activityResult.getData().getByteArrayExtra("vid_key");
                cmsEngine.setVid(vid);
            }
        }

        String ret;
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            ret = cmsEngine.signFileInfoEncrypted(sessionId, aXADDR, aMediaID, aIssuer, aSerial,
                    randomValue, ed, aFileSignData, aSignTime);
        }
        else {
            ret = cmsEngine.signFileInfo(sessionId, aXADDR, aMediaID, aIssuer, aSerial,
                    mPasswordVal, aFileSignData, aSignTime);
        }

        // Runs regardless of any option bit, unlike SignDataWithVID where bit 0x4 gates it, and
        // its result does not change ret.
        if(EnvironmentConfig.mMTransKeyEncryptionUsage
                || EnvironmentConfig.mXecureKeypadEncryptionUsage){
            cmsEngine.envelopIdNumEncrypted(sessionId, aXADDR, aMediaID, subjectDN, randomValue, ed, aIdNum);
        }
        else{
            cmsEngine.envelopIdNum(sessionId, aXADDR, aMediaID, subjectDN, mPasswordVal, 14, aIdNum);
        }

        return ret;
    }

    @JavascriptInterface
    public String VerifySignedData(String aSignedData,
                                   int aSearchCertReason,
                                   String aPin) {
        errorLog.clearError();

        return cmsEngine.verifySignedData(aSignedData, aSearchCertReason, aPin);
    }

    /**
     * Signs each token of aPlainData separately through SignDataCMS and joins the results, each
     * followed by aDelimiter. Example with ";": "a;b" gives sig(a);sig(b); with a trailing
     * delimiter. "a;;b" yields the same two tokens because StringTokenizer skips empty ones. A
     * token that fails contributes "", and the loop continues.
     */
    @JavascriptInterface
    public String MultiSignData(String aXAddr,
                                String aSearchValue,
                                String aPlainData,
                                String aDelimiter,
                                int aSignOption,
                                String aPassword,
                                int aSearchOption) {
        // The 512 prefix sets bit 0x200, so once a certificate is cached for aXAddr,
        // isShowSelectCertWindow lets later tokens skip the selection window.
        SetAttribute("sec_option", "512:hard:removable:iccard");
        // A fixed hex-encoded sec_context attribute is installed for the duration of the batch.
        SetAttribute("sec_context",
                "30820647020101310b300906052b0e03021a0500302306092a864886f70d010701a01604147265617665722e736f6674666f72756d2e636f6da0820467308204633082034ba003020102020107300d06092a864886f70d01010505003077310b3009060355040613024b52311e301c060355040a1315536f6674666f72756d20436f72706f726174696f6e3121301f06035504031318536f6674666f72756d20526f6f7420417574686f726974793125302306092a864886f70d010901161663616d617374657240736f6674666f72756d2e636f6d301e170d3034303431393030303030305a170d3333303131333030303030305a308192310b3009060355040613024b52311e301c060355040a1315536f6674666f72756d20436f72706f726174696f6e311e301c060355040b1315536563757269747920524e44204469766973696f6e311c301a06035504031313536f6674666f72756d205075626c69632043413125302306092a864886f70d010901161663616d617374657240736f6674666f72756d2e636f6d30820121300d06092a864886f70d01010105000382010e00308201090282010043340b4e1f2f30d6634c818e9fa4b35c199e0628503dbe0d1f5ad2c05890a918408dc330c991083bc7cdfc50021303c04afab4cb522d22fced11d1be6559835f1f000d466120cff97a2a80e4fdf972ac127f9bb8e8ddb84974323e4cb822c5f15b22f82da3de6ef61a0b6798ca49a85af3d8f8298912b4d26411e2e1635c081a3306931716c5e56b279c4d36068a4b645c10aa582693086e14132ba67fb03526312790261f9c641993e2ffc3fd9e8df3efebfddecd722e874d6366ad1252ac0d8bddb5674533cc2717a7342e5cfb18f8a301e7196ca33d6c3bb7e1f1e4bee34f5358af6ae0fd52a9fc3bdd4925f5eab7db6628e24738f6c882bb0aaa0e10afbf0203010001a381de3081db301f0603551d2304183016801409b5e27e7d2ac24a8f56bb67accebb93f5318fd3301d0603551d0e041604142e49ab278ae8c8af977537de8b74bb240e0d275f300e0603551d0f0101ff04040302010630120603551d130101ff040830060101ff02010030750603551d1f046e306c306aa068a06686646c6461703a2f2f6c6461702e736f6674666f72756d2e636f6d3a3338392f434e3d58656375726543524c505542432c4f553d536563757269747920524e44204469766973696f6e2c4f3d536f6674666f72756d20436f72706f726174696f6e2c433d4b52300d06092a864886f70d010105050003820101003ce700a0492b225b1665d9c73d84c34f7a5faad7b397ed49231f030e4e0e91953a607bd9006425373d490ef3ba1cf47810ca8c22fabe0c609f93823efdede64744458e910267f9f857c907318e286da6c131c9dd5fada43fd8cfdf6bd1b1b239338cea83eb6b6893b88fbcfd8e86a677b7270ad96be5a82b40569efc2dda6df4bcd642d067183186d6cace6c8f73b80f30b57acb3bcd5cbbc51307922d5edb38cb0d90c3917a8e37534183ba10f403c1c034287f39442df795050f39d78ddad97da8a43f02d7641549af9b5d68908e49faa8a1597cfed4a43baadd42c8fe4fd44c96d314df56147b8a7fa6ba65ffdee9ed3a5da52ef9ac7f9ca5afb633e1ccdf318201a33082019f020101307c3077310b3009060355040613024b52311e301c060355040a1315536f6674666f72756d20436f72706f726174696f6e3121301f06035504031318536f6674666f72756d20526f6f7420417574686f726974793125302306092a864886f70d010901161663616d617374657240736f6674666f72756d2e636f6d020107300906052b0e03021a0500300d06092a864886f70d0101010500048201000e1c302b83a002ac95434a1f33b5907f1641d5bb444ff190608a182c89a1668875236bc90713677754c956041c956b79b4218a6ca3c776c0a152236d6d58a70b7ab220d5c56181165052da2201969e4aea705eea07320135086ad66f3224a972e222c289c197769a283d74b1ab2b5ff4871bff2c9590e7259a1def18c47eba3275a8b974774089b6be4b43702c7ea8bc3c4eba77f9ac81018168ceb0366a00038a83254df56e893dd761abe735c1f3ccc75bfb7efc21a19b0e55c0e590b19ce0d013d3db47ea22280ef13f375cbbd4d673cb2d553bf7d390668685abb889940a9e00d28a0b618df8b53f67e628bb303430c527585507ebd79d6605d4e577450b");
        StringTokenizer tokenizer = new StringTokenizer(aPlainData, aDelimiter);
        String ret = "";
        while (tokenizer.hasMoreTokens()) {
            String signed = ret + SignDataCMS(aXAddr, aSearchValue, tokenizer.nextToken(), aSignOption, aPassword, aSearchOption);
            ret = signed + aDelimiter;
        }
        // The option is reset to "0:hard:iccard", clearing bit 0x200 for later calls, and the
        // cached data for aXAddr is cleared with mode 0.
        SetAttribute("sec_option", "0:hard:iccard");
        ClearCachedData(aXAddr, 0);
        return ret;
    }

    /**
     * Works like MultiSignData, but the last token is signed with SignDataWithVID after
     * SetIDNum(aIdNum), and no delimiter follows it. Example: "a;b;c" gives sig(a);sig(b);vid(c).
     * A single token goes straight to the VID path, and empty input returns "".
     */
    @JavascriptInterface
    public String MultiSignDataVID(String aXAddr,
                                   String aSearchValue,
                                   String aPlainData,
                                   String aVID,
                                   String aIdNum,
                                   String aDelimiter,
                                   int aSignOption,
                                   String aPassword,
                                   int aSearchOption) {
        SetAttribute("sec_option", "512:hard:removable:iccard");
        SetAttribute("sec_context",
                "30820647020101310b300906052b0e03021a0500302306092a864886f70d010701a01604147265617665722e736f6674666f72756d2e636f6da0820467308204633082034ba003020102020107300d06092a864886f70d01010505003077310b3009060355040613024b52311e301c060355040a1315536f6674666f72756d20436f72706f726174696f6e3121301f06035504031318536f6674666f72756d20526f6f7420417574686f726974793125302306092a864886f70d010901161663616d617374657240736f6674666f72756d2e636f6d301e170d3034303431393030303030305a170d3333303131333030303030305a308192310b3009060355040613024b52311e301c060355040a1315536f6674666f72756d20436f72706f726174696f6e311e301c060355040b1315536563757269747920524e44204469766973696f6e311c301a06035504031313536f6674666f72756d205075626c69632043413125302306092a864886f70d010901161663616d617374657240736f6674666f72756d2e636f6d30820121300d06092a864886f70d01010105000382010e00308201090282010043340b4e1f2f30d6634c818e9fa4b35c199e0628503dbe0d1f5ad2c05890a918408dc330c991083bc7cdfc50021303c04afab4cb522d22fced11d1be6559835f1f000d466120cff97a2a80e4fdf972ac127f9bb8e8ddb84974323e4cb822c5f15b22f82da3de6ef61a0b6798ca49a85af3d8f8298912b4d26411e2e1635c081a3306931716c5e56b279c4d36068a4b645c10aa582693086e14132ba67fb03526312790261f9c641993e2ffc3fd9e8df3efebfddecd722e874d6366ad1252ac0d8bddb5674533cc2717a7342e5cfb18f8a301e7196ca33d6c3bb7e1f1e4bee34f5358af6ae0fd52a9fc3bdd4925f5eab7db6628e24738f6c882bb0aaa0e10afbf0203010001a381de3081db301f0603551d2304183016801409b5e27e7d2ac24a8f56bb67accebb93f5318fd3301d0603551d0e041604142e49ab278ae8c8af977537de8b74bb240e0d275f300e0603551d0f0101ff04040302010630120603551d130101ff040830060101ff02010030750603551d1f046e306c306aa068a06686646c6461703a2f2f6c6461702e736f6674666f72756d2e636f6d3a3338392f434e3d58656375726543524c505542432c4f553d536563757269747920524e44204469766973696f6e2c4f3d536f6674666f72756d20436f72706f726174696f6e2c433d4b52300d06092a864886f70d010105050003820101003ce700a0492b225b1665d9c73d84c34f7a5faad7b397ed49231f030e4e0e91953a607bd9006425373d490ef3ba1cf47810ca8c22fabe0c609f93823efdede64744458e910267f9f857c907318e286da6c131c9dd5fada43fd8cfdf6bd1b1b239338cea83eb6b6893b88fbcfd8e86a677b7270ad96be5a82b40569efc2dda6df4bcd642d067183186d6cace6c8f73b80f30b57acb3bcd5cbbc51307922d5edb38cb0d90c3917a8e37534183ba10f403c1c034287f39442df795050f39d78ddad97da8a43f02d7641549af9b5d68908e49faa8a1597cfed4a43baadd42c8fe4fd44c96d314df56147b8a7fa6ba65ffdee9ed3a5da52ef9ac7f9ca5afb633e1ccdf318201a33082019f020101307c3077310b3009060355040613024b52311e301c060355040a1315536f6674666f72756d20436f72706f726174696f6e3121301f06035504031318536f6674666f72756d20526f6f7420417574686f726974793125302306092a864886f70d010901161663616d617374657240736f6674666f72756d2e636f6d020107300906052b0e03021a0500300d06092a864886f70d0101010500048201000e1c302b83a002ac95434a1f33b5907f1641d5bb444ff190608a182c89a1668875236bc90713677754c956041c956b79b4218a6ca3c776c0a152236d6d58a70b7ab220d5c56181165052da2201969e4aea705eea07320135086ad66f3224a972e222c289c197769a283d74b1ab2b5ff4871bff2c9590e7259a1def18c47eba3275a8b974774089b6be4b43702c7ea8bc3c4eba77f9ac81018168ceb0366a00038a83254df56e893dd761abe735c1f3ccc75bfb7efc21a19b0e55c0e590b19ce0d013d3db47ea22280ef13f375cbbd4d673cb2d553bf7d390668685abb889940a9e00d28a0b618df8b53f67e628bb303430c527585507ebd79d6605d4e577450b");
        StringTokenizer tokenizer = new StringTokenizer(aPlainData, aDelimiter);
        // Counted before iteration so the loop can tell when it reaches the last token.
        int countTokens = tokenizer.countTokens();
        String ret = "";
        int index = 1;
        // all tokens but the last are CMS-signed; the last one is signed with VID
        while (tokenizer.hasMoreTokens()) {
            if (index < countTokens) {
                String signed = ret + SignDataCMS(aXAddr, aSearchValue, tokenizer.nextToken(), aSignOption, aPassword, aSearchOption);
                ret = signed + aDelimiter;
                XecureLog.debug(XecureSmart.class.getName() + "::CMS : " + ret);
            } else if (index >= countTokens) {
                String lastToken = tokenizer.nextToken();
                SetIDNum(aIdNum);
                ret = ret + SignDataWithVID(aXAddr, aSearchValue, lastToken, aVID, aSignOption, aPassword, aSearchOption);
            }
            index++;
        }
        SetAttribute("sec_option", "0:hard:iccard");
        ClearCachedData(aXAddr, 0);
        return ret;
    }

    /*
    ########################################

                    File API

    ########################################
    */
    @JavascriptInterface
    public int FileDeEnvelop(String aXAddr,
                             String aSearchValue,
                             String aInFilePath,
                             int aSearchCertReason,
                             String aPassword,
                             int aOption) {
        // Decrypts an enveloped file into the input's directory under the file name stored in the
        // envelope. readEnvelopInfo fills the envelope type, recipient serial and stored name.
        // Type 1 selects a certificate by serial and runs XecureSmartFileDeenvelopWithCert,
        // returning its result_key. Other types decrypt directly with a new FileCrypto and
        // aPassword, with null treated as empty.
        int[] aEnvType = new int[1];
        String[] aSerialNumber = new String[1];
        String[] aFileName = new String[1];
        errorLog.clearError();
        Log.d(XecureSmart.class.getSimpleName(), "]===>>> FileDeEnvelop > start ~~~");
        fileEnvelop.readEnvelopInfo(aInFilePath, aEnvType, aSerialNumber, aFileName);
        // The output path is the input's parent directory joined with "/" and the stored name.
        String aOutDir = new File(aInFilePath).getParent();
        String aOutFilePath = aOutDir + "/" + aFileName[0];
        Log.d(XecureSmart.class.getSimpleName(), "]===>>> FileDeEnvelop > path aOutFilePath = " + aOutFilePath);
        // A stored name such as "../x.bin" resolves outside the input's directory and makes the
        // call return -1 before any decryption starts.
        if (!isInsideDirectory(new File(String.valueOf(aOutDir)), new File(aOutFilePath))) {
            return -1;
        }
        int result;
        byte[] password;
        if (aEnvType[0] == 1) {
            Log.d(XecureSmart.class.getSimpleName(), "]===>>> FileDeEnvelop > aEnvType[0] == 1");
            // Uses the static mediaType and search type 3, so the window searches by the serial
            // read from the envelope.
            showCertSelectWindow("call_mode_decryption", sessionId, aXAddr, XecureSmart.mediaType, 2, 20,
                    aSearchValue, aSerialNumber[0], 3, "", 0);
            int resultCode = activityResult.getResultCode();
            result = -1;
            if (resultCode == Activity.RESULT_CANCELED) {
                errorLog.setLastError(10000011); // user cancel
                return -1;
            }
            if (activityResult.getResultCode() == 2) {
                errorLog.setLastError(10000013);
                return -1;
            }
            byte[] certPassword = activityResult.getData().getByteArrayExtra("password_key");
            int mediaid = activityResult.getData().getIntExtra("media_id_key", -1);
            String subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");
            errorLog.clearError();
            Intent mIntent = new Intent(context, XecureSmartFileDeenvelopWithCert.class);
            mIntent.putExtra("session_id_key", sessionId);
            mIntent.putExtra("infile_path_key", aInFilePath);
            mIntent.putExtra("outfile_path_key", aOutFilePath);
            mIntent.putExtra("media_id_key", mediaid);
            mIntent.putExtra("subject_dn_key", subjectDN);
            mIntent.putExtra("password_key", certPassword);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                // result_key holds the decrypt screen's own result; a non-OK screen leaves result
                // at -1.
                result = activityResult.getData().getIntExtra("result_key", -1);
            }
            password = null;
        } else {
            Log.d(XecureSmart.class.getSimpleName(), "]===>>> FileDeEnvelop > aEnvType[0] != 1 , value = " + aEnvType[0]);
            password = (aPassword != null ? aPassword : "").getBytes();
            // A new FileCrypto is created on each call and kept in the field, replacing any
            // earlier one.
            fileCrypto = new FileCrypto(sessionId);
            result = fileCrypto.decryptFile(aInFilePath, aOutFilePath, password);
        }
        // password is null in the certificate branch, where the secret travels in the intent
        // instead.
        XecureUtil.wipeArrays(new byte[][]{password});
        return result;
    }

    /**
     * Downloads a file through XecureSmartFileDownload after encrypting the request. The query
     * gets "&filename=" plus aTargetFilePath appended, so "id=7" and "doc.pdf" give
     * "id=7&filename=doc.pdf". That string is both encrypted and passed to the screen. Returns 0
     * on RESULT_OK and -1 otherwise.
     */
    @JavascriptInterface
    public int FileDownload(String aXaddr,
                            String aPath,
                            String aQueryString,
                            String aHostName,
                            int aPort,
                            String aTargetFilePath,
                            String aDownloadFilePath,
                            String aCookie,
                            HashMap aParams) {
        String queryString = aQueryString + "&filename=" + aTargetFilePath;
        // Uses the same blockCipher.encrypt entry point as BlockEncEx, with the address, path,
        // query and "GET" in its argument slots and an empty last argument. A null or empty result
        // skips the screen.
        String encString = blockCipher.encrypt(sessionId, aXaddr, aPath, queryString, "GET", "");
        int result = -1;
        if (encString != null && !encString.equals("")) {
            errorLog.clearError();
            Intent mIntent = new Intent(context, XecureSmartFileDownload.class);
            // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP (0x20000000). An instance of the
            // download screen already on top therefore receives this intent instead of a second
            // copy being created.
            mIntent.addFlags(536870912);
            mIntent.putExtra("session_id_key", sessionId);
            mIntent.putExtra("xaddr_key", aXaddr);
            mIntent.putExtra("path_key", aPath);
            mIntent.putExtra("query_string_key", queryString);
            mIntent.putExtra("host_name_key", aHostName);
            mIntent.putExtra("port_key", aPort);
            mIntent.putExtra("target_file_path_key", aTargetFilePath);
            mIntent.putExtra("download_file_path_key", aDownloadFilePath);
            mIntent.putExtra("en_c_string_key", encString);
            // aParams must hold total_count, index and download_mode. A missing key throws
            // NullPointerException at toString(), and a non-numeric value throws
            // NumberFormatException.
            mIntent.putExtra("total_count", Integer.parseInt(aParams.get("total_count").toString()));
            mIntent.putExtra("index", Integer.parseInt(aParams.get("index").toString()));
            mIntent.putExtra("download_mode", Integer.parseInt(aParams.get("download_mode").toString()));
            mIntent.putExtra("cookie_key", aCookie);
            activityResult = ResultHelper.startForResult(context, mIntent);
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Variant without a cookie that adds view_file_key. It returns 0 on RESULT_OK, -99 when the
     * screen reports anything else, and -1 when encryption yields nothing, so the two failures can
     * be told apart.
     */
    @JavascriptInterface
    public int FileDownload(String aXaddr,
                            String aPath,
                            String aQueryString,
                            String aHostName,
                            int aPort,
                            String aTargetFilePath,
                            String aDownloadFilePath,
                            HashMap aParams,
                            String aViewFile) {
        String queryString = aQueryString + "&filename=" + aTargetFilePath;
        String encString = blockCipher.encrypt(sessionId, aXaddr, aPath, queryString, "GET", "");
        if (encString != null && !encString.equals("")) {
            errorLog.clearError();
            Intent mIntent = new Intent(context, XecureSmartFileDownload.class);
            mIntent.addFlags(536870912);
            mIntent.putExtra("session_id_key", sessionId);
            mIntent.putExtra("xaddr_key", aXaddr);
            mIntent.putExtra("path_key", aPath);
            mIntent.putExtra("query_string_key", queryString);
            mIntent.putExtra("host_name_key", aHostName);
            mIntent.putExtra("port_key", aPort);
            mIntent.putExtra("target_file_path_key", aTargetFilePath);
            mIntent.putExtra("download_file_path_key", aDownloadFilePath);
            mIntent.putExtra("en_c_string_key", encString);
            mIntent.putExtra("total_count", Integer.parseInt(aParams.get("total_count").toString()));
            mIntent.putExtra("index", Integer.parseInt(aParams.get("index").toString()));
            mIntent.putExtra("download_mode", Integer.parseInt(aParams.get("download_mode").toString()));
            mIntent.putExtra("view_file_key", aViewFile);
            activityResult = ResultHelper.startForResult(context, mIntent);
            return activityResult.getResultCode() == Activity.RESULT_OK ? 0 : -99;
        }
        return -1;
    }

    /**
     * Envelops a file for the certificate recorded for aXAddr in certParser. The window opens with
     * that media id and subject DN, media type 14 and the given serial filter; cancel or code 2
     * records 10000011. The chosen media id and subject DN go to XecureSmartFileEnvelopWithCert,
     * and its result_key is returned on RESULT_OK.
     */
    @JavascriptInterface
    public int FileEnvelopWithCert(String aXAddr,
                                   String aSearchValue,
                                   String aInFilePath,
                                   String aOutFilePath,
                                   int aSearchCertReason,
                                   String aSearchSerial) {
        int mediaType = XecureSmart.mediaType;
        errorLog.clearError();
        int mediaid = certParser.getMediaId(aXAddr);
        String searchValue = certParser.getSubjectDN(aXAddr);
        showCertSelectWindow("call_mode_envelop", sessionId, aXAddr, mediaid, 2, 14, searchValue, aSearchSerial, 0, "", 0);
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED || activityResult.getResultCode() == 2) {
            errorLog.setLastError(10000011); // user cancel
            return -1;
        }
        // Converted to a decimal string for the media_id_list_key extra; with one selection, that
        // list holds just this id.
        String mediaIdList = String.valueOf(activityResult.getData().getIntExtra("media_id_key", -1));
        String subjectDN = activityResult.getData().getStringExtra("subject_rdn_key");
        errorLog.clearError();
        Intent mIntent = new Intent(context, XecureSmartFileEnvelopWithCert.class);
        mIntent.putExtra("session_id_key", sessionId);
        mIntent.putExtra("infile_path_key", aInFilePath);
        mIntent.putExtra("outfile_path_key", aOutFilePath);
        mIntent.putExtra("media_id_list_key", mediaIdList);
        mIntent.putExtra("subject_dn_list_key", subjectDN);
        activityResult = ResultHelper.startForResult(context, mIntent);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            return activityResult.getData().getIntExtra("result_key", -1);
        }
        return -1;
    }

    /**
     * Forwards the PEM data and PEM file path unchanged and returns the screen's result_key on
     * RESULT_OK, otherwise -1.
     */
    @JavascriptInterface
    public int FileEnvelopWithPEM(String aInFilePath, String aOutFilePath, String aPemData, String aPemFile) {
        errorLog.clearError();
        Intent mIntent = new Intent(context, XecureSmartFileEnvelopWithPEM.class);
        mIntent.putExtra("session_id_key", sessionId);
        mIntent.putExtra("infile_path_key", aInFilePath);
        mIntent.putExtra("outfile_path_key", aOutFilePath);
        mIntent.putExtra("pem_data_key", aPemData);
        mIntent.putExtra("pem_file_key", aPemFile);
        activityResult = ResultHelper.startForResult(context, mIntent);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            return activityResult.getData().getIntExtra("result_key", -1);
        }
        return -1;
    }

    /**
     * Always asks for the password through EnvelopInputPassword, then passes its bytes in the
     * platform default charset to XecureSmartFileEnvelopWithPasswd. Only a cancelled password
     * screen records 10000011; a non-OK envelop screen returns -1 without a code.
     */
    @JavascriptInterface
    public int FileEnvelopWithPasswd(String aInFilePath, String aOutFilePath) {
        errorLog.clearError();
        Intent mIntent = new Intent(context, EnvelopInputPassword.class);
        activityResult = ResultHelper.startForResult(context, mIntent);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            byte[] password = activityResult.getData().getStringExtra("input_password_password_key").getBytes();
            errorLog.clearError();
            Intent envelopIntent = new Intent(context, XecureSmartFileEnvelopWithPasswd.class);
            envelopIntent.putExtra("session_id_key", sessionId);
            envelopIntent.putExtra("infile_path_key", aInFilePath);
            envelopIntent.putExtra("outfile_path_key", aOutFilePath);
            envelopIntent.putExtra("password_key", password);
            activityResult = ResultHelper.startForResult(context, envelopIntent);
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                int result = activityResult.getData().getIntExtra("result_key", -1);
                // Wiped after result_key has been read, on the OK path.
                XecureUtil.wipeArrays(new byte[][]{password});
                return result;
            }
            return -1;
        }
        errorLog.setLastError(10000011); // user cancel
        return -1;
    }

    public int FileSign(String aXAddr,
                        String aInFilePath,
                        String aOutDir,
                        int aSignOption,
                        String aSubjectDN,
                        byte[] aPassword,
                        int aMediaId,
                        int aWholeCount,
                        int aActionIndex) {
        errorLog.clearError();
        Log.d("XecureSmart",
                isShowSelectCertWindow(sessionId, aXAddr) ? "=== isShowSelectCertWindow true ==="
                : "=== isShowSelectCertWindow false ===");
        Intent mIntent = new Intent(context, XecureSmartFileSign.class);
        mIntent.putExtra("session_id_key", sessionId);
        mIntent.putExtra("sign_option_key", aSignOption);
        mIntent.putExtra("xaddr_key", aXAddr);
        mIntent.putExtra("infile_path_key", aInFilePath);
        mIntent.putExtra("out_dir_key", aOutDir);
        mIntent.putExtra("media_id_key", aMediaId);
        mIntent.putExtra("subject_dn_key", aSubjectDN);
        mIntent.putExtra("password_key", aPassword);
        mIntent.putExtra("whole_cnt_key", aWholeCount);
        mIntent.putExtra("action_index_key", aActionIndex);
        activityResult = ResultHelper.startForResult(context, mIntent);
        int result = activityResult.getResultCode() == Activity.RESULT_OK ? 0 : -1;
        Log.d("xecuresmart", "lastErrCode" + errorLog.getLastErrorCode());
        Log.d("xecuresmart", "lastErrCode" + errorLog.getLastErrorMessage());
        return result;
    }

    /**
     * Uploads aInFilePath through XecureSmartFileUpload with an encrypted request and batch
     * counters. A null or empty address, path, host or file records 10000111. An address over 512,
     * a path over 1024, or a file path or description over 4096 characters records 10000112.
     * Example: a 1025-character path with valid other fields gives 10000112 and -1.
     */
    @JavascriptInterface
    public int FileUpload(String aXaddr,
                          String aPath,
                          String aQueryString,
                          String aHostName,
                          int aPort,
                          String aInFilePath,
                          String aDesc,
                          int aWholeCount,
                          int aActionIndex) {
        // Each argument is logged at debug level before validation.
        Log.d(XecureSmart.class.getSimpleName(), "Xecure aXaddr = " + aXaddr);
        Log.d(XecureSmart.class.getSimpleName(), "Xecure upload Url = " + aPath);
        Log.d(XecureSmart.class.getSimpleName(), "Xecure aQueryString = " + aQueryString);
        Log.d(XecureSmart.class.getSimpleName(), "Xecure aHostName = " + aHostName);
        Log.d(XecureSmart.class.getSimpleName(), "Xecure aPort = " + aPort);
        Log.d(XecureSmart.class.getSimpleName(), "Xecure aInFilePath = " + aInFilePath);
        Log.d(XecureSmart.class.getSimpleName(), "Xecure aDesc = " + aDesc);
        errorLog.clearError();
        if (aXaddr != null && !aXaddr.equals("") && aPath != null && !aPath.equals("") && aHostName != null
                && !aHostName.equals("") && aInFilePath != null && !aInFilePath.equals("")) {
            if (aXaddr.length() <= 512 && aPath.length() <= 1024 && aInFilePath.length() <= 4096
                    && aDesc.length() <= 4096) {
                // A null or empty encryption result returns -1 with no code set here.
                String encString = blockCipher.encrypt(sessionId, aXaddr, aPath, aQueryString, "GET", "");
                if (encString != null && !encString.equals("")) {
                    errorLog.clearError();
                    Intent mIntent = new Intent(context, XecureSmartFileUpload.class);
                    mIntent.putExtra("session_id_key", sessionId);
                    mIntent.putExtra("xaddr_key", aXaddr);
                    mIntent.putExtra("path_key", aPath);
                    mIntent.putExtra("query_string_key", aQueryString);
                    mIntent.putExtra("host_name_key", aHostName);
                    mIntent.putExtra("port_key", aPort);
                    mIntent.putExtra("infile_path_key", aInFilePath);
                    mIntent.putExtra("en_c_string_key", encString);
                    mIntent.putExtra("whole_cnt_key", aWholeCount);
                    mIntent.putExtra("action_index_key", aActionIndex);
                    activityResult = ResultHelper.startForResult(context, mIntent);
                    // Returns 0 on RESULT_OK and -1 otherwise; the last error code and message are
                    // logged before returning.
                    int result = activityResult.getResultCode() == Activity.RESULT_OK ? 0 : -1;
                    Log.d("XecureSmart", "error code :" + errorLog.getLastErrorCode());
                    Log.d("XecureSmart", "error message :" + errorLog.getLastErrorMessage());
                    return result;
                }
                return -1;
            }
            errorLog.setLastError(10000112);
        } else {
            errorLog.setLastError(10000111);
        }
        return -1;
    }

    /**
     * Overload that sends a cookie instead of the whole-count and action-index extras. Validation
     * and error codes match the other overload, and it returns 0 only on RESULT_OK.
     */
    @JavascriptInterface
    public int FileUpload(String aXaddr,
                          String aPath,
                          String aQueryString,
                          String aHostName,
                          int aPort,
                          String aInFilePath,
                          String aCookie,
                          String aDesc) {
        errorLog.clearError();
        int result = -1;
        if (aXaddr != null && !aXaddr.equals("") && aPath != null && !aPath.equals("") && aHostName != null
                && !aHostName.equals("") && aInFilePath != null && !aInFilePath.equals("")) {
            if (aXaddr.length() <= 512 && aPath.length() <= 1024 && aInFilePath.length() <= 4096
                    && aDesc.length() <= 4096) {
                String encString = blockCipher.encrypt(sessionId, aXaddr, aPath, aQueryString, "GET", "");
                if (encString != null && !encString.equals("")) {
                    errorLog.clearError();
                    Intent mIntent = new Intent(context, XecureSmartFileUpload.class);
                    mIntent.putExtra("session_id_key", sessionId);
                    mIntent.putExtra("xaddr_key", aXaddr);
                    mIntent.putExtra("path_key", aPath);
                    mIntent.putExtra("query_string_key", aQueryString);
                    mIntent.putExtra("host_name_key", aHostName);
                    mIntent.putExtra("port_key", aPort);
                    mIntent.putExtra("infile_path_key", aInFilePath);
                    mIntent.putExtra("en_c_string_key", encString);
                    mIntent.putExtra("cookie_key", aCookie);
                    activityResult = ResultHelper.startForResult(context, mIntent);
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        result = 0;
                    }
                }
                return result;
            }
            errorLog.setLastError(10000112);
        } else {
            errorLog.setLastError(10000111);
        }
        return -1;
    }

    @JavascriptInterface
    public int EndSession(String aSessionCode) {
        // Delegates to errorLog, forwarding the session code as given.
        return errorLog.endSession(aSessionCode);
    }


    /**
     * Attributes are stored per sessionId in errorLog. That is how isShowSelectCertWindow later
     * sees a "sec_option" value set through SetAttribute or by the multi-sign methods.
     */
    @JavascriptInterface
    public String GetAttribute(String aName) {
        return errorLog.getAttribute(sessionId, aName);
    }

    @JavascriptInterface
    public void SetAttribute(String aName, String aValue) {
        errorLog.setAttribute(sessionId, aName, aValue);
    }

    @JavascriptInterface
    public void SetHostName(String aHostName) {
        // The host name is recorded against this instance's sessionId.
        errorLog.setHostName(sessionId, aHostName);
    }

    @JavascriptInterface
    public String GetHWInfo(int aID)
    {
        errorLog.clearError();

        // aID is passed unchanged to XecureUtil.buildDeviceInfo; GetUserHWInfo calls this with its
        // aCount.
        return XecureUtil.buildDeviceInfo(context, aID);
    }

    @JavascriptInterface
    public String HashData(String aInputData, int aHashType)
    {
        errorLog.clearError();

        return blockCipher.hash(aInputData, aHashType);
    }

    /**
     * Does not clear the error, so it reports the code left by the preceding API call; LastErrMsg
     * behaves the same way.
     */
    @JavascriptInterface
    public int LastErrCode()
    {
        return errorLog.getLastErrorCode();
    }

    @JavascriptInterface
    public String LastErrMsg()
    {
        return errorLog.getLastErrorMessage();
    }

    @JavascriptInterface
    public String GetVidInfo()
    {
        String vidStr= "";
        errorLog.clearError();

        vidStr= cmsEngine.getVidInfo();

        return vidStr;
    }

    @JavascriptInterface
    public long getSessionID()
    {
        // Returns the value the constructor derived from hashCode().
        return sessionId;
    }

    @JavascriptInterface
    public String GetUserHWInfo(int aCount, String aOrgID)
    {
        // GetHWInfo clears the error itself, and the clear below discards any code it set before
        // enveloping. The device string is enveloped like EnvelopData mode 1: cert type 1 with
        // aOrgID as the certificate data.
        String HWInfo = GetHWInfo(aCount);

        errorLog.clearError();

        return cmsEngine.envelopWithCertData(HWInfo, 1, aOrgID);
    }

    /**
     * The getters and setters from here on only read and write the plain String fields, with no
     * validation or forwarding.
     */
    @JavascriptInterface
    public String getCSPProviders() {
        return cspProviders;
    }

    @JavascriptInterface
    public String getCertLocation() {
        return certLocation;
    }

    @JavascriptInterface
    public String getFuncLicense() {
        return funcLicense;
    }

    @JavascriptInterface
    public String getLanguage() {
        return language;
    }

    @JavascriptInterface
    public String getLimitPinNum() {
        return limitPinNum;
    }

    @JavascriptInterface
    public String getP11Providers() {
        return p11Providers;
    }

    @JavascriptInterface
    public String getSecContext() {
        return secContext;
    }

    @JavascriptInterface
    public String getSecDesc() {
        return secDesc;
    }

    @JavascriptInterface
    public String getSecKeyStroke()
    {
        return secKeyStroke;
    }

    @JavascriptInterface
    public String getSecOption() {
        return secOption;
    }

    @JavascriptInterface
    public String getVersion() {
        return XecureUtil.getVersion();
    }

    @JavascriptInterface
    public void setCSPProviders(String cspProviders) {
        this.cspProviders = cspProviders;
    }

    @JavascriptInterface
    public void setCertLocation(String certLocation) {
        this.certLocation = certLocation;
    }

    @JavascriptInterface
    public void setFuncLicense(String funcLicense) {
        this.funcLicense = funcLicense;
    }

    @JavascriptInterface
    public void setLanguage(String language) {
        this.language = language;
    }

    @JavascriptInterface
    public void setLimitPinNum(String limitPinNum) {
        this.limitPinNum = limitPinNum;
    }

    @JavascriptInterface
    public void setP11Providers(String p11Providers) {
        this.p11Providers = p11Providers;
    }

    @JavascriptInterface
    public void setSecContext(String secContext) {
        this.secContext = secContext;
    }

    @JavascriptInterface
    public void setSecDesc(String secDesc) {
        this.secDesc = secDesc;
    }

    @JavascriptInterface
    public void setSecKeyStroke(String secKeyStroke) {
        this.secKeyStroke = secKeyStroke;
    }

    /**
     * Sets only the field. The selection-window logic reads the "sec_option" attribute kept in
     * errorLog, which changes only through SetAttribute.
     */
    @JavascriptInterface
    public void setSecOption(String secOption) {
        this.secOption = secOption;
    }

    /**
     * Java-only helper, not exposed to script. It signs a fixed text with the given subject DN and
     * PIN, envelops aIdNum with the same key, then reads back the VID info. It returns
     * SignResult(vid, signData) only when both strings are non-empty, otherwise SignResult(null,
     * null); the envelop result is only logged.
     */
    public SignResult signFileInfo(String aSubjectDN, String aPin, String aIdNum) {
        errorLog.clearError();
        // Media is chosen by platform storage mode: API 29 or later without legacy external
        // storage gives 1401, otherwise 101. For example, API 28 gives 101, and API 30 with scoped
        // storage gives 1401.
        int mediaid = Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy() ? 1401 : 101;
        // Sign option 20 is 0x10 plus 0x4, the two bits the VID sign flows test for setIdNum("")
        // and for enveloping the id number. The constant 14 matches the other signing calls.
        String signData = cmsEngine.signDataWithPin(sessionId, IROSConfig.getXecureXAddr(), mediaid, aSubjectDN, aPin,
                "signed---data", 14, 20);
        Log.d("XecureSmart", "=== mSignData" + signData);
        int envelopResult = cmsEngine.envelopIdNumWithPin(sessionId, IROSConfig.getXecureXAddr(), mediaid, aSubjectDN,
                aPin, 14, aIdNum);
        Log.d("XecureSmart", "last code" + errorLog.getLastErrorCode());
        Log.d("XecureSmart", "last errorMsg" + errorLog.getLastErrorMessage());
        Log.d("XecureSmart", "envelopIdNumResult" + envelopResult);
        String vid = cmsEngine.getVidInfo();
        Log.d("XecureSmart", "vid length" + (vid != null ? vid.length() : 0));
        return signData != null && signData.length() > 0 && vid != null && vid.length() > 0
                ? new SignResult(vid, signData) : new SignResult(null, null);
    }
}
