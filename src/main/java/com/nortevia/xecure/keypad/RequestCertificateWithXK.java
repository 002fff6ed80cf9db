/*
 * Collects a new certificate password and its confirmation on two secure-keypad fields, checks
 * them, and returns the outcome through a ResultSender created from the launching intent.
 * EnvironmentConfig.mXecureKeypadEncryptionUsage decides the whole path. When it is on,
 * submitPassword reads encrypted strings made with the per-screen randomBytes and validates them
 * with validateEncryptedPasswords. When it is off, it reads plain bytes and uses
 * validatePasswords. Codes 1 to 5, 10 and 11 show a message in the top view and keep the screen
 * open. Any other code sends the media id and password material back and finishes. finish and
 * onBackPressed overwrite held byte arrays before leaving.
 */
package com.nortevia.xecure.keypad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import java.security.SecureRandom;

import unnamed.IntentCodes;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureUtil;

public class RequestCertificateWithXK extends Activity
{
  /**
   * Replaced in onCreate by the intent extra, which falls back to -1 when absent; echoed back in
   * the success result.
   */
  public int mediaId = 1401;
  /**
   * Created in onCreate and released in finish; a successful submit reports through it instead of
   * setResult.
   */
  public ResultSender certSession;
  /**
   * Plain password bytes, assigned by submitPassword when keypad encryption is off.
   */
  public byte[] password = null;
  public byte[] passwordConfirm = null;
  public XKEditText passwordInput = null;
  public XKEditText passwordConfirmInput = null;
  /**
   * These mirror the literals 10 and 11 returned by the validators; the switch in submitPassword
   * matches on the literals.
   */
  public final int emptyResultCode = 10;
  public final int mismatchResultCode = 11;
  /**
   * Keypad ciphertexts, assigned by submitPassword when encryption is on and compared as strings.
   */
  public String encryptedPassword = null;
  public String encryptedPasswordConfirm = null;
  /**
   * Twenty bytes filled from SecureRandom in onCreate when encryption is on. They are used for
   * both getEncryptedData calls and for the policy check, and are returned with the result.
   */
  public byte[] randomBytes = new byte[20];
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setContentView(com.nortevia.xecure.jwe.R.layout.layout_request_cert_window_with_xk);
    
    Intent intent = getIntent();
    mediaId = intent.getIntExtra("request_cert_window_mediaid_key", -1);
    
    certSession = ResultHelper.create(this, intent);
    
    // The media picker is made invisible and shrunk to zero size, because INVISIBLE alone would
    // still reserve its layout space.
    Spinner mediaSpinner = (Spinner)findViewById(com.nortevia.xecure.jwe.R.id.xs_select_certificate_media);
    mediaSpinner.setVisibility(View.INVISIBLE);
    mediaSpinner.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
      // Must be filled before any submit, since both keypads encrypt with these bytes.
      new SecureRandom().nextBytes(randomBytes);
    }
    // Binds the keypad fields that submitPassword reads.
    setupInputViews();
    
    ((Button)findViewById(com.nortevia.xecure.jwe.R.id.xs_ok_button)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        RequestCertificateWithXK.this.submitPassword(view);
      }
    });
  }
  
  // Returns 0 when valid, a policy code from the check, 10 for empty input or 11 when the confirmation differs.
  public final int validatePasswords()
  {
    // Emptiness is checked before policy, so an empty field reports 10 rather than a policy code.
    if ((password == null) || (password.length == 0)) {
      return 10;
    }
    // A nonzero policy code is returned unchanged; submitPassword maps 1 to 5 to messages.
    int resultCode = XecureUtil.validatePasswordBytes(password);
    if (resultCode != 0) {
      return resultCode;
    }
    // An empty confirmation, a length difference or any differing byte gives -1, which becomes 11
    // below. For example, lengths 6 and 7 skip the loop and return 11.
    if ((passwordConfirm == null) || (passwordConfirm.length == 0)) {
      resultCode = -1;
    } else if (password.length == passwordConfirm.length) {
      resultCode = 0;
      // The byte comparison stops at the first difference.
      for (int i = 0; i < password.length; i++)
      {
        if (password[i] != passwordConfirm[i]) {
          resultCode = -1;
          break;
        }
      }
    } else {
      resultCode = -1;
    }
    if (resultCode != 0)
    {
      resultCode = 11;
    }
    return resultCode;
  }
  
  /**
   * OK-button handler: reads both keypads in the active mode, validates, then either returns the
   * result or explains the rejection.
   */
  public final void submitPassword(View v)
  {
    int resultCode = 0;
    
    Intent result = new Intent();
    
    // The top view is where every rejection message is shown.
    XTopView topView = (XTopView)findViewById(com.nortevia.xecure.jwe.R.id.xs_keypad_top);
    if (EnvironmentConfig.mXecureKeypadEncryptionUsage)
    {
      // Both fields are encrypted with the same randomBytes, and validateEncryptedPasswords
      // compares the resulting strings directly.
      encryptedPassword = passwordInput.getEncryptedData(randomBytes);
      encryptedPasswordConfirm = passwordConfirmInput.getEncryptedData(randomBytes);
    }
    else
    {
      // String.getBytes uses the platform default charset.
      password = passwordInput.getData().getBytes();
      
      passwordConfirm = passwordConfirmInput.getData().getBytes();
    }
    if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
      resultCode = validateEncryptedPasswords();
    } else {
      resultCode = validatePasswords();
    }
    switch (resultCode)
    {
    // Although listed first, default runs only when no case matches. So 0, and any code not listed
    // below, takes this success path.
    default: 
      result.putExtra("request_cert_window_mediaid_key", mediaId);
      if (EnvironmentConfig.mXecureKeypadEncryptionUsage)
      {
        // In encryption mode the password key carries randomBytes and the ciphertext goes under
        // its own key, so the receiver needs both.
        result.putExtra("request_cert_window_password_key", randomBytes);
        result.putExtra("request_cert_window_e_ncrypted_data_key", encryptedPassword);
      }
      else
      {
        result.putExtra("request_cert_window_password_key", password);
      }
      // -1 is Activity.RESULT_OK.
      certSession.sendResult(-1, result);
      finish();
      break;
    // Codes 1 to 5 come from the policy check; each keeps the activity open with its own message.
    case 1: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.invalid_password_length));
      
      break;
    case 2: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.seq_continuous_password));
      
      break;
    case 3: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.seq_reverse_continuous_password));
      
      break;
    case 4: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.seq_keyboard_array_password));
      
      break;
    case 5: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.seq_reverse_order_password));
      
      break;
    case 10: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.empty_field));
      break;
    case 11: 
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.xd_mismatch_password));
    }
  }
  
  /**
   * Encrypted counterpart of validatePasswords with the same codes: 10 when empty, a nonzero
   * policy code passed through, 11 when the confirmation is empty or its ciphertext string
   * differs, otherwise 0.
   */
  public final int validateEncryptedPasswords()
  {
    if ((encryptedPassword == null) || (encryptedPassword.length() == 0)) {
      return 10;
    }
    // The policy check receives the ciphertext together with the randomBytes it was made with.
    int resultCode = XecureUtil.checkPasswordPolicy(encryptedPassword, randomBytes, 2);
    if (resultCode != 0) {
      return resultCode;
    }
    if ((encryptedPasswordConfirm == null) || (encryptedPasswordConfirm.length() == 0)) {
      resultCode = -1;
    } else if (encryptedPassword.equals(encryptedPasswordConfirm)) {
      resultCode = 0;
    } else {
      resultCode = -1;
    }
    if (resultCode != 0)
    {
      resultCode = 11;
    }
    return resultCode;
  }
  
  /**
   * Applies one look to both fields. Full view takes precedence over normal view when both flags
   * are set.
   */
  public final void setupInputViews()
  {
    passwordInput = ((XKEditText)findViewById(com.nortevia.xecure.jwe.R.id.xs_input_password));
    passwordConfirmInput = ((XKEditText)findViewById(com.nortevia.xecure.jwe.R.id.xs_input_password_confirm));
    
    int viewType = 0;
    if (EnvironmentConfig.mXecureKeypadFullViewUsage)
    {
      // These fixed subtitles are replaced just below by string resources, because this branch
      // also sets viewType to 1.
      passwordInput.setSubTitle("비밀번호");
      passwordConfirmInput.setSubTitle("비밀번호 확인");
      viewType = 1;
    }
    else if (EnvironmentConfig.mXecureKeypadNormalViewUsage)
    {
      // Normal view keeps viewType 0 and only swaps the keypad layout.
      passwordInput.setLayoutIdentifier(com.nortevia.xecure.jwe.R.id.layout_keypad_normal);
      passwordConfirmInput.setLayoutIdentifier(com.nortevia.xecure.jwe.R.id.layout_keypad_normal);
    }
    if (viewType == 1)
    {
      passwordInput.setUseInputButton(true);
      passwordConfirmInput.setUseInputButton(true);
      passwordInput.setSubTitle(getString(com.nortevia.xecure.jwe.R.string.xd_password));
      
      passwordConfirmInput.setSubTitle(getString(com.nortevia.xecure.jwe.R.string.xd_confirm_password));
    }
    passwordInput.setXKViewType(viewType);
    passwordInput.setXKKeypadType(1);
    
    passwordConfirmInput.setXKViewType(viewType);
    passwordConfirmInput.setXKKeypadType(1);
  }
  
  /**
   * For the library-download request, result 200000 shows a short toast with a fixed message;
   * other results are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == IntentCodes.IXC_OPTIMIZEDLIB_DOWNLOAD_REQ) && (resultCode == 0)) {}
    if ((requestCode == IntentCodes.IXC_OPTIMIZEDLIB_DOWNLOAD_REQ) && (resultCode == 200000))
    {
      Toast.makeText(this, "인덱스 생성에 실패하였습니다.", Toast.LENGTH_SHORT).show();
      return;
    }
  }
  
  @Override
  public void finish()
  {
    // Runs on every exit through finish, including the success path, and releases certSession
    // before the normal finish.
    XecureUtil.wipeArrays(new byte[][] { passwordConfirm });
    ResultHelper.release(certSession);
    super.finish();
  }
  
  @Override
  public void onBackPressed()
  {
    // Activity.onBackPressed then calls finish, so the override above also runs.
    XecureUtil.wipeArrays(new byte[][] {password, passwordConfirm, randomBytes });
    super.onBackPressed();
  }
}
