/*
 * Robolectric tests that walk each profile job the way a user would. Every test starts logged in,
 * taps views, and creates by hand each activity a tap asked for, since Robolectric only records
 * the intent. Each test then checks two places: the user record in server.store and the user
 * cached through FCacheUtils. The helpers read from the application's queue of started intents,
 * and each intent is consumed when read, so every tap that opens a screen needs its own read
 * before the next such tap. Reads of server.store lock on it, because it can be written while the
 * UI waits in waitFor.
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
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.password.modify.ModifyPasswordAct;
import com.qc.cityfurniture.app.module.mine.qrcode.base.MineQrcodeAct;
import com.qc.cityfurniture.app.module.mine.userinfo.account.modify.AccountNameModifyAct;
import com.qc.cityfurniture.app.module.mine.userinfo.area.city.SelectCityAct;
import com.qc.cityfurniture.app.module.mine.userinfo.area.provice.SelectProviceAct;
import com.qc.cityfurniture.app.module.mine.userinfo.base.UserInfoBaseAct;
import com.qc.cityfurniture.app.module.mine.userinfo.logo.UserLogoDetailAct;
import com.qc.cityfurniture.app.module.mine.userinfo.more.UserInfoMoreAct;
import com.qc.cityfurniture.app.module.mine.userinfo.phone.base.UserPhoneBaseAct;
import com.qc.cityfurniture.app.module.mine.userinfo.phone.modify.UserPhoneModifyAct;
import com.qc.cityfurniture.app.module.mine.userinfo.thirdbind.ThirdBindAct;
import com.qc.cityfurniture.app.module.other.phoneverify.PhoneVerifyAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The profile and its sub-pages, from the mine tab / the profile screen. */
public class UserInfoJobsTest extends AppTest {

    /**
     * Runs before every test, so each job begins with the SMS countdown cleared by LoginJobsTest's
     * helper and a user logged in.
     */
    @Before
    public void loggedIn() throws Exception {
        LoginJobsTest.clearSmsCountdown();
        login();
    }

    // ---- helpers ----

    Intent next(Class<?> cls) {
        // Robolectric removes the intent it returns from the queue, so a second call after one tap
        // sees the next start or null. The class-name assert catches a tap that opened some other
        // screen.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The profile screen (MineFrag avatar → UserInfoBaseAct), with the user loaded, then one of its rows tapped. */
    <T extends Activity> T fromProfile(int row, Class<T> cls) throws Exception {
        // The profile screen is opened with an empty intent. Waiting for the nickname makes sure
        // the user has loaded before any row is tapped.
        UserInfoBaseAct base = start(UserInfoBaseAct.class, new Intent());
        waitFor("profile", () -> "演示用户".contentEquals(((TextView) base.findViewById(R.id.nickname_tv)).getText()));
        click(base, row);
        // Robolectric only records the intent a tap starts, so the target activity is created here
        // from that intent.
        return start(cls, next(cls));
    }

    JSONObject me() {
        // Reads user 10001 under the store's lock, so tests can check the server side of each
        // change rather than only what the screen shows.
        synchronized (server.store) { return server.store.one("users", "user_id", "10001"); }
    }

    String smsCode(String phone) throws Exception {
        // Polls until the store holds a code for this phone, since the code may arrive after the
        // tap returns. The value is then read again under the lock.
        waitFor("sms code", () -> { synchronized (server.store) { return server.store.smsCodes.get(phone) != null; } });
        synchronized (server.store) { return server.store.smsCodes.get(phone); }
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static View popupView() {
        // Takes the most recent popup window known to the application's shadow, so a popup still
        // recorded from an earlier tap is returned if the new tap showed none.
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }

    /** Taps the RecyclerView row whose text view shows that text. */
    static void tapRow(RecyclerView rv, int textId, String text) throws Exception {
        waitFor("row " + text, () -> {
            // RecyclerView creates row views only during layout, so each poll measures it and lays
            // it out at a fixed 1080 by 1920 pixels; measure(0, 0) passes UNSPECIFIED specs. Only
            // rows that fit in that area become children, so a row further down the list is never
            // found and the wait does not succeed.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(textId);
                if (t != null && text.contentEquals(t.getText())) return true;
            }
            return false;
        });
        // After the wait, the matching row is a child, so the first child whose text matches is
        // clicked. Text is compared with contentEquals because getText returns a CharSequence.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(textId)).getText())) { row.performClick(); return; }
        }
    }

    // ---- jobs ----

    @Test
    public void profileHeader() throws Exception {
        // The mine tab (tab4) shows the cached nickname. Tapping the avatar image must then start
        // the profile screen, which next checks without creating it.
        VpMainAct main = openMain();
        click(main, R.id.tab4);
        waitFor("nickname", () -> {
            TextView name = main.findViewById(R.id.txt_name);
            return name != null && "演示用户".contentEquals(name.getText());
        });
        assertEquals("10001", FCacheUtils.getUserInfo(app).user_id);
        click(main, R.id.img_login);
        next(UserInfoBaseAct.class);
    }

    @Test
    public void changeAvatar() throws Exception {
        UserLogoDetailAct a = fromProfile(R.id.changelogo_rl, UserLogoDetailAct.class);
        // Tapping set_iv starts a picker for a result. Instead of running the picker, the test
        // writes an 8 by 8 PNG into the cache dir and hands it back as the picker's result.
        click(a, R.id.set_iv);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File img = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(img.getPath());
        // The path and the compressed path both point at the same file, so the screen gets that
        // file whichever path it reads.
        m.setCompressPath(img.getPath());
        // putIntentResult packs the list into an intent, and receiveResult delivers it with
        // RESULT_OK against the picker intent, as onActivityResult would receive it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        // Only checks that the new URL contains /upload/, both in the cache and in the store, not
        // its exact value.
        waitFor("new avatar cached", () -> FCacheUtils.getUserInfo(app).headimgurl.contains("/upload/"));
        assertTrue(me().getString("headimgurl").contains("/upload/"));
    }

    @Test
    public void changeNickname() throws Exception {
        UserInfoBaseAct base = start(UserInfoBaseAct.class, new Intent());
        waitFor("profile", () -> "演示用户".contentEquals(((TextView) base.findViewById(R.id.nickname_tv)).getText()));
        click(base, R.id.nickname_rl);
        // The rename dialog is found by its edit field. Typing goes through the dialog's decor
        // view because the field is not in the activity's layout.
        Dialog d = dialogWith(R.id.ed_rename);
        type(d.getWindow().getDecorView(), R.id.ed_rename, "新昵称");
        d.findViewById(R.id.bt_affirm).performClick();
        waitFor("nickname shown", () -> "新昵称".contentEquals(((TextView) base.findViewById(R.id.nickname_tv)).getText()));
        assertEquals("新昵称", me().getString("nickname"));
    }

    @Test
    public void setAccountName() throws Exception {
        AccountNameModifyAct a = fromProfile(R.id.accountname_rl, AccountNameModifyAct.class);
        // The next button starts disabled while the name field is empty. After typing, the
        // activity finishing is the sign the save went through.
        assertFalse(a.findViewById(R.id.next_tv).isEnabled());
        type(a.getWindow().getDecorView(), R.id.name_et, "zhangsan");
        click(a, R.id.next_tv);
        waitFor("saved", a::isFinishing);
        assertEquals("zhangsan", me().getString("account_name"));
        assertEquals("zhangsan", FCacheUtils.getUserInfo(app).account_name);
    }

    @Test
    public void changePhone() throws Exception {
        UserPhoneBaseAct a = fromProfile(R.id.phone_rl, UserPhoneBaseAct.class);
        // Changing the phone first verifies the current number 13800000001 in a popup, then the
        // new number 13900000009 on UserPhoneModifyAct, each with the code the store holds for
        // that number.
        click(a, R.id.next_tv);
        View popup = popupView();
        popup.findViewById(R.id.getCode_tv).performClick();
        type(popup, R.id.code_et, smsCode("13800000001"));
        popup.findViewById(R.id.comfirm_tv).performClick();
        // The modify screen starts only after the old phone is verified, so the started intents
        // are polled. The one-element array lets the lambda hand the intent out, and a poll that
        // returns null consumes nothing.
        final Intent[] modify = {null};
        waitFor("old phone verified", () -> (modify[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UserPhoneModifyAct.class.getName(), modify[0].getComponent().getClassName());
        UserPhoneModifyAct m = start(UserPhoneModifyAct.class, modify[0]);
        type(m.getWindow().getDecorView(), R.id.newphone_et, "13900000009");
        click(m, R.id.getCode_tv);
        type(m.getWindow().getDecorView(), R.id.code_et, smsCode("13900000009"));
        click(m, R.id.next_tv);
        // Finishing marks success. The new phone must then be in both the store and the cached
        // user.
        waitFor("changed", m::isFinishing);
        assertEquals("13900000009", me().getString("phone"));
        assertEquals("13900000009", FCacheUtils.getUserInfo(app).phone);
    }

    @Test
    public void changePassword() throws Exception {
        UserInfoBaseAct base = start(UserInfoBaseAct.class, new Intent());
        waitFor("profile", () -> FCacheUtils.getUserInfo(app) != null);
        // The password row starts PhoneVerifyAct for a result. The test runs that activity itself,
        // then passes its result code and intent back to the profile screen, which only then
        // starts ModifyPasswordAct.
        click(base, R.id.password_rl);
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(base).getNextStartedActivityForResult();
        PhoneVerifyAct v = start(PhoneVerifyAct.class, req.intent);
        click(v, R.id.getCode_tv);
        type(v.getWindow().getDecorView(), R.id.code_et, smsCode("13800000001"));
        click(v, R.id.next_tv);
        waitFor("verified", v::isFinishing);
        shadowOf(base).receiveResult(req.intent, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        ModifyPasswordAct m = start(ModifyPasswordAct.class, next(ModifyPasswordAct.class));
        View root = m.getWindow().getDecorView();
        type(root, R.id.orginphone_et, "123456");
        type(root, R.id.newpassword_et, "abc12345");
        // The repeat field first differs by one character (abc1234 against abc12345), so the next
        // button stays disabled until the two fields match.
        type(root, R.id.repassword_et, "abc1234");
        assertFalse(m.findViewById(R.id.next_tv).isEnabled());
        type(root, R.id.repassword_et, "abc12345");
        click(m, R.id.next_tv);
        waitFor("changed", m::isFinishing);
        assertEquals("abc12345", me().getString("password"));
    }

    @Test
    public void realNameGenderBirthday() throws Exception {
        UserInfoMoreAct a = fromProfile(R.id.more_rl, UserInfoMoreAct.class);
        // The more-info screen is ready once it shows the stored real name 张三. Name, gender and
        // birthday are then changed in that order, each confirmed in the store before the next
        // tap.
        waitFor("more info", () -> "张三".contentEquals(((TextView) a.findViewById(R.id.name_tv)).getText()));
        click(a, R.id.name_rl);
        Dialog d = dialogWith(R.id.ed_rename);
        type(d.getWindow().getDecorView(), R.id.ed_rename, "王五");
        d.findViewById(R.id.bt_affirm).performClick();
        waitFor("name", () -> "王五".equals(me().getString("name")));
        click(a, R.id.gender_rl);
        // The gender popup lists its choices in a RecyclerView. The row showing the gender_2
        // string is tapped, and the store must then hold gender "2".
        tapRow(popupView().findViewById(R.id.rcy), R.id.action_tv, app.getString(R.string.gender_2));
        waitFor("gender", () -> "2".equals(me().getString("gender")));
        click(a, R.id.birth_rl);
        View popup = popupView();
        ((DateWheelLayout) popup.findViewById(R.id.datewheel)).setDefaultValue(DateEntity.target(1995, 6, 15));
        popup.findViewById(R.id.img_right).performClick();
        waitFor("birth", () -> "1995-06-15".equals(me().getString("birth")));
        waitFor("shown", () -> "1995-06-15".contentEquals(((TextView) a.findViewById(R.id.birth_tv)).getText()));
    }

    @Test
    public void setRegion() throws Exception {
        UserInfoMoreAct more = fromProfile(R.id.more_rl, UserInfoMoreAct.class);
        waitFor("more info", () -> FCacheUtils.getUserInfo(app) != null);
        click(more, R.id.area_rl);
        // Province and city are picked on two screens. Tapping a province starts SelectCityAct for
        // a result, and that result is passed back to the province screen by hand.
        SelectProviceAct p = start(SelectProviceAct.class, next(SelectProviceAct.class));
        tapRow(p.findViewById(R.id.rcy), R.id.areaname_tv, "广东省");
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(p).getNextStartedActivityForResult();
        SelectCityAct c = start(SelectCityAct.class, req.intent);
        tapRow(c.findViewById(R.id.rcy), R.id.areaname_tv, "广州市");
        shadowOf(p).receiveResult(req.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Picking 广东省 then 广州市 stores province_code 440000 and city_code 440100, caches the city
        // name, and shows province plus city on the province screen.
        waitFor("region saved", () -> "440100".equals(me().getString("city_code")));
        assertEquals("440000", me().getString("province_code"));
        waitFor("cached", () -> "广州市".equals(FCacheUtils.getUserInfo(app).city_name));
        assertEquals("广东省广州市", ((TextView) p.findViewById(R.id.nowarea_tv)).getText().toString());
    }

    @Test
    public void bindAndUnbindWechatAndQQ() throws Exception {
        ThirdBindAct a = fromProfile(R.id.third_rl, ThirdBindAct.class);
        waitFor("loaded", () -> FCacheUtils.getUserInfo(app) != null);
        // The selected state of wechat_rl marks a bound account, and it starts unselected.
        assertFalse(a.findViewById(R.id.wechat_rl).isSelected());
        click(a, R.id.wechat_ll);
        // Creating WXEntryActivity from the intent the tap produced completes the WeChat bind; the
        // store then holds the openid wx_wxcode0001.
        start(WXEntryActivity.class, next(WXEntryActivity.class));
        waitFor("wechat bound", () -> a.findViewById(R.id.wechat_rl).isSelected());
        assertEquals("wx_wxcode0001", me().getString("wx_openid"));
        // QQ binds from the tap alone, with no activity to start.
        click(a, R.id.qq_ll);
        waitFor("qq bound", () -> a.findViewById(R.id.qq_rl).isSelected());
        assertEquals("qqopenid0001", me().getString("qq_openid"));
        // Tapping a bound account asks for confirmation in a popup. After ok_tv, the row is
        // unselected and the stored openid is the empty string.
        click(a, R.id.wechat_ll);
        popupView().findViewById(R.id.ok_tv).performClick();
        waitFor("wechat unbound", () -> !a.findViewById(R.id.wechat_rl).isSelected());
        assertEquals("", me().getString("wx_openid"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "xhdpi") // the 200dp view holds the picture unscaled, so it reads the same each run
    public void myQrCode() throws Exception {
        // NATIVE graphics mode makes the bitmap hold real drawn pixels, which the QR decode below
        // needs.
        VpMainAct main = openMain();
        click(main, R.id.tab4);
        // The QR row exists only once the mine tab is shown, so the test waits for it before
        // tapping.
        waitFor("mine tab", () -> main.findViewById(R.id.rl_my_two_code) != null);
        click(main, R.id.rl_my_two_code);
        MineQrcodeAct a = start(MineQrcodeAct.class, next(MineQrcodeAct.class));
        ImageView qr = a.findViewById(R.id.qrcode_iv);
        waitFor("qr image", () -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // the picture shown is a QR code that a member's phone can scan: it names this user
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap();
        // The pixels are read out as ARGB ints row by row, with stride equal to the width, which
        // is the layout RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the pixels into black and white, and QRCodeReader decodes them.
        // decode throws if no code is found, which fails the test.
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The decoded text is JSON whose user_id must match the first user in the store's users
        // list. That list is read here without the lock.
        assertEquals(server.store.list("users").get(0).getString("user_id"), JSONObject.parseObject(text).getString("user_id"));
    }
}
