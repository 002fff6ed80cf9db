/*
 * Click listener that hands its stored controller to the static KeypadController.cancelKeypad on
 * every click.
 */
package unnamed;

import android.view.View;

public class XecureClickListener implements View.OnClickListener {
	public final KeypadController handler;

	public XecureClickListener(KeypadController handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is ignored; only the controller given at construction is used.
		KeypadController.cancelKeypad(handler);
	}
}
