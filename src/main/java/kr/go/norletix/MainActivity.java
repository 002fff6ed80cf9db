package kr.go.norletix;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.google.firebase.iid.FirebaseInstanceId;
import com.solrelia.smartmedic.core.Constants;
import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.ui.StartScreen;

import kr.go.norletix.util.IROSConfig;
import kr.go.norletix.util.XConfig;
import kr.go.norletix.util.XIrosUtil;

import unnamed.FirebaseTokenListener;
import unnamed.LaunchBrowserTask;
import unnamed.PushRegistrar;

public class MainActivity extends StartScreen {

    public final String tag = MainActivity.class.getSimpleName();

    @BindView(R.id.imgStart)
    public ImageView imgStart;

    public final void registerFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new FirebaseTokenListener(this));
    }

    public final void initializeApp() {
        Log.d("Main_Process", "BuildConfig.APPLICATION_ID : ==> kr.go.norletix");
        XConfig.getInstance(MainActivity.this);
        Log.d("Main_Process", "==> 01. 푸시 사전설정 초기화 처리 : XIrosUtil.getInstance().initializeIrosApp()");
        XIrosUtil.getInstance().initializeIROSApp();
        Log.d("Main_Process", "kr.go.norletix");
        Log.d("Main_Process", "1.1.9");
        Log.d("Main_Process", "58");
        Log.d("Main_Process", "release");
        Log.d("Main_Process", "f_REAL_");
        Log.d("Main_Process", "f_REAL_");
        Log.d("Main_Process", "BuildConfig.FLAVOR.equals(\"_f_REAL_\") : " + false);
        Log.d("Main_Process", "!BuildConfig.FLAVOR.equals(\"_f_REAL_\") : " + true);
        Log.d("Main_Process", "!(BuildConfig.FLAVOR.equals(\"_f_REAL_\") ) : " + true);

        //fireBase 토큰 등록
        registerFirebaseToken();

        Log.d("Main_Process", "==> 02. 모피어스 푸쉬 처리 : XPushUtil.getInstance(this).pushRegisterServiceAndUser()");
        PushRegistrar.getInstance(MainActivity.this).registerPushIfNeeded();
    }

    public void startBackgroundScan() {
        Intent intent = new Intent(this, BackgroundScanActivity.class);
        //useBlackAppCheck: 지정된 블랙앱이 설치된 경우 검출, 지정된 블랙앱은 기업의 업무와 상관없는 쇼핑, 게임 등으로 기업 정책에 따라 지정가능
        //showBlackAppName: 블랙앱이 설치되어 있을 경우 팝업에 앱 이름을 표시할 것인지 설정, true 일 경우 블랙앱의 이름인 "테스트앱" 이 표시됨
        //scan_package: 검출 대상 설정
        intent.putExtra("useBlackAppCheck", true);
        intent.putExtra("showBlackAppName", true);

        //rooting : 디바이스의 루팅 여부 검출
        //package : 악성코드가 설치된 APK 가 있는지 검출, 사용자가 직접 설치한 앱만 검출
        intent.putExtra("scan_rooting", true);
        intent.putExtra("scan_package", true);

        //백그라운드 검사 API
        intent.putExtra("useDualEngine", true);
        intent.putExtra("backgroundScan", false);

        //rootingexitapp : 루팅 탐지 시 loginroot를 지연시절할 수 있는 기능
        //rootingyesorno : rootingexitapp 기능을 true로 했을 시, "예" or "아니오"를 체크할 수 있는 기능
        //rootingyes : 루팅을 확인하기 위한 팝업 또는 "예"를 눌렀을 때 다음으로 넘어가는 기능
        //rooting_delay_time: rootingexitapp 기능을 true로 했을 시, 루팅 체크를 지연시킬 수 있는 홤수
        intent.putExtra("rootingexitapp", true); //loginroot
        intent.putExtra("rootingyesorno", true);  //loginroot off 시 예,아니오 팝업 여부 (loginroot가 True 일때만 유효함)
        intent.putExtra("rootingyes", true);
        intent.putExtra("rooting_delay_time", 0);

        //show_update : APK 업데이트 공지 유무 설정
        intent.putExtra("show_update", true);

        //show_license : 라이센스 검증에 대한 콜백이 필요한 경우, 라이센스 검증 후 콜백을 받고자 할 때 사용
        intent.putExtra("show_license", true);

        //show_notify : 모바일 백신이 실행되면, 백신이 실행되고 있다는 것을 명시하기 위해 Notification바에 메시지를 띄우는 기능
        //notifyClearable : 백신 Notification 메시지를 지울 수 있도록 지원
        //notifyAutoClear : Notification에 뜬 메시지를 클릭 했을 떄, 자동 또는 수동으로 메시지를 지울 수 있도록 지원
        intent.putExtra("show_notify", true);
        intent.putExtra("notifyClearable", true);
        intent.putExtra("notifyAutoClear", true);

        //show_toast : 앱 시작시 앱이 실행된다는 것을 알리는 Toast message를 표시
        intent.putExtra("show_toast", true);

        intent.putExtra("show_warning", true);

        //백신 엔진이 돌아 갈 때, 검사 창 UI 표시 여부를 설정
        intent.putExtra("show_scan_ui", true);

        intent.putExtra("show_badge", false);

        //백그라운드 검출기능
        intent.putExtra("bg_rooting", false);

        startActivityForResult(intent, 777);
    }

    /**
     * 백신 검사(BackgroundScanActivity) 결과 처리
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 777:
                if(resultCode == 1000 ) {
                    imgStart.postDelayed(new LaunchBrowserTask(this), 2000);
                } else {
                    // 앱 종료
                    finish();
                }
                break;
            default:
                Log.d(tag, "onActivityResult: resultCode : " + resultCode);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Constants.site_id = "YOUR_SITE_ID";
        Constants.license_key = "YOUR_LICENSE_KEY";
        Constants.debug = true;
        Global.debug = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);

        ButterKnife.bind(this);

        Log.d(MainActivity.class.getSimpleName(), ">>>>> Init APP Mode");
        XApplication.initAppMode();
        Log.d(MainActivity.class.getSimpleName(), ">>>>> IROSConfig.WEB_PORT = " + IROSConfig.getWebPort());
        Log.d(MainActivity.class.getSimpleName(), ">>>>> IROSConfig.XS_HOSTNAME = " + IROSConfig.getXecureHostName());
        Log.d(MainActivity.class.getSimpleName(), ">>>>> IROSConfig.XS_XADDR = " + IROSConfig.getXecureXAddr());

        startBackgroundScan();

        initializeApp();
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy start");

        super.onDestroy();
        NotificationManager notiManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notiManager.cancel(12345);
        notiManager.cancel(123456);

        Log.d(tag, "onDestroy finish");
    }

}
