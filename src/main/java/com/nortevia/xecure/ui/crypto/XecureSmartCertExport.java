/*
 * Shows one certificate's details from the launching intent and exports that certificate to a .pfx
 * file under /sdcard. onCreate fills an icon and three text views from fixed parts of a
 * CertFieldTable and hands the confirm button to a listener built with this activity. exportCert
 * checks the current password against CertStorage, validates the new password and then exports,
 * returning RESULT_OK or result code 2 before finishing.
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

import java.io.File;
import java.io.IOException;

import unnamed.CertExportClickListener;
import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.ErrorInfo;
import unnamed.XecureUtil;

public class XecureSmartCertExport extends Activity {

    /**
     * Built from the intent's string array; part 7 is both the storage alias and the source of the
     * export file name.
     */
    public CertFieldTable mCertData = null;
    public String mPin = null;
    public String mPwd = null;
    public String mConfirm = null;
    
    /**
     * Defaults to -1 when the extra is absent and is passed unchanged to both CertStorage calls.
     */
    public int mMediaId;
    
    public ErrorInfo mErrorInfo = new ErrorInfo();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_export);
        
        final Intent intent = getIntent();
        mMediaId = intent.getIntExtra("xecure_smart_export_media_id_key", -1);
        mCertData = new CertFieldTable(intent
                .getStringArrayExtra("xecure_smart_export_cert_data_key"), 0);
        
        ImageView iv = (ImageView) findViewById(R.id.cert_type_icon);
        TextView subjectView = (TextView) findViewById(R.id.cert_name_text);
        TextView issuerView = (TextView) findViewById(R.id.cert_issuer_text);
        TextView expiryView = (TextView) findViewById(R.id.cert_expiry_text);
        // Part 0 selects one of three icons; any other value keeps the layout's default image.
        if ("0".equals(mCertData.getPart(0))) {
        	iv.setImageResource(R.drawable.cert_type_icon_0);
        }
        else if ("1".equals(mCertData.getPart(0))) {
            iv.setImageResource(R.drawable.cert_type_icon_1);
        }
        else if ("2".equals(mCertData.getPart(0))) {
            iv.setImageResource(R.drawable.cert_type_icon_2);
        }
        subjectView.setText(XecureUtil.extractCommonName(mCertData.getPart(7)));
        issuerView.setText(mCertData.getLabel(4) + " : " 
                +XecureUtil.extractCommonName(mCertData.getPart(4)));
        expiryView.setText(mCertData.getLabel(6) + " : " 
                + mCertData.getPart(6));
        
        Button btn_import = (Button)findViewById(R.id.confirm_button);
        btn_import.setOnClickListener(new CertExportClickListener(this));
 
	}

	public final void exportCert(View v) {
		String alias = null;
        CertStorage cm = CertStorage.getInstance();
           
		// The file name comes from the common name in part 7, so separators or ".." in it could
		// move the file; isInsideDirectory checks the final location before exporting.
		String destDirectory = "/sdcard/" + XecureUtil.extractCommonName(mCertData.getPart(7)) + ".pfx";
		alias = mCertData.getPart(7);
		
        XTopView xtv = (XTopView)findViewById(R.id.topview);

        TextView et_pin = (TextView) findViewById(R.id.cert_password_input);
        String errorMessage = null;
        mPin = et_pin.getText().toString();
        mErrorInfo.reset();
        // Checks run in order: empty current password, rejected current password (the field is
        // cleared), empty new password, mismatch; each failure shows its message in the top view
        // and leaves the activity open.
        if (mPin == null || mPin.length() <= 0) {
        	errorMessage = this.getString(R.string.enter_password);
        }
        else if (cm.checkPassword(mMediaId, 14, mCertData.getPart(7), mPin) != 0){
            mPin = "";
            et_pin.setText("");
            errorMessage = mErrorInfo.getErrorMessage();
        }
        else {
            TextView et_newpwd = (TextView) findViewById(R.id.new_password);
            TextView et_newconfirm = (TextView) findViewById(R.id.new_password_confirm);
            mPwd = et_newpwd.getText().toString();
            mConfirm = et_newconfirm.getText().toString();
            if (mPwd.length() == 0) {
            	errorMessage = this.getString(R.string.enter_password);
            }
            else if (mPwd.equals(mConfirm)) {
	            if (!isInsideDirectory("/sdcard", destDirectory)
	                    || cm.exportCert(mMediaId, alias, mPin, mPwd, destDirectory) != 0) {
	                setResult(2);
	            }
	            else {
	                setResult(Activity.RESULT_OK);
	                finish();
	            }
	            // After an export attempt the activity always closes, whether it succeeded or not.
	            finish();
	            return;
            }
            else {
                errorMessage = this.getString(R.string.export_password_mismatch);
            }
        }
        xtv.setDescription(errorMessage);
    }

	/**
	 * Compares canonical paths so ".", ".." and links are resolved first. Example:
	 * "/sdcard/../data/a.pfx" becomes "/data/a.pfx", which lacks the "/sdcard/" prefix and yields
	 * false. The added separator rejects a sibling such as "/sdcardX/a.pfx". An IOException also
	 * yields false.
	 */
	private static boolean isInsideDirectory(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
