/*
 * Adapts the font request callback to a TypefaceTarget by passing each retrieved typeface
 * unchanged to target.apply.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Forwards a retrieved typeface to a TypefaceTarget.
 */
public class TypefaceCallbackAdapter implements FontRequester.FontCallback {

    public final TypefaceTarget target;

    public TypefaceCallbackAdapter(TypefaceTarget target) {
        this.target = target;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        this.target.apply(typeface);
    }
}
