/*
 * On each view update, invalidates the parent of actionBar.g, cast to View, so that parent
 * redraws; the passed view is ignored.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.WindowDecorActionBar;

/**
 * 更新时让动作栏容器的父视图重绘
 */
public class ActionBarInvalidator implements ViewListener {

    public final WindowDecorActionBar actionBar;

    public ActionBarInvalidator(WindowDecorActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onViewUpdate(View view) {

        ((View) actionBar.g.getParent()).invalidate();
    }
}
