/*
 * Draws a color-temperature bar with one equal-width segment per ColorTempBean and marks the
 * selected index with a filled circle ringed in white. setColorTempBeans supplies the list and
 * resets the selection to 0. After that the index changes through touch, which maps x to a
 * segment, or through setNowPos, which picks the nearest temperature. Both paths go through
 * select, which redraws and notifies the listener. onDraw and onTouchEvent share the same layout:
 * a horizontal inset of half the view height on each side.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import framework.mvp1.base.bean.BaseBean;

/**
 * 色温选择条: 按顺序画出每一档的颜色, 点击或滑动选择一档, 选中档上画一个白色圆环。
 * 选中变化时回调 ColorTempViewInterface.onClick。
 */
public class ColorTempView extends View {

    public static class ColorTempBean extends BaseBean {
        public int color;
        /** 色温值, 如 "6500" */
        public String tempColorValue;
        /** 显示文字, 如 "6500K" */
        public String tempColorValueTx;

        /**
         * The value is stored as text twice: 6500 gives "6500" and "6500K". setNowPos parses
         * tempColorValue back with Integer.parseInt.
         */
        public ColorTempBean(int color, int tempValue) {
            this.color = color;
            this.tempColorValue = String.valueOf(tempValue);
            this.tempColorValueTx = tempValue + "K";
        }
    }

    public interface ColorTempViewInterface {
        void onClick(ColorTempBean bean);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<ColorTempBean> beans = new ArrayList<>();
    private int selectPos;
    private ColorTempViewInterface colorTempViewInterface;

    public ColorTempView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorTempBeans(List<ColorTempBean> beans) {
        // A null list becomes an empty one, which turns drawing, touch handling and setNowPos into
        // no-ops.
        this.beans = beans == null ? new ArrayList<ColorTempBean>() : beans;
        selectPos = 0;
        invalidate();
    }

    public void setColorTempViewInterface(ColorTempViewInterface i) {
        this.colorTempViewInterface = i;
    }

    /**
     * 选中色温最接近 value 的一档并回调(value 不是数字时不处理)
     */
    public void setNowPos(String value) {
        if (beans.isEmpty() || value == null) return;
        int target;
        try {
            // Decimals are truncated toward zero, so "6499.9" targets 6499.
            target = (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return;
        }
        int best = 0;
        // Only a strictly smaller distance replaces best, so on a tie the earlier entry wins. With
        // 3000, 4000 and 5000, a target of 3500 keeps 3000.
        for (int i = 1; i < beans.size(); i++) {
            if (Math.abs(Integer.parseInt(beans.get(i).tempColorValue) - target)
                    < Math.abs(Integer.parseInt(beans.get(best).tempColorValue) - target)) {
                best = i;
            }
        }
        // force makes the listener fire even when the nearest entry is already the selected one.
        select(best, true);
    }

    public ColorTempBean getSelectBean() {
        return beans.isEmpty() ? null : beans.get(selectPos);
    }

    private void select(int pos, boolean force) {
        if (pos == selectPos && !force) return;
        selectPos = pos;
        invalidate();
        if (colorTempViewInterface != null) colorTempViewInterface.onClick(beans.get(pos));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (300 * d), widthMeasureSpec), resolveSize((int) (40 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = beans.size();
        if (n == 0) return;
        float h = getHeight();
        float pad = h / 2f;
        // Example: a 340×40 px view has pad 20. With 5 entries, segW is 60, segment 2 spans
        // 140–200 and its marker is centered at x=170.
        float segW = (getWidth() - pad * 2) / n;
        float barTop = h / 4f, barBottom = h * 3f / 4f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            paint.setColor(beans.get(i).color);
            // The extra half pixel makes each segment overlap the next slightly, so fractional
            // widths leave no seam between colors.
            rect.set(pad + segW * i, barTop, pad + segW * (i + 1) + 0.5f, barBottom);
            canvas.drawRect(rect, paint);
        }
        // 选中标记
        float cx = pad + segW * (selectPos + 0.5f), cy = h / 2f, r = h / 2f - 2;
        paint.setColor(beans.get(selectPos).color);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, h / 16f));
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r - paint.getStrokeWidth() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = beans.size();
        if (n == 0 || !isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The DOWN case falls through on purpose so the first touch also selects. It also
                // asks the parent not to intercept, so drags stay with this view.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float pad = getHeight() / 2f;
                float segW = (getWidth() - pad * 2) / n;
                // Touches in the padding clamp to the ends. With pad 20 and segW 60, x=10 gives
                // (int)(-0.17)=0, and x=330 gives 5, which is clamped to 4.
                int pos = (int) ((event.getX() - pad) / segW);
                select(Math.max(0, Math.min(n - 1, pos)), false);
                // Because force is false, dragging within one segment does not repeat the
                // callback.
                if (event.getAction() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return true;
        }
    }
}
