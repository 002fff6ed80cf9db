package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * Click handler for the end icon that switches the field between masked and plain text while
 * keeping the caret in place.
 */
public class PasswordToggleClickListener implements View.OnClickListener {
  public final PasswordToggleDelegate owner;

  public PasswordToggleClickListener(PasswordToggleDelegate owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    EditText editText = owner.textInputLayout.getEditText();
    // Without an EditText there is nothing to toggle, so the click is ignored.
    if (editText == null) {
      return;
    }

    // Save the current cursor position
    int selectionStart = editText.getSelectionEnd();

    // If the password is currently visible then we set the transformation to hide the password,
    // else we remove transformation
    editText.setTransformationMethod(
        PasswordToggleDelegate.checkPasswordHidden(owner)
            ? null
            : PasswordTransformationMethod.getInstance());

    // And finally restore the cursor position
    if (selectionStart >= 0) {
      editText.setSelection(selectionStart);
    }

    // Finally refresh the endIcon state
    owner.textInputLayout.refreshEndIcon();
  }
}
