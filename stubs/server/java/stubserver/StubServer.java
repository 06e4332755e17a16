// Stand-in for the vendor's backend (not the real server): HTTP API on 127.0.0.1 plus an embedded
// MQTT broker with simulated devices, all sharing one in-memory Store seeded from seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start in-process with {@link #start(int, int)} (0 = free port), read state through {@link #store},
 * {@link #reset()} to go back to the seed, {@link #stop()} at the end. As a program: {@link #main}.
 * The token travels as parameter "token" or header "token" / "Authorization" ("Bearer " optional).
 */
public class StubServer {
    /** Thrown by handlers: answered as {code, msg, datas:""}. */
    public static class ApiError extends RuntimeException {
        final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    /** One API call: merged parameters, uploaded files, the session user. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public Store store;
        public JSONObject user;
        public String msg = "操作成功";
        /** Extra top-level keys of the response body (UserDevice/userDeviceToRoom's "content"). */
        public final JSONObject extra = new JSONObject();

        /** The parameter, or null when absent or empty (both mean "not given"). */
        public String p(String name) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }
        public String p(String name, String def) { String v = p(name); return v == null ? def : v; }
        public String need(String name) {
            String v = p(name);
            if (v == null) throw new ApiError(404, "缺少参数 " + name);
            return v;
        }
        public int num(String name, int def) { try { return Integer.parseInt(p(name)); } catch (Exception e) { return def; } }
    }

    public final Store store = new Store();
    final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;
    private Devices devices;

    public static StubServer start(int httpPort, int mqttPort) {
        StubServer s = new StubServer();
        try {
            ApiAccount.register(s.handlers);
            ApiHome.register(s.handlers);
            ApiLock.register(s.handlers);
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 50);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; }));
            s.http.start();
            s.store.seed(s.baseUrl());
            s.devices = new Devices(s.store);
            s.devices.start(mqttPort);
            return s;
        } catch (Exception e) {
            s.stop();
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int httpPort() { return http.getAddress().getPort(); }
    public int mqttPort() { return devices.port; }
    public String baseUrl() { return "http://127.0.0.1:" + httpPort(); }
    public String mqttUrl() { return "tcp://127.0.0.1:" + mqttPort(); }

    /** Drops all state and reloads the seed. */
    public void reset() { synchronized (store) { store.seed(baseUrl()); } devices.unplugged.clear(); }

    /** The simulated device sn reports cmd=value by itself (sensor events, battery, going offline). */
    public void report(String sn, String cmd, String value) throws Exception { devices.report(sn, cmd, value); }

    /** The simulated device sn loses power: it answers no call until the next reset. */
    public void unplug(String sn) { devices.unplugged.add(sn); }

    public void stop() {
        if (devices != null) devices.stop();
        if (http != null) http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.httpPort", 8080), Integer.getInteger("stub.mqttPort", 1883));
        System.out.println("Stub server running (stand-in for the vendor backend). Start the app with:");
        System.out.println("  -Dcityfurniture.baseUrl=" + s.baseUrl());
        System.out.println("  -Dcityfurniture.mqttUrl=" + s.mqttUrl());
        JSONObject u = s.store.list("users").get(0);
        System.out.println("Seed user: phone " + u.getString("phone") + ", password " + u.getString("password")
                + " (SMS codes are printed here when sent)");
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/qr")) { serveQr(ex); return; }
            if (path.startsWith("/img/") || path.startsWith("/upload/")) { serveImage(ex, path); return; }
            if (path.startsWith("/index.php/")) { send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path.substring(11) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)); return; }
            int i = path.indexOf("/api.php/");
            String method = i < 0 ? path : path.substring(i + 9);
            Req r = parse(ex);
            JSONObject body = new JSONObject(true);
            synchronized (store) {
                r.store = store;
                Handler h = null;
                for (Map.Entry<String, Handler> e : handlers.entrySet()) if (e.getKey().equalsIgnoreCase(method)) h = e.getValue();
                try {
                    if (h == null) throw new ApiError(404, "url或者参数不对: " + method);
                    String token = r.p("token");
                    if (token == null) token = ex.getRequestHeaders().getFirst("token");
                    if (token == null && ex.getRequestHeaders().getFirst("Authorization") != null)
                        token = ex.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer\\s+", "").trim();
                    r.user = store.userByToken(token);
                    boolean open = method.startsWith("Login/") || method.startsWith("Common/") || method.startsWith("index/");
                    if (r.user == null && !open) throw new ApiError(403, "未登录");
                    Object datas = h.handle(r);
                    body.put("code", 200);
                    body.put("msg", r.msg);
                    body.put("datas", datas == null ? new JSONObject() : datas);
                    body.putAll(r.extra);
                } catch (ApiError e) {
                    body.put("code", e.code);
                    body.put("msg", e.getMessage());
                    body.put("datas", "");
                }
            }
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 200, "application/json; charset=utf-8", ("{\"code\":-3,\"msg\":\"异常: " + String.valueOf(e).replace("\"", "'") + "\",\"datas\":\"\"}").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) { }
        }
    }

    /** Merges query string, url-encoded form, JSON body and multipart fields/files. */
    private static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            parseMultipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (ct.contains("json") && body.length > 0) {
            JSONObject o = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : o.keySet()) r.params.put(k, o.get(k) == null ? null : o.getString(k));
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseQuery(String q, Map<String, String> out) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) out.put(URLDecoder.decode(kv, "UTF-8"), "");
            else out.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0 || hdrEnd > next) { pos = next; continue; }
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] content = java.util.Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, dataEnd));
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                r.files.put(name, content);
                r.fileNames.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Uploaded files as stored; any other image path gets a small generated PNG. */
    /** /qr.png?text=...: the QR code of the text, black modules on white. */
    private void serveQr(HttpExchange ex) throws Exception {
        String query = ex.getRequestURI().getRawQuery(), text = "";
        for (String kv : query == null ? new String[0] : query.split("&"))
            if (kv.startsWith("text=")) text = URLDecoder.decode(kv.substring(5), "UTF-8");
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256, hints);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private void serveImage(HttpExchange ex, String path) throws Exception {
        byte[] bytes;
        String type;
        synchronized (store) { bytes = store.files.get(path); type = store.fileTypes.get(path); }
        if (bytes == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(path.hashCode() & 0xFFFFFF | 0x404040));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            type = "image/png";
        }
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
