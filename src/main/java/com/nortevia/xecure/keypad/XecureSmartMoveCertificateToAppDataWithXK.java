/*
 * Lets the user move a certificate from one storage medium to another by entering its password on
 * a secure keypad, confirming, then saving the certificate to the destination and deleting it from
 * the source. onCreate reads the media ids and certificate fields from the intent, fills the
 * header views, makes a salt when keypad encryption is on, and sets up the keypad. The confirm
 * button calls verifyPasswordAndMove, which fills the password buffers and verifies them; its YES
 * dialog then calls moveCertToAppData. moveCertToAppData reads those same buffers, so it must run
 * only after a successful verification in the same mode.
 */
package com.nortevia.xecure.keypad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import java.security.SecureRandom;

import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.XecureLog;
import unnamed.XecureUtil;
import unnamed.IntentCodes;
import unnamed.CertStorage;

/**
 * <p>인증서를 APPDATA로 이동하기 위한 패스워드 입력 UI </p>
 */
public class XecureSmartMoveCertificateToAppDataWithXK extends Activity {
	
	/**
	 * Built from the intent's string array; part 7 is passed as the certificate identifier to
	 * verify, save and delete, while parts 0, 4 and 6 only feed the header views.
	 */
	public CertFieldTable certData;
	public int srcMediaId;
	public int dstMediaId;
	/**
	 * Counts failed password checks; it is reset only in onCreate, so the third wrong entry on
	 * this screen ends it.
	 */
	public int failCount;
	
	/**
	 * Plain password bytes, used only when keypad encryption is off; finish and onBackPressed wipe
	 * them.
	 */
	public byte[] pwBuff = null;
	
	//XecureKeypad
	public ErrorInfo kpErrInfo = new ErrorInfo();
	public XKEditText xkSign = null;
	/**
	 * Encrypted keypad output, used only when encryption is on; it must be decrypted with the same
	 * dstsalt it was made with.
	 */
	public String dststrBuff = null;
	public byte[] dstsalt = new byte[20];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crypto_sign_key_password_with_xk);
		
		failCount = 0;
		
		// Both media ids fall back to 1 when the extra is absent.
		srcMediaId = this.getIntent().getIntExtra("mSrcMediaID", 1);
		dstMediaId = this.getIntent().getIntExtra("mDstMediaID", 1);
		certData = new CertFieldTable(this.getIntent().getStringArrayExtra("sign_cert_password_selected_cert_data_key"), 0);

		ImageView certType = (ImageView) findViewById(R.id.cert_type_icon);
		TextView commonName = (TextView) findViewById(R.id.cert_name_text);
		TextView subject = (TextView) findViewById(R.id.cert_issuer_text);
		TextView expireDate = (TextView) findViewById(R.id.cert_expiry_text);
		// Part 0 picks the icon for "0", "1" or "2"; any other value keeps the layout's default
		// image.
		if ("0".equals(certData.getPart(0)))
			certType.setImageResource(R.drawable.cert_type_icon_0);
		else if ("1".equals(certData.getPart(0)))
			certType.setImageResource(R.drawable.cert_type_icon_1);
		else if ("2".equals(certData.getPart(0)))
			certType.setImageResource(R.drawable.cert_type_icon_2);
		
		commonName.setText(XecureUtil.extractCommonName(certData.getPart(7)));
		subject.setText(certData.getLabel(4)+" : "+certData.getPart(4));
		expireDate.setText(certData.getLabel(6)+" : "+certData.getPart(6));
		
		// The salt is drawn once per activity instance, so every retry on this screen encrypts
		// with the same 20 bytes.
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			SecureRandom random = new SecureRandom();
			random.nextBytes(dstsalt);
		}
		initKeypadViews();
		
		Button verify = (Button) findViewById(R.id.confirm_button);
		verify.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				verifyPasswordAndMove(v);
			}
		});
	}
	
    @Override
    public void onActivityResult(final int aRequestCode,
                                    final int aResultCode,
                                    final Intent aData) {
        // Only the keypad index-generation result is handled: a cancel is ignored and 200000 shows
        // a toast.
        if (aRequestCode == IntentCodes.KEYPAD_INDEX_GENERATION_RESULT_CODE) {
            switch (aResultCode) {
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
	
	/**
	 * certificate file move to appdata
	 */
	public final void moveCertToAppData() {
		XTopView topview = (XTopView) findViewById(R.id.topview);
		Intent intent = new Intent();
		
		String resultMsg = null;
		CertStorage certMan = CertStorage.getInstance();
		String src = certData.getPart(7);
		
		int result;
		// This branch must match the one in verifyPasswordAndMove, because dststrBuff and pwBuff
		// are filled only there.
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage)
			result = CoreWrapper.saveCertWithKDF(src	, dstsalt, dststrBuff, srcMediaId, 3, 14, dstMediaId);
		else
			result = CoreWrapper.saveCert(src, pwBuff, srcMediaId, 3, 14, dstMediaId);
		XecureLog.debug(XecureSmartMoveCertificateToAppDataWithXK.class.getName() + "::Save to APPDATA Cert result : " + result);
		
		// The save runs before the delete, so a failed save leaves the source copy in place;
		// either failure keeps the screen open with result 2.
		if (0 != result) {
			resultMsg = "APPDATA로 인증서 이동에 실패하였습니다.";
			topview.setDescription(resultMsg);
			setResult(2, intent);
		} else {	// save to appdata success
			// delete cert from old media storage
			result = certMan.deleteCert(srcMediaId, 3, src);
			XecureLog.debug(XecureSmartMoveCertificateToAppDataWithXK.class.getName() + "::DeleteCert result : " + result);
			if (result != 0) {
				resultMsg = "인증서 삭제에 실패하였습니다.";
				topview.setDescription(resultMsg);
				setResult(2, intent);
			} else {
				// Reached only when both save and delete return 0.
				intent.putExtra("xecure_smart_cert_mgr_result_key", 3);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}
	/**
	 * 입력 정보 검증 및 인증서 이동 확인
	 */
	public final void verifyPasswordAndMove(View arg) {
		XTopView resultTV = (XTopView) findViewById(R.id.topview);
		String strBuff;
		
		// 오류 정보 초기화
		kpErrInfo.reset();
		
		//공개키 패스워드 암호화
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			dststrBuff = xkSign.getEncryptedData(this.dstsalt);
		}
		else {
			strBuff = xkSign.getData();
			pwBuff = strBuff.getBytes();
		}
		
		// 패스워드 입력 여부
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			if (dststrBuff == null || dststrBuff.length() == 0) {
				strBuff = getString(R.string.enter_password);
				resultTV.setDescription(strBuff);
				return;
			}
		} else {
			if (pwBuff == null || pwBuff.length == 0) {
				strBuff = getString(R.string.enter_password);
				resultTV.setDescription(strBuff);
				return;
			}
		}
		
		CertStorage certMan = CertStorage.getInstance();
		int verifyRet;
		
		if (EnvironmentConfig.mXecureKeypadEncryptionUsage) {
			verifyRet = 0;
			if (dststrBuff != null || dststrBuff.length() != 0) {
				verifyRet = certMan.verifyPasswordWithSalt(srcMediaId, certData.getPart(7), dstsalt, dststrBuff);
			}
		} else {
			verifyRet = certMan.verifyPassword(srcMediaId, 14, certData.getPart(7), pwBuff);
		}
		
		// A wrong password shows kpErrInfo's message and counts a failure. For example, the third
		// failure makes failCount 3, so the screen closes with result 2.
		if (0 != verifyRet) {
			resultTV.setDescription(kpErrInfo.getMessage());
			failCount++;
			if (failCount >= 3) {
				setResult(2);
				finish();
			}
		} else {
			String caption = "APPDATA로 인증서를 이동시 기존SDCARD의 인증서는 삭제됩니다. "
				+ "계속하시겠습니까?";
			AlertDialog.Builder dlg = new AlertDialog.Builder(XecureSmartMoveCertificateToAppDataWithXK.this);
			dlg.setTitle("주의").setMessage(caption);
			// The move happens only on YES; NO just closes the dialog and leaves the verified
			// buffers in place.
			dlg.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					moveCertToAppData();
				}
			});
			dlg.setNegativeButton("NO", null);
			dlg.show();
		}
	}
	
	/**
	 * XecureKeypad 생성/Init
	 */
	public final void initKeypadViews() {
		
		xkSign = (XKEditText) findViewById(R.id.cert_password_input);
		/**
		 * XecureKeypad 설정
		 */
		// 0: 기본 뷰, 1: 전체 화면 뷰
		int xkViewType = 0;
		// Full view wins over normal view when both flags are set; the "비밀번호" subtitle set here is
		// replaced by the string resource set in the next block.
		if (EnvironmentConfig.mXecureKeypadFullViewUsage){
			xkViewType = 1;
			xkSign.setSubTitle("비밀번호");
		} else if (EnvironmentConfig.mXecureKeypadNormalViewUsage) {
			xkSign.setLayoutIdentifier(R.id.layout_keypad_normal);
		}
		if (xkViewType == 1) {
			xkSign.setUseInputButton(true);
			xkSign.setSubTitle(getString(R.string.xk_cert_password_title));		
		}
		xkSign.setXKViewType(xkViewType);
		xkSign.setXKKeypadType(1);	
	}
	
	@Override
	public void finish() {
		// Wipes both arrays on every close path through finish, including the success and
		// third-failure paths above.
		XecureUtil.wipeArrays(this.pwBuff, this.dstsalt);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		XecureUtil.wipeArrays(this.pwBuff, this.dstsalt);
		super.onBackPressed();
	}
}
