/*
 * Click handler that passes the instance given at construction, together with the clicked view, to
 * its class's static onButtonClick method on every click.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.keypad.XecureSmartCertMgrInputVIDWithXK;

public class VidInputClickListener implements View.OnClickListener
{
	public final XecureSmartCertMgrInputVIDWithXK vidInput;

	public VidInputClickListener(XecureSmartCertMgrInputVIDWithXK vidInput)
	{
		this.vidInput = vidInput;
	}

	@Override
	public void onClick(View v)
	{
		XecureSmartCertMgrInputVIDWithXK.onButtonClick(this.vidInput, v);
	}
}
