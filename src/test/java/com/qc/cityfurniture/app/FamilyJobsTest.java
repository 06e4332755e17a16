/*
 * Robolectric tests drive the home dashboard, the family list and detail screens, invitations, the
 * device status overview and home tile reordering against a fake server whose store holds
 * families, members, devices, scenes, users and invites. Each test seeds the store, logs in, walks
 * the screens by clicks, then checks both the rendered views and the store. The static helpers
 * find views by exact text in view trees and laid-out list rows and read the latest popup, while
 * the instance helpers seed families and query membership. Every read or write of server.store
 * holds the store's monitor.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.control.base.FamilyControlAct;
import com.qc.cityfurniture.app.module.family.detail.base.FamilyDetailAct;
import com.qc.cityfurniture.app.module.family.detail.seat.FamilySeatSelectAct;
import com.qc.cityfurniture.app.module.mine.help.offline.base.DeviceOfflineAct;
import com.qc.cityfurniture.app.module.family.moving.base.DeviceMovingAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.splash.SplashAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.view.self.scrolltextview.MAutoScrollTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home dashboard and the families. */
public class FamilyJobsTest extends AppTest {

    // ---- helpers shared with MemberJobsTest ----

    /** The first view under root that is a TextView showing exactly text, or null. */
    static TextView textView(View root, String text) {
        // Depth-first and pre-order: the root is tested before its children, and the text must
        // match exactly, not as a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in index order and the first subtree with a match wins, so
                // with duplicate texts the earlier child is returned.
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The laid-out row of a list that shows the text, or null. */
    static View row(RecyclerView rv, String text) {
        // Only laid-out children are scanned, so a row scrolled out of view is not found. The
        // whole row view is returned rather than the matching TextView, so callers can look up
        // sibling ids in it.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (textView(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /**
     * Polls until a row with the text is laid out, then looks it up again and returns the current
     * view.
     */
    static View waitRow(RecyclerView rv, String text) throws Exception {
        waitFor("row " + text, () -> row(rv, text) != null);
        return row(rv, text);
    }

    /**
     * Collects the text of view id in each laid-out row, in child order, so tests can compare
     * display order. A row without that id, or whose view is not a TextView, throws.
     */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }


    static View popupContent() {
        // Reads the most recent popup the application shadow recorded; the assertion fails the
        // test if none has been shown yet.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }

    /** A family owned by owner, with its default room, as the server keeps it. */
    JSONObject addFamily(String id, String name, String owner) {
        synchronized (server.store) {
            // The JSON is built by concatenation, so id, name and owner must not contain quotes.
            // Location and address start empty.
            JSONObject f = server.store.add("families", JSONObject.parseObject("{\"family_id\":\"" + id + "\",\"name\":\"" + name
                    + "\",\"user_id\":\"" + owner + "\",\"lat\":\"\",\"lng\":\"\",\"address\":\"\"}"));
            // The owner gets a member row with id "m" plus the family id, is_main 1 and auth_type
            // 1; addFamily("20009", "公司", "10001") adds member m20009 for user 10001.
            server.store.add("members", JSONObject.parseObject("{\"member_id\":\"m" + id + "\",\"family_id\":\"" + id + "\",\"user_id\":\""
                    + owner + "\",\"is_main\":\"1\",\"auth_type\":\"1\",\"auth\":\"\"}"));
            return f;
        }
    }

    boolean isMember(String familyId, String userId) {
        synchronized (server.store) {
            // Returns true at the first member of the family whose user_id matches; a family with
            // no members gives false.
            for (JSONObject m : server.store.where("members", "family_id", familyId))
                if (userId.equals(m.getString("user_id"))) return true;
            return false;
        }
    }

    /** Mine → 家庭管理, logged in as the seeded owner. */
    FamilyControlAct openFamilyList() throws Exception {
        login();
        VpMainAct main = openMain();
        // The tab switch runs only once FCacheUtils holds the user info.
        waitFor("user info", () -> FCacheUtils.getUserInfo(app) != null);
        click(main, R.id.tab4);
        click(main, R.id.rl_family_manager);
        FamilyControlAct list = next(main, FamilyControlAct.class);
        // Returns only after the "我的家" row is laid out, so callers can click rows at once.
        waitRow(list.findViewById(R.id.rcy), "我的家");
        return list;
    }

    /** 家庭管理 → 我的家. */
    FamilyDetailAct openFamilyDetail() throws Exception {
        FamilyControlAct list = openFamilyList();
        // The row is known to exist because openFamilyList waited for it.
        row(list.findViewById(R.id.rcy), "我的家").performClick();
        return next(list, FamilyDetailAct.class);
    }

    // ---- jobs ----

    @Test
    public void homeDashboard() throws Exception {
        login();
        VpMainAct main = openMain();
        TextView des = main.findViewById(R.id.familyhome_des1);
        // The counts line fills in after the request returns. Runs of spaces are collapsed before
        // comparing, so 3 devices and 2 scenes must read "3个设备 2个场景".
        waitFor("counts", () -> des.getText().length() > 0);
        synchronized (server.store) {
            assertEquals(server.store.where("devices", "family_id", "20001").size() + "个设备 "
                    + server.store.where("scenes", "family_id", "20001").size() + "个场景", des.getText().toString().replaceAll(" +", " "));
        }
        assertEquals("我的家", ((TextView) main.findViewById(R.id.familyname_tv)).getText().toString());
        RecyclerView scenes = main.findViewById(R.id.scence_rcv);
        waitFor("scene chips", () -> scenes.getChildCount() > 0);
        List<String> chips = texts(scenes, R.id.name_tv);
        // The "全部" chip comes after all scene chips.
        assertEquals("全部", chips.get(chips.size() - 1));
        RecyclerView devices = main.findViewById(R.id.device_rcy);
        waitFor("device tiles", () -> devices.getChildCount() > 0);
        // the user info request cached the family and host, set the push alias and subscribed the host
        waitFor("user info cached", () -> "20001".equals(FCacheUtils.getDefaultFamilyID(app)));
        assertEquals("HOST00000001", FCacheUtils.getDefaultHostDeviceSN(app));
        // The push alias is the logged-in user's id.
        assertEquals("10001", cn.jpush.android.api.JPushInterface.currentAlias());
        // The ticker's current child view is the one whose text is checked.
        TextView ticker = ((MAutoScrollTextView) main.findViewById(R.id.deviceinfo_tv)).getCurrentView();
        waitFor("device info line", () -> ticker.getText().length() > 0);
    }

    @Test
    public void switchFamilyFromHomePopup() throws Exception {
        // A second family owned by the same user gives the family popup two rows to choose from.
        addFamily("20009", "公司", "10001");
        login();
        VpMainAct main = openMain();
        TextView name = main.findViewById(R.id.familyname_tv);
        waitFor("family name", () -> "我的家".equals(name.getText().toString()));
        name.performClick();
        RecyclerView families = popupContent().findViewById(R.id.rcy);
        waitRow(families, "公司").performClick();
        waitFor("home shows the other family", () -> "公司".equals(name.getText().toString()));
        assertEquals("20009", FCacheUtils.getDefaultFamilyID(app));
        synchronized (server.store) {
            // Switching also moves the user's family_id on the server, not only the cached
            // default.
            assertEquals("20009", server.store.one("users", "user_id", "10001").getString("family_id"));
        }
    }

    @Test
    public void familyList() throws Exception {
        addFamily("20009", "公司", "10001");
        FamilyControlAct list = openFamilyList();
        RecyclerView rcy = list.findViewById(R.id.rcy);
        View home = waitRow(rcy, "我的家");
        assertNotNull(row(rcy, "公司"));
        synchronized (server.store) {
            // The row reads the device count, a bar, then the member count; the seeded home has
            // two members.
            assertEquals(server.store.where("devices", "family_id", "20001").size() + "个设备 | 2位成员",
                    ((TextView) home.findViewById(R.id.txt_mes)).getText().toString());
        }
        home.performClick();
        FamilyDetailAct detail = next(list, FamilyDetailAct.class);
        assertEquals("我的家", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void createFamily() throws Exception {
        FamilyControlAct list = openFamilyList();
        click(list, R.id.add_tv);
        // Finds the dialog holding the rename field.
        Dialog d = dialogWith(R.id.ed_rename);
        ((EditText) d.findViewById(R.id.ed_rename)).setText("测试家庭");
        d.findViewById(R.id.bt_affirm).performClick();
        waitRow(list.findViewById(R.id.rcy), "测试家庭");
        // A successful create closes the dialog.
        assertFalse(d.isShowing());
        synchronized (server.store) {
            assertEquals("10001", server.store.one("families", "name", "测试家庭").getString("user_id"));
        }
    }

    @Test
    public void deleteOwnFamilyAndLeaveAnother() throws Exception {
        addFamily("20009", "公司", "10001");
        addFamily("20010", "李家", "10002");
        synchronized (server.store) {
            // User 10001 joins 李家 as a plain member (is_main 0, auth_type 2), so a long press on
            // that row offers leaving rather than deleting, as the tip text below checks.
            server.store.add("members", JSONObject.parseObject("{\"member_id\":\"m1\",\"family_id\":\"20010\",\"user_id\":\"10001\",\"is_main\":\"0\",\"auth_type\":\"2\",\"auth\":\"\"}"));
        }
        FamilyControlAct list = openFamilyList();
        RecyclerView rcy = list.findViewById(R.id.rcy);
        waitRow(rcy, "公司").performLongClick();
        // The confirm button is found by its label, not by id.
        textView(popupContent(), "确定").performClick();
        waitFor("family deleted", () -> row(rcy, "公司") == null);
        waitRow(rcy, "李家").performLongClick();
        TextView tip = popupContent().findViewById(R.id.content_tv);
        assertEquals("确定退出家庭“李家”吗？退出后将无法控制“李家”中的设备", tip.getText().toString());
        textView(popupContent(), "确定").performClick();
        waitFor("family left", () -> row(rcy, "李家") == null);
        synchronized (server.store) {
            assertTrue(server.store.where("families", "family_id", "20009").isEmpty());
        }
        assertFalse(isMember("20010", "10001"));
        // the last owned family: the long press offers nothing
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        row(rcy, "我的家").performLongClick();
        // Reference comparison: the same popup object means the long press on the only owned
        // family opened no new popup.
        assertTrue(shadowOf(app).getLatestPopupWindow() == before);
    }

    @Test
    public void familyDetailRename() throws Exception {
        FamilyDetailAct detail = openFamilyDetail();
        assertEquals("2位成员", ((TextView) detail.findViewById(R.id.txt_family_num)).getText().toString());
        assertEquals("北京市东城区", ((TextView) detail.findViewById(R.id.address_tv)).getText().toString());
        click(detail, R.id.familyname_rl);
        Dialog d = dialogWith(R.id.bt_affirm);
        // An empty name is refused with a toast and the dialog stays open for a second try.
        d.findViewById(R.id.bt_affirm).performClick();
        assertEquals("请输入新名称", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.ed_rename)).setText("新家");
        d.findViewById(R.id.bt_affirm).performClick();
        waitFor("renamed", () -> "新家".equals(((TextView) detail.findViewById(R.id.txt_name)).getText().toString()));
        synchronized (server.store) {
            assertEquals("新家", server.store.one("families", "family_id", "20001").getString("name"));
        }
    }

    @Test
    public void familyAddress() throws Exception {
        // Location permissions are granted before the place picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        FamilyDetailAct detail = openFamilyDetail();
        click(detail, R.id.seat_rl);
        // The picker intent is captured and started by hand, and its result is later fed back to
        // the detail screen.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        FamilySeatSelectAct seat = start(FamilySeatSelectAct.class, pick);
        RecyclerView pois = seat.findViewById(R.id.poi_rcv);
        waitFor("places near the family", () -> pois.getChildCount() > 0);
        View first = pois.getChildAt(0);
        String place = ((TextView) first.findViewById(R.id.name_tv)).getText().toString();
        first.performClick();
        click(seat, R.id.tv_back_right);
        // The picker finishes after the chosen place is saved.
        waitFor("saved", seat::isFinishing);
        synchronized (server.store) {
            assertEquals(place, server.store.one("families", "family_id", "20001").getString("address"));
        }
        // Delivers the picker's result code and intent to the detail screen, which then shows the
        // new address.
        shadowOf(detail).receiveResult(pick, shadowOf(seat).getResultCode(), shadowOf(seat).getResultIntent());
        assertEquals(place, ((TextView) detail.findViewById(R.id.address_tv)).getText().toString());
    }

    @Test
    public void answerInvitation() throws Exception {
        addFamily("20010", "李家", "10002");
        synchronized (server.store) {
            // Status "0" is the pending invite that the main screen shows on start.
            server.store.add("invites", JSONObject.parseObject("{\"invite_id\":\"99\",\"family_id\":\"20010\",\"user_id\":\"10001\","
                    + "\"from_user_id\":\"10002\",\"content\":\"家人 邀请你加入家庭 李家\",\"status\":\"0\"}"));
        }
        login();
        openMain();
        // The null check comes first, so popupContent's assertion is not hit while no popup
        // exists.
        waitFor("invitation shown", () -> shadowOf(app).getLatestPopupWindow() != null
                && textView(popupContent(), "家人 邀请你加入家庭 李家") != null);
        PopupWindow invite = shadowOf(app).getLatestPopupWindow();
        invite.getContentView().findViewById(R.id.comfirm_tv).performClick();
        waitFor("joined", () -> isMember("20010", "10001"));
        waitFor("popup closed", () -> !invite.isShowing());
    }

    @Test
    public void joinBySharedLink() throws Exception {
        addFamily("20010", "李家", "10002");
        login();
        // The link carries the inviter, the family and a URI-encoded message shown in the
        // invitation popup.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/zzjj/index.html?user_id=10002&family_id=20010&content="
                + Uri.encode("家人邀请您加入李家")));
        // The splash screen receives the link before the main screen opens.
        start(SplashAct.class, link);
        openMain();
        waitFor("link invitation shown", () -> shadowOf(app).getLatestPopupWindow() != null
                && textView(popupContent(), "家人邀请您加入李家") != null);
        popupContent().findViewById(R.id.comfirm_tv).performClick();
        // Success is seen through the toast, then membership is checked in the store.
        waitFor("joined", () -> "加入家庭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isMember("20010", "10001"));
    }

    @Test
    public void deviceStatusOverview() throws Exception {
        synchronized (server.store) {
            // Marking SN320012 offline moves the "灯座" tile into the offline section.
            server.store.deviceBySn("SN320012").put("online", "0");
        }
        login();
        VpMainAct main = openMain();
        click(main, R.id.moving_rl);
        DeviceMovingAct moving = next(main, DeviceMovingAct.class);
        RecyclerView sections = moving.findViewById(R.id.rcy);
        // Each section row holds its own nested list with id rcy.
        RecyclerView offline = waitRow(sections, "离线设备").findViewById(R.id.rcy);
        RecyclerView online = waitRow(sections, "在线设备").findViewById(R.id.rcy);
        View lamp = waitRow(offline, "灯座");
        assertEquals("离线", ((TextView) lamp.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("已关闭", ((TextView) waitRow(online, "智能插座").findViewById(R.id.desc_tv)).getText().toString());
        lamp.performClick();
        // Tapping an offline device opens DeviceOfflineAct rather than a control screen.
        assertEquals(DeviceOfflineAct.class.getName(),
                shadowOf(moving).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reorderHomeDevicesByDrag() throws Exception {
        login();
        VpMainAct main = openMain();
        RecyclerView devices = main.findViewById(R.id.device_rcy);
        // More than two tiles are needed so the drag targets a middle position.
        waitFor("tiles", () -> devices.getChildCount() > 2);
        List<String> before = texts(devices, R.id.name_tv);
        View from = devices.getChildAt(0), to = devices.getChildAt(1);
        // long-press the first tile and drag it onto the second
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        long down = now();
        devices.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing past the long-press timeout starts the drag before any move is sent.
        advance(ViewConfiguration.getLongPressTimeout() + 100);
        // The horizontal gap between the two tiles is covered in ten moves of one tenth each, 20
        // ms apart.
        float dx = to.getLeft() - from.getLeft();
        for (int step = 1; step <= 10; step++) {
            devices.dispatchTouchEvent(MotionEvent.obtain(down, now(), MotionEvent.ACTION_MOVE, x + dx * step / 10, y, 0));
            advance(20);
        }
        devices.dispatchTouchEvent(MotionEvent.obtain(down, now(), MotionEvent.ACTION_UP, x + dx, y, 0));
        List<String> expected = new ArrayList<>(before);
        // The first name moves to index 1: [A, B, C] becomes [B, A, C].
        expected.add(1, expected.remove(0));
        waitFor("new order kept by the server and shown", () -> {
            synchronized (server.store) {
                // The tile that was second must now have home_sort 0 on the server before the
                // on-screen order is compared.
                if (!"0".equals(server.store.one("devices", "device_name", before.get(1)).getString("home_sort"))) return false;
            }
            return texts(devices, R.id.name_tv).equals(expected);
        });
    }

    @Test
    public void curtainTileTogglesOverMqtt() throws Exception {
        login();
        VpMainAct main = openMain();
        RecyclerView devices = main.findViewById(R.id.device_rcy);
        View curtain = waitRow(devices, "开合帘");
        // The curtain starts closed, so its switch icon is not selected.
        assertFalse(curtain.findViewById(R.id.switch_iv).isSelected());
        curtain.findViewById(R.id.mainll).performClick();
        // The row is looked up again on each poll because the list may rebind views after the
        // state change.
        waitFor("curtain open", () -> row(devices, "开合帘").findViewById(R.id.switch_iv).isSelected());
        synchronized (server.store) {
            // An opened curtain has a positive percent_to_value in its sub_devices.
            assertTrue(server.store.deviceBySn("SN410018").getJSONObject("sub_devices").getIntValue("percent_to_value") > 0);
        }
    }
}
