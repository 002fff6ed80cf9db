/*
 * Forwards every click to the exporter given at construction, passing the clicked view to its
 * exportCert method.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartCertExport;

public class CertExportClickListener implements View.OnClickListener
{
	public final XecureSmartCertExport exporter;

	public CertExportClickListener(XecureSmartCertExport exporter)
	{
		this.exporter = exporter;
	}

	@Override
	public void onClick(View v)
	{
		this.exporter.exportCert(v);
	}
}
