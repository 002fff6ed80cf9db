package m.client.push.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kr.go.norletix.MainActivity;

import m.client.push.library.receiver.UpnsActionReceiver;
import m.client.push.library.service.GCMIntentService;
import m.client.push.library.service.UPNSJobService;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pushserver.Broker;
import pushserver.PushServer;
import unnamed.PushConfig;
import unnamed.PushInfo;

/** The push jobs against the push server stand-in and a mosquitto broker on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJobsTest {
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
        Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
        lbm.setAccessible(true);
        lbm.set(null, null);
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        PushHandler.getInstance().initPushConfig(context, new JSONObject().put("CUSTOM_RECEIVER_SERVER_URL", server.url()));
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    PushServer.Device register(String cuid) throws InterruptedException {
        PushHandler.getInstance().registerWithPolicy(context, cuid, "name-" + cuid);
        await("registration of " + cuid, () -> server.deviceOf(cuid) != null
                && server.deviceOf(cuid).psid.equals(PushConfig.getConfigString("UPNS_PSID", context))
                && !PushConfig.getConfigString("UPNS_SERVER_URL", context).isEmpty());
        return server.deviceOf(cuid);
    }

    @Test
    public void registersServiceAndUserWithThePushServer() throws Exception {
        PushServer.Device device = register("user-reg");

        assertEquals("name-user-reg", device.cname);
        assertEquals(broker.url(), PushConfig.getConfigString("UPNS_SERVER_URL", context));
    }

    @Test
    public void receivesAMessageThroughTheBroker() throws Exception {
        PushServer.Device device = register("user-mqtt");
        AtomicReference<Intent> arrived = new AtomicReference<>();
        await("the broker connection", () -> UPNSJobService.mqttClient != null && UPNSJobService.mqttClient.isConnected()
                && device.psid.equals(UPNSJobService.mqttClient.getClientId()));
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                arrived.set(intent);
            }
        }, new IntentFilter(context.getPackageName() + ".UPNS_MESSAGE_ARRIVED"));

        int seq = server.send("user-mqtt", "hello push", "ext-1");
        await("the message", () -> arrived.get() != null);

        JSONObject body = new JSONObject(arrived.get().getStringExtra("JSON"));
        assertEquals("hello push", body.getString("MESSAGE"));
        assertEquals(String.valueOf(seq), body.getString("SEQNO"));
    }

    @Test
    public void unregistersTheUser() throws Exception {
        PushServer.Device device = register("user-unreg");
        PushInfo info = new PushInfo();
        info.setRegId(PushConfig.getResolvedPackageName(context));
        info.setDeviceId(PushConfig.getDeviceId(context));
        info.setUserType("user-unreg");
        info.setPushType("UPNS");
        info.setPushPsid(device.psid);
        info.setPushDate(server.url());
        Intent intent = new Intent(context.getPackageName() + ".ACTION_UPNS");
        intent.putExtra("BUNDLE", ".UPNS_UNREG_USER");
        intent.putExtra("regist_push_info", info);

        new UpnsActionReceiver().onReceive(context, intent);
        await("the unregistration", () -> "GUEST".equals(PushConfig.getConfigString("CUID", context)));

        assertNotNull(server.devices.get(device.psid));
        assertEquals("GUEST", device.cuid);
    }

    @Test
    public void showsAnFcmMessageThatOpensTheAppAndMarksItRead() throws Exception {
        register("user-fcm");
        String message = server.fcmMessage("user-fcm", "new notice", "ext-2");
        String seq = new JSONObject(message).getJSONObject("mps").getString("seqno");
        Intent fcm = new Intent("com.google.firebase.MESSAGING_EVENT");
        fcm.putExtra("message", message);
        fcm.putExtra("collapse_key", seq);

        Robolectric.buildService(GCMIntentService.class, fcm).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        await("the notification", () -> shadowOf(manager).getNotification("FCM", Integer.parseInt(seq)) != null);
        await("the read confirmation", () -> server.readConfirms.stream().anyMatch(p -> seq.equals(p.get("SEQNO"))));

        Notification notification = shadowOf(manager).getNotification("FCM", Integer.parseInt(seq));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("new notice", open.getStringExtra("TITLE"));
    }
}
