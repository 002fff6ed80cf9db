/*
 * Any tap on the photo view asks the image activity to show its menus; the tap coordinates are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.github.chrisbanes.photoview.OnViewTapListener;

import kr.go.norletix.CallDrmImgA;

/**
 * 이미지를 누르면 메뉴를 보인다.
 */
public class ImageTapListener implements OnViewTapListener {
    public final CallDrmImgA activity;

    public ImageTapListener(CallDrmImgA activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        CallDrmImgA.callShowMenus(activity);
    }
}
