package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.ui.XTopView;

import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.VerifyVidConfirmListener;
import unnamed.CertStorage;

/**
 * Checks the certificate password (skipped for media 401) and the user PIN, then calls verifyVid
 * and returns the outcome to the caller.
 */
public class XecureSmartVerifyVid extends Activity{
	
	public int mediaId ;
	public CertFieldTable certData;
		
	public String certName = "";
	public String password = "";
	public String pin = "";
	
	public ErrorInfo errorInfo = new ErrorInfo();

	public static void performConfirm(XecureSmartVerifyVid activity, View view) {
		activity.onConfirm(view);
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(2131492927);

		Intent recvIntent = getIntent();
		
		// media id
		mediaId = recvIntent.getIntExtra("xecure_smart_verify_vid_media_id_key", -1);
		
		// certification data (need name, issuer, expiration date)
		certData = new CertFieldTable(recvIntent.getStringArrayExtra("xecure_smart_verify_vid_data_key"), 0);
		
		// password 항목 제거
		if(mediaId == 401){
			// Media 401 has no password row; onConfirm also skips the password check for it.
			findViewById(2131296740).setVisibility(View.GONE);
		}
		
		TextView title = (TextView)findViewById(2131296636);
		TextView subject = (TextView)findViewById(2131296854);
		TextView expirationDate = (TextView)findViewById(2131296855);
		
		// logo setting
		ImageView logo = (ImageView)findViewById(2131296558);
        // Part 0 picks the logo; any value other than "0", "1" or "2" keeps the layout's default
        // image.
        String tmpStr = certData.getPart(0);
	    if("0".equals(tmpStr)){
	    	logo.setImageResource(2131230873);
	    }
	    else if("1".equals(tmpStr)){
	    	logo.setImageResource(2131230875);
	    }
	    else if("2".equals(tmpStr)){
	    	logo.setImageResource(2131230874);
	    }
	    
		title.setText(certData.getPart(7));
		
		subject.setText(certData.getLabel(4) + " : " + certData.getPart(4));
			
		expirationDate.setText(certData.getLabel(6) + " : " + certData.getPart(6));
		
		// confirm button
		Button confirmBtn = (Button)findViewById(2131296915);
		confirmBtn.setOnClickListener(new VerifyVidConfirmListener(this));
		
    	TextView focusView = (TextView)findViewById(2131296916);
    	focusView.setFocusableInTouchMode(true);
	}
	
	/**
	 * Uses certName, password and pin as set by onConfirm. Result 0 returns RESULT_OK with result
	 * key 0; any other result returns code 2. The activity closes on both paths.
	 */
	public void finishWithResult() {
    	// call verifyVID
		int verifyVIDResult = 0;
		CertStorage certMgr = CertStorage.getInstance();
		
		verifyVIDResult = certMgr.verifyVid(    mediaId, 
									    14,  
										certName, 
										this.password.getBytes(),
										this.pin.getBytes());
				
		// result intent
		Intent resultIntent = new Intent(XecureSmartVerifyVid.this, XecureSmartCertMgrUser.class);
		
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
		
		XTopView topView = (XTopView)findViewById(2131296917);
    	TextView passwordField = (TextView)findViewById(2131296739);
    	TextView pinField = (TextView)findViewById(2131296961);
    	
    	// get password
    	certName = certData.getPart(7);
		this.password = passwordField.getText().toString();
		// Cleared so a code left from an earlier attempt is not read below.
		errorInfo.clear();

		// For media 401 the password check is skipped; after the PIN check the flow goes through
		// PKCS11Password instead.
		if (mediaId != 401) {
			// 비밀번호 검증
			if(password.length() <= 0){
				topView.setDescription(getString(2131689828));
				return;
			} 
			// 비밀번호 체크 (오류코드 22000015는 통과)
	    	else if ( certMgr.verifyPassword(mediaId, 14, certData.getPart(7), password) != 0 &&
	    			  errorInfo.getErrorCode() != 22000015 
	    			) {
				topView.setDescription(errorInfo.getErrorMessage());
				// A rejected password clears the field, so the next attempt starts empty.
				passwordField.setText("");
				return;
			}
		}
		
		// 사용자 PIN 검증
		this.pin = pinField.getText().toString();
		if (this.pin.length() == 0) {
			topView.setDescription(getString(2131689931));
			return;
		}
		
		// 401 매체는 PKCS11Password 화면을 거친다
		if (mediaId == 401){
			// Request code 90000 is the one matched in onActivityResult.
			startActivityForResult(new Intent(XecureSmartVerifyVid.this, PKCS11Password.class), 90000);
		}
		else{
			finishWithResult();
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {        
        // RESULT_OK continues to verifyVid. Result 100 is passed on to the caller, and any other
        // result closes without setting one here.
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
