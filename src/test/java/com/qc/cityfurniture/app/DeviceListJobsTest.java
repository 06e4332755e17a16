/*
 * Robolectric tests that drive the family device list, the offline help screen and a lamp holder's
 * settings screen by tapping real views, then check both what the screens show and what lands in
 * server.store. familyDevices leads from the family control screen to the top-level device list,
 * and the first two tests start there. Each test then drills down by finding rows by their name
 * text and tapping them. Every read or write of server.store here is wrapped in synchronized on
 * the store itself. The static helpers at the end locate text, rows and popup views for the tests
 * above.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.control.base.FamilyControlAct;
import com.qc.cityfurniture.app.module.family.detail.base.FamilyDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.base.LampholderDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.setting.base.LampHolderDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.list.base.DeviceListAct;
import com.qc.cityfurniture.app.module.family.device.list.sub.DeviceSubListAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.help.offline.base.DeviceOfflineAct;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The family's device list, the offline help screen and the common device settings. */
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceListJobsTest extends AppTest {

    /** Mine → FamilyControlAct → the family → its devices (the host's top-level list). */
    private DeviceListAct familyDevices() throws Exception {
        login();
        openMain();
        // The user info must be cached before FamilyControlAct is started, which is started
        // directly with an empty Intent rather than reached through the Mine tab.
        waitFor("user info", () -> com.qc.cityfurniture.app.utils.FCacheUtils.getUserInfo(app) != null);
        FamilyControlAct control = start(FamilyControlAct.class, new Intent());
        RecyclerView families = control.findViewById(R.id.rcy);
        // Rows exist only once the adapter has data and the list has laid them out, so the wait
        // precedes getChildAt(0), which is the first family.
        waitFor("families", () -> families.getChildCount() > 0);
        families.getChildAt(0).performClick();
        FamilyDetailAct detail = next(control, FamilyDetailAct.class);
        click(detail, R.id.familydevice_rl);
        // Tapping devices on the family detail opens the host's top-level DeviceListAct, which the
        // tests return to and drill into.
        return next(detail, DeviceListAct.class);
    }

    @Test
    public void deviceListDrillDownAndDelete() throws Exception {
        DeviceListAct top = familyDevices();
        RecyclerView rows = top.findViewById(R.id.rcy);
        // The top-level list must hold exactly one row, the host, whose name is checked before it
        // is tapped.
        waitFor("host row", () -> rows.getChildCount() == 1);
        assertEquals("中心主机", text(rows.getChildAt(0), R.id.devicename_tv));
        rows.getChildAt(0).performClick();
        // Tapping the host opens a second DeviceListAct for its children, so the same activity
        // class is awaited again rather than a new one.
        DeviceListAct hostChildren = next(top, DeviceListAct.class);
        RecyclerView children = hostChildren.findViewById(R.id.rcy);
        // Over five rows must be laid out before rows are looked up by name, since rowNamed only
        // sees laid-out children and throws when none match.
        waitFor("host's devices", () -> children.getChildCount() > 5);
        // the gateway is a parent: its sub-devices open in DeviceSubListAct
        rowNamed(children, "国宽网关").performClick();
        DeviceSubListAct subs = next(hostChildren, DeviceSubListAct.class);
        RecyclerView subRows = subs.findViewById(R.id.rcy);
        // Sub-list rows use name_tv while device-list rows use devicename_tv, so this condition
        // reads the first row's name_tv directly instead of calling hasRow.
        waitFor("gateway's devices", () -> subRows.getChildCount() > 0 && "一键面板".equals(text(subRows.getChildAt(0), R.id.name_tv)));
        // delete the music host from the host's list: more → 删除 → confirm
        rowNamed(children, "背景音乐").findViewById(R.id.img_more).performClick();
        // Index 1 counts from zero, so this is the second entry of the more-menu popup.
        popupRow(1).performClick();
        popupView(R.id.ok_tv).performClick();
        // The delete is done once the store no longer holds a device with serial SN710020.
        waitFor("deleted", () -> { synchronized (server.store) { return server.store.deviceBySn("SN710020") == null; } });
        // The row must also leave the list the app shows, found by its devicename_tv text.
        waitFor("row gone", () -> !hasRow(children, "背景音乐"));
    }

    @Test
    public void offlineDeviceOpensHelp() throws Exception {
        // The music host is marked offline in the store before any screen loads, so the list built
        // later carries that state.
        synchronized (server.store) { server.store.deviceBySn("SN710020").put("online", "0"); }
        DeviceListAct top = familyDevices();
        RecyclerView rows = top.findViewById(R.id.rcy);
        waitFor("host row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        DeviceListAct hostChildren = next(top, DeviceListAct.class);
        RecyclerView children = hostChildren.findViewById(R.id.rcy);
        // The wait is on the music row itself rather than a row count, since that row is the one
        // tapped next.
        waitFor("host's devices", () -> hasRow(children, "背景音乐"));
        rowNamed(children, "背景音乐").performClick(); // offline → the help screen, not the player
        DeviceOfflineAct help = next(hostChildren, DeviceOfflineAct.class);
        String phone;
        // The expected number is read from the store's config under the store lock and kept for
        // the check below.
        synchronized (server.store) { phone = server.store.config.getString("service_phone"); }
        // The phone_tv text is only required to end with the configured number, so any text before
        // it passes.
        waitFor("service phone", () -> text(help.getWindow().getDecorView(), R.id.phone_tv).endsWith(phone));
    }

    @Test
    public void commonSettings() throws Exception {
        login();
        VpMainAct main = openMain();
        // The lamp holder's detail is opened directly from the main screen with three string ids,
        // skipping the device list.
        com.qc.cityfurniture.app.constant.AppConstant.DeviceConstant.openDeviceDetail(main, "32", "40012", "1");
        LampholderDevcieDetailAct lamp = next(main, LampholderDevcieDetailAct.class);
        // The detail counts as loaded once its title shows 灯座.
        waitFor("lamp loaded", () -> "灯座".equals(text(lamp.getWindow().getDecorView(), R.id.tv_title)));
        // The right title button on the lamp detail opens its settings screen.
        click(lamp, R.id.tv_back_right);
        LampHolderDeviceSettingAct set = next(lamp, LampHolderDeviceSettingAct.class);
        waitFor("settings loaded", () -> "灯座".equals(text(set.getWindow().getDecorView(), R.id.devicename_tv)));
        // rename: an empty name is refused, a new one reaches the server
        click(set, R.id.name_rl);
        // dialogWith looks up the dialog holding the ed_rename field.
        Dialog d = dialogWith(R.id.ed_rename);
        ((EditText) d.findViewById(R.id.ed_rename)).setText(" ");
        d.findViewById(R.id.bt_affirm).performClick();
        assertEquals(set.getString(R.string.name_no_empty_mes), ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.ed_rename)).setText("床头灯");
        d.findViewById(R.id.bt_affirm).performClick();
        // The accepted name must reach the store under serial SN320012.
        waitFor("renamed", () -> { synchronized (server.store) { return "床头灯".equals(server.store.deviceBySn("SN320012").getString("device_name")); } });
        // move it to 卧室: the host is told the name the user gave
        click(set, R.id.room_rl);
        com.qc.cityfurniture.app.module.room.select.SelectRoomAct select = next(set, com.qc.cityfurniture.app.module.room.select.SelectRoomAct.class);
        RecyclerView rooms = select.findViewById(R.id.room_rcv);
        // Four rooms must be listed; RoomJobsTest.item finds the one named 卧室.
        waitFor("rooms", () -> rooms.getChildCount() == 4);
        RoomJobsTest.item(rooms, "卧室").performClick();
        click(select, R.id.next_tv);
        // Moving the room writes host_room for SN320012.
        waitFor("host told", () -> { synchronized (server.store) { return "卧室".equals(server.store.deviceBySn("SN320012").getString("host_room")); } });
        // host_label must equal the name set earlier, so the rename has to run before the move.
        synchronized (server.store) { assertEquals("床头灯", server.store.deviceBySn("SN320012").getString("host_label")); }
        // show on home: off (seeded on) and read back
        click(set, R.id.homeswitch_iv);
        // The switch starts on, so one tap must store is_home as "0".
        waitFor("off home", () -> { synchronized (server.store) { return "0".equals(server.store.deviceBySn("SN320012").getString("is_home")); } });
        // The switch's selected state has to follow the stored value once read back.
        waitFor("reads back", () -> !set.findViewById(R.id.homeswitch_iv).isSelected());
        // firmware check: the device answers with its current version → "already newest"
        click(set, R.id.checkversion_rl);
        popupView(R.id.ok_tv).performClick();
        // The toast must equal the check_version_tx3 string for the device's own version.
        waitFor("version answer", () -> set.getString(R.string.check_version_tx3).equals(ShadowToast.getTextOfLatestToast()));
        // delete: confirm, server removes it and the detail screen is closed
        click(set, R.id.delete_iv);
        popupView(R.id.ok_tv).performClick();
        waitFor("deleted", () -> { synchronized (server.store) { return server.store.deviceBySn("SN320012") == null; } });
        // Both the settings screen and the lamp detail beneath it must be finishing after the
        // delete.
        waitFor("closed", () -> set.isFinishing() && lamp.isFinishing());
    }

    /**
     * After each test the MQTT service is stopped through DeviceControlJobsTest, so the next test
     * starts without it.
     */
    @After
    public void stopMqtt() { DeviceControlJobsTest.stopMqttService(); }

    // ---- helpers ----


    static String text(View root, int id) {
        // The view with the given id is cast to TextView; if no such view exists under root,
        // getText is called on null and throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean hasRow(RecyclerView rv, String name) {
        // Only laid-out children are compared by their devicename_tv text, so rows scrolled out of
        // view are not seen; the tall w400dp-h1600dp qualifier on the class leaves room for more
        // rows.
        for (int i = 0; i < rv.getChildCount(); i++) if (name.equals(text(rv.getChildAt(i), R.id.devicename_tv))) return true;
        return false;
    }

    static View rowNamed(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) if (name.equals(text(rv.getChildAt(i), R.id.devicename_tv))) return rv.getChildAt(i);
        // No match throws an AssertionError naming the row, so the test fails at the lookup rather
        // than on a null view.
        throw new AssertionError("no row " + name);
    }

    /** A view of the latest popup, laid out as the window would. */
    static View popupView(int id) {
        // The latest popup comes from the application's shadow; with none shown, p is null and the
        // next line throws.
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = p.getContentView();
        // The popup content is measured at exactly 1080 wide and at most 1920 high, then laid out,
        // so its children, including any list rows, get real sizes before lookup.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View v = root.findViewById(id);
        // A missing view fails with the id in the message instead of returning null.
        assertTrue("popup has no view " + id, v != null);
        return v;
    }

    /** Row n of the latest popup's list. */
    static View popupRow(int n) {
        // The list comes from the latest popup through popupView, which has already laid out the
        // popup's content once.
        RecyclerView rv = (RecyclerView) popupView(R.id.rcy);
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The list's root view is measured and laid out again with the same 1080 by 1920 limits,
        // so its rows exist before child n is taken.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // n counts from zero among laid-out rows; an index past the last row returns null.
        return rv.getChildAt(n);
    }
}
