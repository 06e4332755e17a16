/*
 * Shows an ImageView's content clipped to a rounded rectangle with 8 dp corners. The constructor
 * fixes the radius and chooses a default scale type. onDraw rebuilds the clip path from the
 * current size on every draw, then lets ImageView draw inside it.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片(房间背景预览): 按 8dp 圆角裁剪显示内容。
 */
public class ChangeGasStationImageView2 extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public ChangeGasStationImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
        // 布局未指定 scaleType 时按背景图方式铺满裁剪
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
