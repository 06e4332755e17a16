/*
 * Rotates through a list of single-line texts in a TextSwitcher, moving to the next one every 3
 * seconds with push-up animations. A main-thread Handler reposts scrollTask after each step while
 * scrolling stays true. startAutoScroll removes any pending post first, so repeated starts leave
 * one post. stopAutoScroll cancels the post, and detaching from the window calls stopAutoScroll.
 */
package com.qc.cityfurniture.app.view.self.scrolltextview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向轮播的单行文字: 每 3 秒从下往上切换到列表中的下一条(push_up_in / push_up_out 动画)。
 */
public class MAutoScrollTextView extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> textList = new ArrayList<>();
    private int index;
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two entries the task returns without reposting. startAutoScroll must
            // be called again after a longer list is set.
            if (!scrolling || textList.size() < 2) return;
            // The index wraps around: with 3 entries it goes 0, 1, 2, 0.
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MAutoScrollTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Each call builds one of the views the switcher alternates between, so both get
                // the same style.
                TextView tv = new TextView(context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
        setInAnimation(context, com.qc.cityfurniture.R.anim.push_up_in);
        setOutAnimation(context, com.qc.cityfurniture.R.anim.push_up_out);
    }

    @Override
    public TextView getCurrentView() {
        return (TextView) super.getCurrentView();
    }

    /**
     * 设置轮播内容, 从第一条开始(第一条通常已由调用方显示)
     */
    public void setTextList(List<String> list) {
        // The list is copied, so later changes to the caller's list do not affect the rotation.
        textList = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // This does not call setText. The first tick after startAutoScroll shows index 1.
        index = 0;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollTask);
        scrolling = true;
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
