/*
 * Builds the one-click login page in code from the config held by JVerificationInterface, and
 * reports page events and the login result to the listeners passed to loginAuth. Unlike the
 * JVerification SDK, which gets the number and token from the carrier, this page shows a number
 * read from a system property, masked when it has 11 digits. It answers login with a token made
 * from that number.
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for JVerification's authorization page: logo, masked local number, slogan, login
 * button, privacy checkbox (drawn with the app's checked / unchecked images) with the
 * agreements, and the app's custom views, built in code from the JVerifyUIConfig. Login needs
 * the privacy box checked (unless it is hidden); otherwise the hint toast is shown. View ids
 * for tests: ID_NUMBER, ID_LOGIN, ID_PRIVACY_CHECKBOX.
 */
public class JVerifyLoginActivity extends Activity {
    public static final int ID_NUMBER = 0x0f1a0001;
    public static final int ID_LOGIN = 0x0f1a0002;
    public static final int ID_PRIVACY_CHECKBOX = 0x0f1a0003;
    private static final String CARRIER_AGREEMENT = "《中国移动认证服务条款》";

    private JVerifyUIConfig config;
    private CheckBox privacyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JVerificationInterface.authActivity = new WeakReference<Activity>(this);
        config = JVerificationInterface.uiConfig;
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);
        int bg = imageRes(config.authBGImgPath);
        if (bg != 0) {
            root.setBackgroundResource(bg);
        }

        int logo = imageRes(config.logoImgPath);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            root.addView(logoView, topCentered(dp(config.logoWidth), dp(config.logoHeight), config.logoOffsetY));
        }

        String phone = JVerificationInterface.localPhone();
        TextView number = new TextView(this);
        number.setId(ID_NUMBER);
        number.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        number.setTextColor(config.numberColor);
        number.setTextSize(config.numberSize);
        root.addView(number, topCentered(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.numFieldOffsetY));

        TextView slogan = new TextView(this);
        slogan.setText("认证服务由中国移动提供");
        slogan.setTextColor(config.sloganTextColor);
        slogan.setTextSize(12);
        root.addView(slogan, topCentered(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                config.sloganOffsetY >= 0 ? config.sloganOffsetY : config.numFieldOffsetY + 30));

        Button login = new Button(this);
        login.setId(ID_LOGIN);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setTextSize(config.logBtnTextSize);
        int buttonBg = imageRes(config.logBtnImgPath);
        if (buttonBg != 0) {
            login.setBackgroundResource(buttonBg);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });
        root.addView(login, topCentered(config.logBtnWidth > 0 ? dp(config.logBtnWidth) : ViewGroup.LayoutParams.MATCH_PARENT,
                dp(config.logBtnHeight), config.logBtnOffsetY));

        root.addView(privacyRow(), bottomRow());

        for (final JVerifyUIConfig.CustomView custom : config.customViews) {
            if (custom.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            custom.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (custom.callback != null) {
                        custom.callback.onClicked(JVerifyLoginActivity.this, v);
                    }
                    if (custom.finishFlag) {
                        finish();
                    }
                }
            });
            root.addView(custom.view);
        }
        setContentView(root);
        pageEvent(2, "auth page opened");
    }

    private View privacyRow() {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        privacyBox = new CheckBox(this);
        privacyBox.setId(ID_PRIVACY_CHECKBOX);
        privacyBox.setChecked(config.privacyState);
        int checkedImg = imageRes(config.checkedImgPath);
        int uncheckedImg = imageRes(config.uncheckedImgPath);
        if (checkedImg != 0 && uncheckedImg != 0) {
            StateListDrawable box = new StateListDrawable();
            box.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(checkedImg, getTheme()));
            box.addState(new int[0], getResources().getDrawable(uncheckedImg, getTheme()));
            privacyBox.setButtonDrawable(box);
        }
        privacyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pageEvent(isChecked ? 6 : 7, isChecked ? "checkbox checked" : "checkbox unchecked");
            }
        });
        privacyBox.setVisibility(config.privacyCheckboxHidden ? View.GONE : View.VISIBLE);
        row.addView(privacyBox);
        SpannableStringBuilder text = new SpannableStringBuilder();
        String[] parts = config.privacyText;
        append(text, parts[0], config.privacyBaseColor);
        append(text, CARRIER_AGREEMENT, config.privacyLinkColor);
        if (config.privacyOneName != null) {
            append(text, parts[1], config.privacyBaseColor);
            append(text, config.privacyOneName, config.privacyLinkColor);
        }
        if (config.privacyTwoName != null) {
            append(text, parts[2], config.privacyBaseColor);
            append(text, config.privacyTwoName, config.privacyLinkColor);
        }
        append(text, parts[3], config.privacyBaseColor);
        TextView privacy = new TextView(this);
        privacy.setText(text);
        privacy.setTextSize(config.privacyTextSize);
        row.addView(privacy, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        if (part == null) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void pageEvent(int cmd, String msg) {
        AuthPageEventListener listener = JVerificationInterface.loginSettings.authPageEventListener;
        if (listener != null) {
            listener.onEvent(cmd, msg);
        }
    }

    private void onLoginClicked() {
        pageEvent(8, "login button clicked");
        if (!config.privacyCheckboxHidden && !privacyBox.isChecked()) {
            if (config.hintToastEnabled && config.hintToast != null) {
                config.hintToast.show();
            }
            return;
        }
        // Code 6000 matches the SDK's success code, but here the token is only "jv-" plus the
        // local number (jv-13800138000 by default), where the SDK passes a carrier-issued token.
        sendResult(6000, "jv-" + JVerificationInterface.localPhone());
        if (JVerificationInterface.loginSettings.autoFinish) {
            finish();
        }
    }

    private void sendResult(int code, String content) {
        VerifyListener listener = JVerificationInterface.verifyListener;
        if (listener != null) {
            listener.onResult(code, content, JVerificationInterface.OPERATOR);
        }
    }

    @Override
    public void onBackPressed() {
        sendResult(6002, "用户取消获取loginToken");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageEvent(1, "auth page closed");
        if (JVerificationInterface.authActivity != null && JVerificationInterface.authActivity.get() == this) {
            JVerificationInterface.authActivity = null;
        }
    }

    private int imageRes(String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        int id = getResources().getIdentifier(name, "drawable", getPackageName());
        return id != 0 ? id : getResources().getIdentifier(name, "mipmap", getPackageName());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private RelativeLayout.LayoutParams topCentered(int width, int height, int offsetY) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = dp(offsetY);
        lp.leftMargin = dp(16);
        lp.rightMargin = dp(16);
        return lp;
    }

    private RelativeLayout.LayoutParams bottomRow() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(30);
        lp.leftMargin = dp(30);
        lp.rightMargin = dp(30);
        return lp;
    }
}
