/*
 * Click handler that hands the stored keypad to the static SecureKeypad.confirm on every click.
 */
package unnamed;

import android.view.View;

public class CertPanelClickListener implements View.OnClickListener
{
	public final SecureKeypad certPanel;

	public CertPanelClickListener(SecureKeypad panel)
	{
		this.certPanel = panel;
	}

	@Override
	public void onClick(View v)
	{
		SecureKeypad.confirm(this.certPanel);
	}
}
