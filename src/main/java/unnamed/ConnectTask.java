/*
 * Runs the broker connect off the main thread. It builds an MQTT client, connects and subscribes,
 * stores the client in UPNSJobService's static mqttClient field, and then runs UpnsConnectRunnable
 * directly on the same background thread. On MqttException it tears down the half-built client,
 * clears the service's connecting flag and asks the service to reconnect.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import m.client.push.library.service.UPNSJobService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Connects the push service to the broker at UPNS_SERVER_URL with the PSID as client id and
 * subscribes to the PSID topic. A failed attempt schedules a reconnect.
 */
public class ConnectTask extends AsyncTask<Void, Void, Void> {
    public final UPNSJobService service;
    public final Context context;

    public ConnectTask(UPNSJobService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... params) {
        String serverUrl = PushConfig.getConfigString("UPNS_SERVER_URL", context);
        MqttClient client = null;
        try {
            client = new MqttClient(serverUrl, UPNSJobService.clientId, new MemoryPersistence());
            client.setCallback(new PushCallback(context));
            MqttConnectOptions options = new MqttConnectOptions();
            // cleanSession false asks the broker to keep the session and its QoS 1 subscription
            // across reconnects, so messages sent while the client was away can still arrive.
            options.setCleanSession(false);
            options.setKeepAliveInterval((int) PushConfig.getMqttKeepaliveInterval(context));
            // Paho reads this timeout in seconds; 10 is passed to the config lookup as its default
            // value.
            options.setConnectionTimeout(PushConfig.getIntValue("KEY_MQTT_TIMEOUT", context, 10));
            client.connect(options);
            // The topic is the client id itself, at QoS 1 (at least once).
            client.subscribe(UPNSJobService.clientId, 1);
            // The client is stored only after both connect and subscribe have succeeded, so this
            // task never stores a half-set-up client.
            UPNSJobService.mqttClient = client;
            new UpnsConnectRunnable(this, serverUrl).run();
        } catch (MqttException e) {
            // Only a client that this task created and did not store is torn down; comparing
            // against mqttClient keeps the catch from closing the live shared client.
            if (client != null && client != UPNSJobService.mqttClient) {
                try {
                    if (client.isConnected()) {
                        // Failures in disconnect and close are swallowed so that the teardown
                        // still reaches the log line and the reconnect below.
                        client.disconnectForcibly();
                    }
                } catch (MqttException ignored) {
                }
                try {
                    client.close();
                } catch (MqttException ignored) {
                }
            }
            Logger.logError(service.tag, "[UPNSService] connect failed: " + serverUrl + " " + e.getMessage());
            // The connecting flag is cleared before reconnectNow is asked for another attempt.
            service.connecting = false;
            service.reconnectNow(context);
        }
        return null;
    }
}
