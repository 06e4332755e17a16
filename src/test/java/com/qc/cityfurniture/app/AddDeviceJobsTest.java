/*
 * Walks the add-device flows end to end under Robolectric, starting from the home screen's add
 * menu, driving each screen as a user would and then checking what the app wrote to the server
 * store. Helpers chain the screens: open builds and tracks an activity, next waits for the intent
 * the app started and opens that screen, row finds a list row by its text, and result hands a
 * finished screen's result back to its caller. lastIntent, set by next, is what bean reads, so
 * bean always refers to the screen most recently reached through next. Every screen opened is torn
 * down after each test.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.category.base.DeviceCategoryAct;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.module.family.device.add.connect.base.AddDeviceConnectAct;
import com.qc.cityfurniture.app.module.family.device.add.gateway.select.AddDeviceSelectGatewayAct;
import com.qc.cityfurniture.app.module.family.device.add.input.AddDeviceInputAct;
import com.qc.cityfurniture.app.module.family.device.add.pincode.base.AddDevicePinCodeAct;
import com.qc.cityfurniture.app.module.family.device.add.scan.ScanQrcodeAct;
import com.qc.cityfurniture.app.module.family.device.add.search.base.AddDeviceSearchAct;
import com.qc.cityfurniture.app.module.family.device.add.search.doorlock.AddDoorLockSearchAct;
import com.qc.cityfurniture.app.module.family.device.detail.plug.base.PlugDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.base.TGatewayDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add.AddSubDeivceAct;
import com.qc.cityfurniture.app.module.room.detial.base.RoomDetailAct;
import com.qc.cityfurniture.app.module.family.device.add.category.list.DeviceCategoryListAct;
import com.qc.cityfurniture.app.module.family.device.add.guide.base.AddDeviceGuideAct;
import com.qc.cityfurniture.app.module.family.device.add.connect.host.AddHostDeviceConnectAct;
import com.qc.cityfurniture.app.module.family.device.add.room.select.AddDeviceSelectRoomAct;
import com.qc.cityfurniture.app.module.family.device.add.search.host.AddHostDeviceSearchAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

/** Adding devices, from the home screen's "+" against the stand-in server and devices. */
public class AddDeviceJobsTest extends AppTest {

    /**
     * Every controller built by open, kept so that closeScreens can take each one through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The intent of the screen last reached through next; bean and the result callers read its
     * extras and use it as the request.
     */
    private Intent lastIntent;

    @After
    public void closeScreens() {
        // destroying closes what the screens hold (the host search's LAN socket, EventBus registrations)
        System.clearProperty("cityfurniture.scanText");
        // Each teardown is wrapped on its own, so one screen failing to close does not leave the
        // rest open; the scan property is cleared first so no later test's scan screen sees this
        // test's text.
        for (ActivityController<?> c : opened) try { c.pause().stop().destroy(); } catch (Exception ignored) { }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views are
        // ready when it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Waits until the app starts a screen of this class, then starts it as Android would. */
    private <T extends Activity> T next(Class<T> cls) throws Exception {
        waitFor(cls.getSimpleName(), () -> {
            Intent i;
            // Drains the started-activity queue; intents for other classes are dropped, so screens
            // must be awaited in the order the app starts them.
            while ((i = shadowOf(app).getNextStartedActivity()) != null)
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) { lastIntent = i; return true; }
            return false;
        });
        // The screen is built from the app's own intent, so its extras reach the new activity as
        // in a real launch.
        return open(cls, lastIntent);
    }

    /** The laid-out row whose text view {@code id} shows {@code text} ("X*": starts with X); scrolls as a user would. */
    private static View row(RecyclerView rv, int id, String text) throws Exception {
        // A one-element array lets the lambda hand the found row out.
        View[] hit = {null};
        waitFor("row " + text, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView tv = rv.getChildAt(i).findViewById(id);
                String t = tv == null ? "" : tv.getText().toString();
                // A trailing "*" turns the check into a prefix match: "ID:SIM21*" finds "ID:SIM21"
                // followed by any generated digits; without it the text must be equal.
                if (t.equals(text) || text.endsWith("*") && t.startsWith(text.substring(0, text.length() - 1))) { hit[0] = rv.getChildAt(i); return true; }
            }
            // Each miss scrolls down half the list height, and at the bottom jumps back to the
            // top, so repeated polls keep sweeping the list until the row appears.
            if (rv.canScrollVertically(1)) rv.scrollBy(0, rv.getHeight() / 2); else rv.scrollToPosition(0);
            return false;
        });
        return hit[0];
    }

    /** Logged in, home screen, "+" → "添加设备". */
    private DeviceCategoryAct openCategory() throws Exception {
        login();
        VpMainAct main = openMain();
        // Waits for a default host SN in FCacheUtils before tapping add.
        waitFor("host sn cached", () -> !framework.mvp1.base.util.ToolUtils.isNull(FCacheUtils.getDefaultHostDeviceSN(app)));
        click(main, R.id.img_add);
        // ll1 is the add-device item in the popup that the add button opens.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll1).performClick();
        return next(DeviceCategoryAct.class);
    }

    /** Picks a catalogue device, ticks the guide and goes on to the screen its type leads to. */
    private <T extends Activity> T guideTo(DeviceCategoryAct cat, String device, Class<T> then) throws Exception {
        row(cat.findViewById(R.id.device_rcv), R.id.devicename_tv, device).performClick();
        AddDeviceGuideAct guide = next(AddDeviceGuideAct.class);
        // Next stays disabled until the guide's checkbox is ticked.
        assertFalse(guide.findViewById(R.id.next_tv).isEnabled());
        click(guide, R.id.checkbox_iv);
        click(guide, R.id.next_tv);
        return next(then);
    }

    /** Room screen: picks the room and taps next. */
    private void finishIn(AddDeviceSelectRoomAct room, String roomName) throws Exception {
        row(room.findViewById(R.id.room_rcv), R.id.roomname_tv, roomName).performClick();
        click(room, R.id.next_tv);
    }

    private JSONObject device(String sn) {
        // Reads the store under its lock, as every store access in these tests does.
        synchronized (server.store) { return server.store.deviceBySn(sn); }
    }

    @Test
    public void catalogueAndSearch() throws Exception {
        DeviceCategoryAct cat = openCategory();
        RecyclerView grid = cat.findViewById(R.id.device_rcv);
        // With no category chosen the grid lists more than the two curtains, so the later count of
        // 2 shows the filter ran.
        waitFor("every device listed first", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        row(cat.findViewById(R.id.category_rcv), R.id.categoryname_tv, "窗帘").performClick();
        waitFor("curtains only", () -> grid.getAdapter().getItemCount() == 2);
        row(grid, R.id.devicename_tv, "卷帘");
        EditText search = cat.findViewById(R.id.search_et);
        search.setText("插座");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DeviceCategoryListAct list = next(DeviceCategoryListAct.class);
        View hit = row(list.findViewById(R.id.device_rcv), R.id.devicename_tv, "智能插座");
        Spanned name = (Spanned) ((TextView) hit.findViewById(R.id.devicename_tv)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // "智能插座" highlights the searched "插座" with one colour span, whose first char sits at index
        // 2 (智 0, 能 1, 插 2).
        assertEquals(2, name.getSpanStart(spans[0]));
        hit.performClick();
        assertNotNull(next(AddDeviceGuideAct.class));
    }

    @Test
    public void addHostHeardOnTheLan() throws Exception {
        DeviceCategoryAct cat = openCategory();
        AddHostDeviceSearchAct search = guideTo(cat, "中心主机", AddHostDeviceSearchAct.class);
        // The host announced itself on the LAN, so its row is found by its SN.
        View host = row(search.findViewById(R.id.device_rcv), R.id.deviceid_tv, "ID:HOSTLAN00001");
        host.findViewById(R.id.connect_tv).performClick();
        AddHostDeviceConnectAct connect = next(AddHostDeviceConnectAct.class);
        AddDeviceSelectRoomAct room = next(AddDeviceSelectRoomAct.class);
        // The connect screen has reached 100% by the time the room screen starts.
        assertEquals("100%", ((TextView) connect.findViewById(R.id.rate_tv)).getText().toString());
        finishIn(room, "卧室");
        waitFor("host added", () -> device("HOSTLAN00001") != null);
        // The host is stored with type "0" and with the id of the room picked, here 卧室.
        assertEquals("0", device("HOSTLAN00001").getString("type"));
        assertEquals("30003", device("HOSTLAN00001").getString("room_id"));
    }

    /** The bean the app handed to the screen it started last. */
    private AddSulBean bean() { return (AddSulBean) lastIntent.getSerializableExtra("addSulBean"); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** A screen started for a result has finished: hands its result back to the caller, as Android would. */
    private void result(Activity caller, Intent request, Activity done) throws Exception {
        // Waits for the screen to call finish, since its result is only final then.
        waitFor("result", done::isFinishing);
        // receiveResult calls the caller's onActivityResult with the finished screen's code and
        // data, as the system would.
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void addGatewayFoundByMqttScan() throws Exception {
        AddDeviceSearchAct search = guideTo(openCategory(), "国宽网关", AddDeviceSearchAct.class);
        // The gateway search hides its bottom bar.
        assertEquals(View.GONE, search.findViewById(R.id.bottom_ll).getVisibility());
        row(search.findViewById(R.id.device_rcv), R.id.deviceid_tv, "ID:SIM21*").findViewById(R.id.connect_tv).performClick();
        next(AddDeviceConnectAct.class);
        // The SN comes from a row picked by prefix, so it is read from the bean the connect screen
        // was given.
        String sn = bean().aimSn;
        AddDeviceSelectRoomAct room = next(AddDeviceSelectRoomAct.class);
        // The room screen's bean carries the server's reply, which names the same SN.
        assertTrue(bean().respJson.contains(sn));
        finishIn(room, "客厅");
        waitFor("gateway added", () -> device(sn) != null);
        assertEquals("21", device(sn).getString("type"));
        assertEquals("国宽网关", device(sn).getString("device_name"));
    }

    /** "+" → 智能插座 → the family's gateway → the plug the gateway's scan finds → bound, at the room screen. */
    private AddDeviceSelectRoomAct plugToRoomScreen(boolean tryEmptyPicks) throws Exception {
        AddDeviceSelectGatewayAct gateways = guideTo(openCategory(), "智能插座", AddDeviceSelectGatewayAct.class);
        View gw = row(gateways.findViewById(R.id.rcy), R.id.deviceid_tv, "ID:SN210002");
        // With tryEmptyPicks, next is tapped before any gateway is picked and must only show the
        // pick-a-gateway toast.
        if (tryEmptyPicks) {
            click(gateways, R.id.tv_back_right);
            assertEquals(app.getString(R.string.add_device_selectgateway_tx2), ShadowToast.getTextOfLatestToast());
        }
        gw.performClick();
        click(gateways, R.id.tv_back_right);
        AddDeviceSearchAct search = next(AddDeviceSearchAct.class);
        RecyclerView found = search.findViewById(R.id.device_rcv);
        View plug = row(found, R.id.deviceid_tv, "ID:SIM33*");
        // The full id is kept because the row view may be reused after the click; the tick is then
        // checked on the row found again by that id.
        String id = ((TextView) plug.findViewById(R.id.deviceid_tv)).getText().toString();
        if (tryEmptyPicks) {
            click(search, R.id.tv_back_right);
            assertEquals(app.getString(R.string.tip_select_device), ShadowToast.getTextOfLatestToast());
        }
        plug.performClick();
        // row is called inside the poll, so a re-bound list is searched afresh each time.
        waitFor("ticked", () -> row(found, R.id.deviceid_tv, id).findViewById(R.id.select_cb).isSelected());
        click(search, R.id.tv_back_right);
        next(AddDeviceConnectAct.class);
        return next(AddDeviceSelectRoomAct.class);
    }

    @Test
    public void addSubDeviceThroughGateway() throws Exception {
        plugToRoomScreen(true);
        AddSulBean b = bean();
        assertEquals("SN210002", b.aimGateway.sn);
        // respJson holds the bind command sent for the plug: cmd bind, with a first entity whose
        // sn matches the picked plug and whose type is 33.
        JSONObject bind = JSONObject.parseObject(b.respJson);
        assertEquals("bind", bind.getString("cmd"));
        assertEquals(b.aimSn, bind.getJSONArray("entities").getJSONObject(0).getString("sn"));
        assertEquals("33", bind.getJSONArray("entities").getJSONObject(0).getString("type"));
    }

    @Test
    public void addSubDeviceFromGatewayPage() throws Exception {
        login();
        VpMainAct main = openMain();
        AppConstant.DeviceConstant.openDeviceDetail(main, "21", "40002", "1");
        TGatewayDevcieDetailAct gateway = next(TGatewayDevcieDetailAct.class);
        // Tapping repeats on each poll until a screen start is queued, so the test does not depend
        // on when the page becomes ready.
        waitFor("sub-device list opened", () -> {
            gateway.findViewById(R.id.addsub_rl).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        AddSubDeivceAct subs = next(AddSubDeivceAct.class);
        RecyclerView kinds = subs.findViewById(R.id.rcy);
        waitFor("kinds", () -> kinds.getAdapter().getItemCount() > 0);
        assertEquals(12, kinds.getAdapter().getItemCount()); // the gateway's sub-device types only
        row(kinds, R.id.categoryname_tv, "灯座").performClick();
        AddDeviceGuideAct guide = next(AddDeviceGuideAct.class);
        click(guide, R.id.checkbox_iv);
        click(guide, R.id.next_tv);
        AddDeviceSearchAct search = next(AddDeviceSearchAct.class); // no gateway to pick: it came with the page
        assertEquals("SN210002", bean().aimGateway.sn);
        row(search.findViewById(R.id.device_rcv), R.id.deviceid_tv, "ID:SIM32*");
    }

    @Test
    public void addTTLockDoorLock() throws Exception {
        // Bluetooth is on and fine location granted, so the door-lock search can scan without
        // asking.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDoorLockSearchAct search = guideTo(openCategory(), "智能门锁", AddDoorLockSearchAct.class);
        // Locks are matched by the name prefix S202_, as the rest of the name varies.
        row(search.findViewById(R.id.device_rcv), R.id.devicename_tv, "S202_*").findViewById(R.id.connect_tv).performClick();
        next(AddDeviceConnectAct.class);
        String lockData = bean().lockData;
        // lockData is the string the connect step produced for the lock; it must carry the lock's
        // MAC field.
        assertTrue(lockData.contains("lockMac"));
        AddDeviceSelectRoomAct room = next(AddDeviceSelectRoomAct.class);
        finishIn(room, "客厅");
        // The server keeps the lock in devices under that same lockData string, with the catalogue
        // name as its alias.
        waitFor("lock stored", () -> { synchronized (server.store) { return server.store.one("devices", "lockData", lockData) != null; } });
        synchronized (server.store) {
            JSONObject lock = server.store.one("devices", "lockData", lockData);
            assertEquals("智能门锁", lock.getString("lockAlias"));
            assertEquals("30002", lock.getString("room_id"));
        }
    }

    @Test
    public void addByPinCode() throws Exception {
        login();
        openMain();
        // The bean is filled with the catalogue's type 21 product, as DeviceCategoryAct would pass
        // it on.
        AddSulBean b = new AddSulBean();
        synchronized (server.store) { // the catalogue's gateway, as DeviceCategoryAct hands it on
            b.setAimDevice((DeviceListBean) DeviceListBean.fromJSONAuto(server.store.one("products", "type", "21").toJSONString(), DeviceListBean.class));
        }
        // nothing in the app starts AddDevicePinCodeAct: opened as its openAct would
        AddDevicePinCodeAct pin = open(AddDevicePinCodeAct.class, new Intent(app, AddDevicePinCodeAct.class).putExtra("addSulBean", b));
        click(pin, R.id.input_tv);
        AddDeviceInputAct input = next(AddDeviceInputAct.class);
        // Kept before next is called again, since lastIntent then changes and result needs the
        // request that started the input screen.
        Intent request = lastIntent;
        assertEquals(app.getString(R.string.add_device_search_tx5_1), ((EditText) input.findViewById(R.id.sn_et)).getHint().toString());
        ((EditText) input.findViewById(R.id.sn_et)).setText("SN219999");
        click(input, R.id.next_tv);
        // Hands the typed SN back to the pin-code screen, which then goes on to connect.
        result(pin, request, input);
        next(AddDeviceConnectAct.class);
        assertEquals("SN219999", bean().aimSn);
        next(AddDeviceSelectRoomAct.class);
        assertTrue(bean().respJson.contains("SN219999"));
    }

    @Test
    public void nameRoomAndFinish() throws Exception {
        AddDeviceSelectRoomAct room = plugToRoomScreen(false);
        String sn = bean().aimSn;
        assertEquals("我的家", text(room, R.id.familyname_tv));
        click(room, R.id.next_tv);
        // Tapping next before a room is picked is refused with the tx14 toast.
        assertEquals(app.getString(R.string.add_device_search_tx14), ShadowToast.getTextOfLatestToast());
        click(room, R.id.name_rl);
        Dialog rename = dialogWith(R.id.ed_rename);
        EditText name = rename.findViewById(R.id.ed_rename);
        // An empty name is refused with its toast, and the dialog's text is then typed again.
        name.setText("");
        rename.findViewById(R.id.bt_affirm).performClick();
        assertEquals(app.getString(R.string.name_no_empty_mes), ShadowToast.getTextOfLatestToast());
        name.setText("客厅 插座"); // spaces are filtered out as typed
        rename.findViewById(R.id.bt_affirm).performClick();
        assertEquals("客厅插座", text(room, R.id.devicename_tv));
        finishIn(room, "客厅");
        PlugDevcieDetailAct detail = next(PlugDevcieDetailAct.class);
        assertNotNull(detail);
        // After finishing, the room screen closes while the detail screen opens.
        waitFor("room screen closed", room::isFinishing);
        JSONObject plug = device(sn);
        assertEquals("客厅插座", plug.getString("device_name"));
        // The plug's parent is 40002, the same id the gateway page test opens SN210002's detail
        // with.
        assertEquals("40002", plug.getString("parent_id"));
        RoomDetailAct.openAct(detail, "30002", "客厅"); // as the room tab opens it
        RoomDetailAct livingRoom = next(RoomDetailAct.class);
        // The renamed plug shows in the living room's device list.
        row(livingRoom.findViewById(R.id.device_rcy), R.id.name_tv, "客厅插座");
    }

    @Test
    public void scanOrTypeTheSn() throws Exception {
        AddHostDeviceSearchAct search = guideTo(openCategory(), "中心主机", AddHostDeviceSearchAct.class);
        // Supplies the text the scan screen reads as its scanned code; closeScreens clears it
        // after the test.
        System.setProperty("cityfurniture.scanText", "HOSTLAN00001");
        click(search, R.id.scan_tv);
        ScanQrcodeAct scan = next(ScanQrcodeAct.class);
        assertEquals(app.getString(R.string.scan_code_tx3), text(scan, R.id.desc_tv));
        // lastIntent here is the request that started the scan screen, so it is passed on as that
        // screen's request.
        result(search, lastIntent, scan);
        next(AddHostDeviceConnectAct.class);
        assertEquals("HOSTLAN00001", bean().aimSn);
        click(search, R.id.input_tv);
        AddDeviceInputAct input = next(AddDeviceInputAct.class);
        Intent request = lastIntent;
        // Next is off while the SN field is still empty.
        assertFalse(input.findViewById(R.id.next_tv).isEnabled());
        ((EditText) input.findViewById(R.id.sn_et)).setText("HOST00000009");
        click(input, R.id.next_tv);
        result(search, request, input);
        next(AddHostDeviceConnectAct.class);
        assertEquals("HOST00000009", bean().aimSn);
    }

    @Test
    public void emptyOrMalformedSnIsRefusedWithItsTip() throws Exception {
        AddHostDeviceSearchAct search = guideTo(openCategory(), "中心主机", AddHostDeviceSearchAct.class);
        RecyclerView rows = search.findViewById(R.id.device_rcv), log = search.findViewById(R.id.debug_rcv);
        row(rows, R.id.deviceid_tv, "ID:HOSTLAN00001");
        // a scan that reads nothing gives no SN back
        click(search, R.id.scan_tv);
        ScanQrcodeAct scan = next(ScanQrcodeAct.class);
        // No scan property is set, so the scan screen finishes on its own with no SN.
        waitFor("scan over", scan::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        // typed SN: next stays off while the field is empty, which shows its tip
        click(search, R.id.input_tv);
        AddDeviceInputAct input = next(AddDeviceInputAct.class);
        EditText sn = input.findViewById(R.id.sn_et);
        assertEquals(app.getString(R.string.add_device_search_tx5), sn.getHint().toString());
        // Typing and then clearing fires any text listeners, so the disabled state is checked
        // after a real change and not only at start.
        sn.setText("A");
        sn.setText("");
        assertFalse(input.findViewById(R.id.next_tv).isEnabled());
        // malformed LAN announcements (not JSON; JSON without an sn) are not listed; the first is logged as an error
        try (DatagramSocket out = new DatagramSocket()) {
            // One announcement is not JSON, and the other is JSON without an sn.
            for (String m : new String[]{"HOSTBAD", "{\"type\":\"0\"}"}) {
                byte[] b = m.getBytes(StandardCharsets.UTF_8);
                // Sent to loopback port 4080, where the host search's LAN socket receives them.
                out.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), 4080));
            }
        }
        // "hadle erro" is the prefix of the error line the search writes to its debug list for the
        // non-JSON message.
        waitFor("error logged", () -> log.getAdapter().getItemCount() > 0 && logged(log, "hadle erro"));
        // Gives a wrongly accepted announcement time to show up before the row count is checked.
        pause(2500);
        // Only the real LAN host remains listed.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static boolean logged(RecyclerView log, String what) {
        // Reads the debug list's beans straight from its adapter and checks each message by
        // prefix.
        for (Object o : ((framework.mvp1.base.adapter.MCommAdapter<?>) log.getAdapter()).getBeanList())
            if (((com.qc.cityfurniture.app.bean.LiveLogcatBean) o).message.startsWith(what)) return true;
        return false;
    }

    @Test
    public void deviceBoundElsewhereIsNotAddedAgain() throws Exception {
        synchronized (server.store) { // the LAN host already belongs to another family
            JSONObject other = new JSONObject();
            other.put("user_device_id", "49999"); other.put("type", "0"); other.put("sn", "HOSTLAN00001");
            other.put("device_name", "邻居的主机"); other.put("family_id", "29999"); other.put("room_id", "39999");
            // fillDevice completes the record before it is stored under the other family, 29999.
            server.store.fillDevice(other);
            server.store.add("devices", other);
        }
        AddHostDeviceSearchAct search = guideTo(openCategory(), "中心主机", AddHostDeviceSearchAct.class);
        row(search.findViewById(R.id.device_rcv), R.id.deviceid_tv, "ID:HOSTLAN00001").findViewById(R.id.connect_tv).performClick();
        AddHostDeviceConnectAct connect = next(AddHostDeviceConnectAct.class);
        // The connect screen refuses with the tx10 toast because the SN already belongs to another
        // family.
        waitFor("refused", () -> app.getString(R.string.add_device_search_tx10).equals(ShadowToast.getTextOfLatestToast()));
        // Waits long enough that a late connect would have moved on; the rate then stays empty and
        // no screen starts.
        pause(3000);
        assertEquals("", text(connect, R.id.rate_tv));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The store still holds exactly one device with that SN, the other family's.
        synchronized (server.store) { assertEquals(1, server.store.where("devices", "sn", "HOSTLAN00001").size()); }
    }
}
