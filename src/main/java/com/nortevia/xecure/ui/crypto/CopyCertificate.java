/*
 * Shows the selected certificate's type icon, name and two fields, collects either a PIN or a
 * password for the target media, and then copies the certificate there. onCreate fills the screen
 * in initData and then shows an error dialog whose text depends on mediaSrc. onConfirm checks the
 * input and opens PKCS11Password with request code 90000. onActivityResult then saves the
 * certificate with CoreWrapper.saveCert, refreshes the target list in CertStorage and finishes.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;

import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.XecureUtil;
import unnamed.CopyConfirmClickListener;
import unnamed.CertStorage;

/** 선택된 인증서 데이터를 보여주고, 복사할 대상 매체에 표시될 패스워드를 입력받는 윈도우 */
public class CopyCertificate extends Activity
{
    public CertFieldTable certData = null;          // 현재 선택된 인증서 정보
    public ErrorInfo tokenManager = new ErrorInfo(); // 보안토큰 관련 기능 모듈
    public int mediaSrc;                            // 복사할 매체
    public int mediaDst;                            // 복사될 위치
    public String password = null;                  // 대상 매체에 설정한 패스워드
    public String passwordConfirm = null;           // 패스워드 확인
    /**
     * Stored without any check; used instead of password only when mediaDst is 401.
     */
    public String pkcs11Pin = null;                 // 대상 매체가 401일 때 입력받은 PIN
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_certificate);

        // 초기 데이터 설정
        initData();
        showErrorDialog();
    }

    /** 데이터 초기화 */
    private void initData()
    {
        // With this table, part 0 selects the icon, part 7 gives the title, and parts 4 and 6 fill
        // the two description lines.
        certData = new CertFieldTable(getIntent().getStringArrayExtra("copy_cert_selected_cert_data_key"), 0);
        
        // Both media ids default to -1 when the extras are missing; -1 is not 401, so such a
        // target gets the password row.
        mediaSrc = getIntent().getIntExtra("copy_cert_src_media_id_key", -1);
        mediaDst = getIntent().getIntExtra("copy_cert_dst_media_id_key", -1);

        ImageView imageView = (ImageView)findViewById(R.id.icon);
        TextView titleText = (TextView)findViewById(R.id.title);
        TextView descText1 = (TextView)findViewById(R.id.description_1);
        TextView descText2 = (TextView)findViewById(R.id.description_2);

        // A type other than "0", "1" or "2" leaves the icon as set in the layout.
        if ("0".equals(certData.getPart(0))) {
            imageView.setImageResource(R.drawable.crypto_gen_u);
        } else if ("1".equals(certData.getPart(0))) {
            imageView.setImageResource(R.drawable.crypto_gen_h);
        } else if ("2".equals(certData.getPart(0))) {
            imageView.setImageResource(R.drawable.crypto_gen_x);
        }
        
        titleText.setText(XecureUtil.extractCommonName(certData.getPart(7)));
        descText1.setText(certData.getLabel(4) + " : " + XecureUtil.extractCommonName(certData.getPart(4)));
        descText2.setText(certData.getLabel(6) + " : " + certData.getPart(6));

        // 대상 매체에 따라 PIN 또는 패스워드 입력란을 숨긴다.
        if (mediaDst != 401) {
            // Only one input row stays visible: the PIN row for target 401, the password row for
            // any other target; onConfirm reads the matching row by the same test.
            findViewById(R.id.row_pin).setVisibility(View.GONE);
        } else {  
            findViewById(R.id.row_password).setVisibility(View.GONE);
        }

        ((Button)findViewById(R.id.confirm_button)).setOnClickListener(new CopyConfirmClickListener(this));
    }

    public final void showErrorDialog()
    {
        String errorMsg;
        
        // Chooses the message by source media: CP_SD_CARD_ERROR when mediaSrc is 401, CP_USB_ERROR
        // otherwise; the dialog has no listener and simply closes.
        errorMsg = getString(mediaSrc == 401 ? R.string.CP_SD_CARD_ERROR : R.string.CP_USB_ERROR);
       new AlertDialog.Builder(this)
       .setMessage(errorMsg)
       .setPositiveButton("확인", null)
       .show();
    }

/**
     * 확인 버튼에 대한 이벤트 처리
     * 대상 매체가 401이면 PIN만 입력받는다.(PIN 체크로직 진행하지 않음.)
     * 그 외에는 패스워드 입력 여부 및 동일여부만 체크한다.(PIN 사용하지 않음.)
     */
   public final void onConfirm(View v)
   {
        tokenManager.reset();
        
        if (mediaDst == 401) {
            TextView textView = (TextView)findViewById(R.id.pin);
            pkcs11Pin = textView.getText().toString();
        } else {
            XTopView description = (XTopView)findViewById(R.id.password_fail_menu);
            TextView textView = (TextView)findViewById(R.id.password);
            TextView textViewConfirm = (TextView)findViewById(R.id.password_confirm);
            password = textView.getText().toString();
            passwordConfirm = textViewConfirm.getText().toString();
            
            // Stops at the first problem: an empty password shows the enter-password prompt, a
            // mismatched confirmation shows the check message, and in both cases PKCS11Password is
            // not started.
            if (password.length() == 0) {
                description.setDescription(getString(R.string.ACCESS_PASSWORD_ENTER_PASSWORD));
                return;
            } else if (!password.equals(passwordConfirm)) {
                description.setDescription(getString(R.string.ENTER_PASSWORD_CHECK_DESCRIPTION));
                return;
            }
        }
        // Both branches meet here, so the token PIN screen is shown before the copy whichever
        // input the target used.
        launchPkcs11Password();
    }
   
   public final void launchPkcs11Password()
   {
       Intent intent = new Intent(CopyCertificate.this, PKCS11Password.class);
       // Request code 90000 is the only one onActivityResult acts on.
       startActivityForResult(intent, 90000);
   }
   
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
       if (requestCode == 90000) {
           // 0 is RESULT_CANCELED and is passed on as cancel; 100 is forwarded unchanged; any
           // other code, including RESULT_OK (-1), performs the copy.
           if (resultCode == 0) {
               setResult(RESULT_CANCELED);
           } else if (resultCode == 100) {
               setResult(resultCode);
           } else
           {
           // 대상 매체가 401이면 PIN을 사용한다.
           if (mediaDst == 401) {
               // The secret is handed to saveCert as bytes in the platform default charset,
               // together with source and target media ids.
               CoreWrapper.saveCert(certData.getPart(7), pkcs11Pin.getBytes(), mediaSrc, 3, 14, mediaDst);
           } else {
               CoreWrapper.saveCert(certData.getPart(7), password.getBytes(), mediaSrc, 3, 14, mediaDst);
           }
           setResult(Activity.RESULT_OK);
           // Integer division rounds the target down to its hundred, e.g. 401/100*100 = 400, and
           // that value selects the list to refresh.
           CertStorage.getInstance().refreshCertList(mediaDst/100*100, 0, 1);
           
           }
           // Every branch under request 90000 finishes, so the window closes after cancel, code
           // 100 or a completed copy.
           finish();
       }
    }
   
}
