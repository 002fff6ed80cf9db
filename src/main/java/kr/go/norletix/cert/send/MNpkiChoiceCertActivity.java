/*
 * Lists the certificates inherited as certificates so the user can pick one to copy from the phone
 * to a PC. CertAdapter draws each row from the list plus the inherited storage, reading the name
 * and issuer from the stored certificate. Tapping a row stores the chosen subject DN and index in
 * XApplication and opens MNpkiPasswordActivity with request code 35. An OK result comes back
 * through onActivityResult, which passes the data up, broadcasts it and closes the screen.
 * onResume closes the screen when the security level is ServerPath.HOME.
 */
package kr.go.norletix.cert.send;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.go.norletix.R;
import kr.go.norletix.cert.MNpkiPasswordActivity;
import kr.go.norletix.cert.MoveCertActivity;

import belnenia.certificate.CertificateInfo;
import belnenia.certificate.media.IStorage;
import belnenia.pki.pkix.X509Certificate;

import unnamed.DateUtil;
import unnamed.ServerPath;

public class MNpkiChoiceCertActivity extends MoveCertActivity {

    public final String tag = MNpkiChoiceCertActivity.class.getSimpleName();

    @BindView(R.id.listview_cert_list)
    public ListView listviewCertList;
    @BindView(R.id.home_title)
    public TextView homeTitle;
    @BindView(R.id.layout_item_cert)
    public LinearLayout layoutItemCert;
    @BindView(R.id.layout_no_cert)
    public LinearLayout layoutNoCert;

    /**
     * Keeps its own reference to the same list, cast to ArrayList. A list of any other type
     * therefore makes the constructor throw ClassCastException.
     */
    public class CertAdapter extends ArrayAdapter<CertificateInfo> {

        public IStorage storage;
        public Context context;
        public ArrayList<CertificateInfo> certList;
        public LayoutInflater inflater;

        public CertAdapter(Context context, int resource, List<CertificateInfo> objects, IStorage storage) {
            super(context, resource, objects);
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            certList = (ArrayList<CertificateInfo>) objects;
            this.storage = storage;
        }

        /**
         * Builds "label value" strings; for example, "A" and "B" give "A B".
         */
        public final String joinWithSpace(String a, String b) {
            return a + " " + b;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so the row count follows whatever that list holds at
            // the moment.
            return certList.size();
        }

        /**
         * Caches one row's views, bound once by ButterKnife, so recycled rows skip the view
         * lookups.
         */
        public class CertHolder {
            @BindView(R.id.txt_cert_name)
            public TextView txtCertName;
            @BindView(R.id.txt_cert_auth)
            public TextView txtCertAuth;
            @BindView(R.id.txt_cert_iisu_date)
            public TextView txtCertIssueDate;
            @BindView(R.id.txt_cert_expire_date)
            public TextView txtCertExpireDate;
            @BindView(R.id.img_cert)
            public ImageView imgCert;

            public CertHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CertHolder holder;

            // A new row is inflated and tagged with its holder only when no recycled view is
            // offered. Otherwise the holder is read back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mnpki_cert_choice_item, null);
                holder = new CertHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CertHolder) convertView.getTag();
            }

            CertificateInfo certInfo = certList.get(position);
            // The name and issuer come from the certificate read from storage under the row's
            // subject DN. The two dates come from the list entry itself.
            X509Certificate encCert = storage.getCert(certInfo.getSubjectDNStr(), 2001);
            String encCertIssueDate = joinWithSpace(getString(R.string.certexpiredate_title),
                    DateUtil.formatDate(certList.get(position).getNotBefore()));
            String encCertExpireDate = joinWithSpace(getString(R.string.certissuedate_title),
                    DateUtil.formatDate(certList.get(position).getNotAfter()));
            String encCertName = null;
            String encCertAuth = null;

            try {
                // The issuer is the first comma-separated part of the issuer DN with its first
                // three characters dropped, keeping at most ten more. For example,
                // "CN=ExampleIssuerCA" gives "ExampleIss".
                String[] baseSplitTxt = encCert.getIssuerDN().getName().split(",");

                if (baseSplitTxt != null) {
                    encCertAuth = joinWithSpace(getString(R.string.movecert_certauth), baseSplitTxt[0].substring(3, Math.min(baseSplitTxt[0].length(), 13)));
                }

                encCertName = encCert.getRealName();
            } catch (Exception e) {
                Log.e(tag, "" + e.getMessage());
            }

            holder.txtCertName.setText(encCertName);
            holder.txtCertAuth.setText(encCertAuth);
            holder.txtCertIssueDate.setText(encCertIssueDate);
            holder.txtCertExpireDate.setText(encCertExpireDate);

            Date date = new Date();
            // Compares now with the end of validity. A negative result picks the _b icon, and any
            // other result picks the icon used for expired certificates.
            long rtnComp = DateUtil.compareDate(date, certInfo.getNotAfter());
            if (rtnComp < 0) {
                holder.imgCert.setImageResource(R.drawable.mnpki_transcb_ico_certv_b);
            } else { //만료
                holder.imgCert.setImageResource(R.drawable.mnpki_transcb_ico_certv);
            }

            return convertView;
        }
    }

    @OnItemClick({R.id.listview_cert_list})
    public void onListItemClick(int position) {
        // The position indexes certificates, the same list the adapter shows, so the stored DN and
        // index match the tapped row.
        XApplication.setSelectedSubjectDn(certificates.get(position).getSubjectDNStr());
        XApplication.setSelectedCertIndex(position);
        Intent certForUseIntent = new Intent(this, MNpkiPasswordActivity.class);
        certForUseIntent.putExtra("from", "move");
        // Request code 35 marks this launch, but onActivityResult here looks only at resultCode.
        startActivityForResult(certForUseIntent, 35);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnpki_move_certchoice);
        ButterKnife.bind(this);

        homeTitle.setText(R.string.movecert_mainheader);
        homeTitle.setContentDescription("스마트폰에서 PC로 복사");

        AccessibilityManager mAccessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        if (mAccessibilityManager.isTouchExplorationEnabled()) {
            Toast.makeText(getApplicationContext(), "스마트폰에서 PC로 복사", Toast.LENGTH_LONG).show();
        }

        // Shows the empty-state layout when there are no certificates and builds the adapter only
        // otherwise. Resource 0 is safe because getView inflates its own row layout.
        if (certificates.size() == 0) {
            layoutItemCert.setVisibility(View.GONE);
            layoutNoCert.setVisibility(View.VISIBLE);
        } else {
            layoutItemCert.setVisibility(View.VISIBLE);
            layoutNoCert.setVisibility(View.GONE);

            CertAdapter adapter = new CertAdapter(this, 0, certificates, storage);
            listviewCertList.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the screen closes right away whenever the
        // security level equals ServerPath.HOME.
        if (XApplication.getSecurityLevel() == ServerPath.HOME) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(tag, "resultCode : " + resultCode);
        Log.d(tag, "requestCode : " + requestCode);

        // Acts only on RESULT_OK (-1): the data is passed up, broadcast and the screen closes. Any
        // other result keeps the list open.
        switch (resultCode) {
            case -1:
                setResult(RESULT_OK, data);
                sendBroadcast(data);
                finish();
                break;
        }

    }
}
