/*
 * Walks the start, login and account flows through the app's real activities under Robolectric,
 * with the server's store as the record of SMS codes, sessions and users. A job starts an activity
 * and taps views by id, then follows the chain of started intents. next takes strictly the very
 * next start, while waitStarted polls until a start of the wanted class appears and skips the
 * others while a network reply is pending. SMS codes are read back from the store rather than
 * known in advance. A login is confirmed by mapping the saved token to a user id through
 * store.sessions. Per-process state (the SMS countdown, system properties set by single tests, the
 * logout guard) is reset so tests do not leak into each other.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.cancle.CancleAccountAct;
import com.qc.cityfurniture.app.module.mine.login.bindphone.BindPhoneAct;
import com.qc.cityfurniture.app.module.mine.login.other.OtherLoginAct;
import com.qc.cityfurniture.app.module.mine.login.pwd.PasswordLoginAct;
import com.qc.cityfurniture.app.module.mine.login.verifycode.VerifyCodeAct;
import com.qc.cityfurniture.app.module.mine.password.forget.ForgetPasswordAct;
import com.qc.cityfurniture.app.module.mine.qrcode.base.MineQrcodeAct;
import com.qc.cityfurniture.app.module.mine.setting.base.SettingAct;
import com.qc.cityfurniture.app.module.other.web.WebAct;
import com.qc.cityfurniture.app.module.splash.SplashAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.utils.LoginOutUtis;
import com.qc.cityfurniture.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.verifysdk.api.JVerifyLoginActivity;
import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.util.CountDownMsgUtils;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;
import framework.mvp1.base.util.JnCache;

/** Start, login, account — through the app's own screens against the stand-in server. */
public class LoginJobsTest extends AppTest {

    /** The 60 s SMS countdown is kept per process (static); a test starts as a fresh process would. */
    @Before
    public void noSmsCountdown() {
        clearSmsCountdown();
    }

    static void clearSmsCountdown() {
        // Registering the login-code countdown with a throwaway TextView only gets hold of its
        // handle; clearTimeCache then wipes what is remembered for that key, so an earlier test's
        // send cannot block this one.
        CountDownMsgUtils.registerCountDownAction(RuntimeEnvironment.getApplication(), REQ_Factory.POST_SEND_LOGINCODE_REQ.CODEKEY, 60,
                new android.widget.TextView(RuntimeEnvironment.getApplication()), null).clearTimeCache();
    }

    @After
    public void clearSettings() {
        // Clears the local number set by oneClickLoginWithLocalNumber so later tests run without
        // it.
        System.clearProperty("cityfurniture.localPhone");
    }

    // ---- helpers ----

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next activity the app started, which must be of the given class. */
    Intent next(Class<?> cls) {
        // getNextStartedActivity pops the intent, so each call consumes one start; an empty queue
        // gives null and fails the assert.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits until the app starts an activity of that class (skipping others) and returns its intent. */
    Intent waitStarted(Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand its match back to this method.
        final Intent[] found = {null};
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i;
            // Drains every queued start on each poll; a later match overwrites an earlier one, so
            // the last start of that class found is returned.
            while ((i = shadowOf(app).getNextStartedActivity()) != null)
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    String smsCode(String phone) throws Exception {
        // Polls under the store lock until a code is recorded for that number, that is until the
        // send-code request has reached the server, then reads it again under the lock.
        waitFor("sms code for " + phone, () -> { synchronized (server.store) { return server.store.smsCodes.get(phone) != null; } });
        synchronized (server.store) { return server.store.smsCodes.get(phone); }
    }

    JSONObject user(String field, String value) {
        // closeAccount asserts null here once the account has been deleted.
        synchronized (server.store) { return server.store.one("users", field, value); }
    }

    String savedToken() {
        // Any failure, including NeedLoginException when nothing is stored, is read as no token,
        // so tests can assert null after logout.
        try { return FTokenUtils.getToken(app, false).getToken(); } catch (Exception e) { return null; }
    }

    /** Types a code into the VerificationCodeView (a paste into its first box spreads over all). */
    static void enterCode(Activity a, String code) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.vcv_code)).getChildAt(0)).setText(code);
    }

    /** Caches the logged-in user as MineFrag does after User/getUserData. */
    void cacheUser() throws Exception {
        final boolean[] done = {false};
        BasePresent.doStaticCommRequest(app, new REQ_Factory.GET_USERINFO_REQ(), false, true,
                new BasePresent.DoCommRequestInterface<BaseResponse, FUserInfoBean>() {
                    public void doStart() {}
                    // datas is mapped into FUserInfoBean before onSuccess caches it.
                    public FUserInfoBean doMap(BaseResponse r) { return FUserInfoBean.fromJSONAuto(r.datas, FUserInfoBean.class); }
                    public void onSuccess(FUserInfoBean u) { FCacheUtils.saveUserInfo(app, u); done[0] = true; }
                    public void onError(Throwable e) { throw new AssertionError(e); }
                });
        // Logout and account closing must clear this cache, so it is filled first to prove that
        // they do.
        waitFor("user info", () -> done[0]);
    }

    OtherLoginAct otherLogin() {
        OtherLoginAct a = start(OtherLoginAct.class, new Intent());
        // Ticks the agreement checkbox, since login actions are refused with a tip while it is
        // unticked.
        click(a, R.id.checkbox_iv);
        return a;
    }

    // ---- jobs ----

    @Test
    public void privacyAndGuideOnceThenCountdownToLogin() throws Exception {
        SplashAct splash = start(SplashAct.class, new Intent());
        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        // The privacy popup does not close on a touch outside it.
        assertFalse(privacy.isOutsideTouchable());
        privacy.getContentView().findViewById(R.id.agree_tv).performClick();
        advance(100);
        // Agreeing stores "1" under AGREE_PRIVACY_KEY, and the second launch below then shows no
        // new popup.
        assertEquals("1", JnCache.getCache(app, SplashAct.AGREE_PRIVACY_KEY));
        androidx.viewpager2.widget.ViewPager2 vp = splash.findViewById(R.id.guide_vp);
        // Jumps to the third guide page without animation; the third child of that page is the
        // view tapped to leave the guide.
        vp.setCurrentItem(2, false);
        advance(100);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so the page at
        // position 2 is reached through that view's layout manager.
        ViewGroup page = (ViewGroup) ((androidx.recyclerview.widget.RecyclerView) vp.getChildAt(0)).getLayoutManager().findViewByPosition(2);
        page.getChildAt(2).performClick();
        next(JVerifyLoginActivity.class);
        // the next launch asks nothing again: a 3 s countdown, then the login page
        SplashAct again = start(SplashAct.class, new Intent());
        // No new popup appeared: the latest is still the one from the first launch.
        assertTrue(shadowOf(app).getLatestPopupWindow() == privacy);
        assertEquals(View.GONE, again.findViewById(R.id.guide_fl).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.countDown).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        // 3100 ms runs the clock just past the 3 s countdown, which then starts the login page.
        advance(3100);
        next(JVerifyLoginActivity.class);
    }

    @Test
    public void oneClickLoginWithLocalNumber() throws Exception {
        System.setProperty("cityfurniture.localPhone", "13800000001");
        JnCache.saveCache(app, SplashAct.AGREE_PRIVACY_KEY, "1");
        // With both flags already stored the splash goes straight to its countdown, and 4 s of
        // clock runs it out.
        JnCache.saveCache(app, "guide_shown", "1");
        start(SplashAct.class, new Intent());
        advance(4000);
        JVerifyLoginActivity page = start(JVerifyLoginActivity.class, next(JVerifyLoginActivity.class));
        // Before the privacy box is ticked, the login tap is refused with this toast.
        click(page, JVerifyLoginActivity.ID_LOGIN);
        assertEquals("请同意并勾选协议", ShadowToast.getTextOfLatestToast());
        click(page, JVerifyLoginActivity.ID_PRIVACY_CHECKBOX);
        click(page, JVerifyLoginActivity.ID_LOGIN);
        waitStarted(VpMainAct.class);
        // The session for the saved token belongs to user 10001, the account behind that number.
        synchronized (server.store) { assertEquals("10001", server.store.sessions.get(savedToken())); }
        // The one-click page finishes itself once the login has gone through.
        assertTrue(page.isFinishing());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        OtherLoginAct a = otherLogin();
        // Ten digits keep the enter button disabled; the eleventh digit enables it.
        type(a, R.id.ed_input, "1380000000");
        assertFalse(a.findViewById(R.id.img_enter).isEnabled());
        type(a, R.id.ed_input, "13800000001");
        click(a, R.id.img_enter);
        // waitStarted, because VerifyCodeAct opens only after the send-code reply arrives.
        VerifyCodeAct v = start(VerifyCodeAct.class, waitStarted(VerifyCodeAct.class));
        enterCode(v, smsCode("13800000001"));
        waitStarted(VpMainAct.class);
        synchronized (server.store) { assertEquals("10001", server.store.sessions.get(savedToken())); }
    }

    @Test
    public void passwordLogin() throws Exception {
        click(otherLogin(), R.id.txt_pwd);
        PasswordLoginAct a = start(PasswordLoginAct.class, next(PasswordLoginAct.class));
        type(a, R.id.ed_input, "13800000001");
        type(a, R.id.ed_input_pwd, "123456");
        assertTrue(a.findViewById(R.id.img_enter).isEnabled());
        click(a, R.id.img_enter);
        // With the agreement unticked, the tap only shows the otherlogin_tx8 tip.
        assertEquals(app.getString(R.string.otherlogin_tx8), ShadowToast.getTextOfLatestToast());
        click(a, R.id.checkbox_iv);
        click(a, R.id.img_enter);
        waitStarted(VpMainAct.class);
        assertNotNull(savedToken());
    }

    @Test
    public void wechatLoginBindsPhone() throws Exception {
        // Cleared in finally so that this WeChat code cannot reach later tests.
        System.setProperty("cityfurniture.wxCode", "wxA5");
        try {
            click(otherLogin(), R.id.wechat_tv);
            // Running WXEntryActivity from the queued intent carries the login on; BindPhoneAct
            // follows once the server has answered.
            start(WXEntryActivity.class, next(WXEntryActivity.class));
            BindPhoneAct bind = start(BindPhoneAct.class, waitStarted(BindPhoneAct.class));
            type(bind, R.id.ed_input, "13900000005");
            click(bind, R.id.checkbox_iv);
            click(bind, R.id.next_tv);
            VerifyCodeAct v = start(VerifyCodeAct.class, next(VerifyCodeAct.class));
            enterCode(v, smsCode("13900000005"));
            waitStarted(VpMainAct.class);
            // a number with no account yet signs up under the WeChat name
            JSONObject u = user("phone", "13900000005");
            // The stored openid is wx_ followed by the code wxA5.
            assertEquals("wx_wxA5", u.getString("wx_openid"));
            assertEquals("第三方用户", u.getString("nickname"));
            synchronized (server.store) { assertEquals(u.getString("user_id"), server.store.sessions.get(savedToken())); }
        } finally {
            System.clearProperty("cityfurniture.wxCode");
        }
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        PasswordLoginAct login = start(PasswordLoginAct.class, new Intent());
        // The forgotten-password screen opens from the password login page.
        click(login, R.id.txt_forget);
        ForgetPasswordAct a = start(ForgetPasswordAct.class, next(ForgetPasswordAct.class));
        type(a, R.id.ed_phone, "13800000001");
        click(a, R.id.txt_send_code);
        type(a, R.id.ed_code, smsCode("13800000001"));
        type(a, R.id.ed_new_pwd, "654321");
        type(a, R.id.ed_affirm_pwd, "654321");
        click(a, R.id.img_enter);
        // The reset screen finishes itself on success, which marks when the server holds the new
        // password.
        waitFor("reset", a::isFinishing);
        assertEquals("654321", user("user_id", "10001").getString("password"));
    }

    @Test
    public void agreementPage() throws Exception {
        // Opened without ticking the checkbox, so the agreement link works with it unticked.
        click(start(OtherLoginAct.class, new Intent()), R.id.privacy_tv);
        WebAct web = start(WebAct.class, next(WebAct.class));
        // The WebView is found by walking the window's view tree.
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals("https://app.homeportal.example/index.php/Agreement/privacy", shadowOf(view).getLastLoadedUrl());
    }

    static WebView findWebView(View v) {
        // Depth-first: returns the first WebView met, or null when the tree holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    @Test
    public void logout() throws Exception {
        login();
        cacheUser();
        SettingAct a = start(SettingAct.class, new Intent());
        click(a, R.id.logout_btn);
        assertNull(savedToken());
        // Logout also clears the user info that cacheUser stored above.
        assertNull(FCacheUtils.getUserInfo(app));
        next(SplashAct.class);
    }

    @Test
    public void closeAccount() throws Exception {
        login();
        cacheUser();
        click(start(SettingAct.class, new Intent()), R.id.cacnleaccount_tv);
        CancleAccountAct a = start(CancleAccountAct.class, next(CancleAccountAct.class));
        click(a, R.id.getCode_tv);
        type(a, R.id.code_et, smsCode("13800000001"));
        click(a, R.id.commit_tv);
        // Closing the account ends on SplashAct; waitStarted skips anything started on the way.
        waitStarted(SplashAct.class);
        // The user record itself is gone from the store, not only its session.
        assertNull(user("user_id", "10001"));
        assertNull(savedToken());
    }

    @Test
    public void expiredTokenForcesRelogin() throws Exception {
        LoginOutUtis.getInstance().isLoginOut = false; // the 5 s guard may be left set by an earlier test in this JVM
        FTokenUtils.saveToken(FToken.fromJSONAuto("{\"token\":\"gone\"}", FToken.class));
        // Opening MineQrcodeAct is enough to hit the expired token; no tap is needed.
        start(MineQrcodeAct.class, new Intent());
        waitStarted(SplashAct.class);
        assertEquals("账号已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(savedToken());
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void emptyPhoneOrCodeIsRefusedWithItsTipAndSendsNothing() throws Exception {
        OtherLoginAct a = otherLogin();
        click(a, R.id.img_enter); // the button is disabled, but even a forced tap sends nothing
        assertEquals(app.getString(R.string.login_verifycode_phone_null), ShadowToast.getTextOfLatestToast());
        // Opened with haveSend set, and the check below shows that no code was sent, so smsCodes
        // stays empty.
        VerifyCodeAct v = start(VerifyCodeAct.class, new Intent().putExtra("phone", "13800000001").putExtra("haveSend", true));
        // A lone space is refused like an empty code.
        v.presenter.doLoginByCode(" ");
        assertEquals(app.getString(R.string.login_verifycode_code_null), ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to reach the store before the store is checked as
        // untouched.
        pause(300);
        synchronized (server.store) {
            assertTrue(server.store.smsCodes.isEmpty());
            assertTrue(server.store.sessions.isEmpty());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        PasswordLoginAct a = start(PasswordLoginAct.class, new Intent());
        type(a, R.id.ed_input, "13800000001");
        type(a, R.id.ed_input_pwd, "wrong1");
        click(a, R.id.checkbox_iv);
        click(a, R.id.img_enter);
        // Polled, because the server's message arrives as a toast only once the reply comes back.
        waitFor("error toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(savedToken());
    }

    @Test
    public void qqIconOnOneClickPageNeedsAgreementThenBoundAccountGoesIn() throws Exception {
        // Binds a QQ openid to user 10001 so that the QQ login has an account to land on.
        synchronized (server.store) { server.store.one("users", "user_id", "10001").put("qq_openid", "qqopenid0001"); }
        JnCache.saveCache(app, SplashAct.AGREE_PRIVACY_KEY, "1");
        JnCache.saveCache(app, "guide_shown", "1");
        start(SplashAct.class, new Intent());
        advance(4000);
        JVerifyLoginActivity page = start(JVerifyLoginActivity.class, next(JVerifyLoginActivity.class));
        View qq = null; // the app's icon row: QQ, then WeChat
        ViewGroup root = (ViewGroup) page.findViewById(JVerifyLoginActivity.ID_LOGIN).getParent();
        // Keeps the first child of the last LinearLayout under the login button's parent whose
        // first child is an ImageView.
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof android.widget.LinearLayout && ((ViewGroup) root.getChildAt(i)).getChildAt(0) instanceof android.widget.ImageView)
                qq = ((ViewGroup) root.getChildAt(i)).getChildAt(0);
        qq.performClick();
        // Without the agreement ticked, the QQ icon only shows the tip.
        assertEquals(app.getString(R.string.otherlogin_tx8), ShadowToast.getTextOfLatestToast());
        click(page, JVerifyLoginActivity.ID_PRIVACY_CHECKBOX);
        qq.performClick();
        // The page is already finishing before VpMainAct is waited for below.
        assertTrue(page.isFinishing());
        waitStarted(VpMainAct.class);
        synchronized (server.store) { assertEquals("10001", server.store.sessions.get(savedToken())); }
    }
}
