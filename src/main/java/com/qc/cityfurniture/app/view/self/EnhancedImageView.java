/*
 * Shows a drawable that can be pinch-zoomed, dragged and double-tapped. resetMatrix fits the image
 * centered and treats that fit as scale 1. scale holds the zoom on top of the fit and is clamped
 * to 1–4. Pinch, scroll and double-tap all edit one shared matrix. Every change then goes through
 * applyMatrix. On an axis where the image is smaller than the view, it centers the image. On an
 * axis where the image is larger, it removes any empty edge.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放查看的图片(头像大图): 图片先居中完整显示, 双指缩放(1-4 倍)、放大后可拖动, 双击在原始/2 倍间切换。
 */
public class EnhancedImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    /**
     * baseScale is the fit-to-view factor and scale multiplies it, so the drawn size is intrinsic
     * × baseScale × scale.
     */
    private float baseScale = 1f;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public EnhancedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                matrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom slightly above 1 counts as zoomed in, so a double-tap returns to the
                // fit. Otherwise it zooms to 2 around the tap point.
                zoomTo(scale > 1.01f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable and each size change resets to the fitted view and discards the
        // current zoom and pan.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** 居中完整显示 */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // This skips the reset before layout, when width is 0, and for drawables without an
        // intrinsic size. The previous matrix is left unchanged in those cases.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Example: a 1000×500 view and a 2000×2000 image give min(0.5, 0.25) = 0.25. The image is
        // then 500×500, offset 250 in x and 0 in y.
        baseScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        scale = 1f;
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private void zoomTo(float target, float fx, float fy) {
        target = Math.max(1f, Math.min(MAX_SCALE, target));
        // The matrix is scaled by the ratio, so target acts as an absolute zoom. From 3 with
        // target 5, the target clamps to 4 and f = 4/3.
        float f = target / scale;
        scale = target;
        matrix.postScale(f, f, fx, fy);
        applyMatrix();
    }

    /** 限制平移: 图片比控件小则居中, 比控件大则不露出空白 */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) return;
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = 0, dy = 0, w = getWidth(), h = getHeight();
        // Example: with view width 1000 and the image 1200 wide at left=50, the left edge shows a
        // gap. dx = -50 pins that edge to 0.
        if (bounds.width() <= w) dx = (w - bounds.width()) / 2f - bounds.left;
        else if (bounds.left > 0) dx = -bounds.left;
        else if (bounds.right < w) dx = w - bounds.right;
        if (bounds.height() <= h) dy = (h - bounds.height()) / 2f - bounds.top;
        else if (bounds.top > 0) dy = -bounds.top;
        else if (bounds.bottom < h) dy = h - bounds.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Scroll and double-tap detection are skipped during a pinch, so a two-finger gesture does
        // not also pan.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
