/*
 * Shows the details of one session, named by the xgate extra, as four label and value rows, and
 * lets the user delete the session. loadSession parses the session's state, time and certificate
 * fields into values and also parses the client and user certificates. The adapter reads values
 * for each row, and tapping row 2 or 3 opens the certificate detail screen. deleteSession reports
 * success to the caller only when removal returns 0.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevia.xecure.R;

import java.util.ArrayList;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.EntryParser;
import unnamed.SessionDetailButtonListener;
import unnamed.SessionStore;

public class XecureSmartSessionDetail extends ListActivity {
	public TextView titleView;
	public SessionStore sessionStore;
	/**
	 * The order fixes the row positions, which match the indices of values and the cases in
	 * onListItemClick.
	 */
	public static final String[] LABELS = { "세션 상태", "연결 시간", "서버 인증서",
			"사용자 인증서" };
	public String xgate;
	public String[] values;
	public CertFieldTable certInfo;
	public CertFieldTable clientCert;
	/**
	 * Set only when values[3] is non-empty; otherwise it stays null and row 3 is ignored.
	 */
	public CertFieldTable userCert;

	private class SessionDetailAdapter extends ArrayAdapter<String> {
		public Activity context;

		private class ViewHolder {
			public TextView titleLabel;
			public TextView valueLabel;

			public ViewHolder() {
			}
		}

		public SessionDetailAdapter(Activity context) {
			// Backed by LABELS, so the list always has four rows.
			super(context, R.layout.smartsessiondetail_row, LABELS);
			this.context = context;
		}

		@Override
		public View getView(int position, View cView, ViewGroup parent) {
			View view = cView;
			SessionDetailAdapter.ViewHolder holder;

			// A recycled row reuses its ViewHolder, and a new row is inflated and tagged with one.
			if (null == view) {
				LayoutInflater inflater = context.getLayoutInflater();
				view = inflater.inflate(R.layout.smartsessiondetail_row, null);

				holder = new SessionDetailAdapter.ViewHolder();

				holder.titleLabel = ((TextView) view
						.findViewById(R.id.column_content_title));
				holder.valueLabel = ((TextView) view
						.findViewById(R.id.column_content_value));

				view.setTag(holder);
			} else {
				holder = (SessionDetailAdapter.ViewHolder) view.getTag();
			}

			holder.titleLabel.setText(LABELS[position]);

			// For row 0, "0" shows as connected and any other value as disconnected.
			if (position == 0) {
				if ("0".equals(values[0]))
					holder.valueLabel.setText(R.string.connected_000);
				else
					holder.valueLabel.setText(R.string.disconnected_000);
			} else {
				holder.valueLabel.setText(values[position]);
			}

			return view;
		}
	}

	public void deleteSession()
	{
		Intent intent = new Intent();
		// When removal fails, no result is set, so the caller gets the default RESULT_CANCELED and
		// the session list does not reload.
		if (this.sessionStore.removeSession(this.xgate) == 0)
		{
			intent.putExtra("is_delete_session_succeed_key", true);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	public void loadSession()
	{
		this.xgate = getIntent().getStringExtra("xgate_key");

		String certData = this.sessionStore.getSessionInfo(this.xgate);
		// Only the first parsed entry is used, so the session data must yield at least one entry.
		ArrayList<CertFieldTable> fields = EntryParser.parseEntries(certData, 2);
		this.certInfo = ((CertFieldTable)fields.get(0));

		this.titleView.setText(this.xgate);

		this.values = new String[4];
		this.values[0] = this.certInfo.getPart(0);
		this.values[1] = this.certInfo.getPart(1);
		this.values[2] = this.certInfo.getPart(2);
		this.values[3] = this.certInfo.getPart(3);

		String clientCertData = this.sessionStore.getCertInfo(this.xgate);
		// The user certificate is the one this session used: looked up by its medium and subject DN,
		// only when the session shows one.
		String userCertData = CertStorage.getInstance().queryCerts(this.sessionStore.getMediaId(this.xgate), 2, 0, 0,
				this.sessionStore.getSubjectDN(this.xgate), null);

		this.clientCert = ((CertFieldTable)EntryParser.parseEntries(clientCertData, 0).get(0));
		// The user-certificate lookup always runs, but its result is parsed only when the session
		// shows a user certificate.
		if (this.values[3].length() > 0)
			this.userCert = ((CertFieldTable)EntryParser.parseEntries(userCertData, 0).get(0));
	}

	@Override
	public void onBackPressed()
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// loadSession needs both the store and titleView, so both are set before it runs, and it
		// in turn runs before the adapter reads values.
		this.sessionStore = SessionStore.getInstance();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartsessiondetail_main);

		this.titleView = ((TextView)findViewById(R.id.session_detail_activity_title));
		loadSession();

		setListAdapter(new SessionDetailAdapter(this));

		Button deleteButton = (Button)findViewById(R.id.ConfirmButton);
		deleteButton.setOnClickListener(new SessionDetailButtonListener(this, this));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Rows 0 and 1 open nothing, and row 3 opens nothing when the session has no user
		// certificate.
		Intent intent = new Intent(this, XecureSmartCertDetailInfo.class);

		switch (position)
		{
			case 2:
				intent.putExtra("parsed_xdetail_data_key", this.clientCert.copyParts());
				startActivity(intent);
				break;
			case 3:
				if (this.values[3].length() == 0)
					break;
				intent.putExtra("parsed_xdetail_data_key", this.userCert.copyParts());
				startActivity(intent);
		}
	}
}
