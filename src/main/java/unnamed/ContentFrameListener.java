/*
 * Adapts ContentFrameLayout.a callbacks to AppCompatDelegateImpl. Detaching from the window calls
 * the delegate's p(), and a() does nothing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

public class ContentFrameListener implements ContentFrameLayout.a {

    public final AppCompatDelegateImpl delegate;

    public ContentFrameListener(final AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.p();
    }

    @Override
    public void a() {}
}
