/*
 * Runnable that fills the three authentication-code fields on the export screen with the three
 * code parts held by ExportCertWithCertShare.
 */
package unnamed;

import android.widget.EditText;

import com.nortevia.xecure.R;
import com.nortevia.xecure.certshare.ExportCertWithCertShare;

public class AuthCodeFiller implements Runnable {
	public final ExportCertWithCertShare certShare;

	public AuthCodeFiller(ExportCertWithCertShare certShare) {
		this.certShare = certShare;
	}

	@Override
	public void run() {
		// Each field is stored through setAuthCodeView and then read back with getAuthCodeView to
		// set its text, so each set must come before its get.
		try {
			ExportCertWithCertShare.setAuthCodeView(this.certShare, (EditText)this.certShare.findViewById(R.id.certshare_auth_code_first));
			ExportCertWithCertShare.getAuthCodeView(this.certShare).setText(ExportCertWithCertShare.getAuthCodeFirst(this.certShare));
			ExportCertWithCertShare.setAuthCodeView(this.certShare, (EditText)this.certShare.findViewById(R.id.certshare_auth_code_second));
			ExportCertWithCertShare.getAuthCodeView(this.certShare).setText(ExportCertWithCertShare.getAuthCodeSecond(this.certShare));
			ExportCertWithCertShare.setAuthCodeView(this.certShare, (EditText)this.certShare.findViewById(R.id.certshare_auth_code_third));
			ExportCertWithCertShare.getAuthCodeView(this.certShare).setText(ExportCertWithCertShare.getAuthCodeThird(this.certShare));
		} catch (NullPointerException e) {
			XecureLog.error("XecureCertShare Fail to print screen authentication code.");
		}
	}

}
