/*
 * Layout callback for a BaseTransientBottomBar. It ignores its int arguments, clears the
 * layout-change listener on the bar's f, and then calls BaseTransientBottomBar.a with the bar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarLayoutListener implements BaseTransientBottomBar.d {
    public final BaseTransientBottomBar bar;

    public SnackbarLayoutListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public void a(View view, int i, int j, int k, int l) {
        this.bar.f.setOnLayoutChangeListener(null);
        BaseTransientBottomBar.a(this.bar);
    }
}
