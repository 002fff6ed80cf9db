/*
 * Animation listener that sets the slide menu panel to GONE when the animation ends, so the panel
 * stops taking layout space. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.nortevia.xecure.ui.menu.XSlideMenuPanel;

public class HideOnAnimationEndListener implements Animation.AnimationListener {

    public final XSlideMenuPanel panel;

    public HideOnAnimationEndListener(XSlideMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
