/*
 * Reacts to each text edit in the input layout's edit text by possibly dismissing the dropdown and
 * then always posting a DropdownUpdateRunnable to the view's message queue.
 */
package unnamed;

import android.text.Editable;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextWatcher extends SimpleTextWatcher {
    public final DropdownController owner;

    public AutoCompleteTextWatcher(DropdownController owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With touch exploration on, hide the dropdown unless the icon view has focus.
        AutoCompleteTextView dropdown = DropdownController.asAutoCompleteTextView(owner.inputLayout.getEditText());
        if (DropdownController.getAccessibilityManager(owner).isTouchExplorationEnabled()
                && DropdownController.isEditable(dropdown)
                && !owner.iconView.hasFocus()) {
            dropdown.dismissDropDown();
        }
        // Posting defers the dropdown update until the current text-change callback has returned.
        dropdown.post(new DropdownUpdateRunnable(this, dropdown));
    }
}
