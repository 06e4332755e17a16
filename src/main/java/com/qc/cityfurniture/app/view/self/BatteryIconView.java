/*
 * Draws a horizontal battery icon whose fill follows a 0–100 level given to setPower, which clamps
 * the value and asks for a redraw. onMeasure defaults to 24×12 dp. onDraw fits a 2:1 body-plus-cap
 * shape into the view's height, then strokes the outline, fills the cap and draws an inset level
 * bar.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向电池图标: 外框 + 右侧正极帽 + 按电量(0-100)填充, 电量不高于 20 时为红色。
 * 图标按控件高度保持 2:1 比例, 靠左绘制。
 */
public class BatteryIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int power;

    public BatteryIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamping keeps the bar inside the frame, so 150 becomes 100 and -5 becomes 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (24 * d), widthMeasureSpec), resolveSize((int) (12 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 保持 2:1 的电池比例, 靠左、竖直居中
        float h = Math.min(getHeight(), getWidth() / 2f);
        float w = h * 2f;
        canvas.save();
        canvas.translate(0, (getHeight() - h) / 2f);
        float stroke = Math.max(1f, h / 12f);
        float capW = w / 12f;
        float bodyW = w - capW;
        float radius = h / 6f;
        // 外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#666666"));
        rect.set(stroke / 2, stroke / 2, bodyW - stroke / 2, h - stroke / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 正极帽
        paint.setStyle(Paint.Style.FILL);
        rect.set(bodyW, h / 3f, w, h * 2f / 3f);
        canvas.drawRect(rect, paint);
        // 电量
        float gap = stroke * 2;
        float fullW = bodyW - gap * 2;
        // A level of zero draws no bar and leaves only the outline and cap.
        if (power > 0) {
            paint.setColor(power <= 20 ? Color.parseColor("#F24B4B") : Color.parseColor("#3CC46B"));
            rect.set(gap, gap, gap + fullW * power / 100f, h - gap);
            canvas.drawRect(rect, paint);
        }
        canvas.restore();
    }
}
