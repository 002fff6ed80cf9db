/*
 * An input filter that never alters typed text. filter returns null, which Android treats as
 * accepting the proposed characters unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class PassThroughInputFilter implements InputFilter {
    public final SecureKeypadHelper filterHolder;

    public PassThroughInputFilter(SecureKeypadHelper filterHolder) {
        this.filterHolder = filterHolder;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        return null;
    }
}
