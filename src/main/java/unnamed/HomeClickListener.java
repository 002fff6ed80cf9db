package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.BaseActivity;

public class HomeClickListener extends DebouncingOnClickListener {
    public final NavigationHelper helper;
    public final BaseActivity activity;

    public HomeClickListener(NavigationHelper helper, BaseActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickHome(v);
    }
}
