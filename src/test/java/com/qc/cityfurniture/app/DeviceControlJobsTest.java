package com.qc.cityfurniture.app;

import static com.qc.cityfurniture.app.DeviceListJobsTest.popupRow;
import static com.qc.cityfurniture.app.DeviceListJobsTest.popupView;
import static com.qc.cityfurniture.app.DeviceListJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.centerair.base.CenterAirDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base.DoorSensorDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.host.base.HostDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.knob.base.KnobDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.base.LampholderDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base.LightControlDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.music.base.MusicDeivceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base.OCCurtainDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.panel.base.PanelDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.base.PanelDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base.PanelKeyBoardAct;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting.PanelDeviceKeyboardSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.plug.base.PlugDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base.PlugDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base.ReaSwitchDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.redair.base.RedAirDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.base.RedPanelDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.base.RedPanelDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.base.TGatewayDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list.TGateWayRecordListAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base.TGatewayDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list.SubDeviceListAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.help.offline.base.DeviceOfflineAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.FLightProgressBarView;
import com.qc.cityfurniture.app.view.self.FProgressBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import framework.mvp1.base.f.MvpAct;

/** Each device type's detail screen, controlled over MQTT through the simulated devices. */
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceControlJobsTest extends AppTest {
    /**
     * Set by open or by offlineDeviceOpensHelp. JUnit builds a new instance for each test method,
     * so each test logs in and opens the main screen at most once, and later open calls in the
     * same test reuse that main screen.
     */
    private VpMainAct main;

    @Test
    public void hostRenameAndFirmwareCheck() throws Exception {
        // The type and id are passed to openDeviceDetail as they stand; open also checks that the
        // screen started is the host detail.
        HostDeviceDetailAct host = open(HostDeviceDetailAct.class, "0", "40001");
        click(host, R.id.name_rl);
        // dialogWith picks the newest showing dialog that has the rename field, so a loading
        // dialog shown later does not hide it.
        Dialog d = dialogWith(R.id.ed_rename);
        ((EditText) d.findViewById(R.id.ed_rename)).setText("客厅主机");
        d.findViewById(R.id.bt_affirm).performClick();
        // The rename goes through the io threads, so the title is polled rather than read once;
        // only after that is the server's stored device_name checked.
        waitFor("title from server", () -> "客厅主机".equals(text(host.findViewById(android.R.id.content), R.id.devicename_tv)));
        assertEquals("客厅主机", device("HOST00000001").getString("device_name"));
        click(host, R.id.checkversion_rl); // the reply reaches the screen only now that it registers with EventBus
        // Confirms the version-check prompt through its ok_tv view before the test waits for the
        // toast.
        popupView(R.id.ok_tv).performClick();
        // Passes only when the latest toast equals the check_version_tx3 string, so any other
        // toast keeps the wait going until the 15 s timeout.
        waitFor("up to date", () -> host.getString(R.string.check_version_tx3).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gatewaySubDevicesAndSettings() throws Exception {
        TGatewayDevcieDetailAct gw = open(TGatewayDevcieDetailAct.class, "21", "40002");
        // The count label must contain "12", and the sub-device list opened below must then hold
        // exactly 12 rows.
        waitFor("sub count", () -> text(gw.findViewById(android.R.id.content), R.id.subnum_tv).contains("12"));
        click(gw, R.id.subdetial_rl);
        SubDeviceListAct subs = next(gw, SubDeviceListAct.class);
        RecyclerView rows = subs.findViewById(R.id.rcy);
        waitFor("sub-devices", () -> rows.getAdapter().getItemCount() == 12);
        // The gateway screen is still alive after opening the list, so its header button is
        // pressed again, and next reads the gateway's own queue of started screens.
        click(gw, R.id.tv_back_right);
        TGatewayDeviceSettingAct set = next(gw, TGatewayDeviceSettingAct.class);
        // A settings screen counts as loaded once its presenter's deviceBean is no longer null.
        waitFor("settings", () -> bean(set) != null);
        click(set, R.id.checkversion_rl);
        popupView(R.id.ok_tv).performClick();
        waitFor("up to date", () -> set.getString(R.string.check_version_tx3).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordsListedAndDeleted() throws Exception {
        // The report is sent before the sensor screen opens, so its record list has one entry to
        // show and delete.
        server.report("SN610015", "contact", "1");
        DoorSensorDeviceDetailAct sensor = open(DoorSensorDeviceDetailAct.class, "61", "40015");
        click(sensor, R.id.record_rl);
        TGateWayRecordListAct logs = next(sensor, TGateWayRecordListAct.class);
        RecyclerView rows = logs.findViewById(R.id.rcy);
        // Requires exactly one row, and that row's value text must mention "contact".
        waitFor("record", () -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.value_tv).contains("contact"));
        click(logs, R.id.tv_back_right); // edit mode
        // With edit mode on, tapping the row's item_rl selects it. The header button and the
        // prompt's ok then remove it.
        rows.getChildAt(0).findViewById(R.id.item_rl).performClick();
        click(logs, R.id.tv_back_right);
        popupView(R.id.ok_tv).performClick();
        // Deletion is checked on the server: no device_logs rows may remain for this serial
        // number.
        waitFor("deleted", () -> { synchronized (server.store) { return server.store.where("device_logs", "sn", "SN610015").isEmpty(); } });
    }

    @Test
    public void panelKeyAndKeyName() throws Exception {
        PanelDeviceDetailAct panel = open(PanelDeviceDetailAct.class, "12", "40006");
        RecyclerView keys = panel.findViewById(R.id.rcy);
        // The panel shows two key rows; the first key is toggled next.
        waitFor("keys", () -> keys.getChildCount() == 2);
        keys.getChildAt(0).findViewById(R.id.value_iv).performClick();
        // The server sees the key's value1 before the screen is checked, so the UI wait confirms
        // the round trip back to the screen.
        waitFor("key 1 on", () -> "1".equals(sub("SN120006", "value1")));
        waitFor("shown on", () -> keys.getChildAt(0).findViewById(R.id.value_iv).isSelected());
        click(panel, R.id.tv_back_right);
        PanelDeviceSettingAct set = next(panel, PanelDeviceSettingAct.class);
        waitFor("settings", () -> bean(set) != null);
        click(set, R.id.keyboard_rl);
        PanelKeyBoardAct board = next(set, PanelKeyBoardAct.class);
        RecyclerView list = board.findViewById(R.id.rcy);
        waitFor("key list", () -> list.getChildCount() == 2);
        // Tapping the first key row opens that key's own settings screen, which is where the
        // rename dialog lives.
        list.getChildAt(0).performClick();
        PanelDeviceKeyboardSettingAct key = next(board, PanelDeviceKeyboardSettingAct.class);
        click(key, R.id.name_rl);
        Dialog d = dialogWith(R.id.ed_rename);
        ((EditText) d.findViewById(R.id.ed_rename)).setText("吊灯");
        d.findViewById(R.id.bt_affirm).performClick();
        // The new name must reach the server's label1 first, then the key screen's name_tv.
        waitFor("key renamed", () -> "吊灯".equals(sub("SN120006", "label1")));
        waitFor("name shown", () -> "吊灯".equals(text(key.findViewById(android.R.id.content), R.id.name_tv)));
    }

    @Test
    public void redPanelMicrophone() throws Exception {
        RedPanelDeviceDetailAct panel = open(RedPanelDeviceDetailAct.class, "17", "40004");
        // The count label must contain "1", which confirms the panel's linked air conditioner has
        // loaded.
        waitFor("its air conditioner", () -> text(panel.findViewById(android.R.id.content), R.id.subnum_tv).contains("1"));
        click(panel, R.id.tv_back_right);
        RedPanelDeviceSettingAct set = next(panel, RedPanelDeviceSettingAct.class);
        // Loading and the seeded microphone state are awaited together, so the tap below switches
        // it from on to off.
        waitFor("mic on", () -> bean(set) != null && set.findViewById(R.id.maiswitch_iv).isSelected());
        click(set, R.id.maiswitch_iv);
        waitFor("mic off", () -> !set.findViewById(R.id.maiswitch_iv).isSelected());
        // Read once the switch shows off, by which time the server's microphone_to_value has been
        // written.
        assertEquals("0", sub("SN170004", "microphone_to_value"));
    }

    @Test
    public void lampSocketSwitch() throws Exception {
        LampholderDevcieDetailAct lamp = open(LampholderDevcieDetailAct.class, "32", "40012");
        // The stored on_to_value is checked only after the switch shows selected, so the UI wait
        // also covers the server write.
        click(lamp, R.id.switch_iv);
        waitFor("on", () -> lamp.findViewById(R.id.switch_iv).isSelected());
        assertEquals("1", sub("SN320012", "on_to_value"));
    }

    @Test
    public void socketSwitchAndIndicator() throws Exception {
        PlugDevcieDetailAct plug = open(PlugDevcieDetailAct.class, "33", "40013");
        click(plug, R.id.switch_iv);
        // Same order as the lamp socket: the UI state first, then the stored on_to_value.
        waitFor("on", () -> plug.findViewById(R.id.switch_iv).isSelected());
        assertEquals("1", sub("SN330013", "on_to_value"));
        click(plug, R.id.tv_back_right);
        PlugDeviceSettingAct set = next(plug, PlugDeviceSettingAct.class);
        // The indicator starts selected in the seed, so a single tap must turn it off and write
        // "0".
        waitFor("indicator on", () -> bean(set) != null && set.findViewById(R.id.lightswitch_iv).isSelected());
        click(set, R.id.lightswitch_iv);
        waitFor("indicator off", () -> !set.findViewById(R.id.lightswitch_iv).isSelected());
        assertEquals("0", sub("SN330013", "indicator_to_value"));
    }

    @Test
    public void sensorSwitchReports() throws Exception {
        ReaSwitchDeviceDetailAct s = open(ReaSwitchDeviceDetailAct.class, "34", "40014");
        View root = s.findViewById(android.R.id.content);
        // Asserted without waiting: open has already waited for the detail, and the seeded
        // temperature shows with it.
        assertEquals("25.0℃", text(root, R.id.templeate_tv));
        server.report("SN340014", "motion_l", "1");
        server.report("SN340014", "luminance", "120");
        waitFor("left presence", () -> s.findViewById(R.id.leftrea_iv).isSelected());
        waitFor("luminance", () -> "120Lux".equals(text(root, R.id.lights_tv)));
        // Only the left presence was reported, so the right indicator must stay unselected.
        assertFalse(s.findViewById(R.id.rightrea_iv).isSelected());
    }

    @Test
    public void doorSensorReports() throws Exception {
        DoorSensorDeviceDetailAct s = open(DoorSensorDeviceDetailAct.class, "61", "40015");
        View root = s.findViewById(android.R.id.content);
        assertEquals("24.0℃", text(root, R.id.templeate_tv));
        server.report("SN610015", "contact", "1");
        server.report("SN610015", "battery", "20");
        // A contact value of "1" turns online_tv into the doorsensor_device_detail_tx3 text.
        waitFor("open", () -> s.getString(R.string.doorsensor_device_detail_tx3).equals(text(root, R.id.online_tv)));
        waitFor("battery", () -> "20%".equals(text(root, R.id.batterynum_tv)));
    }

    @Test
    public void dimmerBrightnessAndSwitch() throws Exception {
        LightControlDeviceDetailAct light = open(LightControlDeviceDetailAct.class, "77", "40017");
        FLightProgressBarView bar = light.findViewById(R.id.bar);
        // Draws the bar once onto an offscreen bitmap of its own size; the next test covers a bar
        // that has never been drawn.
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Starting at 41 makes the single step down land on 40, which the server must then hold
        // exactly.
        bar.setMProgressValue(41);
        click(light, R.id.lightmin_tv); // one step down: 40
        waitFor("dimmer at 40", () -> Float.parseFloat(sub("SN770017", "brightness_to_value")) == 40f);
        // The bar itself also follows the step, within 0.01.
        assertEquals(40f, bar.getmProgressValue(), 0.01f);
        click(light, R.id.switch_iv);
        waitFor("on", () -> light.findViewById(R.id.switch_iv).isSelected());
    }

    @Test
    public void dimmerBrightnessShownBeforeTheBarIsDrawn() throws Exception {
        LightControlDeviceDetailAct light = open(LightControlDeviceDetailAct.class, "77", "40017");
        FLightProgressBarView bar = light.findViewById(R.id.bar);
        // The seeded brightness is read from the store, so the test does not depend on one fixed
        // value.
        float seeded = Float.parseFloat(sub("SN770017", "brightness_to_value"));
        // No draw happens here; the bar must still take the loaded brightness, within 0.01.
        waitFor("bar shows the brightness", () -> Math.abs(bar.getmProgressValue() - seeded) < 0.01f);
    }

    @Test
    public void knobBatteryAndOnline() throws Exception {
        KnobDeviceDetailAct knob = open(KnobDeviceDetailAct.class, "66", "40016");
        View root = knob.findViewById(android.R.id.content);
        // The seeded 80% appears first; a report can then be seen to change it to 50%.
        waitFor("seeded battery", () -> "80%".equals(text(root, R.id.batterynum_tv)));
        server.report("SN660016", "battery", "50"); // arrives only now that the screen registers
        waitFor("battery", () -> "50%".equals(text(root, R.id.batterynum_tv)));
        // An "offline" report carries a null value; the online indicator must then be unselected.
        server.report("SN660016", "offline", null);
        waitFor("offline", () -> !knob.findViewById(R.id.online_iv).isSelected());
    }

    @Test
    public void curtainOpenAndDirection() throws Exception {
        OCCurtainDeviceDetailAct c = open(OCCurtainDeviceDetailAct.class, "41", "40018");
        View root = c.findViewById(android.R.id.content);
        // The switch opens the curtain fully: the label reads 100% and the server holds
        // percent_to_value "100".
        click(c, R.id.switch_iv);
        waitFor("open 100%", () -> "100%".equals(text(root, R.id.opennum_tv)));
        assertEquals("100", sub("SN410018", "percent_to_value"));
        click(c, R.id.fx_rl);
        // The first row of the direction popup maps to device_fangxiang_1 on screen and to "1" on
        // the server.
        popupRow(0).performClick();
        waitFor("direction", () -> c.getString(R.string.device_fangxiang_1).equals(text(root, R.id.driection_tv)));
        assertEquals("1", sub("SN410018", "direction_to_value"));
    }

    @Test
    public void airConditioners() throws Exception {
        CenterAirDeviceDetailAct air = open(CenterAirDeviceDetailAct.class, "151", "40023");
        View root = air.findViewById(android.R.id.content);
        // The tap happens while the unit is off, so it only shows device_unopen_tip, and the
        // server keeps its seeded 26.
        click(air, R.id.add_tv); // off: refused
        assertEquals(air.getString(R.string.device_unopen_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("26", sub("SN1510023", "temperature_to_value"));
        click(air, R.id.switch_iv);
        waitFor("on", () -> air.findViewById(R.id.switch_iv).isSelected());
        // Once the unit is on, one tap up raises the server's temperature from 26 to 27.
        click(air, R.id.add_tv);
        waitFor("27 ℃ at the unit", () -> "27".equals(sub("SN1510023", "temperature_to_value")));
        assertEquals("27℃", text(root, R.id.gongl_tv));
        // Reuses the main screen that the central-air part opened, since main is already set.
        RedAirDeviceDetailAct red = open(RedAirDeviceDetailAct.class, "18", "40024");
        click(red, R.id.switch_iv);
        waitFor("red air on", () -> red.findViewById(R.id.switch_iv).isSelected());
        assertEquals("1", sub("SN180024", "on_to_value"));
    }

    @Test
    public void musicPlayerAndVolume() throws Exception {
        MusicDeivceDetailAct m = open(MusicDeivceDetailAct.class, "71", "40020");
        // The music bean is read directly; a nowPlayStatus of "1" means the loaded state is
        // playing, and the tap turns it to "2".
        waitFor("current song", () -> "1".equals(((com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean) bean(m)).nowPlayStatus));
        click(m, R.id.playpause_iv); // playing → pause
        waitFor("paused", () -> "2".equals(((com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean) bean(m)).nowPlayStatus));
        waitFor("paused at the device", () -> "2".equals(sub("SN710020", "setPlay_to_value")));
        // Starting from the volume set here, the drag below must lower it below 40.
        click(m, R.id.voice_add_iv);
        waitFor("volume 40", () -> "40".equals(sub("SN710020", "setVol_to_value")));
        // pressed at the right end, away from the knob, and dragged a quarter to the left: the
        // volume drops from 40 on lift instead of jumping to the finger
        FProgressBarView bar = m.findViewById(R.id.bar);
        // For example, on a bar 400 px wide, x = 399 and dx = 100, so the finger goes down at 399
        // and lifts at 299.
        int x = bar.getWidth() - 1, dx = bar.getWidth() / 4;
        // All three events share one down time, so the bar reads them as one gesture; y is fixed
        // at 10.
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x - dx, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x - dx, 10, 0));
        // Only a drop below 40 is checked, not a specific value.
        waitFor("volume lowered", () -> Integer.parseInt(sub("SN710020", "setVol_to_value")) < 40);
    }

    /** CEventUtils: a resp from a device goes out as its event; a low battery also asks every list to refresh. */
    @Test
    public void respDispatchedToItsEvent() throws Exception {
        // Logs in and connects MQTT through the main screen, so device reports reach the app's
        // event dispatch.
        login();
        openMain();
        // Registered on the default bus; the base class clears its registrations after the test.
        Catcher c = new Catcher();
        EventBus.getDefault().register(c);
        try {
            server.report("SN660016", "battery", "50");
            server.report("SN1510023", "temperature", "22");
            server.report("SN660016", "battery", "8");
            // Waits for four entries, then pauses 300 ms so any extra event would also arrive and
            // break the exact match.
            waitFor("events", () -> c.got.size() >= 4);
            pause(300);
            // The order shows that a battery of 50 raises one event, while a battery of 8 raises a
            // battery event followed by a refresh.
            assertEquals("battery SN660016|air temperature SN1510023|battery SN660016|refresh SN660016", String.join("|", c.got));
        } finally {
            EventBus.getDefault().unregister(c);
        }
    }

    /** Only "1" is online: "0" and a missing status open the offline help instead of the detail. */
    @Test
    public void offlineDeviceOpensHelp() throws Exception {
        login();
        main = openMain();
        // Clears the queue so each getNextStartedActivity below sees only the start made by this
        // call.
        shadowOf(main).clearNextStartedActivities();
        // Both "0" and a missing status must lead to DeviceOfflineAct.
        for (String status : new String[]{"0", null}) {
            AppConstant.DeviceConstant.openDeviceDetail(main, "33", "40013", status);
            assertEquals(DeviceOfflineAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Only "1" opens the plug detail itself.
        AppConstant.DeviceConstant.openDeviceDetail(main, "33", "40013", "1");
        assertEquals(PlugDevcieDetailAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * MQttService's watchdog: a call left unanswered for over 30 s reports the device (UserDevice/invalidNews).
     * The service is instrumented so that its clock (System.currentTimeMillis) is the looper's fake time.
     */
    @Test
    @Config(instrumentedPackages = "com.qc.cityfurniture.app.module.service")
    public void unansweredCallMarksDeviceOffline() throws Exception {
        PlugDevcieDetailAct plug = open(PlugDevcieDetailAct.class, "33", "40013");
        // After unplug, the simulated plug does not answer, so the switch call below stays
        // pending.
        server.unplug("SN330013");
        click(plug, R.id.switch_iv);
        // Real time lets the publish go out before the fake clock moves.
        pause(500);
        advance(20000);
        pause(300);
        // After 20 s of looper time the device must still be stored as online.
        assertEquals("1", device("SN330013").getString("online")); // not yet 30 s
        // Now 50 s have passed in all, beyond the 30 s limit, so the watchdog reports the device.
        advance(30000);
        waitFor("reported offline", () -> "0".equals(device("SN330013").getString("online")));
        // The switch must also show off, since the unanswered call never turned it on.
        assertFalse(plug.findViewById(R.id.switch_iv).isSelected());
    }

    // ---- helpers ----

    /** The end of the app's process: its MQTT service stops, so it cannot reconnect into the next test. */
    @After
    public void stopMqtt() { stopMqttService(); }

    /**
     * Destroys the service through onDestroy only if an instance exists and its isDestory flag is
     * not yet set.
     */
    static void stopMqttService() {
        com.qc.cityfurniture.app.module.service.MQttService s = com.qc.cityfurniture.app.module.service.MQttService.getInstance();
        if (s != null && !s.isDestory) s.onDestroy();
    }

    /**
     * Records each event as a short string in arrival order. The list copes with events posted
     * from a thread other than the test's, while waitFor reads it.
     */
    public static class Catcher {
        final List<String> got = new CopyOnWriteArrayList<>();
        @Subscribe public void on(CEventUtils.ActionOnDeivceBatteryRespEvent e) { got.add("battery " + e.deviceSn); }
        @Subscribe public void on(CEventUtils.ActionDoAirDeviceRespEvent e) { got.add("air " + e.cmd + " " + e.deviceSn); }
        @Subscribe public void on(CEventUtils.RefreshDeviceEvent e) { got.add("refresh " + e.deviceSn); }
    }

    /** The detail screen openDeviceDetail opens for an online device, once its detail has loaded. */
    private <T extends Activity> T open(Class<T> cls, String type, String id) throws Exception {
        // Logs in and opens the main screen only on the first call in a test.
        if (main == null) { login(); main = openMain(); }
        // Clears earlier starts so that next checks the screen requested by this call.
        shadowOf(main).clearNextStartedActivities();
        // The "1" status is the online case, so the detail screen opens rather than the offline
        // help.
        AppConstant.DeviceConstant.openDeviceDetail(main, type, id, "1");
        T a = next(main, cls);
        // The screen counts as loaded once its presenter's deviceBean is non-null.
        waitFor(cls.getSimpleName() + " loaded", () -> bean(a) != null);
        return a;
    }

    /** The screen's loaded device (its presenter's deviceBean). */
    static Object bean(Activity a) throws Exception {
        // Any screen passed here must be an MvpAct, or the cast fails.
        Object p = ((MvpAct<?, ?, ?>) a).presenter;
        // Walks up from the presenter's class, since getDeclaredField sees only fields declared on
        // that exact class. The first deviceBean found is returned even when it is null, which
        // keeps waitFor polling.
        for (Class<?> c = p.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("deviceBean");
                f.setAccessible(true);
                return f.get(p);
            } catch (NoSuchFieldException ignored) { }
        }
        // Reached only when no class in the chain declares deviceBean.
        throw new AssertionError("no deviceBean in " + p.getClass());
    }

    /**
     * Returns the stored JSON record for the serial number, read under the store's lock.
     */
    private com.alibaba.fastjson.JSONObject device(String sn) {
        synchronized (server.store) { return server.store.deviceBySn(sn); }
    }

    /**
     * Reads a key from the record's sub_devices object, where the device's reported values and the
     * values sent to it are kept.
     */
    private String sub(String sn, String key) {
        synchronized (server.store) { return server.store.deviceBySn(sn).getJSONObject("sub_devices").getString(key); }
    }
}
