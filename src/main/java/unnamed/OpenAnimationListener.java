/*
 * Animation listener for the slide menu's opening animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.nortevia.xecure.ui.menu.XSlideMenuPanel;

public class OpenAnimationListener implements Animation.AnimationListener {
    public final XSlideMenuPanel panel;

    public OpenAnimationListener(XSlideMenuPanel panel) {
        this.panel = panel;
    }

    /**
     * Showing the panel at the start lets the slide-in be seen; a hidden panel would animate
     * without showing, and end and repeat need no work.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        this.panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
