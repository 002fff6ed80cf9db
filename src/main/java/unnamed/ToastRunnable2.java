package unnamed;

import android.widget.Toast;

import com.nortevia.xecure.ui.transkey.CopyCertToUsimWithTranskey;

public class ToastRunnable2 implements Runnable {
	public final CopyCertToUsimWithTranskey activity;
	public final String message;

	public ToastRunnable2(CopyCertToUsimWithTranskey copyCertToUsimWithTranskey, String message) {
		this.activity = copyCertToUsimWithTranskey;
		this.message = message;
	}

	@Override // java.lang.Runnable
	public void run() {
		Toast.makeText(this.activity, this.message, 1).show();
	}
}
