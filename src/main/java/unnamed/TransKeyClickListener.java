/*
 * Click handler that passes the held RequestCertificateWithTransKey and the clicked view to
 * performConfirm, so the confirm step can see which view fired.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.transkey.RequestCertificateWithTransKey;

public class TransKeyClickListener implements View.OnClickListener {
	public final RequestCertificateWithTransKey transKey;

	public TransKeyClickListener(RequestCertificateWithTransKey transKey) {
		this.transKey = transKey;
	}

	@Override
	public void onClick(View view) {
		RequestCertificateWithTransKey.performConfirm(this.transKey, view);
	}

}
