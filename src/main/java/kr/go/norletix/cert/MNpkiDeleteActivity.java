/*
 * Shows the certificates in the certs list inherited from MNCertActivity, one row each, and
 * deletes one on request. onCreate binds the views and builds CertAdapter over that same list
 * object, so a removal in deleteCert shrinks what the adapter shows once notifyDataSetChanged
 * runs. A row's delete goes through a confirmation dialog in CertHolder.onDelete. deleteCert then
 * asks certStore to remove the certificate and updates the list, the panels and the toast.
 * showList picks the list panel or the empty panel after creation and after each delete.
 */
package kr.go.norletix.cert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.go.norletix.R;

import unnamed.CertDeleteCancelListener;
import unnamed.CertFieldTable;
import unnamed.DateUtil;
import unnamed.XecureUtil;

/**
 * Lists the stored certificates with a delete button on each row. A confirmed delete removes the
 * certificate from its storage and from the list.
 */
public class MNpkiDeleteActivity extends MNCertActivity {

    public final String tag = MNpkiDeleteActivity.class.getSimpleName();

    @BindView(R.id.item_cert)
    public LinearLayout itemCert;

    @BindView(R.id.no_cert)
    public LinearLayout noCert;

    @BindView(R.id.listview_cert)
    public ListView listviewCert;

    @BindView(R.id.home_title)
    public TextView homeTitle;

    public CertAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mnpki_delete);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated layout and are null before it.
        ButterKnife.bind(this);

        homeTitle.setText(getString(R.string.cert_delete));

        // The resource ids of 0 go unused because getView inflates its own row layout.
        adapter = new CertAdapter(this, 0, 0, certs);
        listviewCert.setAdapter(adapter);
        showList();
    }

    public void showList() {
        // An empty list hides the list panel and shows the no-certificate panel; otherwise the
        // reverse.
        if (certs.size() == 0) {
            itemCert.setVisibility(View.GONE);
            noCert.setVisibility(View.VISIBLE);
        } else {
            itemCert.setVisibility(View.VISIBLE);
            noCert.setVisibility(View.GONE);
        }
    }

    public void deleteCert(CertFieldTable item) {
        // Only a result of 0 counts as success; any other value leaves the list unchanged and
        // shows the failure toast. The last argument is the same part that getView shows as the
        // row name.
        int result = certStore.deleteCert(item.getIndex(), 3, item.getPart(7));
        if (result == 0) {
            // Removing from certs also removes the entry from the adapter, which holds the same
            // list. showList then shows the empty panel if the last certificate was deleted.
            certs.remove(item);
            adapter.notifyDataSetChanged();
            showList();
            Toast.makeText(this, getString(R.string.cert_deleted), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.cert_delete_failed), Toast.LENGTH_SHORT).show();
        }
    }

    public class CertAdapter extends ArrayAdapter<CertFieldTable> {

        public Context context;
        /**
         * The list the activity passed in, not a copy; getCount reads its current size.
         */
        public List<CertFieldTable> items;
        public LayoutInflater inflater;

        public CertAdapter(Context context, int resourceID, int textViewResourceId, List<CertFieldTable> objects) {
            super(context, resourceID, textViewResourceId, objects);
            this.context = context;
            this.items = objects;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CertHolder holder;
            // A recycled row keeps its CertHolder in the view tag, so each inflated row is bound
            // only once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_cert_delete, null);
                holder = new CertHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CertHolder) convertView.getTag();
            }
            CertFieldTable item = items.get(position);
            // The holder's item is reset on each call, so a recycled row's delete acts on the
            // certificate it now shows.
            holder.item = item;

            holder.txtCertName.setText(XecureUtil.extractCommonName(item.getPart(7)));
            holder.txtCertAuth.setText(getString(R.string.certificate_issuer) + " " + XecureUtil.extractCommonName(item.getPart(4)));
            holder.txtCertIssueDate.setText(getString(R.string.issue_date) + " " + DateUtil.formatDate(item.getPart(5)));
            holder.txtCertExpireDate.setText(getString(R.string.expire_date) + " " + DateUtil.formatDate(item.getPart(6)));
            // A negative remaining time for the expiry part marks the certificate as expired and
            // shows the other icon.
            if (DateUtil.remainingTime(item.getPart(6)) < 0) {
                holder.imgCert.setImageResource(R.drawable.icon_certificate_delete);
            } else {
                holder.imgCert.setImageResource(R.drawable.icon_certificate_normal);
            }
            return convertView;
        }

        public class CertHolder {
            public TextView txtCertName;
            public TextView txtCertAuth;
            public TextView txtCertIssueDate;
            public TextView txtCertExpireDate;
            public Button btnDelete;
            public ImageView imgCert;
            public CertFieldTable item;

            public CertHolder(View view) {
                // Fills the view fields from the row layout through the generated binder for this
                // holder.
                ButterKnife.bind(this, view);
            }

            public void onDelete(View view) {
                // Deletion waits for the positive button, and the item field is read only when
                // that button is clicked.
                new AlertDialog.Builder(MNpkiDeleteActivity.this)
                        .setMessage(getString(R.string.cert_delete_confirm))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCert(item);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel_text), new CertDeleteCancelListener(this))
                        .show();
            }
        }
    }
}
