/*
 * Finds the two required split views and stores them in the target's fields. unbind nulls those
 * fields and the target, and a second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kr.go.norletix.CallDrmImgA;
import kr.go.norletix.R;

/**
 * CallDrmImgA 의 view binding.
 */
public class CallDrmImgAViewBinding<T extends CallDrmImgA> implements Unbinder {
    public T target;

    public CallDrmImgAViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Binding fails here if the layout lacks either id, so both views must exist before the
        // binding is created.
        target.split1 = finder.findRequiredView(source, R.id.split1, "field 'split1'");
        target.split2 = finder.findRequiredView(source, R.id.split2, "field 'split2'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.split1 = null;
        target.split2 = null;
        this.target = null;
    }
}
