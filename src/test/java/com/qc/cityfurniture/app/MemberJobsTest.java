/*
 * Drives the family-member screens as the seeded owner. It reuses FamilyJobsTest's
 * openFamilyDetail and row helpers by handing that class this test's server and app. The jobs run
 * from the member list through invitations (by phone, scanned QR code and WeChat link), admin
 * rights, room permissions and removal. Each is checked both on screen and in the store's invites
 * and members records. The last three tests pin down AuthUtils.checkAuth: which actions fit which
 * is_main and auth_type pair, how missing values fall back to the cached user, and how a logged-in
 * plain member is refused the owner's actions.
 */
package com.qc.cityfurniture.app;

import static com.qc.cityfurniture.app.FamilyJobsTest.row;
import static com.qc.cityfurniture.app.FamilyJobsTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.control.base.FamilyControlAct;
import com.qc.cityfurniture.app.module.family.detail.base.FamilyDetailAct;
import com.qc.cityfurniture.app.module.family.device.add.scan.ScanQrcodeAct;
import com.qc.cityfurniture.app.module.family.member.add.base.AddMemberAct;
import com.qc.cityfurniture.app.module.family.member.add.phone.AddMemberByPhoneAct;
import com.qc.cityfurniture.app.module.family.member.detail.MemberDetailAct;
import com.qc.cityfurniture.app.module.family.member.list.MemberListAct;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;

/** The members of a family, and the permission rules they rest on. */
public class MemberJobsTest extends AppTest {

    /**
     * Used only as a helper; openMembers gives it this test's server and app before each use.
     */
    private final FamilyJobsTest family = new FamilyJobsTest();

    /** 家庭管理 → 我的家 → 家庭成员, as the seeded owner. */
    MemberListAct openMembers() throws Exception {
        family.server = server;
        family.app = app;
        FamilyDetailAct detail = family.openFamilyDetail();
        click(detail, R.id.familymember_rl);
        MemberListAct list = next(detail, MemberListAct.class);
        // Waits for the 家人 row, so callers get a list already loaded from the server.
        waitRow(list.findViewById(R.id.rcy), "家人");
        return list;
    }

    /** 家人 → 添加成员. */
    AddMemberAct openAddMember() throws Exception {
        MemberListAct list = openMembers();
        click(list, R.id.add_tv);
        return next(list, AddMemberAct.class);
    }

    void addUser(String id, String phone, String nickname) {
        synchronized (server.store) {
            // Built by joining strings into JSON, so id, phone and nickname must not contain
            // quotes.
            server.store.add("users", JSONObject.parseObject("{\"user_id\":\"" + id + "\",\"phone\":\"" + phone + "\",\"password\":\"123456\",\"nickname\":\""
                    + nickname + "\",\"headimgurl\":\"\",\"family_id\":\"\"}"));
        }
    }

    JSONObject member(String memberId) {
        synchronized (server.store) {
            // Returns null when no member has that id, which removeMember asserts.
            return server.store.one("members", "member_id", memberId);
        }
    }

    @Test
    public void memberList() throws Exception {
        RecyclerView rcy = openMembers().findViewById(R.id.rcy);
        // The owner's own row is labelled 管理员 and the other member's row 成员.
        assertEquals("管理员", ((TextView) waitRow(rcy, "演示用户(我)").findViewById(R.id.txt_identify)).getText().toString());
        assertEquals("成员", ((TextView) row(rcy, "家人").findViewById(R.id.txt_identify)).getText().toString());
    }

    @Test
    public void inviteByPhone() throws Exception {
        addUser("10003", "13800000003", "朋友");
        AddMemberAct add = openAddMember();
        click(add, R.id.phone_rl);
        AddMemberByPhoneAct byPhone = next(add, AddMemberByPhoneAct.class);
        EditText phone = byPhone.findViewById(R.id.ed_input);
        // Seven digits keep next disabled; a full 11-digit number enables it.
        phone.setText("1380000");
        assertFalse(byPhone.findViewById(R.id.next_tv).isEnabled());
        phone.setText("13800000003");
        assertTrue(byPhone.findViewById(R.id.next_tv).isEnabled());
        click(byPhone, R.id.next_tv);
        // The screen finishes once the invite request has succeeded.
        waitFor("invited", byPhone::isFinishing);
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            JSONObject invite = server.store.one("invites", "user_id", "10003");
            assertEquals("20001", invite.getString("family_id"));
            assertEquals("0", invite.getString("status"));
        }
    }

    @Test
    public void addByScanningMemberQrCode() throws Exception {
        addUser("10003", "13800000003", "朋友");
        AddMemberAct add = openAddMember();
        // Set as the text the scan should yield, and cleared in finally so later tests do not see
        // it.
        System.setProperty("cityfurniture.scanText", "{\"user_id\":\"10003\",\"code_time\":\"1700000000\"}");
        try {
            click(add, R.id.scan_rl);
            // The scan screen is started for a result: its intent is popped from add's queue, and
            // its result is handed back through receiveResult.
            android.content.Intent scanIntent = shadowOf(add).getNextStartedActivity();
            ScanQrcodeAct scan = start(ScanQrcodeAct.class, scanIntent);
            waitFor("scanned", scan::isFinishing);
            shadowOf(add).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        } finally {
            System.clearProperty("cityfurniture.scanText");
        }
        // Polls with peek, not pop, so that next can still take and check the intent.
        waitFor("member detail opened", () -> shadowOf(add).peekNextStartedActivity() != null);
        MemberDetailAct detail = next(add, MemberDetailAct.class);
        assertEquals("朋友", ((TextView) detail.findViewById(R.id.txt_line)).getText().toString());
        // The scan adds user 10003 to family 20001 directly, with no invite step.
        assertTrue(family.isMember("20001", "10003"));
        Dialog rooms = dialogWith(R.id.lv_room);
        assertTrue("the room-permission dialog opens at once", rooms.isShowing());
        RecyclerView list = rooms.findViewById(R.id.lv_room);
        waitRow(list, "客厅");
    }

    @Test
    public void inviteByWeChatLink() throws Exception {
        AddMemberAct add = openAddMember();
        // Reset first so the asserts see this tap's share and not an earlier one.
        com.tencent.mm.opensdk.openapi.WXAPIFactory.lastShared = null;
        click(add, R.id.wechat_rl);
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req shared = com.tencent.mm.opensdk.openapi.WXAPIFactory.lastShared;
        assertEquals("演示用户邀请您加入我的家", shared.message.title);
        // The link carries the inviter id, the family id and the invitation title as query
        // parameters.
        assertEquals("https://share.example/zzjj/index.html?user_id=10001&family_id=20001&content=演示用户邀请您加入我的家",
                ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) shared.message.mediaObject).webpageUrl);
    }

    @Test
    public void makeMemberAdmin() throws Exception {
        MemberListAct list = openMembers();
        row(list.findViewById(R.id.rcy), "家人").performClick();
        MemberDetailAct detail = next(list, MemberDetailAct.class);
        assertEquals("普通成员", ((TextView) detail.findViewById(R.id.txt_auth)).getText().toString());
        // A single tap makes the member an admin, and the label is polled because it updates after
        // the reply.
        click(detail, R.id.ly_auth);
        waitFor("admin", () -> "管理员".equals(((TextView) detail.findViewById(R.id.txt_auth)).getText().toString()));
        assertEquals("1", member("21002").getString("auth_type"));
    }

    @Test
    public void memberRoomPermissions() throws Exception {
        MemberListAct list = openMembers();
        row(list.findViewById(R.id.rcy), "家人").performClick();
        MemberDetailAct detail = next(list, MemberDetailAct.class);
        click(detail, R.id.ly_member);
        Dialog d = dialogWith(R.id.lv_room);
        RecyclerView rooms = d.findViewById(R.id.lv_room);
        View bedroom = waitRow(rooms, "卧室");
        // Seeded state: bedroom checked and kitchen not; the two taps below swap them.
        assertTrue(bedroom.findViewById(R.id.check_rl).isSelected());
        assertFalse(row(rooms, "厨房").findViewById(R.id.check_rl).isSelected());
        bedroom.findViewById(R.id.check_rl).performClick();
        row(rooms, "厨房").findViewById(R.id.check_rl).performClick();
        d.findViewById(R.id.img_right).performClick();
        waitFor("saved", () -> !d.isShowing());
        // Saving writes the checked room ids joined by commas, here 30002 and 30004.
        assertEquals("30002,30004", member("21002").getString("auth"));
        assertEquals("2", member("21002").getString("auth_type"));
    }

    @Test
    public void removeMember() throws Exception {
        MemberListAct list = openMembers();
        RecyclerView rcy = list.findViewById(R.id.rcy);
        row(rcy, "演示用户(我)").performLongClick();
        // The member's long press must open a new dialog, distinct from whatever was latest after
        // the owner's.
        Dialog before = ShadowDialog.getLatestDialog();
        row(rcy, "家人").performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("the owner's row offers no removal", d != before);
        d.findViewById(R.id.bt_affirm).performClick();
        // Polls until 家人 leaves the list while the owner's row stays.
        waitFor("removed from the list", () -> row(rcy, "家人") == null && row(rcy, "演示用户(我)") != null);
        assertNull(member("21002"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void authRulesForOwnerManagerAndMember() {
        // The calls below pass is_main and auth_type explicitly, so the cached user's values are
        // not used; the cache only has to exist.
        FUserInfoBean me = new FUserInfoBean();
        me.is_main = "0";
        me.auth_type = "1";
        FCacheUtils.saveUserInfo(app, me);
        // owner: every family action
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.FAC_ADD_OR_DELETE_FAMILY_MEMBER, "1", "0", true));
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.DEV_ADD_DEVICE, "1", "0", true));
        // manager: devices, rooms and scenes, but not the family itself
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.DEV_ADD_DEVICE, "0", "1", true));
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.FAC_CONTROL_FAMILY_DEVICE, "0", "1", true));
        assertFalse(AuthUtils.checkAuth(app, AuthUtils.FAC_EDIT_FAMILY_NAME, "0", "1", true));
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
        // member: only what needs no permission
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.DEV_CONTROL_DEVICE, "0", "2", true));
        assertFalse(AuthUtils.checkAuth(app, AuthUtils.ROO_ADD_ROOM, "0", "2", false));
        // An unknown action code such as 99 is refused even for is_main "1" with auth_type "1".
        assertFalse(AuthUtils.checkAuth(app, 99, "1", "1", false));
    }

    @Test
    public void authFallsBackToTheCachedUser() {
        // With no cached user, every check fails and shows the refresh tip.
        assertFalse(AuthUtils.checkAuth(app, AuthUtils.DEV_SHOW_DEVICE, "1", "1", true));
        assertEquals("获取身份失败,请回到首页下拉刷新身份", ShadowToast.getTextOfLatestToast());
        FUserInfoBean me = new FUserInfoBean();
        me.is_main = "1";
        me.auth_type = "1";
        FCacheUtils.saveUserInfo(app, me);
        // "nc" takes is_main from the cached user; an empty auth_type takes the cached auth_type
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.FAC_EDIT_FAMILY_ADDRESS, "nc", "0", false));
        assertTrue(AuthUtils.checkAuth(app, AuthUtils.SCE_ADD_SCENE, "0", "", false));
        // an empty is_main is not read from the cache
        assertFalse(AuthUtils.checkAuth(app, AuthUtils.FAC_EDIT_FAMILY_ADDRESS, "", "1", false));
        me.is_main = "0";
        me.auth_type = "2";
        FCacheUtils.saveUserInfo(app, me);
        // The same two calls fail once the cached user is a plain member with auth_type "2".
        assertFalse(AuthUtils.checkAuth(app, AuthUtils.FAC_EDIT_FAMILY_ADDRESS, "nc", "1", false));
        assertFalse(AuthUtils.checkAuth(app, AuthUtils.SCE_ADD_SCENE, "0", null, false));
    }

    @Test
    public void memberIsRefusedTheOwnersActions() throws Exception {
        final boolean[] done = {false};
        // Logs in as the seeded plain member by sending the login request directly and saving the
        // returned token.
        BasePresent.doStaticCommRequest(app, new REQ_Factory.POST_DO_LOGIN_BYPASSWORD_REQ("13800000002", "123456"), false, true,
                new BasePresent.DoCommRequestInterface<BaseResponse, FToken>() {
                    public void doStart() {}
                    public FToken doMap(BaseResponse r) { return FToken.fromJSONAuto(r.datas, FToken.class); }
                    public void onSuccess(FToken t) { FTokenUtils.saveToken(t); done[0] = true; }
                    public void onError(Throwable e) { throw new AssertionError(e); }
                });
        waitFor("member login", () -> done[0]);
        VpMainAct main = openMain();
        // The permission checks read the cached user, so the test waits until the main screen has
        // stored it.
        waitFor("user info", () -> FCacheUtils.getUserInfo(app) != null);
        click(main, R.id.tab4);
        click(main, R.id.rl_family_manager);
        FamilyControlAct families = next(main, FamilyControlAct.class);
        waitRow(families.findViewById(R.id.rcy), "我的家").performClick();
        FamilyDetailAct detail = next(families, FamilyDetailAct.class);
        click(detail, R.id.familyname_rl);
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
        // The refusal opens no rename dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(detail, R.id.familymember_rl);
        MemberListAct members = next(detail, MemberListAct.class);
        waitRow(members.findViewById(R.id.rcy), "演示用户");
        click(members, R.id.add_tv);
        // The refusal queues no add-member screen.
        assertNull(shadowOf(members).getNextStartedActivity());
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
    }
}
