// Stand-in for the XecureKeypad SDK's keypad header (vendor library, not served): a row with the input image.
package com.nortevia.xecurekeypad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class XKKeypadTopLayout extends LinearLayout {
    private final ImageView inputImageView;
    private int inputLength = 0;
    private String e2eData = "";

    public XKKeypadTopLayout(Context context) {
        this(context, null);
    }

    public XKKeypadTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputImageView = new ImageView(context);
        addView(inputImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getInputImageView() {
        return inputImageView;
    }

    /** Sets the input length of the E2E session. */
    public void a(int inputLength) {
        this.inputLength = inputLength;
    }

    /** Clears the E2E input. */
    public void a() {
        e2eData = "";
    }

    public void updateE2EData(String e2eData) {
        this.e2eData = e2eData;
    }
}
