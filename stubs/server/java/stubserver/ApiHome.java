// Stand-in for the vendor's backend (not the real server): room, device, panel key and scene endpoints.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Model.*;

/**
 * Fills the given map with handlers keyed by endpoint path for rooms, room images, the device
 * catalogue, user devices, panel keys and scenes; each handler reads request parameters from Req
 * and reads or changes the collections held in the shared r.store. The room, device and scene
 * helpers look a record up and throw ApiError 404 unless the caller is a member of the record's
 * family, so most handlers go through them before touching data. Deleting a non-default room first
 * moves its devices and scenes to the family's default room (or to an empty room_id when none
 * exists). Deleting a device also deletes every device whose parent_id points to it, recursively,
 * along with its panel keys. The sort endpoints write each listed id's position (0, 1, 2, …) into
 * a sort field, skipping ids that match no record. Turning is_home on for a device, panel key or
 * scene not yet on the home list gives it a fresh home_sort from newId, which places it after the
 * items already sorted there.
 */
final class ApiHome {
    private ApiHome() { }

    static void register(Map<String, Handler> h) {
        // ---- rooms ----
        h.put("Room/selectRoom", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject room : rooms(r.store, famId(r))) out.add(roomView(r.store, room, uid(r)));
            return out;
        });
        h.put("Room/addRoom", r -> {
            String fid = famId(r), id = r.store.newId();
            r.store.add("rooms", obj("room_id", id, "family_id", fid, "name", r.need("name"), "img", roomImg(r, r.p("img")), "is_default", "0", "sort", id));
            r.msg = "添加成功";
            return obj("room_id", id);
        });
        h.put("Room/editRoom", r -> {
            JSONObject room = room(r, r.need("room_id"));
            patch(r, room, "name");
            if (r.p("img") != null) room.put("img", roomImg(r, r.p("img")));
            return null;
        });
        h.put("Room/delRoom", r -> {
            JSONObject room = room(r, r.need("room_id"));
            if (yes(room.getString("is_default"))) throw new ApiError(501, "默认房间不能删除");
            JSONObject def = defaultRoom(r.store, room.getString("family_id"));
            String to = def == null ? "" : def.getString("room_id");
            for (String c : new String[]{"devices", "scenes"}) for (JSONObject o : r.store.where(c, "room_id", room.getString("room_id"))) o.put("room_id", to);
            r.store.list("rooms").remove(room);
            return null;
        });
        h.put("Room/editRoomSort", r -> { sort(r, "rooms", "room_id", r.need("room_sort_str"), "sort"); return null; });
        h.put("Room/editScene", r -> {
            String roomId = room(r, r.need("room_id")).getString("room_id");
            for (String id : ids(r.p("scene_str"))) { JSONObject s = r.store.one("scenes", "scene_id", id); if (s != null) s.put("room_id", roomId); }
            return null;
        });
        h.put("Room/editUserDevice", r -> {
            String roomId = room(r, r.need("room_id")).getString("room_id");
            for (String id : ids(r.need("user_device_str"))) { JSONObject d = r.store.one("devices", "user_device_id", id); if (d != null) d.put("room_id", roomId); }
            return null;
        });
        h.put("Room/editUserDeviceRoomSort", r -> { sort(r, "devices", "user_device_id", r.need("id_str"), "room_sort"); return null; });
        Handler roomDetail = r -> {
            JSONObject room = room(r, r.need("room_id"));
            String rid = room.getString("room_id"), uid = uid(r);
            List<JSONObject> devices = new ArrayList<>(), panels = new ArrayList<>();
            for (JSONObject d : Store.sorted(r.store.where("devices", "room_id", rid), "room_sort")) {
                if (isPanel(d)) panels.addAll(keyTiles(r.store, d, uid, false));
                else devices.add(deviceView(r.store, d, uid));
            }
            JSONObject v = roomView(r.store, room, uid);
            v.put("scene_data", sceneViews(r.store, Store.sorted(r.store.where("scenes", "room_id", rid), "room_sort"), uid));
            v.put("user_device_data", devices);
            v.put("panel_data", panels);
            return v;
        };
        h.put("Room/findRoom_new2", roomDetail);
        h.put("Room/findRoom", roomDetail);
        h.put("Room/selectRoomImg", r -> r.p("type_id") == null ? r.store.list("room_imgs") : r.store.where("room_imgs", "type_id", r.p("type_id")));
        h.put("Room/selectRoomImgType", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : r.store.list("room_imgs")) out.add(obj("type_id", t.getString("type_id"), "name", t.getString("name")));
            return out;
        });
        h.put("Common/getRoomImg", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.list("room_imgs")) out.addAll(t.getJSONArray("imgs"));
            return out;
        });
        h.put("Device/deviceToRoom", r -> {
            JSONObject room = room(r, r.need("room_id"));
            String rid = room.getString("room_id"), uid = uid(r);
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject o : rooms(r.store, room.getString("family_id"))) {
                if (o == room) continue;
                others.add(obj("room_id", o.getString("room_id"), "name", o.getString("name"),
                        "device_data", deviceViews(r.store, Store.sorted(r.store.where("devices", "room_id", o.getString("room_id")), "room_sort"), uid)));
            }
            return obj("now_room_device_data", deviceViews(r.store, Store.sorted(r.store.where("devices", "room_id", rid), "room_sort"), uid), "room_device_data", others);
        });
        h.put("UserDevice/userDeviceToRoom", r -> {
            String fid = famId(r), uid = uid(r);
            List<String> roomIds = ids(r.p("room_id_str")), types = ids(r.p("type_str"));
            List<JSONObject> content = new ArrayList<>();
            for (JSONObject room : rooms(r.store, fid)) {
                String rid = room.getString("room_id");
                if (!roomIds.isEmpty() && !roomIds.contains("0") && !roomIds.contains(rid)) continue;
                List<JSONObject> ds = new ArrayList<>();
                for (JSONObject d : Store.sorted(r.store.where("devices", "room_id", rid), "room_sort"))
                    if (types.isEmpty() || types.contains(d.getString("type"))) ds.add(deviceView(r.store, d, uid));
                content.add(obj("room_id", rid, "room_name", room.getString("name"), "is_auth", roomAuth(r.store, fid, rid, uid), "user_device_data", ds));
            }
            r.extra.put("content", content);
            return content;
        });

        // ---- device catalogue ----
        h.put("Device/selectDeviceType", r -> r.store.list("device_types"));
        h.put("Device/selectDevice", r -> {
            String type = r.p("type"), search = r.p("search");
            return r.store.find("products", p -> (type == null || type.equals(p.getString("category")) || type.equals(p.getString("type")))
                    && (search == null || p.getString("name").contains(search)));
        });

        // ---- user devices ----
        h.put("UserDevice/addUserDevice", r -> {
            JSONObject f = needFamily(r);
            String fid = f.getString("family_id");
            JSONObject json = JSON.parseObject(r.need("json"));
            JSONArray ents = json.getJSONArray("entities");
            JSONObject ent = ents != null && !ents.isEmpty() ? ents.getJSONObject(0) : null;
            String type = ent != null ? ent.getString("type") : "0";
            String sn = ent != null ? ent.getString("sn") : r.p("sn", json.getString("sn"));
            JSONObject old = r.store.deviceBySn(sn);
            if (old != null && !fid.equals(old.getString("family_id"))) throw new ApiError(501, "设备已被绑定");
            if (old != null) return obj("user_device_id", old.getString("user_device_id"));
            return obj("user_device_id", newDevice(r, fid, type, sn, r.p("device_name"), r.p("room_id"), r.p("gateway_sn")).getString("user_device_id"));
        });
        h.put("UserDevice/checkIsBind", r -> {
            JSONObject d = r.store.deviceBySn(r.need("sn"));
            return obj("is_bind", d != null && member(r.store, d.getString("family_id"), uid(r)) == null);
        });
        h.put("UserDevice/selectGateWay", r -> {
            String fid = famId(r), type = r.p("type", "21");
            return deviceViews(r.store, r.store.find("devices", d -> fid.equals(d.getString("family_id")) && type.equals(d.getString("type"))), uid(r));
        });
        h.put("UserDevice/selectUserDevice", r -> {
            String fid = famId(r), parent = r.p("parent_id", "0");
            return deviceViews(r.store, Store.sorted(r.store.find("devices", d -> fid.equals(d.getString("family_id")) && parent.equals(d.getString("parent_id"))), "user_device_id"), uid(r));
        });
        h.put("UserDevice/findUserDevice", r -> {
            JSONObject v = deviceView(r.store, device(r, r.need("user_device_id")), uid(r));
            for (Map.Entry<String, Object> e : v.getJSONObject("sub_devices").entrySet()) v.putIfAbsent(e.getKey(), e.getValue());
            v.put("zi_count", String.valueOf(r.store.where("devices", "parent_id", v.getString("user_device_id")).size()));
            return v;
        });
        h.put("UserDevice/editUserDevice", r -> {
            JSONObject d = device(r, r.need("user_device_id"));
            patch(r, d, "device_name");
            if (r.p("room_id") != null) room(r, r.p("room_id")).getString("room_id");
            patch(r, d, "room_id");
            if ("1".equals(r.p("is_home")) || "0".equals(r.p("is_home"))) setHome(r, d, r.p("is_home"));
            return null;
        });
        h.put("UserDevice/editHome", r -> {
            JSONObject d = device(r, r.need("user_device_id"));
            String on = yes(r.p("is_home")) ? "1" : "0";
            if (r.p("index") != null) setHome(r, panelKey(r.store, d, r.p("index"), true), on);
            else setHome(r, d, on);
            return null;
        });
        h.put("UserDevice/editUserDeviceSort", r -> {
            int i = 0;
            for (String id : ids(r.need("id_str"))) {
                JSONObject o = r.store.one("devices", "user_device_id", id);
                if (o == null) o = r.store.one("panel_keys", "user_device_panel_id", id);
                if (o != null) o.put("home_sort", String.valueOf(i++));
            }
            return null;
        });
        h.put("UserDevice/delUserDevice", r -> { deleteDevice(r.store, device(r, r.need("user_device_id"))); return null; });
        h.put("UserDevice/invalidNews", r -> {
            List<String> sns = new ArrayList<>();
            try {
                for (Object o : JSON.parseArray(r.p("sn_arr", "[]"))) sns.add(((JSONObject) o).getString("sn"));
            } catch (Exception e) { /* not JSON: form-style keys below */ }
            for (Map.Entry<String, String> e : r.params.entrySet()) if (e.getKey().endsWith("[sn]")) sns.add(e.getValue());
            for (String sn : sns) { JSONObject d = r.store.deviceBySn(sn); if (d != null) d.put("online", "0"); }
            return null;
        });
        h.put("UserDevice/userDeviceLog", r -> {
            List<JSONObject> logs = Store.sorted(r.store.where("device_logs", "sn", r.p("sn")), "log_id");
            java.util.Collections.reverse(logs);
            return page(logs, r.num("now_page", 1), r.num("page_size", 10));
        });
        h.put("UserDevice/deleteUserDeviceLog", r -> {
            List<String> ids = ids(r.need("id_list"));
            r.store.remove("device_logs", l -> ids.contains(l.getString("log_id")));
            return null;
        });
        h.put("UserDevice/statusUserDevice", r -> {
            String fid = famId(r);
            // alarms (low battery, door open), then offline devices, then online ones (the app shows their on/off state)
            List<JSONObject> alarm = new ArrayList<>(), offline = new ArrayList<>(), online = new ArrayList<>();
            for (JSONObject d : r.store.where("devices", "family_id", fid)) {
                JSONObject v = deviceView(r.store, d, uid(r)), sub = v.getJSONObject("sub_devices");
                boolean low = sub.containsKey("battery_to_value") && sub.getIntValue("battery_to_value") <= 10;
                v.put("msg", "");
                if (!yes(d.getString("online"))) {
                    offline.add(v);
                } else if (low || "1".equals(sub.getString("contact_to_value"))) {
                    v.put("msg", low ? "电量低" : "门窗打开");
                    alarm.add(v);
                } else {
                    online.add(v);
                }
            }
            return obj("alarm_device_data", alarm, "device_data_1", offline, "device_data_2", online);
        });

        // ---- panel keys ----
        h.put("UserDevice/editKeyName", r -> {
            JSONObject d = device(r, r.need("user_device_id"));
            d.getJSONObject("sub_devices").put("label" + r.need("index"), r.need("name"));
            return null;
        });
        h.put("UserDevice/findPanel", r -> {
            JSONObject k = panelKey(r.store, device(r, r.need("user_device_id")), r.need("index"), true);
            JSONObject v = (JSONObject) k.clone();
            v.put("user_device_sort_id", k.getString("user_device_panel_id"));
            return v;
        });
        h.put("UserDevice/panelImg", r -> {
            JSONObject k = r.store.one("panel_keys", "user_device_panel_id", r.need("user_device_panel_id"));
            if (k == null) throw new ApiError(404, "开关不存在");
            k.put("img", r.need("img"));
            return null;
        });
        h.put("UserDevice/selectPanelImg", r -> r.store.list("panel_imgs"));

        // ---- scenes ----
        h.put("Scene/addScene", r -> {
            String fid = famId(r), id = r.p("scene_id");
            if (id == null || r.store.one("scenes", "scene_id", id) != null) id = r.store.newId();
            JSONObject s = r.store.add("scenes", obj("scene_id", id, "family_id", fid, "user_id", uid(r), "room_id", r.p("room_id", ""),
                    "name", r.need("name"), "img1", r.p("img1", ""), "img2", r.p("img2", ""), "scene_type", r.p("scene_type", "1"),
                    "scene_status", "1", "is_home", yes(r.p("is_home")) ? "1" : "0", "reset_mins", r.p("reset_mins", "0"),
                    "conditions", r.p("conditions", "[]"), "events", events(r.p("events")), "voice", r.p("voice", ""), "private", r.p("private", "1"),
                    "home_sort", id, "main_sort", id, "room_sort", id));
            r.msg = "创建成功";
            return obj("scene_id", s.getString("scene_id"));
        });
        h.put("Scene/editScene", r -> {
            JSONObject s = scene(r);
            patch(r, s, "room_id", "name", "img1", "img2", "reset_mins", "conditions", "scene_status", "private", "voice", "scene_type");
            if (r.p("events") != null) s.put("events", events(r.p("events")));
            if ("1".equals(r.p("is_home")) || "0".equals(r.p("is_home"))) s.put("is_home", r.p("is_home"));
            return null;
        });
        h.put("Scene/deleteScene", r -> { r.store.list("scenes").remove(scene(r)); return null; });
        h.put("Scene/findScene", r -> sceneView(r.store, scene(r), uid(r)));
        h.put("Scene/findVoice", r -> {
            String voice = r.need("voice");
            for (JSONObject s : r.store.where("scenes", "family_id", needFamily(r).getString("family_id")))
                for (String v : ids(s.getString("voice"))) if (voice.contains(v) || v.contains(voice)) return obj("scene_id", s.getString("scene_id"), "name", s.getString("name"));
            return ""; // no scene matches: a success with no scene in datas
        });
        h.put("Scene/editSceneSort_new", r -> { sort(r, "scenes", "scene_id", r.need("scene_str"), "home_sort"); return null; });
        h.put("Scene/editSceneSort", r -> { sort(r, "scenes", "scene_id", r.need("scene_sort_str"), "home_sort"); return null; });
        h.put("Scene/editSceneSortToMain", r -> { sort(r, "scenes", "scene_id", r.need("scene_str"), "main_sort"); return null; });
        h.put("Scene/editSceneSortToRoom", r -> { sort(r, "scenes", "scene_id", r.need("scene_str"), "room_sort"); return null; });
        Handler homeScene = r -> {
            String on = yes(r.p("is_home")) ? "1" : "0";
            for (String id : ids(r.need("scene_str"))) {
                JSONObject s = r.store.one("scenes", "scene_id", id);
                if (s == null) continue;
                if (on.equals("1") && !yes(s.getString("is_home"))) s.put("home_sort", r.store.newId());
                s.put("is_home", on);
            }
            return null;
        };
        h.put("Scene/homeScene_new", homeScene);
        h.put("Scene/homeScene", homeScene);
        Handler byRoom = r -> {
            String fid = famId(r), uid = uid(r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject room : rooms(r.store, fid)) {
                String rid = room.getString("room_id");
                List<JSONObject> ss = homeFilter(r, r.store.where("scenes", "room_id", rid));
                out.add(obj("room_id", rid, "name", room.getString("name"), "is_auth", roomAuth(r.store, fid, rid, uid),
                        "scene_data", sceneViews(r.store, Store.sorted(ss, "room_sort"), uid)));
            }
            return out;
        };
        h.put("Scene/sceneToRoom2_new", byRoom);
        h.put("Scene/sceneToRoom2", byRoom);
        h.put("Scene/sceneToType", r -> {
            List<JSONObject> all = Store.sorted(homeFilter(r, r.store.where("scenes", "family_id", famId(r))), "main_sort");
            List<JSONObject> hand = new ArrayList<>(), auto = new ArrayList<>();
            for (JSONObject s : all) ("1".equals(s.getString("scene_type")) ? hand : auto).add(s);
            return obj("scene_data1", sceneViews(r.store, hand, uid(r)), "scene_data2", sceneViews(r.store, auto, uid(r)));
        });
        h.put("Scene/selectScene_new", r -> sceneViews(r.store, Store.sorted(r.store.find("scenes",
                s -> s.getString("family_id").equals(famId(r)) && yes(s.getString("is_home"))), "home_sort"), uid(r)));
        h.put("Scene/selectScene", r -> sceneViews(r.store, Store.sorted(homeFilter(r, r.store.where("scenes", "family_id", famId(r))), "main_sort"), uid(r)));
        h.put("Scene/getSearchScene", r -> {
            String fid = famId(r);
            List<JSONObject> roomData = new ArrayList<>(), typeData = new ArrayList<>();
            for (JSONObject room : rooms(r.store, fid)) roomData.add(obj("room_id", room.getString("room_id"), "name", room.getString("name")));
            Set<String> types = new LinkedHashSet<>();
            for (JSONObject d : r.store.where("devices", "family_id", fid)) types.add(d.getString("type"));
            for (String t : types) typeData.add(obj("type", t, "name", productName(r.store, t)));
            return obj("room_data", roomData, "type_data", typeData);
        });
        h.put("Scene/selectSceneLogo", r -> r.store.list("scene_icons"));
    }

    // ---- helpers ----

    static JSONObject room(Req r, String id) {
        JSONObject room = r.store.one("rooms", "room_id", id);
        if (room == null || member(r.store, room.getString("family_id"), uid(r)) == null) throw new ApiError(404, "房间不存在");
        return room;
    }

    static JSONObject device(Req r, String id) {
        JSONObject d = r.store.one("devices", "user_device_id", id);
        if (d == null || member(r.store, d.getString("family_id"), uid(r)) == null) throw new ApiError(404, "设备不存在");
        return d;
    }

    static JSONObject scene(Req r) {
        JSONObject s = r.store.one("scenes", "scene_id", r.need("scene_id"));
        if (s == null || member(r.store, s.getString("family_id"), uid(r)) == null) throw new ApiError(404, "场景不存在");
        return s;
    }

    /** Room background: the catalogue's show_url for a catalogue url, else the value as a URL. */
    static String roomImg(Req r, String img) {
        if (img == null) return r.store.baseUrl + "/img/room_default.png";
        for (JSONObject t : r.store.list("room_imgs"))
            for (Object o : t.getJSONArray("imgs")) if (img.equals(((JSONObject) o).getString("url"))) return ((JSONObject) o).getString("show_url");
        return img.startsWith("http") ? img : r.store.baseUrl + "/img/" + img;
    }

    /** Writes positions 0..n-1 of the comma list into field sortField. */
    static void sort(Req r, String coll, String idField, String csv, String sortField) {
        int i = 0;
        for (String id : ids(csv)) { JSONObject o = r.store.one(coll, idField, id); if (o != null) o.put(sortField, String.valueOf(i++)); }
    }

    static void setHome(Req r, JSONObject o, String on) {
        if ("1".equals(on) && !yes(o.getString("is_home"))) o.put("home_sort", r.store.newId());
        o.put("is_home", on);
    }

    static List<JSONObject> homeFilter(Req r, List<JSONObject> scenes) {
        String h = r.p("is_home");
        if (h == null) return scenes;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : scenes) if (yes(h) == yes(s.getString("is_home"))) out.add(s);
        return out;
    }

    static JSONArray events(String text) {
        try { JSONArray a = JSON.parseArray(text); return a == null ? new JSONArray() : a; } catch (Exception e) { return new JSONArray(); }
    }

    static String productName(Store s, String type) {
        JSONObject p = s.one("products", "type", type);
        return p == null ? "设备" + type : p.getString("name");
    }

    /** Creates a user device in family fid; parent = the named gateway, else the family host. */
    static JSONObject newDevice(Req r, String fid, String type, String sn, String name, String roomId, String gatewaySn) {
        Store s = r.store;
        String parent = "0";
        if (!"0".equals(type)) {
            JSONObject p = gatewaySn == null ? null : s.deviceBySn(gatewaySn);
            if (p == null || !fid.equals(p.getString("family_id"))) p = s.deviceBySn(hostSn(s, fid));
            if (p != null) parent = p.getString("user_device_id");
        }
        if (roomId == null || s.one("rooms", "room_id", roomId) == null) { JSONObject def = defaultRoom(s, fid); roomId = def == null ? "" : def.getString("room_id"); }
        JSONObject d = s.add("devices", obj("user_device_id", s.newId(), "family_id", fid, "room_id", roomId, "parent_id", parent, "type", type,
                "sn", sn, "device_name", name == null ? productName(s, type) : name, "user_id", uid(r)));
        s.fillDevice(d);
        return d;
    }

    static void deleteDevice(Store s, JSONObject d) {
        String id = d.getString("user_device_id");
        for (JSONObject c : s.where("devices", "parent_id", id)) deleteDevice(s, c);
        s.remove("panel_keys", k -> id.equals(k.getString("user_device_id")));
        s.list("devices").remove(d);
    }
}
