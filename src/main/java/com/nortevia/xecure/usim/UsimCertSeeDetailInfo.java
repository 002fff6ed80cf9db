/*
 * Lists the non-empty fields of a certificate's detail data as label and value rows, and lets the
 * user expand any row. populateDetailList reads the parsed_xdetail_data_key extra with offset 4,
 * sets the title from part 2 and hands the rows to a SimpleAdapter.
 */
package com.nortevia.xecure.usim;

import com.nortevia.xecure.R;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CertFieldTable;

@SuppressWarnings("deprecation")
public class UsimCertSeeDetailInfo extends ListActivity {
	public CertFieldTable detailData;

	public final void populateDetailList() {
		Intent launchIntent = getIntent();
		String[] rawCertData = launchIntent.getStringArrayExtra("parsed_xdetail_data_key");
		detailData = new CertFieldTable(rawCertData, 4);
		TextView titleView = (TextView) findViewById(R.id.cert_select_list_item_name);
		titleView.setText(detailData.getPart(2));

		List<Map<String, String>> rowList = new ArrayList<Map<String, String>>();
		Map<String, String> rowItem;

		// Runs from index 1 up to the raw array's length and skips null or empty parts. Index 0 is
		// never listed, and fields without values leave no blank rows.
		for (int i = 1; i < rawCertData.length; i++) {
			if (detailData.getPart(i) == null || "".equals(detailData.getPart(i))) {
				continue;
			}

			rowItem = new HashMap<String, String>();
			// The keys keyText and valueText must match the from-array given to the adapter below,
			// or the row fields stay empty.
			rowItem.put("keyText", detailData.getLabel(i));
			rowItem.put("valueText", detailData.getPart(i));
			rowList.add(rowItem);
		}

		SimpleAdapter listAdapter = new SimpleAdapter(this, rowList, R.layout.cert_detail_list_item,
				new String[] { "keyText", "valueText" },
				new int[] { R.id.cert_detail_list_item_key_field, R.id.cert_detail_list_item_value_field });

		setListAdapter(listAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_smart_cert_detail);
		populateDetailList();
	}

	// Toggles a row between one ellipsized line and its full text.
	@Override
	public void onListItemClick(ListView listView, View selectedView, int position, long itemId) {
		// Expects each row to be a LinearLayout whose second child is the value TextView.
		LinearLayout rowContainer = (LinearLayout) selectedView;
		TextView contentView = (TextView) rowContainer.getChildAt(1);
		TextUtils.TruncateAt ellipsisMode;

		if (TextUtils.TruncateAt.END.equals(contentView.getEllipsize())) {
			contentView.setSingleLine(false);
			ellipsisMode = null;
		} else {
			contentView.setSingleLine(true);
			ellipsisMode = TextUtils.TruncateAt.END;
		}

		contentView.setEllipsize(ellipsisMode);
	}
}
