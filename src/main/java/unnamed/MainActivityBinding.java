/*
 * Butter Knife style binder that looks up the required start image view in the source, stores it
 * on the MainActivity target, and clears it again on unbind.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kr.go.norletix.MainActivity;
import kr.go.norletix.R;

/**
 * MainActivity 의 view binding.
 */
public class MainActivityBinding<T extends MainActivity> implements Unbinder {
    public T target;

    public MainActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.imgStart = finder.findRequiredViewAsType(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind nulls target at its end, so a second call on the same binder lands here and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imgStart = null;
        this.target = null;
    }
}
