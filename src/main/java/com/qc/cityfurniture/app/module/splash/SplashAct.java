/*
 * Launch screen that routes the user. If the privacy agreement was not given before, the privacy
 * popup is shown first; agreeing starts the third-party SDKs. Then the first launch shows a
 * three-page guide and later launches show a short countdown. Both paths end in goNext, which runs
 * once: with a stored token it opens the main screen, and otherwise it starts one-click phone
 * login, falling back to the other-number login screen. An invite link in the launch intent is
 * stored in the cache right away, whatever route follows.
 */
package com.qc.cityfurniture.app.module.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.login.other.OtherLoginAct;
import com.qc.cityfurniture.app.module.popup.PopupPrivacyView;
import com.qc.cityfurniture.app.utils.JVerificationUtils;
import com.qc.cityfurniture.app.view.self.IndicatorView;

import framework.mvp1.base.exception.NeedLoginException;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.FTokenUtils;
import framework.mvp1.base.util.JnCache;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

/**
 * 启动页：隐私协议（未同意时弹出 PopupPrivacyView）→ 首次启动的引导页 / 倒计时 →
 * 已登录进入 VpMainAct，未登录打开极光一键登录页（其中"其他号码登录"进入 OtherLoginAct）。
 * 通过邀请链接（https://share.example/zzjj/index.html?family_id=..&content=..）启动时，
 * 把家庭 id 和邀请文案写入缓存，由 FamilyFrag.checkInviceCache 弹出加入家庭的提示。
 */
public class SplashAct extends MvpAct<ISplashView, ISplashModel, SplashPresenter> implements ISplashView {
    /**
     * PopupPrivacyView 同意后写入 "1"
     */
    public static final String AGREE_PRIVACY_KEY = "agree_privacy";
    /**
     * Set to "1" by the start button on the last guide page; afterPrivacy uses it to choose
     * between the guide and the countdown.
     */
    private static final String GUIDE_SHOWN_KEY = "guide_shown";
    /**
     * The tick shows 3, 2 and 1, one second apart, and calls goNext when it reaches 0, which is
     * about three seconds after it starts.
     */
    private static final int COUNT_DOWN_SECONDS = 3;
    /**
     * 极光一键登录：6000 取号成功（content 为 loginToken），6002 用户取消；授权页事件 6/7 为协议勾选/取消勾选
     */
    private static final int VERIFY_SUCCESS = 6000;
    private static final int VERIFY_CANCEL = 6002;
    private static final int PAGE_EVENT_CHECKED = 6;
    private static final int PAGE_EVENT_UNCHECKED = 7;

    @BindView(R.id.splash_layout)
    RelativeLayout splash_layout;
    @BindView(R.id.countDown)
    TextView countDown;
    @BindView(R.id.guide_fl)
    View guide_fl;
    @BindView(R.id.guide_vp)
    ViewPager2 guide_vp;
    @BindView(R.id.indicator)
    IndicatorView indicator;

    /**
     * 一键登录页协议勾选状态，QQ/微信图标点击时读取
     */
    private final CheckAgreeBean checkAgreeBean = new CheckAgreeBean();
    /**
     * A main-looper handler lets the ticks update countDown directly. Its callbacks are removed in
     * goNext and in doReleaseSomething.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;
    /**
     * Several paths can reach goNext: the countdown, a tap on the countdown, and the guide button.
     * This flag makes sure only the first of them opens a screen.
     */
    private boolean jumped = false;

    /**
     * A mutable holder that is passed to the login page configuration, so checkbox changes made
     * later by the page event listener are visible wherever it is held.
     */
    public static class CheckAgreeBean {
        public boolean isCheck;
    }

    private final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            // The check comes before the text update, so the label never shows 0; the tick that
            // reaches 0 jumps instead.
            if (secondsLeft <= 0) {
                goNext();
                return;
            }
            countDown.setText(getString(R.string.splash_countdown, secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_splash;
    }

    @Override
    public void baseInitialization() {
        // Reads the invite link from the launch intent before any routing decision, so it is
        // stored even if the user then goes through login.
        saveInviteLink(getIntent());
    }

    @Override
    public void viewInitialization() {
        // Both views stay hidden until the privacy step is done; afterPrivacy then shows exactly
        // one of them.
        guide_fl.setVisibility(View.GONE);
        countDown.setVisibility(View.GONE);
        countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    @Override
    public void doBusiness() {
        // Returning users who already agreed skip the popup. Otherwise nothing moves forward in
        // this screen until agree is called.
        if ("1".equals(JnCache.getCache(this, AGREE_PRIVACY_KEY))) {
            afterPrivacy();
            return;
        }
        // 弹窗需要窗口令牌，等布局附着后再显示
        splash_layout.post(new Runnable() {
            @Override
            public void run() {
                // The post can run after the Activity has started finishing, and showing a popup
                // then would attach it to a dying window.
                if (isFinishing()) return;
                new PopupPrivacyView(SplashAct.this, new PopupPrivacyView.PopupPrivacyInterface() {
                    @Override
                    public void agree() {
                        // Third-party SDKs are initialized only after consent, and before the flow
                        // continues to login or the main screen.
                        MyApplication.getApp().initThirdSdk();
                        afterPrivacy();
                    }
                }).showCenter(splash_layout);
            }
        });
    }

    /**
     * 首次启动显示引导页，之后每次显示倒计时
     */
    private void afterPrivacy() {
        if ("1".equals(JnCache.getCache(this, GUIDE_SHOWN_KEY))) {
            countDown.setVisibility(View.VISIBLE);
            secondsLeft = COUNT_DOWN_SECONDS;
            // Calling run directly shows the first number at once instead of waiting a second.
            countDownTick.run();
        } else {
            showGuide();
        }
    }

    private void showGuide() {
        guide_fl.setVisibility(View.VISIBLE);
        // The adapter builds its pages in code, and the indicator follows the pager's page
        // changes.
        guide_vp.setAdapter(new GuideAdapter());
        indicator.setupWithViewPager(guide_vp);
    }

    /**
     * 只执行一次：有 token 进首页，否则进入一键登录
     */
    private void goNext() {
        if (jumped || isFinishing()) return;
        jumped = true;
        // Stops pending ticks so the countdown does not keep updating after routing. The flag
        // already blocks a second jump.
        handler.removeCallbacks(countDownTick);
        try {
            // The return value is not used; the call only tests for a stored token, and the
            // NeedLoginException thrown when there is none selects the login branch.
            FTokenUtils.getToken(this, false);
            VpMainAct.openMainAct(this);
            finish();
        } catch (NeedLoginException e) {
            startOneClickLogin();
        }
    }

    private void startOneClickLogin() {
        // 无 SIM 卡或网络不支持取号时直接用其他号码登录
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            gotoOtherLogin();
            return;
        }
        // The custom page UI must be set before loginAuth opens the page.
        JVerificationInterface.setCustomUIWithConfig(JVerificationUtils.getFullScreenPortraitConfig(this, checkAgreeBean));
        LoginSettings settings = new LoginSettings();
        // 登录请求失败时授权页保留，由 VpMainAct.openMainAct 在成功后关闭
        settings.setAutoFinish(false);
        // Keeps checkAgreeBean in step with the agreement checkbox on the login page; other event
        // codes are ignored.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                if (cmd == PAGE_EVENT_CHECKED) {
                    checkAgreeBean.isCheck = true;
                } else if (cmd == PAGE_EVENT_UNCHECKED) {
                    checkAgreeBean.isCheck = false;
                }
            }
        });
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, String operator) {
                // The SDK result may arrive on a background thread, so the presenter call and the
                // UI work are moved to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == VERIFY_SUCCESS) {
                            // content holds the login token. The presenter exchanges it, and
                            // loginSuccess and loginFail below are this view's handlers for the
                            // outcome.
                            presenter.doLoginByLocalPhone(content);
                        } else if (code == VERIFY_CANCEL) {
                            // 用户从授权页返回：退出启动页
                            finish();
                        } else {
                            // Any code other than success or cancel shows a failure message,
                            // closes the login page and falls back to other-number login.
                            T.showShort(SplashAct.this, getString(R.string.splash_login_fail));
                            JVerificationInterface.dismissLoginAuthActivity();
                            gotoOtherLogin();
                        }
                    }
                });
            }
        });
    }

    private void gotoOtherLogin() {
        gotoActivity(OtherLoginAct.class);
        // Finishing means the Back key on the next screen does not return to the launch screen.
        finish();
    }

    /**
     * 邀请链接带 family_id 和 content（"某某邀请您加入某家庭"），两者都有才写入缓存
     */
    private void saveInviteLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        // Uri.getQueryParameter throws for opaque URIs such as mailto:, so only hierarchical links
        // are read.
        if (data == null || !data.isHierarchical()) return;
        String familyId = data.getQueryParameter("family_id");
        String content = data.getQueryParameter("content");
        // Both values are required. For example, a link with only family_id stores nothing, so the
        // invite prompt never gets half its data.
        if (ToolUtils.isNull(familyId) || ToolUtils.isNull(content)) return;
        JnCache.saveCache(this, AppConstant.CACHE_KEYConstant.LINK_INVICE_FID_KEY, familyId);
        JnCache.saveCache(this, AppConstant.CACHE_KEYConstant.LINK_INVICE_FNAME_KEY, content);
    }

    @Override
    public void loginSuccess() {
        // This is the same exit as the stored-token path in goNext.
        VpMainAct.openMainAct(this);
        finish();
    }

    @Override
    public void loginFail() {
        // 错误信息已由请求提示，授权页仍在，可重试或改用其他号码登录
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void doReleaseSomething() {
        // Clears any pending tick, so goNext cannot fire after the screen is released.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * 三页文字引导，最后一页的按钮结束引导
     */
    private class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each row holds the title and description string ids for one page, and the row count is
         * the page count.
         */
        private final int[][] pages = {
                {R.string.splash_guide_title1, R.string.splash_guide_desc1},
                {R.string.splash_guide_title2, R.string.splash_guide_desc2},
                {R.string.splash_guide_title3, R.string.splash_guide_desc3},
        };

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Children are added in the order title, description, start button. onBindViewHolder
            // relies on that order through getChildAt(0..2).
            Context context = parent.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setTextSize(24);
            TextView desc = new TextView(context);
            desc.setTextColor(Color.WHITE);
            desc.setTextSize(14);
            desc.setGravity(Gravity.CENTER);
            desc.setPadding(48, 24, 48, 48);
            TextView start = new TextView(context);
            start.setText(R.string.splash_guide_start);
            start.setTextColor(context.getResources().getColor(R.color.txt_yellow_E0B03C));
            start.setTextSize(16);
            start.setPadding(48, 24, 48, 24);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once this key is saved, later launches use the countdown. The guide is
                    // hidden before goNext so the next screen does not show behind it.
                    JnCache.saveCache(SplashAct.this, GUIDE_SHOWN_KEY, "1");
                    guide_fl.setVisibility(View.GONE);
                    goNext();
                }
            });
            page.addView(title);
            page.addView(desc);
            page.addView(start);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the page.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout page = (LinearLayout) holder.itemView;
            ((TextView) page.getChildAt(0)).setText(pages[position][0]);
            ((TextView) page.getChildAt(1)).setText(pages[position][1]);
            // With three pages only position 2 shows the start button. Visibility is set on every
            // bind because pages are recycled.
            page.getChildAt(2).setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return pages.length;
        }
    }
}
