/*
 * Closes its activity on every broadcast it is handed; the intent's action and extras are not
 * checked here, so filtering depends on how the receiver is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.go.norletix.BaseActivity;

/**
 * 홈 버튼이 보낸 "kr.go.norletix.act.finish" 를 받으면 화면을 닫는다.
 */
public class BaseActivityReceiver extends BroadcastReceiver {
    public final BaseActivity activity;

    public BaseActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
