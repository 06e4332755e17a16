// Stand-in for the vendor's backend (not the real server): embedded MQTT broker (Moquette) on
// 127.0.0.1, the simulated host and its devices, and the host's LAN announcement on this machine.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import io.moquette.broker.Server;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubserver.Model.obj;

/**
 * Every {"action":"call"} on 2019/qciot/{SN}/todev is answered on 2019/qciot/{SN}/toapp with
 * {"action":"resp", cmd, sn, type, value[, index]...}; state commands are written into the
 * device's sub_devices as "{cmd}_to_value" (panel keys: valueN of the matching indexN), so the HTTP
 * details read them back. bind/scan answer the add-device flows; the spare hosts in seed
 * "lan_hosts" are announced to 127.0.0.1:4080, where the app's group socket (bound to port 4080) hears them.
 */
class Devices implements MqttCallback {
    static final int LAN_PORT = 4080;
    private static final List<String> NO_STATE = Arrays.asList("bind", "scan", "scan_cancel", "check_ota", "upgrade", "unbind", "keySet", "tempPw",
            "scene_on", "labelEdit", "roomNew", "roomEdit", "gpAdd", "gpEdit", "gpDelete", "gpProcess", "keypressed", "getLocalSong", "getSceneSong", "getCurrentSong");

    private final Store store;
    private final Random random = new Random();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "stub-devices"); t.setDaemon(true); return t; });
    private Server broker;
    private MqttClient client;
    private Thread lan;
    private volatile boolean running;
    /** Scene runs in progress on the worker thread (a task may run another scene). */
    private int nesting;
    int port;

    Devices(Store store) { this.store = store; }

    void start(int mqttPort) throws Exception {
        if (mqttPort == 0) try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { mqttPort = s.getLocalPort(); }
        port = mqttPort;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.mqtt.message_size", "65536");
        broker = new Server();
        broker.startServer(p);
        client = new MqttClient("tcp://127.0.0.1:" + mqttPort, "stub-devices-" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setCleanSession(true);
        o.setAutomaticReconnect(true);
        client.setCallback(this);
        client.connect(o);
        client.subscribe("2019/qciot/+/todev", 0);
        running = true;
        lan = new Thread(this::announce, "stub-lan");
        lan.setDaemon(true);
        lan.start();
    }

    void stop() {
        running = false;
        try { if (client != null) { client.disconnectForcibly(500, 500); client.close(); } } catch (Exception ignored) { }
        if (broker != null) broker.stopServer();
        worker.shutdownNow();
        if (lan != null) lan.interrupt();
    }

    @Override public void connectionLost(Throwable cause) { }
    @Override public void deliveryComplete(IMqttDeliveryToken token) { }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        worker.execute(() -> {
            try {
                String[] parts = topic.split("/");
                handle(parts[2], JSON.parseObject(text));
            } catch (Exception e) {
                System.out.println("[stub-devices] ignored " + topic + ": " + text + " (" + e + ")");
            }
        });
    }

    /** Devices whose power is cut: calls to them get no answer (until the next reset). */
    final java.util.Set<String> unplugged = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Answers one call sent to the host hostSn. */
    void handle(String hostSn, JSONObject call) throws Exception {
        if (call == null || !"call".equals(call.getString("action"))) return;
        if (call.getString("sn") != null && unplugged.contains(call.getString("sn"))) return;
        String cmd = call.getString("cmd") == null ? "" : call.getString("cmd");
        JSONObject resp = (JSONObject) call.clone();
        resp.put("action", "resp");
        resp.put("cmd", cmd);
        if (call.get("type") != null) resp.put("type", call.getString("type"));
        String sn = call.getString("sn"), type = call.getString("type"), value = call.getString("value"), index = call.getString("index");
        JSONObject extra = null;
        List<JSONObject> runs = new java.util.ArrayList<>();
        synchronized (store) {
            JSONObject dev = sn == null ? null : store.deviceBySn(sn);
            switch (cmd) {
                case "bind":
                    // Host bind: no entities. Gateway / sub-device bind: the new device as entities[0].
                    if (type != null && !"0".equals(type)) resp.put("entities", new JSONArray(Arrays.asList((Object) obj("type", type, "sn", sn, "online", "1"))));
                    resp.remove("detail");
                    break;
                case "scan":
                    resp.put("sn", "SIM" + (type == null ? "" : type) + String.format("%05d", random.nextInt(100000)));
                    resp.put("state", "3");
                    break;
                case "check_ota":
                    resp.put("ota_id", dev == null ? "1" : dev.getString("ota_id"));
                    resp.put("ota_ver", dev == null ? "1.0.0" : dev.getString("fw_version"));
                    break;
                case "upgrade":
                    resp.put("value", "1");
                    if (dev != null && call.getString("ota_id") != null) { dev.put("ota_id", call.getString("ota_id")); dev.put("fw_version", call.getString("ota_ver")); }
                    break;
                case "keySet":
                    resp.put("keyId", String.valueOf(1000 + random.nextInt(9000)));
                    break;
                case "tempPw":
                    resp.put("value", String.format("%06d", random.nextInt(1000000)));
                    resp.put("keyId", String.valueOf(1000 + random.nextInt(9000)));
                    break;
                case "scene_on":
                    // "2" = run a tap scene: the host carries out its tasks, a task that runs another scene
                    // included (up to 3 scenes deep, so a scene that runs itself stops).
                    JSONObject scene = store.one("scenes", "scene_id", call.getString("scene_id"));
                    if (scene != null && "2".equals(call.getString("private")) && scene.get("events") instanceof JSONArray)
                        for (Object task : scene.getJSONArray("events"))
                            for (Object ev : ((JSONObject) task).getJSONArray("event") == null ? new JSONArray() : ((JSONObject) task).getJSONArray("event")) {
                                Object exec = ((JSONObject) ev).get("exec");
                                JSONObject x = exec instanceof JSONObject ? (JSONObject) exec : JSON.parseObject(String.valueOf(exec));
                                if (x != null && (nesting < 3 || !"scene_on".equals(x.getString("cmd")))) runs.add(x);
                            }
                    break;
                case "roomNew":
                case "roomEdit":
                    // the host keeps the name of each room it is told about
                    JSONObject host = store.deviceBySn(hostSn);
                    if (host != null) {
                        if (host.getJSONObject("host_rooms") == null) host.put("host_rooms", new JSONObject());
                        host.getJSONObject("host_rooms").put(call.getString("room_id"), call.getString("room_name"));
                    }
                    break;
                case "labelEdit":
                    // the host keeps the label and room it is told for each device ("device" items)
                    for (Object o : call.getJSONArray("entities") == null ? new JSONArray() : call.getJSONArray("entities")) {
                        JSONObject e = (JSONObject) o, d = e.getString("sn") == null ? null : store.deviceBySn(e.getString("sn"));
                        if (d != null && "device".equals(e.getString("category")))
                            d.fluentPut("host_label", e.getString("label")).fluentPut("host_room", e.getString("room_name"));
                    }
                    break;
                case "getLocalSong":
                case "getSceneSong":
                    resp.put("entities", songs());
                    break;
                case "getCurrentSong":
                    resp.put("entities", new JSONArray(Arrays.asList((Object) songs().getJSONObject(0).fluentPut("playState", "1"))));
                    break;
                default:
                    if (dev != null && value != null && !NO_STATE.contains(cmd)) extra = setState(dev, cmd, value, index);
            }
            if (dev != null && !NO_STATE.contains(cmd)) log(dev, cmd, value);
        }
        publish(hostSn, resp);
        if (extra != null) publish(hostSn, extra);
        nesting++;
        try { for (JSONObject x : runs) handle(hostSn, x); } finally { nesting--; }
    }

    /** Writes the call into the device state; returns a follow-up resp (curtain percent) or null. */
    private JSONObject setState(JSONObject dev, String cmd, String value, String index) {
        JSONObject sub = dev.getJSONObject("sub_devices");
        dev.put("online", "1");
        if (index != null && sub.containsKey("type1")) {
            for (int j = 1; sub.containsKey("type" + j); j++) if (index.equals(sub.getString("index" + j)) && "on".equals(cmd)) sub.put("value" + j, value);
            if (!"on".equals(cmd)) sub.put(cmd + "_to_value" + index, value);
            return null;
        }
        if ("cooling".equals(cmd)) { sub.put("0".equals(index) ? "cooling_l_to_value" : "cooling_r_to_value", value); return null; }
        if ("setRate".equals(cmd)) cmd = "playingRate";
        sub.put(cmd + "_to_value", value);
        if ("move_state".equals(cmd) && sub.containsKey("percent_to_value")) {
            String pct = "1".equals(value) ? "100" : "0";
            sub.put("percent_to_value", pct);
            return obj("action", "resp", "cmd", "percent", "sn", dev.getString("sn"), "type", dev.getString("type"), "value", pct);
        }
        return null;
    }

    /** The device sn reports cmd=value by itself (a door opening, a battery running down): kept as its state, sent on its host's topic. */
    void report(String sn, String cmd, String value) throws Exception {
        JSONObject resp;
        String hostSn;
        synchronized (store) {
            JSONObject dev = store.deviceBySn(sn), host = dev;
            while (host != null && !"0".equals(host.getString("type"))) host = store.one("devices", "user_device_id", host.getString("parent_id"));
            hostSn = host == null ? null : host.getString("sn");
            if ("offline".equals(cmd)) dev.put("online", "0");
            else setState(dev, cmd, value, null);
            log(dev, cmd, value);
            resp = obj("action", "resp", "cmd", cmd, "sn", sn, "type", dev.getString("type"), "value", value);
        }
        publish(hostSn, resp);
    }

    private void log(JSONObject dev, String cmd, String value) {
        Date now = new Date();
        store.add("device_logs", obj("log_id", store.newId(), "sn", dev.getString("sn"), "type", dev.getString("type"),
                "add_time_format", new SimpleDateFormat("yyyy-MM-dd").format(now), "clock", new SimpleDateFormat("HH:mm:ss").format(now),
                "content", dev.getString("device_name") + " " + cmd + (value == null ? "" : " → " + value)));
    }

    private static JSONArray songs() {
        return JSON.parseArray("[{\"songId\":\"1\",\"songTitle\":\"晨光\",\"singer\":\"乐队A\",\"lyricUrl\":\"\"},{\"songId\":\"2\",\"songTitle\":\"晚风\",\"singer\":\"乐队B\",\"lyricUrl\":\"\"}]");
    }

    void publish(String hostSn, JSONObject resp) throws Exception {
        client.publish("2019/qciot/" + hostSn + "/toapp", resp.toJSONString().getBytes(StandardCharsets.UTF_8), 0, false);
    }

    /**
     * Every 2 s: one datagram {"sn","type":"0","ip"} per seed lan_hosts entry, sent to loopback only:
     * the app's MulticastSocket is bound to the port on all local addresses, so it receives it.
     */
    private void announce() {
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress group = InetAddress.getLoopbackAddress();
            boolean warned = false;
            while (running) {
                JSONArray hosts;
                synchronized (store) { hosts = store.seedRoot.getJSONArray("lan_hosts"); }
                for (Object sn : hosts == null ? new JSONArray() : hosts) {
                    byte[] b = obj("sn", sn, "type", "0", "ip", "127.0.0.1").toJSONString().getBytes(StandardCharsets.UTF_8);
                    try { socket.send(new DatagramPacket(b, b.length, group, LAN_PORT)); } catch (Exception e) {
                        if (!warned) System.out.println("[stub-devices] LAN announce failed: " + e);
                        warned = true;
                    }
                }
                Thread.sleep(2000);
            }
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            System.out.println("[stub-devices] LAN announce off: " + e);
        }
    }
}
