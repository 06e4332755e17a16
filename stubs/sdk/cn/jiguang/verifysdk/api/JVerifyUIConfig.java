/*
 * Holds the login page's settings as package-private fields that JVerifyLoginActivity reads. A
 * Builder fills them in, and build returns the same instance the Builder has been writing to.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JVerification (cn.jiguang.verifysdk.api): how the one-click login page looks.
 * Sizes and offsets are dp (text sizes sp), offsets measured from the top of the page; image
 * settings are drawable (or mipmap) resource names.
 */
public class JVerifyUIConfig {
    String authBGImgPath;
    int sloganTextColor = 0xFF999999;
    int sloganOffsetY = -1;
    String logoImgPath;
    int logoOffsetY = 50;
    int logoWidth = 70;
    int logoHeight = 70;
    int numberColor = 0xFF000000;
    int numberSize = 18;
    int numFieldOffsetY = 150;
    String logBtnText = "本机号码一键登录";
    int logBtnTextColor = 0xFFFFFFFF;
    int logBtnTextSize = 16;
    int logBtnOffsetY = 250;
    int logBtnWidth = -1;
    int logBtnHeight = 45;
    String logBtnImgPath;
    int privacyBaseColor = 0xFF999999;
    int privacyLinkColor = 0xFF3F51B5;
    int privacyTextSize = 12;
    String[] privacyText = {"登录即同意", "和", "、", "并使用本机号码登录"};
    String privacyOneName;
    String privacyTwoName;
    String checkedImgPath;
    String uncheckedImgPath;
    boolean privacyState;
    boolean privacyCheckboxHidden;
    boolean hintToastEnabled;
    Toast hintToast;
    final List<CustomView> customViews = new ArrayList<>();

    static class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    /** Settings marked "no effect" are accepted but the stand-in page does not draw them. */
    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) {
            config.authBGImgPath = path;
            return this;
        }

        /** No effect. */
        public Builder setStatusBarTransparent(boolean transparent) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        /** No effect: the page has no title bar. */
        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(Number size) {
            config.numberSize = size.intValue();
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.privacyBaseColor = baseColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        /** No effect: the privacy text spans the page width. */
        public Builder setPrivacyTextWidth(int width) {
            return this;
        }

        public Builder setPrivacyText(String start, String sep1, String sep2, String end) {
            config.privacyText = new String[]{start, sep1, sep2, end};
            return this;
        }

        /**
         * The url is dropped in this stub, so the name appears only as coloured text, while the
         * SDK opens that url when the name is tapped.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            return this;
        }

        /**
         * As with setAppPrivacyOne, the url is ignored here.
         */
        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        /** No effect: the checkbox has its images' size. */
        public Builder setPrivacyCheckboxSize(int size) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        /** When enabled, pressing login with the privacy box unchecked shows this toast. */
        public Builder enableHintToast(boolean enable, Toast toast) {
            config.hintToastEnabled = enable;
            config.hintToast = toast;
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            config.privacyCheckboxHidden = hidden;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        /** No effect: the operator agreement is always shown in 《》. */
        public Builder setPrivacyWithBookTitleMark(boolean withMark) {
            return this;
        }

        /** The view keeps its own layout params (the page is a RelativeLayout). */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
