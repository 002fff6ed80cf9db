/*
 * Lists the certificates on one storage medium so the user can pick one to export through cert
 * share, then hands the pick to a password window and relays that window's outcome to this
 * activity's caller. onCreate picks the medium and either loads the list at once or installs a
 * medium spinner. loadCertList asks CertStorage for certificate ids, parses each id's entries into
 * certList and rebuilds the adapter. A click opens the configured password activity, and
 * onActivityResult forwards its result key and finishes.
 */
package com.nortevia.xecure.certshare;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.nortevia.xecure.R;
import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.keypad.SignCertPasswordWindowWithXK;
import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;
import com.nortevia.xecure.ui.transkey.SignCertPasswordWindowWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import unnamed.CertListAdapter;
import unnamed.CertListSelectListener;
import unnamed.CertStorage;
import unnamed.CertFieldTable;
import unnamed.CertSpinnerAdapter;
import unnamed.EntryParser;

public class SelectExportCertListWithCertShare extends ListActivity {
	/*****************************************************/
	public int mediaId = XecureSmart.mediaType;
	public final int zeroCode = 0;
	public final int oneCode = 1;
	public ArrayList<CertFieldTable> certList = null;
	/*****************************************************/

	// 매체 ID 접근 및 목록 로딩용 정적 메서드
	public static int getMediaId(SelectExportCertListWithCertShare activity) {
		return activity.mediaId;
	}

	/**
	 * Returns the value it just stored, so a caller can assign and use it in one expression.
	 */
	public static int setMediaId(SelectExportCertListWithCertShare activity, int mediaId) {
		activity.mediaId = mediaId;
		return mediaId;
	}

	public static void loadCertList(SelectExportCertListWithCertShare activity, int mediaId) {
		activity.loadCertList(mediaId);
	}

	/**
	 * Position 0 is the SDCard entry and position 1 is the app data entry. The listener receives
	 * this activity twice.
	 */
	public final void setupStorageSpinner() {
		Spinner spinner = (Spinner)findViewById(R.id.myCertStorageMediaSpinner);
		ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> item1 = new HashMap<String,Object>();
		item1.put("image", R.drawable.card);
		item1.put("text", "SDCard");
		items.add(item1);
		HashMap<String,Object> item2 = new HashMap<String,Object>();
		item2.put("image", R.drawable.phone);
		item2.put("text", "앱데이터");
		items.add(item2);
		spinner.setAdapter(new CertSpinnerAdapter(this, items));
		spinner.setOnItemSelectedListener(new CertListSelectListener(this, this));
	}	
	public final void loadCertList(int mediaId) {
		// Reuses the same list instance, so the positions the click handler reads stay aligned
		// with the freshly built adapter.
		if( certList.size() > 0 ) { certList.clear(); }
		int queryOption = 0;
		if( EnvironmentConfig.mExcludeExpiredCert == true ) {
			int validSet = 25;
			// ORing into 0 makes the option exactly 25. Without the flag, 0 is passed.
			queryOption |= validSet;		
		}
		final CertStorage cm = CertStorage.getInstance();
		// Ids arrive separated by tabs or newlines. An empty string yields no tokens and an empty
		// list, while a non-numeric token makes parseInt throw.
		final String certIds  = cm.queryCertIds(mediaId-1, oneCode, oneCode);
		final StringTokenizer certArray = new StringTokenizer(certIds, "\t\n");
		while (certArray.hasMoreTokens()) {
			final int certId = Integer.parseInt(certArray.nextToken());	
			final String certEntryList = cm.queryCertEntries(certId, 2, 
							queryOption, 5, "", null);
			// 조회된 항목에 대해 amount(3)번째 항목부터 파싱.
			final ArrayList<CertFieldTable>  myCertList = EntryParser.parseEntriesWithRange(certEntryList, 3, certId);
			certList.addAll(myCertList);		
		}
		setListAdapter(new CertListAdapter(this, certList));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no result data, nothing is set and the activity stays open.
		if( data != null ) {
			final int resultKey = data.getIntExtra( "xecure_smart_result_key", -1 );			
			// A missing extra reads as -1, which takes the else branch and is forwarded with
			// RESULT_OK.
			if( resultKey == 24 ) {
				setResult(RESULT_CANCELED);
			} else {
				Intent resultIntent = new Intent();
				resultIntent.putExtra( "xecure_smart_result_key", resultKey );
				setResult(RESULT_OK, resultIntent);
			}
			finish();		
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_storage_media_list);
		// The SDCard-only flag is checked first, so it wins if both flags are set.
		if( EnvironmentConfig.mSDCardOnlyUse == true ) {
			mediaId = 101; 			
		} else if(EnvironmentConfig.mAppDataOnlyUse == true ) {
			mediaId = 1401;
		}
		certList = new ArrayList<CertFieldTable>();
		// 스피너 동작 여부를 확인해야 함.
		if( false == EnvironmentConfig.mSDCardAppDataUse ) {
			// 스피너를 보여주지 않고 무조건 mediaId에 대해 로딩 작업.
			final View spinner = findViewById(R.id.myCertStorageMediaSpinner);
			// Zero-size params along with INVISIBLE keep the hidden spinner from reserving space
			// in the layout.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
			spinner.setLayoutParams(params);
			spinner.setVisibility(View.INVISIBLE);
			loadCertList(mediaId);
		}
		else {
			// Nothing is loaded here, and certList stays empty until loadCertList runs.
			setupStorageSpinner();		
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final CertFieldTable selectedField = certList.get(position);
		
		Intent intent = null;
		
		// The first enabled keypad flag in this order decides the window.
		if( EnvironmentConfig.mBasicKeyUsage == true ) {
			// 일반 보안 키패드
			intent = new Intent(this, SignCertPasswordWindow.class);
		} else if( EnvironmentConfig.mMTransKeyUsage == true ) {
			// 마이트랜스 키
			intent = new Intent(this, SignCertPasswordWindowWithTransKey.class);			
		} else if( EnvironmentConfig.mXecureKeypadFullViewUsage == true || EnvironmentConfig.mXecureKeypadNormalViewUsage == true) {
			// Xecure 키패드
			intent = new Intent(this, SignCertPasswordWindowWithXK.class);
		}
		
		// With no keypad flag set, the click is ignored.
		if( intent == null ) { return; }
		intent.putExtra("sign_cert_password_media_id_key", mediaId);
		intent.putExtra("call_mode_key", "call_mode_export_certificate_certshare");
		intent.putExtra("sign_cert_password_selected_cert_data_key", selectedField.copyParts() );				
		startActivityForResult(intent, 70510);		
	}
}
