/*
 * Click handler that forwards any click to CertActionMenu.accessOpenRootVerify for the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

public class ActivityClickListener implements View.OnClickListener {
	public final CertActionMenu activity;

	public ActivityClickListener(CertActionMenu activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CertActionMenu.accessOpenRootVerify(this.activity);
	}

}
