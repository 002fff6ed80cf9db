/*
 * Activity that reads a password, passes it with plain text from the launching intent to a
 * CertManager sign call, and returns the signature as hex to the caller. onCreate must run first:
 * it takes the manager, position, plain text and a string array from the intent, and shows an
 * image and three fields from that array. An empty signature increments failCount, and a third
 * miss ends the activity with result code 3; success and that third miss both disconnect the
 * manager before finish.
 */
package com.nortevia.xecure.usim;

import com.nortevia.xecure.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.ui.XTopView;

import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.SignButtonClickListener;
import unnamed.XecureUtil;

public class UsimSignCertPasswordWindow extends Activity{
	public CertManager usim = null;
	public int position = -1;
	public String signPlainText;
	public XTopView topView = null;
	public byte[] inputBytes = null;
	public CertFieldTable xDetail;
	/**
	 * Never reset while the activity lives, so misses add up across attempts.
	 */
	public int failCount = 0;
	/**
	 * Indexes into xDetail read by onCreate for the title, the label line and the value line.
	 */
	public int titleIndex = 2;
	public int labelIndex = 6;
	public int valueIndex = 5;
	public byte[] signature;
	public String signResult;
	
	public UsimSignCertPasswordWindow()
	{
		
	}
	
	public static void signClick(UsimSignCertPasswordWindow window, View v){
		window.signData(v);
	}
	
	public final void closeUsim()
	{
		usim.disconnect();
	}
	
	@SuppressLint("NewApi")
	public final void signData(View v) {
		topView = (XTopView) findViewById(R.id.cert_password_top);
		// Bytes use the platform default charset; an empty field returns before any sign call and
		// leaves failCount unchanged.
		inputBytes = ((EditText) findViewById(R.id.password)).getText().toString().getBytes();
		
		if(inputBytes.length == 0){
			topView.setDescription(getString(R.string.input_one_letter_password_cert_input));
			return;
		}
		
		// 인증서 서명 및 요청 data를 암호화 처리 
		signature = usim.signData(position, inputBytes, 2, signPlainText.getBytes(), null);
		
		// A zero-length array still gets a hex string here but takes the failure branch below.
		if(signature != null)
			signResult = XecureUtil.toHexString(signature);
		if(signature == null || signature.length < 1){
			int resultCode = usim.getResult().getCode();
			// Code 5001 and any other code give the same message and count; with two earlier
			// misses, failCount reaches 3 and the activity ends with result 3.
			if(resultCode == 5001){
				topView.setDescription(getString(R.string.invalid_password));
				
				failCount++;
				if(failCount >= 3){
					setResult(3);
					closeUsim();
					finish();
				}
				return;
			}
			topView.setDescription(getString(R.string.invalid_password));
			
			failCount++;
			if(failCount >= 3){
				setResult(3);
				closeUsim();
				finish();
			}
			return;
		}
		
		// The hex string goes back under sign_usim_cert_result with RESULT_OK.
		Intent localIntent = new Intent();
		localIntent.putExtra("sign_usim_cert_result", signResult);
		setResult(RESULT_OK, localIntent);
		closeUsim();
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usim_cert_password);

		Intent intent = getIntent();
		SmartUsimParcelable usimParcelable = intent.getParcelableExtra("SmartUsim");
		usim = usimParcelable.getCertManager();
		// Defaults to 0 when absent; signData passes it first to usim.signData.
		position = intent.getIntExtra("Position", 0);
		signPlainText = intent.getStringExtra("sign_plain_text_data");
		String[] xDetailList = getIntent().getStringArrayExtra("parsed_xdetail_data_key");
		xDetail = new CertFieldTable(xDetailList, 4);
		
		int ImageID = 0;
		
		ImageView imageView = (ImageView)findViewById(R.id.img);
		
		TextView title = (TextView)findViewById(R.id.cert_title);
		TextView label = (TextView)findViewById(R.id.cert_label);
		TextView value = (TextView)findViewById(R.id.cert_value);
		// Part 0 selects the image for values 0, 1 or 2; any other value leaves the layout's image
		// unchanged.
		if("0".equals(xDetail.getPart(0))) { 
			ImageID = R.drawable.bank_cert_large;
			imageView.setImageResource(ImageID);
		} else if("1".equals(xDetail.getPart(0))) {
			ImageID = R.drawable.card_cert_large;
			imageView.setImageResource(ImageID);
		} else if("2".equals(xDetail.getPart(0))) {
			ImageID = R.drawable.corp_bank_cert_large;
			imageView.setImageResource(ImageID);
		} 
		
		title.setText(xDetail.getPart(titleIndex));
		// Each line shows the label and part from the same index, joined by " : ".
		label.setText(xDetail.getLabel(labelIndex) + " : " + xDetail.getPart(labelIndex));
		value.setText(xDetail.getLabel(valueIndex) + " : " + xDetail.getPart(valueIndex));
		
		Button ok = (Button)findViewById(R.id.cert_password_ok_button);
		ok.setOnClickListener(new SignButtonClickListener(this));
	}


}
