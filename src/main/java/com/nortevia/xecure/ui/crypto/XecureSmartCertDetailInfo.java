/*
 * List screen that shows a certificate's fields as label/value rows along with its current status.
 * onCreate builds the rows from the parsed_xdetail_data_key array through showCertInfo. It then
 * posts a DelayedTaskStarter on a Handler after 200 ms. CertStatusTask shows a rotating loading
 * icon, calls checkStatus in the background, and then sets the status icon and texts from the
 * returned code. Tapping a row toggles its value between one truncated line and full wrapped text.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nortevia.xecure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DelayedTaskStarter;
import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.CertStorage;

public class XecureSmartCertDetailInfo extends ListActivity {
	/**
	 * Set from cert_location_key in showCertInfo, defaulting to 101; CertStatusTask passes it to
	 * checkStatus.
	 */
	public int certLocation;
	public CertFieldTable certData;

	public CertStorage certManager = CertStorage.getInstance();

	public static int getCertLocation(XecureSmartCertDetailInfo info) {
		return info.certLocation;
	}

	public static CertFieldTable getCertData(XecureSmartCertDetailInfo info) {
		return info.certData;
	}

	public static CertStorage getCertManager(XecureSmartCertDetailInfo info) {
		return info.certManager;
	}

	public final void showCertInfo() {
		String[] sourceData = getIntent().getStringArrayExtra("parsed_xdetail_data_key");

		this.certData = new CertFieldTable(sourceData, 0);

		this.certLocation = getIntent().getIntExtra(
				"cert_location_key", 101);
		
		TextView header = (TextView) findViewById(R.id.issuerText);
		header.setText(this.certData.getPart(7));

		//certdata -> listview로 보내기 위해 필요한 변수
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		Map<String, String> item;

		//각 항목별로 key, value 처리를 한다.
		for (int i = 1 ; i < sourceData.length ; i++) {
			if ((this.certData.getPart(i) == null) || ("".equals(this.certData.getPart(i))))
				continue;
			item = new HashMap<String, String>();
			
			item.put("keyText", this.certData.getLabel(i));
			item.put("valueText", this.certData.getPart(i));
			items.add(item);

		}
		// SimpleAdapter copies each map's keyText and valueText entries into the views with those
		// ids in every cert_detail_item row.
		ListAdapter adapter = new SimpleAdapter(this, items,
				R.layout.cert_detail_item, new String[] { "keyText",
						"valueText" }, new int[] { R.id.keyText,
						R.id.valueText });
		setListAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_detail);

		showCertInfo();

		Handler h = new Handler();
		// The Handler is created on the main thread, so the starter runs there 200 ms after
		// onCreate.
		h.postDelayed(new DelayedTaskStarter(this), 200);
	}
	
	/**
	 * <code>CertStatusTask</code> is a AsynchTask for check the status of selected CertData Object.
	 *  
	 */
	public class CertStatusTask extends AsyncTask<Void, Void, Integer> {
		public ImageView statusIcon;

		public CertStatusTask() {}

		public CertStatusTask(DelayedTaskStarter starter) {
			this();
		}

		@Override
		public void onPostExecute(Integer result) {
			int status =  result.intValue();
			
			statusIcon = (ImageView) findViewById(R.id.certIcon);
			TextView alias = (TextView) findViewById(R.id.certNoText);
			TextView status_msg = (TextView) findViewById(R.id.certDateText);
			
			String msg = "";
			
			// Codes 0 and 1 are both shown as valid. Code 2 only swaps the icon and leaves the
			// texts as they are. Any other code shows the alert icon and the message of a fresh
			// ErrorInfo.
			switch (status) {
			case 0:
			case 1:
				statusIcon.setImageResource(R.drawable.icon_certitem_normal);
				alias.setText(getString(R.string.common_ui_cert_valid));
				
				msg = getString(R.string.common_ui_cert_valid_detail);
				status_msg.setText(msg);
				break;
			case 2:
				statusIcon.setImageResource(R.drawable.icon_certitem_expired);
				break;
			default:
				statusIcon.setImageResource(R.drawable.icon_popup_alert);
				alias.setText(getString(R.string.common_ui_an_error_occurred));
				
				ErrorInfo errInfo = new ErrorInfo();
				status_msg.setText(errInfo.getMessage());
			}
			// Stops the rotation started in onPreExecute once the final icon is in place.
			statusIcon.clearAnimation();
			super.onPostExecute(result);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			
			statusIcon = (ImageView) findViewById(R.id.certIcon);
			statusIcon.setImageResource(R.drawable.icon_loading);
			
			Animation rotation = AnimationUtils.loadAnimation(
					XecureSmartCertDetailInfo.this, R.anim.rotation);
			
			statusIcon.startAnimation(rotation);
		}
		
		@Override
		public Integer doInBackground(Void... params) {
			// check the status of the certificate.
			return certManager.checkStatus(
					certLocation, 3, 
					certData.getPart(7), 0); 
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		// Assumes each row is a LinearLayout whose second child is the value TextView.
		LinearLayout layout = (LinearLayout) view;
		TextView dataView = (TextView) layout.getChildAt(1);

		TextUtils.TruncateAt ellipsize = null;
		// A value truncated at the end becomes multi-line with no ellipsis; otherwise it goes back
		// to one line ending in an ellipsis.
		if (TextUtils.TruncateAt.END.equals(dataView.getEllipsize())) {
			dataView.setSingleLine(false);
			ellipsize = null;
		} else {
			dataView.setSingleLine(true);
			ellipsize = TextUtils.TruncateAt.END; 
		}
		dataView.setEllipsize(ellipsize);
	}
}
