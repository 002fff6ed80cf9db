/*
 * When an animation ends, sets the owner's toggle to match its expanded state and then starts the
 * animator that DropdownController.safeBoxing returns for the owner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ToggleAnimationEndListener extends AnimatorListenerAdapter {
    public final DropdownController owner;

    public ToggleAnimationEndListener(DropdownController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.toggle.setChecked(DropdownController.isExpanded(this.owner));
        DropdownController.safeBoxing(this.owner).start();
    }

}
