package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class InputBlockFilter implements InputFilter {
    public final SecureKeypadHelper keypadHelper;

    public InputBlockFilter(SecureKeypadHelper secureKeypadHelper) {
        this.keypadHelper = secureKeypadHelper;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        return charSequence.length() < 1 ? spanned.subSequence(i3, i4) : "";
    }
}
