/*
 * Lists sessions from SessionStore as name and status rows. loadSessions parses the session data
 * into three parallel arrays indexed by list position and sets a new adapter over the subjects.
 * Tapping a row with a non-empty name opens the session detail screen for that row's xgate with
 * request code 71100. When that screen returns a successful deletion, the list is rebuilt.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevia.xecure.R;

import java.util.ArrayList;

import unnamed.CertFieldTable;
import unnamed.EntryParser;
import unnamed.SessionStore;

public class XecureSmartSessionList extends ListActivity {
	/**
	 * These three arrays always have the same length, and each index matches a row position.
	 */
	public String[] xgates;
	public String[] subjects;
	public String[] statuses;
	public ListView listView;

	private class SessionListAdapter extends ArrayAdapter<String> {
		public Activity context;

		private class ViewHolder {
			public TextView nameLabel;
			public TextView statusLabel;

			public ViewHolder() {
			}
		}

		public SessionListAdapter(Activity context) {
			// Backed by subjects, so getItemAtPosition in onListItemClick returns the subject
			// string.
			super(context, R.layout.smartsessionlist_row, subjects);
			this.context = context;
		}

		@Override
		public View getView(int position, View cView, ViewGroup parent) {
			View view = cView;
			SessionListAdapter.ViewHolder holder;

			if (null == view) {
				LayoutInflater inflater = context.getLayoutInflater();
				view = inflater.inflate(R.layout.smartsessionlist_row, null);

				holder = new SessionListAdapter.ViewHolder();

				holder.nameLabel = ((TextView) view.findViewById(R.id.column_name_cell));
				holder.statusLabel = ((TextView) view.findViewById(R.id.column_status_cell));

				view.setTag(holder);
			} else {
				holder = (SessionListAdapter.ViewHolder) view.getTag();
			}

			holder.nameLabel.setText(subjects[position]);

			// An empty status with a non-empty name shows the connected_001 text; otherwise the
			// raw status is shown, which may itself be empty.
			if ( (statuses[position].length() == 0) && (subjects[position].length() != 0) ) {
				holder.statusLabel.setText(R.string.connected_001);
			} else {
				holder.statusLabel.setText(statuses[position]);
			}

			return view;
		}
	}

	public void loadSessions() {
		String sessionData = SessionStore.getInstance().getSessionList();
		// Empty session data leaves the list with no rows.
		if (!("".equals(sessionData))) {
			// Each entry supplies the xgate in part 0, the subject in part 1 and the status in
			// part 2.
			ArrayList<CertFieldTable> fields = EntryParser.parseEntries(sessionData, 1);
			this.subjects = new String[fields.size()];
			this.statuses = new String[fields.size()];
			this.xgates = new String[fields.size()];

			for (int i = 0; i < fields.size(); i++)
			{
				String xgate = ((CertFieldTable)fields.get(i)).getPart(0);
				String subject = ((CertFieldTable)fields.get(i)).getPart(1);
				String status = ((CertFieldTable)fields.get(i)).getPart(2);

				this.xgates[i] = xgate;
				this.subjects[i] = subject;
				this.statuses[i] = status;
			}

		} else {
			this.subjects = new String[0];
			this.statuses = new String[0];
			this.xgates = new String[0];
		}
		setListAdapter(new SessionListAdapter(this));

		return;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen sets RESULT_OK only together with an intent carrying the deletion
		// extra.
		if (requestCode == 71100 && RESULT_OK == resultCode) {
			if (data.getBooleanExtra("is_delete_session_succeed_key", false)) {
				// Clears the old row views before loadSessions installs a fresh adapter.
				this.listView.removeAllViewsInLayout();
				loadSessions();
			}
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartsessionlist_main);

		this.listView = getListView();
		loadSessions();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		String data = (String) l.getItemAtPosition(position);
		// A row whose subject is empty cannot be opened.
		if (data.length() == 0) {
			return;
		}

		Intent intent = new Intent(this, XecureSmartSessionDetail.class);

		// Because the arrays run parallel to the adapter's items, position selects this row's
		// xgate.
		intent.putExtra("xgate_key", this.xgates[position]);
		startActivityForResult(intent, 71100);
	}
}
