/*
 * Reads a value of up to 13 characters from the secure keypad and returns it through a
 * ResultSender built from the launching intent. Without keypad encryption it is returned as raw
 * vid_key bytes. With encryption enabled it is returned as an encrypted string plus the 20-byte
 * random value passed to the encryption. onCreate builds the sender, configures the keypad and
 * draws the random value, and confirm taps reach onConfirmClick through KeypadClickListener and
 * onButtonClick. finish wipes the raw bytes and releases the sender, and a back press sends
 * RESULT_CANCELED with an empty vid_key.
 */
package com.nortevia.xecure.keypad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.XecureSmartInputVID;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import java.security.SecureRandom;

import unnamed.IntentCodes;
import unnamed.KeypadClickListener;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureUtil;

/**
 * 스마트 인증서 스토어를 사용할 경우 VID 입력을 위해 사용하는 Activity
 * 이 Activity 호출시 암호화 유무에 따라 다음의 정보를 되돌려준다.
 * - 암호화x : vid 
 * - 암호화 : 난수값, vid
 */
public class XecureSmartInputVIDWithXK extends Activity {
	
	public ResultSender resultSink = null;
	
	public byte[] vidBytes = null;
	public XKEditText vidInput = null;
	
	public String encryptedVid = null;
	/**
	 * Filled in onCreate only when encryption is enabled; it is then passed to getEncryptedData
	 * and returned alongside the ciphertext.
	 */
	public byte[] randomValue = new byte[20];
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xsmartinputvid_xknative);
		
		/* ResultSender 생성 */
		resultSink = ResultHelper.create(this, getIntent());
		
		setupKeypad();
		
		// Drawn once per activity instance, so repeated confirm attempts reuse the same random
		// value.
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage == true) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(randomValue);
		}
		
	 	Button confirm = (Button)findViewById(R.id.btnLoginClick);
    	confirm.setOnClickListener(new KeypadClickListener(this));
    	
	}
	
	public final void setupKeypad() {
		vidInput = (XKEditText) findViewById(R.id.vidPassword);
		
		int viewID = 0;
		
		if (EnvironmentConfig.mXecureKeypadFullViewUsage == true) {
			vidInput.setSubTitle("신원확인번호");
			viewID = 1;
		}
		else if (EnvironmentConfig.mXecureKeypadNormalViewUsage == true) {
			vidInput.setLayoutIdentifier(R.id.layout_keypad_normal);
		}
		
		if (viewID == 1) {
			vidInput.setUseInputButton(true);
			vidInput.setSubTitle(getString(R.string.str_input_vid));
		}
		vidInput.setXKViewType(viewID);
		vidInput.setXKKeypadType(0);
		vidInput.setXKKeypadMaxLength(13);
	}
	
	/**
	 * Unlike the CertMgr input screen, this checks no minimum length, so any non-empty entry is
	 * accepted. In encryption mode, the emptiness check applies to the encrypted string rather
	 * than the raw bytes.
	 */
	public final void onConfirmClick(View v) {
		
		Intent intent = new Intent();
		XTopView descLabel = (XTopView)findViewById(R.id.description);
		
		/* VID */
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage == true)
			encryptedVid = vidInput.getEncryptedData(randomValue);
		else
			vidBytes = vidInput.getData().getBytes();
		
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage == true) {
			if (encryptedVid == null || encryptedVid.length() == 0) {
				descLabel.setDescription(getString(R.string.str_warn_msg_usim_input_empty_vid));
				return;
			}
		} else if (vidBytes == null || vidBytes.length == 0) {
			descLabel.setDescription(getString(R.string.str_warn_msg_usim_input_empty_vid));
			return;
		}
		
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage == true) {
			// The caller receives both the random value and the ciphertext, since the ciphertext
			// was produced with that random value.
			intent.putExtra("random_value_key", randomValue);
			intent.putExtra("e_ncrypted_data_key", encryptedVid);
		}
		else
			intent.putExtra("vid_key", vidBytes);
		
		// The result is sent before finish because finish releases resultSink.
		resultSink.sendResult(RESULT_OK, intent);
		finish();
		
	}
	
	
	@Override
	public void finish() {
		XecureUtil.wipeArrays(vidBytes);
		// Releasing the sender here covers both the confirm path and the back path, since the
		// default back handling closes the activity.
		ResultHelper.release(resultSink);
		super.finish();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == IntentCodes.INDEX_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED)
		{
			// nothing to do
		}
		else if (requestCode == IntentCodes.INDEX_REQUEST_CODE && resultCode == 200000) {
			Toast.makeText(this, "인덱스 생성에 실패하였습니다.", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// The cancellation goes through resultSink before super.onBackPressed closes the activity
		// and finish releases the sender.
		XecureUtil.wipeArrays(vidBytes, randomValue);
		
		Intent i = new Intent(this, XecureSmartInputVID.class);
		i.putExtra("vid_key", "");
		resultSink.sendResult(RESULT_CANCELED, i);
		super.onBackPressed();
	}
	
	
	/* called from the confirm button's click listener */
	public static void onButtonClick(XecureSmartInputVIDWithXK context, View v) {
		context.onConfirmClick(v);
	}
}
