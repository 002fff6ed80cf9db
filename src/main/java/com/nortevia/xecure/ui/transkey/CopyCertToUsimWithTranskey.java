/*
 * Copies a chosen certificate's signing certificate and key to a USIM through secure keypad input
 * and a CertManager session. Two keypad fields report their input through onData or onResult into
 * password1 and password2, and onDone calls onSubmit once both hold bytes. onSubmit checks
 * password1 against the stored certificate, opens a fresh session, loads member state and either
 * installs the session or connects to the server. issueCertificate checks the version, exports the
 * raw certificate and key, calls putCert and turns its code into a result for the caller. finish
 * and onBackPressed wipe both password arrays.
 */
package com.nortevia.xecure.ui.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CertSpinnerAdapter;
import unnamed.CertManager;
import unnamed.ErrorInfo;
import unnamed.ResultCallback;
import unnamed.CertFieldTable;
import unnamed.TranskeyResult;
import unnamed.XecureLog;
import unnamed.XecureUtil;
import unnamed.CopyClickListener;
import unnamed.ItemSelectedListener;
import unnamed.TranskeyCallback;
import unnamed.UsimCopyToastRunnable;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;
import unnamed.CertStorage;

public class CopyCertToUsimWithTranskey extends Activity implements ResultListener {

	/**
	 * Counts failed certificate-password checks since onCreate. The third failure ends the
	 * activity with result 2.
	 */
	public int				failCount;
	/**
	 * Taken from the "mSrcMediaID" extra, defaulting to 1. Used for the password check and the
	 * certificate export.
	 */
	public int				mediaId;

	/**
	 * password1 is checked against the certificate and passed last to putCert. password2 is passed
	 * first. Both are wiped in finish and onBackPressed.
	 */
	public byte[] password1;
	public byte[] password2;
	/**
	 * Replaced on every submit. Any earlier session is disconnected before a new one is created.
	 */
	public CertManager session = null;
	public Handler handler = new Handler();
	public CertFieldTable certData;
 
	/**
	 * Server host and port handed to connectSmartCert in onSubmit.
	 */
	public final String serverHost = "203.0.113.10";
	public final int serverPort = 25189;
	/**
	 * requestCodeCert results only close the session. requestCodeRetry is given to activateCert,
	 * and a RESULT_OK for it runs issueCertificate again.
	 */
	public final int requestCodeCert = 101;
	public final int requestCodeRetry = 102;
	
	public byte[] signCert = null;
	public byte[] signKey = null;
	
	public ErrorInfo errorInfo = new ErrorInfo();
	
	public SecureKeypadHelper transkeyManager = new SecureKeypadHelper();
	public final int typeDefault = 0;
	public final int typeSecond = 1;
	/**
	 * Status codes from the keypad callbacks: statusDefault fills password2 and statusSecond fills
	 * password1.
	 */
	public final int statusDefault = 0;
	public final int statusSecond = 1;
	
	/**
	 * Parallel arrays, where one index describes one keypad field: its view, title string and
	 * size. They are passed to bindKeypads and handleResult.
	 */
	public final int[] viewIds = {R.id.transkey_usim_pin_input, R.id.cert_password_input};
	public final int[] messageIds = {R.string.smart_cert_password, R.string.transkey_cert_password_title};
	public final int[] viewSizes = {150, 150};
	
	/**
	 * Set only through setTranskeyMode. It stays 0 when setupSpinner is never called. Mode 0
	 * creates the session with a last argument of 2, and mode 1 with 1.
	 */
	public int transkeyMode;
	public ResultCallback sessionCallback = new TranskeyCallback(this);
	
    public CopyCertToUsimWithTranskey()
	{
		password1 = null;
		password2 = null;
	}

	/**
	 * Static helpers that let the listener and callback classes reach the activity's fields and
	 * methods.
	 */
	public static int setTranskeyMode(CopyCertToUsimWithTranskey activity, int mode) {
		activity.transkeyMode = mode;
		return mode;
	}

	public static CertManager getSession(CopyCertToUsimWithTranskey activity) {
		return activity.session;
	}

	public static void performSubmit(CopyCertToUsimWithTranskey activity, View view) {
		activity.onSubmit(view);
	}

	public static void postError(CopyCertToUsimWithTranskey activity, String message) {
		activity.showError(message);
	}

	public static void callIssueCertificate(CopyCertToUsimWithTranskey activity) {
		activity.issueCertificate();
	}
	
    @Override
    public void onResult(int statusCode, String message) {
        switch (statusCode) {
            case statusDefault:
                // Keeps a cloned copy of the decrypted keypad data, so the activity owns arrays it
                // can wipe. A null result leaves the earlier value in place.
                if (transkeyManager.decryptStoredData() != null)
                    password2 = transkeyManager.decryptStoredData().clone();
                break;
            case statusSecond:
                if (transkeyManager.decryptStoredData() != null)
                    password1 = transkeyManager.decryptStoredData().clone();
                break;
        }
    }

    @Override
    public void onData(int statusCode, byte[] data) {
        // Same mapping as onResult. The data is copied so the activity holds arrays it can wipe
        // in finish.
        switch (statusCode) {
            case statusDefault:
                if (data != null)
                    password2 = data.clone();
                break;
            case statusSecond:
                if (data != null)
                    password1 = data.clone();
                break;
        }
    }

    @Override
    public void onDone() {
        // Submits automatically only when both arrays hold bytes, so filling one field alone does
        // nothing.
        if (transkeyManager.allNonEmptyBytes(password2, password1))
            onSubmit(null);
    }

    
	public final void onSubmit(View view) 
	{
        errorInfo.clear();
        
	    XTopView topView = (XTopView)findViewById(R.id.topview);
	    EditText opw = (EditText)findViewById(R.id.transkey_usim_pin_input);
	    EditText pw = (EditText)findViewById(R.id.cert_password_input);

        if (password1 == null || password1.length == 0 ||
                password2 == null || password2.length == 0) {
            topView.setDescription(getString(R.string.enter_password));
            return;
        }

        CertStorage certStorage = CertStorage.getInstance();

        // Checks password1 against certificate name part 7 with a fixed 14. On failure both arrays
        // are dropped and both fields cleared, so the user must enter both again.
        if (certStorage.verifyPasswordBytes(mediaId,
                14, certData.getPart(7), password1) != 0)
	    {
			topView.setDescription(errorInfo.getErrorMessage());
			password1 = null;
			password2 = null;
			
            opw.setText("");
            pw.setText("");
            
			failCount++;
			if(failCount >= 3)
			{
				setResult(2);
				finish();
				return;
			}
			return;
		}
	    
		if(session != null) {
			closeSession();
			session = null;
		}
		
		if(transkeyMode == 0)
			session = CertManager.getInstance(this, sessionCallback, "www.company.example", "cpCode", 2);
		else if(transkeyMode == 1)
			session = CertManager.getInstance(this, sessionCallback, "www.company.example", "cpCode", 1);
			
		// A false result is tolerated only when the code is 2001. Any other code shows the code
		// and detail code and stops.
		boolean loadMemberResult = session.loadMemberState();		
		if(!loadMemberResult) {
			 TranskeyResult lastResult = session.getResult();
			 
			if( lastResult.getCode() != 2001 ) {
				showError("서비스 불가능 사용자" + lastResult.getCode() + "/" + lastResult.getDetailCode());
				return;
			}
		}
		
		// When the session is not usable, it runs install and returns, so the user has to submit
		// again afterwards.
		if(!session.isUsable()) {
			session.install();
			return;
		}
		
		// The copy itself is done in issueCertificate, not here.
		session.connectSmartCert(serverHost, serverPort);
	}

	public final void showError(String message){
		// Posts to a Handler created when the activity was constructed, so the toast runs on that
		// thread's looper even when showError is called from elsewhere.
		handler.post(new UsimCopyToastRunnable(this, message));
	}
	
	public final void issueCertificate()
	{
	    XTopView topView = (XTopView)findViewById(R.id.topview);
	    Intent finishIntent = new Intent();
	    
		if(session.checkVersion()){
			String certName = certData.getPart(7);
			
	        signCert = CoreWrapper.getExportRawSignCert(mediaId, certName);
	        signKey = CoreWrapper.getExportRawSignKey(mediaId, certName);
		
	        // An empty certificate or key shows a message and sets result 2, but the activity
	        // stays open.
	        if( signCert.length < 1 || signKey.length < 1 )
	        {
	            topView.setDescription("인증서 파일 읽기에 실패하였습니다.");
	            setResult(2, finishIntent);
	            return;
	        }
			
			TranskeyResult result = session.putCert(password2, signCert, signKey, password1);
			// Code 0 maps to result 6, 5002 to 4, 5003 to 5 and any other code to 7, and each of
			// these finishes with RESULT_OK. Code 5001 only shows the PIN mismatch message and
			// keeps the session open so the user can retry.
			if(result.getCode() == 0)
			{
				finishIntent.putExtra("xecure_smart_cert_mgr_result_key", 6);
			}
			else if(result.getCode() == 5001){
				topView.setDescription(getString(R.string.pin_unmatched));
				return;
			}
			else if(result.getCode() == 5002){
				finishIntent.putExtra("xecure_smart_cert_mgr_result_key", 4);
			}
			else if(result.getCode() == 5003){
				finishIntent.putExtra("xecure_smart_cert_mgr_result_key", 5);
			}
			else{
				finishIntent.putExtra("xecure_smart_cert_mgr_result_key", 7);
			}
			setResult(RESULT_OK, finishIntent);
			closeSession();
			finish();
		}
		else{
			// Detail code 3001 is tested before the result codes and leads to activateCert under
			// the retry request code. Code 3002 closes the session, shows an update message and
			// installs. Code 3001 and anything else show an error and close the session.
			TranskeyResult result = session.getResult();
			if(result.getDetailCode() == 3001)
				session.activateCert(requestCodeRetry);
			else if(result.getCode() == 3002){
				closeSession();
				showError("스마트공인인증 앱 업데이트가 필요합니다.(" + result.getDetailCode() + ")");
				session.install();				
			}
			else if(result.getCode() == 3001){
				showError("허가되지 않은 앱이 접근하였습니다." + result.getCode() + "(" + result.getDetailCode() + ")");				
				closeSession();
			}
			else{
				showError(result.getCode() + "(" + result.getDetailCode() + ")");
				closeSession();
			}
		}
	}
	
	
	/**
	 * A failure from disconnect is logged under the "XecureSmart" tag and swallowed, so callers
	 * carry on.
	 */
	public final void closeSession(){
		try{ 
			session.disconnect();
		}
		catch(Exception e){
			XecureLog.errorTagged("XecureSmart", e.getMessage());
		}
	}

	
    public final void setupSpinner() {
        Spinner spinner = (Spinner) findViewById(R.id.transkey_media_spinner);

        // Holds a single USIM entry with an icon and a label. The adapter reads the "image" and
        // "text" keys.
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        {
            HashMap<String, Object> element = new HashMap<String, Object>();
            element.put("image", R.drawable.usim_spinner_icon);
            element.put("text", "유심(드림)");
            data.add(element);
        }
        
        CertSpinnerAdapter adapter = new CertSpinnerAdapter(this, data);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new ItemSelectedListener(this));
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.copy_cert_to_usim_with_transkey);
	    
	    failCount = 0;	    
	    Intent recvIntent = getIntent();        
	    
	    // media id
        mediaId = recvIntent.getIntExtra("mSrcMediaID", 1);
	    
		// certification data (need name, issuer, expiration date)
        certData = new CertFieldTable(recvIntent.getStringArrayExtra("sign_cert_password_selected_cert_data_key"), 0);
	    
        ImageView logo = (ImageView)findViewById(R.id.cert_type_icon);
        TextView title = (TextView)findViewById(R.id.cert_name_text);
        TextView subject = (TextView)findViewById(R.id.cert_issuer_text);
        TextView expirationDate = (TextView)findViewById(R.id.cert_expiry_text);
        
        // logo setting.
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
	    
	    
	    // The title shows only the common name taken from part 7. Export and verification use the
	    // full part 7 string.
	    title.setText(XecureUtil.extractCommonName(certData.getPart(7)));
	    	    
	    subject.setText(certData.getLabel(4) + " : " + certData.getPart(4));
		
		expirationDate.setText(certData.getLabel(6) + " : " + certData.getPart(6));

		// With USIM use turned off, the spinner is shrunk to zero size and made invisible so it
		// takes no space and gets no selection listener.
		if(EnvironmentConfig.mUsimUse) {
			setupSpinner();
        }
        else {
            View v = findViewById(R.id.transkey_media_spinner);
            v.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            v.setVisibility(View.INVISIBLE);
        }
		
		transkeyManager.bindKeypads(this, viewIds, messageIds, viewSizes, null);
		 
		// confirm button
		Button confirmBtn = (Button)findViewById(R.id.confirm_button);
		confirmBtn.setOnClickListener(new CopyClickListener(this));
	}
	

	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The keypad helper sees every result first. Only then are this activity's own request
        // codes handled.
        transkeyManager.handleResult(this, requestCode, resultCode, data, viewIds);
        
        switch( requestCode )
        {
	        case requestCodeCert:
	            closeSession();
	            break;
	            
	        case requestCodeRetry:
	            if( resultCode == RESULT_OK )
	                issueCertificate();
	            break;
        }
    }


    @Override
    public void finish() {
        XecureUtil.wipeArrays(new byte[][]{password2});
        XecureUtil.wipeArrays(new byte[][]{password1});
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // Back closes any open session and wipes both arrays, but sets no result.
        if( session != null )
            closeSession();
        XecureUtil.wipeArrays(new byte[][]{password2});
        XecureUtil.wipeArrays(new byte[][]{password1});
        super.onBackPressed();
    }	
}
