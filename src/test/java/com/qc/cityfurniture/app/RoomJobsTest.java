/*
 * Drives the room screens under Robolectric, starting from the main screen's rooms tab, and checks
 * each user action both on screen and in the server's store. The roomTab helper logs in, opens the
 * main screen and waits for the four seeded rooms. The openRoom and manage helpers build on
 * roomTab, and later screens are reached through next, start or a popup's content view. The main
 * field is set only by roomTab and is read by roomFrag, openRoom and manage, so roomTab has to run
 * first in every test. Each read of server.store holds that object's monitor, so a check never
 * sees a half-applied update.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.plug.base.PlugDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base.PlugDeviceSettingAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.room.base.RoomFrag;
import com.qc.cityfurniture.app.module.room.bgimg.RoomBgAct;
import com.qc.cityfurniture.app.module.room.control.add.AddRoomAct;
import com.qc.cityfurniture.app.module.room.control.edit.EditRoomAct;
import com.qc.cityfurniture.app.module.room.control.list.RoomControlListAct;
import com.qc.cityfurniture.app.module.room.control.sequence.RoomSequenceAct;
import com.qc.cityfurniture.app.module.room.detial.base.RoomDetailAct;
import com.qc.cityfurniture.app.module.room.detial.device.add.RoomDeviceAddAct;
import com.qc.cityfurniture.app.module.room.detial.scene.add.RoomSceneAddAct;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The room jobs, from the rooms tab of the main screen, against the stand-in server. */
@Config(qualifiers = "h1200dp") // a tall screen, so every room and device of the seed is laid out at once
public class RoomJobsTest extends AppTest {
    /**
     * Main activity of the current test. It is assigned only in roomTab, so roomFrag, openRoom and
     * manage throw a NullPointerException if they run before it.
     */
    private VpMainAct main;

    /** Logged in, main screen, rooms tab: the room list once loaded. */
    private RecyclerView roomTab() throws Exception {
        login();
        main = openMain();
        // tab2 switches the main pager to the rooms fragment, and the next line reads that
        // fragment's view, so this click must come first.
        click(main, R.id.tab2);
        RecyclerView rooms = roomFrag().getView().findViewById(R.id.rcy);
        // Four children is the number of seeded rooms. The tall screen qualifier keeps every row
        // attached, so the child count equals the item count instead of only the visible part.
        waitFor("room rows", () -> rooms.getChildCount() == 4);
        return rooms;
    }

    private RoomFrag roomFrag() {
        // Scans the attached fragments in order and returns the first RoomFrag, without relying on
        // a tag or a pager index.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof RoomFrag) return (RoomFrag) f;
        // Fails at the lookup itself instead of returning null, so a missing tab does not surface
        // later as a NullPointerException.
        throw new AssertionError("no RoomFrag");
    }

    /** Taps a room in the list and opens the room detail it starts. */
    private RoomDetailAct openRoom(RecyclerView rooms, String name) throws Exception {
        // The trailing space matters because each row's text starts with the room name and then a
        // space before the counts. The prefix therefore matches the whole name and not merely the
        // start of a longer one.
        item(rooms, name + " ").performClick();
        RoomDetailAct room = next(main, RoomDetailAct.class);
        View devices = room.findViewById(R.id.device_rcy), scenes = room.findViewById(R.id.scene_rcy);
        // Waits for the loaded detail bean and also for both grids to settle, so callers can read
        // their child views at once.
        waitFor("room detail", () -> room.presenter.roomDetailBean != null && laidOut(devices) && laidOut(scenes));
        return room;
    }

    private static boolean laidOut(View v) {
        // A view counts as settled when it is not visible, so there is nothing to lay out, or when
        // it has no pending layout request. An empty grid that is hidden therefore does not hold
        // up openRoom.
        return v.getVisibility() != View.VISIBLE || !v.isLayoutRequested();
    }

    /** The room management list, reached from the rooms tab's title button. */
    private RoomControlListAct manage() throws Exception {
        // Besides logging in, this sets main, which the next two lines need.
        roomTab();
        roomFrag().getView().findViewById(R.id.tv_back_right).performClick();
        RoomControlListAct list = next(main, RoomControlListAct.class);
        RecyclerView rows = list.findViewById(R.id.rcy);
        // Waits until a row for every seeded room is bound, so tests can pick any of them without
        // scrolling.
        waitFor("managed rooms", () -> rows.getChildCount() == 4);
        return list;
    }


    /** The list item (direct child of a RecyclerView) holding a text that starts with the given one, or null. */
    static View item(View root, String prefix) {
        // Matches the prefix on any TextView in the subtree, then climbs the parents until it
        // reaches the view whose parent is a RecyclerView; that direct child is the list item.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // If the climb reaches the top without meeting a RecyclerView, the match was outside
            // any list. Null goes back to the caller, and the depth-first search carries on with
            // the later siblings.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        // Depth-first in child order, so the first matching text in layout order decides which
        // item is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the given text view of each attached child in order. It throws if a child lacks that
     * id or the view is not a TextView.
     */
    private static List<String> names(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        return out;
    }

    /**
     * Drags one list item onto another with real touches; longPress waits for the helper's long press first.
     * Drag down or sideways: dragging above the list's top starts ItemTouchHelper's auto-scroll, which never ends here.
     */
    private static void drag(RecyclerView rv, View grab, View from, View to, boolean longPress) throws Exception {
        // Both arrays hold window coordinates, and subtracting them gives the handle's position
        // inside the RecyclerView, which is the frame its dispatchTouchEvent uses. For example, a
        // list at window y 200 and a 48-pixel handle at y 300 give y = 100 + 24 = 124, the
        // handle's centre.
        int[] rvAt = new int[2], g = new int[2];
        rv.getLocationInWindow(rvAt);
        grab.getLocationInWindow(g);
        float x = g[0] - rvAt[0] + grab.getWidth() / 2f, y = g[1] - rvAt[1] + grab.getHeight() / 2f;
        // The drag distance is the offset between the two items' left and top edges, both measured
        // in the list's own coordinates.
        float dx = to.getLeft() - from.getLeft(), dy = to.getTop() - from.getTop();
        // Ten extra pixels in the drag's direction carry the item just past the target instead of
        // stopping exactly on it; signum leaves an axis with no movement at zero. For example,
        // dragging from top 300 to top 0 gives dy = -300 - 10 = -310.
        dx += Math.signum(dx) * 10;
        dy += Math.signum(dy) * 10;
        // Every event reuses this down time, which marks them all as one gesture.
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 700 ms is longer than the platform's default long-press timeout of 500 ms, so the long
        // press fires before the first move.
        if (longPress) advance(700);
        // Four equal steps 50 ms apart give the touch helper a path of moves to follow instead of
        // one jump.
        for (int s = 1; s <= 4; s++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * s / 4, y + dy * s / 4, 0));
            advance(50);
        }
        // Lifts at the end point. The second-long wait afterwards lets the drop settle and any
        // save it starts get under way.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        advance(1000);
    }

    private static void toast(String text) throws Exception {
        // Passes as soon as the most recent toast has exactly this text; earlier toasts are not
        // looked at.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONObject row(String coll, String field, String value) {
        synchronized (server.store) {
            // Returns one record whose field equals the value, read while holding the store's
            // lock. Tests compare this result with null to check that a record is gone.
            return server.store.one(coll, field, value);
        }
    }

    @Test
    public void roomListShowsEachRoomWithItsDeviceCounts() throws Exception {
        RecyclerView rooms = roomTab();
        int total, online = 0;
        synchronized (server.store) {
            // Counts the living room's devices straight from the store, so the expected label
            // follows the seed instead of a fixed number.
            List<JSONObject> ds = server.store.where("devices", "room_id", "30002");
            total = ds.size();
            for (JSONObject d : ds) if ("1".equals(d.getString("online"))) online++;
        }
        List<String> shown = new ArrayList<>();
        // Each row's text begins with the room name followed by a space, so the first piece of the
        // split is the name alone, in list order.
        for (String s : names(rooms, R.id.txt_room_num)) shown.add(s.split(" ")[0]);
        assertEquals(List.of("默认房间", "客厅", "卧室", "厨房"), shown);
        // The expected label is built from the same format string the app uses, filled with the
        // room name, the online count and the total as strings.
        assertEquals(app.getString(R.string.room_list_item_tx1, "客厅", String.valueOf(online), String.valueOf(total)), ((TextView) item(rooms, "客厅 ").findViewById(R.id.txt_room_num)).getText().toString());
    }

    @Test
    public void roomDetailTogglesAPlugOverMqtt() throws Exception {
        RoomDetailAct room = openRoom(roomTab(), "客厅");
        RecyclerView devices = room.findViewById(R.id.device_rcy), scenes = room.findViewById(R.id.scene_rcy);
        // The room's scene grid must list its scene before the plug is touched.
        assertNotNull(item(scenes, "回家模式"));
        View plug = item(devices, "智能插座");
        // The switch icon's selected state is how the card shows the plug as on, and the plug
        // starts off.
        assertFalse(plug.findViewById(R.id.switch_iv).isSelected());
        plug.findViewById(R.id.mainll).performClick();
        // Finds the row again on every poll, because the grid may rebind its children when the new
        // state arrives.
        waitFor("plug on", () -> item(devices, "智能插座").findViewById(R.id.switch_iv).isSelected());
        // The stored on_to_value of 1 shows that the toggle reached the device's recorded state,
        // not just the screen.
        assertEquals("1", row("devices", "sn", "SN330013").getJSONObject("sub_devices").getString("on_to_value"));
    }

    @Test
    public void movesADeviceIntoTheRoom() throws Exception {
        RoomDetailAct room = openRoom(roomTab(), "厨房");
        click(room, R.id.tv_back_right);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The title button opens a popup menu, and its ll1 entry leads to the screen for adding
        // devices.
        popup.getContentView().findViewById(R.id.ll1).performClick();
        RoomDeviceAddAct add = next(room, RoomDeviceAddAct.class);
        RecyclerView others = add.findViewById(R.id.rvy);
        // The add screen lists devices from the other rooms; the plug is still in another room at
        // this point.
        waitFor("other rooms' devices", () -> item(others, "智能插座") != null);
        item(others, "智能插座").performClick();
        // Confirms the pick. The wait that follows needs both the stored room_id of 30004 and the
        // add screen closing.
        click(add, R.id.tv_back_right);
        waitFor("moved", () -> "30004".equals(row("devices", "sn", "SN330013").getString("room_id")) && add.isFinishing());
        // A fresh rooms tab and room detail reload from the server, showing the move outlived the
        // screen that made it.
        RoomDetailAct again = openRoom(roomTab(), "厨房");
        assertNotNull(item(again.findViewById(R.id.device_rcy), "智能插座"));
    }

    @Test
    public void movesASceneIntoTheRoom() throws Exception {
        RoomDetailAct room = openRoom(roomTab(), "厨房");
        click(room, R.id.tv_back_right);
        // ll2, the popup's other entry, leads to the screen for adding scenes instead of devices.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll2).performClick();
        RoomSceneAddAct add = next(room, RoomSceneAddAct.class);
        RecyclerView scenes = add.findViewById(R.id.rcy);
        waitFor("other rooms' scenes", () -> item(scenes, "夜间模式") != null);
        item(scenes, "夜间模式").performClick();
        // Picking a scene marks the confirm button as selected, the state the screen shows when
        // there is something to save.
        assertTrue(add.findViewById(R.id.tv_back_right).isSelected());
        click(add, R.id.tv_back_right);
        waitFor("moved", () -> "30004".equals(row("scenes", "scene_id", "60003").getString("room_id")) && add.isFinishing());
    }

    @Test
    public void dragsADeviceToTheFrontOfTheRoom() throws Exception {
        RoomDetailAct room = openRoom(roomTab(), "客厅");
        RecyclerView devices = room.findViewById(R.id.device_rcy);
        // Remembers the second device's name so the test can check that it becomes first.
        String second = names(devices, R.id.name_tv).get(1);
        // The whole cell is dragged with a long press, since the grid has no separate handle.
        drag(devices, devices.getChildAt(1), devices.getChildAt(1), devices.getChildAt(0), true);
        waitFor("order saved", () -> {
            synchronized (server.store) {
                List<JSONObject> ds = new ArrayList<>(server.store.where("devices", "room_id", "30002"));
                // Drops devices that have no room_sort, then sorts the rest by room_sort as
                // integers. The dragged device must come first both in the store and, after the
                // next wait, in the reloaded grid.
                ds.removeIf(d -> d.getString("room_sort") == null);
                ds.sort((a, b) -> Integer.parseInt(a.getString("room_sort")) - Integer.parseInt(b.getString("room_sort")));
                return !ds.isEmpty() && second.equals(ds.get(0).getString("device_name"));
            }
        });
        waitFor("grid reloaded", () -> second.equals(names(devices, R.id.name_tv).get(0)));
    }

    @Test
    public void managementListOpensAddAndReorderForTheOwner() throws Exception {
        RoomControlListAct list = manage();
        assertEquals(List.of("默认房间", "客厅", "卧室", "厨房"), names(list.findViewById(R.id.rcy), R.id.roomname_tv));
        click(list, R.id.next_tv);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second check
        // below sees only the activity started by tv_back_right.
        assertEquals(AddRoomAct.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(list, R.id.tv_back_right);
        assertEquals(RoomSequenceAct.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsARoomWithAPickedBackground() throws Exception {
        RoomControlListAct list = manage();
        click(list, R.id.next_tv);
        AddRoomAct add = next(list, AddRoomAct.class);
        click(add, R.id.selectimg_rl);
        // The background picker is started for a result. The test starts it itself with the same
        // intent and hands its result back by hand.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        RoomBgAct bg = start(RoomBgAct.class, pick);
        RecyclerView types = bg.findViewById(R.id.rcy);
        waitFor("background groups", () -> item(types, "卧室") != null);
        // Each group row holds a nested list of images; the first image of the bedroom group is
        // the one picked.
        RecyclerView bedroom = item(types, "卧室").findViewById(R.id.room_rcv);
        bedroom.getChildAt(0).performClick();
        // Picking an image finishes the picker at once, with its result already set.
        assertTrue(bg.isFinishing());
        // Delivers the picker's result code and data to the add screen, as the platform would on
        // return.
        shadowOf(add).receiveResult(pick, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
        // Tapping a suggested name fills the name box, which is checked next.
        item(add.findViewById(R.id.roomname_rcv), "书房").performClick();
        assertEquals("书房", ((EditText) add.findViewById(R.id.roomname_et)).getText().toString());
        click(add, R.id.next_tv);
        waitFor("room added", () -> row("rooms", "name", "书房") != null && add.isFinishing());
        // Only the suffix of the stored image is fixed, because the part before it depends on the
        // server's address.
        assertTrue(row("rooms", "name", "书房").getString("img").endsWith("room/bg_bed1.png"));
        RecyclerView rooms = roomFrag().getView().findViewById(R.id.rcy);
        // The rooms tab underneath the management screens refreshes and shows the new room.
        waitFor("room list shows it", () -> item(rooms, "书房 ") != null);
    }

    @Test
    public void emptyRoomNameIsRefusedWithItsTipAndSendsNothing() throws Exception {
        RoomControlListAct list = manage();
        click(list, R.id.next_tv);
        AddRoomAct add = next(list, AddRoomAct.class);
        // Waiting for the default background first means that, when saving is refused below, the
        // name is the only thing missing.
        waitFor("default background", () -> add.presenter.bgBean != null);
        ((EditText) add.findViewById(R.id.roomname_et)).setText("  ");
        // A name of only spaces counts as empty, so saving shows the tip instead of sending the
        // room.
        click(add, R.id.next_tv);
        toast("请输入房间名称");
        // The pause gives any request time to arrive before the test confirms that the store still
        // holds exactly four rooms.
        pause(500);
        synchronized (server.store) {
            assertEquals(4, server.store.list("rooms").size());
        }
        assertFalse(add.isFinishing());
    }

    @Test
    public void renamesARoom() throws Exception {
        RoomControlListAct list = manage();
        // Tapping a managed row opens the edit screen with the room's current name filled in.
        item(list.findViewById(R.id.rcy), "卧室").performClick();
        EditRoomAct edit = next(list, EditRoomAct.class);
        EditText name = edit.findViewById(R.id.roomname_et);
        assertEquals("卧室", name.getText().toString());
        name.setText("主卧");
        click(edit, R.id.next_tv);
        waitFor("renamed", () -> "主卧".equals(row("rooms", "room_id", "30003").getString("name")) && edit.isFinishing());
        // the host is told the new name under the command it knows
        waitFor("host renamed", () -> {
            // The host device's host_rooms object is keyed by room id, so room 30003 must carry
            // the new name there as well.
            JSONObject rooms = row("devices", "sn", "HOST00000001").getJSONObject("host_rooms");
            return rooms != null && "主卧".equals(rooms.getString("30003"));
        });
    }

    @Test
    public void deletesARoomThenReordersTheRest() throws Exception {
        RoomControlListAct list = manage();
        click(list, R.id.tv_back_right);
        RoomSequenceAct seq = next(list, RoomSequenceAct.class);
        RecyclerView rows = seq.findViewById(R.id.rcy);
        // The sequence screen lists only the three rooms that can move; the default room is shown
        // apart, in defultname_tv.
        waitFor("rooms without the default one", () -> rows.getChildCount() == 3);
        assertEquals("默认房间", ((TextView) seq.findViewById(R.id.defultname_tv)).getText().toString());
        item(rows, "厨房").findViewById(R.id.del_rl).performClick();
        // Deleting goes through the confirmation popup's ok button.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ok_tv).performClick();
        // Waits for both the stored room and its list row to disappear.
        waitFor("deleted", () -> row("rooms", "room_id", "30004") == null && rows.getChildCount() == 2);
        // The device SN340014 is not deleted along with the room; after the delete it belongs to
        // room 30001.
        assertEquals("30001", row("devices", "sn", "SN340014").getString("room_id"));
        assertEquals(List.of("客厅", "卧室"), names(rows, R.id.roomname_tv));
        View living = item(rows, "客厅");
        // Grabs the row by its right_iv handle without a long press and drags downward onto the
        // bedroom, away from the list's top edge.
        drag(rows, living.findViewById(R.id.right_iv), living, item(rows, "卧室"), false);
        // The rows swap on screen before anything is saved.
        assertEquals(List.of("卧室", "客厅"), names(rows, R.id.roomname_tv));
        click(seq, R.id.next_tv);
        // Saving writes the new order as positions starting at 0: the bedroom, 30003, gets 0, and
        // the living room, 30002, gets 1.
        waitFor("order saved", () -> "0".equals(row("rooms", "room_id", "30003").getString("sort")) && seq.isFinishing());
        assertEquals("1", row("rooms", "room_id", "30002").getString("sort"));
    }

    @Test
    public void movesADeviceToAnotherRoomFromItsSettings() throws Exception {
        RoomDetailAct room = openRoom(roomTab(), "客厅");
        // Tapping the icon img_iv opens the device's detail screen, whereas tapping mainll toggles
        // the plug.
        item(room.findViewById(R.id.device_rcy), "智能插座").findViewById(R.id.img_iv).performClick();
        PlugDevcieDetailAct detail = next(room, PlugDevcieDetailAct.class);
        click(detail, R.id.tv_back_right);
        PlugDeviceSettingAct setting = next(detail, PlugDeviceSettingAct.class);
        // The settings screen shows the device's current room once its data has loaded.
        waitFor("plug settings", () -> "客厅".equals(((TextView) setting.findViewById(R.id.roomname_tv)).getText().toString()));
        click(setting, R.id.room_rl);
        SelectRoomAct select = next(setting, SelectRoomAct.class);
        RecyclerView rooms = select.findViewById(R.id.room_rcv);
        waitFor("rooms", () -> rooms.getChildCount() == 4);
        // The confirm button is disabled while no new room is picked.
        assertFalse(select.findViewById(R.id.next_tv).isEnabled());
        item(rooms, "卧室").performClick();
        click(select, R.id.next_tv);
        // The wait needs both the stored room_id of 30003 and the room picker closing.
        waitFor("moved", () -> "30003".equals(row("devices", "sn", "SN330013").getString("room_id")) && select.isFinishing());
    }
}
