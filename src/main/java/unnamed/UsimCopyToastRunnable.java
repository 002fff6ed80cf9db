/*
 * Shows the given message as a long toast over the copy-to-USIM activity, which serves as the
 * Context. Toast needs a Looper thread, so this runs on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.nortevia.xecure.ui.transkey.CopyCertToUsimWithTranskey;

public class UsimCopyToastRunnable implements Runnable {
	public final CopyCertToUsimWithTranskey activity;
	public final String message;

	public UsimCopyToastRunnable(CopyCertToUsimWithTranskey copyCertToUsimWithTranskey, String message) {
		this.activity = copyCertToUsimWithTranskey;
		this.message = message;
	}

	@Override // java.lang.Runnable
	public void run() {
		Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
