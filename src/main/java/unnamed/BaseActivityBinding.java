/*
 * Wires the top back and home buttons of a BaseActivity to its handlers and removes that wiring
 * again in unbind. The back button calls target.onClickBack through a debouncing listener. The
 * home button gets a HomeClickListener built from this binding and the target.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;

/**
 * BaseActivity 의 view binding: 상단 뒤로(ic_top_back), 홈(ic_top_home) 버튼.
 */
public class BaseActivityBinding<T extends BaseActivity> implements Unbinder {
    public T target;
    public View backView;
    public View homeView;

    public BaseActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView fails when the layout has no view with this id; the last argument only
        // names the handler in that error message.
        View view = finder.findRequiredView(source, R.id.ic_top_back, "method 'onClickBack'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ic_top_home, "method 'onClickHome'");
        this.homeView = view;
        view.setOnClickListener(new HomeClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is the last thing nulled below.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.homeView.setOnClickListener(null);
        this.homeView = null;
        this.target = null;
    }
}
