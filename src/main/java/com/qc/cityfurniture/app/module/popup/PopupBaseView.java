/*
 * Base class for popups: the constructor runs a fixed template that builds and configures a
 * PopupWindow around a view taken from the subclass layout. Subclasses fill in their views in
 * initPopupView, may size the window in bulidPopupWindow from the measured popupWidth and
 * popupHeight, and react to closing in onPopupDismiss. The show methods dim the host Activity
 * window when needBgAlpha is true. The dismiss listener always restores the window to full
 * opacity, so the dim step and the restore step stay paired however the popup closes.
 */
package com.qc.cityfurniture.app.module.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.qc.cityfurniture.R;

/**
 * 所有弹窗的基类。
 * 构造时依次: 保存 context, 按 getLayoutID() 填充 popView, 调用 initPopupView(), 测量内容尺寸,
 * 调用 bulidPopupWindow() 创建 PopupWindow, 最后统一设置焦点/外部点击/关闭监听。
 * 子类的字段初始化在 super() 返回之后才执行, 所以子类在 initPopupView 中赋值的字段不要带初始值。
 */
public abstract class PopupBaseView {
    public Context context;
    public View popView;
    public PopupWindow popupWindow;
    /** 屏幕宽度(px) */
    public int frameWidth;
    /** 内容测量后的宽高(px), 子类可在 bulidPopupWindow 中改写 */
    public int popupWidth;
    public int popupHeight;

    public PopupBaseView(Context context) {
        this.context = context;
        // The screen width is read before inflation, so subclasses can already use frameWidth
        // inside initPopupView and bulidPopupWindow.
        frameWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // ignored; the window size comes from bulidPopupWindow instead.
        popView = LayoutInflater.from(context).inflate(getLayoutID(), null);
        initPopupView();
        try {
            // Measuring with UNSPECIFIED gives the content its natural size with no parent limits,
            // and a subclass can use that size for a fixed-size window.
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = popView.getMeasuredWidth();
            popupHeight = popView.getMeasuredHeight();
        } catch (Exception e) {
            // 个别内容在未附着窗口时无法测量, 尺寸保持 0
        }
        bulidPopupWindow();
        // These settings run after bulidPopupWindow, so they override any focus, outside-touch or
        // background values a subclass sets there; setOutSideTouchAbale is the way to change them
        // afterwards.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Opacity is reset before the subclass callback and whether or not needBgAlpha is
                // true; resetting to 1f when nothing was dimmed has no visible effect.
                backgroundAlpha(1f);
                onPopupDismiss();
            }
        });
    }

    public abstract int getLayoutID();

    public abstract void initPopupView();

    /**
     * 默认: 宽度铺满, 高度包裹内容。子类只需创建 popupWindow, 其余设置由构造方法完成。
     */
    public void bulidPopupWindow() {
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示时是否让背后的界面变暗
     */
    public boolean needBgAlpha() {
        return true;
    }

    /**
     * 弹窗关闭后回调(任何方式关闭都会调用)
     */
    public void onPopupDismiss() {
    }

    public void showBottom(View parent) {
        // The slide animation is set before the window is shown, so it applies when this show
        // starts.
        popupWindow.setAnimationStyle(R.style.BottomAnimStyle);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        // Dimming happens only after the popup is shown; the dismiss listener installed in the
        // constructor undoes it.
        if (needBgAlpha()) backgroundAlpha(0.5f);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        if (needBgAlpha()) backgroundAlpha(0.5f);
    }

    public void dismiss() {
        // The null check lets dismiss be called at any time without a failure.
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * false: 点击外部和返回键都不能关闭弹窗
     */
    public void setOutSideTouchAbale(boolean touchable) {
        // Focus is switched together with outside touch, so passing false also stops the Back key
        // from reaching the popup. Passing true restores both.
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    /**
     * 设置所在 Activity 窗口的透明度, 1f 为恢复
     */
    public void backgroundAlpha(float alpha) {
        Context c = context;
        // This walks down the wrapper chain to find the Activity. For example, a themed wrapper
        // around an Activity resolves to that Activity, while an application context ends at a
        // non-wrapper and is left as it is.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // Without an Activity there is no window to dim, so the call does nothing.
        if (!(c instanceof Activity)) return;
        Activity activity = (Activity) c;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha affects the whole Activity window, so 0.5f half-fades everything behind the
        // popup and 1f restores it.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
