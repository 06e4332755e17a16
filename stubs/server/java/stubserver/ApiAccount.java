// Stand-in for the vendor's backend (not the real server): login, user, family, member, home page,
// messages, backups, help, feedback and common data endpoints.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.Model.*;

final class ApiAccount {
    private ApiAccount() { }
    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> h) {
        // ---- login ----
        h.put("Login/getSmsCode", r -> {
            String phone = r.need("phone"), code = String.format("%06d", RANDOM.nextInt(1000000));
            r.store.smsCodes.put(phone, code);
            // The code is only printed to the server console here instead of being sent to the
            // phone by text message, so a tester reads it from the log.
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            r.msg = "验证码已发送";
            return null;
        });
        h.put("Login/phoneLogin", r -> {
            String login = r.need("phone"), pw = r.need("password");
            for (JSONObject u : r.store.list("users"))
                if ((login.equals(u.getString("phone")) || login.equals(u.getString("account_name"))) && pw.equals(u.getString("password")))
                    return login(r, u);
            throw new ApiError(501, "账号或密码错误");
        });
        h.put("Login/phoneCodeLogin", r -> { checkCode(r, r.need("phone")); return login(r, userForPhone(r, r.need("phone"))); });
        // The one-click login stand-in hands the app "jv-" + the local number as its login_token.
        h.put("Login/localPhoneLogin", r -> login(r, userForPhone(r, r.need("login_token").replaceFirst("^jv-", ""))));
        h.put("Login/checkSmsCode", r -> { checkCode(r, r.need("phone")); return null; });
        h.put("Login/forgetPassword", r -> {
            checkCode(r, r.need("phone"));
            JSONObject u = r.store.one("users", "phone", r.p("phone"));
            if (u == null) throw new ApiError(501, "用户不存在");
            setPassword(r, u);
            r.msg = "密码已重置";
            return null;
        });
        h.put("Login/qqLogin", r -> thirdLogin(r, "qq_openid", r.need("qq_openid")));
        // The real WeChat login exchanges the authorization code with WeChat's service for an
        // openid; this stub builds the openid from the code itself, so a repeated code finds the
        // same user.
        h.put("Login/wxLogin", r -> thirdLogin(r, "wx_openid", "wx_" + r.need("code")));
        h.put("Login/bindPhone", r -> {
            boolean fresh = r.store.one("users", "phone", r.need("phone")) == null;
            JSONObject u = userForPhone(r, r.need("phone"));
            u.put("1".equals(r.p("type")) ? "wx_openid" : "qq_openid", r.p("param", ""));
            // a new user takes the third-party nickname and avatar; an account keeps its own
            if (r.p("nickname") != null && (fresh || u.getString("nickname") == null)) u.put("nickname", r.p("nickname"));
            if (r.p("headimgurl") != null && (fresh || u.getString("headimgurl") == null)) u.put("headimgurl", r.p("headimgurl"));
            return login(r, u);
        });

        // ---- user ----
        h.put("User/getUserData", Model::userInfo);
        h.put("User/editInfo", r -> {
            patch(r, r.user, "headimgurl", "gender", "name", "nickname", "birth", "is_backups", "is_auto_update", "backups_time", "is_news", "province_code", "city_code", "area_code");
            return null;
        });
        h.put("User/setAccountName", r -> { r.user.put("account_name", r.need("account_name")); return null; });
        h.put("User/setPassword", r -> { setPassword(r, r.user); return null; });
        h.put("User/editPassword", r -> {
            if (!r.need("old_password").equals(r.user.getString("password"))) throw new ApiError(501, "原密码错误");
            setPassword(r, r.user);
            return null;
        });
        h.put("User/checkPassword", r -> {
            if (!r.need("password").equals(r.user.getString("password"))) throw new ApiError(501, "密码错误");
            return null;
        });
        h.put("User/checkSmsCode", r -> { checkCode(r, r.user.getString("phone")); return null; });
        h.put("User/changePhone", r -> {
            String phone = r.need("phone");
            checkCode(r, phone);
            JSONObject other = r.store.one("users", "phone", phone);
            if (other != null && other != r.user) throw new ApiError(501, "该手机号已注册");
            r.user.put("phone", phone);
            return null;
        });
        h.put("User/userLogOff", r -> {
            checkCode(r, r.user.getString("phone"));
            String uid = uid(r);
            for (JSONObject f : r.store.where("families", "user_id", uid)) deleteFamily(r.store, f.getString("family_id"));
            r.store.remove("members", m -> uid.equals(m.getString("user_id")));
            r.store.remove("users", u -> uid.equals(u.getString("user_id")));
            r.store.sessions.values().removeIf(uid::equals);
            return null;
        });
        // WeChat hands the app only an authorization code (the openid is "wx_" + code, as in Login/wxLogin); QQ the openid.
        h.put("User/bindThirdLogin", r -> {
            boolean wx = "1".equals(r.p("type"));
            r.user.put(wx ? "wx_openid" : "qq_openid", (wx ? "wx_" : "") + r.need("param"));
            r.msg = "绑定成功";
            return null;
        });
        h.put("User/unbindThirdLogin", r -> { r.user.put("1".equals(r.p("type")) ? "wx_openid" : "qq_openid", ""); return null; });
        h.put("User/getQrCode", r -> {
            String text = obj("user_id", uid(r), "code_time", String.valueOf(System.currentTimeMillis() / 1000)).toJSONString();
            return obj("qr_code", r.store.baseUrl + "/qr.png?text=" + URLEncoder.encode(text, "UTF-8"), "qr_text", text);
        });
        h.put("Position/positionToScene", r -> { patch(r, r.user, "user_lng", "user_lat"); return null; });

        // ---- home page and families ----
        Handler home = r -> {
            JSONObject f = needFamily(r);
            String fid = f.getString("family_id"), uid = uid(r);
            List<JSONObject> tiles = new ArrayList<>();
            for (JSONObject d : r.store.where("devices", "family_id", fid)) {
                if (isPanel(d)) tiles.addAll(keyTiles(r.store, d, uid, true));
                if (yes(d.getString("is_home"))) tiles.add(deviceView(r.store, d, uid));
            }
            List<JSONObject> scenes = r.store.find("scenes", s -> fid.equals(s.getString("family_id")) && yes(s.getString("is_home")));
            JSONObject invite = null;
            for (JSONObject i : r.store.where("invites", "user_id", uid)) if ("0".equals(i.getString("status"))) invite = obj("invite_id", i.getString("invite_id"), "content", i.getString("content"));
            int unread = 0;
            if (!"0".equals(r.user.getString("is_news_one"))) unread += r.store.where("news", "type", "1").size();
            if (!"0".equals(r.user.getString("is_news_two"))) unread += r.store.where("news", "type", "2").size();
            return obj("family_data", obj("family_id", fid, "name", f.getString("name"),
                            "device_num", String.valueOf(r.store.where("devices", "family_id", fid).size()),
                            "scene_num", String.valueOf(r.store.where("scenes", "family_id", fid).size())),
                    "scene_data", sceneViews(r.store, Store.sorted(scenes, "home_sort"), uid),
                    "user_device_data", Store.sorted(tiles, "home_sort"),
                    "unread_num", unread, "member_invite_data", invite);
        };
        h.put("Index/getIndexData_new", home);
        h.put("Index/getIndexData", home);
        h.put("Index/getIndexMes", r -> {
            JSONArray lines = new JSONArray();
            JSONObject f = family(r);
            if (f == null) return lines;
            for (JSONObject d : r.store.where("devices", "family_id", f.getString("family_id"))) {
                JSONObject sub = (JSONObject) d.get("sub_devices");
                if (!yes(d.getString("online"))) lines.add(d.getString("device_name") + " 已离线");
                else if (sub.containsKey("battery_to_value") && sub.getIntValue("battery_to_value") <= 10) lines.add(d.getString("device_name") + " 电量低");
            }
            if (lines.isEmpty()) lines.add("所有设备运行正常");
            return lines;
        });
        h.put("Index/changeFamily", r -> {
            String fid = r.need("family_id");
            if (member(r.store, fid, uid(r)) == null) throw new ApiError(501, "不是该家庭成员");
            r.user.put("family_id", fid);
            return null;
        });
        h.put("Family/selectFamily", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : r.store.where("members", "user_id", uid(r))) {
                JSONObject f = (JSONObject) r.store.one("families", "family_id", m.getString("family_id")).clone();
                String fid = f.getString("family_id");
                f.put("is_main", m.getString("is_main"));
                f.put("auth_type", m.getString("auth_type"));
                f.put("member_num", String.valueOf(r.store.where("members", "family_id", fid).size()));
                f.put("device_num", String.valueOf(r.store.where("devices", "family_id", fid).size()));
                f.put("room_num", String.valueOf(r.store.where("rooms", "family_id", fid).size()));
                out.add(f);
            }
            return out;
        });
        h.put("Family/addFamily", r -> {
            JSONObject f = newFamily(r.store, uid(r), r.need("name"));
            if (family(r) == null) r.user.put("family_id", f.getString("family_id"));
            return obj("family_id", f.getString("family_id"));
        });
        h.put("Family/editFamily", r -> {
            JSONObject f = ownFamily(r);
            patch(r, f, "name", "lng", "lat", "address");
            return null;
        });
        h.put("Family/delFamily", r -> { deleteFamily(r.store, ownFamily(r).getString("family_id")); family(r); return null; });
        h.put("Family/outFamily", r -> {
            JSONObject m = member(r.store, r.need("family_id"), uid(r));
            if (m == null) throw new ApiError(501, "不是该家庭成员");
            if (yes(m.getString("is_main"))) throw new ApiError(501, "家庭创建者不能退出");
            r.store.list("members").remove(m);
            family(r);
            return null;
        });

        // ---- members ----
        h.put("Member/selectMember", r -> {
            String fid = famId(r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : r.store.where("members", "family_id", fid)) {
                JSONObject u = r.store.one("users", "user_id", m.getString("user_id"));
                if (u == null) continue;
                out.add(obj("member_id", m.getString("member_id"), "user_id", u.getString("user_id"), "nickname", u.getString("nickname"),
                        "headimgurl", u.getString("headimgurl"), "phone", u.getString("phone"), "is_main", m.getString("is_main"),
                        "is_mine", uid(r).equals(u.getString("user_id")) ? "1" : "0", "auth_type", m.getString("auth_type"), "auth", m.getString("auth")));
            }
            return out;
        });
        h.put("Member/memberToUserId", r -> {
            String fid = r.need("family_id"), userId = r.need("user_id");
            if (r.store.one("families", "family_id", fid) == null) throw new ApiError(404, "家庭不存在");
            if (r.store.one("users", "user_id", userId) == null) throw new ApiError(404, "用户不存在");
            // The owner adds a scanned user; from an invite link the caller adds itself.
            if (!uid(r).equals(userId) && !ownerOf(r, fid)) throw new ApiError(501, "没有权限");
            return obj("member_id", join(r.store, fid, userId).getString("member_id"));
        });
        h.put("Member/inviteToPhone", r -> {
            String fid = r.need("family_id");
            if (!ownerOf(r, fid)) throw new ApiError(501, "没有权限");
            JSONObject u = r.store.one("users", "phone", r.need("phone"));
            if (u == null) throw new ApiError(501, "该手机号未注册");
            if (member(r.store, fid, u.getString("user_id")) != null) throw new ApiError(501, "已是家庭成员");
            String content = r.user.getString("nickname") + " 邀请你加入家庭 " + r.store.one("families", "family_id", fid).getString("name");
            r.store.add("invites", obj("invite_id", r.store.newId(), "family_id", fid, "user_id", u.getString("user_id"), "from_user_id", uid(r), "content", content, "status", "0"));
            r.msg = "邀请已发送";
            return null;
        });
        h.put("Member/checkToInvite", r -> {
            JSONObject i = r.store.one("invites", "invite_id", r.need("invite_id"));
            if (i == null || !uid(r).equals(i.getString("user_id"))) throw new ApiError(404, "邀请不存在");
            i.put("status", r.need("status"));
            if ("1".equals(r.p("status")) && r.store.one("families", "family_id", i.getString("family_id")) != null) join(r.store, i.getString("family_id"), uid(r));
            return null;
        });
        h.put("Member/delMember", r -> {
            JSONObject m = r.store.one("members", "member_id", r.need("member_id"));
            if (m == null) throw new ApiError(404, "成员不存在");
            if (!ownerOf(r, m.getString("family_id")) || yes(m.getString("is_main"))) throw new ApiError(501, "没有权限");
            r.store.list("members").remove(m);
            return null;
        });
        h.put("Member/editMemberAuth", r -> {
            JSONObject m = r.store.one("members", "member_id", r.need("member_id"));
            if (m == null) throw new ApiError(404, "成员不存在");
            if (!ownerOf(r, m.getString("family_id"))) throw new ApiError(501, "没有权限");
            m.put("auth_type", r.need("auth_type"));
            if (r.params.containsKey("auth")) m.put("auth", r.params.get("auth"));
            return null;
        });
        h.put("Member/selectMemberAuth", r -> {
            JSONObject m = r.store.one("members", "member_id", r.need("member_id"));
            if (m == null) throw new ApiError(404, "成员不存在");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject room : rooms(r.store, m.getString("family_id")))
                out.add(obj("room_id", room.getString("room_id"), "name", room.getString("name"),
                        "auth_type", yes(m.getString("auth_type")) || ids(m.getString("auth")).contains(room.getString("room_id")) ? "1" : "0"));
            return out;
        });

        // ---- messages ----
        h.put("News/selectNews", r -> {
            String type = r.p("type", "1");
            r.user.put("1".equals(type) ? "is_news_one" : "is_news_two", "0");
            List<JSONObject> news = Store.sorted(r.store.where("news", "type", type), "news_id");
            java.util.Collections.reverse(news);
            return page(news, r.num("now_page", 1), r.num("page_size", 10));
        });

        // ---- backups ----
        h.put("Backup/selectFamily", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : r.store.where("families", "user_id", uid(r))) out.add(obj("family_id", f.getString("family_id"), "name", f.getString("name"), "add_time", f.getString("add_time")));
            return out;
        });
        h.put("Backup/addBackup", r -> {
            JSONObject f = ownFamily(r);
            JSONObject b = r.store.add("backups", obj("backup_id", r.store.newId(), "user_id", uid(r), "family_id", f.getString("family_id"),
                    "name", f.getString("name") + " " + now().substring(0, 16), "add_time", now()));
            b.put("snapshot", snapshot(r.store, f.getString("family_id")));
            r.msg = "备份成功";
            return obj("backup_id", b.getString("backup_id"));
        });
        h.put("Backup/selectBackup", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : r.store.where("backups", "user_id", uid(r))) {
                JSONObject v = (JSONObject) b.clone();
                v.remove("snapshot");
                out.add(v);
            }
            out.sort((a, b) -> b.getString("add_time").compareTo(a.getString("add_time")));
            return page(out, r.num("now_page", 1), r.num("page_size", 10));
        });
        h.put("Backup/editBackup", r -> { myBackup(r).put("name", r.need("name")); return null; });
        h.put("Backup/deleteBackup", r -> { r.store.list("backups").remove(myBackup(r)); return null; });
        h.put("Backup/recoverBackup", r -> {
            JSONObject b = myBackup(r);
            String fid = r.p("family_id", b.getString("family_id"));
            if (!ownerOf(r, fid)) throw new ApiError(501, "没有权限");
            restore(r.store, fid, b.getJSONObject("snapshot"));
            r.msg = "恢复成功";
            return null;
        });

        // ---- help, feedback ----
        h.put("Help/getHelpType", r -> r.store.list("help_types"));
        h.put("Help/selectHelp", r -> r.p("type_id") == null ? r.store.list("helps") : r.store.where("helps", "type_id", r.p("type_id")));
        h.put("Help/dealAction", r -> {
            JSONObject q = r.store.one("helps", "help_id", r.need("help_id"));
            if (q != null) q.put("solved_num", String.valueOf(q.getIntValue("solved_num") + 1));
            r.msg = "感谢您的反馈";
            return null;
        });
        h.put("Feedback/submitFeedback", r -> {
            r.store.add("feedback", obj("feedback_id", r.store.newId(), "user_id", uid(r), "content", r.need("content"), "frequency", r.p("frequency"),
                    "phone", r.p("phone"), "question_time", r.p("question_time"), "img", r.p("img", ""), "add_time", now()));
            r.msg = "提交成功";
            return null;
        });

        // ---- common data ----
        h.put("Common/getProvinceList", r -> r.store.list("provinces"));
        h.put("Common/getCityList", r -> r.store.where("cities", "province_code", r.p("province_code")));
        h.put("Common/getAreaList", r -> r.store.where("areas", "city_code", r.p("city_code")));
        h.put("Common/getConfigData", r -> obj("config_data", r.store.config));
        h.put("Common/getConfigAndroid", r -> obj("version", r.store.config.getString("version"), "android_url", r.store.config.getString("android_url"),
                "info", r.store.config.getString("info"), "is_force", "0"));
        h.put("Common/uploadImg", r -> {
            if (r.files.isEmpty()) throw new ApiError(404, "没有文件");
            String name = r.files.containsKey("img") ? "img" : r.files.keySet().iterator().next();
            String fn = r.fileNames.get(name), ext = fn != null && fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg";
            String path = "/upload/" + r.store.newId() + ext;
            r.store.files.put(path, r.files.get(name));
            r.store.fileTypes.put(path, ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif" : "image/jpeg");
            r.msg = "上传成功";
            return obj("url", r.store.baseUrl + path);
        });
        h.put("index/errorFile", r -> null);
    }

    // ---- helpers ----

    static JSONObject login(Req r, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.store.sessions.put(token, u.getString("user_id"));
        r.msg = "登录成功";
        return obj("token", token, "user_id", u.getString("user_id"));
    }

    static void checkCode(Req r, String phone) {
        String code = r.need("code");
        if (phone == null || !code.equals(r.store.smsCodes.get(phone))) throw new ApiError(501, "验证码错误");
    }

    static void setPassword(Req r, JSONObject u) {
        String pw = r.need("password");
        if (r.p("re_password") != null && !pw.equals(r.p("re_password"))) throw new ApiError(501, "两次密码不一致");
        u.put("password", pw);
        r.msg = "密码设置成功";
    }

    /** The user with that phone; a new one (with a family and default room) on first use. */
    static JSONObject userForPhone(Req r, String phone) {
        JSONObject u = r.store.one("users", "phone", phone);
        if (u != null) return u;
        String uid = r.store.newId();
        u = r.store.add("users", obj("user_id", uid, "phone", phone, "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "name", "", "headimgurl", r.store.baseUrl + "/img/avatar_default.png", "account_name", "", "gender", "0", "birth", "",
                "seconds", "0", "is_news", "1", "is_news_one", "1", "is_news_two", "1", "is_backups", "2", "backups_time", "",
                "is_auto_update", "2", "wx_openid", "", "qq_openid", "", "apple_user_id", "", "regid", "", "version", "",
                "province_code", "", "city_code", "", "area_code", "", "area_name", "", "address", ""));
        u.put("family_id", newFamily(r.store, uid, "我的家").getString("family_id"));
        return u;
    }

    static Object thirdLogin(Req r, String key, String openid) {
        JSONObject u = r.store.one("users", key, openid);
        if (u != null) {
            JSONObject t = login(r, u);
            t.put(key, openid);
            r.extra.putAll(t);
            return t;
        }
        JSONObject d = obj(key, openid, "nickname", r.p("nickname", "第三方用户"), "headimgurl", r.p("headimgurl", ""));
        r.extra.putAll(d);
        r.msg = "请绑定手机号";
        return d;
    }

    static boolean ownerOf(Req r, String fid) {
        JSONObject m = member(r.store, fid, uid(r));
        return m != null && yes(m.getString("is_main"));
    }

    static JSONObject ownFamily(Req r) {
        String fid = r.p("family_id", needFamily(r).getString("family_id"));
        JSONObject f = r.store.one("families", "family_id", fid);
        if (f == null) throw new ApiError(404, "家庭不存在");
        if (!ownerOf(r, fid)) throw new ApiError(501, "没有权限");
        return f;
    }

    static JSONObject join(Store s, String fid, String uid) {
        JSONObject m = member(s, fid, uid);
        if (m == null) m = s.add("members", obj("member_id", s.newId(), "family_id", fid, "user_id", uid, "is_main", "0", "auth_type", "2", "auth", ""));
        JSONObject u = s.one("users", "user_id", uid);
        if (u != null && (u.getString("family_id") == null || u.getString("family_id").isEmpty())) u.put("family_id", fid);
        return m;
    }

    static JSONObject myBackup(Req r) {
        JSONObject b = r.store.one("backups", "backup_id", r.need("backup_id"));
        if (b == null || !uid(r).equals(b.getString("user_id"))) throw new ApiError(404, "备份不存在");
        return b;
    }

    static final String[] FAMILY_PARTS = {"rooms", "devices", "scenes"};

    static void deleteFamily(Store s, String fid) {
        for (JSONObject d : s.where("devices", "family_id", fid)) s.remove("panel_keys", k -> d.getString("user_device_id").equals(k.getString("user_device_id")));
        for (String c : FAMILY_PARTS) s.remove(c, o -> fid.equals(o.getString("family_id")));
        for (String c : new String[]{"members", "invites", "families"}) s.remove(c, o -> fid.equals(o.getString("family_id")));
    }

    static JSONObject snapshot(Store s, String fid) {
        JSONObject snap = new JSONObject();
        for (String c : FAMILY_PARTS) snap.put(c, JSON.parseArray(JSON.toJSONString(s.where(c, "family_id", fid))));
        List<JSONObject> keys = new ArrayList<>();
        for (JSONObject d : s.where("devices", "family_id", fid)) keys.addAll(s.where("panel_keys", "user_device_id", d.getString("user_device_id")));
        snap.put("panel_keys", JSON.parseArray(JSON.toJSONString(keys)));
        return snap;
    }

    static void restore(Store s, String fid, JSONObject snap) {
        for (JSONObject d : s.where("devices", "family_id", fid)) s.remove("panel_keys", k -> d.getString("user_device_id").equals(k.getString("user_device_id")));
        for (String c : FAMILY_PARTS) s.remove(c, o -> fid.equals(o.getString("family_id")));
        for (String c : new String[]{"rooms", "devices", "scenes", "panel_keys"}) {
            JSONArray a = snap.getJSONArray(c);
            if (a == null) continue;
            for (Object o : JSON.parseArray(a.toJSONString())) {
                JSONObject x = (JSONObject) o;
                if (!"panel_keys".equals(c)) x.put("family_id", fid);
                s.add(c, x);
            }
        }
    }
}
