/*
 * Collects the class names of broadcast receivers registered for actions formed from the app's
 * package name plus each given suffix. The constructor stores the context in a static field, so an
 * instance must be built before findReceiverNames runs, and the last-built instance's context
 * serves every instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class ReceiverLookup {
      public  static Context appContext;
    public ReceiverLookup(Context context) {
         ReceiverLookup.appContext = context;
    }

    public List<String> findReceiverNames(String[] suffixes) {
        PackageManager packageManager = appContext.getPackageManager();

        List<String> receivers = new ArrayList();
        for (String suffix : suffixes) {
            Intent intent = new Intent(appContext.getPackageName()+suffix);
            List<ResolveInfo> resolveInfoList = packageManager.queryBroadcastReceivers(intent, 0);
            for (ResolveInfo resolveInfo : resolveInfoList) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;

                // Names come back once each, in first-found order; entries without activityInfo
                // are skipped.
                if (activityInfo != null&&!receivers.contains(activityInfo.name)) {
                    receivers.add(activityInfo.name);
                }
            }


        }
        return receivers;
    }
}
