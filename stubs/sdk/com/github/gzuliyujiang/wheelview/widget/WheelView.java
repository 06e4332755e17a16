package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang WheelView): a vertical wheel that holds a
 * list of items, shows five rows around the selected one, follows a vertical drag and snaps to
 * the nearest item when the finger lifts, then reports the new position. Items are shown with
 * toString().
 */
public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    private static final int VISIBLE_ITEMS = 5;

    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private int scrollOffset;
    private float lastY;
    private OnWheelChangedListener listener;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        setDefaultPosition(0);
    }

    public List<?> getData() {
        return data;
    }

    /** Moves to the position without telling the listener (the initial value). */
    public void setDefaultPosition(int position) {
        currentPosition = clamp(position);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Moves to the position as a finished scroll does, and reports it to the listener. */
    public void smoothScrollTo(int position) {
        // Jumps to the position at once and reports it in the same call, unlike the library's
        // wheel, which animates the scroll there and reports the selection once the wheel settles.
        currentPosition = clamp(position);
        scrollOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onWheelSelected(this, currentPosition);
            listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return getItem(currentPosition);
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        if (data.isEmpty() || position < 0 || position >= data.size()) {
            return null;
        }
        return (T) data.get(position);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        float max = 0;
        for (Object item : data) {
            max = Math.max(max, paint.measureText(String.valueOf(item)));
        }
        width += (int) max + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        int shift = Math.round(-scrollOffset / (float) itemHeight);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(position == clamp(currentPosition + shift) ? selectedTextColor : textColor);
            float y = centerY + i * itemHeight + scrollOffset - textOffset;
            canvas.drawText(String.valueOf(data.get(position)), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (int) (event.getY() - lastY);
                lastY = event.getY();
                // The wheel cannot be dragged past its first or last item.
                int maxDown = currentPosition * itemHeight;
                int maxUp = (data.size() - 1 - currentPosition) * itemHeight;
                scrollOffset = Math.max(-maxUp, Math.min(scrollOffset, maxDown));
                if (listener != null) {
                    listener.onWheelScrolled(this, scrollOffset);
                }
                invalidate();
                return true;
            // This stub has no fling, and SCROLL_STATE_SCROLLING is never sent here. Lifting the
            // finger snaps straight to the item nearest the drag, unlike the library's wheel,
            // which keeps scrolling at the finger's speed before it settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down (positive offset) brings earlier items to the centre.
                int target = currentPosition - Math.round(scrollOffset / (float) itemHeight);
                boolean changed = clamp(target) != currentPosition;
                currentPosition = clamp(target);
                scrollOffset = 0;
                invalidate();
                if (listener != null) {
                    if (changed) {
                        listener.onWheelSelected(this, currentPosition);
                    }
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
