package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.nortevia.xecure.util.EnvironmentConfig;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import java.security.SecureRandom;

/**
 * Bridges bound EditText fields and the TransKey keypad activity. Each result goes to the activity
 * as a ResultListener, either as a PBKDF2-encrypted string or as decrypted bytes.
 */
public class SecureKeypadHelper {

    /**
     * Request codes are layoutId plus this base. For example, layoutId 2 is sent as 9000002, and
     * handleResult maps that back to index 2 of editTextIds.
     */
    public final int mRequestCodeBase = 9000000;
    public byte[] mDecryptData = null;
    public String mCipherData = null;
    public String mDummyData = null;
    public byte[] mSecureKey = null;
    public byte[] mRandKey = null;

    public int mDataLength = 0;
    public InputFilter[] mPassThroughInputFilter = null;
    public InputFilter[] mBlockInputFilter = null;

    /**
     * mPassThroughInputFilter is applied only while the dummy text is written in handleResult.
     * mBlockInputFilter is installed afterwards and by bindKeypads.
     */
    public SecureKeypadHelper() {
        mPassThroughInputFilter = new InputFilter[] {
                new PassThroughInputFilter(this)
        };

        mBlockInputFilter = new InputFilter[] {
                new InputBlockFilter(this)
        };
    }

    /**
     * 보안키패드 실행 결과 처리
     *
     * @param af 리스너 객체
     * @param requestCode 반환된 Request코드
     * @param resultCode 반환된 결과정보
     * @param data 반환된 데이터
     * @param editTextIds 에디트 콘트롤 ID 배열
     */
    public void handleResult(Activity af, int requestCode, int resultCode, Intent data, int[] editTextIds) {
        // Codes below the base belong to other requests and return before any listener callback.
        if (requestCode < mRequestCodeBase) return;
        int nCode = requestCode - mRequestCodeBase;
        String encryptedData = null;

        // A cancel with a null intent only skips the logging. The listener callbacks below still
        // run, with null data.
        if (resultCode != Activity.RESULT_CANCELED) {
            mCipherData = data.getStringExtra("mTK_cipherData");
            mDummyData = data.getStringExtra("mTK_dummyData");
            mSecureKey = data.getByteArrayExtra("mTK_secureKey");
            mDataLength = data.getIntExtra("mTK_dataLength", 0);

            // A zero or missing length returns here, so onResult, onData and onDone are not
            // called.
            if (mDataLength == 0) {
                return;
            }

            try {
                TransKeyCipher mTKC = new TransKeyCipher("SEED");
                mTKC.setSecureKey(mSecureKey);

                // With the PBKDF2 flag on, the listener gets an encrypted string. Otherwise it
                // gets mDataLength plaintext bytes, or null if decryption fails.
                if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
                    encryptedData = mTKC.getPBKDF2DataEncryptCipherData(mCipherData);
                } else {
                    mDecryptData = new byte[mDataLength];

                    if (!mTKC.getDecryptCipherData(mCipherData, mDecryptData)) {
                        mDecryptData = null;
                    }
                }

                // An editTextIds entry of -1 means there is no field to update. An index outside editTextIds lands
                // in the catch below after decryption has already run.
                if (editTextIds[nCode] != -1) {
                    EditText editText = (EditText) af.findViewById(editTextIds[nCode]);
                    // The field only ever shows mDummyData, never the entered value. The filter
                    // sets are swapped around setText.
                    editText.setFilters(mPassThroughInputFilter);
                    editText.setText(mDummyData);
                    editText.setFilters(mBlockInputFilter);
                }

            } catch (ArrayIndexOutOfBoundsException e) {
                // Exceptions are only logged. The listener is still called below with whatever
                // data was set before the failure.
                XecureLog.error("Array is out of Bounds");
            } catch (RuntimeException e) {
                XecureLog.error("RuntimeException Exception");
            } catch (Exception e) {
                XecureLog.error("Unknown Exception");
            }
        } else {
            if (data != null) {
                String mErrorMessage = data.getStringExtra("mTK_errorMessage");
                if (mErrorMessage == null)
                    mErrorMessage = "";
                XecureLog.errorTagged("Error", mErrorMessage);
            }
        }

        // af must implement ResultListener, or these casts throw ClassCastException.
        if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
            ((ResultListener) af).onResult(nCode, encryptedData);
        } else {
            ((ResultListener) af).onData(nCode, mDecryptData);
        }

        ((ResultListener) af).onDone();
        // The plaintext is zeroed right after onData returns, so a listener must copy the bytes if
        // it needs them later.
        wipeDecryptedData();
    }

    /**
     * layoutId plus the base comes back to handleResult as the request code, and its offset is
     * used as the editTextIds index.
     */
    public void startKeypad(
            Activity af,
            String label,
            int layoutId,
            int maxLength,
            int keypadTitle,
            int keypadType,
            String secretKeyText
    ) {
        Intent i = new Intent(af, TransKeyActivity.class);
        i.putExtra("mTK_keypadType", keypadType);

        // keypadTitle values 0 to 3 pass through as the input type. Any other value maps to 2.
        switch (keypadTitle) {
            case 0:
                i.putExtra("mTK_inputType", 0);
                break;

            case 1:
                i.putExtra("mTK_inputType", 1);
                break;

            case 2:
                i.putExtra("mTK_inputType", 2);
                break;

            case 3:
                i.putExtra("mTK_inputType", 3);
                break;

            default:
                i.putExtra("mTK_inputType", 2);
                break;
        }

        i.putExtra("mTK_label", label);
        // The crypt type starts at 0 and becomes 1 when a key is supplied or PBKDF2 mode is on.
        i.putExtra("mTK_cryptType", 0);

        // A maxLength of zero or less leaves the extra unset.
        if (maxLength > 0)
            i.putExtra("mTK_maxLength", maxLength);

        if (secretKeyText != null) {
            i.putExtra("mTK_cryptType", 1);
            // getBytes uses the platform default charset.
            i.putExtra("mTK_secureKey", secretKeyText.getBytes());

            // mRandKey comes from setPbkdfRandKey and is sent as null if that was never called.
            if (EnvironmentConfig.mMTransKeyEncryptionUsage)    //Random Key 전달
                i.putExtra("mTK_Pbkdf_randkey", mRandKey);
        } else if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
            // With no caller key in PBKDF2 mode, a fresh 16-byte random key is generated for each
            // launch.
            byte[] out = new byte[16];
            SecureRandom mRand = new SecureRandom();
            mRand.nextBytes(out);

            i.putExtra("mTK_cryptType", 1);
            i.putExtra("mTK_secureKey", out);
            i.putExtra("mTK_Pbkdf_randkey", mRandKey);
        }

        af.startActivityForResult(i, layoutId + mRequestCodeBase);
    }

    /**
     * 편집 컨트롤을 초기화 한다.
     */
    public void bindKeypads(final Activity af, int[] editTextIds, int[] titleIds, int[] kpTitle, int[] kpType) {
        // titleIds, and kpTitle and kpType when non-null, must be at least as long as editTextIds. The index i
        // identifies the field to its listeners.
        for (int i = 0; i < editTextIds.length; i++) {
            EditText mEdit = (EditText) af.findViewById(editTextIds[i]);
            final String title = af.getString(titleIds[i]);
            int type = -1;

            if (kpTitle != null)
                type = kpTitle[i];

            // 5 is the keypad type when kpType is null.
            int keypadType = 5;
            if (kpType != null)
                keypadType = kpType[i];

            // Input type 0 keeps the system keyboard from opening, so text arrives only through
            // the secure keypad.
            mEdit.setInputType(0);
            mEdit.setFilters(mBlockInputFilter);
            mEdit.setTransformationMethod(new PasswordTransformationMethod());

            mEdit.setOnFocusChangeListener(new KeypadOpenFocusListener(this, af, title, i, type, keypadType));
            mEdit.setOnClickListener(new KeypadOpenClickListener(this, af, title, i, type, keypadType));
        }
    }

    /**
     * The array is copied, so later changes to the caller's array do not affect mRandKey. A null
     * array throws.
     */
    public void setPbkdfRandKey(byte[] rand) {
        mRandKey = new byte[rand.length];
        for (int i = 0; i < rand.length; i++)
            mRandKey[i] = rand[i];
    }

    /**
     * 여러개의 문자열에 대해서 값이 없는 것이 있는지 검사한다.
     * @param s 검사할 문자열의 목록
     * @return 검사 결과
     */
    public boolean allNonEmpty(String... s) {
        // An empty argument list returns true.
        for (int i = 0; i < s.length; i++) {
            String str = s[i];
            if ((str == null) || "".equals(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 여러개의 바이트 배열에 대해서 값이 없는 것이 있는지 검사한다.
     * @param arrays 검사할 바이트 배열의 목록
     * @return 검사 결과
     */
    public boolean allNonEmptyBytes(byte[]... arrays) {
        for (int i = 0; i < arrays.length; i++) {
            byte[] bytes = arrays[i];
            if ((bytes == null) || bytes.length == 0) return false;
        }
        return true;
    }

    /**
     * Decrypts again from the fields stored by the last non-cancelled handleResult. It returns
     * null if decryption fails.
     */
    public byte[] decryptStoredData()
    {
        TransKeyCipher kc = new TransKeyCipher("SEED");
        kc.setSecureKey(mSecureKey);
        byte[] result = new byte[mDataLength];
        if (!kc.getDecryptCipherData(mCipherData, result))
            result = null;
        return result;
    }

    /**
     * 복호화된 데이터를 0으로 채운다. 완전히 지울 수는 없지만 가능한 빨리 사용 불가능한 상태로 만드는 것을 목적으로 한다.
     */
    public void wipeDecryptedData()
    {
        // The array is zeroed before the reference is dropped, so the bytes do not linger until
        // collection.
        if (null != mDecryptData)
        {
            for (int i = 0; i < mDecryptData.length; i++)
                mDecryptData[i] = 0;
        }
        mDecryptData = null;
    }
}
