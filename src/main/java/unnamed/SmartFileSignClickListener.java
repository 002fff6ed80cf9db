/*
 * Click listener that forwards each click, with the clicked view, to the sign screen's
 * onButtonClick.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileSign;

// OnClickListener 구현 클래스
public class SmartFileSignClickListener implements View.OnClickListener {
    public final XecureSmartFileSign sign;
    
    public SmartFileSignClickListener(XecureSmartFileSign sign) {
        this.sign = sign;
    }
    
    @Override
    public void onClick(View v) {
        this.sign.onButtonClick(v);
    }
}
