/*
 * Handles the result of the server-config task. A RESULT_CODE of "200" starts the push service,
 * and "500" re-registers the stored user when a CUID is saved. Other codes are only logged, and
 * all exceptions are swallowed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import m.client.push.library.PushHandler;
import m.client.push.library.service.UPNSJobService;

public class ServerConfigCallback extends PushServiceRegistrar {
    public final Context context;
    public final UPNSJobService service;

    public ServerConfigCallback(UPNSJobService uPNSJobService, Context context) {
        this.service = uPNSJobService;
        this.context = context;
    }

    public void start(Context context) {
        // Starts the task with no extra argument and the value 10.
        startTask(context, null, 10);
    }

    @Override
    public void onResult(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append("SERVER CONFIG task Completed! resultCode:: ");
        sb.append(map);
        Logger.log(this.service.tag, sb.toString());
        try {
            String str = "result key is null";
            // A null map logs "result is null"; an empty map or one without RESULT_CODE keeps the
            // default "result key is null".
            if (map == null) {
                str = "result is null";
            } else if (map != null && !map.isEmpty() && map.containsKey("RESULT_CODE")) {
                // A null value under RESULT_CODE throws here, and the catch below silently absorbs
                // it.
                if (!map.get("RESULT_CODE").equals("200")) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("result code :");
                    sb2.append((String) map.get("RESULT_CODE"));
                    DebugLog.infoMessage(sb2.toString());
                    if (map.get("RESULT_CODE").equals("500")) {
                        String configString = PushConfig.getConfigString("CUID", this.context);
                        // Re-registration passes the saved CUID and CNAME; without a CUID nothing
                        // happens.
                        if (!TextUtils.isEmpty(configString)) {
                            String cname = PushConfig.getConfigString("CNAME", this.context);
                            PushHandler.getInstance().registerUser(this.context, configString, cname);
                            return;
                        }
                        return;
                    }
                    return;
                }
                this.service.startService(this.context);
                str = "start";
            }
            // Reached only for a null map, a missing RESULT_CODE, or a successful "200" start.
            DebugLog.infoMessage(str);
        } catch (Exception unused) {
        }
    }
}
