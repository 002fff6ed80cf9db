/*
 * Shows one certificate's name, issuer and expiry, asks for its password and a VID, checks both
 * and returns the outcome to the calling screen. onCreate reads the media id and the certificate
 * fields from the launching intent. The confirm listener calls onConfirm, which fills the
 * certName, password and pin fields. For media 401 it first goes through PKCS11Password, and
 * onActivityResult picks the flow up from there. finishWithResult reads those fields, so it must
 * only run after onConfirm has set them.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.VerifyVidConfirmListener;
import unnamed.CertStorage;

public class XecureSmartVerifyVid extends Activity{
	
	/**
	 * Comes from the intent, or -1 when the extra is missing. The value 401 hides the password
	 * row, skips the password check and adds the PKCS11Password step.
	 */
	public int mediaId ;
	public CertFieldTable certData;
		
	/**
	 * These three start empty and are filled by onConfirm. finishWithResult turns password and pin
	 * into bytes with the platform default charset.
	 */
	public String certName = "";
	public String password = "";
	public String pin = "";
	
	/**
	 * Cleared before each password check, then read for its code and message when verifyPassword
	 * returns non-zero.
	 */
	public ErrorInfo errorInfo = new ErrorInfo();

	/**
	 * Static entry point, so the confirm listener can reach onConfirm.
	 */
	public static void performConfirm(XecureSmartVerifyVid activity, View view) {
		activity.onConfirm(view);
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_vid);

		Intent recvIntent = getIntent();
		
		// media id
		mediaId = recvIntent.getIntExtra("xecure_smart_verify_vid_media_id_key", -1);
		
		// certification data (need name, issuer, expiration date)
		certData = new CertFieldTable(recvIntent.getStringArrayExtra("xecure_smart_verify_vid_data_key"), 0);
		
		// password 항목 제거
		if(mediaId == 401){
			findViewById(R.id.cert_password_row).setVisibility(View.GONE);
		}
		
		TextView title = (TextView)findViewById(R.id.cert_name_text);
		TextView subject = (TextView)findViewById(R.id.cert_issuer_text);
		TextView expirationDate = (TextView)findViewById(R.id.cert_expiry_text);
		
		// logo setting
		ImageView logo = (ImageView)findViewById(R.id.cert_type_icon);
        // Part 0 picks the type icon. Only "0", "1" and "2" are matched; any other value keeps
        // whatever the layout defines.
        String tmpStr = certData.getPart(0);
	    if("0".equals(tmpStr)){
	    	logo.setImageResource(R.drawable.cert_type_icon_0);
	    }
	    else if("1".equals(tmpStr)){
	    	logo.setImageResource(R.drawable.cert_type_icon_1);
	    }
	    else if("2".equals(tmpStr)){
	    	logo.setImageResource(R.drawable.cert_type_icon_2);
	    }
	    
		title.setText(certData.getPart(7));
		
		subject.setText(certData.getLabel(4) + " : " + certData.getPart(4));
			
		expirationDate.setText(certData.getLabel(6) + " : " + certData.getPart(6));
		
		// confirm button
		Button confirmBtn = (Button)findViewById(R.id.confirm_button);
		confirmBtn.setOnClickListener(new VerifyVidConfirmListener(this));
		
    	TextView focusView = (TextView)findViewById(R.id.focus_sink);
    	focusView.setFocusableInTouchMode(true);
	}
	
	public void finishWithResult() {
    	// call verifyVID
		int verifyVIDResult = 0;
		CertStorage certMgr = CertStorage.getInstance();
		
		// Passes the media id, a fixed 14, the certificate name and the entered password and pin
		// as byte arrays. Zero means success.
		verifyVIDResult = certMgr.verifyVid(    mediaId, 
									    14,  
										certName, 
										this.password.getBytes(),
										this.pin.getBytes());
				
		// result intent
		Intent resultIntent = new Intent(XecureSmartVerifyVid.this, XecureSmartCertMgrUser.class);
		
		// Success returns RESULT_OK with result key 0. Any other return gives result code 2 with
		// no extra.
		if(verifyVIDResult == 0)
		{
			resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 0);
			setResult(RESULT_OK, resultIntent);
			finish();
		}
		else{
			setResult(2, resultIntent);
		}
		finish();
	}
	

	public final void onConfirm(View view){		
		CertStorage certMgr = CertStorage.getInstance();
		
		XTopView topView = (XTopView)findViewById(R.id.topview);
    	TextView passwordField = (TextView)findViewById(R.id.cert_password_input);
    	TextView pinField = (TextView)findViewById(R.id.vid_input);
    	
    	// get password
    	certName = certData.getPart(7);
		this.password = passwordField.getText().toString();
		errorInfo.clear();

		// For media 401 the password row is hidden, so the empty-password and verifyPassword
		// checks are skipped entirely.
		if (mediaId != 401) {
			// 비밀번호 검증
			if(password.length() <= 0){
				topView.setDescription(getString(R.string.enter_password));
				return;
			} 
			// 비밀번호 체크 (오류코드 22000015는 통과)
	    	else if ( certMgr.verifyPassword(mediaId, 14, certData.getPart(7), password) != 0 &&
	    			  errorInfo.getErrorCode() != 22000015 
	    			) {
				topView.setDescription(errorInfo.getErrorMessage());
				passwordField.setText("");
				return;
			}
		}
		
		// 사용자 PIN 검증
		this.pin = pinField.getText().toString();
		if (this.pin.length() == 0) {
			topView.setDescription(getString(R.string.enter_vid));
			return;
		}
		
		// 401 매체는 PKCS11Password 화면을 거친다
		if (mediaId == 401){
			startActivityForResult(new Intent(XecureSmartVerifyVid.this, PKCS11Password.class), 90000);
		}
		else{
			finishWithResult();
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {        
        // Only request 90000 is handled. RESULT_OK goes on to verifyVid. Code 100 is passed back
        // to the caller. Any other code finishes without setting a result.
        if(requestCode == 90000)
        {
        	// On PIN Verify success
        	if(resultCode == RESULT_OK){        		
        		finishWithResult();
        	}
        	else{
        		if(resultCode == 100)
        			setResult(resultCode);

        		finish();
        	}	
        }
    }
}
