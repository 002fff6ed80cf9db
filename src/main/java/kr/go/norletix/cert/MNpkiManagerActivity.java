/*
 * Lists the certificates loaded by MNCertActivity, dropping expired ones first, and passes a
 * tapped certificate's subject DN to MNpkiPasswordActivity. onCreate binds the views, filters
 * certs in place, then shows either the list through CertAdapter or the empty layout. A RESULT_OK
 * from the password screen is handed to the caller and broadcast before the activity closes.
 */
package kr.go.norletix.cert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.nortevia.xecure.XApplication;

import java.util.List;

import kr.go.norletix.R;

import unnamed.DateUtil;
import unnamed.CertFieldTable;
import unnamed.XecureUtil;
import unnamed.ServerPath;

public class MNpkiManagerActivity extends MNCertActivity {

    public final String tag = MNpkiManagerActivity.class.getSimpleName();

    @BindView(R.id.item_cert)
    public LinearLayout itemCert;

    @BindView(R.id.no_cert)
    public LinearLayout noCert;

    @BindView(R.id.listview_cert)
    public ListView listviewCert;

    @BindView(R.id.home_title)
    public TextView homeTitle;

    public String selectedDn = null;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(tag, "resultCode : " + resultCode);
        Log.d(tag, "requestCode : " + requestCode);
        // Only a successful result is passed on, and the request code is not checked. The same
        // Intent becomes this activity's result and a broadcast, and other results leave the list
        // showing.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            sendBroadcast(data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_mnpki_manager);

        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout before homeTitle and the list are used.
        ButterKnife.bind(this);

        homeTitle.setText(getString(R.string.cert_manager));

        final AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isTalkEnabled = am.isTouchExplorationEnabled();
        if(isTalkEnabled){
            Toast.makeText(getApplicationContext(), getString(R.string.cert_manager), Toast.LENGTH_LONG).show();
        }
        // Removes expired entries in place, treating a negative remaining time for part 6 as
        // expired. index advances only when an entry is kept, because remove shifts the next entry
        // into the same slot. With three entries where the first is expired, it is removed and
        // index 0 then checks the former second.
        int index =0;
        while(index<certs.size()) {
            String validationString = certs.get(index).getPart(6);
            Log.d(tag, ">>>>> expireDate = " + validationString);
            long validation = DateUtil.remainingTime(validationString);
            if(validation < 0 ){
                certs.remove(index);
            } else {
                index++;
            }
        }
        // An empty filtered list shows the no-certificate layout and sets no adapter.
        if(certs.size()==0){
            itemCert.setVisibility(View.GONE);
            noCert.setVisibility(View.VISIBLE);
        } else {
            itemCert.setVisibility(View.VISIBLE);
            noCert.setVisibility(View.GONE);
            // The adapter's items field holds the same list object as certs, so click positions
            // index the filtered entries that are shown.
            MNpkiManagerActivity.CertAdapter adapter = new MNpkiManagerActivity.CertAdapter(this, 0, 0, certs);
            listviewCert.setAdapter(adapter);
        }
    }

    @OnItemClick(R.id.listview_cert)
    public void onListItemClick(int position) {
        // Part 7 holds the subject DN, which getView also reduces to the owner's name. It goes to
        // the password screen with the position and from=verify under request code 11.
        String subjectDn = certs.get(position).getPart(7);
        Log.d(tag, "subjectDN" + subjectDn);
        Intent intent = new Intent(MNpkiManagerActivity.this, MNpkiPasswordActivity.class);
        intent.putExtra("dn", subjectDn);
        intent.putExtra("index", position);
        intent.putExtra("from", "verify");
        startActivityForResult(intent, 11);
        overridePendingTransition(R.anim.slide_out_left_00, R.anim.slide_in_right_00);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen at the HOME security level closes
        // it at once.
        if (XApplication.getSecurityLevel() == ServerPath.HOME) {
            finish();
        }
    }

    public class CertAdapter extends ArrayAdapter<CertFieldTable> {

        public Context context;
        public List<CertFieldTable> items;
        public LayoutInflater inflater;

        public CertAdapter(Context context, int resourceID, int textViewResourceId, List<CertFieldTable> objects) {
            super(context, resourceID, textViewResourceId, objects);

            this.context = context;
            this.items = objects;

            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public final String joinWithSpace(String leftPart, String rightPart) {
            return leftPart + " " + rightPart;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CertFieldTable getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MNpkiManagerActivity.CertAdapter.ManagerHolder holder;

            // A row is inflated and given its holder as the tag only when no recycled view is
            // offered. Recycled rows cast their tag back to a holder, so every row has to be built
            // by this branch.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_cert, null);
                holder = new MNpkiManagerActivity.CertAdapter.ManagerHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MNpkiManagerActivity.CertAdapter.ManagerHolder) convertView.getTag();
            }

            CertFieldTable item = items.get(position);

            // Parts read: 4 is the issuer DN, 5 the issue date, 6 the expiry date and 7 the
            // subject DN. The issuer and subject are reduced to their common names.
            String validationString = item.getPart(6);
            String issuedAt = joinWithSpace(getString(R.string.issue_date), DateUtil.formatDate(item.getPart(5)));
            String expiration = joinWithSpace(getString(R.string.expire_date), DateUtil.formatDate(item.getPart(6)));
            String owner = XecureUtil.extractCommonName(item.getPart(7));
            String publisher = joinWithSpace(getString(R.string.certificate_issuer), XecureUtil.extractCommonName(item.getPart(4)));

            // The owner is cut to 13 characters and the labelled issuer to 15, counting the label
            // and space. A 20-character owner shows its first 13 characters; a 10-character one
            // shows whole.
            holder.txtCertName.setText(owner.subSequence(0, owner.length() <= 13 ? owner.length() : 13));
            holder.txtCertAuth.setText(publisher.subSequence(0, publisher.length() <= 15 ? publisher.length() : 15));
            holder.txtCertIssueDate.setText(issuedAt);
            holder.txtCertExpireDate.setText(expiration);

            // The same negative-remaining-time test used by the onCreate filter picks the delete
            // icon over the normal one.
            long validation = DateUtil.remainingTime(validationString);
            if (validation < 0) {
                holder.imgCert.setImageResource(R.drawable.icon_certificate_delete);
            } else {
                holder.imgCert.setImageResource(R.drawable.icon_certificate_normal);
            }

            return convertView;
        }

        public class ManagerHolder {
            @BindView(R.id.img_cert_icon)
            public ImageView imgCert;
            @BindView(R.id.txt_cert_name)
            public TextView txtCertName;
            @BindView(R.id.txt_cert_auth)
            public TextView txtCertAuth;
            @BindView(R.id.txt_cert_issue_date)
            public TextView txtCertIssueDate;
            @BindView(R.id.txt_cert_expire_date)
            public TextView txtCertExpireDate;

            public ManagerHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
