/*
 * End-icon delegate for a TextInputLayout that uses an eye icon to toggle password masking.
 * initialize sets the icon, its content description and a click listener. It then registers the
 * edit-text-attached and end-icon-changed listeners, and masks the field if its input type counts
 * as a password type. A field counts as masked when its transformation method is a
 * PasswordTransformationMethod. Static accessors expose that check and the shared text watcher to
 * other classes.
 */
package unnamed;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends InputEndIconDelegate {
	public final TextInputLayout.b editTextAttachedListener = new PasswordEditTextAttachedListener(this);
	public final TextInputLayout.c endIconChangedListener = new PasswordEndIconChangedListener(this);
	public final TextWatcher textWatcher = new PasswordTextWatcher(this);

	public PasswordToggleDelegate(TextInputLayout textInputLayout) {
		super(textInputLayout);
	}

	public static boolean hasPasswordHidden(PasswordToggleDelegate delegate) {
		return delegate.isPasswordHidden();
	}

	public static TextWatcher getTextWatcher(PasswordToggleDelegate delegate) {
		return delegate.textWatcher;
	}

	@Override
	public void initialize() {
		this.textInputLayout.setEndIconDrawable(ResourceCompat.getDrawable(this.context, DrawableIds.design_password_eye));
		TextInputLayout textInputLayout = this.textInputLayout;
		textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(StringIds.password_toggle_content_description));
		this.textInputLayout.setEndIconOnClickListener(new PasswordToggleClickListener(this));
		this.textInputLayout.a(this.editTextAttachedListener);
		this.textInputLayout.a(this.endIconChangedListener);
		EditText editText = this.textInputLayout.getEditText();
		// Only password-type fields start masked; other fields keep their text visible.
		if (isPasswordInputType(editText)) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	public final boolean isPasswordHidden() {
		EditText editText = this.textInputLayout.getEditText();
		// Returns false when the layout has no edit text, so a missing field reads as unmasked.
		return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	public static boolean isPasswordInputType(EditText editText) {
		// The input type must equal one of these four values exactly, so a value with any extra
		// flag bits set fails the check.
		return editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224);
	}
}
