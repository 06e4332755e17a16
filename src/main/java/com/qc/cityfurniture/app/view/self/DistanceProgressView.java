/*
 * Lets the user pick one of five fixed distances on a horizontal track, starting at 500. nodeX
 * spaces the nodes evenly between 20 dp insets. onDraw and onTouchEvent both use nodeX, so what is
 * drawn and what is hit-tested line up. Every touch event snaps the selection to the nearest node
 * and redraws. No listener is called, so callers read getSelectBean when they need the value.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 距离选择条(地点触发范围): 一条轨道上的几个档位(米), 点击或拖动到最近的档位, 档位文字画在下方。
 * getSelectBean().value 为选中的米数字符串, 默认 500。
 */
public class DistanceProgressView extends View {

    public static class DistanceBean {
        /** 米数, 如 "500" */
        public String value;
        /** 显示文字, 如 "500m" */
        public String name;

        public DistanceBean(String value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    private final DistanceBean[] beans = {
            new DistanceBean("100", "100m"),
            new DistanceBean("200", "200m"),
            new DistanceBean("500", "500m"),
            new DistanceBean("1000", "1km"),
            new DistanceBean("2000", "2km")};
    /**
     * Index 2 is the "500" entry, which is the default selection.
     */
    private int selectPos = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DistanceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public DistanceBean getSelectBean() {
        return beans[selectPos];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec), resolveSize((int) (48 * density), heightMeasureSpec));
    }

    private float pad() {
        return 20 * density;
    }

    private float nodeX(int i) {
        // Example: at density 1 and width 300, pad is 20 and the span is 260, so the five nodes
        // sit at x = 20, 85, 150, 215 and 280.
        return pad() + (getWidth() - pad() * 2) * i / (beans.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = 14 * density;
        int accent = Color.parseColor("#E0B03C");
        int gray = Color.parseColor("#DDDDDD");
        paint.setStrokeWidth(3 * density);
        paint.setColor(gray);
        // The full gray track is drawn first. The accent segment from the first node to the
        // selection is then drawn over it.
        canvas.drawLine(nodeX(0), cy, nodeX(beans.length - 1), cy, paint);
        paint.setColor(accent);
        canvas.drawLine(nodeX(0), cy, nodeX(selectPos), cy, paint);
        for (int i = 0; i < beans.length; i++) {
            paint.setColor(i <= selectPos ? accent : gray);
            // The selected node has a radius of 8 dp and the others 4 dp. Nodes up to and
            // including the selection use the accent color.
            canvas.drawCircle(nodeX(i), cy, (i == selectPos ? 8 : 4) * density, paint);
            paint.setColor(i == selectPos ? accent : Color.parseColor("#999999"));
            canvas.drawText(beans[i].name, nodeX(i), cy + 26 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        // The nearest node wins, and a tie keeps the lower index. With the nodes above, x=100 is
        // 15 px from 85 and 50 px from 150, so index 1 ("200") is chosen.
        int best = 0;
        for (int i = 1; i < beans.length; i++) {
            if (Math.abs(nodeX(i) - event.getX()) < Math.abs(nodeX(best) - event.getX())) best = i;
        }
        if (best != selectPos) {
            selectPos = best;
            invalidate();
        }
        // Returning true for every action keeps MOVE and UP events coming, so dragging updates
        // continuously.
        return true;
    }
}
