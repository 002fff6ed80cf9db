/*
 * Collects a certificate password and a resident registration number on two secure keypads and
 * verifies the number against the selected certificate. onCreate reads the media id and
 * certificate fields, hides the password row for media 401, makes a salt in encryption mode and
 * sets up both keypads. The confirm button runs onVerifyClicked, which fills the encrypted or
 * plain buffers, checks that the password exists and verifies it (except for media 401), and
 * checks that the number was entered. It then calls performVerification directly; for media 401 it
 * first opens PKCS11Password with request 90000, and onActivityResult calls performVerification on
 * RESULT_OK. performVerification reads the buffers onVerifyClicked left behind.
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

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.PKCS11Password;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrUser;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import java.security.SecureRandom;

import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.XecureUtil;
import unnamed.IntentCodes;
import unnamed.CertStorage;

/**
 * <p>
 * 공인인증서 상세 정보와 해당 공인인증서 관련 암호 정보를 입력받음.
 * </p>
 */
public class XecureSmartVerifyVidWithXK extends Activity 
{
	/**
	 * Part 7 is the certificate identifier passed to every verify call; parts 0, 4 and 6 are only
	 * displayed.
	 */
	public CertFieldTable verifyCertData;
	/**
	 * Falls back to -1 when the extra is absent; the value 401 hides the password row and skips
	 * the password check.
	 */
	public int mediaId;
	
	public byte[] 	pwBuff = null;
	public byte[] 	regBuff = null;
	
	//XecureKeypad
	public XKEditText xkPW = null;
	public XKEditText xkRESIDENCY = null;
	public String encPwBuff = null;
	public String encRegBuff = null;
	public ErrorInfo kpErrInfo = new ErrorInfo();
	/**
	 * One 20-byte salt encrypts both keypad fields and is then passed to verifyVidWithSalt, so
	 * both values must be read with it.
	 */
	public byte[] salt = new byte[20];
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_vid_with_xk);
		
		mediaId = getIntent().getIntExtra("xecure_smart_verify_vid_media_id_key", -1);
		verifyCertData = new CertFieldTable(getIntent().getStringArrayExtra("xecure_smart_verify_vid_data_key"), 0);
		
		// 401: PKCS11
		if(mediaId == 401){
			// For media 401 no password is typed here; verification waits for the PKCS11Password
			// screen instead.
			findViewById(R.id.cert_password_row).setVisibility(View.GONE);
		}
		
		ImageView certType = (ImageView) findViewById(R.id.cert_type_icon);
		TextView commonName = (TextView) findViewById(R.id.cert_name_text);
		TextView subject = (TextView) findViewById(R.id.cert_issuer_text);
		TextView expireDate = (TextView) findViewById(R.id.cert_expiry_text);
		if ("0".equals(verifyCertData.getPart(0)))
			certType.setImageResource(R.drawable.cert_type_icon_0);
		else if ("1".equals(verifyCertData.getPart(0)))
			certType.setImageResource(R.drawable.cert_type_icon_1);
		else if ("2".equals(verifyCertData.getPart(0)))
			certType.setImageResource(R.drawable.cert_type_icon_2);
		
		commonName.setText(XecureUtil.extractCommonName(verifyCertData.getPart(7)));
		subject.setText(verifyCertData.getLabel(4)+" : "+verifyCertData.getPart(4));
		expireDate.setText(verifyCertData.getLabel(6)+" : "+verifyCertData.getPart(6));
		
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			SecureRandom random = new SecureRandom();
			random.nextBytes(this.salt);
		}
		
		// Xecurekeypad 초기화
		initKeypadViews();
		
		Button verify = (Button) findViewById(R.id.confirm_button);
		verify.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				onVerifyClicked(v);				
			}
		});
		
		TextView popup = (TextView) findViewById(R.id.focus_sink);
		popup.setFocusableInTouchMode(true);
	}
	
	@Override
	public void finish() {
		// Wipes the password, number and salt arrays on every finish, including the paths in
		// performVerification and onActivityResult.
		XecureUtil.wipeArrays(this.pwBuff, this.regBuff, this.salt);
		super.finish();
	}
	@Override
	public void onBackPressed() {
		XecureUtil.wipeArrays(this.pwBuff, this.regBuff, this.salt);
		super.onBackPressed();
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
		switch(requestCode){
		// This is the request code onVerifyClicked uses for PKCS11Password. On RESULT_OK
		// verification proceeds; result 100 is passed back to the caller; any other result closes
		// without setting a result.
		case 90000:				
			if(resultCode == Activity.RESULT_OK){
				performVerification();
			}else{
				if(resultCode == 100){
					setResult(resultCode);
				}			
				finish();
			}					
			break;	
		}
		
        if (requestCode == IntentCodes.KEYPAD_INDEX_GENERATION_RESULT_CODE) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    // index 생성 취소됨.
                    break;
                case 200000:
                    // index 생성중 오류
                	String errMsg = "인덱스 생성에 실패하였습니다.";
            		Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
	}
	
	public final void performVerification(){
		CertStorage certMan = CertStorage.getInstance();
		int iRetValue;
		String strCertData = verifyCertData.getPart(7);
		Intent intent = new Intent(XecureSmartVerifyVidWithXK.this, XecureSmartCertMgrUser.class);
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			iRetValue = certMan.verifyVidWithSalt(mediaId, strCertData, this.salt, this.encPwBuff, this.encRegBuff);
		} else {
			iRetValue = certMan.verifyVid(mediaId, 14, strCertData, pwBuff, regBuff);
		}
		
		// Success returns result key 0 with RESULT_OK; failure returns result 2; the screen closes
		// in both cases.
		if (iRetValue == 0) {
			intent.putExtra("xecure_smart_cert_mgr_result_key", 0);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			setResult(2, intent);
		}
		finish();
	}
	
	public final void onVerifyClicked(View v)
	{
		CertStorage certMan = CertStorage.getInstance();
		XTopView topView = (XTopView)findViewById(R.id.topview);
		String strBuff = null;
		
		/**
		 * Xecurekeypad 비밀번호, 주민등록번호 암호화
		 */
		String strCertData = verifyCertData.getPart(7);
		
		// Both fields are encrypted with the same salt made in onCreate.
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			//공개키 패스워드 암호화
			this.encPwBuff = xkPW.getEncryptedData(this.salt);
			//공개키 주민번호 암호화
			this.encRegBuff = xkRESIDENCY.getEncryptedData(this.salt);
		} else {
			//공개키 패스워드 암호화
			strBuff = xkPW.getData();
			// Converts the keypad text with the platform default charset.
			this.pwBuff = strBuff.getBytes();
			//공개키 주민번호 암호화
			strBuff = xkRESIDENCY.getData();
			this.regBuff = strBuff.getBytes();
		}
		
		// 오류 정보 초기화
		kpErrInfo.reset();
		
		// The password checks run only for media other than 401.
		if(mediaId != 401){
			// 비밀번호 검증.
			if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
				if (this.encPwBuff == null || this.encPwBuff.length() < 1) {
					strBuff = getString(R.string.enter_password);
					topView.setDescription(strBuff);
					return;
				}
			} else {
				if(this.pwBuff == null || this.pwBuff.length == 0){
					strBuff = getString(R.string.enter_password);
					topView.setDescription(strBuff);
					return;
				}
			}
			
			int iCertValidateResult;
			if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
				iCertValidateResult = 0;
				if (this.encPwBuff != null || this.encPwBuff.length() != 0) {
					iCertValidateResult = certMan.verifyPasswordWithSalt(mediaId, strCertData, this.salt, this.encPwBuff);
				}
			} else {
				iCertValidateResult = certMan.verifyPassword(mediaId, 14, strCertData, this.pwBuff);
			}
			// A failed password check stops here unless kpErrInfo holds code 22000015; with that
			// code the flow goes on to the number check.
			if (iCertValidateResult != 0 && kpErrInfo.getCode() != 22000015) {
				String desrition = kpErrInfo.getMessage();
				topView.setDescription(desrition);
				return;
			}
		}
		
		//주민번호 검증
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			if (this.encRegBuff == null || this.encRegBuff.length() == 0) {
				strBuff = getString(R.string.enter_vid);
				topView.setDescription(strBuff);
				return;
			}
		} else {
			if(this.regBuff == null || this.regBuff.length == 0){			
				strBuff = getString(R.string.enter_vid);
				topView.setDescription(strBuff);
				return;
			}
		}
				
		// For 401, performVerification is deferred until PKCS11Password returns RESULT_OK to
		// onActivityResult.
		if(mediaId == 401){
			Intent i = new Intent(this, PKCS11Password.class);
			startActivityForResult(i, 90000);
		}else{		
			performVerification();
		}
	}
	
	/**
	 * XecureKeypad 생성/Init
	 */
	public final void initKeypadViews() {
		xkPW = (XKEditText) findViewById(R.id.cert_password_input);
		xkRESIDENCY = (XKEditText) findViewById(R.id.vid_input);
		
		/**
		 * XecureKeypad 설정
		 */
		// 0: 기본 뷰, 1: 전체 화면 뷰
		int xkViewType = 0;
		// Full view wins over normal view; in full view, the subtitles set here are replaced by
		// the string resources set in the next block.
		if (EnvironmentConfig.mXecureKeypadFullViewUsage){
			xkViewType = 1;
			xkPW.setSubTitle("비밀번호");
			xkRESIDENCY.setSubTitle("주민등록번호");
		} else if (EnvironmentConfig.mXecureKeypadNormalViewUsage) {
			xkPW.setLayoutIdentifier(R.id.layout_keypad_normal);
			xkRESIDENCY.setLayoutIdentifier(R.id.layout_keypad_normal);
		}
		
		if (xkViewType == 1) {
			xkPW.setUseInputButton(true);
			xkRESIDENCY.setUseInputButton(true);
			xkPW.setSubTitle(getString(R.string.xk_cert_password_title));
			xkRESIDENCY.setSubTitle(getString(R.string.xk_resident_number_title));		
		}
		xkPW.setXKViewType(xkViewType);
		xkPW.setXKKeypadType(1);	
		
		xkRESIDENCY.setXKViewType(xkViewType);
		// The number keypad uses type 0 and takes at most 13 characters, while the password keypad
		// uses type 1.
		xkRESIDENCY.setXKKeypadType(0);
		xkRESIDENCY.setXKKeypadMaxLength(13);
	}
}
