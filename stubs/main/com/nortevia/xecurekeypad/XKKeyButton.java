// Stand-in for the XecureKeypad SDK's key button (vendor library, not served): a Button holding the key's codes and its press popup.
package com.nortevia.xecurekeypad;

import android.content.Context;
import android.widget.Button;
import android.widget.PopupWindow;

public class XKKeyButton extends Button {
    private int index = -1;
    private int lowerCode = -1;
    private int upperCode = -1;
    private int symbolCode = -1;
    private boolean shiftMode = false;
    private boolean symbolMode = false;
    private int clickedImageID = 0;
    private PopupWindow popup = null;
    private int popupX = 0;
    private int popupY = 0;

    public XKKeyButton(Context context) {
        super(context);
    }

    /** The code of the key in the current mode; -1 for a key without a character. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Sets the key's codes for lower case, upper case and symbol mode. */
    public void a(int lowerCode, int upperCode, int symbolCode) {
        this.lowerCode = lowerCode;
        this.upperCode = upperCode;
        this.symbolCode = symbolCode;
        updateIndex();
    }

    public void setShiftMode(boolean shiftMode) {
        this.shiftMode = shiftMode;
        updateIndex();
    }

    public void setSymbolMode(boolean symbolMode) {
        this.symbolMode = symbolMode;
        updateIndex();
    }

    private void updateIndex() {
        index = symbolMode ? symbolCode : (shiftMode ? upperCode : lowerCode);
    }

    public void resetState() {
        b();
        setPressed(false);
    }

    /** Clears the key's codes and pressed image. */
    public void b() {
        lowerCode = -1;
        upperCode = -1;
        symbolCode = -1;
        index = -1;
        clickedImageID = 0;
    }

    public int getClickedImageID() {
        return clickedImageID;
    }

    public void setClickedImageID(int clickedImageID) {
        this.clickedImageID = clickedImageID;
    }

    /** Keeps the popup shown while the key is pressed, at the given offset from the key. */
    public void a(PopupWindow popup, int x, int y) {
        this.popup = popup;
        this.popupX = x;
        this.popupY = y;
    }

    /** Key pressed: shows its popup. */
    public void c() {
        if (popup != null && getWindowToken() != null && !popup.isShowing()) {
            popup.showAsDropDown(this, popupX, popupY);
        }
    }

    /** Key released: hides its popup. */
    public void a() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** The key's label is also shown as its text, since the key images are plain. */
    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        setText(contentDescription == null ? "" : contentDescription);
    }
}
