/*
 * Feeds a list view from a list of certificate field tables, one row per entry, using the row
 * position as the item ID. getView reuses the recycled row when one is given and otherwise
 * inflates a new one. It then sets the icon and three texts from the entry's parts and labels.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;

import java.util.List;

/**
 * Rows of the certificate lists: a kind icon, the subject's common name, the issuer and the expiry
 * date. Listing entries (type 3) hold issuer, subject and expiry in parts 2, 3 and 4; selection
 * entries (type 4) hold subject, issuer and expiry in parts 2, 3 and 5.
 */
public class CertListAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<CertFieldTable> certList;

    public CertListAdapter(Activity activity, List<CertFieldTable> certList) {
        this.activity = activity;
        this.certList = certList;
    }

    @Override
    public int getCount() {
        return certList.size();
    }

    @Override
    public Object getItem(int position) {
        return certList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows keep their old contents until the lines below overwrite them.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.cert_list_item, parent, false);
        }
        CertFieldTable cert = certList.get(position);

        ImageView icon = (ImageView) view.findViewById(R.id.cert_list_item_icon);
        // Part 0 picks the icon: "1" and "2" each have their own drawable, and any other value,
        // null included, gets the third one.
        if ("1".equals(cert.getPart(0))) {
            icon.setImageResource(R.drawable.icon_certitem_csg);
        } else if ("2".equals(cert.getPart(0))) {
            icon.setImageResource(R.drawable.icon_certitem_fp);
        } else {
            icon.setImageResource(R.drawable.icon_certitem_dn);
        }
        int subject = 2;
        int issuer = 3;
        // Only the expiry index depends on the type. A type 4 entry gives subject 2, issuer 3,
        // expiry 5. Any other type, such as 3, gives subject 2, issuer 3, expiry 4.
        int expiry = cert.type == 4 ? 5 : 4;
        ((TextView) view.findViewById(R.id.cert_list_item_title)).setText(XecureUtil.extractCommonName(cert.getPart(subject)));
        ((TextView) view.findViewById(R.id.cert_list_item_sub1)).setText(cert.getLabel(issuer) + " : " + cert.getPart(issuer));
        ((TextView) view.findViewById(R.id.cert_list_item_sub2)).setText(cert.getLabel(expiry) + " : " + cert.getPart(expiry));
        return view;
    }
}
