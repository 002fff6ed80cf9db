/*
 * Input filter: inserted text is replaced with an empty string, and a pure deletion returns the
 * span being removed, so that span stays in place.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class InputBlockFilter implements InputFilter {
    public final SecureKeypadHelper keypadHelper;

    public InputBlockFilter(SecureKeypadHelper secureKeypadHelper) {
        this.keypadHelper = secureKeypadHelper;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
    }
}
