/*
 * Drives the scene screens under Robolectric from login onward, covering creating, editing,
 * running and deleting scenes. Each result is checked on screen, in the server's store, or in the
 * MQTT messages sent to hosts. The main() helper logs in, opens the main screen and subscribes a
 * probe client that records every todev message into sent, which sentCmd searches and closeProbe
 * tears down after each test. Text-based finders such as row, findText and popup locate views
 * inside lists and popup windows, while pickDevice, plugOnTaskIn and conditionScreen step through
 * the pick screens in the order a user would. Several tests read the static
 * SceneCreatePresenter.staticSceneConditionList and turn it into JSON with SceneDetailBean,
 * checking the condition payload without saving a scene.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.scene.base.SceneFrag;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreateAct;
import com.qc.cityfurniture.app.module.scene.create.condition.base.SceneCreateConditionAct;
import com.qc.cityfurniture.app.module.scene.create.device.plug.base.SceneDevicePlugTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.select.SceneCreateSelectDeviceAct;
import com.qc.cityfurniture.app.module.scene.create.task.base.SceneCreateTaskAct;
import com.qc.cityfurniture.app.module.scene.detail.base.SceneDetailAct;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.scene.create.device.opclcurtain.base.SceneDeviceOpclCurtainControlTypeAct;
import com.qc.cityfurniture.app.module.scene.create.effecttime.SceneEffectTimeAct;
import com.qc.cityfurniture.app.module.scene.create.seat.address.select.SceneCreateAddressSelectAct;
import com.qc.cityfurniture.app.module.scene.create.seat.arrived.base.SceneCreateSeatArrivedAct;
import com.qc.cityfurniture.app.module.scene.create.seat.base.SceneCreateAssignSeatAct;
import com.qc.cityfurniture.app.module.scene.create.task.control.CreateSelectSceneAct;
import com.qc.cityfurniture.app.module.scene.create.time.SceneCreateAssignTimeAct;
import com.qc.cityfurniture.app.module.scene.create.voice.SceneCreateVoiceAct;
import com.qc.cityfurniture.app.module.scene.edit.base.SceneEditAct;
import com.qc.cityfurniture.app.module.scene.list.home.add.AddHomeSceneSelectAct;
import com.qc.cityfurniture.app.module.scene.list.home.base.HomeSceneListAct;
import com.qc.cityfurniture.app.module.scene.list.home.sequence.HomeSceneSequenceAct;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base.ReaSwitchDeviceDetailAct;

import framework.mvp1.base.adapter.MCommAdapter;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The scene jobs from the program's start, against the stand-in server and host. */
public class SceneJobsTest extends AppTest {

    // ---- helpers ----

    /** Every call the app sends to a host over MQTT (listening on the broker beside the simulated host). */
    final List<JSONObject> sent = new ArrayList<>();
    /**
     * The probe client for the current test; listenMqtt creates it and closeProbe shuts it down.
     */
    private MqttClient probe;

    void listenMqtt() throws Exception {
        // The nanoTime suffix gives each probe its own client id, because under MQTT a broker
        // drops an existing connection when a new one arrives with the same id.
        probe = new MqttClient(server.mqttUrl(), "probe-" + System.nanoTime(), new MemoryPersistence());
        probe.connect();
        // The + wildcard matches exactly one topic level, so messages to every host under this
        // prefix are caught. Paho runs the callback on its own thread, so every add and every read
        // locks sent. Each payload is decoded as UTF-8 and parsed as a JSON object.
        probe.subscribe("2019/qciot/+/todev", (t, m) -> { synchronized (sent) { sent.add(JSON.parseObject(new String(m.getPayload(), "UTF-8"))); } });
    }

    @After
    public void closeProbe() throws Exception {
        // Forced disconnects with short timeouts keep teardown from blocking. Tests that never
        // call main() leave probe null, so there is nothing to close.
        if (probe != null) { probe.disconnectForcibly(500, 500); probe.close(); }
    }

    JSONObject sentCmd(String cmd) {
        // Returns the first recorded message whose cmd matches, in arrival order, or null if there
        // is none.
        synchronized (sent) { for (JSONObject o : sent) if (cmd.equals(o.getString("cmd"))) return o; }
        return null;
    }

    JSONObject scene(String field, String value) {
        synchronized (server.store) { return server.store.one("scenes", field, value); }
    }

    String deviceState(String sn, String key) {
        // Reads one field from the sub_devices object of the device with this serial; it throws if
        // that device or that object is missing.
        synchronized (server.store) { return server.store.deviceBySn(sn).getJSONObject("sub_devices").getString(key); }
    }

    /** Logged in with the main screen up, the MQTT host connected and a probe listening. */
    VpMainAct main() throws Exception {
        login();
        VpMainAct main = openMain();
        listenMqtt();
        // The family name appearing on screen is the sign that the main screen's data has loaded.
        waitFor("family loaded", () -> "我的家".equals(((TextView) main.findViewById(R.id.familyname_tv)).getText().toString()));
        return main;
    }

    /** The scene tab of the main screen. */
    SceneFrag sceneTab(VpMainAct main) throws Exception {
        click(main, R.id.tab3);
        // A one-element array lets the lambda pass the fragment back out.
        final SceneFrag[] f = {null};
        waitFor("scene tab", () -> {
            // Accepts a SceneFrag only once its view exists; if several qualify, the last one in
            // the manager's list is kept.
            for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof SceneFrag && x.getView() != null) f[0] = (SceneFrag) x;
            return f[0] != null;
        });
        return f[0];
    }


    /** The list row (direct child of rv) holding a TextView with this text, once laid out. */
    static View row(RecyclerView rv, String text) throws Exception {
        final View[] found = {null};
        // Requests a layout on each poll, so rows bound after the data arrives get measured and
        // can be found; findText also requires the text to be shown.
        waitFor("row " + text, () -> { rv.requestLayout(); found[0] = findText(rv, text); return found[0] != null; });
        // Climbs from the matched text to the direct child of rv, which exists because the search
        // started inside rv.
        View v = found[0];
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    static View findText(View v, String text) {
        // Requires an exact match, and isShown leaves out views that are hidden themselves or sit
        // inside a hidden parent.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Unlike findText, this matches a substring and ignores visibility.
     */
    static boolean shows(View root, String text) { return findContains(root, text) != null; }

    static View findContains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findContains(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static View popup() {
        // Takes the latest popup window Robolectric recorded; the asserts fail the test if none
        // was shown or if it has already been dismissed.
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        assertTrue("popup not showing", p.isShowing());
        return p.getContentView();
    }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** A new scene screen opened from the scene tab's "+", rooms loaded. */
    SceneCreateAct createScreen(VpMainAct main) throws Exception {
        SceneFrag tab = sceneTab(main);
        // tv_back_right on the scene tab is the "+" button that opens the create screen.
        tab.getView().findViewById(R.id.tv_back_right).performClick();
        SceneCreateAct create = next(main, SceneCreateAct.class);
        // A non-empty room name means the rooms request has finished, so a scene saved without
        // picking a room gets the room that is shown.
        waitFor("rooms", () -> ((TextView) create.findViewById(R.id.roomname_tv)).getText().length() > 0);
        return create;
    }

    /** Picks the first icon from the icon popup and types the name. */
    void iconAndName(SceneCreateAct create, String name) throws Exception {
        click(create, R.id.scenelogo_iv);
        View pop = popup();
        RecyclerView icons = pop.findViewById(R.id.rcy);
        // Waits for adapter items and also for bound child views, because the tap needs a real
        // child.
        waitFor("icons", () -> icons.getAdapter().getItemCount() > 0 && icons.getChildCount() > 0);
        icons.getChildAt(0).performClick();
        ((EditText) create.findViewById(R.id.name_et)).setText(name);
    }

    /** Adds the manual-tap condition through the condition screen. */
    void clickCondition(SceneCreateAct create) {
        click(create, R.id.condition_ll);
        SceneCreateConditionAct cond = next(create, SceneCreateConditionAct.class);
        // click_rl adds the manual-tap condition and returns to the create screen with it.
        click(cond, R.id.click_rl);
    }

    /** Adds "turn the socket on" as a task through the task, device-pick and socket screens. */
    void plugOnTask(SceneCreateAct create) throws Exception { plugOnTaskIn(create); }

    void plugOnTaskIn(Activity create) throws Exception {
        // Taps whichever of the two task entries is currently visible, so the same path works on
        // the create screen and on the edit screen.
        click(create, create.findViewById(R.id.task_ll).isShown() ? R.id.task_ll : R.id.addtask_iv);
        SceneCreateTaskAct task = next(create, SceneCreateTaskAct.class);
        click(task, R.id.device_rl);
        SceneCreateSelectDeviceAct pick = next(task, SceneCreateSelectDeviceAct.class);
        SceneDevicePlugTypeAct plug = pickDevice(pick, "智能插座", SceneDevicePlugTypeAct.class);
        // The socket screen's subtitle filling in means the device's data has loaded.
        waitFor("socket loaded", () -> ((TextView) plug.findViewById(R.id.stitle_tv)).getText().length() > 0);
        // action1_rl is the first action; createScene checks that it becomes an exec value of 1
        // for SN330013.
        click(plug, R.id.action1_rl);
        click(plug, R.id.tv_back_right);
        // Runs the main looper's pending work, so the task reaches the calling screen before the
        // caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the device in the device-pick screen and goes on to its type screen. */
    static <T extends Activity> T pickDevice(SceneCreateSelectDeviceAct pick, String name, Class<T> cls) throws Exception {
        // row waits until the device row is laid out, and clickRowWith then taps the innermost
        // list item that shows the name.
        row((RecyclerView) pick.findViewById(R.id.rcy), name);
        clickRowWith(pick.findViewById(R.id.rcy), name);
        click(pick, R.id.tv_back_right);
        return next(pick, cls);
    }

    /** Opens the condition screen from the create screen. */
    static SceneCreateConditionAct conditionScreen(Activity create) {
        // Picks whichever condition entry is visible, the same way plugOnTaskIn picks its task
        // entry.
        click(create, create.findViewById(R.id.condition_ll).isShown() ? R.id.condition_ll : R.id.addcondition_iv);
        return next(create, SceneCreateConditionAct.class);
    }

    /** Picks the position on the n-th wheel under root, as a finished scroll does. */
    static void wheel(View root, int n, int position) {
        List<WheelView> ws = new ArrayList<>();
        // Wheels are collected depth-first in layout order, and n counts in that order. On the
        // time screen, for example, wheel 0 set to 7 and wheel 1 set to 30 later read as 07:30:00.
        collect(root, WheelView.class, ws);
        // position is an index into the wheel's items, not a label.
        ws.get(n).smoothScrollTo(position);
    }

    static <V> void collect(View v, Class<V> c, List<V> out) {
        // Pre-order: a matching parent is added before any matching children.
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
    }

    /** Clicks the innermost list item (in nested lists) that shows this text. */
    static void clickRowWith(View root, String text) {
        // Throws a NullPointerException if the text is not found. Otherwise the climb stops at the
        // first ancestor whose parent is a RecyclerView, so in nested lists the inner item is
        // tapped.
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // Lets the click's posted work run before the caller reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void save(SceneCreateAct create) {
        // On the create screen tv_back_right is the save button; callers wait on the store for the
        // result.
        click(create, R.id.tv_back_right);
    }

    // ---- jobs ----

    @Test
    public void sceneListRunAndSwitch() throws Exception {
        VpMainAct main = main();
        SceneFrag tab = sceneTab(main);
        RecyclerView hand = tab.getView().findViewById(R.id.hand_rcy), auto = tab.getView().findViewById(R.id.auto_rcy);
        // Running a manual scene from its card. The wait checks the host's effect on two stored
        // device states: the lamp on and the curtain at 100.
        row(hand, "回家模式").performClick();
        waitFor("lamp on and curtain open by the scene", () -> "1".equals(deviceState("SN320012", "on_to_value"))
                && "100".equals(deviceState("SN410018", "percent_to_value")));
        // the automation's switch: off goes to the host, and its answer is saved on the server
        ((CheckBox) row(auto, "夜间模式").findViewById(R.id.scene_cb)).setChecked(false);
        // Unchecking the automation leads to scene_status 0 being stored for scene 60003.
        waitFor("night scene off", () -> "0".equals(scene("scene_id", "60003").getString("scene_status")));
    }

    @Test
    public void createScene() throws Exception {
        VpMainAct main = main();
        SceneCreateAct create = createScreen(main);
        iconAndName(create, "回家");
        clickCondition(create);
        plugOnTask(create);
        RecyclerView tasks = create.findViewById(R.id.task_value_rcv);
        // Waiting for the task row shows the task screens handed their result back before saving.
        row(tasks, "打开");
        save(create);
        waitFor("scene saved", () -> scene("name", "回家") != null);
        JSONObject s = scene("name", "回家");
        assertEquals("1", s.getString("scene_type"));
        // No room was picked, so the room shown when the screen opened is stored.
        assertEquals("30001", s.getString("room_id"));
        // The first icon in the popup is saved as this relative image path.
        assertEquals("scene/home_on.png", s.getString("img1"));
        // events[0].event[0].exec is the first action of the first task group, the socket-on
        // action added above.
        JSONObject exec = s.getJSONArray("events").getJSONObject(0).getJSONArray("event").getJSONObject(0).getJSONObject("exec");
        assertEquals("SN330013", exec.getString("sn"));
        assertEquals("1", exec.getString("value"));
        waitFor("gpAdd to the host", () -> sentCmd("gpAdd") != null);
        // The host message carries the stored scene's id in scene_list, tying what was sent to
        // what was saved.
        assertEquals(s.getString("scene_id"), sentCmd("gpAdd").getJSONArray("scene_list").getJSONObject(0).getString("scene_id"));
        assertTrue(create.isFinishing());
        // the list shows it, its detail shows the condition and the task, and running it turns the socket on
        SceneFrag tab = sceneTab(main);
        // Calls the refresh handler directly, with a null event, so the tab reloads its lists.
        tab.onSceneFragRefreshEvent(null);
        View card = row((RecyclerView) tab.getView().findViewById(R.id.hand_rcy), "回家");
        // Tapping top_rl, the upper part of the card, opens the detail, while tapping the card
        // itself below runs the scene.
        card.findViewById(R.id.top_rl).performClick();
        SceneDetailAct detail = next(main, SceneDetailAct.class);
        waitFor("detail", () -> "回家".equals(((TextView) detail.findViewById(R.id.name_tv)).getText().toString()));
        waitFor("condition and task shown", () -> shows(detail.findViewById(R.id.condition_value_rcv), "点击此场景卡片")
                && shows(detail.findViewById(R.id.task_value_rcv), "打开"));
        assertEquals("点击此场景卡片", ((TextView) findContains(detail.findViewById(R.id.condition_value_rcv), "点击此场景卡片")).getText().toString());
        // its picture comes back as the URL the server serves
        assertEquals(server.store.baseUrl + "/img/scene/home_on.png", detail.presenter.detailBean.img1);
        card.performClick();
        // Running the new scene turns the socket on in the store.
        waitFor("socket on", () -> "1".equals(deviceState("SN330013", "on_to_value")));
    }

    @Test
    public void homeScenes() throws Exception {
        VpMainAct main = main();
        // scence_rcv holds the home-scene chips on the main screen.
        RecyclerView chips = main.findViewById(R.id.scence_rcv);
        row(chips, "离家模式").performClick();
        // Tapping the chip runs its scene, which the store shows as the dimmer's on_to_value going
        // to 0.
        waitFor("dimmer off by the chip", () -> "0".equals(deviceState("SN770017", "on_to_value")));
        // The chip labelled with the all string opens the home-scene grid instead of running a
        // scene.
        row(chips, main.getString(R.string.all)).performClick();
        HomeSceneListAct home = next(main, HomeSceneListAct.class);
        RecyclerView grid = home.findViewById(R.id.scene_rcy);
        row(grid, "离家模式");
        // add: the "+" tile, then tick the automation
        row(grid, home.getString(R.string.add_tx)).performClick();
        AddHomeSceneSelectAct add = next(home, AddHomeSceneSelectAct.class);
        click(add, R.id.tv_back_right);
        // Confirming with nothing ticked leaves the night scene, 60003, off the home list.
        assertEquals("0", scene("scene_id", "60003").getString("is_home"));
        row((RecyclerView) add.findViewById(R.id.rcy), "夜间模式").performClick();
        click(add, R.id.tv_back_right);
        // After the night scene is ticked, the wait needs is_home to become 1 and the picker to
        // close.
        waitFor("added to home", () -> "1".equals(scene("scene_id", "60003").getString("is_home")) && add.isFinishing());
        // reorder (the drag moves the rows) and save, then remove one with its confirmation
        click(home, R.id.tv_back_right);
        HomeSceneSequenceAct seq = next(home, HomeSceneSequenceAct.class);
        RecyclerView rows = seq.findViewById(R.id.rcy);
        row(rows, "夜间模式");
        ((MCommAdapter<?>) rows.getAdapter()).move(2, 0);
        click(seq, R.id.tv_back_right);
        // home_sort values are compared as integers, not as strings.
        waitFor("new order saved", () -> Integer.parseInt(scene("scene_id", "60003").getString("home_sort"))
                < Integer.parseInt(scene("scene_id", "60001").getString("home_sort")));
        // A fresh sequence screen loads the saved order from the server before the delete.
        seq = start(HomeSceneSequenceAct.class, new Intent());
        RecyclerView rows2 = seq.findViewById(R.id.rcy);
        row(rows2, "离家模式").findViewById(R.id.del_rl).performClick();
        // Removal goes through the confirmation popup's ok button.
        popup().findViewById(R.id.ok_tv).performClick();
        waitFor("removed from home", () -> "0".equals(scene("scene_id", "60002").getString("is_home")));
        // The row leaves the list as well as the home flag changing in the store.
        waitFor("row gone", () -> findText(rows2, "离家模式") == null);
    }

    @Test
    public void manualCondition() throws Exception {
        SceneCreateAct create = createScreen(main());
        clickCondition(create);
        // The manual condition appears as a row with this text.
        row((RecyclerView) create.findViewById(R.id.condition_value_rcv), "点击此场景卡片");
        // a second manual condition is not offered
        SceneCreateConditionAct again = conditionScreen(create);
        // Once a manual condition exists, the condition screen hides click_rl.
        assertEquals(View.GONE, again.findViewById(R.id.click_rl).getVisibility());
    }

    @Test
    public void timeConditionWithRepeat() throws Exception {
        SceneCreateAct create = createScreen(main());
        SceneCreateConditionAct cond = conditionScreen(create);
        click(cond, R.id.assigntime_rl);
        SceneCreateAssignTimeAct time = next(cond, SceneCreateAssignTimeAct.class);
        click(time, R.id.tv_back_right);
        // Before a time option is chosen, next leaves the screen open.
        assertTrue("next does nothing before an option", !time.isFinishing());
        click(time, R.id.assigntime_rl);
        // Hours wheel to index 7 and minutes wheel to 30, which the condition row later shows as
        // 07:30:00.
        wheel(time.findViewById(R.id.timewheel), 0, 7);
        wheel(time.findViewById(R.id.timewheel), 1, 30);
        // repeat: monthly on the 15th, picked in the month wheel of the date-and-repeat popup
        click(time, R.id.repeat_rl);
        // The date list's monthly entry opens a second popup that holds the day-of-month wheel.
        row((RecyclerView) popup().findViewById(R.id.date_rcv), time.getString(R.string.scene_create_assigntime_tx6_3)).performClick();
        View month = popup();
        // Index 14 is the 15th, as the repeat text below shows.
        wheel(month, 0, 14);
        // Confirms the day popup first; popup() then returns the date popup that is left on top,
        // which is confirmed next.
        month.findViewById(R.id.img_right).performClick();
        popup().findViewById(R.id.img_right).performClick();
        // The repeat text separates the period from the day with a tab.
        assertEquals("每月\t15日", ((TextView) time.findViewById(R.id.repeat_desc_tv)).getText().toString());
        click(time, R.id.tv_back_right);
        row((RecyclerView) create.findViewById(R.id.condition_value_rcv), "每月\t15日 07:30:00");
        // what the server gets
        JSONObject c = SceneDetailBean.bulidConditionsJson(SceneCreatePresenter.staticSceneConditionList, null).getJSONArray(0).getJSONObject(0);
        // Type 4 is stored with repeat_type 4 and repeat_date 15 for the monthly repeat on the
        // 15th.
        assertEquals("4", c.getString("type"));
        assertEquals("07:30:00", c.getString("triggtime"));
        assertEquals("4", c.getString("repeat_type"));
        assertEquals("15", c.getString("repeat_date"));
    }

    @Test
    public void effectiveTimeWindow() throws Exception {
        SceneCreateAct create = createScreen(main());
        SceneCreateConditionAct cond = conditionScreen(create);
        click(cond, R.id.device_rl);
        SceneDevicePlugTypeAct plug = pickDevice(next(cond, SceneCreateSelectDeviceAct.class), "智能插座", SceneDevicePlugTypeAct.class);
        waitFor("socket loaded", () -> ((TextView) plug.findViewById(R.id.stitle_tv)).getText().length() > 0);
        click(plug, R.id.action1_rl);
        click(plug, R.id.tv_back_right);
        // the row's more-menu → "修改" opens the condition screen for this row, whose time entry is the window
        RecyclerView rows = create.findViewById(R.id.condition_value_rcv);
        // The condition row joins the device name and the action with a tab.
        row(rows, "智能插座\t打开").findViewById(R.id.more_iv).performClick();
        // The more-menu entry labelled with scene_create_tx6 reopens the condition screen for this
        // row.
        row((RecyclerView) popup().findViewById(R.id.rcy), create.getString(R.string.scene_create_tx6)).performClick();
        SceneCreateConditionAct c3 = next(create, SceneCreateConditionAct.class);
        // Opened for an existing device row, the time entry carries the effective-window title.
        assertEquals(create.getString(R.string.scene_create_condition_tx6_2), ((TextView) c3.findViewById(R.id.time_ll_tx1)).getText().toString());
        click(c3, R.id.assigntime_rl);
        SceneEffectTimeAct eff = next(c3, SceneEffectTimeAct.class);
        // parttime_ll chooses a partial window instead of the whole day.
        click(eff, R.id.parttime_ll);
        wheel(eff.findViewById(R.id.start_time_tl), 0, 20);
        wheel(eff.findViewById(R.id.end_time_tl), 0, 8);
        click(eff, R.id.tv_back_right);
        // Start hour 20 against end hour 8 puts the start after the end, so saving is refused with
        // this toast.
        assertEquals("开始时间不能晚于等于结束时间", toast());
        // Both minute wheels at 0 and the end hour at 23 give 20:00-23:00, which is accepted.
        wheel(eff.findViewById(R.id.start_time_tl), 1, 0);
        wheel(eff.findViewById(R.id.end_time_tl), 0, 23);
        wheel(eff.findViewById(R.id.end_time_tl), 1, 0);
        click(eff, R.id.tv_back_right);
        waitFor("window added to the socket row", () -> shows(rows, "20:00-23:00"));
        // The window joins the socket row instead of adding a second condition row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void arriveAtPlace() throws Exception {
        // Set before any screen opens, as a fixed latitude, longitude and place name, so the place
        // search below has a current position to search around.
        System.setProperty("cityfurniture.location", "31.2304,121.4737,上海市人民广场");
        // Both location permissions are granted up front, so no permission request interrupts the
        // flow.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        SceneCreateAct create = createScreen(main());
        SceneCreateConditionAct cond = conditionScreen(create);
        click(cond, R.id.seat_rl);
        SceneCreateAssignSeatAct seat = next(cond, SceneCreateAssignSeatAct.class);
        click(seat, R.id.arrived_rl);
        SceneCreateSeatArrivedAct arrived = next(seat, SceneCreateSeatArrivedAct.class);
        click(arrived, R.id.select_rl);
        // The address picker is started for a result; the test starts it with the same intent and
        // passes its result back by hand.
        Intent forResult = shadowOf(arrived).getNextStartedActivityForResult().intent;
        SceneCreateAddressSelectAct where = start(SceneCreateAddressSelectAct.class, forResult);
        RecyclerView pois = where.findViewById(R.id.poi_rcv);
        // Waits until the adapter has places and at least one row is bound, so the first child can
        // be tapped.
        waitFor("places near the current one", () -> ((MCommAdapter<?>) pois.getAdapter()).getBeanList().size() > 0 && pois.getChildCount() > 0);
        pois.getChildAt(0).performClick();
        click(where, R.id.tv_back_right);
        // Passes RESULT_OK explicitly, together with the data the picker set.
        shadowOf(arrived).receiveResult(forResult, Activity.RESULT_OK, shadowOf(where).getResultIntent());
        // action2_rl chooses the second action, which is stored as location_type 1.
        click(arrived, R.id.action2_rl);
        click(arrived, R.id.tv_back_right);
        RecyclerView rows = create.findViewById(R.id.condition_value_rcv);
        waitFor("arrival condition", () -> rows.getAdapter().getItemCount() == 1);
        JSONObject c = SceneDetailBean.bulidConditionsJson(SceneCreatePresenter.staticSceneConditionList, null).getJSONArray(0).getJSONObject(0);
        // Type 3 is stored for the arrival condition, and location holds two entries.
        assertEquals("3", c.getString("type"));
        assertEquals("1", c.getString("location_type"));
        assertEquals(2, c.getJSONArray("location").size());
    }

    @Test
    public void voicePhrases() throws Exception {
        SceneCreateAct create = createScreen(main());
        SceneCreateConditionAct cond = conditionScreen(create);
        click(cond, R.id.voice_rl);
        SceneCreateVoiceAct voice = next(cond, SceneCreateVoiceAct.class);
        click(voice, R.id.tv_back_right);
        // Next with no phrase entered shows the empty-phrase toast.
        assertEquals(voice.getString(R.string.scene_create_voice_t5), toast());
        RecyclerView phrases = voice.findViewById(R.id.action_rcy);
        // the refusal drops the empty phrase from the list, so two rows are added afresh
        click(voice, R.id.add_tv);
        click(voice, R.id.add_tv);
        // Waits until both new rows are bound before typing into them.
        waitFor("two phrase rows", () -> phrases.getChildCount() == 2);
        ((EditText) phrases.getChildAt(0).findViewById(R.id.action_et)).setText("我回来了");
        ((EditText) phrases.getChildAt(1).findViewById(R.id.action_et)).setText("开灯");
        click(voice, R.id.tv_back_right);
        // a voice condition brings the manual row with it
        RecyclerView rows = create.findViewById(R.id.condition_value_rcv);
        // The row joins the phrases with 、, and the manual row arriving with the voice condition
        // makes two rows.
        row(rows, "我回来了、开灯");
        assertEquals(2, rows.getAdapter().getItemCount());
        iconAndName(create, "语音");
        plugOnTask(create);
        save(create);
        waitFor("saved with its phrases", () -> scene("name", "语音") != null);
        // The server stores the phrases joined with commas.
        assertEquals("我回来了,开灯", scene("name", "语音").getString("voice"));
    }

    @Test
    public void deviceCondition() throws Exception {
        SceneCreateAct create = createScreen(main());
        SceneCreateConditionAct cond = conditionScreen(create);
        click(cond, R.id.device_rl);
        SceneCreateSelectDeviceAct pick = next(cond, SceneCreateSelectDeviceAct.class);
        click(pick, R.id.tv_back_right);
        // Next with no device picked shows the pick-a-device toast and stays on the screen.
        assertEquals(pick.getString(R.string.tip_select_device), toast());
        SceneDevicePlugTypeAct plug = pickDevice(pick, "智能插座", SceneDevicePlugTypeAct.class);
        waitFor("socket loaded", () -> ((TextView) plug.findViewById(R.id.stitle_tv)).getText().length() > 0);
        // action2_rl is the second action; the row reads 关闭 and the stored value is 0.
        click(plug, R.id.action2_rl);
        click(plug, R.id.tv_back_right);
        row((RecyclerView) create.findViewById(R.id.condition_value_rcv), "智能插座\t关闭");
        JSONObject c = SceneDetailBean.bulidConditionsJson(SceneCreatePresenter.staticSceneConditionList, null).getJSONArray(0).getJSONObject(0);
        // Type 2 is stored for the device condition, with the serial, the cmd on and the value 0.
        assertEquals("2", c.getString("type"));
        assertEquals("SN330013", c.getString("sn"));
        assertEquals("on", c.getString("cmd"));
        assertEquals("0", c.getString("value"));
    }

    @Test
    public void deviceTask() throws Exception {
        VpMainAct main = main();
        SceneCreateAct create = createScreen(main);
        iconAndName(create, "开帘");
        clickCondition(create);
        // The task entry is tapped directly, since this scene has no task yet.
        click(create, R.id.task_ll);
        SceneCreateTaskAct task = next(create, SceneCreateTaskAct.class);
        click(task, R.id.device_rl);
        SceneCreateSelectDeviceAct pick = next(task, SceneCreateSelectDeviceAct.class);
        SceneDeviceOpclCurtainControlTypeAct curtain = pickDevice(pick, "开合帘", SceneDeviceOpclCurtainControlTypeAct.class);
        // The wait ends when condition_rcy is GONE, taken as the screen being ready in task mode.
        waitFor("curtain loaded", () -> curtain.findViewById(R.id.condition_rcy).getVisibility() == View.GONE);
        // the opening wheel hands 60% back to the screen
        click(curtain, R.id.task_action4_rl);
        View pop = popup();
        // Index 60 on the opening wheel shows as 60% on the screen.
        wheel(pop, 0, 60);
        pop.findViewById(R.id.img_right).performClick();
        assertEquals("60%", ((TextView) curtain.findViewById(R.id.task_desc4_tv)).getText().toString());
        click(curtain, R.id.tv_back_right);
        // The task row joins the label and the percentage with a space.
        row((RecyclerView) create.findViewById(R.id.task_value_rcv), "打开程度 60%");
        save(create);
        waitFor("saved", () -> scene("name", "开帘") != null);
        // run it from the list: the host moves the curtain
        SceneFrag tab = sceneTab(main);
        tab.onSceneFragRefreshEvent(null);
        row((RecyclerView) tab.getView().findViewById(R.id.hand_rcy), "开帘").performClick();
        // Running the saved scene makes the host set the curtain's stored percent_to_value to 60.
        waitFor("curtain at 60%", () -> "60".equals(deviceState("SN410018", "percent_to_value")));
    }

    @Test
    public void runAnotherSceneAsTask() throws Exception {
        VpMainAct main = main();
        SceneCreateAct create = createScreen(main);
        iconAndName(create, "嵌套");
        clickCondition(create);
        click(create, R.id.task_ll);
        SceneCreateTaskAct task = next(create, SceneCreateTaskAct.class);
        // selectsence_rl adds a task that runs another scene.
        click(task, R.id.selectsence_rl);
        CreateSelectSceneAct pick = next(task, CreateSelectSceneAct.class);
        click(pick, R.id.tv_back_right);
        // With nothing checked, next leaves the picker open.
        assertTrue("next inactive with nothing checked", !pick.isFinishing());
        row((RecyclerView) pick.findViewById(R.id.rcy), "离家模式").performClick();
        click(pick, R.id.tv_back_right);
        row((RecyclerView) create.findViewById(R.id.task_value_rcv), "离家模式");
        save(create);
        waitFor("saved", () -> scene("name", "嵌套") != null);
        JSONObject exec = scene("name", "嵌套").getJSONArray("events").getJSONObject(0).getJSONArray("event").getJSONObject(0).getJSONObject("exec");
        // Running another scene is stored as cmd scene_on with that scene's id, 60002.
        assertEquals("scene_on", exec.getString("cmd"));
        assertEquals("60002", exec.getString("scene_id"));
        SceneFrag tab = sceneTab(main);
        tab.onSceneFragRefreshEvent(null);
        row((RecyclerView) tab.getView().findViewById(R.id.hand_rcy), "嵌套").performClick();
        // The outer scene runs 60002, which is seen as the dimmer going off, as the chip does in
        // homeScenes.
        waitFor("the inner scene ran: dimmer off", () -> "0".equals(deviceState("SN770017", "on_to_value")));
    }

    @Test
    public void taskDelayAndAutoClose() throws Exception {
        SceneCreateAct create = createScreen(main());
        iconAndName(create, "延时");
        clickCondition(create);
        plugOnTask(create);
        RecyclerView tasks = create.findViewById(R.id.task_value_rcv);
        // task more-menu → delay: the timer wheels hand 1 min 30 s back to the task row
        tasks.getChildAt(0).findViewById(R.id.more_iv).performClick();
        row((RecyclerView) popup().findViewById(R.id.rcy), create.getString(R.string.scene_create_tx7_1)).performClick();
        // 600 ms lets the menu close and the timer popup open before popup() looks for the latest
        // window.
        advance(600);
        View timer = popup();
        // Wheel 0 set to 1 and wheel 1 set to 30 give the label 1小时30分后, read as hours and
        // minutes.
        wheel(timer, 0, 1);
        wheel(timer, 1, 30);
        timer.findViewById(R.id.img_right).performClick();
        row(tasks, "1小时30分后");
        // auto-close after 5 minutes
        click(create, R.id.dclose_srl);
        wheel(create.findViewById(R.id.dclose_wheelview), 0, 5);
        assertEquals("5分钟后", ((TextView) create.findViewById(R.id.dclose_tv)).getText().toString());
        save(create);
        waitFor("saved", () -> scene("name", "延时") != null);
        JSONObject s = scene("name", "延时");
        // reset_mins holds the auto-close minutes.
        assertEquals("5", s.getString("reset_mins"));
        JSONObject t = s.getJSONArray("events").getJSONObject(0);
        // delay is in seconds: 1 h 30 min is 3600 + 1800 = 5400.
        assertEquals("5400", t.getString("delay"));
        // The delay label is not sent as an event, so the group holds only the socket action.
        assertEquals(1, t.getJSONArray("event").size());
    }

    @Test
    public void detailTaskSwitchAndDelete() throws Exception {
        VpMainAct main = main();
        // A long press on a home chip opens the scene's detail instead of running it.
        row((RecyclerView) main.findViewById(R.id.scence_rcv), "回家模式").performLongClick();
        SceneDetailAct detail = next(main, SceneDetailAct.class);
        RecyclerView tasks = detail.findViewById(R.id.task_value_rcv);
        waitFor("tasks", () -> tasks.getChildCount() == 2);
        assertEquals("手动执行", ((TextView) findContains(detail.findViewById(R.id.condition_value_rcv), "手动执行")).getText().toString());
        // The second task starts ticked, as it is in the seed.
        assertTrue(tasks.getChildAt(1).findViewById(R.id.select_iv).isSelected());
        tasks.getChildAt(1).findViewById(R.id.select_iv).performClick();
        click(detail, R.id.save_tv);
        // Unticking the second task and saving writes private 0 on events[1], while events[0]
        // keeps 1.
        waitFor("curtain task off on the server", () -> "0".equals(scene("scene_id", "60001").getJSONArray("events").getJSONObject(1).getString("private")));
        assertEquals("1", scene("scene_id", "60001").getJSONArray("events").getJSONObject(0).getString("private"));
        waitFor("gpProcess to the host", () -> sentCmd("gpProcess") != null);
        // delete, with its confirmation
        detail = start(SceneDetailAct.class, new Intent().putExtra("sceneid", "60001"));
        click(detail, R.id.more_iv);
        // The more-menu entry labelled with scene_all_tx7 asks for confirmation, and the popup's
        // ok button then deletes the scene.
        row((RecyclerView) popup().findViewById(R.id.rcy), detail.getString(R.string.scene_all_tx7)).performClick();
        popup().findViewById(R.id.ok_tv).performClick();
        waitFor("deleted", () -> scene("scene_id", "60001") == null);
        waitFor("gpDelete to the host", () -> sentCmd("gpDelete") != null);
        // The host's delete message names the deleted scene in scene_list.
        assertEquals("60001", sentCmd("gpDelete").getJSONArray("scene_list").getJSONObject(0).getString("scene_id"));
    }

    @Test
    public void editScene() throws Exception {
        VpMainAct main = main();
        // Started directly by scene id, with the main screen already up from the line above.
        SceneDetailAct detail = start(SceneDetailAct.class, new Intent().putExtra("sceneid", "60003"));
        waitFor("detail", () -> "夜间模式".equals(((TextView) detail.findViewById(R.id.name_tv)).getText().toString()));
        click(detail, R.id.edit_more_tv);
        SceneEditAct edit = next(detail, SceneEditAct.class);
        waitFor("scene loaded", () -> "夜间模式".equals(((EditText) edit.findViewById(R.id.name_et)).getText().toString())
                && ((TextView) edit.findViewById(R.id.roomname_tv)).getText().length() > 0);
        ((EditText) edit.findViewById(R.id.name_et)).setText("");
        click(edit, R.id.tv_back_right);
        // Saving with an empty name shows the name toast and stays on the edit screen.
        assertEquals(edit.getString(R.string.scene_create_tx16), toast());
        ((EditText) edit.findViewById(R.id.name_et)).setText("晚安");
        // Adds the socket task through the same path as on the create screen, which is why
        // plugOnTaskIn takes any Activity.
        plugOnTaskIn(edit);
        click(edit, R.id.tv_back_right);
        waitFor("saved", () -> "晚安".equals(scene("scene_id", "60003").getString("name")));
        JSONObject s = scene("scene_id", "60003");
        // The room is kept at 30003, and the new task brings the stored events to two groups.
        assertEquals("30003", s.getString("room_id"));
        assertEquals(2, s.getJSONArray("events").size());
        waitFor("gpEdit to the host", () -> sentCmd("gpEdit") != null);
    }

    @Test
    public void sceneKeys() throws Exception {
        main();
        // The sensor detail is opened directly by its deviceId extra.
        ReaSwitchDeviceDetailAct sensor = start(ReaSwitchDeviceDetailAct.class, new Intent().putExtra("deviceId", "40014"));
        // the key answers once the detail has loaded
        waitFor("sensor detail", () -> ((android.widget.TextView) sensor.findViewById(R.id.lights_tv)).getText().toString().endsWith("Lux"));
        View key = sensor.findViewById(R.id.scene_rl);
        // A tap, a 600 ms gap so it stands alone, then a long press and two quick taps.
        key.performClick();
        advance(600);
        key.performLongClick();
        key.performClick();
        key.performClick();
        waitFor("single, long and double presses", () -> {
            synchronized (sent) {
                StringBuilder b = new StringBuilder();
                // Joins the values of keypressed messages for SN340014 in arrival order; the press
                // pattern above must give 1, then 9, then 2.
                for (JSONObject o : sent) if ("keypressed".equals(o.getString("cmd")) && "SN340014".equals(o.getString("sn"))) b.append(o.getString("value"));
                return "192".equals(b.toString());
            }
        });
    }

    // ---- rules the jobs rest on ----

    @Test
    public void createRefusesEmptyNameAndMissingTask() throws Exception {
        SceneCreateAct create = createScreen(main());
        clickCondition(create);
        click(create, R.id.scenelogo_iv);
        RecyclerView icons = popup().findViewById(R.id.rcy);
        waitFor("icons", () -> icons.getChildCount() > 0);
        icons.getChildAt(0).performClick();
        ((EditText) create.findViewById(R.id.name_et)).setText("");
        save(create);
        // The name check comes before the task check: an empty name shows tx16, and once a name is
        // given the missing task shows tx18.
        assertEquals(create.getString(R.string.scene_create_tx16), toast());
        ((EditText) create.findViewById(R.id.name_et)).setText("回家");
        save(create);
        assertEquals(create.getString(R.string.scene_create_tx18), toast());
        // After the pause, no scene with this name has reached the store.
        pause(500);
        assertEquals(null, scene("name", "回家"));
    }

    @Test
    public void conditionAndTaskJsonFromPickedItems() {
        // Builds the condition and task beans by hand and checks the JSON they produce, with no
        // screens involved.
        SceneConditionBean row = new SceneConditionBean();
        // A countdown of 3725 seconds, that is 1 h 2 min 5 s.
        row.items.add(SceneConditionBean.ConditionItem.bulidConitionType4_4("10:00:00", "2024-01-01", "3725", "0", "", "倒计时", ""));
        row.items.add(SceneConditionBean.ConditionItem.bulidConitionType6("6", "08:00", "23:59", "2", "", "每天", ""));
        SceneConditionBean voice = new SceneConditionBean();
        // The empty phrase between the other two is left out, so text ends up with two entries.
        voice.items.addAll(SceneConditionBean.ConditionItem.bulidConitionType5(new ArrayList<>(java.util.Arrays.asList("开灯", "", "关灯"))));
        // Each bean becomes one inner array: conds[0] holds the row's two items and conds[1] the
        // voice phrases.
        JSONArray conds = SceneDetailBean.bulidConditionsJson(java.util.Arrays.asList(row, voice), null);
        JSONObject countdown = conds.getJSONArray(0).getJSONObject(0);
        assertEquals("3725", countdown.getString("interval"));
        assertTrue("a countdown has no repeat date", !countdown.containsKey("repeat_date"));
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.add(java.util.Calendar.SECOND, 3725);
        // The trigger time is now plus the interval, compared only to the minute. For example,
        // 10:00:00 plus 3725 s gives 11:02.
        assertEquals(String.format("%02d:%02d", at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE)), countdown.getString("triggtime").substring(0, 5));
        assertEquals("08:00", conds.getJSONArray(0).getJSONObject(1).getString("time_on"));
        assertEquals("[\"开灯\",\"关灯\"]", conds.getJSONArray(1).getJSONObject(0).getJSONArray("text").toJSONString());
        // checkIsHand returns 2 for this mix of countdown, time window and voice.
        assertEquals("2", SceneDetailBean.checkIsHand(java.util.Arrays.asList(row, voice)));
        // tasks: the delay label is not sent, the delay is
        SceneTaskBean task = new SceneTaskBean("灯座", "30002");
        SceneTaskBean.TaskItem label = new SceneTaskBean.TaskItem("", "5秒后");
        // taskType -2 marks this item as the delay's label row.
        label.taskType = -2;
        SceneTaskBean.TaskItem on = new SceneTaskBean.TaskItem("", "打开");
        on.behaviour = "打开";
        on.exec = "{\"cmd\":\"on\",\"sn\":\"SN320012\",\"value\":\"1\"}";
        task.event.add(label);
        task.event.add(on);
        task.delay = "5";
        JSONObject t = SceneDetailBean.bulidTaskEventJson(java.util.Arrays.asList(task)).getJSONObject(0);
        assertEquals("5", t.getString("delay"));
        // A task built this way is sent with private 1.
        assertEquals("1", t.getString("private"));
        // Only the action is sent in the group; the delay travels as its own field.
        assertEquals(1, t.getJSONArray("event").size());
        assertEquals("SN320012", t.getJSONArray("event").getJSONObject(0).getJSONObject("exec").getString("sn"));
        // and back: the server's copy shows the delay first
        SceneTaskBean back = SceneTaskBean.fromJSONAuto(t.toJSONString(), SceneTaskBean.class);
        assertEquals("5秒后", back.event.get(0).desc);
        assertEquals("打开", back.event.get(1).desc);
    }
}
