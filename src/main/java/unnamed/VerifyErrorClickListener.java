/*
 * Click listener that runs the window's cancel handling for the clicked view and then finishes the
 * window, so the cancel callback always runs before the window closes.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.VerifyErrorWindow;

// OnClickListener 구현 클래스
public class VerifyErrorClickListener implements View.OnClickListener {
    public final VerifyErrorWindow window;
    
    public VerifyErrorClickListener(VerifyErrorWindow window) {
        this.window = window;
    }
    
    @Override
    public void onClick(View v) {
        VerifyErrorWindow.callOnCancel(this.window, v);
        // 창 닫기
        this.window.finish();
    }
}
