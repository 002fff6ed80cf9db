/*
 * Builds spinner rows from a list of maps, using the position as the item ID. It inflates a row
 * layout only when no recycled view is supplied.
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
import java.util.Map;

/**
 * Storage spinner items: each map holds a drawable id under "image" and a label under "text".
 */
public class CertSpinnerAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<? extends Map<String, Object>> items;

    public CertSpinnerAdapter(Activity activity, List<? extends Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.cert_spinner_item, parent, false);
        }
        // A missing "text" key shows as the literal "null", because String.valueOf receives a null
        // Object.
        Map<String, Object> item = items.get(position);
        Object image = item.get("image");
        // The image is set only when the value is an Integer. Otherwise a recycled row keeps the
        // image it showed before, and a new row keeps the layout's default.
        if (image instanceof Integer) {
            ((ImageView) view.findViewById(R.id.cert_spinner_item_image)).setImageResource((Integer) image);
        }
        ((TextView) view.findViewById(R.id.cert_spinner_item_text)).setText(String.valueOf(item.get("text")));
        return view;
    }
}
