/*
 * Builds the portrait full-screen setup for the verification SDK's one-tap phone-number login
 * page. It places the background, logo, number, slogan and login button, then adds the privacy
 * line with its checkbox and hint toast, plus two added views. One added view is an "other number"
 * link at the top right that opens OtherLoginAct. The other is a bottom row of QQ and WeChat icons
 * whose clicks depend on the caller's CheckAgreeBean flag rather than on the page's own checkbox.
 * Each call makes a fresh builder, views and toast from the given context, so the returned setup
 * holds on to that context.
 */
package com.qc.cityfurniture.app.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.login.other.OtherLoginAct;
import com.qc.cityfurniture.app.module.splash.SplashAct;

import framework.mvp1.base.util.QQUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.WeChatUtils;

public class JVerificationUtils {
    /**
     * 竖屏全屏
     */
    public static JVerifyUIConfig getFullScreenPortraitConfig(final Context context, final SplashAct.CheckAgreeBean isArgee) {
        // isArgee is read only when an icon is clicked, not while building, so a flag changed
        // after the page opens still takes effect.
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        //设置授权页背景图片
        uiConfigBuilder.setAuthBGImgPath("bg_login");
        //状态栏是否透明
        uiConfigBuilder.setStatusBarTransparent(true);

        uiConfigBuilder.setSloganTextColor(context.getResources().getColor(R.color.white));

        //设置Logo的偏移量，以授权页的原点过中心点为基准
        uiConfigBuilder.setLogoOffsetY(80);
        //设置号码栏的位置 以授权页的原点过中心点为基准
        uiConfigBuilder.setNumFieldOffsetY(200);

        //设置认证号码字体大小
        uiConfigBuilder.setNumberSize(24);
        //设置标签描述的偏移量
        uiConfigBuilder.setSloganOffsetY(250);
        // The later setPrivacyState(false) call sets this same option again, and being the last
        // call it is the value left in the builder.
        uiConfigBuilder.setPrivacyState(true);

        // Images here, for the button background and for the checkboxes are named by strings
        // rather than resource ids, so renaming a drawable is not caught at compile time.
        uiConfigBuilder.setLogoImgPath("icon_login_logo");
        //设置logo图片的大小
        uiConfigBuilder.setLogoHeight(43);
        // The logo starts at offset 80 and is 43 high, so it ends near 123. That is above the
        // number field at 200, the slogan at 250 and the button at 275. Moving one of these
        // offsets can make the elements overlap.
        uiConfigBuilder.setLogoWidth(252);

        //设置是否隐藏导航
        uiConfigBuilder.setNavHidden(true);
        //设置认证号码字体颜色
        uiConfigBuilder.setNumberColor(context.getResources().getColor(R.color.white));
        //设置一键登录按钮字体颜色
        uiConfigBuilder.setLogBtnTextColor(-1);
        //设置一键登录按钮的文案内容
        uiConfigBuilder.setLogBtnText("本机号码一键登录");
        //设置一键登录按钮文字的大小
        uiConfigBuilder.setLogBtnTextSize(18);
        //设置登录按钮的偏移量，原点以授权页的父布局中心点为中心
        uiConfigBuilder.setLogBtnOffsetY(275);
        //设置登录按钮的宽度
        uiConfigBuilder.setLogBtnWidth(284);
        //设置登录按钮的高度
        uiConfigBuilder.setLogBtnHeight(48);
        //设置登录按钮的背景图片
        uiConfigBuilder.setLogBtnImgPath("shape_b3e0b03c_r180");
        //设置协议的基本色和协议色
        uiConfigBuilder.setAppPrivacyColor(0xffBBBCC5, context.getResources().getColor(R.color.txt_yellow_E0B03C));
        //设置协议内容的宽度
        uiConfigBuilder.setPrivacyTextWidth(252);
        //设置协议的文案
        uiConfigBuilder.setPrivacyText("同意", "及", "和", "并获取本机号码");
        //设置服务条款一
        uiConfigBuilder.setAppPrivacyOne("《示例隐私政策》", "https://app.example/index.php/Agreement/privacy");
        //设置服务条款二
        uiConfigBuilder.setAppPrivacyTwo("《示例用户服务协议》", "https://app.example/index.php/Agreement/service");

        //设置勾选图片
        uiConfigBuilder.setCheckedImgPath("ic_checkbox_sel_1");
        uiConfigBuilder.setUncheckedImgPath("ic_checkbox_uns_1");
        uiConfigBuilder.setPrivacyCheckboxSize(12);
        //设置默认选中协议,默认是没有选中协议,true默认选中协议,false默认不选中协议
        uiConfigBuilder.setPrivacyState(false);
        //设置协议未勾选时弹出toast,flag true允许弹出吐丝，false不允许
        uiConfigBuilder.enableHintToast(true, Toast.makeText(context, "请同意并勾选协议", Toast.LENGTH_SHORT));
        //显示checkbox
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        uiConfigBuilder.setPrivacyTextSize(12);
        //设置协议中是否有《法律字段
        uiConfigBuilder.setPrivacyWithBookTitleMark(true);

        //新建RelativeLayout布局来包裹自定义的参数
        RelativeLayout.LayoutParams sloganLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins go through dipToPX: 11 dp down from the top and 15 dp in from the right.
        // Together with the two alignment rules below, this pins the link to the top-right corner.
        sloganLp.setMargins(0, ResourceUtils.dipToPX(context, 11), ResourceUtils.dipToPX(context, 15), 0);
        sloganLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        sloganLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他号码登录");
        otherLogin.setTextColor(context.getResources().getColor(R.color.white));
        otherLogin.setTextSize(12);
        otherLogin.setLayoutParams(sloganLp);
        //添加自定义控件到授权页
        uiConfigBuilder.addCustomView(otherLogin, false, new JVerifyUIClickCallback() {
            // The context handed to the callback shadows the method parameter and is the one used
            // to start OtherLoginAct.
            @Override
            public void onClicked(Context context, View view) {
                context.startActivity(new Intent(context, OtherLoginAct.class));
            }
        });

        //创建一个线性布局放置第三方登录图标
        final LinearLayout mLLayout = new LinearLayout(context);
        //设置布局对齐方式
        RelativeLayout.LayoutParams mRParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置下边距，相对父布局距离底部高度为120
        mRParams.setMargins(0, 0, 0, ResourceUtils.dipToPX(context, 120));
        //设置底部对齐
        mRParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        //设置水平居中
        mRParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        //设置从左到右的布局方向
        mRParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        //设置布局参数
        mLLayout.setLayoutParams(mRParams);

        final ImageView wchatIcon = new ImageView(context);
        final ImageView qqIcon = new ImageView(context);
        wchatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This checks the caller's agreement flag, not the page checkbox. When the flag is
                // unset, only a hint string is shown and no login starts.
                if (!isArgee.isCheck) {
                    T.showShort(context, context.getString(R.string.otherlogin_tx8));
                } else {
                    // WeChat login starts with the login page left open, while the QQ branch
                    // dismisses it first.
                    WeChatUtils.getInstance().loginWx(0);
                }
            }
        });
        qqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isArgee.isCheck) {
                    T.showShort(context, context.getString(R.string.otherlogin_tx8));
                } else {
                    //其他登录方式的点击事件,需要在这里进行自定义实现跳转
                    JVerificationInterface.dismissLoginAuthActivity();
                    QQUtils.getInstance().doLogin(context, 0);
                }

            }
        });

        wchatIcon.setImageResource(R.mipmap.ic_wchat_big_login);
        qqIcon.setImageResource(R.mipmap.ic_qq_big_login);
        //设置自定义控件上下左右的偏移量
        LinearLayout.LayoutParams mLlP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置布局的边距
        mLlP.setMargins(35, 0, 35, 0);
        //添加第三方登录图标
        mLLayout.addView(qqIcon, mLlP);
        // The 35 margins are raw pixels, not converted through dipToPX like the other margins. QQ
        // is added first, so it sits to the left of WeChat in this left-to-right row.
        mLLayout.addView(wchatIcon, mLlP);
        // Both icons handle their own clicks, so this callback for the row as a whole is empty.
        uiConfigBuilder.addCustomView(mLLayout, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });
        //设置自定义的参数
        return uiConfigBuilder.build();
    }

    /**
     * 横屏全屏
     */
    public static JVerifyUIConfig getFullScreenLandscapeConfig() {
        return null;
    }

}
