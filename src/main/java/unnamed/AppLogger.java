/*
 * Sends diagnostic reports to a remote log server through one shared Volley queue. getInstance
 * must run before sendLog: it creates the single instance and the queue, and stores the Context
 * that sendLogWithRetry later reads for device and push-client fields. Each report is a JSON
 * object of device, client and error details, placed in the "log" form field and posted to
 * LOG_SERVER_URL plus putAppLog.ctl. Nothing is sent when that setting is empty.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import m.client.push.library.PushHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogger {

    public static AppLogger instance;

    public static Context context;

    public static RequestQueue requestQueue;

    public final int retryLimit = 2;

    /**
     * The queue is built only from the first context passed in. Later calls replace the static
     * context but keep the same queue.
     */
    public static AppLogger getInstance(Context context){
        if(instance == null){
            instance = new AppLogger();
            requestQueue = Volley.newRequestQueue(context);
        }
        AppLogger.context = context;
        return instance;
    }

    public void sendLog(String msg){
        sendLogWithRetry(msg,0);
    }
    /**
     * retryCount is written into the report as a string and does not change how the request is
     * sent.
     */
    public final void sendLogWithRetry(String msg, int retryCount){
        HashMap<String, String> jsonParams = new HashMap<>();
        JSONObject jo = new JSONObject();
        try {
            ClientInfo clientInfo = PushHandler.getInstance().getOrInitConfig(context);

            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");

            jo.put("lib-version", "5.1.1.48, (2020.09.10)");
            jo.put("deviceid", PushConfig.getDeviceId(context));
            jo.put("cuid", PushHandler.getInstance().getCuid(context));
            jo.put("psid", PushHandler.getInstance().getPsid(context));
            jo.put("pushtype", clientInfo.getAppId());
            jo.put("policy", clientInfo.getUserType());
            jo.put("model", Build.MODEL);
            jo.put("OS-version", Build.VERSION.SDK_INT);
            jo.put("time", formatter.format(date).toString());
            jo.put("retry count :", ""+retryCount);
            jo.put("error",""+msg);

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs even after a JSONException, so a report holding whatever fields were put
            // before the failure still goes out.
            try {
                // toString(1) indents nested output by one space. If it throws, the map has no
                // "log" entry, yet the request is still posted.
                jsonParams.put("log", jo.toString(1));
            } catch (Exception e) {}

            // The path is appended with no separator, so the stored URL needs its own trailing
            // slash.
            String logServerUrl = PushConfig.getStringValue("LOG_SERVER_URL", context, "");
            if(!TextUtils.isEmpty(logServerUrl)) {
                LabeledTask task = new LabeledTask(this, msg);
                postRequest(logServerUrl+"putAppLog.ctl", jsonParams,task);
            }
        }
    }


    public void postRequest(String url, HashMap<String, String> map,final LogResponseCallback callback) {

        DebugLog.infoMessage(url +""+ map.toString());
        
        StringRequest stringRequest = new LogRequest(this, Request.Method.POST, url, new LogSuccessListener(this, callback), new LogErrorListener(this, callback), map);
        // With a 60000 ms timeout and a retry count of 0, Volley makes a single network attempt
        // for each call.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
}
