/*
 * Robolectric tests of the door lock jobs: unlocking, fingerprints, passcodes, IC cards, records,
 * gateways, settings, lock info and the host-side lock driven over MQTT. Tests reach their screen
 * through openLock, or through openSettings and openInfo, which build on it. They then tap, type
 * and turn picker wheels, and check toasts, view text and rows in server.store, mostly by waiting
 * on a condition rather than asserting at once. Before each test the shadow Bluetooth adapter is
 * enabled and the SDK's SimulatedLock NEARBY map is emptied. Store reads go through synchronized
 * blocks on server.store or through count and lockRow, which lock it themselves.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.base.DoorLockDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.base.DoorLockDeviceControlAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input.DoorLockSetKeyCodeInputAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.selecttype.DoorLockAddKeySelectTypeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory.DoorLockAddKeySelectUserCategoryAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base.DoorLockKeyDetialAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.create.DoorLockTemporaryPswCreateAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail.DoorLockTemporaryPswDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.gudie.DoorLockTemporaryPswGudieAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.fingerprint.set.DoorLockSetKeyFingerprintAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.add.base.DoorLockAddKeyCardAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.base.DoorLockKeyCardListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.base.DoorLockKeyCardDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.add.base.DoorLockAddKeyCodeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.base.DoorLockKeyCodeListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.base.DoorLockKeyCodeDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.base.DoorLockAddKeyFingerprintAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.enter.DoorLockAddKeyFingerprintEnterAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.base.DoorLockKeyFingerprintListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.base.DoorLockKeyFingerprintDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.guide.DoorLockAddGwGuideAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.search.DoorLockAddGwSearchAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.selecttype.DoorLockAddGwSelectTypeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifilist.DoorLockAddGwWifiListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifiset.DoorLockAddGwWifiSetAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.detail.DoorLockGwDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.list.DoorLockGwListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.nearlock.GatewayNearLockAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.manager.ManagerKeyCodeSetAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base.DoorLockDeviceLogListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.autolock.DoorLockAutoLockSetAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.base.DoorLockDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.battery.DoorLockDeviceBatteryInfoAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.info.DoorLockDeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.time.DoorLockDeviceTimeInfoAct;
import com.qc.cityfurniture.app.module.other.html.HtmlAct;
import com.qc.cityfurniture.app.module.room.detial.base.RoomDetailAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.view.self.mscode.MsCodeInputView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The door lock jobs against the stand-in server and the simulated TTLock lock and gateway. */
public class DoorLockJobsTest extends AppTest {

    @Before
    public void bluetoothOnAndFreshLocks() throws Exception {
        // The shadow adapter starts enabled for every test; the gateway test later turns it off on
        // purpose to make a connect fail.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the simulated locks live in memory for the whole run: forget them so each test meets the seeded locks
        java.lang.reflect.Field nearby = Class.forName("com.ttlock.bl.sdk.api.SimulatedLock").getDeclaredField("NEARBY");
        nearby.setAccessible(true);
        ((java.util.Map<?, ?>) nearby.get(null)).clear();
    }

    /** Home (which caches the user's rights) → living room → the lock's tile → its detail screen, loaded. */
    private DoorLockDeviceDetailAct openLock() throws Exception {
        login();
        openMain();
        // The room screen is started only after the user info is cached.
        waitFor("user cached", () -> FCacheUtils.getUserInfo(app) != null);
        // The living room is started directly with room id 30002 and its name, rather than reached
        // from the home screen.
        RoomDetailAct room = start(RoomDetailAct.class, new Intent(app, RoomDetailAct.class).putExtra("roomid", "30002").putExtra("roomname", "客厅"));
        RecyclerView devices = room.findViewById(R.id.device_rcy);
        waitFor("room tiles", () -> tile(devices, "智能门锁") != null);
        // The tap goes to the tile's img_iv child, not to the tile row itself.
        tile(devices, "智能门锁").findViewById(R.id.img_iv).performClick();
        // The started Intent is read and its component class checked by name, then started by hand
        // with the same extras.
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(DoorLockDeviceDetailAct.class.getName(), next.getComponent().getClassName());
        DoorLockDeviceDetailAct lock = start(DoorLockDeviceDetailAct.class, next);
        // The detail is taken as loaded once the battery text reads 90%, the seeded level that
        // batteryReadFromTheLock later expects to change.
        waitFor("lock detail", () -> "90%".equals(((TextView) lock.findViewById(R.id.batterynum_tv)).getText().toString()));
        return lock;
    }

    private static View tile(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i);
            // Tiles are matched on name_tv among laid-out children; with no match the method
            // returns null, which the wait above treats as not yet.
            if (name.equals(((TextView) t.findViewById(R.id.name_tv)).getText().toString())) return t;
        }
        return null;
    }


    /** Taps the confirm button of the latest tip popup. */
    private void popupOk() {
        android.widget.PopupWindow w = shadowOf(app).getLatestPopupWindow();
        // The popup must be showing before its ok_tv is tapped.
        assertTrue(w.isShowing());
        w.getContentView().findViewById(R.id.ok_tv).performClick();
        // The main looper is idled after the tap so work posted by the confirm runs before the
        // test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types into the latest input dialog (DialogUtil) and confirms. */
    private static void dialogInput(String text) {
        // The same rename dialog, found by its ed_rename field, is used here for fingerprint,
        // gateway, user and passcode input.
        android.app.Dialog d = dialogWith(R.id.ed_rename);
        ((TextView) d.findViewById(R.id.ed_rename)).setText(text);
        d.findViewById(R.id.bt_affirm).performClick();
        // Idling the main looper lets the confirm's posted work run before the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Confirms the latest date/time picker, after moving its minute wheel on by the given steps. */
    private void pickTime(int minutes) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // One depth-first walk of the dialog collects every NumberPicker in order and returns the
        // first TextView whose text equals the picker's submit label.
        View submit = findViews(d.getWindow().getDecorView(), app.getString(R.string.views_picker_submit), wheels);
        if (minutes != 0) {
            // turned as a user would: past the hour the hour wheel moves on too (and the day past midnight)
            android.widget.NumberPicker minute = wheels.get(4), hour = wheels.get(3), day = wheels.get(2);
            // Example: minute 45 plus 30 steps gives m = 75; the hour wheel moves on by one and m
            // becomes 15. At hour 23 the day moves on and the hour goes to 0.
            int m = minute.getValue() + minutes;
            if (m > 59) {
                if (hour.getValue() == 23) {
                    turn(day, day.getValue() + 1);
                    turn(hour, 0);
                } else {
                    turn(hour, hour.getValue() + 1);
                }
                // Only one carry is made, so minute plus steps must stay below 120 for the minute
                // wheel to get a value from 0 to 59.
                m -= 60;
            }
            turn(minute, m);
        }
        // The submit label found during the walk confirms the picker; if no such label was found,
        // submit is null and this throws.
        submit.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void turn(android.widget.NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the change listener, so the listener the shadow
        // recorded is called by hand with the old and new values, as a user's scroll would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static View findViews(View v, String text, java.util.List<android.widget.NumberPicker> wheels) {
        // Every picker is collected, even after a match, because pickTime needs the full wheel
        // list.
        if (v instanceof android.widget.NumberPicker) wheels.add((android.widget.NumberPicker) v);
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        View found = null;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findViews(((android.view.ViewGroup) v).getChildAt(i), text, wheels);
                // Only the first match found in child order is kept; the walk still visits the
                // remaining children to collect their pickers.
                if (found == null) found = f;
            }
        }
        return found;
    }

    private static java.util.List<String> texts(RecyclerView rv, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Reads the given TextView id from each laid-out row in order, so an index into this list
        // is also the row's child index.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private int count(String coll) {
        synchronized (server.store) {
            // Counts rows of the named collection whose lockId is 7001, under the store lock.
            return server.store.where(coll, "lockId", "7001").size();
        }
    }

    private static void toast(String text) throws Exception {
        // Waits until the latest toast's text equals the given text exactly.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONObject lockRow() {
        synchronized (server.store) {
            // Returns the lock's device row by serial SN810021, or null once it is gone, which the
            // settings delete test waits for.
            return server.store.deviceBySn("SN810021");
        }
    }

    @Test
    public void unlockLockAndRemoteUnlock() throws Exception {
        // hasGateway is set to 1 in the store before the lock is opened, so the detail screen
        // loads with it.
        synchronized (server.store) { lockRow().put("hasGateway", "1"); }
        DoorLockDeviceDetailAct lock = openLock();
        // A tap on lockcontrol_ll unlocks and a long press locks, each confirmed by its toast.
        click(lock, R.id.lockcontrol_ll);
        toast("已开锁");
        lock.findViewById(R.id.lockcontrol_ll).performLongClick();
        toast("已关锁");
        click(lock, R.id.control_rl);
        // The remote control needs the tip popup confirmed before it unlocks.
        popupOk();
        toast("已开锁");
        synchronized (server.store) {
            // Among the records for lock 7001, the one at index 1 must be named 远程开锁.
            assertEquals("远程开锁", server.store.where("lock_records", "lockId", "7001").get(1).getString("recordType_name"));
        }
    }

    @Test
    public void fingerprintAddRenameDelete() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.keyfingerprint_rl);
        DoorLockKeyFingerprintListAct list = next(lock, DoorLockKeyFingerprintListAct.class);
        click(list, R.id.bottom_rl);
        DoorLockAddKeyFingerprintAct add = next(list, DoorLockAddKeyFingerprintAct.class);
        ((TextView) add.findViewById(R.id.keyname_et)).setText("左手食指");
        click(add, R.id.bottom_rl);
        // The fingerprint name is typed before moving on, and later shows in the list.
        DoorLockSetKeyFingerprintAct set = next(add, DoorLockSetKeyFingerprintAct.class);
        click(set, R.id.bottom_rl);
        DoorLockAddKeyFingerprintEnterAct enter = next(set, DoorLockAddKeyFingerprintEnterAct.class);
        // The enter screen counts the simulated presses and must reach (4/4) before it finishes on
        // its own.
        waitFor("four presses", () -> "(4/4)".equals(((TextView) enter.findViewById(R.id.toptip_iv)).getText().toString()));
        waitFor("fingerprint saved", () -> enter.isFinishing());
        // The list is started again with its original Intent so it loads the saved fingerprint
        // fresh.
        DoorLockKeyFingerprintListAct list2 = start(DoorLockKeyFingerprintListAct.class, list.getIntent());
        RecyclerView rv = list2.findViewById(R.id.rcy);
        waitFor("listed", () -> texts(rv, R.id.name_tv).contains("左手食指"));
        // The new fingerprint is the only one, as the final count of zero after deleting it shows,
        // so row 0 is it.
        rv.getChildAt(0).performClick();
        DoorLockKeyFingerprintDetailAct detail = next(list2, DoorLockKeyFingerprintDetailAct.class);
        click(detail, R.id.name_rl);
        dialogInput("右手食指");
        waitFor("renamed", () -> "右手食指".equals(((TextView) detail.findViewById(R.id.fingerprint_name_tv)).getText().toString()));
        click(detail, R.id.delete_tv);
        popupOk();
        waitFor("deleted", () -> count("lock_fingerprints") == 0);
    }

    @Test
    public void timedPasscodeShowsItsValidity() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.keycode_rl);
        DoorLockKeyCodeListAct list = next(lock, DoorLockKeyCodeListAct.class);
        RecyclerView rv = list.findViewById(R.id.rcy);
        // The seeded 保洁密码 passcode is the one row endNotAfterStartRefusedWithItsTip expects to
        // remain.
        waitFor("seeded passcode", () -> texts(rv, R.id.name_tv).contains("保洁密码"));
        click(list, R.id.bottom_rl);
        DoorLockAddKeyCodeAct add = next(list, DoorLockAddKeyCodeAct.class);
        click(add, R.id.stime_rl);
        // The start time is confirmed unchanged; the end picker is then moved on by 30 minute
        // steps.
        pickTime(0);
        click(add, R.id.etime_rl);
        pickTime(30);
        ((TextView) add.findViewById(R.id.keyname_et)).setText("访客密码");
        ((TextView) add.findViewById(R.id.keycode_et)).setText("13579");
        // A five-digit passcode is refused with the door_device_keycode_add_tx9_1 toast; six
        // digits are then accepted.
        click(add, R.id.tv_back_right);
        toast(app.getString(R.string.door_device_keycode_add_tx9_1));
        ((TextView) add.findViewById(R.id.keycode_et)).setText("135790");
        click(add, R.id.tv_back_right);
        waitFor("passcode saved", () -> add.isFinishing());
        JSONObject code;
        synchronized (server.store) { code = server.store.one("lock_codes", "keyboardPwd", "135790"); }
        // The stored span must be 31 minutes, that is 31 × 60000 = 1,860,000 ms between startDate
        // and endDate.
        assertEquals(31 * 60000L, code.getLongValue("endDate") - code.getLongValue("startDate"));
        DoorLockKeyCodeListAct list2 = start(DoorLockKeyCodeListAct.class, list.getIntent());
        RecyclerView rv2 = list2.findViewById(R.id.rcy);
        waitFor("listed", () -> texts(rv2, R.id.name_tv).contains("访客密码"));
        // The row is picked by the index of its name, since texts keeps child order.
        rv2.getChildAt(texts(rv2, R.id.name_tv).indexOf("访客密码")).performClick();
        DoorLockKeyCodeDetailAct detail = next(list2, DoorLockKeyCodeDetailAct.class);
        String period = ((TextView) detail.findViewById(R.id.effecttime_tv)).getText().toString();
        // The shown period must contain the end date formatted as yyyy.MM.dd HH:mm in the JVM's
        // default time zone.
        assertTrue(period, period.contains(new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").format(new java.util.Date(code.getLongValue("endDate")))));
    }

    @Test
    public void icCardAddAndDelete() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.keycard_rl);
        DoorLockKeyCardListAct list = next(lock, DoorLockKeyCardListAct.class);
        click(list, R.id.bottom_rl);
        DoorLockAddKeyCardAct add = next(list, DoorLockAddKeyCardAct.class);
        ((TextView) add.findViewById(R.id.keyname_et)).setText("门卡一");
        // a recurring card has no period to set here: it is refused, not added as a permanent one
        click(add, R.id.xunhuan_ll);
        // Saving with the recurring option chosen must give the 请先设置有效期 toast and leave no card in
        // the store.
        click(add, R.id.bottom_rl);
        toast("请先设置有效期");
        assertEquals(0, count("lock_cards"));
        // With yj_ll chosen instead, the same save goes through and the add screen finishes.
        click(add, R.id.yj_ll);
        click(add, R.id.bottom_rl);
        waitFor("card saved", () -> add.isFinishing());
        DoorLockKeyCardListAct list2 = start(DoorLockKeyCardListAct.class, list.getIntent());
        RecyclerView rv = list2.findViewById(R.id.rcy);
        waitFor("listed", () -> texts(rv, R.id.name_tv).contains("门卡一"));
        // The new card is the only one, so row 0 is it; after the delete the count must reach
        // zero.
        rv.getChildAt(0).performClick();
        DoorLockKeyCardDetailAct detail = next(list2, DoorLockKeyCardDetailAct.class);
        click(detail, R.id.delete_tv);
        popupOk();
        waitFor("deleted", () -> count("lock_cards") == 0);
    }

    @Test
    public void recordsReadFromTheLockAreUploadedListedAndDeleted() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        // Unlocking first gives the lock a record to read when the records screen opens.
        click(lock, R.id.lockcontrol_ll);
        toast("已开锁");
        click(lock, R.id.record_rl);
        DoorLockDeviceLogListAct logs = next(lock, DoorLockDeviceLogListAct.class);
        // Two records for lock 7001 must be in the store once the upload is done; one is left
        // after the delete below.
        waitFor("uploaded", () -> count("lock_records") == 2);
        // The list sits in the first fragment of the records screen.
        RecyclerView rv = logs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcy);
        // The expected row text is built from the lockDate of the store's first record of type 1,
        // formatted as HH:mm:ss.
        waitFor("listed", () -> texts(rv, R.id.name_tv).contains("演示用户在" + new java.text.SimpleDateFormat("HH:mm:ss").format(
                new java.util.Date(server.store.where("lock_records", "recordType", "1").get(0).getLongValue("lockDate"))) + "使用app开锁"));
        // The right title button first switches the list to delete mode, which shows each row's
        // cb_iv.
        click(logs, R.id.tv_back_right);
        waitFor("delete mode", () -> rv.getChildAt(0).findViewById(R.id.cb_iv).getVisibility() == View.VISIBLE);
        // Tapping the first row's item_rl selects it; the second tap on the title button and the
        // popup confirm delete it.
        rv.getChildAt(0).findViewById(R.id.item_rl).performClick();
        click(logs, R.id.tv_back_right);
        popupOk();
        waitFor("deleted", () -> count("lock_records") == 1);
    }

    @Test
    public void gatewayAddedOverBluetoothAndWifiRenamedAndDeleted() throws Exception {
        // Fine location permission is granted before the gateway search starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.gateway_rl);
        DoorLockGwListAct list = next(lock, DoorLockGwListAct.class);
        click(list, R.id.bottom_rl);
        DoorLockAddGwSelectTypeAct types = next(list, DoorLockAddGwSelectTypeAct.class);
        RecyclerView typeRv = types.findViewById(R.id.rcy);
        waitFor("gateway types", () -> typeRv.getChildCount() > 0);
        // The first gateway type in the list is chosen.
        typeRv.getChildAt(0).performClick();
        DoorLockAddGwGuideAct guide = next(types, DoorLockAddGwGuideAct.class);
        // The guide's checkbox is ticked before next is tapped.
        click(guide, R.id.checkbox_iv);
        click(guide, R.id.next_tv);
        DoorLockAddGwSearchAct search = next(guide, DoorLockAddGwSearchAct.class);
        RecyclerView found = search.findViewById(R.id.device_rcv);
        waitFor("gateway found", () -> found.getChildCount() > 0);
        // a failed connect says so and lets the user tap again
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        found.getChildAt(0).findViewById(R.id.connect_tv).performClick();
        toast("连接网关失败");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        found.getChildAt(0).findViewById(R.id.connect_tv).performClick();
        // peekNextStartedActivity shows the connect has started the next screen without taking
        // that Intent, so next can still open it.
        waitFor("connected", () -> shadowOf(search).peekNextStartedActivity() != null);
        // back from the next step, the gateway can be connected again
        next(search, DoorLockAddGwWifiListAct.class).finish();
        found.getChildAt(0).findViewById(R.id.connect_tv).performClick();
        waitFor("connected again", () -> shadowOf(search).peekNextStartedActivity() != null);
        DoorLockAddGwWifiListAct wifis = next(search, DoorLockAddGwWifiListAct.class);
        RecyclerView wifiRv = wifis.findViewById(R.id.rcy);
        waitFor("wifi list", () -> texts(wifiRv, R.id.wifiname_tv).contains("CityFurniture"));
        // The network is picked by the index of its name in the listed rows.
        wifiRv.getChildAt(texts(wifiRv, R.id.wifiname_tv).indexOf("CityFurniture")).performClick();
        DoorLockAddGwWifiSetAct wifiSet = next(wifis, DoorLockAddGwWifiSetAct.class);
        ((TextView) wifiSet.findViewById(R.id.devicename_et)).setText("门口网关");
        // Continuing with no password must give the door_device_add_gw_wifiset_tx3_1 toast; with
        // 12345678 the gateway is added.
        click(wifiSet, R.id.next_tv);
        toast(app.getString(R.string.door_device_add_gw_wifiset_tx3_1));
        ((TextView) wifiSet.findViewById(R.id.psw_et)).setText("12345678");
        click(wifiSet, R.id.next_tv);
        waitFor("gateway added", () -> wifiSet.isFinishing());
        // After the add the lock's row in the store must have hasGateway set to 1.
        synchronized (server.store) { assertEquals("1", lockRow().getString("hasGateway")); }
        DoorLockGwListAct list2 = start(DoorLockGwListAct.class, list.getIntent());
        RecyclerView rv = list2.findViewById(R.id.rcy);
        // The list started again must show exactly one gateway.
        waitFor("listed", () -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        DoorLockGwDetailAct detail = next(list2, DoorLockGwDetailAct.class);
        click(detail, R.id.nearlock_rl);
        GatewayNearLockAct near = next(detail, GatewayNearLockAct.class);
        RecyclerView nearRv = near.findViewById(R.id.lock_rcy);
        // The gateway's nearby-lock list must name QC_7001.
        waitFor("nearby lock", () -> texts(nearRv, R.id.name_tv).contains("QC_7001"));
        // The rename and delete are done on the gateway detail screen, still reachable by
        // reference after the nearby-lock screen opened.
        click(detail, R.id.name_rl);
        dialogInput("客厅网关");
        waitFor("renamed", () -> "客厅网关".equals(((TextView) detail.findViewById(R.id.name_tv)).getText().toString()));
        click(detail, R.id.delete_iv);
        popupOk();
        // After the confirm, the store's lock_gateways collection must be empty.
        waitFor("deleted", () -> { synchronized (server.store) { return server.store.list("lock_gateways").isEmpty(); } });
    }

    /** Lock detail → settings, loaded. */
    private DoorLockDeviceSettingAct openSettings() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.tv_back_right);
        DoorLockDeviceSettingAct settings = next(lock, DoorLockDeviceSettingAct.class);
        // The settings screen is taken as loaded once it shows the lock's name 智能门锁.
        waitFor("settings", () -> "智能门锁".equals(((TextView) settings.findViewById(R.id.devicename_tv)).getText().toString()));
        return settings;
    }

    @Test
    public void settingsSoundRenameAndDelete() throws Exception {
        DoorLockDeviceSettingAct settings = openSettings();
        click(settings, R.id.tipmusic_iv);
        // lockRow takes the store lock itself, so these conditions need no synchronized block;
        // turning the sound off stores lockSound as "2".
        waitFor("sound off", () -> "2".equals(lockRow().getString("lockSound")));
        click(settings, R.id.name_rl);
        dialogInput("前门");
        waitFor("renamed", () -> "前门".equals(lockRow().getString("lockAlias")));
        // This delete is confirmed by waiting for the lock's row to disappear, with no popup
        // tapped.
        click(settings, R.id.delete_iv);
        waitFor("deleted", () -> lockRow() == null);
    }

    @Test
    public void lockClockReadAndSynced() throws Exception {
        DoorLockDeviceSettingAct settings = openSettings();
        click(settings, R.id.locktime_rl);
        DoorLockDeviceTimeInfoAct time = next(settings, DoorLockDeviceTimeInfoAct.class);
        TextView clock = time.findViewById(R.id.time_tv);
        // The clock text must be non-empty once it has been read from the lock.
        waitFor("lock clock", () -> clock.getText().length() > 0);
        // Resetting sets the lock's clock and must give the 操作成功 toast.
        click(time, R.id.reset_tv);
        toast("操作成功");
    }

    @Test
    public void autoLockPeriodSet() throws Exception {
        DoorLockDeviceSettingAct settings = openSettings();
        click(settings, R.id.autolock_rl);
        DoorLockAutoLockSetAct auto = next(settings, DoorLockAutoLockSetAct.class);
        click(auto, R.id.cb_iv);
        // Ticking cb_iv must store an autoLockTime other than "-1".
        waitFor("auto lock saved", () -> !"-1".equals(lockRow().getString("autoLockTime")));
    }

    /** Settings → lock info. */
    private DoorLockDeviceInfoAct openInfo() throws Exception {
        DoorLockDeviceSettingAct settings = openSettings();
        click(settings, R.id.info_rl);
        return next(settings, DoorLockDeviceInfoAct.class);
    }

    @Test
    public void adminPasscodeChanged() throws Exception {
        DoorLockDeviceInfoAct info = openInfo();
        click(info, R.id.manager_rl);
        ManagerKeyCodeSetAct admin = next(info, ManagerKeyCodeSetAct.class);
        click(admin, R.id.apsw_rl);
        // The new admin passcode is typed in the dialog, then saved with the right title button.
        dialogInput("864209");
        click(admin, R.id.tv_back_right);
        waitFor("admin passcode saved", () -> "864209".equals(lockRow().getString("noKeyPwd")));
        // the info screen holds the new passcode once the app has its reply: the admin screen opened again shows it
        java.lang.reflect.Field held = info.presenter.getClass().getDeclaredField("doorLockDeviceBean");
        held.setAccessible(true);
        waitFor("info screen told", () -> "864209".equals(((com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean) held.get(info.presenter)).noKeyPwd));
        click(info, R.id.manager_rl);
        ManagerKeyCodeSetAct again = next(info, ManagerKeyCodeSetAct.class);
        // The admin screen opened again from info shows the passcode held there.
        assertEquals("864209", ((TextView) again.findViewById(R.id.code_tv)).getText().toString());
        // a passcode the lock refuses is not sent to the server
        click(again, R.id.apsw_rl);
        // The value has a letter in it; the lock refuses it and the toast must start with 操作失败.
        dialogInput("86420a");
        click(again, R.id.tv_back_right);
        waitFor("lock refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("操作失败"));
        // A thing that does not happen cannot be waited for, so the test pauses 500 ms and then
        // checks the store still holds 864209.
        pause(500);
        assertEquals("864209", lockRow().getString("noKeyPwd"));
    }

    @Test
    public void adminPasscodeReachesServerWhenScreenLeftBeforeLockReplies() throws Exception {
        DoorLockDeviceInfoAct info = openInfo();
        click(info, R.id.manager_rl);
        ActivityController<ManagerKeyCodeSetAct> c =
                Robolectric.buildActivity(ManagerKeyCodeSetAct.class, shadowOf(info).getNextStartedActivity()).setup();
        click(c.get(), R.id.apsw_rl);
        dialogInput("864209");
        // the user leaves before the lock has answered: its reply comes to a destroyed screen
        c.get().findViewById(R.id.tv_back_right).performClick();
        // The screen is destroyed right after the save tap; the store must still get the passcode.
        c.pause().stop().destroy();
        waitFor("admin passcode saved", () -> "864209".equals(lockRow().getString("noKeyPwd")));
    }

    @Test
    public void batteryReadFromTheLock() throws Exception {
        DoorLockDeviceInfoAct info = openInfo();
        click(info, R.id.battery_rl);
        DoorLockDeviceBatteryInfoAct battery = next(info, DoorLockDeviceBatteryInfoAct.class);
        // Updating reads the battery from the lock; the stored level must change from the seeded
        // 90.
        click(battery, R.id.update_tv);
        waitFor("battery saved", () -> !"90".equals(lockRow().getString("electricQuantity")));
        // The screen must show the stored level with a % sign after it.
        assertEquals(lockRow().getString("electricQuantity") + "%", ((TextView) battery.findViewById(R.id.battery_tv)).getText().toString());
    }

    @Test
    public void lockManual() throws Exception {
        // The lock's lock_info is set to an HTML paragraph in the store before the info screen
        // loads.
        synchronized (server.store) { lockRow().put("lock_info", "<p>长按门锁键盘开门</p>"); }
        DoorLockDeviceInfoAct info = openInfo();
        click(info, R.id.intro_rl);
        HtmlAct html = next(info, HtmlAct.class);
        // The WebView is the first child of webfl, and the data last given to loadDataWithBaseURL
        // must contain the paragraph's text.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) html.findViewById(R.id.webfl)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("长按门锁键盘开门"));
    }

    @Test
    public void hostLockUsersAndAKeySetOverMqtt() throws Exception {
        login();
        VpMainAct main = openMain();
        // The control screen is opened directly with the lock's serial and 0.
        DoorLockDeviceControlAct.openAct(main, "SN810021", 0);
        DoorLockDeviceControlAct control = next(main, DoorLockDeviceControlAct.class);
        // The screen must hold two fragments: users first, then keys.
        waitFor("both tabs", () -> control.getSupportFragmentManager().getFragments().size() == 2);
        View users = control.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView userRv = users.findViewById(R.id.rcy);
        waitFor("users", () -> texts(userRv, R.id.username_tv).contains("妈妈"));
        users.findViewById(R.id.bottom_rl).performClick();
        // A user named 儿子 is added through the rename dialog and must show in the users list.
        dialogInput("儿子");
        waitFor("user added", () -> texts(userRv, R.id.username_tv).contains("儿子"));
        View keys = control.getSupportFragmentManager().getFragments().get(1).getView();
        keys.findViewById(R.id.bottom_rl).performClick();
        DoorLockAddKeySelectTypeAct type = next(control, DoorLockAddKeySelectTypeAct.class);
        // Choosing type2_rl opens a dialog of users to pick from.
        click(type, R.id.type2_rl);
        android.app.Dialog userDialog = dialogWith(R.id.user_rcy);
        RecyclerView pick = userDialog.findViewById(R.id.user_rcy);
        waitFor("users to pick", () -> texts(pick, R.id.username_tv).contains("儿子"));
        // The new user's row is picked by the index of its name.
        pick.getChildAt(texts(pick, R.id.username_tv).indexOf("儿子")).performClick();
        userDialog.findViewById(R.id.bt_affirm).performClick();
        DoorLockAddKeySelectUserCategoryAct category = next(type, DoorLockAddKeySelectUserCategoryAct.class);
        RecyclerView cats = category.findViewById(R.id.rcy);
        waitFor("categories", () -> cats.getChildCount() > 1);
        // The second category, index 1, is chosen before going on.
        cats.getChildAt(1).performClick();
        click(category, R.id.tv_back_right);
        DoorLockSetKeyCodeInputAct input = next(category, DoorLockSetKeyCodeInputAct.class);
        ((MsCodeInputView) input.findViewById(R.id.codepinput_v)).setCode("246813");
        click(input, R.id.tv_back_right);
        // The key counts as saved once the input screen starts the next screen, which must be
        // DoorLockKeyDetialAct.
        waitFor("key saved", () -> shadowOf(input).peekNextStartedActivity() != null);
        next(input, DoorLockKeyDetialAct.class);
        synchronized (server.store) {
            // The store's door_keys row with password 246813 must have auth_type "2" and be named
            // after the user plus 密码.
            JSONObject key = server.store.one("door_keys", "password", "246813");
            assertEquals("2", key.getString("auth_type"));
            assertEquals("儿子密码", key.getString("name"));
        }
    }

    @Test
    public void temporaryPasswordFromTheHost() throws Exception {
        login();
        VpMainAct main = openMain();
        // The temporary password guide is opened directly with the lock's serial.
        DoorLockTemporaryPswGudieAct.openAct(main, "SN810021");
        DoorLockTemporaryPswGudieAct guide = next(main, DoorLockTemporaryPswGudieAct.class);
        click(guide, R.id.bottom_rl);
        DoorLockTemporaryPswCreateAct create = next(guide, DoorLockTemporaryPswCreateAct.class);
        click(create, R.id.uname_rl);
        dialogInput("快递员");
        // Saving at this point must give the door_devicetemporarypsw_tx6_1 toast; use time and
        // duration are set next.
        click(create, R.id.tv_back_right);
        toast(app.getString(R.string.door_devicetemporarypsw_tx6_1));
        click(create, R.id.usetime_rl);
        // The img_right of each latest popup is tapped, first for use time, then for duration.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.img_right).performClick();
        click(create, R.id.during_rl);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.img_right).performClick();
        click(create, R.id.tv_back_right);
        // The password counts as created once the create screen starts its next screen.
        waitFor("password created", () -> shadowOf(create).peekNextStartedActivity() != null);
        DoorLockTemporaryPswDetailAct detail = next(create, DoorLockTemporaryPswDetailAct.class);
        JSONObject temp;
        // The first door_temp_keys row in the store is the new password, named 快递员.
        synchronized (server.store) { temp = server.store.list("door_temp_keys").get(0); }
        assertEquals("快递员", temp.getString("name"));
        // The detail screen must show the same password as the stored row.
        waitFor("detail", () -> temp.getString("password").equals(((TextView) detail.findViewById(R.id.psw_tv)).getText().toString()));
    }

    @Test
    public void endNotAfterStartRefusedWithItsTip() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.keycode_rl);
        DoorLockKeyCodeListAct list = next(lock, DoorLockKeyCodeListAct.class);
        click(list, R.id.bottom_rl);
        DoorLockAddKeyCodeAct add = next(list, DoorLockAddKeyCodeAct.class);
        click(add, R.id.stime_rl);
        // Start and end are both confirmed unchanged; the start is then moved one minute on, so
        // the end is earlier than the start.
        pickTime(0);
        click(add, R.id.etime_rl);
        pickTime(0);
        click(add, R.id.stime_rl);
        pickTime(1);
        ((TextView) add.findViewById(R.id.keyname_et)).setText("访客密码");
        ((TextView) add.findViewById(R.id.keycode_et)).setText("135790");
        click(add, R.id.tv_back_right);
        // The save must be refused with this tip and leave only the seeded passcode in the store.
        toast("失效时间不能早于或等于生效时间");
        assertEquals(1, count("lock_codes"));
    }

    @Test
    public void failedLockOperationShowsTheLockErrorAndKeepsTheServerRecord() throws Exception {
        DoorLockDeviceDetailAct lock = openLock();
        click(lock, R.id.keycode_rl);
        DoorLockKeyCodeListAct list = next(lock, DoorLockKeyCodeListAct.class);
        RecyclerView rv = list.findViewById(R.id.rcy);
        waitFor("seeded passcode", () -> texts(rv, R.id.name_tv).contains("保洁密码"));
        // Row 0 is the seeded passcode, the only one in the list.
        rv.getChildAt(0).performClick();
        DoorLockKeyCodeDetailAct detail = next(list, DoorLockKeyCodeDetailAct.class);
        // the seeded passcode was never set on this lock: the lock refuses to delete it
        click(detail, R.id.delete_tv);
        popupOk();
        // The toast must end with the lock's own error text after 操作失败:.
        toast("操作失败:passcode does not exist");
        // After a 500 ms pause the seeded passcode must still be in the store.
        pause(500);
        assertEquals(1, count("lock_codes"));
    }
}
