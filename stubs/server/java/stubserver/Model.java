// Stand-in for the vendor's backend (not the real server): shared lookups and the JSON views
// (device, scene, room, user, page) that several endpoints return.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class Model {
    private Model() { }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.split("[,;]")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static boolean yes(String v) { return "1".equals(v); }

    static JSONObject member(Store s, String fid, String uid) {
        for (JSONObject m : s.where("members", "family_id", fid)) if (m.getString("user_id").equals(uid)) return m;
        return null;
    }

    /** The caller's current family; repairs the pointer when it is gone. Null when the caller has none. */
    static JSONObject family(Req r) {
        String fid = r.user.getString("family_id");
        if (fid == null || member(r.store, fid, uid(r)) == null) {
            List<JSONObject> ms = r.store.where("members", "user_id", uid(r));
            fid = ms.isEmpty() ? "" : ms.get(0).getString("family_id");
            r.user.put("family_id", fid);
        }
        return r.store.one("families", "family_id", fid);
    }

    static JSONObject needFamily(Req r) {
        JSONObject f = family(r);
        if (f == null) throw new ApiError(404, "没有家庭");
        return f;
    }

    /** The family named by family_id when the caller belongs to it, else the current family. */
    static String famId(Req r) {
        String fid = r.p("family_id");
        if (fid != null && member(r.store, fid, uid(r)) != null) return fid;
        return needFamily(r).getString("family_id");
    }

    static String uid(Req r) { return r.user.getString("user_id"); }

    static boolean manager(Store s, String fid, String uid) {
        JSONObject m = member(s, fid, uid);
        return m != null && (yes(m.getString("is_main")) || yes(m.getString("auth_type")));
    }

    static void needManager(Req r, String fid) {
        if (!manager(r.store, fid, uid(r))) throw new ApiError(501, "没有权限");
    }

    static String roomAuth(Store s, String fid, String roomId, String uid) {
        if (manager(s, fid, uid)) return "1";
        JSONObject m = member(s, fid, uid);
        return m != null && ids(m.getString("auth")).contains(roomId) ? "1" : "0";
    }

    static String roomName(Store s, String roomId) {
        JSONObject room = s.one("rooms", "room_id", roomId);
        return room == null ? "" : room.getString("name");
    }

    static JSONObject defaultRoom(Store s, String fid) {
        for (JSONObject r : s.where("rooms", "family_id", fid)) if (yes(r.getString("is_default"))) return r;
        return null;
    }

    static String hostSn(Store s, String fid) {
        for (JSONObject d : Store.sorted(s.where("devices", "family_id", fid), "user_device_id"))
            if ("0".equals(d.getString("type"))) return d.getString("sn");
        return "";
    }

    /** Creates a family owned by uid with its default room. */
    static JSONObject newFamily(Store s, String uid, String name) {
        String fid = s.newId();
        JSONObject f = s.add("families", obj("family_id", fid, "name", name, "user_id", uid, "lat", "", "lng", "", "address", "", "add_time", now()));
        s.add("members", obj("member_id", s.newId(), "family_id", fid, "user_id", uid, "is_main", "1", "auth_type", "1", "auth", ""));
        s.add("rooms", obj("room_id", s.newId(), "family_id", fid, "name", "默认房间", "img", s.baseUrl + "/img/room_default.png", "is_default", "1", "sort", "0"));
        return f;
    }

    static JSONObject userInfo(Req r) {
        JSONObject u = (JSONObject) r.user.clone();
        JSONObject f = family(r);
        u.remove("password");
        String pw = r.user.getString("password");
        u.put("is_password", pw == null || pw.isEmpty() ? "0" : "1");
        u.put("family_id", f == null ? "" : f.getString("family_id"));
        u.put("family_name", f == null ? "" : f.getString("name"));
        u.put("sn", f == null ? "" : hostSn(r.store, f.getString("family_id")));
        JSONObject m = f == null ? null : member(r.store, f.getString("family_id"), uid(r));
        u.put("is_main", m == null ? "0" : m.getString("is_main"));
        u.put("auth_type", m == null ? "0" : m.getString("auth_type"));
        u.put("auth", m == null ? new JSONArray() : new JSONArray(new ArrayList<>(ids(m.getString("auth")))));
        u.put("province_name", areaName(r.store, "provinces", "province_code", u.getString("province_code")));
        u.put("city_name", areaName(r.store, "cities", "city_code", u.getString("city_code")));
        for (String k : Arrays.asList("news_one", "news_two")) {
            String type = k.equals("news_one") ? "1" : "2";
            List<JSONObject> news = Store.sorted(r.store.where("news", "type", type), "news_id");
            u.put(k, news.isEmpty() ? "" : news.get(news.size() - 1).getString("content"));
        }
        return u;
    }

    static String areaName(Store s, String coll, String key, String code) {
        JSONObject a = s.one(coll, key, code);
        return a == null ? "" : a.getString("name");
    }

    /** A device as the list/tile beans read it (sub_devices as an object). */
    static JSONObject deviceView(Store s, JSONObject d, String uid) {
        JSONObject v = (JSONObject) d.clone();
        v.put("sub_devices", ((JSONObject) d.get("sub_devices")).clone());
        String fid = d.getString("family_id");
        v.put("room_name", roomName(s, d.getString("room_id")));
        v.put("is_auth", roomAuth(s, fid, d.getString("room_id"), uid));
        JSONObject m = member(s, fid, uid);
        v.put("auth_type", m == null ? "0" : m.getString("auth_type"));
        v.put("is_main", m == null ? "0" : m.getString("is_main"));
        v.put("user_device_sort_id", d.getString("user_device_id"));
        v.put("udrs_id", d.getString("user_device_id"));
        v.put("device_id", d.getString("type"));
        JSONObject parent = s.one("devices", "user_device_id", d.getString("parent_id"));
        v.put("gateway_sn", parent == null ? "" : parent.getString("sn"));
        return v;
    }

    static List<JSONObject> deviceViews(Store s, List<JSONObject> devices, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : devices) out.add(deviceView(s, d, uid));
        return out;
    }

    static boolean isPanel(JSONObject d) { return ((JSONObject) d.get("sub_devices")).containsKey("type1"); }

    /** One tile per panel key: sub_devices {type, index, on_to_value, label}; onlyHome keeps keys on the home page. */
    static List<JSONObject> keyTiles(Store s, JSONObject panel, String uid, boolean onlyHome) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject sub = (JSONObject) panel.get("sub_devices");
        for (int j = 1; sub.containsKey("type" + j); j++) {
            String index = sub.getString("index" + j);
            JSONObject key = panelKey(s, panel, index, false);
            if (onlyHome && (key == null || !yes(key.getString("is_home")))) continue;
            JSONObject v = deviceView(s, panel, uid);
            v.put("sub_devices", obj("type", sub.getString("type" + j), "index", index, "on_to_value", sub.getString("value" + j), "label", sub.getString("label" + j)));
            v.put("device_name", sub.getString("label" + j));
            if (key != null) {
                v.put("user_device_sort_id", key.getString("user_device_panel_id"));
                v.put("home_sort", key.getString("home_sort"));
                if (key.getString("img") != null) v.put("device_img", key.getString("img"));
            }
            out.add(v);
        }
        return out;
    }

    /** The per-key record of a panel (created when create is true). */
    static JSONObject panelKey(Store s, JSONObject panel, String index, boolean create) {
        for (JSONObject k : s.where("panel_keys", "user_device_id", panel.getString("user_device_id")))
            if (k.getString("index").equals(index)) return k;
        if (!create) return null;
        String id = s.newId();
        return s.add("panel_keys", obj("user_device_panel_id", id, "user_device_id", panel.getString("user_device_id"),
                "index", index, "img", "", "is_home", "0", "home_sort", id));
    }

    static JSONObject sceneView(Store s, JSONObject sc, String uid) {
        JSONObject v = (JSONObject) sc.clone();
        v.put("room_name", roomName(s, sc.getString("room_id")));
        v.put("is_auth", roomAuth(s, sc.getString("family_id"), sc.getString("room_id"), uid));
        if (!(v.get("events") instanceof JSONArray)) v.put("events", new JSONArray());
        v.remove("voice_list");
        // pictures are answered as the URL served, also when the app sent the icon list's short path
        for (String k : new String[]{"img1", "img2"}) {
            String img = v.getString(k);
            if (img != null && !img.isEmpty() && !img.startsWith("http")) v.put(k, s.baseUrl + "/img/" + img);
        }
        return v;
    }

    static List<JSONObject> sceneViews(Store s, List<JSONObject> scenes, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject sc : scenes) out.add(sceneView(s, sc, uid));
        return out;
    }

    static JSONObject roomView(Store s, JSONObject room, String uid) {
        JSONObject v = (JSONObject) room.clone();
        List<JSONObject> ds = s.where("devices", "room_id", room.getString("room_id"));
        int online = 0;
        for (JSONObject d : ds) if (yes(d.getString("online"))) online++;
        v.put("device_num", String.valueOf(ds.size()));
        v.put("online_device_num", String.valueOf(online));
        v.put("is_auth", roomAuth(s, room.getString("family_id"), room.getString("room_id"), uid));
        v.putIfAbsent("is_default", "0");
        return v;
    }

    /** Rooms of a family: default room first, then by sort. */
    static List<JSONObject> rooms(Store s, String fid) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject def = defaultRoom(s, fid);
        if (def != null) out.add(def);
        for (JSONObject r : Store.sorted(s.where("rooms", "family_id", fid), "sort")) if (r != def) out.add(r);
        return out;
    }

    /** Paged object read by MPageResponse (list_data + count) and MsgBean. Page numbers start at 1. */
    static JSONObject page(List<?> rows, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        int pages = (rows.size() + size - 1) / size;
        return obj("count", String.valueOf(rows.size()), "now_page", String.valueOf(page), "page_size", String.valueOf(size),
                "page_count", String.valueOf(pages), "total", rows.size(), "pageNo", page, "pageSize", size, "pages", pages,
                "list_data", new ArrayList<>(rows.subList(from, to)));
    }

    /** Applies the given parameters to o when present (partial update). */
    static void patch(Req r, JSONObject o, String... fields) {
        for (String f : fields) if (r.p(f) != null) o.put(f, r.p(f));
    }
}
