/*
 * When the popup's list selects a real item, this turns off list-selection hiding on the popup's
 * DropDownController so that the selection shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public class PopupSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ListPopupWindow popup;

    public PopupSelectionListener(ListPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION, meaning no item. That case, a null controller and
        // onNothingSelected all leave the controller untouched.
        if (position != -1) {
            DropDownController dropDownController = this.popup.f;
            if (dropDownController != null) {
                dropDownController.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
