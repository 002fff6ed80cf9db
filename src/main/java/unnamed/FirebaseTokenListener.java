package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import kr.go.norletix.MainActivity;
import kr.go.norletix.util.XConfig;

/**
 * Firebase 토큰을 받아 저장한다 (웹이 getIROSRegisterInfo 로 읽는 PUSH_TOKEN_IN_ONLINE).
 */
public class FirebaseTokenListener implements OnSuccessListener<InstanceIdResult> {
    public final MainActivity activity;

    public FirebaseTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        Log.d(activity.tag, "Firebase token : " + result.getToken());
        XConfig.getInstance(activity).setStringValue("PUSH_TOKEN_IN_ONLINE", result.getToken());
    }
}
