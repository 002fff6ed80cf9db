/*
 * Runs the app's and the push library's push flows end to end: FCM messages as Firebase would
 * deliver them, registration from the web page's native API, and the UPNS path over MQTT. One
 * Broker and one PushServer serve every test in the class; they are started once and closed after
 * the last test. Because the library and the app keep their state in statics, setUp resets those
 * statics before re-initialising the app, and tearDown clears the config that would outlive the
 * class. Most tests start work that finishes off the test thread and then poll for its effect with
 * await.
 */
package m.client.push.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kr.go.norletix.MainActivity;
import kr.go.norletix.R;
import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.browser.NativeApis;
import kr.go.norletix.push.OnlineFCMFirebaseMessagingService;
import kr.go.norletix.push.OnlineFCMWorker;
import kr.go.norletix.util.XConfig;
import kr.go.norletix.util.XIrosUtil;

import m.client.push.library.receiver.UpnsActionReceiver;
import m.client.push.library.service.UPNSConnectService;
import m.client.push.library.service.UPNSJobService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import pushserver.Broker;
import pushserver.PushServer;
import unnamed.PushConfig;
import unnamed.PushInfo;
import unnamed.PushServerClient;
import unnamed.RetryConstants;

/**
 * The push jobs as the app receives them (FCM, the push type of its config) and the library's UPNS path, against
 * the push server stand-in at the config's address and a mosquitto broker on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Shared by all tests in the class; the server is built on the broker so that messages it
     * sends reach MQTT subscribers.
     */
    static Broker broker;
    static PushServer server;
    Context context;

    @BeforeClass
    public static void startServers() throws Exception {
        broker = new Broker();
        server = new PushServer(broker);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // Closes the library's MQTT client before the broker goes away, so the client is not left
        // reconnecting to a closed port.
        UPNSJobService.closeClient();
        server.close();
        broker.close();
    }

    @Before
    public void setUp() throws Exception {
        // The library keeps its state in statics; each test starts it afresh on this test's application
        // (the push service stays one instance, as in a process).
        UPNSJobService.closeClient();
        UPNSJobService.handleReceiver = null;
        PushHandler.pushConfig = null;
        PushHandler.initialized = false;
        PushConfig.receivers.clear();
        PushConfig.receiverPaths.clear();
        PushConfig.localPaths.clear();
        PushConfig.localReceivers.clear();
        // LocalBroadcastManager keeps its singleton in the private static mInstance. Nulling it
        // makes the next getInstance build a new one on this test's application, so receivers
        // registered by earlier tests no longer get broadcasts. If the field is renamed, setup
        // fails with NoSuchFieldException.
        Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
        lbm.setAccessible(true);
        lbm.set(null, null);
        context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives any code that reads it the same value on every run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Runs only after every static above has been reset, so the app initialises on fresh
        // state.
        XIrosUtil.getInstance().initializeIROSApp();
    }

    /** The app's and the library's settings stay in statics: none is left to the next test class. */
    @After
    public void tearDown() {
        PushHandler.pushConfig = null;
        PushHandler.initialized = false;
        XConfig.instance = null;
    }

    /**
     * Checks the condition before each pause, so a condition that already holds returns at once.
     * Otherwise the loop idles the main looper, so posted callbacks run, and sleeps 20 ms. It
     * fails the test once 20 s have passed with the condition still false.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Firebase starts the one service that the package manager resolves for its action in this package. */
    void receiveFcm(String message, String seq) throws Exception {
        Intent fcm = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName())
                .putExtra("message", message).putExtra("collapse_key", seq);
        // Fails with NullPointerException if no service in the package handles the action, and
        // with ClassCastException if the resolved class is not a Service.
        String service = context.getPackageManager().resolveService(fcm, 0).serviceInfo.name;
        // Creates the service and delivers the intent with flags 0 and start id 1, as the system
        // would for a first start.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), fcm).create().startCommand(0, 1);
    }

    /** Holds the last local broadcast of the app's action with this suffix. */
    AtomicReference<Intent> arrivals(String suffix) {
        AtomicReference<Intent> arrived = new AtomicReference<>();
        // The receiver stays registered for the rest of the test; setUp's reset of the manager
        // drops it before the next test.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Each arrival overwrites the previous one, so only the latest broadcast is kept.
                arrived.set(intent);
            }
        }, new IntentFilter(context.getPackageName() + suffix));
        return arrived;
    }

    PushServer.Device registerOnThePage(String id, String name) throws Exception {
        NativeApis page = new NativeApis();
        // The browser activity is built but not set up; it only serves as the host NativeApis
        // needs.
        page.initialize(Robolectric.buildActivity(IROSBrowser.class).get(), null, null);
        page.setIROSRegisterInfo(new JSONObject().put("pushJoinLoginId", id).put("token", "").put("userName", name));
        // Registration completes off the test thread, so the server is polled until it knows the
        // id.
        await("the registration", () -> server.deviceOf(id) != null);
        return server.deviceOf(id);
    }

    @Test
    public void thePageRegistersTheUserWithThePushServer() throws Exception {
        PushServer.Device device = registerOnThePage("hong", "Hong");
        // The device's psid is expected to be the FCM token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.psid);
        assertEquals("Hong", device.cname);
    }

    @Test
    public void showsAnFcmMessageThatOpensTheAppAndMarksItRead() throws Exception {
        PushServer.Device device = registerOnThePage("kim", "Kim");
        String message = server.fcmMessage("kim", "new notice", "ext-2");
        // The seqno doubles as collapse_key and as the notification id parsed at the check below,
        // so it must be numeric.
        String seq = new JSONObject(message).getJSONObject("mps").getString("seqno");
        receiveFcm(message, seq);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The read confirmation reaches the server asynchronously; the wait matches it by SEQNO so
        // that another message's confirmation cannot satisfy it.
        await("the read confirmation", () -> server.readConfirms.stream().anyMatch(p -> seq.equals(p.get("SEQNO"))));
        Map<String, String> read = server.readConfirms.stream().filter(p -> seq.equals(p.get("SEQNO"))).findFirst().get();
        assertEquals("GCM", read.get("PNSID"));
        assertEquals("kim", read.get("CUID"));
        assertEquals(device.psid, read.get("PSID"));

        // The notification is posted under tag "FCM" with the seqno as its id.
        Notification notification = shadowOf(manager).getNotification("FCM", Integer.parseInt(seq));
        assertEquals(context.getString(R.string.my_channel_id), shadowOf(notification).getContentTitle());
        assertEquals("new notice", shadowOf(notification).getContentText());
        // Sending the content intent stands in for a tap; the activity it starts is recorded on
        // the application's shadow.
        notification.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("new notice", open.getStringExtra("TITLE"));
        assertEquals("ext-2", open.getStringExtra("EXT"));
        assertEquals("GCM", open.getStringExtra("PUSH_TYPE"));
    }

    @Test
    public void dropsAMessageThatIsNoJson() throws Exception {
        // Malformed JSON: one idle lets any posted work run, and the message must still produce no
        // notification.
        receiveFcm("{not json", "77");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void passesOnAMessageWithoutMps() throws Exception {
        AtomicReference<Intent> arrived = arrivals(".GCM_MESSAGE_ARRIVED");
        // Without an mps object the message is not shown but passed on whole as the JSON extra of
        // a local broadcast.
        receiveFcm("{\"aps\":{\"alert\":\"no mps\"}}", "78");
        await("the message", () -> arrived.get() != null);
        assertEquals("no mps", new JSONObject(arrived.get().getStringExtra("JSON")).getJSONObject("aps").getString("alert"));
    }

    @Test
    public void readingTheProjectIdLeavesTheAssetsOpen() throws Exception {
        // Expected empty with this test's assets; opening and closing an asset afterwards checks
        // that the AssetManager still works after the read.
        assertEquals("", PushConfig.readProjectId(context));
        context.getAssets().open("res/Manifest.xml").close();
    }

    @Test
    public void seesTheRunningUpnsService() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, UPNSConnectService.class);
        // The shadow ActivityManager reports UPNSConnectService as running, which is what
        // isUpnsServiceRunning is checked to find.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        assertTrue(PushConfig.isUpnsServiceRunning(context));
    }

    @Test
    public void anOnlineDataMessageRunsTheWorkerToItsResult() throws Exception {
        // This intent names no package and is delivered straight to the online service class,
        // without resolving.
        Intent fcm = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("notice", "1");
        Robolectric.buildService(OnlineFCMFirebaseMessagingService.class, fcm).create().startCommand(0, 1);

        WorkManager work = WorkManager.getInstance(context);
        await("the worker", () -> {
            try {
                // Work is tagged with the worker's class name; exactly one request must exist and
                // have succeeded. get blocks on the future, and its checked exceptions are wrapped
                // so the lambda fits BooleanSupplier.
                List<WorkInfo> infos = work.getWorkInfosByTag(OnlineFCMWorker.class.getName()).get();
                return infos.size() == 1 && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The library's UPNS path: the push type set at run time (EDIT_PUSH_TYPE) over the app's, read as a new process would. */
    PushServer.Device registerUpns(String cuid) throws InterruptedException {
        // Clearing initialized makes initialize run again and read the stored push type, as a
        // fresh process would.
        PushConfig.putSecureString("EDIT_PUSH_TYPE", "UPNS", context);
        PushHandler.initialized = false;
        PushHandler.getInstance().initialize(context);
        PushHandler.getInstance().registerWithPolicy(context, cuid, "name-" + cuid);
        // Waits for all three: the server knows the user, the stored UPNS_PSID matches the
        // server's psid, and a broker URL has been stored.
        await("registration of " + cuid, () -> server.deviceOf(cuid) != null
                && server.deviceOf(cuid).psid.equals(PushConfig.getConfigString("UPNS_PSID", context))
                && !PushConfig.getConfigString("UPNS_SERVER_URL", context).isEmpty());
        return server.deviceOf(cuid);
    }

    @Test
    public void receivesAnUpnsMessageThroughTheBroker() throws Exception {
        PushServer.Device device = registerUpns("user-mqtt");
        assertEquals("name-user-mqtt", device.cname);
        assertEquals(broker.url(), PushConfig.getConfigString("UPNS_SERVER_URL", context));
        // The MQTT client must be connected with the device's psid as its client id before
        // anything is sent, or the message could be published before the subscription exists.
        await("the broker connection", () -> UPNSJobService.mqttClient != null && UPNSJobService.mqttClient.isConnected()
                && device.psid.equals(UPNSJobService.mqttClient.getClientId()));
        // Registered before the send so that the arrival cannot be missed.
        AtomicReference<Intent> arrived = arrivals(".UPNS_MESSAGE_ARRIVED");

        // send returns the seqno that the arrived message must carry.
        int seq = server.send("user-mqtt", "hello push", "ext-1");
        await("the message", () -> arrived.get() != null);

        JSONObject body = new JSONObject(arrived.get().getStringExtra("JSON"));
        assertEquals("hello push", body.getString("MESSAGE"));
        assertEquals(String.valueOf(seq), body.getString("SEQNO"));
    }

    @Test
    public void unregistersTheUpnsUser() throws Exception {
        PushServer.Device device = registerUpns("user-unreg");
        PushInfo info = new PushInfo();
        // The PushInfo fields mirror the device just registered, so the unregistration names that
        // same user.
        info.setRegId(PushConfig.getResolvedPackageName(context));
        info.setDeviceId(PushConfig.getDeviceId(context));
        info.setUserType("user-unreg");
        info.setPushType("UPNS");
        info.setPushPsid(device.psid);
        info.setPushDate(server.url());
        Intent intent = new Intent(context.getPackageName() + ".ACTION_UPNS");
        intent.putExtra("BUNDLE", ".UPNS_UNREG_USER");
        intent.putExtra("regist_push_info", info);

        // Called directly rather than broadcast; the unregistration still completes
        // asynchronously.
        new UpnsActionReceiver().onReceive(context, intent);
        // The stored CUID turning to GUEST marks that the unregistration finished.
        await("the unregistration", () -> "GUEST".equals(PushConfig.getConfigString("CUID", context)));

        // The device record stays on the server; only its cuid is switched to GUEST.
        assertNotNull(server.devices.get(device.psid));
        assertEquals("GUEST", device.cuid);
    }

    /** Android 10 and later name their release in two characters. */
    @Test
    public void aTwoCharacterReleaseIsNewerThan31() {
        // "10" is a two-character release string, the case named in the test.
        ShadowBuild.setVersionRelease("10");
        assertTrue(PushConfig.isReleaseAtLeast31());
    }

    /** The toast for a token that could not be had, shown on a worker thread, lets that thread go on once it has gone. */
    @Test
    public void theTokenFailureToastReturnsToItsThread() throws Exception {
        PushConfig.putBooleanValue("KEY_IS_TOKEN_ACQUIRE_INFO", true, context);
        Thread worker = new Thread(() -> PushConfig.showTokenFailureToast(context));
        // A daemon thread cannot keep the JVM alive if it stays blocked.
        worker.setDaemon(true);
        worker.start();
        await("the toast", () -> ShadowToast.shownToastCount() == 1);
        // Advancing the main looper's clock by 4 s lets the toast run its course, after which the
        // worker is expected to return; join waits up to 5 s of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        worker.join(5000);
        assertFalse("still showing", worker.isAlive());
    }

    /** With retries set to "auto" and a receiver server that does not answer, cancelling the task (an interrupt) ends them. */
    @Test
    public void anInterruptedRegistrationStopsRetrying() throws Exception {
        // Saved so the finally block can restore the static for later tests.
        String count = RetryConstants.retryRegistCount;
        RetryConstants.retryRegistCount = "auto";
        // Port 1 on loopback has no receiver server, so every registration attempt fails and the
        // retries go on.
        PushConfig.putSecureString("RECEIVER_SERVER_URL", "http://127.0.0.1:1/", context);
        PushInfo info = new PushInfo();
        info.setUserType("lee");
        info.setPushPsid("psid-lee");
        info.setPushType("UPNS");
        PushServerClient registrar = new PushServerClient() {
            @Override
            public void onResult(Map<String, String> result) {
            }
        };
        AtomicReference<Map<String, String>> result = new AtomicReference<>();
        // The returned map is kept for the assertions; if the worker never returns, result stays
        // null and the last assertion throws.
        Thread worker = new Thread(() -> result.set(registrar.registerServiceAndUser(context, info)));
        worker.setDaemon(true);
        try {
            worker.start();
            // After 500 ms the retries are under way; the interrupt is how cancelling the task
            // reaches them.
            Thread.sleep(500);
            worker.interrupt();
            worker.join(5000);
        } finally {
            RetryConstants.retryRegistCount = count;
        }
        assertFalse("still retrying", worker.isAlive());
        // An interrupted registration is expected to return RESULT_CODE "600".
        assertEquals("600", result.get().get("RESULT_CODE"));
    }
}
