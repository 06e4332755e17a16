// Stand-in for the vendor's backend (not the real server): the in-memory data store shared by the
// HTTP API and the simulated MQTT devices. JSON objects kept by collection name, seeded from seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections used (all values are JSON text strings, as the app expects):
 * users, families, members, invites, rooms, devices (locks carry their lock/* fields), panel_keys,
 * scenes, door_users, door_keys, door_temp_keys, lock_fingerprints, lock_codes, lock_cards,
 * lock_gateways, lock_records, news, backups, device_logs, feedback, plus the static catalogues
 * device_types, products, room_imgs, scene_icons, panel_imgs, help_types, helps, provinces, cities.
 * Single objects: config, lan_hosts. Callers synchronise on the store.
 */
public class Store {
    public final Map<String, List<JSONObject>> data = new HashMap<>();
    public JSONObject config = new JSONObject();
    /** The whole seed file as loaded (static catalogue objects such as device_defaults). */
    public JSONObject seedRoot = new JSONObject();
    /** token -> user_id */
    public final Map<String, String> sessions = new HashMap<>();
    /** phone -> last SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files: path (e.g. "/upload/5001.jpg") -> bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();
    public String baseUrl;
    private long nextId = 50000;

    /** Loads seed.json (class path resource), replacing "{BASE}" with the server's base URL. */
    public synchronized void seed(String baseUrl) {
        this.baseUrl = baseUrl;
        data.clear(); sessions.clear(); smsCodes.clear(); files.clear(); fileTypes.clear();
        nextId = 50000;
        JSONObject seed = JSON.parseObject(readResource("/seed.json").replace("{BASE}", baseUrl));
        for (String key : seed.keySet()) {
            Object v = seed.get(key);
            if (v instanceof JSONArray && !((JSONArray) v).isEmpty() && ((JSONArray) v).get(0) instanceof JSONObject) {
                List<JSONObject> list = list(key);
                for (Object o : (JSONArray) v) list.add((JSONObject) o);
            }
        }
        seedRoot = JSON.parseObject(seed.toJSONString());
        config = seed.getJSONObject("config");
        for (JSONObject d : list("devices")) fillDevice(d);
        for (JSONObject b : list("backups")) b.putIfAbsent("snapshot", ApiAccount.snapshot(this, b.getString("family_id")));
    }

    /** Fills the fields every device has when the seed or a caller left them out. */
    public void fillDevice(JSONObject d) {
        String t = d.getString("type");
        d.putIfAbsent("online", "1");
        d.putIfAbsent("is_home", "0");
        d.putIfAbsent("parent_id", "0");
        d.putIfAbsent("device_img", baseUrl + "/img/device_" + t + ".png");
        d.putIfAbsent("detail_img", baseUrl + "/img/device_detail_" + t + ".png");
        d.putIfAbsent("mac", "02:00:00:" + String.format("%06X", Math.floorMod(d.getString("sn").hashCode(), 0xFFFFFF)).replaceAll("(..)(?!$)", "$1:"));
        d.putIfAbsent("model", "QC-" + t);
        d.putIfAbsent("fw_version", "1.0.0");
        d.putIfAbsent("ota_id", "1");
        JSONObject defaults = seedRoot.getJSONObject("device_defaults");
        if (d.get("sub_devices") == null) d.put("sub_devices", defaults != null && defaults.containsKey(t) ? defaults.getJSONObject(t).clone() : new JSONObject());
        d.putIfAbsent("home_sort", d.getString("user_device_id"));
        d.putIfAbsent("room_sort", d.getString("user_device_id"));
    }

    public String newId() { return String.valueOf(++nextId); }

    public List<JSONObject> list(String coll) { return data.computeIfAbsent(coll, k -> new ArrayList<>()); }

    public List<JSONObject> find(String coll, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    /** All objects whose field equals value. */
    public List<JSONObject> where(String coll, String field, String value) {
        return find(coll, o -> value != null && value.equals(o.getString(field)));
    }

    public JSONObject one(String coll, String field, String value) {
        List<JSONObject> l = where(coll, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JSONObject add(String coll, JSONObject o) { list(coll).add(o); return o; }

    public void remove(String coll, Predicate<JSONObject> p) { list(coll).removeIf(p); }

    /** Sorts by a numeric field (missing = 0). */
    public static List<JSONObject> sorted(List<JSONObject> l, String field) {
        List<JSONObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong(o -> { try { return Long.parseLong(o.getString(field)); } catch (Exception e) { return 0L; } }));
        return out;
    }

    /** Device by sn (first match). */
    public JSONObject deviceBySn(String sn) { return one("devices", "sn", sn); }

    /** The user behind a token, or null. */
    public JSONObject userByToken(String token) {
        String uid = token == null ? null : sessions.get(token);
        return uid == null ? null : one("users", "user_id", uid);
    }

    static String readResource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }
}
