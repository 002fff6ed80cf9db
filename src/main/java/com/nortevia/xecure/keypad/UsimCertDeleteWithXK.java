/*
 * Shows one certificate held by a smart USIM certificate manager and deletes it once the user
 * enters its password on a secure keypad. onCreate reads the CertManager, slot position and parsed
 * certificate fields from the intent. It fills the icon, owner name and dates, then wires the OK
 * button to deleteCert. deleteCert passes the position and password bytes to
 * CertManager.deleteCert and turns the error code into a value under
 * xecure_smart_cert_mgr_result_key. A wrong password instead keeps the screen open with a message.
 * finish and onBackPressed overwrite the password bytes.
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

public class UsimCertDeleteWithXK
  extends Activity
{
  public CertManager smartUsim = null;
  /**
   * Slot index of the certificate; the intent extra defaults to 0 when absent.
   */
  public int position = -1;
  /**
   * Parsed certificate fields. Index 0 picks the icon, 2 gives the common name, and 5 and 6 are
   * shown with their labels.
   */
  public CertFieldTable certInfo;
  public byte[] password = null;
  public XKEditText passwordInput = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(com.nortevia.xecure.jwe.R.layout.layout_usim_cert_delete_with_xk);
    
    Intent intent = getIntent();
    // The SmartUsim extra is required, since getCertManager is called on it directly.
    smartUsim = ((SmartUsimParcelable)intent.getParcelableExtra("SmartUsim")).getCertManager();
    position = intent.getIntExtra("Position", 0);
    String[] certInfoArray = getIntent().getStringArrayExtra("parsed_xdetail_data_key");
    certInfo = new CertFieldTable(certInfoArray, 4);
    
    ImageView iconView = (ImageView)findViewById(com.nortevia.xecure.jwe.R.id.xs_cert_logo);
    TextView dnTextView = (TextView)findViewById(com.nortevia.xecure.jwe.R.id.xs_certificate_list_item_owner);
    TextView validDateView = (TextView)findViewById(com.nortevia.xecure.jwe.R.id.xs_certificate_list_item_expiredDate);
    TextView issuedDateView = (TextView)findViewById(com.nortevia.xecure.jwe.R.id.xs_certificate_list_item_createdDate);
    // Values 0, 1 and 2 map to key images 01, 03 and 02; any other value leaves the layout's
    // default image.
    if ("0".equals(certInfo.getPart(0))) {
      iconView.setImageResource(com.nortevia.xecurekeypad.R.drawable.xs_cert_key_01);
    } else if ("1".equals(certInfo.getPart(0))) {
      iconView.setImageResource(com.nortevia.xecurekeypad.R.drawable.xs_cert_key_03);
    } else if ("2".equals(certInfo.getPart(0))) {
      iconView.setImageResource(com.nortevia.xecurekeypad.R.drawable.xs_cert_key_02);
    }
    String cnLabel = XecureUtil.extractCommonName(certInfo.getPart(2));
    dnTextView.setText(cnLabel);
    // Index 6 goes to the expired-date view and index 5 to the created-date view, each as "label :
    // value".
    validDateView.setText(certInfo.getLabel(6) + " : " + certInfo.getPart(6));
    issuedDateView.setText(certInfo.getLabel(5) + " : " + certInfo.getPart(5));
    
    setupInputView();
    
    ((Button)findViewById(com.nortevia.xecure.jwe.R.id.xs_ok_button)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        UsimCertDeleteWithXK.this.deleteCert(view);
      }
    });
  }
  
  /**
   * Single-field keypad setup. Full view sets viewType 1, adds an input button and replaces the
   * fixed subtitle with a resource string; normal view only swaps the layout.
   */
  public final void setupInputView()
  {
    passwordInput = ((XKEditText)findViewById(com.nortevia.xecure.jwe.R.id.xs_cert_password_input));
    
    int viewType = 0;
    if (EnvironmentConfig.mXecureKeypadFullViewUsage)
    {
      passwordInput.setSubTitle("스마트인증 비밀번호");
      viewType = 1;
    }
    else if (EnvironmentConfig.mXecureKeypadNormalViewUsage)
    {
      passwordInput.setLayoutIdentifier(com.nortevia.xecure.jwe.R.id.layout_keypad_normal);
    }
    if (viewType == 1)
    {
      passwordInput.setUseInputButton(true);
      passwordInput.setSubTitle(getString(com.nortevia.xecure.jwe.R.string.smart_cert_password));
    }
    passwordInput.setXKViewType(viewType);
    passwordInput.setXKKeypadType(1);
  }
  
  public final void deleteCert(View v)
  {
    int resultCode = 0;
    
    XTopView topView = (XTopView)findViewById(com.nortevia.xecure.jwe.R.id.xs_keypad_top);
    
    // String.getBytes never returns null, so an empty field is what this check catches.
    password = passwordInput.getData().getBytes();
    if ((password == null) || (password.length == 0))
    {
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.empty_field));
      
      return;
    }
    Intent result = new Intent();
    
    TranskeyResult tKeyResult = smartUsim.deleteCert(position, password);
    // Error-code mapping: 0 gives 8, 5002 gives 4, 5003 gives 5, anything else gives 9. Code 5001
    // shows the wrong-password message and returns without a result, so the user can retry.
    if (tKeyResult.getErrorCode() == 0)
    {
      resultCode = 8;
    }
    else if (tKeyResult.getErrorCode() == 5001)
    {
      topView.setDescription(getString(com.nortevia.xecure.jwe.R.string.invalid_smartcard_password));
      
      return;
    }
    else if (tKeyResult.getErrorCode() == 5002) {
      resultCode = 4;
    } else if (tKeyResult.getErrorCode() == 5003) {
      resultCode = 5;
    } else {
      resultCode = 9;
    }
    // RESULT_OK is sent even for failures; the caller tells outcomes apart by the code under this
    // key.
    result.putExtra("xecure_smart_cert_mgr_result_key", resultCode);
    setResult(RESULT_OK, result);
    finish();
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
    // Every exit through finish, including after deleteCert, overwrites the password bytes.
    XecureUtil.wipeArrays(new byte[][] { password });
    super.finish();
  }
  
  @Override
  public void onBackPressed()
  {
    // Wipes here too, since a back press can leave before any finish call from deleteCert.
    XecureUtil.wipeArrays(new byte[][] { password });
    super.onBackPressed();
  }
}
