// Stand-in for the vendor's backend (not the real server): door lock endpoints, both the lock-SDK
// ones keyed by lockId (lock/*) and the host-lock ones keyed by sn (Door/*).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.Model.*;

final class ApiLock {
    private ApiLock() { }

    static void register(Map<String, Handler> h) {
        // ---- the lock itself ----
        h.put("lock/lock_initialize", r -> {
            JSONObject f = needFamily(r);
            String lockId = r.store.newId();
            JSONObject d = ApiHome.newDevice(r, f.getString("family_id"), "81", "LOCK" + lockId, r.p("lockAlias"), r.p("room_id"), null);
            JSONObject defaults = r.store.seedRoot.getJSONObject("lock_defaults");
            if (defaults != null) for (String k : defaults.keySet()) d.put(k, JSON.parse(JSON.toJSONString(defaults.get(k))));
            d.put("lockId", lockId);
            d.put("lockData", r.need("lockData"));
            d.put("lockAlias", d.getString("device_name"));
            d.put("lockName", "QC_" + lockId);
            d.put("date", String.valueOf(System.currentTimeMillis()));
            return obj("user_device_id", d.getString("user_device_id"), "lockId", lockId);
        });
        h.put("lock/lockInfo", r -> {
            JSONObject d = ApiHome.device(r, r.need("user_device_id"));
            JSONObject v = deviceView(r.store, d, uid(r));
            v.put("device_name", d.getString("lockAlias") == null ? d.getString("device_name") : d.getString("lockAlias"));
            return v;
        });
        h.put("lock/lockRename", r -> {
            JSONObject d = r.p("lockId") != null ? lock(r) : ApiHome.device(r, r.need("user_device_id"));
            if (r.p("lockAlias") != null) { d.put("lockAlias", r.p("lockAlias")); d.put("device_name", r.p("lockAlias")); }
            if (r.p("room_id") != null) d.put("room_id", ApiHome.room(r, r.p("room_id")).getString("room_id"));
            if ("1".equals(r.p("is_home")) || "0".equals(r.p("is_home"))) ApiHome.setHome(r, d, r.p("is_home"));
            return null;
        });
        h.put("lock/lockDelete", r -> { ApiHome.deleteDevice(r.store, lock(r)); return null; });
        h.put("lock/updateSetting", r -> {
            String field = obj("110", "remote_switch", "6", "lockSound", "3", "tamperAlert").getString(r.need("type"));
            if (field == null) field = "setting_" + r.p("type");
            lock(r).put(field, r.need("value"));
            return null;
        });
        h.put("lock/setAutoLockTime", r -> { lock(r).put("autoLockTime", r.need("seconds")); return null; });
        h.put("lock/updateElectricQuantity", r -> { lock(r).put("electricQuantity", r.need("electricQuantity")); return null; });
        h.put("lock/lockQueryElectricQuantity", r -> obj("electricQuantity", lock(r).getString("electricQuantity")));
        h.put("lock/updateDate", r -> { String now = String.valueOf(System.currentTimeMillis()); lock(r).put("date", now); return obj("date", now); });
        h.put("lock/changeAdminKeyboardPwd", r -> { lock(r).put("noKeyPwd", r.need("password")); return null; });
        h.put("lock/unlock", r -> { record(r, lock(r), "远程开锁", "12"); r.msg = "已开锁"; return null; });
        h.put("lock/lock", r -> { record(r, lock(r), "远程闭锁", "47"); return null; });
        h.put("lock/lockUpgradeCheck", r -> { lock(r); return obj("needUpgrade", "0", "firmwareInfo", obj("firmwareRevision", "1.0.0")); });
        h.put("lock/getLockUser", r -> { lock(r); return obj("uid", uid(r), "userPassWord", "stub-" + uid(r)); });

        // ---- records ----
        h.put("lock/lockRecordList", r -> {
            String lockId = lock(r).getString("lockId"), type = r.p("recordType"), name = r.p("name");
            List<JSONObject> rows = Store.sorted(r.store.find("lock_records", x -> lockId.equals(x.getString("lockId"))
                    && (type == null || type.equals(x.getString("recordType"))) && (name == null || String.valueOf(x.getString("username")).contains(name))), "lockDate");
            java.util.Collections.reverse(rows);
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        h.put("lock/lockRecordUpload", r -> {
            JSONObject d = lock(r);
            JSONArray recs;
            try { recs = JSON.parseArray(r.need("records")); } catch (Exception e) { throw new ApiError(404, "records 不是 JSON"); }
            for (Object o : recs) {
                JSONObject x = (JSONObject) o;
                x.put("id", r.store.newId());
                x.put("lockId", d.getString("lockId"));
                x.putIfAbsent("username", r.user.getString("nickname"));
                // the lock's own log (operateDate, numeric recordType) in the list's shape
                x.putIfAbsent("lockDate", x.getString("operateDate"));
                x.put("recordType", x.getString("recordType"));
                x.putIfAbsent("recordType_name", obj("1", "APP开锁", "4", "密码开锁", "7", "IC卡开锁", "8", "指纹开锁", "11", "APP闭锁", "12", "远程开锁")
                        .getString(x.getString("recordType")));
                x.putIfAbsent("serverDate", String.valueOf(System.currentTimeMillis()));
                x.putIfAbsent("success", "1");
                r.store.add("lock_records", x);
            }
            return null;
        });
        h.put("lock/lockRecordDelete", r -> {
            String lockId = lock(r).getString("lockId");
            List<String> ids = ids(r.need("id"));
            r.store.remove("lock_records", x -> lockId.equals(x.getString("lockId")) && ids.contains(x.getString("id")));
            return null;
        });

        // ---- fingerprints, passcodes, IC cards: one pattern ----
        keys(h, "fingerprint", "lock_fingerprints", "fingerprintId", "fingerprintName",
                "lock/fingerprintList", "lock/fingerprintAdd", "lock/fingerprintRename", "lock/fingerprintChangePeriod", "lock/fingerprintDelete", "lock/fingerprintClear");
        keys(h, "keyboardPwd", "lock_codes", "keyboardPwdId", "keyboardPwdName",
                "lock/lockListKeyboardPwd", "lock/keyboardPwdAdd", null, null, "lock/keyboardPwdDelete", null);
        keys(h, "card", "lock_cards", "cardId", "cardName",
                "lock/identityCardList", "lock/addForReversedCardNumber", "lock/identityCardRename", "lock/identityCardChangePeriod", "lock/identityCardDelete", "lock/identityCardClear");
        h.put("lock/keyboardPwdChange", r -> {
            JSONObject k = item(r, "lock_codes", "keyboardPwdId");
            patch(r, k, "keyboardPwdName", "startDate", "endDate");
            if (r.p("newKeyboardPwd") != null) k.put("keyboardPwd", r.p("newKeyboardPwd"));
            return null;
        });

        // ---- lock gateways ----
        h.put("lock/gatewayIsInitSuccess", r -> {
            lock(r);
            String mac = r.need("gatewayNetMac");
            JSONObject g = r.store.one("lock_gateways", "gatewayMac", mac);
            if (g == null) g = r.store.add("lock_gateways", obj("gatewayId", r.store.newId(), "gatewayMac", mac, "lockIds", new JSONArray(), "pending", "1"));
            return obj("gatewayId", g.getString("gatewayId"));
        });
        h.put("lock/gatewayUploadDetail", r -> {
            JSONObject d = lock(r);
            JSONObject g = r.store.one("lock_gateways", "gatewayId", r.need("gatewayId"));
            if (g == null) g = r.store.add("lock_gateways", obj("gatewayId", r.p("gatewayId"), "gatewayMac", "", "lockIds", new JSONArray()));
            g.remove("pending");
            patch(r, g, "networkName", "modelNum", "hardwareRevision", "firmwareRevision");
            g.put("gatewayName", g.getString("gatewayName") == null ? "网关" + g.getString("gatewayId") : g.getString("gatewayName"));
            g.put("serialNumber", "GW" + g.getString("gatewayId"));
            g.put("isOnline", "1");
            g.put("gatewayVersion", "3");
            if (!g.getJSONArray("lockIds").contains(d.getString("lockId"))) g.getJSONArray("lockIds").add(d.getString("lockId"));
            d.put("hasGateway", "1");
            r.msg = "网关添加成功";
            return null;
        });
        h.put("lock/gatewayList", r -> {
            String lockId = lock(r).getString("lockId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : r.store.find("lock_gateways", g -> g.getJSONArray("lockIds").contains(lockId) && !g.containsKey("pending"))) {
                JSONObject v = (JSONObject) g.clone();
                v.put("lockNum", String.valueOf(g.getJSONArray("lockIds").size()));
                rows.add(v);
            }
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        h.put("lock/gatewayRename", r -> { gateway(r).put("gatewayName", r.need("gatewayName")); return null; });
        h.put("lock/gatewayDelete", r -> {
            JSONObject g = gateway(r);
            r.store.list("lock_gateways").remove(g);
            for (Object id : g.getJSONArray("lockIds")) {
                JSONObject d = r.store.one("devices", "lockId", (String) id);
                if (d != null && r.store.find("lock_gateways", x -> x.getJSONArray("lockIds").contains(id)).isEmpty()) d.put("hasGateway", "0");
            }
            return null;
        });
        h.put("lock/gatewayListLock", r -> {
            JSONObject g = gateway(r);
            List<JSONObject> rows = new ArrayList<>();
            for (Object id : g.getJSONArray("lockIds")) { JSONObject d = r.store.one("devices", "lockId", (String) id); if (d != null) rows.add(deviceView(r.store, d, uid(r))); }
            return page(rows, 1, 100);
        });
        h.put("lock/gatewayUpgradeCheck", r -> { gateway(r); return obj("needUpgrade", "0", "firmwareInfo", obj("firmwareRevision", "1.0.0"), "accessToken", "stub"); });

        // ---- host locks (Door/*, keyed by the lock device's sn) ----
        h.put("Door/selectDoorUser", r -> r.store.where("door_users", "sn", r.need("sn")));
        h.put("Door/addDoorUser", r -> {
            r.store.add("door_users", obj("du_id", r.store.newId(), "sn", r.need("sn"), "name", r.need("name")));
            return null;
        });
        h.put("Door/editDoorUser", r -> { doorUser(r).put("name", r.need("name")); return null; });
        h.put("Door/deleteDoorUser", r -> {
            JSONObject u = doorUser(r);
            r.store.list("door_users").remove(u);
            r.store.remove("door_keys", k -> u.getString("du_id").equals(k.getString("du_id")));
            return null;
        });
        h.put("Door/addDoorKey", r -> {
            JSONObject u = r.store.one("door_users", "du_id", r.p("du_id"));
            String type = r.p("type", "2");
            String label = type.equals("1") ? "指纹" : type.equals("3") ? "门卡" : "密码";
            JSONObject k = r.store.add("door_keys", obj("dk_id", r.store.newId(), "sn", r.need("sn"), "type", type, "auth_type", r.p("auth_type", "1"),
                    "key_id", r.p("key_id", ""), "card_id", r.p("key_id", ""), "password", r.p("password", ""), "start_time", r.p("start_time", ""),
                    "expire_time", r.p("expire_time", ""), "du_id", r.p("du_id", ""), "name", (u == null ? "" : u.getString("name")) + label));
            return obj("dk_id", k.getString("dk_id"));
        });
        h.put("Door/delDoorKey", r -> { r.store.list("door_keys").remove(doorKey(r, "key_id")); return null; });
        h.put("Door/findDoorKey", r -> doorKey(r, "dk_id"));
        h.put("Door/selectDoorKey", r -> {
            String sn = r.need("sn"), type = keyType(r.p("type")), auth = r.p("auth_type");
            return r.store.find("door_keys", k -> sn.equals(k.getString("sn")) && (type == null || type.equals(k.getString("type")))
                    && (auth == null || auth.equals(k.getString("auth_type"))));
        });
        h.put("Door/countKey", r -> {
            int[] n = new int[3];
            for (JSONObject k : r.store.where("door_keys", "sn", r.need("sn"))) { int t = k.getIntValue("type"); if (t >= 1 && t <= 3) n[t - 1]++; }
            return JSON.toJSON(n);
        });
        h.put("Door/getKeyNum", r -> {
            int[] n = new int[4];
            String type = keyType(r.p("type"));
            for (JSONObject k : r.store.where("door_keys", "sn", r.need("sn"))) {
                int a = k.getIntValue("auth_type");
                if ((type == null || type.equals(k.getString("type"))) && a >= 1 && a <= 4) n[a - 1]++;
            }
            return JSON.toJSON(n);
        });
        h.put("Door/addDoorTemporaryKey", r -> {
            JSONObject k = r.store.add("door_temp_keys", obj("dk_id", r.store.newId(), "sn", r.need("sn"), "name", r.p("name", "临时密码"),
                    "key_id", r.p("key_id", ""), "password", r.need("password"), "start_time", r.p("start_time", ""), "expire_time", r.p("expire_time", ""), "use_num", r.p("use_num", "1")));
            return obj("dk_id", k.getString("dk_id"));
        });
        h.put("Door/selectDoorTemporaryKey", r -> r.store.where("door_temp_keys", "sn", r.need("sn")));
        h.put("Door/findDoorTemporaryKey", r -> {
            JSONObject k = r.store.one("door_temp_keys", "dk_id", r.need("dk_id"));
            if (k == null) throw new ApiError(404, "密码不存在");
            return k;
        });
        h.put("Door/selectDoorLog", r -> page(r.store.where("door_logs", "sn", r.need("sn")), r.num("now_page", 1), r.num("page_size", 10)));
    }

    /** Registers list/add/rename/changePeriod/delete/clear for one kind of lock key (null name = not an endpoint). */
    private static void keys(Map<String, Handler> h, String prefix, String coll, String idField, String nameField,
                             String list, String add, String rename, String period, String delete, String clear) {
        h.put(list, r -> {
            String lockId = lock(r).getString("lockId"), name = r.p("name");
            List<JSONObject> rows = Store.sorted(r.store.find(coll, k -> lockId.equals(k.getString("lockId"))
                    && (name == null || String.valueOf(k.getString(nameField)).contains(name))), idField);
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        h.put(add, r -> {
            JSONObject d = lock(r);
            String id = r.store.newId();
            JSONObject k = obj(idField, id, "lockId", d.getString("lockId"), "startDate", r.p("startDate", "0"), "endDate", r.p("endDate", "0"),
                    "createDate", String.valueOf(System.currentTimeMillis()), "senderUsername", r.user.getString("nickname"),
                    "nickName", r.user.getString("nickname"), "userId", uid(r), "status", "1");
            for (Map.Entry<String, String> e : r.params.entrySet())
                if (e.getKey().startsWith(prefix) || Arrays.asList("cyclicConfig", "addType").contains(e.getKey())) k.put(e.getKey(), e.getValue());
            k.putIfAbsent(nameField, prefix + id);
            if (prefix.equals("keyboardPwd")) { k.putIfAbsent("keyboardPwdType", r.p("addType", "2")); k.put("keyboardPwdVersion", "4"); k.put("isCustom", "1"); k.put("sendDate", k.getString("createDate")); }
            r.store.add(coll, k);
            r.msg = "添加成功";
            return obj(idField, id);
        });
        if (rename != null) h.put(rename, r -> { item(r, coll, idField).put(nameField, r.need(nameField)); return null; });
        if (period != null) h.put(period, r -> { patch(r, item(r, coll, idField), "startDate", "endDate", "cyclicConfig"); return null; });
        h.put(delete, r -> {
            String lockId = lock(r).getString("lockId"), id = r.p(idField);
            r.store.remove(coll, k -> lockId.equals(k.getString("lockId")) && (id == null || id.equals(k.getString(idField))));
            return null;
        });
        if (clear != null) h.put(clear, r -> { String lockId = lock(r).getString("lockId"); r.store.remove(coll, k -> lockId.equals(k.getString("lockId"))); return null; });
    }

    static JSONObject lock(Req r) {
        JSONObject d = r.store.one("devices", "lockId", r.need("lockId"));
        if (d == null || member(r.store, d.getString("family_id"), uid(r)) == null) throw new ApiError(404, "门锁不存在");
        return d;
    }

    static JSONObject item(Req r, String coll, String idField) {
        String lockId = lock(r).getString("lockId");
        for (JSONObject k : r.store.where(coll, idField, r.need(idField))) if (lockId.equals(k.getString("lockId"))) return k;
        throw new ApiError(404, "记录不存在");
    }

    static JSONObject gateway(Req r) {
        lock(r);
        JSONObject g = r.store.one("lock_gateways", "gatewayId", r.need("gatewayId"));
        if (g == null) throw new ApiError(404, "网关不存在");
        return g;
    }

    static void record(Req r, JSONObject d, String name, String type) {
        String now = String.valueOf(System.currentTimeMillis());
        r.store.add("lock_records", obj("id", r.store.newId(), "lockId", d.getString("lockId"), "lockDate", now, "serverDate", now,
                "recordType", type, "recordType_name", name, "username", r.user.getString("nickname"), "success", "1",
                "electricQuantity", d.getString("electricQuantity"), "headimgurl", r.user.getString("headimgurl"), "keyboardPwd", ""));
    }

    static JSONObject doorUser(Req r) {
        JSONObject u = r.store.one("door_users", "du_id", r.need("du_id"));
        if (u == null) throw new ApiError(404, "用户不存在");
        return u;
    }

    static JSONObject doorKey(Req r, String param) {
        JSONObject k = r.store.one("door_keys", "dk_id", r.need(param));
        if (k == null) throw new ApiError(404, "钥匙不存在");
        return k;
    }

    /** 'finger' / 'pw' / 'ic' or "1"/"2"/"3" -> the stored type. */
    static String keyType(String t) {
        if (t == null) return null;
        return t.equals("finger") ? "1" : t.equals("pw") ? "2" : t.equals("ic") ? "3" : t;
    }
}
