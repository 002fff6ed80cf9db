/*
 * Debounced click listener that forwards the home click to the activity's onClickHome.
 * DebouncingOnClickListener suppresses rapid repeat clicks, so doClick runs once per burst.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.BaseActivity;

public class HomeClickListener extends DebouncingOnClickListener {
    public final BaseActivityBinding binding;
    public final BaseActivity activity;

    public HomeClickListener(BaseActivityBinding binding, BaseActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickHome(v);
    }
}
