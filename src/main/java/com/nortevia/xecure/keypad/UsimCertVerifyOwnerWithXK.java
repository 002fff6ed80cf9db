/*
 * Confirms the owner of a smart USIM certificate. It takes the certificate password and a
 * registration number of up to 13 characters on secure keypads, then asks the certificate manager
 * to verify a signature with them. onCreate reads the manager, slot and parsed fields from the
 * intent, shows the icon, owner and dates, and hooks the OK button to verifyOwner. verifyOwner
 * refuses empty fields, then reports 10 on success or a mapped failure code under
 * xecure_smart_cert_mgr_result_key. A wrong password instead stays on screen with a message. Both
 * input byte arrays are overwritten on finish and on back press.
 */
package com.nortevia.xecure.keypad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.usim.SmartUsimParcelable;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.IntentCodes;
import unnamed.TranskeyResult;
import unnamed.XecureUtil;

public class UsimCertVerifyOwnerWithXK
  extends Activity
{
  public CertManager smartUsim = null;
  public int position = -1;
  public byte[] password = null;
  /**
   * Registration-number bytes read from the second keypad in verifyOwner and wiped together with
   * the password.
   */
  public byte[] registrationNumber = null;
  public CertFieldTable certInfo = null;
  public XKEditText passwordInput = null;
  public XKEditText registrationNumberInput = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setContentView(com.nortevia.xecure.jwe.R.layout.layout_usim_cert_verify_owner_with_xk);
    
    Intent intent = getIntent();
    smartUsim = ((SmartUsimParcelable)intent.getParcelableExtra("SmartUsim")).getCertManager();
    // Slot index of the certificate; defaults to 0 when the extra is absent.
    position = intent.getIntExtra("Position", 0);
    
    String[] certInfoArray = getIntent().getStringArrayExtra("parsed_xdetail_data_key");
    certInfo = new CertFieldTable(certInfoArray, 4);
    
    ImageView iconView = (ImageView)findViewById(com.nortevia.xecure.jwe.R.id.xs_cert_logo);
    TextView dnTextView = (TextView)findViewById(com.nortevia.xecure.jwe.R.id.xs_certificate_list_item_owner);
    TextView validDateView = (TextView)findViewById(com.nortevia.xecure.jwe.R.id.xs_certificate_list_item_expiredDate);
    TextView issuedDateView = (TextView)findViewById(com.nortevia.xecure.jwe.R.id.xs_certificate_list_item_createdDate);
    // Values 0, 1 and 2 map to key images 01, 03 and 02; other values keep the layout default.
    if ("0".equals(certInfo.getPart(0))) {
      iconView.setImageResource(com.nortevia.xecurekeypad.R.drawable.xs_cert_key_01);
    } else if ("1".equals(certInfo.getPart(0))) {
      iconView.setImageResource(com.nortevia.xecurekeypad.R.drawable.xs_cert_key_03);
    } else if ("2".equals(certInfo.getPart(0))) {
      iconView.setImageResource(com.nortevia.xecurekeypad.R.drawable.xs_cert_key_02);
    }
    String cnLabel = XecureUtil.extractCommonName(certInfo.getPart(2));
    dnTextView.setText(cnLabel);
    // Index 6 feeds the expired-date view and index 5 the created-date view, each as "label :
    // value".
    validDateView.setText(certInfo.getLabel(6) + " : " + certInfo.getPart(6));
    issuedDateView.setText(certInfo.getLabel(5) + " : " + certInfo.getPart(5));
    
    setupInputViews();
    
    ((Button)findViewById(com.nortevia.xecure.jwe.R.id.xs_ok_button)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        UsimCertVerifyOwnerWithXK.this.verifyOwner(view);
      }
    });
  }
  
  /**
   * Both fields share the view mode. The registration number differs in using keypad type 0 and a
   * 13-character limit, which is applied in every mode.
   */
  public final void setupInputViews()
  {
    this.passwordInput = ((XKEditText)findViewById(com.nortevia.xecure.jwe.R.id.xs_cert_password_input));
    this.registrationNumberInput = ((XKEditText)findViewById(com.nortevia.xecure.jwe.R.id.xd_input_reg_no));
    
    int viewType = 0;
    if (EnvironmentConfig.mXecureKeypadFullViewUsage)
    {
      // Replaced further down by resource strings, because this branch also sets viewType to 1.
      this.passwordInput.setSubTitle("비밀번호");
      this.registrationNumberInput.setSubTitle("주민등록번호");
      viewType = 1;
    }
    else if (EnvironmentConfig.mXecureKeypadNormalViewUsage)
    {
      this.passwordInput.setLayoutIdentifier(com.nortevia.xecure.jwe.R.id.layout_keypad_normal);
      this.registrationNumberInput.setLayoutIdentifier(com.nortevia.xecure.jwe.R.id.layout_keypad_normal);
    }
    this.passwordInput.setXKViewType(viewType);
    this.passwordInput.setXKKeypadType(1);
    
    this.registrationNumberInput.setXKViewType(viewType);
    this.registrationNumberInput.setXKKeypadType(0);
    if (viewType == 1)
    {
      this.passwordInput.setUseInputButton(true);
      this.registrationNumberInput.setUseInputButton(true);
      this.passwordInput.setSubTitle(getString(com.nortevia.xecure.jwe.R.string.xd_password));
      
      this.registrationNumberInput.setSubTitle(getString(com.nortevia.xecure.jwe.R.string.register_num));
    }
    this.registrationNumberInput.setXKKeypadMaxLength(13);
  }
  
  public final void verifyOwner(View v)
  {
    XTopView topView = (XTopView)findViewById(com.nortevia.xecure.jwe.R.id.xs_keypad_top);
    
    this.password = this.passwordInput.getData().getBytes();
    this.registrationNumber = this.registrationNumberInput.getData().getBytes();
    Intent result = new Intent();
    // Each empty field shows the same empty_field message and returns without setting a result.
    // Emptiness cannot come from null here, since getBytes never returns null.
    if ((this.password == null) || (this.password.length == 0))
    {
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.empty_field));
      
      return;
    }
    if ((this.registrationNumber == null) || (this.registrationNumber.length == 0))
    {
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.empty_field));
      
      return;
    }
    // The boolean from verifySignature decides success; on false, the detailed error code is read
    // from getResult.
    if (this.smartUsim.verifySignature(this.position, this.password, this.registrationNumber)) {
      result.putExtra("xecure_smart_cert_mgr_result_key", 10);
    } else {
      TranskeyResult verifyResult = this.smartUsim.getResult();
      // 7011 maps to 11 and finishes at once, the same code the catch-all below produces.
      if (verifyResult.getErrorCode() == 7011)
      {
        result.putExtra("xecure_smart_cert_mgr_result_key", 11);
        
        setResult(RESULT_OK, result);
        finish();
        return;
      }
      // A wrong password returns without a result, so the user can retry on the same screen.
      if (verifyResult.getErrorCode() == 5001)
      {
        topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.invalid_smartcard_password));
        
        return;
      }
      // 5002 gives 4 and 5003 gives 5, matching the delete screen's mapping.
      if (verifyResult.getErrorCode() == 5002) {
        result.putExtra("xecure_smart_cert_mgr_result_key", 4);
      } else if (verifyResult.getErrorCode() == 5003) {
        result.putExtra("xecure_smart_cert_mgr_result_key", 5);
      } else {
        result.putExtra("xecure_smart_cert_mgr_result_key", 11);
      }
    }
    // RESULT_OK is used for every outcome; the caller reads the code under
    // xecure_smart_cert_mgr_result_key.
    setResult(RESULT_OK, result);
    finish();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // For the library-download request, result 200000 shows a short toast with a fixed message;
    // other results are ignored.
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
    // Every exit through finish overwrites both input arrays.
    XecureUtil.wipeArrays(new byte[][] { this.password, this.registrationNumber });
    super.finish();
  }
  
  @Override
  public void onBackPressed()
  {
    // Wipes here too, covering a back press before verifyOwner has finished the activity.
    XecureUtil.wipeArrays(new byte[][] { this.password, this.registrationNumber });
    super.onBackPressed();
  }
}
