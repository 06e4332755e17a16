/*
 * Clicks through the messages, settings, backup, help, feedback and about screens as a user would,
 * then checks both the views and the server store rows those clicks change. The helpers move
 * through the UI: fromMine reaches a row of the mine tab, and next launches whatever intent the
 * current screen started, which lets a test chain one screen into the next. text and row find
 * views by the text they show, and shown reads a TextView by id. Server data is always read under
 * synchronized (server.store); backups() returns a copy, so callers can keep using it after the
 * lock is released.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.base.BackUpAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.list.BackUpListAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Messages, settings, backups, help, feedback, about. */
public class SettingsJobsTest extends AppTest {

    /** The host's part at the end: the app's MQTT service is destroyed, so its client does not outlive the test. */
    @After
    public void stopMqtt() {
        MQttService s = MQttService.getInstance();
        // getInstance is null when no test started the service, and isDestory keeps onDestroy from
        // being called a second time.
        if (s != null && !s.isDestory) s.onDestroy();
    }

    // ---- helpers ----

    /** Logs in, opens the main screen (which caches the user) and taps a row of the "mine" tab. */
    private Activity fromMine(int row) throws Exception {
        login();
        VpMainAct main = openMain();
        waitFor("user cached", () -> FCacheUtils.getUserInfo(app) != null);
        // tab4 opens the mine tab; row is the id of one of that tab's entries.
        click(main, R.id.tab4);
        click(main, row);
        return next(main);
    }

    /** Starts the screen the activity asked for, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // Robolectric records started intents without launching them; this takes the oldest
        // recorded one and starts its class with that same intent, so the extras reach the new
        // screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    static TextView text(View root, String text) {
        // This is a depth-first search for the first TextView whose text contains the string
        // rather than equals it; for example, searching for 我的家 also matches a row that reads 我的家
        // 初始备份.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        // Returns null when no view in the tree matches.
        return null;
    }

    static View row(Activity a, String text) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rcy);
        // Waits for the adapter to bind the row, then scans only the direct children, so a match
        // nested deep inside a row returns the whole row view, which callers then click.
        waitFor("row " + text, () -> text(rv, text) != null);
        for (int i = 0; i < rv.getChildCount(); i++) if (text(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        // Reached only when the matching row vanished between the wait and the scan.
        throw new AssertionError(text);
    }

    static String shown(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * User 10001 is the seeded account whose flags these tests check.
     */
    private JSONObject user() { synchronized (server.store) { return server.store.one("users", "user_id", "10001"); } }

    /**
     * Returns a copy, so its size and order can be checked outside the lock.
     */
    private List<JSONObject> backups() { synchronized (server.store) { return new ArrayList<>(server.store.list("backups")); } }

    private static void toast(String text) throws Exception {
        // Compares only against the latest toast, so a matching toast followed by a different one
        // does not count.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- K. messages ----

    @Test
    public void messageCentreShowsLatestAndSystemList() throws Exception {
        login();
        VpMainAct main = openMain();
        click(main, R.id.img_small_bell);
        Activity centre = next(main);
        // Both previews come from the server: the latest system notice and the latest device
        // event.
        waitFor("previews", () -> "系统将于周日凌晨维护".equals(shown(centre, R.id.txt_sys_one))
                && "智能门锁 已开锁".equals(shown(centre, R.id.txt_device_one)));
        // Opening the message centre sets the user's is_news_one flag to 0.
        assertEquals("0", user().getString("is_news_one"));
        click(centre, R.id.sys_rl);
        Activity sys = next(centre);
        row(sys, "欢迎使用城市家居");
        // Exactly the two seeded system messages are listed.
        assertEquals(2, ((RecyclerView) sys.findViewById(R.id.rcy)).getAdapter().getItemCount());
    }

    // ---- L. settings ----

    @Test
    public void notificationAndAutoUpdateSwitches() throws Exception {
        Activity setting = fromMine(R.id.rl_setting);
        View news = setting.findViewById(R.id.notification_cb), update = setting.findViewById(R.id.autoupdate_cb);
        // The starting states follow the user's stored flags: news on, auto-update off.
        assertTrue(news.isSelected());
        assertFalse(update.isSelected());
        news.performClick();
        waitFor("news off", () -> !news.isSelected());
        update.performClick();
        waitFor("update on", update::isSelected);
        // Each toggle is saved on the server as 0 or 1.
        assertEquals("0", user().getString("is_news"));
        assertEquals("1", user().getString("is_auto_update"));
    }

    @Test
    public void checkVersionOffersDownloadOrSaysCurrent() throws Exception {
        Activity setting = fromMine(R.id.rl_setting);
        String apk = server.baseUrl() + "/app-1.7.2.apk";
        // The server's version is raised to 1.7.2, and android_url is the file the app should open
        // for it.
        synchronized (server.store) { server.store.config.put("version", "1.7.2"); server.store.config.put("android_url", apk); }
        click(setting, R.id.checkversion_rl);
        waitFor("update popup", () -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) pop.findViewById(R.id.content_tv)).getText().toString().contains("1.7.2"));
        // Confirming the popup opens the apk URL with ACTION_VIEW rather than downloading it
        // inside the app.
        pop.findViewById(R.id.ok_tv).performClick();
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());

        // With the server version lowered to 1.7.1, the same tap shows the versionupdate2 toast
        // instead of a popup.
        synchronized (server.store) { server.store.config.put("version", "1.7.1"); }
        click(setting, R.id.checkversion_rl);
        toast(setting.getString(R.string.versionupdate2));
    }

    @Test
    public void backUpFamilyAndListShowsIt() throws Exception {
        Activity setting = fromMine(R.id.rl_setting);
        click(setting, R.id.backup_rl);
        // Built with a controller, unlike next(), so the list can later be paused and resumed to
        // make it reload.
        ActivityController<BackUpListAct> shown = Robolectric.buildActivity(BackUpListAct.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        BackUpListAct list = shown.get();
        // The seeded store holds one backup, whose row reads 我的家 初始备份.
        row(list, "我的家 初始备份");
        click(list, R.id.bottom_rl);
        Activity select = next(list);
        click(select, R.id.tv_back_right);
        // Confirming with no family selected is refused, and only a toast appears.
        assertEquals("请选择一个需要备份的家庭", ShadowToast.getTextOfLatestToast());
        row(select, "我的家").performClick();
        click(select, R.id.tv_back_right);
        next(select);
        advance(25000);
        waitFor("backup made", () -> backups().size() == 2);
        waitFor("success popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        // Pausing and resuming makes the list load again, which is how the new backup appears.
        shown.pause().resume();
        waitFor("list shows 2", () -> list.adapter.getItemCount() == 2);
        // The new backup is second in the store and belongs to family 20001.
        assertEquals("20001", backups().get(1).getString("family_id"));
    }

    private Activity seedBackupDetail() throws Exception {
        login();
        // The backup list is started directly, without the main screen.
        BackUpListAct list = start(BackUpListAct.class, new Intent());
        row(list, "我的家 初始备份").performClick();
        return next(list);
    }

    private Dialog rename(Activity detail, String name) {
        click(detail, R.id.name_rl);
        // dialogWith returns the showing dialog that holds the rename field; that dialog is
        // returned to the caller as well.
        Dialog d = dialogWith(R.id.ed_rename);
        EditText et = d.findViewById(R.id.ed_rename);
        et.setText(name);
        d.findViewById(R.id.bt_affirm).performClick();
        return d;
    }

    @Test
    public void renameThenDeleteBackup() throws Exception {
        Activity detail = seedBackupDetail();
        rename(detail, "周末备份");
        // The new name must appear both on screen and in the stored backup.
        waitFor("renamed", () -> "周末备份".equals(shown(detail, R.id.name_tv)));
        assertEquals("周末备份", backups().get(0).getString("name"));
        click(detail, R.id.delete_iv);
        // The delete confirmation is a PopupWindow, and its ok_tv button confirms it.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ok_tv).performClick();
        // The detail screen finishes once the delete has been made.
        waitFor("deleted", () -> detail.isFinishing());
        assertTrue(backups().isEmpty());
    }

    @Test
    public void restoreBackupIntoFamily() throws Exception {
        // Room 30004 is removed first, so the restore can be seen bringing it back.
        synchronized (server.store) { server.store.remove("rooms", r -> "30004".equals(r.getString("room_id"))); }
        Activity detail = seedBackupDetail();
        click(detail, R.id.rollbacl_rl);
        Activity select = next(detail);
        click(select, R.id.tv_back_right);
        // A restore with no family chosen is refused with its own toast.
        assertEquals("请选择一个需要恢复备份的家庭", ShadowToast.getTextOfLatestToast());
        row(select, "我的家").performClick();
        click(select, R.id.tv_back_right);
        Activity confirm = next(select);
        assertEquals("我的家", shown(confirm, R.id.family_cname_tv));
        // The confirm screen shows the chosen family's name and the backup's stored time.
        assertEquals("2024-01-01 08:00:00", shown(confirm, R.id.family_time_tv));
        click(confirm, R.id.confirm_iv);
        Activity execute = next(confirm);
        advance(25000);
        waitFor("kitchen back", () -> { synchronized (server.store) { return server.store.one("rooms", "room_id", "30004") != null; } });
        waitFor("success popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        // After the restore, the progress reads 100%.
        assertEquals("100%", shown(execute, R.id.rate_tv));
    }

    @Test
    public void autoBackupSettingStartedByIntent() throws Exception {
        login();
        openMain();
        waitFor("user cached", () -> FCacheUtils.getUserInfo(app) != null);
        // Started straight from an intent, without going through the settings screen.
        BackUpAct act = start(BackUpAct.class, new Intent(app, BackUpAct.class));
        View cb = act.findViewById(R.id.cb_iv);
        // Auto-backup starts off for the seeded user.
        assertFalse(cb.isSelected());
        cb.performClick();
        waitFor("switched on", cb::isSelected);
        ((WheelView) act.findViewById(R.id.wheelview)).smoothScrollTo(1);
        waitFor("time sent", () -> "每周".equals(user().getString("backups_time")));
        // Turning the switch on stores is_backups as 1.
        assertEquals("1", user().getString("is_backups"));
        waitFor("time shown", () -> "每周".equals(shown(act, R.id.time_tv)));
    }

    @Test
    public void emptyBackupNameIsRefused() throws Exception {
        Activity detail = seedBackupDetail();
        // An empty name is refused with the setting_backup_detail_1_1 toast, and neither the
        // screen nor the server changes.
        rename(detail, "");
        toast(detail.getString(R.string.setting_backup_detail_1_1));
        assertEquals("我的家 初始备份", shown(detail, R.id.name_tv));
        assertEquals("我的家 初始备份", backups().get(0).getString("name"));
    }

    // ---- M. help, feedback, about ----

    @Test
    public void helpFaqMarkSolved() throws Exception {
        Activity help = fromMine(R.id.rl_help_feedback);
        // Opens the 设备添加 category, then chooses a question within it.
        row(help, "设备添加").performClick();
        Activity questions = next(help);
        // A second question is confirmed to be listed before the chosen one is opened.
        row(questions, "设备离线怎么办？");
        row(questions, "如何添加中心主机？").performClick();
        Activity detail = next(questions);
        assertEquals("如何添加中心主机？", shown(detail, R.id.questionname_tv));
        click(detail, R.id.havefix_tv);
        waitFor("solved", detail::isFinishing);
        // Marking the question solved finishes the screen and sets solved_num to 1 for help 95001.
        synchronized (server.store) { assertEquals("1", server.store.one("helps", "help_id", "95001").getString("solved_num")); }
    }

    /** Opens FeedBackAct from the help screen and fills frequency, phone and time (not the text). */
    private Activity feedbackForm() throws Exception {
        login();
        // The help screen is started directly with an empty intent.
        Activity help = start(com.qc.cityfurniture.app.module.mine.help.base.HelpBaseAct.class, new Intent());
        click(help, R.id.feedback_tv);
        Activity fb = next(help);
        RecyclerView freq = fb.findViewById(R.id.time_rcv);
        // Four frequency choices are expected, and the first one is picked.
        waitFor("frequencies", () -> freq.getChildCount() == 4);
        freq.getChildAt(0).performClick();
        ((EditText) fb.findViewById(R.id.phone_et)).setText("13800000001");
        click(fb, R.id.happytime_tv);
        // The contact-time picker opens as a dialog, and its submit button is found by its label
        // in the dialog's view tree.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fb.getString(R.string.views_picker_submit)).performClick();
        // The reason text is left empty, so each test either sets it or leaves it out.
        return fb;
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        Activity fb = feedbackForm();
        ((EditText) fb.findViewById(R.id.reason_et)).setText("灯不亮");
        RecyclerView images = fb.findViewById(R.id.image_rcv);
        // With no photo picked yet, the image list holds only the add tile.
        waitFor("add tile", () -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(fb).getNextStartedActivityForResult();
        // 188 is the request code the picker is launched with; the result is delivered back
        // against the same intent.
        assertEquals(188, pick.requestCode);
        File png = File.createTempFile("feedback", ".png");
        // A 4-byte file is enough to act as the picked image, and the last assertion checks that
        // the same 4 bytes reach the server.
        try (FileOutputStream o = new FileOutputStream(png)) { o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'}); }
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        m.setRealPath(png.getPath());
        // The picked media is delivered as an activity result for the picker's intent.
        shadowOf(fb).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        // With text and a photo present, the send button is enabled.
        assertTrue(fb.findViewById(R.id.next_tv).isEnabled());
        click(fb, R.id.next_tv);
        waitFor("sent", fb::isFinishing);
        JSONObject sent;
        synchronized (server.store) { sent = server.store.list("feedback").get(0); }
        assertEquals("灯不亮", sent.getString("content"));
        assertEquals("13800000001", sent.getString("phone"));
        // img holds a URL on the test server; removing baseUrl leaves the key used by
        // server.store.files.
        String path = sent.getString("img").substring(server.baseUrl().length());
        synchronized (server.store) { assertEquals(4, server.store.files.get(path).length); }
    }

    @Test
    public void emptyFeedbackTextIsRefusedWithItsTip() throws Exception {
        Activity fb = feedbackForm();
        // Before any text is entered, tip1_tv is visible and the send button is disabled.
        assertEquals(View.VISIBLE, fb.findViewById(R.id.tip1_tv).getVisibility());
        assertFalse(fb.findViewById(R.id.next_tv).isEnabled());
        ((EditText) fb.findViewById(R.id.reason_et)).setText("   ");
        click(fb, R.id.next_tv);
        toast(fb.getString(R.string.help_feebback_null_tx1));
        // A short pause lets any stray request arrive before the store is checked for none.
        pause(300);
        synchronized (server.store) { assertTrue(server.store.list("feedback").isEmpty()); }
    }

    @Test
    public void aboutUsShowsCompanyAndDials() throws Exception {
        Activity about = fromMine(R.id.rl_about_us);
        // The company details are loaded from the server.
        waitFor("company", () -> "城市家居科技有限公司".equals(shown(about, R.id.companyname_tv)));
        assertEquals("示例市示例路1号", shown(about, R.id.address_tv));
        click(about, R.id.phone_rl);
        Intent dial = shadowOf(about).getNextStartedActivity();
        // The phone row opens the dialler with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
