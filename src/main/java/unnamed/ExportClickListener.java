package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartCertExport;

public class ExportClickListener implements View.OnClickListener {
    public final CertActionMenu menu;

    public ExportClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Activity activity = CertActionMenu.accessActivity(menu);
        Intent intent = new Intent(activity, XecureSmartCertExport.class);
        intent.putExtra("xecure_smart_export_media_id_key", CertActionMenu.accessMediaId(menu));
        intent.putExtra("xecure_smart_export_cert_data_key", CertActionMenu.accessCertInfo(menu).copyParts());
        activity.startActivity(intent);
    }
}
