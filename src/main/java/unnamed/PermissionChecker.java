package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * 권한 확인과 포그라운드 서비스 시작.
 */
public class PermissionChecker {

    /**
     * Checks the permission for this process by passing its own pid and uid to
     * Context.checkPermission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Any result other than granted is reported as PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    public static void startForegroundService(Context context, Intent intent) {
        // From API 26 a foreground service must be started with startForegroundService; older
        // releases only have startService.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
