/*
 * Draws page dots for a ViewPager2. Each page gets a 6 dp dot. The current page is drawn as a 16
 * dp white pill and the others in half-transparent white. setupWithViewPager reads the page count
 * once and registers a callback that only updates the current index.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 引导页圆点指示器: 每页一个小圆点, 当前页画成加长的高亮圆角条。
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int count;
    private int current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 跟随 ViewPager2: 圆点数取自其 adapter 的页数(需先设置 adapter), 翻页时切换高亮
     */
    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // Without an adapter the count is 0, so the view measures 0 wide and draws nothing.
        // requestLayout is needed because the measured width depends on the count.
        count = adapter == null ? 0 : adapter.getItemCount();
        current = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
    }

    private float dot() {
        return 6 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 圆点 6dp, 间距 6dp, 当前页宽 16dp
        int w = count == 0 ? 0 : (int) (dot() * 2 * count + 10 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) dot(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float d = dot(), gap = d, activeW = 16 * density;
        float total = d * (count - 1) + gap * (count - 1) + activeW;
        // Starting x centers the drawn row within the measured width. In the 3-page case that
        // leaves 3 dp on each side.
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - d) / 2f;
        for (int i = 0; i < count; i++) {
            float w = i == current ? activeW : d;
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            rect.set(x, top, x + w, top + d);
            canvas.drawRoundRect(rect, d / 2f, d / 2f, paint);
            x += w + gap;
        }
    }
}
