// Stand-in for the push receiver server (not available): registers services and users over HTTP at the address of the app's push config (127.0.0.1) and sends messages through the MQTT broker.
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Reads the receiver server URL from the app's Manifest.xml and answers form posts there with a
 * JSON HEADER/BODY envelope (code 0000 on success), keeping devices by PSID and the posted read
 * and receive confirms for tests to inspect. send publishes a URL-encoded SENDMSG packet at QoS 1
 * to the PSID topic of each device of the user through the Broker; fcmMessage only builds the
 * JSON.
 */
public class PushServer implements AutoCloseable {
    /** A registered device: its PSID (the MQTT topic) and the user it belongs to ("GUEST" for none). */
    public static class Device {
        public final String psid;
        public volatile String appId;
        public volatile String deviceId;
        public volatile String cuid = "GUEST";
        public volatile String cname = "";

        Device(String psid) {
            this.psid = psid;
        }
    }

    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    public final List<Map<String, String>> readConfirms = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> receiveConfirms = new CopyOnWriteArrayList<>();
    private final Map<String, String> authKeys = new ConcurrentHashMap<>();
    /**
     * Shared by send and fcmMessage, so the first message of either gets 101.
     */
    private final AtomicInteger seqNo = new AtomicInteger(100);
    private final HttpServer http;
    private final Broker broker;
    private final URI url;

    /** Listens at the receiver server address of the app's push config (assets res/Manifest.xml). */
    public PushServer(Broker broker) throws Exception {
        this.broker = broker;
        Element receiver = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/assets/res/Manifest.xml")).getElementsByTagName("receiver").item(0);
        url = URI.create(receiver.getElementsByTagName("server").item(0).getTextContent().trim());
        http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return url.toString();
    }

    public Device deviceOf(String cuid) {
        for (Device device : devices.values()) {
            if (device.cuid.equals(cuid)) {
                return device;
            }
        }
        return null;
    }

    /** Sends a message to every device of the user through the broker; returns its sequence number. */
    public int send(String cuid, String message, String ext) throws MqttException, JSONException, IOException {
        int seq = seqNo.incrementAndGet();
        MqttClient client = new MqttClient(broker.url(), "pushserver-" + seq, new MemoryPersistence());
        client.connect();
        try {
            for (Device device : devices.values()) {
                if (!device.cuid.equals(cuid)) {
                    continue;
                }
                JSONObject body = new JSONObject().put("APPID", device.appId).put("PSID", device.psid)
                        .put("SEQNO", String.valueOf(seq)).put("MESSAGE", message).put("EXT", ext);
                JSONObject packet = new JSONObject().put("HEADER", new JSONObject().put("ACTION", "SENDMSG")).put("BODY", body);
                client.publish(device.psid, URLEncoder.encode(packet.toString(), "UTF-8").getBytes("UTF-8"), 1, false);
            }
        } finally {
            client.disconnect();
            client.close();
        }
        return seq;
    }

    /** The data of an FCM message for a user's device, in the form the app's FCM service reads. */
    public String fcmMessage(String cuid, String alert, String ext) throws JSONException {
        int seq = seqNo.incrementAndGet();
        Device device = deviceOf(cuid);
        JSONObject mps = new JSONObject().put("appid", device == null ? "" : device.appId).put("seqno", String.valueOf(seq)).put("EXT", ext);
        return new JSONObject().put("aps", new JSONObject().put("alert", alert)).put("mps", mps).toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> p = form(exchange.getRequestBody());
        String code = "0000";
        String message = "";
        Object body = new JSONArray();
        try {
            // Names starting with rcv_register_se, such as rcv_register_send_result.ctl and
            // rcv_register_sent_ack.ctl, skip the key check, while
            // new_rcv_register_service_and_user.ctl does not match that prefix and needs a key
            // from asking_authorization.ctl.
            if (!name.equals("asking_authorization.ctl") && !name.startsWith("rcv_register_se") && !authKeys.containsKey(p.getOrDefault("AUTHKEY", ""))) {
                code = "9001";
                message = "invalid auth key";
            } else if (name.equals("asking_authorization.ctl")) {
                String key = UUID.randomUUID().toString();
                authKeys.put(key, p.getOrDefault("APP_ID", ""));
                body = new JSONArray().put(new JSONObject().put("AUTHKEY", key));
            } else if (name.equals("new_rcv_register_service_and_user.ctl")) {
                String psid = p.getOrDefault("PSID", "");
                if (psid.isEmpty() || !devices.containsKey(psid)) {
                    // An empty PSID gets a fresh 32-hex-character one from a dashless UUID; an
                    // unknown non-empty PSID is registered as given.
                    psid = psid.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : psid;
                    devices.put(psid, new Device(psid));
                }
                Device device = devices.get(psid);
                device.appId = p.get("APP_ID");
                device.deviceId = p.get("DEVICE_ID");
                device.cuid = URLDecoder.decode(p.getOrDefault("CUID", "GUEST"), "UTF-8");
                device.cname = URLDecoder.decode(p.getOrDefault("CNAME", ""), "UTF-8");
                body = new JSONArray().put(new JSONObject().put("AUTHKEY", p.get("AUTHKEY")).put("PSID", psid)
                        .put("UPNSIP", "127.0.0.1").put("PORT", String.valueOf(broker.port)));
            } else if (name.equals("rcv_register_user.ctl")) {
                Device device = devices.get(p.getOrDefault("PSID", ""));
                if (device == null) {
                    code = "9002";
                    message = "unknown PSID";
                } else {
                    device.cuid = URLDecoder.decode(p.getOrDefault("CUID", "GUEST"), "UTF-8");
                }
            } else if (name.equals("rcv_comm_configuration.ctl")) {
                body = new JSONObject().put("RECONNECT_PERIOD", "5").put("KEEPALIVE_PERIOD", "1").put("SERVICE_STOP", "N")
                        .put("CONNECT_IP", "127.0.0.1").put("CONNECT_PORT", String.valueOf(broker.port));
            } else if (name.equals("reAllocateUpns.ctl")) {
                body = new JSONObject().put("UPNSIP", "127.0.0.1").put("PORT", String.valueOf(broker.port));
            } else if (name.equals("rcv_register_send_result.ctl")) {
                readConfirms.add(p);
            } else if (name.equals("rcv_register_sent_ack.ctl")) {
                receiveConfirms.add(p);
            } else {
                code = "9999";
                message = "unknown request " + name;
            }
            byte[] out = new JSONObject().put("HEADER", new JSONObject().put("RESULT_CODE", code).put("RESULT_BODY", message))
                    .put("BODY", body).toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
