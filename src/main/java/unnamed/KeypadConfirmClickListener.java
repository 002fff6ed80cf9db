/*
 * Click listener that forwards every click on its view to SecureKeypad.confirm for the keypad it
 * holds.
 */
package unnamed;

import android.view.View;

public class KeypadConfirmClickListener implements View.OnClickListener {
  public final SecureKeypad target;

  public KeypadConfirmClickListener(SecureKeypad target) {
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    SecureKeypad.confirm(this.target);
  }
}
