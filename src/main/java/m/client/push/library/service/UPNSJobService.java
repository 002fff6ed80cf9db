/*
 * Keeps a single MQTT push connection alive from a job service and recovers it when the connection
 * or the network drops. A job start or a reconnect request goes through reconnectIfNecessary. That
 * method resubscribes if the client is connected, and otherwise starts a reconnect thread, a
 * delayed server reallocation or an offline retry timer. connect runs a ConnectTask on a shared
 * executor; when it times out or fails, scheduleReconnect arms a Timer whose delay rotates through
 * three stored intervals. The client, its topic id, the context and the wake lock are static, so
 * every instance, including the one returned by getInstance, shares them.
 */
package m.client.push.library.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import m.client.push.library.PushHandler;
import m.client.push.library.receiver.ServiceHandleReceiver;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

import unnamed.PushConfig;
import unnamed.DebugLog;
import unnamed.ClientInfo;
import unnamed.RetryConstants;
import unnamed.Logger;
import unnamed.NetworkStatus;
import unnamed.NetworkReconnectCallback;
import unnamed.WakeLockReleaser;
import unnamed.ServerConfigCallback;
import unnamed.ReconnectTask;
import unnamed.JobServiceStarter;
import unnamed.ServerUrlTask;
import unnamed.ConnectTask;
import unnamed.ReconnectTimerTask;
import unnamed.ReallocateRunnable;
import unnamed.ReconnectRunnable;
import unnamed.ConnectivityReceiver;
import unnamed.ConnectionManager;

public class UPNSJobService extends JobService {
    /**
     * Preference key names read and written through PushConfig, so the retry state survives across
     * runs.
     */
    public final String startedKey = "isStarted";
    public final String retryIntervalKey = "retryInterval";
    public final String retryReallocateIntervalKey = "retryReallocateInterval";

    public boolean autoReconnect = true;
    public static String clientId = "";
    /**
     * Every ConnectTask started by connect runs on this pool.
     */
    public static Executor connectExecutor;
    /**
     * Static, so the 3-second throttle in reconnectThrottled applies across all instances.
     */
    public static long lastReconnectTime = 0;

    public Timer reconnectTimer;
    /**
     * Set on the first scheduled reconnect and never reset here, so the elapsed time logged by
     * scheduleReconnect counts from that first failure.
     */
    public long firstDisconnectTime;
    /**
     * Counts reconnect attempts made while the network is up; reaching 3 switches
     * reconnectIfNecessary to server reallocation, which resets it to 0.
     */
    public int reconnectCount;


    {
        firstDisconnectTime = 0;
        reconnectCount = 0;
        reconnectTimer = null;
    }

    public final String tag = UPNSJobService.class.getSimpleName();
    public AsyncTask<Void, Void, Void> connectTask = null;

    /**
     * Guards connect against starting a second ConnectTask; startService and a failed connect
     * reset it to false.
     */
    public boolean connecting = false;
    public static MqttClient mqttClient;
    public static ConnectionManager connectionManager = new ConnectionManager();

    public static Context context;

    public static boolean isNetworkAvailable() {
        NetworkStatus networkStatus = new NetworkStatus(context);
        return networkStatus.isNetworkConnected(context);
    }

    /**
     * Any failure while closing is swallowed, so MqttException never reaches callers from here. If closing
     * throws, mqttClient stays set.
     */
    public static void closeClient() throws MqttException {
        try {
            if (mqttClient != null) {
                mqttClient.disconnect(0L);
                mqttClient.close();
                mqttClient = null;
            }
        } catch (Exception e) {
        }
    }

    public ClientInfo pushConfig;

    static {
        // Five core threads, idle timeout of 10 seconds and an unbounded queue; with an unbounded
        // LinkedBlockingQueue the pool queues extra tasks instead of growing toward 50 threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                5, 50, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()
        );
        // Lets even the core threads die after 10 idle seconds, so the pool holds no threads
        // between connection attempts.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        connectExecutor = threadPoolExecutor;
    }

    public static ServiceHandleReceiver handleReceiver;
    public static PowerManager.WakeLock wakeLock = null;
    public static boolean screenLocked = false;

    /**
     * Starts the UPNS connection unless the configured push type is FCM or GCM,
     * in which case the push service is stopped. The job is always finished.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        DebugLog.infoMessage("UPNS start job service [" + params.getTag() + "]");
        // The configured app id chooses the path: "FCM" or "GCM" hands push delivery off and stops
        // this service, and any other value keeps the MQTT connection.
        DebugLog.infoMessage(PushHandler.getInstance().getOrInitConfig(this).getAppId());
        if (PushHandler.getInstance().getOrInitConfig(this).getAppId().equals("FCM") ||
                PushHandler.getInstance().getOrInitConfig(this).getAppId().equals("GCM")) {
            PushHandler.getInstance().stopPushService(getApplicationContext());
        } else {
            reconnectIfNecessary(getApplicationContext());
        }
        return false;
    }


    /**
     * Closes the MQTT client and unregisters the connectivity receiver; no rescheduling.
     */
    @Override
    public boolean onStopJob(final JobParameters params) {
        DebugLog.errorMessage("stop job");
        try {
            closeClient();
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public UPNSJobService() {

    }

    public static UPNSJobService instance;
    /**
     * Lazily created with a plain constructor and no locking; the returned object shares all
     * static connection state with the instance the system runs.
     */
    public static UPNSJobService getInstance() {
        if (instance == null) {
            Logger.logError("UPNSJOBSERVIE", "CREATE UPNSJOBSERVICE");
            instance = new UPNSJobService();
        }

        return instance;
    }

    public boolean initialized = false;

    /**
     * Listens for connectivity changes; startService registers it and onStopJob unregisters it.
     */
    public BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    public void actionReallocate(Context context) {
        // Although written through this, context is a static field, so this assignment changes the
        // context seen by every instance and static method.
        this.context = context;
        Random random = new Random();
        int interval = PushConfig.getIntValue(retryReallocateIntervalKey, this.context, RetryConstants.reallocateInterval);
        // Picks a random delay from 1 to interval ms inclusive; for example, an interval of 1000
        // gives 1 to 1000 ms. Random.nextInt throws if the stored interval is zero or negative.
        int allocate = random.nextInt(interval) + 1;

        Logger.log(tag, "[UPNSService] actionReallocate...interval: " + allocate);
        Handler handler = new Handler(context.getMainLooper());
        JobServiceStarter jobServiceStarter = new JobServiceStarter(this, context);
        // The JobServiceStarter runs on the main thread after the random delay, which spreads the
        // restarts of many clients over time.
        handler.postDelayed(jobServiceStarter, allocate);
    }

    static public Context getContext() {
        return context;
    }

    /**
     * An interval of -1 means "use the rotating backoff delay"; any other value is used as a fixed
     * delay in milliseconds.
     */
    public void scheduleReconnect(Context context, int interval) {
        this.context = context;
        Logger.log(tag, "[UPNSService] scheduleReconnect...");
        if (firstDisconnectTime == 0) {
            firstDisconnectTime = System.currentTimeMillis();
        }

        long now = System.currentTimeMillis();
        long elapsed = now - firstDisconnectTime;

        Logger.log(tag, "[UPNSService] " + "(현재시간-시작시간) = 경과시간: " + "(" + now + "-" + firstDisconnectTime + ") =" + elapsed + "ms.");

        long delay = PushConfig.getLongValue(retryIntervalKey, this.context, RetryConstants.retryInterval);
        long newDelay;
        // Advances the stored delay one step through a cycle: retryInterval goes to
        // retryIntervalNext, then to retryIntervalLast, then back to retryInterval. An unknown
        // stored value also restarts the cycle. The delay used is the new value, so a stored
        // retryInterval produces a wait of retryIntervalNext.
        if (delay == RetryConstants.retryInterval)
            newDelay = RetryConstants.retryIntervalNext;
        else if (delay == RetryConstants.retryIntervalNext)
            newDelay = RetryConstants.retryIntervalLast;
        else
            newDelay = RetryConstants.retryInterval;

        PushConfig.putLongValue(retryIntervalKey, newDelay, this.context);
        try {
            // Cancels any pending reconnect Timer first, so at most one reconnect timer is armed
            // at a time.
            cancelTimer();
            TimerTask task = createReconnectTask();
            reconnectTimer = new Timer();

            if (interval == -1) {
                DebugLog.debugMessage("[UPNSService] scheduleReconnect: " + newDelay + "ms.");
                reconnectTimer.schedule(task, newDelay);
            } else {
                DebugLog.debugMessage("[UPNSService] scheduleReconnect: " + interval + "ms.");
                reconnectTimer.schedule(task, interval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer.cancel also ends the timer's background thread; clearing the field lets the next
     * schedule create a fresh Timer.
     */
    public final void cancelTimer() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    public final TimerTask createReconnectTask() {
        return new ReconnectTimerTask(this);

    }

    public static boolean startRequested;

    /**
     * Start the UPNS SERVICE
     *
     */
    public void startAction(Context context, Intent intent) {
        this.context = context;
        String tlog = " upnsservice actionStart";
        Logger.log(tag, tag + tlog);

        // The config extra sets three secure preferences. The nickname is stored as the restart
        // interval in seconds, the app id as the API type and the region as the receive-confirm
        // type.
        if (intent.getSerializableExtra("push_config_info") != null) {
            pushConfig = (ClientInfo) intent.getSerializableExtra("push_config_info");
            if (pushConfig != null) {
                PushConfig.putSecureString("RESTART_INTERVAL", pushConfig.getNickname(), context);
                PushConfig.putSecureString("API_TYPE", pushConfig.getAppId(), context);
                PushConfig.putSecureString("KEY_RECEIVE_CONFIRM_TYPE", pushConfig.getRegion(), context);

                try {
                    // Converts seconds to milliseconds, for example "30" becomes 30000. A
                    // non-numeric or missing nickname falls back to 60000 ms and reloads the
                    // config from PushHandler.
                    RetryConstants.restartInterval = Integer.parseInt(pushConfig.getNickname()) * 1000;
                } catch (Exception e) {
                    RetryConstants.restartInterval = 60000;
                    try {
                        PushHandler.getInstance().initialize(UPNSJobService.context);
                        pushConfig = PushHandler.getInstance().getOrInitConfig(UPNSJobService.context);
                    } catch (Exception ee) {

                    }
                }
            }
        }

        // With no config from the intent, the stored configuration is loaded, and test mode turns
        // on the logging flag.
        if (pushConfig == null) {
            PushHandler.getInstance().initialize(UPNSJobService.context);
            pushConfig = PushHandler.getInstance().getOrInitConfig(UPNSJobService.context);

            if (pushConfig != null && pushConfig.isTestMode()) {
                Logger.saveFlag(UPNSJobService.context, "Y", true);
            }
        }

        // A "GCM" app id only logs a stop message and starts nothing.
        if (pushConfig == null || pushConfig.getAppId().equals("GCM")) {
            Logger.logError("UPNSService", "[UPNSService] UPNS SERVICE ActionStop.");
        } else {

            // With a network, ServerConfigCallback runs first, presumably to fetch server settings
            // before connecting. Without one, the service starts directly, and connect then
            // returns early because no network is available.
            if (PushConfig.checkNetwork(UPNSJobService.context)) {
                DebugLog.infoMessage(" [upnsservice actionStart] network true.");
                new ServerConfigCallback(this, context).start(UPNSJobService.context);
            } else {
                startService(context);
            }
        }

    }

    public final synchronized void startService(Context context) {
        this.context = context;
        Logger.log(tag, "[UPNSService] Starting service...");
        // Clears a possibly stale connecting flag so the connect call below is not skipped.
        connecting = false;
        if (mqttClient != null && mqttClient.isConnected()) {
            Logger.log(tag, "[UPNSService] Attempt to start connection that is already active");
            return;
        }

        connect(context);
        try {
            // Unregisters first so the receiver is never registered twice; the
            // IllegalArgumentException thrown when it was not registered is ignored.
            if (connectivityReceiver != null) {
                try {
                    unregisterReceiver(connectivityReceiver);
                } catch (IllegalArgumentException e) {
                }
            }

            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {

        }

    }

    /**
     * Subscribes with QoS 1 to a topic named by the client id. When the client is not connected,
     * it only starts a connection and does not subscribe afterwards.
     */
    public final void subscribe() {
        try {
            if (mqttClient != null && mqttClient.isConnected()) {
                mqttClient.subscribe(clientId, 1);
                DebugLog.infoMessage("subscribe [" + clientId +  "]");
            } else {
                connect(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestServerUrl(Context context) {
        String serverUrl = PushConfig.getConfigString("UPNS_SERVER_URL", context);
        if (PushConfig.checkNetwork(UPNSJobService.context) && !TextUtils.isEmpty(serverUrl)) {
            new ServerUrlTask(this, context).request(UPNSJobService.context);
        } else {
            String errorLog = "Network Error: Not connected.";
            // A missing URL is logged as an error, while a present URL with no network returns
            // without logging.
            if (TextUtils.isEmpty(serverUrl)) {
                errorLog = "UPNS SERVER INFO( Url ) is NULL";
            } else {
                if (!PushConfig.checkNetwork(UPNSJobService.context)) {
                    return;
                }
            }
            DebugLog.errorMessage(errorLog);
        }
    }

    public final void connect(Context context) {
        this.context = context;
        // The UPNS_STOP flag set when push is stopped blocks any new connection.
        if (PushConfig.getBooleanValue("UPNS_STOP", context, false)) {
            DebugLog.infoMessage("UPNS SERVICE already stopped");
            return;
        }

        if (pushConfig == null) {
            PushHandler.getInstance().initialize(UPNSJobService.context);
            pushConfig = PushHandler.getInstance().getOrInitConfig(UPNSJobService.context);
        }

        Logger.log(tag, "[UPNSService] Connecting...");
        if (connecting) {
            Logger.log(tag, "[UPNSService] isConnecting..." + connecting);
            return;
        }

        if (isNetworkAvailable()) {
            // The stored PSID becomes both the MQTT topic and the client id; an empty PSID aborts
            // the connection and leaves connecting unchanged.
            clientId = PushConfig.getConfigString("UPNS_PSID", UPNSJobService.context);
            Logger.log(tag, "[UPNSService] connect mMqttClientId: " + clientId);

            if (TextUtils.isEmpty(clientId)) {
                Logger.logError(tag, "[UPNSService] psid is null");
                return;
            } else {
                if (mqttClient != null && mqttClient.isConnected()) {
                    // An existing live connection counts as connecting, so later connect calls
                    // return early until startService or a failure resets the flag.
                    connecting = true;
                    DebugLog.errorMessage("is connect [ connected ]");
                    return;
                }
                connecting = true;
            }


            AsyncTask<Void, Void, Void> mConnectTask = new ConnectTask(this, context);

            DebugLog.errorMessage(mConnectTask.getStatus().toString());
            if (mConnectTask.getStatus() != AsyncTask.Status.PENDING) {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
                    mConnectTask.executeOnExecutor(connectExecutor);
                } else {
                    mConnectTask.execute();
                }
            }

            try {
                Logger.log(tag, "[UPNSService] Start 상태:" + mConnectTask.getStatus());

                // Runs the task on connectExecutor and blocks this thread for up to 6000 ms for
                // its result. A timeout or a failure in the task lands in the catch block below.
                if (mConnectTask.getStatus() == AsyncTask.Status.PENDING) {
                    if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
                        mConnectTask.executeOnExecutor(connectExecutor).get(6000, TimeUnit.MILLISECONDS);
                    } else {
                        mConnectTask.execute().get(6000, TimeUnit.MILLISECONDS);
                    }
                }
            } catch (Exception e) {
                Logger.logError(tag, "[UPNSService] Connection Error: " + e.getMessage() + ":::" + " mConnectTask.getStatus(): "
                        + mConnectTask.getStatus() + " :::mConnection: " + mqttClient);

                // The reconnect is scheduled only if no live client exists; a task that is still
                // running is cancelled first, so it cannot race the retry.
                if (mqttClient == null || !mqttClient.isConnected()) {

                    if (mConnectTask.getStatus() == AsyncTask.Status.RUNNING) {
                        mConnectTask.cancel(true);
                        mConnectTask = null;
                    }
                    connecting = false;
                    mqttClient = null;

                    DebugLog.errorMessage("scheduleReconnt 01");
                    // Schedules the retry with the rotating backoff delay (interval -1).
                    reconnectNow(context);
                }

            }

            connectTask = mConnectTask;
        }
    }

    public void reconnectThrottled(Context context, boolean simpleMode) {
        this.context = context;
        long now = System.currentTimeMillis();
        // Calls within 3000 ms of the last accepted call are dropped. For example, a call at
        // t=1000 is accepted and one at t=3500 is ignored, because 2500 <= 3000.
        if (now - lastReconnectTime <= 3000) {
            DebugLog.verboseMessage("not yet time to reconnect.");
            return;
        }

        lastReconnectTime = now;

        if (pushConfig == null) {
            PushHandler.getInstance().initialize(UPNSJobService.context);
            pushConfig = PushHandler.getInstance().getOrInitConfig(UPNSJobService.context);

            if (pushConfig != null && pushConfig.isTestMode()) {
                Logger.saveFlag(UPNSJobService.context, "Y", true);
            }
        }

        // The ReconnectTask is started at most once per process, and only in simple mode;
        // startRequested is static and never reset here.
        if (!startRequested) {
            if (simpleMode == true) {
                new ReconnectTask(this).start(UPNSJobService.context);
                startRequested = true;
            }
        }
        reconnectIfNecessary(context);
    }

    public NetworkRequest networkRequest = null;
    public ConnectivityManager.NetworkCallback networkCallback = null;

    public ConnectivityManager.NetworkCallback getNetworkCallback(Context context) {
        // Available only on API 21 and above; the callback is created once and reused, and null is
        // returned on older releases.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (networkCallback == null) {
                networkCallback = new NetworkReconnectCallback(this, connMgr);
            }
            return networkCallback;
        } else
            return null;
    }

    public final synchronized void reconnectIfNecessary(Context context) {
        this.context = context;
        // Registers one screen on/off and package-restart receiver on the application context for
        // the life of the process, since handleReceiver is static.
        if (handleReceiver == null) {
            handleReceiver = new ServiceHandleReceiver();
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
            UPNSJobService.context.getApplicationContext().registerReceiver(handleReceiver, screenFilter);
        }

        Logger.log(tag, "[UPNSService] reconnectIfNecessary Reconnecting...");

        if (mqttClient != null && mqttClient.isConnected()) {
            Logger.log(tag, "[UPNSService] reconnectIfNecessary else.");
            try {
                // An already live connection is only resubscribed, which is harmless if the
                // subscription already exists.
                mqttClient.subscribe(clientId, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isNetworkAvailable()) {
            Logger.log(tag, "[UPNSService] Reconnecting...isNetworkAvailable");
            Logger.log(tag, "[UPNSService] Reconnecting...mReconnectCount: " + reconnectCount);

            String serverUrl = PushConfig.getConfigString("UPNS_SERVER_URL", UPNSJobService.context);
            // After three failed reconnects, reallocate the server after a random delay
            if (PushConfig.isSdkAbove4(UPNSJobService.context) && !TextUtils.isEmpty(serverUrl) && reconnectCount >= 3) {
                Random random = new Random();
                int interval = PushConfig.getIntValue(retryReallocateIntervalKey, UPNSJobService.context, RetryConstants.reallocateInterval);
                int newInterval;
                // The reallocation interval rotates through the same three-step cycle as the
                // reconnect delay. The random delay, however, is drawn from the old interval, from
                // 1 to interval ms.
                if (interval == RetryConstants.reallocateInterval)
                    newInterval = RetryConstants.reallocateIntervalNext;
                else if (interval == RetryConstants.reallocateIntervalNext)
                    newInterval = RetryConstants.reallocateIntervalLast;
                else
                    newInterval = RetryConstants.reallocateInterval;

                PushConfig.putIntValue(retryReallocateIntervalKey, newInterval, UPNSJobService.context);
                interval = random.nextInt(interval) + 1;
                long now = System.currentTimeMillis();

                reconnectCount = 0;
                Logger.log(tag, "[UPNSService] Reconnecting...interval: " + interval);

                Intent broadcast = new Intent();
                broadcast.setClass(UPNSJobService.context, ServiceHandleReceiver.class);
                broadcast.setAction(UPNSJobService.context.getPackageName() + ".RESTART_PUSHSERVICE");
                broadcast.putExtra("ACTION", ".REALLOCATE_PUSHSERVICE");
                broadcast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PendingIntent pend = PendingIntent.getBroadcast(UPNSJobService.context, 0, broadcast, 0);

                // Posting to the main looper runs ReallocateRunnable on the main thread after the
                // random delay.
                Handler handler = new Handler(Looper.getMainLooper());
                ReallocateRunnable reallocateRunnable = new ReallocateRunnable(this);
                handler.postDelayed(reallocateRunnable, interval);

            } else {
                // Each reconnect attempt made with the network up increments the count toward the
                // reallocation threshold of 3.
                reconnectCount = reconnectCount + 1;
                ReconnectRunnable reconnectRunnable = new ReconnectRunnable(this);
                Thread reconnectThread = new Thread(reconnectRunnable);
                reconnectThread.start();

            }
        } else {
            DebugLog.infoMessage("isNetworkAvailable : false");
            // With no network, the retry waits a fixed 180000 ms (3 minutes) instead of using the
            // rotating backoff.
            scheduleReconnect(UPNSJobService.context, 180000);
        }
    }

    public void reconnectNow(Context context) {
        // Reconnects with the rotating backoff delay through the Timer, not immediately.
        scheduleReconnect(context, -1);
    }

    public void reconnect(Context context) {
        // Goes through the 3-second throttle in simple mode, so the first call per process also
        // starts the ReconnectTask.
        reconnectThrottled(context, true);
    }

    public void resubscribe(Context context) {
        this.context = context;
        subscribe();
    }

    public void cancelReconnect(Context context) {
        this.context = context;
        Logger.log(tag, "[UPNSService] cancelReconnect...");

        // Drops only a live connection and resets the attempt count; the reconnectIfNecessary call
        // below then opens a new one.
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.disconnect(0L);
                mqttClient.close();
                mqttClient = null;
                reconnectCount = 0;
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        reconnectIfNecessary(context);
    }

    public void publishMessage(Context context, String data) {
        publish(data);
    }

    /**
     * Drops the current connection when the PSID or the server URL has changed, then reconnects.
     */
    public void onConfigChanged(Context context, String action, String value) {
        this.context = context;
        // Any other non-empty action keeps the current connection, and reconnectIfNecessary then
        // only resubscribes it.
        if (PushConfig.checkNetwork(context) && !TextUtils.isEmpty(action)) {
            if (mqttClient != null && mqttClient.isConnected()) {
                try {
                    if ("CHANGED_PSID".equals(action) || "CHANGED_UPNS_URL".equals(action)) {
                        mqttClient.disconnect(0L);
                        mqttClient.close();
                        mqttClient = null;
                        reconnectCount = 0;
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
        reconnectIfNecessary(context);
    }

    public final void publish(String msg) {
        try {
            if (mqttClient != null && mqttClient.isConnected()) {
                // Publishes to the client's own topic with QoS 1 and no retain flag; a message
                // sent while disconnected is dropped without error. getBytes uses the platform
                // default charset.
                mqttClient.publish(clientId, msg.getBytes(), 1, false);
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    public static boolean enabled;

    public void setEnabled(boolean enabledFlag) {
        enabled = enabledFlag;
    }

    public void setScreenLock(boolean enabledFlag, Context context) {
        try {
            if (UPNSJobService.context == null && context != null)
                UPNSJobService.context = context;

            // When the KEY_USE_SCREEN_LOCK setting is false, the call changes nothing, not even
            // the screenLocked flag.
            if (!PushConfig.getBooleanValue("KEY_USE_SCREEN_LOCK", UPNSJobService.context, true)) {
                return;
            }

            screenLocked = enabledFlag;
            // The wake lock is created once and kept in a static field; it turns the screen on
            // when acquired and stays dim after release.
            if (wakeLock == null && UPNSJobService.context != null) {
                PowerManager powerManager =  (PowerManager)UPNSJobService.context.getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MPUSH:POWER");
            }
            if (enabledFlag) {
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } else {
                // The no-argument Handler needs a Looper on the calling thread; without one it
                // throws, and the catch below ignores the error. The release runs 500 ms later
                // through WakeLockReleaser.
                Handler handler = new Handler();
                handler.postDelayed(new WakeLockReleaser(this), 500);
            }
        } catch (Exception e) {

        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }
}
